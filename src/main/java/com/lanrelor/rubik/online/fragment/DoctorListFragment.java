/*
 * Lists a department's doctors page by page. PagedItemFragment takes its list from createList, its
 * request from createRequest and its adapter from createAdapter. The request sends the faculty_id
 * from the arguments and parses each entry of list into an OnlineDoctorListItemModel. A tapped
 * row's model is handed whole to DoctorItemPagerActivity.
 */
package com.lanrelor.rubik.online.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanrelor.rubik.online.activity.DoctorItemPagerActivity;
import com.lanrelor.rubik.online.adapter.ListItemOnlineDoctorAdapter;
import com.lanrelor.rubik.online.model.OnlineDoctorListItemModel;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;
import zj.health.patient.ui.RequestPagerBuilder;

/**
 * The online doctors of one department; a doctor opens his page.
 */
public class DoctorListFragment extends PagedItemFragment {

    public static DoctorListFragment newInstance(long facultyId) {
        DoctorListFragment fragment = new DoctorListFragment();
        Bundle args = new Bundle();
        // Stored as a long and read back with getLong in createRequest; newInstance is the only
        // place it is set here.
        args.putLong("faculty_id", facultyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected List createList() {
        return new ArrayList();
    }

    @Override
    protected ListPagerRequestListener createRequest() {
        // HT002002: picked here, the app names no api code for a department's doctors.
        return new RequestPagerBuilder(getActivity(), this).api("HT002002")
                .param("faculty_id", getArguments().getLong("faculty_id"))
                .parse("list", OnlineDoctorListItemModel.class);
    }

    @Override
    protected FactoryAdapter createAdapter(List items) {
        return new ListItemOnlineDoctorAdapter(getActivity(), items);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Taps do nothing while isItemClickEnabled is false. The model goes as a Serializable
        // extra under doctor_model, the same key the doctor's detail fragment keeps its model
        // under.
        if (isItemClickEnabled()) {
            Intent intent = new Intent(getActivity(), DoctorItemPagerActivity.class);
            intent.putExtra("doctor_model", (OnlineDoctorListItemModel) l.getItemAtPosition(position));
            startActivity(intent);
        }
    }
}
