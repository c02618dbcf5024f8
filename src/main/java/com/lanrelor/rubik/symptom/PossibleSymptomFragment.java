/*
 * Lists the symptoms of one body part: newInstance keeps the part's id as class_id in the
 * arguments, createRequest sends it with a PossibleSymptomListTask, the result arrives through
 * setList, and a tap opens PossibleListAcvity with the tapped symptom as the extra item.
 */
package com.lanrelor.rubik.symptom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.rubik.symptom.task.PossibleSymptomListTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.model.ListItemPossibleSymptomModel;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

/**
 * The symptoms of one body part for the kept sex and age; a tap adds the symptom to the chosen
 * ones (PossibleListAcvity).
 */
public class PossibleSymptomFragment extends PagedItemFragment {

    public static PossibleSymptomFragment newInstance(long classId) {
        PossibleSymptomFragment fragment = new PossibleSymptomFragment();
        Bundle args = new Bundle();
        args.putLong("class_id", classId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected List createList() {
        return new ArrayList();
    }

    @Override
    protected ListPagerRequestListener createRequest() {
        PossibleSymptomListTask task = new PossibleSymptomListTask(getActivity(), this);
        // The id is read from the arguments, not from a field, so the request can be rebuilt right
        // after the fragment is recreated.
        task.pageRequest.addParam("class_id", getArguments().getLong("class_id"));
        return task;
    }

    @Override
    protected FactoryAdapter createAdapter(List items) {
        return new FactoryAdapter(getActivity(), items) {
            @Override
            protected int getLayoutResId() {
                return R.layout.list_item_symptom_name;
            }

            @Override
            protected ViewHolderFactory createFactory(final View view) {
                return new ViewHolderFactory() {
                    // The row root is a TextView, cast directly to show the symptom's name.
                    @Override
                    public void bind(Object item) {
                        ((TextView) view).setText(((ListItemPossibleSymptomModel) item).name);
                    }
                };
            }
        };
    }

    public void setList(ArrayList<ListItemPossibleSymptomModel> list) {
        // The empty message is set before onListLoaded shows the list, so an empty answer shows
        // symptom_list_empty.
        if (list.isEmpty()) {
            setEmptyText(R.string.symptom_list_empty);
        }
        onListLoaded(list);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Taps are ignored while isItemClickEnabled is false. The whole symptom model goes into
        // the Intent, which requires it to be Parcelable or Serializable.
        if (isItemClickEnabled()) {
            Intent intent = new Intent(getActivity(), PossibleListAcvity.class);
            intent.putExtra("item", (ListItemPossibleSymptomModel) l.getItemAtPosition(position));
            startActivity(intent);
        }
    }
}
