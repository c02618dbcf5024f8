/*
 * Shows a paged list of registration departments and filters it in memory by name. The base
 * PagedItemFragment builds the list, the request (ListRegisterDepartTask) and the adapter through
 * the create methods, and keeps the loaded models in items. onSearch rebuilds filteredItems from
 * those models and puts a new adapter on the list view. Tapping a row opens
 * RegisterDayListActivity with that department's code.
 */
package com.lanrelor.rubik.registration;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.lanrelor.rubik.registration.adapter.ListItemRegisterDapartListAdapter;
import com.lanrelor.rubik.registration.model.ListItemRegisterDepartModel;
import com.lanrelor.rubik.registration.task.ListRegisterDepartTask;
import com.pelvofen.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.CustomSearchView;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

public class DepartListFragment extends PagedItemFragment implements CustomSearchView.OnSearchListener {
    CustomSearchView searchView;
    private ArrayList<ListItemRegisterDepartModel> filteredItems;

    public static DepartListFragment newInstance() {
        return new DepartListFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyText(R.string.tip_no_searh_result);
    }

    @Override
    protected final List createList() {
        return new ArrayList();
    }

    @Override
    protected final ListPagerRequestListener createRequest() {
        return new ListRegisterDepartTask(getActivity(), this);
    }

    @Override
    protected final FactoryAdapter createAdapter(List models) {
        return new ListItemRegisterDapartListAdapter(getActivity(), models);
    }

    @Override
    public final void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        if (isItemClickEnabled()) {
            // The item comes from the list view's current adapter, so after a search the position
            // points into the filtered list rather than into items.
            ListItemRegisterDepartModel item = (ListItemRegisterDepartModel) l.getItemAtPosition(position);
            Intent intent = new Intent(getActivity(), RegisterDayListActivity.class);
            intent.putExtra("code", item.deptCode);
            startActivity(intent);
        }
    }

    @Override
    public final int getLoadMoreText() {
        return R.string.depart_load_more;
    }

    // Filters the loaded departments by name; an empty query shows them all
    @Override
    public final void onSearch(String newText) {
        // With no departments loaded yet, a search changes nothing and the current adapter stays.
        if (items != null && !items.isEmpty()) {
            if (filteredItems == null)
                filteredItems = new ArrayList<ListItemRegisterDepartModel>();
            else {
                filteredItems.clear();
            }
            // A query of only spaces counts as empty and shows every loaded department.
            if (newText != null && !TextUtils.isEmpty(newText.trim())) {
                for (ListItemRegisterDepartModel m: (List<ListItemRegisterDepartModel>) items) {
                    // The match uses the untrimmed, case-sensitive text, so "Clinic " with a
                    // trailing space does not match "Eye Clinic".
                    if (m.deptName.contains(newText)) filteredItems.add(m);
                }
            } else filteredItems.addAll(((List<ListItemRegisterDepartModel>) items));
            // Only pages already loaded are searched, and each search replaces the adapter with a
            // fresh one over filteredItems.
            getListView().setAdapter(new ListItemRegisterDapartListAdapter(getActivity(), filteredItems));
            // The empty view is shown only when no department matches.
            if (filteredItems.isEmpty()) ViewUtils.setGone(emptyView, false);
            else ViewUtils.setGone(emptyView, true);
        }
    }
}
