/*
 * Bridges Java callers to a native search engine for POIs, districts, input suggestions and
 * caches. Each public method fetches a handle for a search type from the shared BNaviEngineManager
 * and treats 0 as unavailable. It then packs its arguments into a Bundle under fixed string keys,
 * calls JNISearchControl, and turns the returned Bundles into SearchPoi or DistrictInfo objects.
 * Plain district ids are first turned into a composite 32-bit id by getCompDistrictId, which
 * itself runs district lookups on the type-1 handle. Failures come back as negative codes, false
 * or null, and list results are appended to lists the caller owns.
 */
package com.baidu.navisdk.jni.control;

import android.os.Bundle;

import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.jni.nativeif.JNISearchControl;
import com.baidu.navisdk.model.datastruct.DistrictInfo;
import com.baidu.navisdk.model.datastruct.SearchCircle;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.logic.PoiSearchUtil;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.Locale;

public class SearchControl {
    private static final String TAG = SearchControl.class.getSimpleName();

    /**
     * Native calls report success as 0. The public int methods reuse -1 for null arguments and
     * then count their later failure steps down from -2, so the same negative code means a
     * different step in different methods.
     */
    public static final int JNI_RET_SUCCESS = 0;
    public static final int JNI_RET_FAIL = -1;

    /**
     * Separator used by parseBkgLayerId, which needs exactly three parts such as "12_a_b".
     */
    private static final String LAYER_ID_DIVIDER = "_";
    /**
     * Every entry written by updatePoiCache and updatePoiCacheWithList carries this same id and
     * name; favorite and background cache entries use their list index instead.
     */
    private static final int LAYER_POI_ID = 0;
    private static final String LAYER_POI = "Poi";

    /**
     * Bundle keys shared with the native layer. Coordinates travel as integer E6 values from
     * GeoPoint, with CenterX holding longitude and CenterY holding latitude.
     */
    private static final String JNI_ID = "Id";
    private static final String JNI_NAME = "Name";
    private static final String JNI_ADDRESS = "Address";
    private static final String JNI_PHONE = "Phone";
    private static final String JNI_LONGITUDE = "Longitude";
    private static final String JNI_LATITUDE = "Latitude";
    private static final String JNI_GUIDE_LONGITUDE = "GuideLongitude";
    private static final String JNI_GUIDE_LATITUDE = "GuideLatitude";
    private static final String JNI_VIEW_LONGITUDE = "ViewLongitude";
    private static final String JNI_VIEW_LATITUDE = "ViewLatitude";
    private static final String JNI_TYPE = "Type";
    private static final String JNI_DISTRICT_ID = "DistrictId";
    private static final String JNI_STREET_ID = "StreetId";
    private static final String JNI_HAS_CIRCLE = "HasCircle";
    private static final String JNI_CENTER_X = "CenterX";
    private static final String JNI_CENTER_Y = "CenterY";
    private static final String JNI_RADIUS = "Radius";
    private static final String JNI_POI_COUNT = "PoiCount";
    private static final String JNI_SUG_PREFIX = "SugPrefix";
    private static final String JNI_SUG = "Sug";
    private static final String JNI_CATALOG_ID = "CatalogId";
    private static final String JNI_CHILD_COUNT = "ChildCount";

    /**
     * Neither field holds a native handle. Every call fetches its handle again from the manager,
     * so this object keeps no search state between calls.
     */
    private JNISearchControl mJNISearchControl = null;
    private BNaviEngineManager mNaviManager = null;

    public SearchControl() {
        mJNISearchControl = new JNISearchControl();
        mNaviManager = BNaviEngineManager.getInstance();
    }

    /**
     * A non-zero handle for the given type counts as a created search instance; nothing is checked
     * beyond that.
     */
    public boolean isCreateSuccess(int type) {
        int handle = mNaviManager.getSearchHandle(type);
        LogUtil.e(TAG, "isCreateSuccess handle: " + handle);
        return handle != 0;
    }

