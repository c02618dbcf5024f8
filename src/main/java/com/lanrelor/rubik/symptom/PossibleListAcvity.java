/*
 * Lists the symptoms collected so far plus the one passed in the "item" extra, and sends their ids
 * to the question list. The list starts from AppContext's stored possible symptoms, which are
 * cleared first when the preferences flag asks for it. The header's add icon saves the current
 * list back to AppContext and returns to the symptom picker. Bus delete events remove entries
 * while the activity is resumed, and the submit button is enabled only while the adapter has
 * items.
 */
package com.lanrelor.rubik.symptom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.squareup.otto.Subscribe;
import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.symptom.adapter.ListItemSymptomAdapter;
import com.pelvofen.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;

import zj.health.patient.BK;
import zj.health.patient.BusProvider;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.model.ListItemPossibleSymptomModel;

public class PossibleListAcvity extends BaseActivity {

    ArrayList<ListItemPossibleSymptomModel> symptomList;

    AppContext appContext;

    ListView listView;

    Button submitButton;

    TextView emptyView;

    private ListItemSymptomAdapter adapter;

    private HeaderView headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_top_listview);
        ViewUtils.setGone(findViewById(R.id.list_bottom_view), false);
        ViewUtils.setGone(findViewById(R.id.list_empty_view), false);
        listView = BK.findById(this, R.id.list_view);
        submitButton = BK.findById(this, R.id.submit);
        emptyView = BK.findById(this, R.id.emptyview);
        appContext = AppContext.getInstance();
        headerView = new HeaderView(this).setRightIcon(R.drawable.ico_add);
        headerView.setTitle(R.string.symptom_possible_title);

        // The flag is reset right after clearing, so each time it is set the stored symptoms are
        // dropped once.
        if (SharedPresUtils.needsClear(this)) {
            appContext.clearPossibleSymptoms();
            SharedPresUtils.setNeedsClear(this, false);
        }

        if (savedInstanceState == null) {
            if (symptomList == null) {
                symptomList = new ArrayList<ListItemPossibleSymptomModel>();
            }

            // The stored entries are copied into a separate list, so changes to symptomList do not
            // alter AppContext's list; delete removes from both explicitly.
            symptomList.addAll(appContext.getPossibleSymptoms());
            ListItemPossibleSymptomModel listItem = this.getIntent().getParcelableExtra("item");
            Iterator iterator = symptomList.iterator();

            // Entries with the incoming item's id are removed, then the item is appended, so it
            // appears once and last. Stored ids 3, 5 with incoming 5 become 3 followed by the new
            // 5.
            while (iterator.hasNext()) {
                ListItemPossibleSymptomModel item = (ListItemPossibleSymptomModel) iterator.next();
                if (item.id == listItem.id) {
                    iterator.remove();
                }
            }

            symptomList.add(listItem);
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }

        submitButton.setText(R.string.symptom_possible_watch);
        emptyView.setText(R.string.symptom_possible_empty_tip);
        adapter = new ListItemSymptomAdapter(this, symptomList);
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids are sent as one JSON array string; numeric ids 3 and 5 give [3,5].
                JSONArray symptomIds = new JSONArray();
                for (ListItemPossibleSymptomModel item : symptomList) {
                    symptomIds.put(item.id);
                }
                Intent intent = new Intent(PossibleListAcvity.this, QuestionListActivity.class);
                intent.putExtra("symptom_id_list", symptomIds.toString());
                PossibleListAcvity.this.startActivity(intent);
            }
        });
        this.findViewById(R.id.header_right_small).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored list is cleared before saving, so it ends up equal to symptomList,
                // including the item added in onCreate.
                appContext.clearPossibleSymptoms();
                appContext.savePossibleSymptoms(symptomList);
                Intent intent = new Intent(PossibleListAcvity.this, PossibleSymptomListActivity.class);
                intent.putExtra("class_id", 8L);
                intent.putExtra("class_name", getString(R.string.symptom_possible_eye));
                // CLEAR_TOP with SINGLE_TOP brings an existing PossibleSymptomListActivity in the
                // task back to the top instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PossibleListAcvity.this.startActivity(intent);
            }
        });
        updateSubmitState();
    }

    private void updateSubmitState() {
        if (adapter.isEmpty()) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is subscribed only between onResume and onPause, so delete events posted
        // while it is paused do not reach it.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void delete(ListItemPossibleSymptomModel model) {
        // The posted model is removed from both the screen list and AppContext's list, matched by
        // equals. The adapter was given symptomList, so notifyDataSetChanged refreshes it, and
        // updateSubmitState disables submit once the list is empty.
        symptomList.remove(model);
        appContext.getPossibleSymptoms().remove(model);
        adapter.notifyDataSetChanged();
        updateSubmitState();
    }
}
