/*
 * Reads street-view launch arguments into the shared model and drives the map controller from
 * them. parseArgument runs first: it resets the model, records the source, and copies only the
 * fields that source supplies. loadStreetscape then branches on the same source to switch by
 * street id, switch by POI uid, or write a MapStatus directly. saveMapStatus and reloadMapStatus
 * copy position, angles and pano id between the map status and the model in opposite directions,
 * so a saved view can be restored.
 */
package com.baidu.nplatform.comapi.streetscape.controller;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comapi.streetscape.util.StreetscapeConst;

public class StreetscapeController extends StreetscapeBaseController {

    /**
     * A null bundle leaves the model untouched. Otherwise the model is reset first, so any field
     * the chosen source does not supply keeps whatever resetStreetData left. An unrecognised
     * source resets the model and reads nothing more.
     */
    public void parseArgument(Bundle arg) {
        if (arg != null) {
            mStreetScapeModel.resetStreetData();
            // 提前获取街景来源
            mStreetScapeModel.mStreetFromSource = arg
                    .getString(StreetscapeConst.EXTRA_FROM_SOURCE);
            // POI launches carry no pano id, so mPanoid is not set here.
            if (StreetscapeConst.EXTRA_FROM_POI
                    .equals(mStreetScapeModel.mStreetFromSource)) {
                mStreetScapeModel.mPoiUid = arg
                        .getString(StreetscapeConst.EXTRA_KEY_UID);
                mStreetScapeModel.mPoiName = arg
                        .getString(StreetscapeConst.EXTRA_KEY_POI_NAME);
                // Bundle.getInt reads a missing key as 0, and getBoolean reads a missing key as
                // false.
                mStreetScapeModel.mPoix = arg.getInt(StreetscapeConst.EXTRA_KEY_POIX);
                mStreetScapeModel.mPoiy = arg.getInt(StreetscapeConst.EXTRA_KEY_POIY);
                mStreetScapeModel.mHaveIndoor = arg
                        .getBoolean(StreetscapeConst.EXTRA_KEY_POI_INDOOR_AVAI);
                mStreetScapeModel.mBookType = arg
                        .getString(StreetscapeConst.EXTRA_KEY_POI_BOOK_TYPE);
                mStreetScapeModel.mMovieNum = arg
                        .getInt(StreetscapeConst.EXTRA_KEY_POI_MOVIE_COUNT);
                mStreetScapeModel.mBookTel = arg
                        .getString(StreetscapeConst.EXTRA_KEY_POI_BOOK_TEL);
                mStreetScapeModel.mBookWeb = arg
                        .getString(StreetscapeConst.EXTRA_KEY_POI_BOOK_WEB);
            } else if (StreetscapeConst.EXTRA_FROM_MAP
                    .equals(mStreetScapeModel.mStreetFromSource)) {
                mStreetScapeModel.mMatchptx = arg
                        .getInt(StreetscapeConst.EXTRA_KEY_LOCX);
                mStreetScapeModel.mMatchpty = arg
                        .getInt(StreetscapeConst.EXTRA_KEY_LOCY);
                mStreetScapeModel.mMatchptz = arg
                        .getInt(StreetscapeConst.EXTRA_KEY_LOCZ);
                mStreetScapeModel.mDayNightMode = arg
                        .getString(StreetscapeConst.EXTRA_KEY_MODE);
                // Heading and pitch arrive as doubles and are truncated toward zero, so 45.9
                // becomes 45 and -3.7 becomes -3.
                mStreetScapeModel.mStreetRotation = (int) arg
                        .getDouble(StreetscapeConst.EXTRA_KEY_MOVEDIR);
                mStreetScapeModel.mStreetOverlooking = (int) arg
                        .getDouble(StreetscapeConst.EXTRA_KEY_PITCH);
                mStreetScapeModel.mPanoid = arg.getString(StreetscapeConst.EXTRA_KEY_PANOID);
            } else if (StreetscapeConst.EXTRA_FROM_USERCENTER
                    .equals(mStreetScapeModel.mStreetFromSource)
                    || StreetscapeConst.EXTRA_FROM_GEO
                    .equals(mStreetScapeModel.mStreetFromSource)) {
                mStreetScapeModel.mMatchptx = arg
                        .getInt(StreetscapeConst.EXTRA_KEY_LOCX);
                mStreetScapeModel.mMatchpty = arg
                        .getInt(StreetscapeConst.EXTRA_KEY_LOCY);
                // These sources carry the pano id under the SID key rather than PANOID.
                mStreetScapeModel.mPanoid = arg
                        .getString(StreetscapeConst.EXTRA_KEY_SID);
                mStreetScapeModel.mDayNightMode = arg
                        .getString(StreetscapeConst.EXTRA_KEY_MODE);
                mStreetScapeModel.mStreetRotation = (int) arg.getDouble(
                        StreetscapeConst.EXTRA_KEY_MOVEDIR);
                mStreetScapeModel.mStreetOverlooking = (int) arg.getDouble(
                        StreetscapeConst.EXTRA_KEY_PITCH);
            } else if (StreetscapeConst.EXTRA_FROM_SHARE
                    .equals(mStreetScapeModel.mStreetFromSource)) {
                mStreetScapeModel.mPanoid = arg.getString(StreetscapeConst.EXTRA_KEY_PANOID);
                // Share links send heading as text. A missing value (valueOf(null)) or a
                // non-integer one such as "12.5" throws NumberFormatException and falls back to 0.
                try{
                    mStreetScapeModel.mStreetRotation = Integer.valueOf(arg.getString(StreetscapeConst.EXTRA_KEY_HEADING));
                }catch (NumberFormatException e){
                    mStreetScapeModel.mStreetRotation = 0;
                }
                try{
                    mStreetScapeModel.mStreetOverlooking = Integer.valueOf(arg.getString(StreetscapeConst.EXTRA_KEY_PITCH));
                }catch (NumberFormatException e){
                    mStreetScapeModel.mStreetOverlooking = 0;
                }
            }
        }
    }