    /**
     * Returns the number of POIs appended to outputList, or a negative code: -1 for null
     * arguments, -2 for an empty keyword, -3 for a missing handle, -4 when the native search
     * fails.
     */
    public int nameSearchByKey(String keyword,
                               int compDistrictId,
                               int count,
                               int type,
                               ArrayList outputList) {
        if (keyword == null || outputList == null) {
            return JNI_RET_FAIL;
        }

        if (keyword.length() <= 0) {
            return -2;
        }

        int handle = mNaviManager.getSearchHandle(type);
        LogUtil.e(TAG, "nameSearchByKey handle: " + handle);
        if (handle == 0) {
            return -3;
        }

        Bundle input = new Bundle();
        // Keywords are upper-cased with the default locale before they reach the native matcher,
        // so the same keyword can produce different strings under different locales.
        input.putString(JNI_NAME, keyword.toUpperCase(Locale.getDefault()));
        // The caller passes a plain district id here. It is converted to the composite
        // parent/child form, and 0 is sent when that conversion fails.
        input.putInt(JNI_DISTRICT_ID, getCompDistrictId(compDistrictId));
        // The result limit depends on the type: type 1 allows at most 20 and any other type at
        // most 100. For example, count 50 with type 1 sends 20. Smaller values pass through
        // unchanged.
        count = type == 1 ? Math.min(count, 20) :
                Math.min(count, 100);
        input.putInt(JNI_POI_COUNT, count);

        ArrayList out = new ArrayList();
        int ret = mJNISearchControl.searchByName(handle, input, out);
        LogUtil.e(TAG, "searchByName() ret: " + ret);
        LogUtil.e(TAG, "outputList count: " + out.size());
        // Only a negative native result is a failure; any value of 0 or more is accepted and the
        // output list is read. On failure outputList is left untouched.
        if (ret < JNI_RET_SUCCESS) {
            return -4;
        }

        // Results are appended and outputList is never cleared, so the return value is the number
        // added by this call, not the size of the list.
        int outCount = out.size();
        for (int i = 0; i < outCount; i++) {
            Bundle outBundle = (Bundle) out.get(i);
            SearchPoi poi = parsePoiBundle(outBundle);
            outputList.add(poi);
        }
        return outCount;
    }

    /**
     * Same flow as nameSearchByKey, with a circle added to restrict the search. Codes: -1 null
     * argument, -2 empty keyword, -3 circle without a center, -4 missing handle, -5 native
     * failure.
     */
    public int spaceSearchByKey(String keyword,
                                int compDistrictId,
                                SearchCircle circle,
                                int count,
                                int type,
                                ArrayList outputList) {
        if (keyword == null || circle == null || outputList == null) {
            return JNI_RET_FAIL;
        }

        if (keyword.length() <= 0) {
            return -2;
        }

        if (circle.mCenter == null) {
            return -3;
        }

        int handle = mNaviManager.getSearchHandle(type);
        LogUtil.e(TAG, "spaceSearchByKey handle: " + handle);
        if (handle == 0) {
            return -4;
        }

        Bundle input = new Bundle();
        input.putString(JNI_NAME, keyword.toUpperCase(Locale.getDefault()));
        input.putInt(JNI_DISTRICT_ID, getCompDistrictId(compDistrictId));
        // The circle flag is always 1 here. The center is sent in E6 units and the radius is
        // forwarded unchanged, in whatever unit SearchCircle stores it.
        input.putInt(JNI_HAS_CIRCLE, 1);
        input.putInt(JNI_CENTER_X, circle.mCenter.getLongitudeE6());
        input.putInt(JNI_CENTER_Y, circle.mCenter.getLatitudeE6());
        input.putInt(JNI_RADIUS, circle.mRadius);
        count = type == 1 ? Math.min(count, 20) :
                Math.min(count, 100);
        input.putInt(JNI_POI_COUNT, count);

        ArrayList out = new ArrayList();
        // Keyword searches go through searchByName even when a circle is attached; only the
        // catalog searches call searchByCircle.
        int ret = mJNISearchControl.searchByName(handle, input, out);
        LogUtil.e(TAG, "searchByName() ret: " + ret);
        LogUtil.e(TAG, "outputList count: " + out.size());
        if (ret < JNI_RET_SUCCESS) {
            return -5;
        }

        int outCount = out.size();
        for (int i = 0; i < outCount; i++) {
            Bundle outBundle = (Bundle) out.get(i);
            SearchPoi poi = parsePoiBundle(outBundle);
            outputList.add(poi);
        }

        return outCount;
    }

    /**
     * Unlike the overload above, this one takes its district from the circle's center. Codes: -1
     * null argument, -2 empty keyword, -3 no center, -4 missing handle, -5 the center resolves to
     * no type-2 or type-3 district, -6 native failure.
     */
    public int spaceSearchByKey(String keyword,
                                SearchCircle circle,
                                int count,
                                int type,
                                ArrayList outputList) {
        if (keyword == null || circle == null || outputList == null) {
            return JNI_RET_FAIL;
        }

        if (keyword.length() <= 0) {
            return -2;
        }

        if (circle.mCenter == null) {
            return -3;
        }

        int handle = mNaviManager.getSearchHandle(type);
        LogUtil.e(TAG, "spaceSearchByKey handle: " + handle);
        if (handle == 0) {
            return -4;
        }

        // This lookup uses the caller's search type, but getCompDistrictId later resolves the same
        // id again on the type-1 handle.
        DistrictInfo district = getDistrictByPoint(circle.mCenter, type);
        // Only type 2 (parent) and type 3 (child) districts can be turned into a composite id. Any
        // other type, including the -1 that parseDistrictBundle uses for a missing type, rejects
        // the search.
        if (district == null || (district.mType != 2
                && district.mType != 3)) {
            return -5;
        }

        Bundle input = new Bundle();
        input.putString(JNI_NAME, keyword.toUpperCase(Locale.getDefault()));
        input.putInt(JNI_DISTRICT_ID, getCompDistrictId(district.mId));
        input.putInt(JNI_HAS_CIRCLE, 1);
        input.putInt(JNI_CENTER_X, circle.mCenter.getLongitudeE6());
        input.putInt(JNI_CENTER_Y, circle.mCenter.getLatitudeE6());
        input.putInt(JNI_RADIUS, circle.mRadius);
        count = type == 1 ? Math.min(count, 20) :
                Math.min(count, 100);
        input.putInt(JNI_POI_COUNT, count);

        ArrayList out = new ArrayList();
        int ret = mJNISearchControl.searchByName(handle, input, out);
        LogUtil.e(TAG, "searchByName() ret: " + ret);
        LogUtil.e(TAG, "outputList count: " + out.size());
        if (ret < JNI_RET_SUCCESS) {
            return -6;
        }

        int outCount = out.size();
        for (int i = 0; i < outCount; i++) {
            Bundle outBundle = (Bundle) out.get(i);
            SearchPoi poi = parsePoiBundle(outBundle);
            outputList.add(poi);
        }

        return outCount;
    }

