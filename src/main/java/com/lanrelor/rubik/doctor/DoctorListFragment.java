/*
 * Shows a department's doctors by setting a new ListItemDoctorAdapter for each list that is handed
 * in.
 */
package com.lanrelor.rubik.doctor;

import android.support.v4.app.ListFragment;

import com.lanrelor.rubik.doctor.adapter.ListItemDoctorAdapter;

import java.util.ArrayList;

/**
 * A department's doctors as a fragment: DoctorListTask hands it each page it loads.
 */
public class DoctorListFragment extends ListFragment {

    public void onLoadFinish(ArrayList doctors) {
        // A fresh adapter on every call means each list handed in replaces the rows shown instead
        // of adding to them.
        setListAdapter(new ListItemDoctorAdapter(getActivity(), doctors));
    }
}