    /**
     * Returns true only when a switch call succeeds. The map branch and an unrecognised source
     * return false even after the map status has been set.
     */
    public boolean loadStreetscape(boolean loadStreet) {
        boolean success = false;

        if (StreetscapeConst.EXTRA_FROM_SHARE
                .equals(mStreetScapeModel.mStreetFromSource)
                || StreetscapeConst.EXTRA_FROM_USERCENTER
                .equals(mStreetScapeModel.mStreetFromSource)
                || StreetscapeConst.EXTRA_FROM_GEO
                .equals(mStreetScapeModel.mStreetFromSource)) {
            success = setStreetSwitchToId(mStreetScapeModel.mPanoid);
        } else if (StreetscapeConst.EXTRA_FROM_POI
                .equals(mStreetScapeModel.mStreetFromSource)) {
            // With loadStreet true the switch uses the pano id; otherwise it uses the POI uid with
            // the street type.
            if (loadStreet) {
                success = setStreetSwitchToId(mStreetScapeModel.mPanoid);
            } else {
                success = setStreetSwitchByUID(mStreetScapeModel.mPoiUid,
                        StreetscapeConst.SS_TYPE_STREET);
            }
        } else if (StreetscapeConst.EXTRA_FROM_MAP
                .equals(mStreetScapeModel.mStreetFromSource)) {
            // Unlike the base helpers, this uses mMapController without a null check, so
            // initMapController must have run before a map-sourced load.
            MapStatus mapStatus = mMapController.getMapStatus();
            mapStatus._panoId = mStreetScapeModel.mPanoid;
            mapStatus._CenterPtX = (int) mStreetScapeModel.mMatchptx;
            mapStatus._CenterPtY = (int) mStreetScapeModel.mMatchpty;
            mapStatus._CenterPtZ = (int) mStreetScapeModel.mMatchptz;
            mapStatus._Rotation = mStreetScapeModel.mStreetRotation;
            mMapController.setMapStatus(mapStatus);

            // The thumbnail query's boolean result does not affect the returned success.
            queryThumbImage(mStreetScapeModel.mPanoid);
        }

        return success;
    }