    /**
     * Searches by catalog id inside a circle, inside an explicit district. Codes: -1 null circle
     * or list, -2 no center, -3 missing handle, -4 native failure; otherwise the number of POIs
     * appended.
     */
    public int spaceSearchByCatalog(int catalogId,
                                    int districtId,
                                    SearchCircle circle,
                                    int count,
                                    int type,
                                    ArrayList outputList) {
        if (circle == null || outputList == null) {
            return JNI_RET_FAIL;
        }

        if (circle.mCenter == null) {
            return -2;
        }

        int handle = mNaviManager.getSearchHandle(type);
        LogUtil.e(TAG, "spaceSearchByCatalog handle: " + handle);
        if (handle == 0) {
            return -3;
        }

        Bundle input = new Bundle();
        input.putInt(JNI_CATALOG_ID, catalogId);
        input.putInt(JNI_DISTRICT_ID, getCompDistrictId(districtId));
        input.putInt(JNI_HAS_CIRCLE, 1);
        input.putInt(JNI_CENTER_X, circle.mCenter.getLongitudeE6());
        input.putInt(JNI_CENTER_Y, circle.mCenter.getLatitudeE6());
        input.putInt(JNI_RADIUS, circle.mRadius);
        count = type == 1 ? Math.min(count, 20) :
                Math.min(count, 100);
        input.putInt(JNI_POI_COUNT, count);

        ArrayList output = new ArrayList();
        // Catalog searches use the circle-based native entry point. The 0-or-more success rule is
        // the same as for the name search.
        int ret = mJNISearchControl.searchByCircle(handle, input, output);
        LogUtil.e(TAG, "searchByCircle() ret: " + ret);
        LogUtil.e(TAG, "outputList count: " + output.size());
        if (ret < JNI_RET_SUCCESS) {
            return -4;
        }

        int outCount = output.size();
        for (int i = 0; i < outCount; i++) {
            Bundle outBundle = (Bundle) output.get(i);
            SearchPoi poi = parsePoiBundle(outBundle);
            outputList.add(poi);
        }

        return outCount;
    }

    /**
     * Catalog search whose district comes from the circle's center, with the same type 2 or 3 rule
     * as the keyword overload. Codes: -1, -2 no center, -3 missing handle, -4 bad district, -5
     * native failure.
     */
    public int spaceSearchByCatalog(int catalogId,
                                    SearchCircle circle,
                                    int count,
                                    int type,
                                    ArrayList outputList) {
        if (circle == null || outputList == null) {
            return JNI_RET_FAIL;
        }

        if (circle.mCenter == null) {
            return -2;
        }

        int handle = mNaviManager.getSearchHandle(type);
        LogUtil.e(TAG, "spaceSearchByCatalog handle: " + handle);
        if (handle == 0) {
            return -3;
        }

        DistrictInfo district = getDistrictByPoint(circle.mCenter, type);
        if (district == null || (district.mType != 2
                && district.mType != 3)) {
            return -4;
        }

        Bundle input = new Bundle();
        input.putInt(JNI_CATALOG_ID, catalogId);
        input.putInt(JNI_DISTRICT_ID, getCompDistrictId(district.mId));
        input.putInt(JNI_HAS_CIRCLE, 1);
        input.putInt(JNI_CENTER_X, circle.mCenter.getLongitudeE6());
        input.putInt(JNI_CENTER_Y, circle.mCenter.getLatitudeE6());
        input.putInt(JNI_RADIUS, circle.mRadius);
        count = type == 1 ? Math.min(count, 20) :
                Math.min(count, 100);
        input.putInt(JNI_POI_COUNT, count);

        ArrayList output = new ArrayList();
        int ret = mJNISearchControl.searchByCircle(handle, input, output);
        LogUtil.e(TAG, "searchByCircle() ret: " + ret);
        LogUtil.e(TAG, "outputList count: " + output.size());
        if (ret < JNI_RET_SUCCESS) {
            return -5;
        }

        int outCount = output.size();
        for (int i = 0; i < outCount; i++) {
            Bundle outBundle = (Bundle) output.get(i);
            SearchPoi poi = parsePoiBundle(outBundle);
            outputList.add(poi);
        }

        return outCount;
    }

