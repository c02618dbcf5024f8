/*
 * Pages through the questions of one doctor. The doctor_id set by newInstance is sent with each
 * request, each list entry becomes an OnlineQuestionModel, and ListItemQuestionAdapter draws the
 * rows. The doctor's pager builds this fragment with the doctor's id.
 */
package com.lanrelor.rubik.online.fragment;

import android.os.Bundle;

import com.lanrelor.rubik.online.adapter.ListItemQuestionAdapter;
import com.lanrelor.rubik.online.model.OnlineQuestionModel;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;
import zj.health.patient.ui.RequestPagerBuilder;

/**
 * The questions a doctor has answered, newest first.
 */
public class DoctorQuestionListFragment extends PagedItemFragment {

    public static DoctorQuestionListFragment newInstance(int doctorId) {
        DoctorQuestionListFragment fragment = new DoctorQuestionListFragment();
        Bundle args = new Bundle();
        // Stored as an int and read back with getInt in createRequest.
        args.putInt("doctor_id", doctorId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected List createList() {
        return new ArrayList();
    }

    @Override
    protected ListPagerRequestListener createRequest() {
        // HT002004: picked here, the app names no api code for a doctor's answered questions.
        return new RequestPagerBuilder(getActivity(), this).api("HT002004")
                .param("doctor_id", getArguments().getInt("doctor_id"))
                .parse("list", OnlineQuestionModel.class);
    }

    @Override
    protected FactoryAdapter createAdapter(List items) {
        return new ListItemQuestionAdapter(getActivity(), items);
    }
}
