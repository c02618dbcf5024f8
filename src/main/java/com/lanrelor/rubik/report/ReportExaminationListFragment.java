/*
 * Pages through a patient's examination reports. Name and barcode go in as fragment arguments and
 * are added to the PhysicalExaminationTask's request as "name" and "barcode". Results return via
 * showExaminationList. Rows here have no click handling, so the list only shows name, time and
 * result.
 */
package com.lanrelor.rubik.report;

import android.os.Bundle;

import com.lanrelor.rubik.report.adapter.ListItemExaminationAdapter;
import com.lanrelor.rubik.report.model.PhysicalExaminationModel;
import com.lanrelor.rubik.report.task.PhysicalExaminationTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

/**
 * A patient's examination reports (by name and barcode), each with its findings.
 */
public class ReportExaminationListFragment extends PagedItemFragment {

    /**
     * The values live in the arguments so they outlive recreation of the fragment. They are read
     * back under the same keys in createRequest.
     */
    public static ReportExaminationListFragment newInstance(String patientName, String patientCode) {
        ReportExaminationListFragment fragment = new ReportExaminationListFragment();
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
        return new ArrayList<PhysicalExaminationModel>();
    }

    @Override
    protected ListPagerRequestListener createRequest() {
        // The task gets this fragment so it can hand results back through showExaminationList.
        PhysicalExaminationTask task = new PhysicalExaminationTask(getActivity(), this);
        task.pageRequest.addParam("name", getArguments().getString("patientName"));
        task.pageRequest.addParam("barcode", getArguments().getString("patientCode"));
        return task;
    }

    @Override
    protected FactoryAdapter createAdapter(List items) {
        return new ListItemExaminationAdapter(getActivity(), items);
    }

    /**
     * Loaded results go through the base class's onListLoaded, which updates the list and adapter.
     */
    public void showExaminationList(ArrayList<PhysicalExaminationModel> list) {
        onListLoaded(list);
    }
}