    /**
     * Starts the native suggestion subsystem for one district. It returns true only when the
     * native call returns exactly 0.
     */
    public boolean initInputSug(int districtId, int type) {
        boolean ret = false;
        // Only district ids from 1 through 33 are accepted; 0, negatives and 34 or more return
        // false without any native call.
        if (districtId <= 0 || districtId > 33) {
            return ret;
        }

        int handle = mNaviManager.getSearchHandle(type);
        LogUtil.e(TAG, "initSugSubSys handle: " + handle + ", id " + districtId);
        if (handle == 0) {
            return ret;
        }

        int init = mJNISearchControl.initSugSubSys(handle, districtId);
        LogUtil.e(TAG, "initSugSubSys ret " + init);
        if (init == JNI_RET_SUCCESS) {
            ret = true;
        }

        return ret;
    }

    /**
     * Releases the suggestion subsystem on the handle for the given type. It returns false when
     * there is no handle or the native call does not return 0.
     */
    public boolean releaseInputSug(int type) {
        int handle = mNaviManager.getSearchHandle(type);
        LogUtil.e(TAG, "releaseSugSubSys handle: " + handle);
        if (handle == 0) {
            return false;
        }

        return mJNISearchControl.releaseSugSubSys(handle) == JNI_RET_SUCCESS;
    }

    /**
     * Appends suggestion strings for a short prefix to outputList. It returns how many were
     * appended, or -1 for null arguments, -2 for a bad length, -3 for a missing handle and -4 for
     * a native failure.
     */
    public int getInputSug(String key, int type, ArrayList outputList) {
        if (key == null || outputList == null) {
            return JNI_RET_FAIL;
        }

        int len = key.length();
        // Prefixes must be 1 to 4 characters long; "" and "abcde" both return -2.
        if (len <= 0 || len > 4) {
            return -2;
        }

        int handle = mNaviManager.getSearchHandle(type);
        LogUtil.e(TAG, "getInputSug handle: " + handle);
        if (handle == 0) {
            return -3;
        }

        ArrayList output = new ArrayList();
        Bundle input = new Bundle();
        input.putString(JNI_SUG_PREFIX, key.toUpperCase(Locale.getDefault()));
        // Unlike the searches, any non-zero native result counts as a failure here, positive
        // values included.
        if (mJNISearchControl.getInputSug(handle, input, output) != JNI_RET_SUCCESS) {
            return -4;
        }

        int count = output.size();
        int addCount = 0;
        for (int i = 0; i < count; i++) {
            Bundle bundle = (Bundle) output.get(i);
            String sug = bundle.getString(JNI_SUG);
            // Entries without a Sug string are skipped, so the return value can be smaller than
            // the number of native results.
            if (sug != null) {
                outputList.add(sug);
                addCount++;
            }
        }

        return addCount;
    }

    /**
     * Resolves the district containing a point on the handle for the given type. It returns null
     * for a null point, a missing handle or a non-zero native result.
     */
    public DistrictInfo getDistrictByPoint(GeoPoint point, int type) {
        DistrictInfo district = null;
        if (point == null) {
            return district;
        }

        int handle = mNaviManager.getSearchHandle(type);
        LogUtil.e(TAG, "getDistrictByPoint handle: " + handle);
        if (handle == 0) {
            return district;
        }

        Bundle input = new Bundle();
        input.putInt(JNI_CENTER_X, point.getLongitudeE6());
        input.putInt(JNI_CENTER_Y, point.getLatitudeE6());

        Bundle output = new Bundle();
        int ret = mJNISearchControl.getDistrictInfoByPoint(handle, input, output);
        if (ret != JNI_RET_SUCCESS) {
            return district;
        }

        district = parseDistrictBundle(output);
        return district;
    }

