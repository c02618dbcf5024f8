/*
 * Lists the floors of one building and their areas. The building id and the title (keywrod) come
 * from the intent on first launch, or from Bundles after recreation. Z003002 is then requested
 * with that id, its "list" array is parsed into ListItemFloorModel rows, and onLoadFinish shows
 * them through ListItemFloorAdapter.
 */
package com.lanrelor.rubik.location;

import android.os.Bundle;
import android.widget.ListView;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.location.adapter.ListItemFloorAdapter;
import com.lanrelor.rubik.location.model.ListItemFloorModel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.RequestBuilder;
import zj.health.patient.utils.ParseUtil;

/**
 * The floors of one building (extra "id") and the areas on each, titled with the building's name
 * (extra "keywrod").
 */
public class FloorListActivity extends BaseLoadingActivity {

    int type;
    int id;
    String keywrod;

    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_view);
        // The intent is read only on first launch; after recreation the saved values are used
        // instead of the intent's.
        if (savedInstanceState == null) {
            // A missing "id" reads as 0, and that 0 is sent as the request parameter.
            id = getIntent().getIntExtra("id", 0);
            keywrod = getIntent().getStringExtra("keywrod");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        new HeaderView(this).setTitle(keywrod);
        // The list view is found before the request starts, so onLoadFinish always has it.
        listView = BK.findById(this, R.id.list_view);
        // The code names no api code for the floors of a building: Z003002, beside the other
        // hospital guide calls.
        new RequestBuilder(this).api("Z003002").param("id", id).setParse(new RequestBuilder.RequestParse() {
            @Override
            public Object parse(JSONObject json) {
                // Only the answer's "list" array is parsed, with each element becoming a
                // ListItemFloorModel.
                return ParseUtil.parseList(new ArrayList(), json.optJSONArray("list"), ListItemFloorModel.class);
            }
        }).request();
    }

    @Override
    public void onLoadFinish(Object result) {
        // The result is the list built in parse above.
        listView.setAdapter(new ListItemFloorAdapter(this, (List) result));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the fields that the restore in onCreate reads back after recreation.
        Bundles.saveInstanceState(this, outState);
    }
}
