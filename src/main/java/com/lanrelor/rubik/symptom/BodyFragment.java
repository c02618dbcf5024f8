/*
 * Shows the body parts as a paged list: createRequest starts a BodyListTask, the loaded parts come
 * back through setList into onListLoaded, and a tap on a row posts a BodyEvent on the shared bus,
 * which SymptomCheckActivity receives while it is resumed.
 */
package com.lanrelor.rubik.symptom;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.rubik.symptom.event.BodyEvent;
import com.lanrelor.rubik.symptom.model.ListItemBodyModel;
import com.lanrelor.rubik.symptom.task.BodyListTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.BusProvider;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

/**
 * The body parts as a list; a tap posts a BodyEvent, as a tap on the body picture does.
 */
public class BodyFragment extends PagedItemFragment {

    @Override
    protected List createList() {
        return new ArrayList();
    }

    @Override
    protected ListPagerRequestListener createRequest() {
        return new BodyListTask(getActivity(), this);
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
                // The row layout's root is the TextView itself, so bind casts the row view
                // directly and shows only the part's name.
                return new ViewHolderFactory() {
                    @Override
                    public void bind(Object item) {
                        ((TextView) view).setText(((ListItemBodyModel) item).name);
                    }
                };
            }
        };
    }

    public void setList(ArrayList<ListItemBodyModel> list) {
        onListLoaded(list);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Taps are ignored while isItemClickEnabled returns false. The item is read through the
        // ListView, whose adapter counts any header rows, so the position maps to the right part.
        if (isItemClickEnabled()) {
            ListItemBodyModel model = (ListItemBodyModel) l.getItemAtPosition(position);
            BusProvider.getInstance().post(new BodyEvent(model.id, model.name));
        }
    }
}