    /**
     * Finds the POI nearest to a point and returns null on any failure. Only type 0 needs the
     * point to lie in a type-2 or type-3 district. Every other type searches with plain district
     * id 1.
     */
    public SearchPoi getPoiByPoint(GeoPoint point, int type) {
        SearchPoi poi = null;
        if (point == null) {
            return poi;
        }

        int compDistrictId = 1;
        // For type 0 the district comes from the point itself, so a point outside any type-2 or
        // type-3 district yields no POI.
        if (type == 0) {
            DistrictInfo district = getDistrictByPoint(point, type);
            if (district == null  || (district.mType != 2
                    && district.mType != 3)) {
                return poi;
            }

            compDistrictId = district.mId;
        }

        int handle = mNaviManager.getSearchHandle(type);
        LogUtil.e(TAG, "getPoiByPoint handle: " + handle);
        if (handle == 0) {
            return poi;
        }

        Bundle input = new Bundle();
        input.putInt(JNI_CENTER_X, point.getLongitudeE6());
        input.putInt(JNI_CENTER_Y, point.getLatitudeE6());
        input.putInt(JNI_DISTRICT_ID, getCompDistrictId(compDistrictId));

        Bundle output = new Bundle();
        int ret = mJNISearchControl.getNearestPoiByPoint(handle, input, output);
        if (ret != JNI_RET_SUCCESS) {
            return poi;
        }

        // When the native result has no district id or reports 0, the plain district id used for
        // the query is written back. The composite id is not written back, so the returned POI
        // always carries a district id.
        if (!output.containsKey(JNI_DISTRICT_ID) || output.getInt(JNI_DISTRICT_ID, 0) == 0) {
            output.putInt(JNI_DISTRICT_ID, compDistrictId);
        }

        poi = parsePoiBundle(output);
        return poi;
    }

    /**
     * District lookups always use the type-1 handle, whatever type the search calls use. This one
     * returns null when that handle is missing or the native call fails.
     */
    public DistrictInfo getTopDistrict() {
        DistrictInfo district = null;
        int handle = mNaviManager.getSearchHandle(1);
        LogUtil.e(TAG, "getTopDistrict handle: " + handle);
        if (handle == 0) {
            return district;
        }

        Bundle output = new Bundle();
        int ret = mJNISearchControl.getTopDistrict(handle, output);
        if (ret != JNI_RET_SUCCESS) {
            return district;
        }

        district = parseDistrictBundle(output);
        return district;
    }

    /**
     * Returns the parent of the given district on the type-1 handle, or null. getCompDistrictId
     * relies on this to pair a type-3 child with its type-2 parent.
     */
    public DistrictInfo getParentDistrict(int districtId) {
        DistrictInfo district = null;
        int handle = mNaviManager.getSearchHandle(1);
        LogUtil.e(TAG, "getParentDistrict handle: " + handle);
        if (handle == 0) {
            return district;
        }

        Bundle output = new Bundle();
        int ret = mJNISearchControl.getParentDistrict(handle, districtId, output);
        if (ret != JNI_RET_SUCCESS) {
            return district;
        }

        district = parseDistrictBundle(output);
        return district;
    }

    /**
     * Appends the child districts of districtId to outputList and returns how many were added. It
     * returns -1 for a null list, -2 for a missing handle and -3 for a native failure.
     */
    public int getChildDistrict(int districtId, ArrayList outputList) {
        if (outputList == null) {
            return JNI_RET_FAIL;
        }

        int handle = mNaviManager.getSearchHandle(1);
        LogUtil.e(TAG, "getChildDistrict handle: " + handle);
        if (handle == 0) {
            return -2;
        }

        ArrayList output = new ArrayList();
        int ret = mJNISearchControl.getChildDistrict(handle, districtId, output);
        if (ret != JNI_RET_SUCCESS) {
            return -3;
        }

        int count = output.size();
        int addCount = 0;
        for (int i = 0; i < count; i++) {
            Bundle bundle = (Bundle) output.get(i);
            DistrictInfo district = parseDistrictBundle(bundle);
            // parseDistrictBundle returns null only for a null Bundle, so this check drops null
            // entries and nothing else.
            if (district != null) {
                outputList.add(district);
                addCount++;
            }
        }

        return addCount;
    }

    /**
     * Looks up a single district by id on the type-1 handle. Any failure returns null.
     */
    public DistrictInfo getDistrictById(int districtId) {
        DistrictInfo district = null;
        int handle = mNaviManager.getSearchHandle(1);
        LogUtil.e(TAG, "getDistrictById handle: " + handle);
        if (handle == 0) {
            return district;
        }

        Bundle output = new Bundle();
        int ret = mJNISearchControl.getDistrictInfoById(handle, districtId, output);
        if (ret != JNI_RET_SUCCESS) {
            return district;
        }

        district = parseDistrictBundle(output);
        return district;
    }

    /**
     * Sends one point to the native POI cache, tagged with the fixed layer id and name. It returns
     * true only when the native call returns 0.
     */
    public boolean updatePoiCache(GeoPoint point) {
        boolean ret = false;
        if (point == null) {
            return ret;
        }

        int handle = mNaviManager.getSearchHandle(1);
        LogUtil.e(TAG, "updatePoiCache handle: " + handle);
        if (handle == 0) {
            return ret;
        }

        Bundle bundle = new Bundle();
        bundle.putInt(JNI_ID, LAYER_POI_ID);
        bundle.putString(JNI_NAME, LAYER_POI);
        bundle.putInt(JNI_LONGITUDE, point.getLongitudeE6());
        bundle.putInt(JNI_LATITUDE, point.getLatitudeE6());

        int update = mJNISearchControl.updatePoiCache(handle, bundle);
        if (update == JNI_RET_SUCCESS) {
            ret = true;
        }

        return ret;
    }

