/*
 * Lists a patient's hospitalization fee records as a PagedItemFragment. newInstance stores the
 * name and code as arguments, and onCreate reads them back on first creation. createRequest,
 * createList and createAdapter give the base class its request, its backing list and its row
 * adapter. Results pass through onListLoaded, which sets an empty-result text when nothing
 * arrives. Tapping a row opens FeeHospitaliZationDetailActivity with that row's model.
 */
package com.lanrelor.rubik.fee;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.fee.adapter.ListItemFeeHospitaliZationAdapter;
import com.lanrelor.rubik.fee.model.HospitaliZationListModel;
import com.lanrelor.rubik.fee.task.FeeHospitaliZationListTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

public class HospitaliZationListFragment extends PagedItemFragment {
    String patientName;
    String patientCode;

    public HospitaliZationListFragment() {
    }

    /**
     * cardNum goes under the "patientCode" key, the same key onCreate reads.
     */
    public static HospitaliZationListFragment newInstance(String patientName,
                                                          String cardNum) {
        HospitaliZationListFragment fragment = new HospitaliZationListFragment();
        Bundle args = new Bundle();
        args.putString("patientName", patientName);
        args.putString("patientCode", cardNum);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read only on first creation; recreation uses Bundles.restoreInstanceState
        // instead.
        if (savedInstanceState == null) {
            Bundle args = getArguments();
            if (args != null) {
                patientName = args.getString("patientName");
                patientCode = args.getString("patientCode");
            }
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected final List createList() {
        return new ArrayList();
    }

    @Override
    protected final ListPagerRequestListener createRequest() {
        // The name is sent as "name" and the code as "idNo"; both come from fields filled in
        // onCreate.
        FeeHospitaliZationListTask task = new FeeHospitaliZationListTask(getActivity(), this);
        task.request.addParam("name", patientName);
        task.request.addParam("idNo", patientCode);
        return task;
    }

    @Override
    protected final FactoryAdapter createAdapter(List list) {
        ListItemFeeHospitaliZationAdapter adapter = new ListItemFeeHospitaliZationAdapter(
                getActivity(), list);
        // The adapter's title is set to the patient code rather than the name.
        adapter.title = patientCode;
        return adapter;
    }

    @Override
    public final void onListLoaded(List list) {
        // The no-result text is set for a null or empty list before the base class receives it.
        if (list == null || list.size() == 0) {
            setEmptyText(R.string.tip_no_searh_result);
        }
        super.onListLoaded(list);
    }

    @Override
    public final void onLoadFinish(Object result) {
        // The cast is unchecked, so a result that is not a List throws ClassCastException.
        onListLoaded((List) result);
    }

    @Override
    public final void onListItemClick(ListView l, View v, int position, long id) {
        // super runs first. The detail screen opens only when isItemClickEnabled() allows it.
        super.onListItemClick(l, v, position, id);
        if (isItemClickEnabled()) {
            // The model is sent as a Serializable "report" extra, which
            // FeeHospitaliZationDetailActivity casts back to HospitaliZationListModel.
            HospitaliZationListModel model = (HospitaliZationListModel) l.getItemAtPosition(position);
            Intent in = new Intent(getActivity(),
                    FeeHospitaliZationDetailActivity.class);
            in.putExtra("report", model);
            startActivity(in);
        }

    }

}
