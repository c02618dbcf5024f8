/*
 * Shows the user's booking records as a paged list, filling in PagedItemFragment's hooks.
 * createList gives the data list, createRequest gives a ListUserBookHistoryTask, and createAdapter
 * gives a ListItemBookHistoryAdapter. Loaded data arrives in onLoadFinish and goes to
 * onListLoaded, which shows a toast when nothing came back before handing the data to the base
 * class. Tapping an item opens UserRegisterDetailActivity for result with code 111, and a result
 * code of 1002 reloads the list.
 */
package com.lanrelor.rubik.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanrelor.rubik.registration.adapter.ListItemBookHistoryAdapter;
import com.lanrelor.rubik.registration.model.ListItemRegisterBookHistoryModel;
import com.lanrelor.rubik.registration.task.ListUserBookHistoryTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;
import zj.health.patient.utils.Toaster;

/**
 * 预约挂号记录
 * */
public class UserBookHistoryFragment extends PagedItemFragment {
    /**
     * Has the same name as onActivityResult's parameter, which is why that method compares against
     * this.requestCode.
     */
    private final int requestCode = 111;

    public static UserBookHistoryFragment newInstance() {
        return new UserBookHistoryFragment();
    }

    @Override
    public final void onLoadFinish( Object o ) {
        // Passes the task result on as a raw List; a non-List object would fail here with a
        // ClassCastException.
        onListLoaded( (List) o );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if( requestCode == this.requestCode ) {
            // Only result code 1002 triggers refresh; any other result leaves the current list in
            // place.
            if( resultCode == 1002 ) {
                refresh();
            }
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
    }

    @Override
    protected final List createList() {
        return new ArrayList();
    }

    @Override
    protected final ListPagerRequestListener createRequest() {
        return new ListUserBookHistoryTask(getActivity(), this);
    }

    @Override
    protected final FactoryAdapter createAdapter( List data ) {
        return new ListItemBookHistoryAdapter(getActivity(), data);
    }

    @Override
    public final void onListLoaded( List data ) {
        // An empty or null result shows the no-data toast but is still passed to the base class,
        // so the list gets updated either way.
        if( data == null || data.size() == 0 ) {
            Toaster.show( getActivity(), R.string.tip_no_data );
        }
        super.onListLoaded( data );
    }

    @Override
    public final void onListItemClick( ListView l, View v, int position, long id ) {
        super.onListItemClick(l, v, position, id);
        // The base class handles the click first, and isItemClickEnabled decides whether to open
        // the detail screen.
        if ( isItemClickEnabled() ) {
            ListItemRegisterBookHistoryModel item = (ListItemRegisterBookHistoryModel) l.getItemAtPosition( position );
            Intent i = new Intent( getActivity(), UserRegisterDetailActivity.class );
            // The detail activity reads this "id" extra as the register id it fetches and cancels.
            i.putExtra( "id", item.id );
            startActivityForResult( i, requestCode );
        }
    }

}