    /**
     * Batch form of updatePoiCache that takes each POI's view point, not its guide point. Every
     * element must be a SearchPoi with a non-null mViewPoint. An empty list is still passed to the
     * native side.
     */
    public boolean updatePoiCacheWithList(ArrayList pois) {
        boolean ret = false;
        if (pois == null) {
            return ret;
        }

        int handle = mNaviManager.getSearchHandle(1);
        LogUtil.e(TAG, "updatePoiCache handle: " + handle);
        if (handle == 0) {
            return ret;
        }
        ArrayList bundleList = new ArrayList();
        for (int i = 0; i < pois.size(); i++){
            SearchPoi poi = (SearchPoi)pois.get(i);
            Bundle bundle = new Bundle();
            bundle.putInt(JNI_ID, LAYER_POI_ID);
            bundle.putString(JNI_NAME, LAYER_POI);
            bundle.putInt(JNI_LONGITUDE, poi.mViewPoint.getLongitudeE6());
            bundle.putInt(JNI_LATITUDE, poi.mViewPoint.getLatitudeE6());
            bundleList.add(bundle);
        }
        LogUtil.e(TAG, "updatePoiCache bundleList size=: " + bundleList.size());
        int update = mJNISearchControl.updatePoiCacheWithList(handle, bundleList);
        if (update == JNI_RET_SUCCESS) {
            ret = true;
        }

        return ret;
    }

    /**
     * Clears the native POI cache on the type-1 handle. It returns false when there is no handle
     * or the native call does not return 0.
     */
    public boolean clearPoiCache() {
        int handle = mNaviManager.getSearchHandle(1);
        LogUtil.e(TAG, "clearPoiCache handle: " + handle);
        if (handle == 0) {
            return false;
        }

        return mJNISearchControl.clearPoiCache(handle) == JNI_RET_SUCCESS;
    }

    /**
     * The three lists are parallel, matched by index, and point's size drives the loop. name and
     * address must therefore hold at least as many entries, or get(i) throws
     * IndexOutOfBoundsException.
     */
    public boolean updateFavPoiCache(ArrayList point, ArrayList name, ArrayList address) {
        boolean ret = false;
        if (point == null || name == null || address == null) {
            return ret;
        }

        int handle = mNaviManager.getSearchHandle(1);
        LogUtil.e(TAG, "updateFavPoiCache handle: " + handle);
        if (handle == 0) {
            return ret;
        }

        ArrayList bundleList = new ArrayList();
        int size = point.size();
        for (int i = 0; i < size; i++) {
            GeoPoint p = (GeoPoint) point.get(i);
            Bundle bundle = new Bundle();
            // Each favorite's id is its position in the list, so reordering the lists changes the
            // ids the native cache sees.
            bundle.putInt(JNI_ID, i);
            bundle.putInt(JNI_LONGITUDE, p.getLongitudeE6());
            bundle.putInt(JNI_LATITUDE, p.getLatitudeE6());
            String n = (String) name.get(i);
            bundle.putString(JNI_NAME, n);
            String a = (String) address.get(i);
            bundle.putString(JNI_ADDRESS, a);
            bundleList.add(bundle);
        }

        return mJNISearchControl.UpdateFavPoiCache(handle, bundleList, size) == JNI_RET_SUCCESS;
    }

    /**
     * Builds background cache entries from points, using list indices as ids. Every element of
     * point must be a non-null GeoPoint.
     */
    public boolean updateBkgCache(ArrayList point, int type) {
        boolean ret = false;
        if (point == null) {
            return ret;
        }

        // The handle always comes from type 1. The type parameter only reaches the native
        // updateBkgCache call.
        int handle = mNaviManager.getSearchHandle(1);
        LogUtil.e(TAG, "updateBkgCache handle: " + handle);
        if (handle == 0) {
            return ret;
        }

        ArrayList bundleList = new ArrayList();
        int size = point.size();
        for (int i = 0; i < size; i++) {
            GeoPoint p = (GeoPoint) point.get(i);
            Bundle bundle = new Bundle();
            bundle.putInt(JNI_ID, i);
            bundle.putInt(JNI_LONGITUDE, p.getLongitudeE6());
            bundle.putInt(JNI_LATITUDE, p.getLatitudeE6());
            bundleList.add(bundle);
        }

        return mJNISearchControl.updateBkgCache(handle, bundleList, type) == JNI_RET_SUCCESS;
    }

    /**
     * Clears the native background cache; false means there is no handle or the native call did
     * not return 0.
     */
    public boolean clearBkgCache() {
        int handle = mNaviManager.getSearchHandle(1);
        LogUtil.e(TAG, "clearBkgCache handle: " + handle);
        if (handle == 0) {
            return false;
        }

        return mJNISearchControl.clearBkgCache(handle)  == JNI_RET_SUCCESS;
    }

