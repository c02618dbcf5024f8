/*
 * Pages through a patient's lab reports. newInstance stores name and barcode as arguments, and
 * createRequest puts them on the PhysicalAssayTask's page request. The task is given this
 * fragment, and results come back through showAssayList into onListLoaded. A tapped row opens
 * ReportAssayActivity with that report.
 */
package com.lanrelor.rubik.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanrelor.rubik.report.adapter.ListItemAssayReportAdapter;
import com.lanrelor.rubik.report.model.PhysicalMircoAssayModel;
import com.lanrelor.rubik.report.task.PhysicalAssayTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

/**
 * A patient's lab reports (by name and barcode); a row opens the report.
 */
public class ReportAssayListFragment extends PagedItemFragment {

    /**
     * Keeping the values in arguments rather than fields lets them survive the fragment being
     * recreated. createRequest reads them back under the same "patientName" and "patientCode"
     * keys.
     */
    public static ReportAssayListFragment newInstance(String patientName, String patientCode) {
        ReportAssayListFragment fragment = new ReportAssayListFragment();
        Bundle args = new Bundle();
        args.putString("patientName", patientName);
        args.putString("patientCode", patientCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyText(R.string.report_list_empty);
    }

    @Override
    protected List createList() {
        return new ArrayList<PhysicalMircoAssayModel>();
    }

    @Override
    protected ListPagerRequestListener createRequest() {
        // The server parameters are named "name" and "barcode", not after the argument keys.
        PhysicalAssayTask task = new PhysicalAssayTask(getActivity(), this);
        task.pageRequest.addParam("name", getArguments().getString("patientName"));
        task.pageRequest.addParam("barcode", getArguments().getString("patientCode"));
        return task;
    }

    @Override
    protected FactoryAdapter createAdapter(List items) {
        return new ListItemAssayReportAdapter(getActivity(), items);
    }

    /**
     * Entry point for loaded results; the page list and adapter are filled through the base
     * class's onListLoaded.
     */
    public void showAssayList(ArrayList<PhysicalMircoAssayModel> list) {
        onListLoaded(list);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Reads the row through the ListView, not the list, and casts it to
        // PhysicalMircoAssayModel. It is sent as the Serializable extra "report" for
        // ReportAssayActivity to read.
        startActivity(new Intent(getActivity(), ReportAssayActivity.class)
                .putExtra("report", (PhysicalMircoAssayModel) l.getItemAtPosition(position)));
    }
}
