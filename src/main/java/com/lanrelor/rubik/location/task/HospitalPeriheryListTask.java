/*
 * Serves the place list's pager: load resets the paged request, loadNext starts it for the next
 * page, and hasMore stays true until the request reports every page asked for. parse turns each
 * page's "list" array into ListItemHospitalPeriheryModel objects.
 */
package com.lanrelor.rubik.location.task;

import android.app.Activity;

import com.lanrelor.rubik.location.model.ListItemHospitalPeriheryModel;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;

import org.json.JSONObject;

import java.util.ArrayList;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

/**
 * Places of one category (param "flag": 1 pharmacies, 2 hotels, 3 banks, 4 bus stops) near a
 * point, nearest first, page by page under "list". The code names no api code for it: Z003001,
 * beside the other hospital guide calls.
 */
public class HospitalPeriheryListTask extends RequestCallBackAdapter implements ListPagerRequestListener {

    public AppHttpPageRequest request;

    public HospitalPeriheryListTask(Activity activity, Object listener) {
        super(activity, listener);
        // HospitalperiheryFragment adds flag, longitude and latitude to this request right after
        // construction.
        request = new AppHttpPageRequest(activity, this);
        request.apiName = "Z003001";
    }

    @Override
    public final Object parse(JSONObject json) {
        return ParseUtil.parseList(new ArrayList(), json.optJSONArray("list"), ListItemHospitalPeriheryModel.class);
    }

    @Override
    public void load() {
        request.reset();
    }

    @Override
    public void loadNext() {
        request.start();
    }

    @Override
    public boolean hasMore() {
        return !request.isAllPagesRequested();
    }
}