    /**
     * Cancels the current query on the type-1 handle only. Searches started on another type's
     * handle are not addressed by this call.
     */
    public boolean cancelQuery() {
        int handle = mNaviManager.getSearchHandle(1);
        LogUtil.e(TAG, "cancelQuery handle: " + handle);
        if (handle == 0) {
            return false;
        }

        return mJNISearchControl.cancelQuery(handle) == JNI_RET_SUCCESS;
    }

    /**
     * Turns a plain district id into the composite id the native searches expect. It returns 0
     * when the type-1 handle is missing, the id is unknown, the district is of another type, or a
     * type-3 district has no type-2 parent.
     */
    public int getCompDistrictId(int districtId) {
        int compDistrictId = 0;
        int handle = mNaviManager.getSearchHandle(1);
        LogUtil.e(TAG, "getCompDistrictId handle: " + handle);
        if (handle == 0) {
            return compDistrictId;
        }

        DistrictInfo info = getDistrictById(districtId);
        if (info == null) {
            return compDistrictId;
        }

        // Parent (type 2) id goes into the high 16 bits, child (type 3) id into the low 16 bits
        if (info.mType == 3) {
            DistrictInfo parent = getParentDistrict(info.mId);
            if (parent != null && parent.mType == 2) {
                // Example: parent id 5 with child id 7 gives (5 << 16) | 7 = 0x00050007 = 327687.
                // A child id above 0xFFFF keeps only its low 16 bits.
                compDistrictId = (parent.mId << 16) & 0xFFFF0000;
                compDistrictId = compDistrictId | (info.mId & 0xFFFF);
            }
        } else {
            // A type-2 district on its own leaves the low half empty; id 5 gives 0x00050000.
            if (info.mType == 2) {
                compDistrictId = (info.mId << 16) & 0xFFFF0000;
            }
        }

        LogUtil.e(TAG, "compDistrictId: " + compDistrictId);
        return compDistrictId;
    }

    /**
     * Reads the leading number from an id of the form "<number>_<x>_<y>". It returns -1 for null
     * and -2 when the split does not give exactly three parts.
     */
    public int parseBkgLayerId(String layerId) {
        if (layerId == null) {
            return JNI_RET_FAIL;
        }

        // String.split drops trailing empty parts, so "12_a_" splits into two parts and returns
        // -2, while "12_a_b" gives 12.
        String[] result = layerId.split(LAYER_ID_DIVIDER);
        if (result.length != 3) {
            return -2;
        }
        // A first part that is not an integer makes Integer.parseInt throw NumberFormatException
        // instead of returning a code.
        return Integer.parseInt(result[0]);
    }

    /**
     * Sorts pois in place by ascending straight-line distance from point, measured in raw E6
     * coordinate units, not meters. point must be non-null, and every element must be a SearchPoi
     * with a view point.
     */
    public void quickSortByDistance(GeoPoint point, ArrayList pois) {
        if (pois == null || pois.size() <= 0) {
            return;
        }

        ArrayList distances = new ArrayList();
        int size = pois.size();
        for (int i = 0; i < size; i++) {
            int x1 = ((SearchPoi) pois.get(i)).mViewPoint.getLongitudeE6();
            int x2 = point.getLongitudeE6();
            int y1 = ((SearchPoi) pois.get(i)).mViewPoint.getLatitudeE6();
            int y2 = point.getLatitudeE6();
            // The cast turns each product into a double, so squared E6 differences cannot overflow
            // int. For example, dx 3000 and dy 4000 give a distance of 5000.
            double distance = Math.sqrt((double) (x1 - x2) * (x1 - x2) + (double) (y1 - y2) * (y1 - y2));
            distances.add(distance);
        }

        // distances is built parallel to pois, and the helper moves both lists together so each
        // POI keeps its own distance.
        quickSortByDistance(distances, 0, size - 1, pois);
    }

    /**
     * Lists the child POIs of a parent POI. It returns the number appended to outputList, -1 for a
     * missing type-0 handle, or -2 for a negative native result. subIds and outputList must be
     * non-null.
     */
    public int searchSubPoi(int id, int type, int compDistrictId, ArrayList subIds, ArrayList outputList) {
        // This search always uses the type-0 handle. The type parameter only becomes the Type
        // value in the request.
        int handle = mNaviManager.getSearchHandle(0);
        LogUtil.e(TAG, "searchSubPoi handle: " + handle);
        if (handle == 0) {
            return -1;
        }

        Bundle input = new Bundle();
        input.putInt(JNI_DISTRICT_ID, getCompDistrictId(compDistrictId));
        input.putInt(JNI_ID, id);
        // The child result limit is fixed at 32 and ignores the search type.
        input.putInt(JNI_POI_COUNT, 32);
        input.putInt(JNI_TYPE, type);
        // The native call fills this fixed five-slot array. Slots it does not set stay 0 and are
        // still copied.
        int[] subId = new int[5];

        ArrayList output = new ArrayList();
        int ret = mJNISearchControl.searchByFather(handle, input, subId, output);
        LogUtil.e(TAG, "searchByFather() ret: " + ret);
        LogUtil.e(TAG, "outputList count: " + output.size());
        if (ret < JNI_RET_SUCCESS) {
            return -2;
        }

        // Exactly five ids are appended to subIds on every successful call, whatever the number of
        // POIs returned.
        for (int i = 0; i < 5; i++) {
            subIds.add(subId[i]);
        }

        int outCount = output.size();
        for (int i = 0; i < outCount; i++) {
            Bundle outBundle = (Bundle) output.get(i);
            SearchPoi poi = parsePoiBundle(outBundle);
            outputList.add(poi);
        }

        return outCount;
    }

