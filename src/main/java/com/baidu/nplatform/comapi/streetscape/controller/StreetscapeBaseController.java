/*
 * Wraps a MapController for street-view screens and keeps the view state in the StreetScapeModel
 * returned by StreetScapeModel.getInstance() at construction. Every query and switch method
 * returns false until initMapController supplies a controller. updateStreetInfo asks the
 * controller whether the street changed, reparses the street info when it did, and then copies a
 * non-empty indoor id onto the model.
 */
package com.baidu.nplatform.comapi.streetscape.controller;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.nplatform.comapi.map.MapController;
import com.baidu.nplatform.comapi.map.MapController.MapControlMode;
import com.baidu.nplatform.comapi.streetscape.data.StreetScapeData;
import com.baidu.nplatform.comapi.streetscape.model.StreetScapeModel;

public class StreetscapeBaseController {

    protected MapController mMapController;

    /**
     * Holds the last mode accepted, so that setMapControlMode can skip a repeat call with an equal
     * mode.
     */
    private MapControlMode mCurrentMode;

    protected StreetScapeModel mStreetScapeModel;

    public StreetscapeBaseController() {
        mStreetScapeModel = StreetScapeModel.getInstance();
    }

    /**
     * A null mode is ignored. The mode is recorded before the controller check, so a mode set
     * while mMapController is null is not resent by a repeat call with that mode after
     * initMapController.
     */
    public void setMapControlMode(MapControlMode mode) {
        if (mode != null && !mode.equals(mCurrentMode)) {
            mCurrentMode = mode;
            if (mMapController != null) {
                mMapController.setMapControlMode(mode);
            }
        }
    }

    public void initMapController(MapController mapController) {
        mMapController = mapController;
    }

    /**
     * Does nothing without a controller. getCurrentStreetInfo fills the local bundle and reports
     * whether the street changed for the given panoid.
     */
    public void updateStreetInfo(String panoid) {
        Bundle streetBundle = new Bundle();
        if (mMapController != null) {
            boolean isChanged = mMapController
                    .getCurrentStreetInfo(streetBundle, panoid);

            // Street info is reparsed only on a reported change; otherwise mStreetInfo keeps its
            // earlier contents.
            if (isChanged) {
                mStreetScapeModel.mStreetInfo.parseStreetInfoJson(panoid);
            }

            if (panoid != null) {
                streetBundle.putString("iid", panoid);
            }

            // An empty indoor id in the parsed info leaves the model's previous mIndoorId in place
            // rather than clearing it.
            if (!TextUtils.isEmpty(mStreetScapeModel.mStreetInfo.mIndoorId)) {
                mStreetScapeModel.mIndoorId = mStreetScapeModel.mStreetInfo.mIndoorId;
            }
        }
    }

    public StreetScapeData getStreetInfo() {
        return mStreetScapeModel.mStreetInfo;
    }

    /**
     * A null or empty id, or a missing controller, returns false without querying.
     */
    public boolean queryThumbImage(String iid) {
        if (TextUtils.isEmpty(iid) || mMapController == null) {
            return false;
        } else {
            return mMapController.queryThumbImage(iid);
        }
    }

    /**
     * Both uid and stype must be non-empty, and a controller must be set, or this returns false
     * without switching.
     */
    public boolean setStreetSwitchByUID(String uid, String stype) {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(stype)
                || mMapController == null) {
            return false;
        }

        return mMapController.switchToStreetScapeWithUID(uid, stype);
    }

    public boolean setStreetSwitchToId(String streetId) {
        if (TextUtils.isEmpty(streetId) || mMapController == null) {
            return false;
        }

        return mMapController.switchStreetScapeWithStreedId(streetId);
    }

    public boolean enterStreetScapeWaitingMode() {

        if (mMapController == null) {
            return false;
        }

        return mMapController.enterStreetScapeWaitingMode();

    }

    public boolean isInStreepScapeMode() {
        if (mMapController == null) {
            return false;
        }

        return mMapController.isInStreepScapeMode();
    }

    public boolean enterStreetScapeMap() {
        if (mMapController == null) {
            return false;
        }
        return mMapController.enterStreetScapeMap();
    }

    /**
     * @return the mIndoorId
     */
    public String getIndoorId() {
        return mStreetScapeModel.mIndoorId;
    }

    /**
     * @param indoorId the indoorId to set
     */
    public void setIndoorId(String indoorId) {
        mStreetScapeModel.mIndoorId = indoorId;
    }

}
