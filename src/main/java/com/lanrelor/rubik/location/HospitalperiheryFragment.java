/*
 * Shows nearby places in a paged list and reports outcomes on the shared bus. newInstance packs
 * the category and centre point into the fragment's arguments, and onCreate copies the category
 * into type. createRequest then builds a HospitalPeriheryListTask whose request carries them as
 * flag, longitude and latitude. The task is kept in a field so getTask can hand it out; it stays
 * null until createRequest has run.
 */
package com.lanrelor.rubik.location;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.lanrelor.rubik.location.adapter.ListItemHospitalPeriheryAdapter;
import com.lanrelor.rubik.location.event.HospitalPeriheryEvent;
import com.lanrelor.rubik.location.event.LocationEvent;
import com.lanrelor.rubik.location.model.ListItemHospitalPeriheryModel;
import com.lanrelor.rubik.location.task.HospitalPeriheryListTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.BusProvider;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

/**
 * The list of places of one category near a point. Each page it loads, and each failed load, is
 * posted on the bus as a HospitalPeriheryEvent (the map draws the places); a tapped row is posted
 * as a LocationEvent.
 */
public class HospitalperiheryFragment extends PagedItemFragment {

    /** The category: 1 pharmacies, 2 hotels, 3 banks, 4 bus stops. */
    public int type;

    private HospitalPeriheryListTask task;

    /**
     * Keeping the values in the arguments Bundle rather than in fields lets onCreate and
     * createRequest read them again after the system recreates the fragment.
     */
    public static HospitalperiheryFragment newInstance(int type, double longitude, double latitude) {
        HospitalperiheryFragment fragment = new HospitalperiheryFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        arguments.putDouble("longitude", longitude);
        arguments.putDouble("latitude", latitude);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the fragment comes from newInstance, since the arguments Bundle is read
        // here.
        type = getArguments().getInt("type");
    }

    @Override
    protected List createList() {
        return new ArrayList();
    }

    @Override
    protected ListPagerRequestListener createRequest() {
        // Each call builds a new task and replaces the kept one, so getTask returns the latest.
        task = new HospitalPeriheryListTask(getActivity(), this);
        task.request.addParam("flag", type);
        task.request.addParam("longitude", getArguments().getDouble("longitude"));
        task.request.addParam("latitude", getArguments().getDouble("latitude"));
        return task;
    }

    @Override
    protected FactoryAdapter createAdapter(List items) {
        return new ListItemHospitalPeriheryAdapter(getActivity(), items);
    }

    public HospitalPeriheryListTask getTask() {
        return task;
    }

    /** Loads the list again, for the category and "flag" the screen has set. */
    public void reload() {
        refresh();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyText(R.string.baidu_map_search_no_data);
    }

    @Override
    public void onListLoaded(List page) {
        super.onListLoaded(page);
        // A loaded page is reported with code 0 and error false, after the base class has handled
        // it.
        BusProvider.getInstance().post(new HospitalPeriheryEvent(0, false, type, page));
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any message code other than 200 counts as a failed load and is posted with that code and
        // no items; a 200 message posts nothing here.
        if (msg.what != 200) {
            BusProvider.getInstance().post(new HospitalPeriheryEvent(msg.what, true, type, null));
        }
    }

    @Override
    public void onListItemClick(ListView list, View view, int position, long id) {
        // The row's model is read by position, and its latitude and longitude are passed in
        // LocationEvent's own order.
        ListItemHospitalPeriheryModel place = (ListItemHospitalPeriheryModel) items.get(position);
        BusProvider.getInstance().post(new LocationEvent(place.latitude, place.longitude, place.name));
    }
}
