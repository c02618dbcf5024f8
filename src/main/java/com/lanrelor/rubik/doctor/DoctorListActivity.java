/*
 * Lists the doctors for one class id and filters them by name from a search box. On first creation
 * the class id and name come from the launching intent; after that they come from the saved
 * bundle. onCreate starts a DoctorListTask for that id, and the list that reaches onLoadFinish
 * becomes the full list. Searching swaps the adapter between a filtered copy and that full list,
 * and the no-data tip is set to match the list shown.
 */
package com.lanrelor.rubik.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.doctor.adapter.ListItemDoctorAdapter;
import com.lanrelor.rubik.doctor.model.ListItemDoctor;
import com.lanrelor.rubik.doctor.task.DoctorListTask;

import java.util.ArrayList;

import zj.health.patient.BK;
import zj.health.patient.BusProvider;
import zj.health.patient.CustomSearchView;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;

public class DoctorListActivity extends BaseLoadViewActivity implements CustomSearchView.OnSearchListener
{
    ListView listView;
    long classId;
    private TextView noDataView;
    /**
     * The full list from the last load. Search always filters from this list, never from an
     * earlier result.
     */
    private ArrayList doctors;
    /**
     * Reused across searches and cleared at the start of each non-empty query.
     */
    private ArrayList filteredDoctors = new ArrayList();
    private CustomSearchView searchView;
    private HeaderView header;
    
    String className;

    @Override
    public final void onLoadFinish(Object result)
    {
        showDoctors((ArrayList) result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_doctor_list);
        
        if (savedInstanceState == null)
        {
            // A missing extra gives class id 0, and that id is still passed to the task.
            classId = getIntent().getLongExtra("class_id", 0);
            className = getIntent().getStringExtra("class_name");
        }
        else
        {
            // Restores classId and className saved in onSaveInstanceState, so the intent extras
            // are not read again.
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        
        listView = BK.findById(this, R.id.doctor_list);
        noDataView = BK.findById(this, R.id.tip_no_data);
        listView.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id)
            {
                // The item is taken from the adapter currently attached, so a tap on a filtered
                // list opens the doctor shown at that position.
                ListItemDoctor doctor =  (ListItemDoctor) parent
                .getAdapter().getItem(position);
                Intent intent = new Intent(DoctorListActivity.this, DoctorInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("doctor", doctor);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // classId must already be set here, which is why the intent or saved state is read first.
        new DoctorListTask(this, this).setFacultyId(classId).pageRequest.reset();
        header = new HeaderView(this);
        header.setTitle(R.string.doctor_list_title);
        
        searchView = new CustomSearchView(this);
        searchView.setVisible(true).setHint(R.string.doctor_search_tip).setOnSearchListener(this);
        searchView.setup();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }
    @Override
    protected void onResume()
    {
        super.onResume();
        // Registering on resume and unregistering on pause keeps the activity on the bus only
        // while it is in the foreground.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }
    @Override
    protected final int getLoadingViewId()
    {
        return R.id.loading_view;
    }

    @Override
    protected final int getContentViewId()
    {
        return R.id.doctor_list;
    }

    public final void showDoctors(ArrayList list)
    {
        doctors = list;
        listView.setAdapter(new ListItemDoctorAdapter(this, doctors));
        // Both a null result and an empty list show the no-data tip.
        if (doctors != null && doctors.size() > 0)
        {
            noDataView.setVisibility(View.GONE);
        }
        else
        {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onSearch(String s)
    {
        // Before data arrives, or when the load returned nothing, a search leaves the screen
        // unchanged.
        if (doctors == null || doctors.size() == 0)
        {
            return;
        }
        
        if (!TextUtils.isEmpty(s))
        {
            filteredDoctors.clear();
            for (Object object : doctors)
            {
                ListItemDoctor doctor = (ListItemDoctor)object;
                // The match is a case-sensitive substring test. The query "Li" keeps "Lina" but
                // drops "lina".
                if (doctor.name.contains(s))
                {
                    filteredDoctors.add(object);
                }
            }
            listView.setAdapter(new ListItemDoctorAdapter(this, filteredDoctors));
            if (filteredDoctors.size() > 0)
            {
                noDataView.setVisibility(View.GONE);
                return;
            }
            noDataView.setVisibility(View.VISIBLE);
            return;
        }
        // Clearing the query brings back the full list. The early return above ensures it is
        // non-empty here, so hiding the tip is correct.
        noDataView.setVisibility(View.GONE);
        listView.setAdapter(new ListItemDoctorAdapter(this, doctors));
    }
}
