package com.lanrelor.rubik.medicine.activity.byletter;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lanrelor.rubik.medicine.R;
import com.lanrelor.rubik.medicine.activity.detail.MedicineDetailActivity;
import com.lanrelor.rubik.medicine.adapter.MedicineLetterAdapter;
import com.pelvofen.android.log.AsyncTaskCompat;
import com.pelvofen.widget.LetterListView;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import zj.health.patient.BK;
import zj.health.patient.CustomSearchView;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.model.Medicine;

/**
 * Lists medicines under sticky letter headers, with a side letter bar and a search box. The list
 * is loaded off the main thread in onCreate. When it arrives, showList builds the adapter,
 * connects the search filter to it, and enables item clicks. Touching a letter scrolls the list to
 * that section. Tapping a row opens MedicineDetailActivity for that medicine.
 */
public class MedicineLetterActivity extends BaseLoadViewActivity implements
        AdapterView.OnItemClickListener, LetterListView.OnTouchingLetterChangedListener {
    StickyListHeadersListView listView;
    LetterListView letterListView;
    private CustomSearchView searchView;
    private MedicineLetterAdapter letterAdapter;
    /**
     * Created together with the activity and started once from onCreate, since an AsyncTask
     * instance can be executed only one time.
     */
    private AsyncTask loadTask = new AsyncTask<Void, Void, List>() {

        @Override
        protected final List doInBackground(Void...params) {
            // Runs off the main thread; the result is delivered to onLoadFinish on the UI thread.
            return Medicine.getList(MedicineLetterActivity.this);
        }

        @Override
        protected void onPostExecute(List result) {
            onLoadFinish(result);
        }
    };

    @Override
    public final void onLoadFinish(Object object) {
        // The loaded object must be a List, because it goes straight into the adapter.
        showList((List) object);
    }

    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        setContentView(R.layout.layout_search_sticky_listview);
        listView = BK.findById(this, R.id.list_view);
        letterListView = BK.findById(this, R.id.letterlistview);
        new HeaderView(this).setTitle(R.string.medicine_title);
        searchView = new CustomSearchView(this).setHint(R.string.medicine_search_tip);
        letterListView.setOnTouchingLetterChangedListener(this);
        // Started only after listView and searchView are set, because showList, reached from
        // onPostExecute, uses both of them.
        AsyncTaskCompat.execute(loadTask, new Void[0]);
    }

    @Override
    protected final int getLoadingViewId() {
        return R.id.pb_loading;
    }

    @Override
    protected final int getContentViewId() {
        return R.id.list_view;
    }

    public final void showList(List data) {
        letterAdapter = new MedicineLetterAdapter(this, data);
        // Typing in the search box filters this adapter; a new filter is set each time the adapter
        // is rebuilt.
        searchView.setFilter(letterAdapter.getFilter());
        listView.setAdapter(letterAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public final void onTouchingLetterChanged(int section) {
        // Letter touches before the list has loaded are ignored, because no adapter exists yet.
        if (letterAdapter != null) {
            // Turns the touched section index into the position of that section's first row, and
            // the list jumps there.
            int position = letterAdapter.getPositionForSection(section);

            listView.setSelection(position);
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The item is looked up in the list view wrapped by the sticky header list, using the
        // position given by the click.
        Medicine medicine = (Medicine) (listView.wrappedList
                .getItemAtPosition(position));

        Intent intent = new Intent(MedicineLetterActivity.this,
                MedicineDetailActivity.class);
        // The medicine's id and name are passed under the class_id and class_name keys.
        intent.putExtra("class_id", medicine.id);
        intent.putExtra("class_name", medicine.name);
        startActivity(intent);
    }
}
