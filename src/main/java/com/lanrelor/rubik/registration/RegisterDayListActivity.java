/*
 * Lists the registration days returned by api G002013 and opens RegisterDoctorListActivity for the
 * tapped day. The department code and name come from the launching intent or, after recreation,
 * from the Icepick-saved state. Each finished load gets a new adapter over the returned days, and
 * the empty-result message shows when there are none. The loaded list is also kept in a static
 * field shared by every instance of the activity.
 */
package com.lanrelor.rubik.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.registration.adapter.ListItemRegisterDayAdapter;
import com.lanrelor.rubik.registration.model.ListItemRegisterDay;

import java.util.ArrayList;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.ui.RequestPagerBuilder;

public class RegisterDayListActivity extends BaseLoadViewActivity implements AdapterView.OnItemClickListener {
    String deptCode;
    String deptName;
    ListView listView;
    TextView emptyView;
    /**
     * Static, so it outlives this activity and holds the list from the last load of any instance.
     */
    private static ArrayList cachedDays;
    private ListItemRegisterDayAdapter adapter;

    @Override
    public final void onLoadFinish(Object rootResponse) {
        ArrayList array = (ArrayList)rootResponse;
        cachedDays = array;
        // Each load sets a fresh adapter, replacing any earlier one.
        adapter = new ListItemRegisterDayAdapter(this, cachedDays);
        listView.setAdapter(adapter);
        // Both a null list and a list of size zero count as empty.
        if(array==null||array.size()==0){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register_day);
        listView = BK.findById(this, R.id.list_view);
        emptyView = BK.findById(this, R.id.emptyview);
        if(savedInstanceState == null){
            deptCode = getIntent().getStringExtra("code");
            deptName = getIntent().getStringExtra("dept_name");
        } else {

            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        emptyView.setText(R.string.tip_no_searh_result);
        listView.setOnItemClickListener(this);
        new HeaderView(this).setTitle(R.string.register_header_step_2_title);
        // Requests api G002013 and parses the "list" array into ListItemRegisterDay entries, which
        // arrive in onLoadFinish.
        new RequestPagerBuilder(this).api("G002013").parse("list", ListItemRegisterDay.class).request();

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Bundles.saveInstanceState(this, outState);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    /**
     * These ids are handed to the base class for its loading view and content view.
     */
    @Override
    protected final int getLoadingViewId() {
        return R.id.register_doctor_loading;
    }
    @Override
    protected final int getContentViewId() {
        return R.id.list_view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        // The item is read from the list at the tapped position, so it is the adapter's
        // ListItemRegisterDay for that row.
        ListItemRegisterDay day = (ListItemRegisterDay) listView.getItemAtPosition(index);
        Intent intent = new Intent(this, RegisterDoctorListActivity.class);
        intent.putExtra("date", day.date);
        intent.putExtra("week", day.week);
        // The code is read again from the intent's "code" extra rather than the deptCode field,
        // and is forwarded under the key "deptCode".
        intent.putExtra("deptCode", getIntent().getStringExtra("code"));
        startActivity(intent);
    }

}
