/*
 * Shows a doctor's page from the model stored in its arguments. onActivityCreated first draws that
 * copy through onLoadFinish, then calls reload, which requests the doctor by doctor_id and parses
 * the doctor object into a new model. That result also reaches onLoadFinish, which binds the row
 * views and the introduction in this fragment's view. reload is public so the pager screen can
 * refresh the page, and onLoading and handleMessage do nothing.
 */
package com.lanrelor.rubik.online.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrelor.expertonline.R;
import com.lanrelor.rubik.online.adapter.ListItemOnlineDoctorAdapter;
import com.lanrelor.rubik.online.model.OnlineDoctorListItemModel;

import zj.health.patient.BK;
import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.activitys.base.BaseFragment;
import zj.health.patient.ui.RequestBuilder;

/**
 * A doctor's details: his row of the doctor list and his introduction. It shows the list's copy
 * at once and loads the current one.
 */
public class DoctorDetailInfoFragment extends BaseFragment implements OnLoadingDialogListener {

    /**
     * The model goes into the arguments as a Serializable, so it survives recreation, and every
     * later reload reads the doctor id from it.
     */
    public static DoctorDetailInfoFragment newInstance(OnlineDoctorListItemModel doctor) {
        DoctorDetailInfoFragment fragment = new DoctorDetailInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("doctor_model", doctor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_online_doctor_detail_info, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so getView is already set and the passed model shows
        // before the network answers.
        onLoadFinish(getArguments().getSerializable("doctor_model"));
        reload();
    }

    /** Loads the doctor's details again. */
    public void reload() {
        // This always reads the model from the arguments, never the loaded one. The loaded details
        // are not stored, so after a rotation the list's copy shows again until the new answer
        // arrives.
        OnlineDoctorListItemModel doctor = (OnlineDoctorListItemModel) getArguments().getSerializable("doctor_model");
        // HT002003: picked here, the app names no api code for a doctor's details.
        new RequestBuilder(getActivity(), this).api("HT002003").param("doctor_id", doctor.doctorId)
                .parse("doctor", OnlineDoctorListItemModel.class).request();
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void handleMessage(Message msg) {
    }

    @Override
    public void onLoadFinish(Object result) {
        // An answer that arrives after the page left (closed, or recreated on a rotation) is dropped.
        if (getView() == null) {
            return;
        }
        OnlineDoctorListItemModel doctor = (OnlineDoctorListItemModel) result;
        // The whole page view is passed, so this layout must contain the doctor row's ids.
        ListItemOnlineDoctorAdapter.bind(getView(), doctor);
        ((TextView) BK.findById(getView(), R.id.doctor_introduction)).setText(doctor.introduction);
    }
}
