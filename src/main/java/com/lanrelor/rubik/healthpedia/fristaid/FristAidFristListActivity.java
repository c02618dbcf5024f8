/*
 * Lists first-aid topics and lets the user search them. The search view's keyword decides the
 * request. When the keyword is empty, the full topic list is requested and parsed as
 * ListItemFristAid. Otherwise FirstAidSearchTask runs with the keyword. A search replaces the
 * fragment so that the new request takes effect, and a tapped topic passes its own text to
 * DetailActivity.
 */
package com.lanrelor.rubik.healthpedia.fristaid;

import android.os.Bundle;

import com.lanrelor.rubik.healthpedia.DetailActivity;
import com.lanrelor.rubik.healthpedia.ItemListActivity;
import com.lanrelor.rubik.healthpedia.ItemListFragment;
import com.lanrelor.rubik.healthpedia.R;
import com.lanrelor.rubik.healthpedia.fristaid.task.FirstAidSearchTask;
import com.lanrelor.rubik.healthpedia.model.ListItemFristAid;
import com.lanrelor.rubik.healthpedia.model.ListItemModel;

import zj.health.patient.CustomSearchView;
import zj.health.patient.ui.ListPagerRequestListener;

/**
 * The first-aid topics, paged, and a search over them by keyword (Z005003); a topic opens its text.
 */
public class FristAidFristListActivity extends ItemListActivity implements ItemListFragment.Host,
        CustomSearchView.OnSearchListener {

    /**
     * An empty keyword means no search, and that is the initial state.
     */
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The search view is set up after the base onCreate has built the header and the first
        // list.
        new CustomSearchView(this).setVisible(true).setHint(R.string.first_aid_search_tip).setOnSearchListener(this)
                .setup();
    }

    @Override
    protected ItemListFragment createFragment(int tab) {
        // Every tab, and every new search, gets a fresh FirstAidSearchFragment.
        return new FirstAidSearchFragment();
    }

    @Override
    public ListPagerRequestListener createRequest(ItemListFragment list) {
        if (keyword.length() == 0) {
            // The app names no code for the topic list: Z005001 is picked beside the search, Z005003.
            return list.request("Z005001").parse("list", ListItemFristAid.class);
        }
        return new FirstAidSearchTask(this, list).setKeyword(keyword);
    }

    @Override
    public void onSearch(String text) {
        // Trimming turns a blank search such as "   " into an empty keyword, which lists all
        // topics again.
        keyword = text.trim();
        // Replacing the fragment makes it ask createRequest again, so the new keyword is used.
        showList(0);
    }

    @Override
    public void open(ListItemModel item) {
        // The topic text travels in the "content" extra, so DetailActivity can show it without a
        // request. The row must be a ListItemFristAid, which the parse step of the topic list
        // produces.
        startActivity(item.intent(this, DetailActivity.class).putExtra("type", DetailActivity.FIRST_AID)
                .putExtra("content", ((ListItemFristAid) item).content));
    }
}