    /**
     * Quicksort keyed on distances that mirrors every move in pois. It recurses on the left
     * partition and loops on the right one. The bounds in the loop condition keep left and right
     * inside both lists.
     */
    private void quickSortByDistance(ArrayList distances, int left, int right, ArrayList pois) {
        while (left < right && left < distances.size() && left < pois.size() && right < distances.size() && right < pois.size()) {
            double distance = (Double) distances.get(left);
            SearchPoi poi = (SearchPoi) pois.get(left);
            int i = left;
            int j = right;

            // The first element is the pivot, and its slot is a hole. Values at or above the pivot
            // stay on the right, and smaller values move into the hole from the right end, then
            // from the left.
            while (i < j) {
                while (i < j && (Double) distances.get(j) >= distance) {
                    j--;
                }
                distances.set(i, distances.get(j));
                pois.set(i, pois.get(j));

                while (i < j && (Double) distances.get(i) < distance) {
                    i++;
                }
                distances.set(j, distances.get(i));
                pois.set(j, pois.get(i));
            }
            // i is now the pivot's final position: everything before it is smaller and everything
            // after it is at least as large.
            distances.set(i, distance);
            pois.set(i, poi);
            quickSortByDistance(distances, left, i - 1, pois);
            left = i + 1;
        }
    }

    /**
     * Builds a DistrictInfo from a native Bundle. It returns null only for a null Bundle, so a
     * present but empty Bundle still yields an object.
     */
    private DistrictInfo parseDistrictBundle(Bundle districtBundle) {
        DistrictInfo district = null;
        if (districtBundle == null) {
            return district;
        }

        district = new DistrictInfo();
        // A missing type reads as -1, so callers that accept only type 2 or 3 reject it. A missing
        // id reads as 0.
        district.mType = districtBundle.getInt(JNI_TYPE, -1);
        district.mId = districtBundle.getInt(JNI_ID, 0);
        district.mName = districtBundle.getString(JNI_NAME);
        // A missing center becomes Integer.MIN_VALUE on both axes, not a null point.
        GeoPoint point = new GeoPoint(
                districtBundle.getInt(JNI_CENTER_X, Integer.MIN_VALUE),
                districtBundle.getInt(JNI_CENTER_Y, Integer.MIN_VALUE));
        district.mPoint = point;
        district.mChildCount = districtBundle.getInt(JNI_CHILD_COUNT, 0);
        return district;
    }

    /**
     * Builds a SearchPoi from a native Bundle, returning null only when the Bundle is null.
     */
    private SearchPoi parsePoiBundle(Bundle poiBundle) {
        SearchPoi poi = null;
        if (poiBundle == null) {
            return poi;
        }

        poi = new SearchPoi();
        // Name and address pass through PoiSearchUtil.trimString, while the phone number is stored
        // exactly as received.
        poi.mName = PoiSearchUtil.trimString(poiBundle.getString(JNI_NAME));
        poi.mAddress = PoiSearchUtil.trimString(poiBundle.getString(JNI_ADDRESS));
        poi.mPhone = poiBundle.getString(JNI_PHONE);
        // Missing guide or view coordinates default to Integer.MIN_VALUE, so both points are
        // always non-null on a returned POI.
        GeoPoint gPoint = new GeoPoint(
                poiBundle.getInt(JNI_GUIDE_LONGITUDE, Integer.MIN_VALUE),
                poiBundle.getInt(JNI_GUIDE_LATITUDE, Integer.MIN_VALUE));
        poi.mGuidePoint = gPoint;
        GeoPoint vPoint = new GeoPoint(
                poiBundle.getInt(JNI_VIEW_LONGITUDE, Integer.MIN_VALUE),
                poiBundle.getInt(JNI_VIEW_LATITUDE, Integer.MIN_VALUE));
        poi.mViewPoint = vPoint;
        poi.mDistrictId = poiBundle.getInt(JNI_DISTRICT_ID, 0);
        poi.mType = poiBundle.getInt(JNI_TYPE, 0);
        poi.mStreetId = poiBundle.getString(JNI_STREET_ID);
        // An empty street id is stored as null, so callers only need to test for null.
        if (poi.mStreetId != null
                && poi.mStreetId.length() <= 0) {
            poi.mStreetId = null;
        }
        poi.mId = poiBundle.getInt(JNI_ID, 0);
        return poi;
    }
}