    /**
     * Takes the snapshot that reloadMapStatus restores. It needs a controller and overwrites the
     * model's pano id with the one the map currently holds.
     */
    public void saveMapStatus() {
        MapStatus mapStatus = mMapController.getMapStatus();
        mStreetScapeModel.mStreetOverlooking = mapStatus._Overlooking;
        mStreetScapeModel.mStreetRotation = mapStatus._Rotation;
        mStreetScapeModel.mMatchptx = mapStatus._CenterPtX;
        mStreetScapeModel.mMatchpty = mapStatus._CenterPtY;
        mStreetScapeModel.mMatchptz = mapStatus._CenterPtZ;
        mStreetScapeModel.mPanoid = mapStatus._panoId;

    }

    /**
     * Starts from the controller's current status, so any status field not written here keeps the
     * value getMapStatus returned. It then writes back the six values saveMapStatus stored.
     */
    public void reloadMapStatus() {
        MapStatus mapStatus = mMapController.getMapStatus();
        mapStatus._Overlooking = mStreetScapeModel.mStreetOverlooking;
        mapStatus._Rotation = mStreetScapeModel.mStreetRotation;
        mapStatus._CenterPtX = (int) mStreetScapeModel.mMatchptx;
        mapStatus._CenterPtY = (int) mStreetScapeModel.mMatchpty;
        mapStatus._CenterPtZ = (int) mStreetScapeModel.mMatchptz;
        mapStatus._panoId = mStreetScapeModel.mPanoid;
        mMapController.setMapStatus(mapStatus);
    }

    /**
     * Marks the bundle's source as street view and carries the indoor id plus booking and movie
     * fields taken from a POI launch.
     */
    public Bundle getIndoorscapeInfoBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(StreetscapeConst.EXTRA_KEY_INDOORID, mStreetScapeModel.mIndoorId);
        bundle.putString(StreetscapeConst.EXTRA_FROM_SOURCE, StreetscapeConst.EXTRA_FROM_STREETSCAPE);
        bundle.putString(StreetscapeConst.EXTRA_KEY_POI_BOOK_TYPE, mStreetScapeModel.mBookType);
        bundle.putInt(StreetscapeConst.EXTRA_KEY_POI_MOVIE_COUNT, mStreetScapeModel.mMovieNum);
        bundle.putString(StreetscapeConst.EXTRA_KEY_POI_BOOK_TEL, mStreetScapeModel.mBookTel);
        bundle.putString(StreetscapeConst.EXTRA_KEY_POI_BOOK_WEB, mStreetScapeModel.mBookWeb);

        return bundle;
    }

    /**
     * Runs the base update with no pano id, then takes mPanoid from BNMapController.getInstance()
     * rather than from mMapController.
     */
    public void updateStreetInfo() {
        super.updateStreetInfo(null);
        mStreetScapeModel.mPanoid = BNMapController.getInstance()
                .getCurrentStreetId();
    }

    /**
     * @return the mHaveIndoor
     */
    public boolean getHaveIndoor() {
        return mStreetScapeModel.mHaveIndoor;
    }

    /**
     * @param haveIndoor the haveIndoor to set
     */
    public void setHaveIndoor(boolean haveIndoor) {
        mStreetScapeModel.mHaveIndoor = haveIndoor;
    }

    /**
     * @return the mPoiName
     */
    public String getPoiName() {
        return mStreetScapeModel.mPoiName;
    }

    /**
     * @param poiName the poiName to set
     */
    public void setPoiName(String poiName) {
        mStreetScapeModel.mPoiName = poiName;
    }

    /**
     * Forwards to BNMapController.getInstance() directly, so it works even before
     * initMapController.
     */
    public boolean setStreetPOIUID(String uid) {
        return BNMapController.getInstance().setStreetPOIUID(uid);
    }

    /**
     * The guard checks mPanoid, while the value sent is mPoiUid, which is set only for POI
     * launches.
     */
    public void setStreetPOIUID() {
        if (TextUtils.isEmpty(mStreetScapeModel.mPanoid)) {
            return;
        }
        setStreetPOIUID(mStreetScapeModel.mPoiUid);
    }
}
