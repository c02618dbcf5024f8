/*
 * Lists the departments that answer online, page by page. The request sets no parameter of its
 * own, each list entry becomes an OnlineFacultyListItemModel, and ListItemFacultyAdapter shows its
 * name.
 */
package com.lanrelor.rubik.online.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lanrelor.rubik.online.activity.OnLineFacultyDetailActivity;
import com.lanrelor.rubik.online.adapter.ListItemFacultyAdapter;
import com.lanrelor.rubik.online.model.OnlineFacultyListItemModel;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;
import zj.health.patient.ui.RequestPagerBuilder;

/**
 * The departments that answer online; a department opens its detail page.
 */
public class FacultyListFragment extends PagedItemFragment {

    public static FacultyListFragment newInstance() {
        // Takes no arguments, since the request needs no id.
        return new FacultyListFragment();
    }

    @Override
    protected List createList() {
        return new ArrayList();
    }

    @Override
    protected ListPagerRequestListener createRequest() {
        // HT002001: picked here, the app names no api code for the department list.
        return new RequestPagerBuilder(getActivity(), this).api("HT002001")
                .parse("list", OnlineFacultyListItemModel.class);
    }

    @Override
    protected FactoryAdapter createAdapter(List items) {
        return new ListItemFacultyAdapter(getActivity(), items);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        if (isItemClickEnabled()) {
            Intent intent = new Intent(getActivity(), OnLineFacultyDetailActivity.class);
            // The department goes whole as a Serializable extra under the key dayItem, which is
            // the key the detail screen must read.
            intent.putExtra("dayItem", (OnlineFacultyListItemModel) l.getItemAtPosition(position));
            startActivity(intent);
        }
    }
}
