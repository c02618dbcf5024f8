/*
 * The selected letter is kept in a field that createRequest reads each time the list asks for a
 * request. Touching the letter bar changes that field and calls showList(0), so the list is
 * requested again with the new letter.
 */
package com.lanrelor.rubik.disease.activity.byletter;

import android.os.Bundle;

import com.lanrelor.rubik.disease.R;
import com.lanrelor.rubik.disease.activity.detail.DiseaseDetailActivity;
import com.lanrelor.rubik.healthpedia.ItemListActivity;
import com.lanrelor.rubik.healthpedia.ItemListFragment;
import com.lanrelor.rubik.healthpedia.model.ListItemModel;
import com.pelvofen.utils.ViewUtils;
import com.pelvofen.widget.LetterListView;

import zj.health.patient.BK;
import zj.health.patient.ui.ListPagerRequestListener;

/**
 * The diseases whose names begin with a letter (Z001003), A first; the letter bar picks another.
 * Each opens its detail.
 */
public class DiseaseLetterActivity extends ItemListActivity implements ItemListFragment.Host,
        LetterListView.OnTouchingLetterChangedListener {

    private String letter = LetterListView.LETTERS[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LetterListView letters = BK.findById(this, R.id.letterlistview);
        // The letter bar is made visible for this screen before its listener is set.
        ViewUtils.setGone(letters, false);
        letters.setOnTouchingLetterChangedListener(this);
    }

    @Override
    public void onTouchingLetterChanged(int section) {
        // section indexes LETTERS directly, so it must lie within that array's range.
        letter = LetterListView.LETTERS[section];
        showList(0);
    }

    @Override
    public ListPagerRequestListener createRequest(ItemListFragment list) {
        return list.request("Z001003").param("letter", letter);
    }

    @Override
    public void open(ListItemModel item) {
        startActivity(item.intent(this, DiseaseDetailActivity.class));
    }
}
