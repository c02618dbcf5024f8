/*
 * Lists the diseases for a set of chosen symptoms and answered options: newInstance stores both id
 * lists as strings in the arguments, createRequest hands them to a PossiableDiseaseListTask, and
 * the loaded diseases return through setList to be shown with their match rate. Because the ids
 * live in the arguments, the request can be rebuilt after the fragment is recreated.
 */
package com.lanrelor.rubik.symptom;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.symptom.model.ListItemDiseaseModel;
import com.lanrelor.rubik.symptom.task.PossiableDiseaseListTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

/**
 * The diseases that the chosen symptoms (ids) and answers (option ids), both JSON arrays, may point
 * to, best match first.
 */
public class PossiableDiseaseFragment extends PagedItemFragment {

    /**
     * Both values are JSON array text, such as "[3,7]", and are passed to the task unchanged.
     */
    public static PossiableDiseaseFragment newInstance(String symptomIds, String optionIds) {
        PossiableDiseaseFragment fragment = new PossiableDiseaseFragment();
        Bundle args = new Bundle();
        args.putString("symptom_id_list", symptomIds);
        args.putString("question_option_id_list", optionIds);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected List createList() {
        return new ArrayList();
    }

    @Override
    protected ListPagerRequestListener createRequest() {
        return new PossiableDiseaseListTask(getActivity(), this).setSymptomAndOptionIds(
                getArguments().getString("symptom_id_list"), getArguments().getString("question_option_id_list"));
    }

    @Override
    protected FactoryAdapter createAdapter(List items) {
        return new FactoryAdapter(getActivity(), items) {
            @Override
            protected int getLayoutResId() {
                return R.layout.list_item_symptom_disease;
            }

            @Override
            protected ViewHolderFactory createFactory(final View view) {
                return new ViewHolderFactory() {
                    @Override
                    public void bind(Object item) {
                        // The rate is the raw string from the JSON and fills the format argument
                        // of symptom_disease_rate; name and rate views are looked up by id in the
                        // row layout.
                        ListItemDiseaseModel disease = (ListItemDiseaseModel) item;
                        ((TextView) view.findViewById(R.id.name)).setText(disease.name);
                        ((TextView) view.findViewById(R.id.rate)).setText(
                                view.getContext().getString(R.string.symptom_disease_rate, disease.rate));
                    }
                };
            }
        };
    }

    public void setList(ArrayList<ListItemDiseaseModel> list) {
        // The empty text is set before onListLoaded so that it is already in place when an empty
        // list is shown.
        if (list.isEmpty()) {
            setEmptyText(R.string.symptom_disease_empty);
        }
        onListLoaded(list);
    }
}
