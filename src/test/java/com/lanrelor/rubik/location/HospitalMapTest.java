/*
 * Checks the two map screens reached from the hospital guide: the surroundings map with its
 * category searches and result list, and the route screen that plans walking, bus and driving
 * routes from the device to the hospital. Helpers read state back from the Baidu map object:
 * marker titles in overlay order, the camera target and the info window position. The device
 * position is injected through Robolectric's location manager before any route is requested, and
 * each search result is awaited because it arrives after the click that asked for it.
 */
package com.lanrelor.rubik.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zj.health.patient.MainLooper.await;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.ListFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class HospitalMapTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private static BaiduMap map(android.app.Activity screen) {
        return ((MapView) screen.findViewById(R.id.mapview)).getMap();
    }

    /**
     * Collects the titles of markers only, in the map's overlay order, skipping untitled markers
     * and other overlays, so route lines and icons never enter the comparisons.
     */
    private static List<String> markers(BaiduMap map) {
        List<String> titles = new ArrayList<>();
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker && ((Marker) overlay).getTitle() != null) {
                titles.add(((Marker) overlay).getTitle());
            }
        }
        return titles;
    }

    /**
     * Coordinates are compared within 1e-6 degrees, roughly a tenth of a metre.
     */
    private static void assertAt(double latitude, double longitude, LatLng point) {
        assertEquals(latitude, point.latitude, 1e-6);
        assertEquals(longitude, point.longitude, 1e-6);
    }

    @Test
    public void surroundingsShowTheNearbyPlacesOfEachCategory() throws Exception {
        HospitalperiheryActivity screen = Guide.open(R.id.hospital_detail_navigation_perihery, HospitalperiheryActivity.class);
        BaiduMap map = map(screen);
        assertTrue(markers(map).contains("示范医院"));
        // The info window starts out on the hospital itself.
        assertAt(39.1256, 117.2010, map.getInfoWindow().getPosition());

        screen.findViewById(R.id.hospital_perihery_medicine_store).performClick();
        await(() -> markers(map).contains("仁和大药房"));
        // The whole list is compared, so the hospital marker must stay first and exactly two
        // pharmacies may be added after it.
        assertEquals("nearest first, the far one left out", List.of("示范医院", "仁和大药房", "百姓药店"), markers(map));
        assertEquals(View.GONE, screen.findViewById(R.id.header_loading).getVisibility());
        // After the results load, the button of the category just searched stays disabled.
        assertFalse(screen.findViewById(R.id.hospital_perihery_medicine_store).isEnabled());

        screen.findViewById(R.id.hospital_perihery_bank).performClick();
        await(() -> markers(map).contains("工商银行"));
        // Switching category replaces the pharmacy markers instead of adding to them.
        assertFalse(markers(map).contains("百姓药店"));
        screen.findViewById(R.id.header_right_small).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sliding_layer).getVisibility());
        ListView list = ((ListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.list_container)).getListView();
        // Row views are built fresh from the adapter, so the first row must itself be a TextView
        // naming the bank.
        assertEquals("工商银行", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        // Choosing the second row moves both the camera and the info window to that place and
        // closes the sliding list.
        list.performItemClick(null, 1, 1);
        assertAt(39.1230, 117.2021, map.getMapStatus().target);
        assertAt(39.1230, 117.2021, map.getInfoWindow().getPosition());
        assertEquals(View.GONE, screen.findViewById(R.id.sliding_layer).getVisibility());

        ((CheckBox) screen.findViewById(R.id.location_traffic)).performClick();
        ((CheckBox) screen.findViewById(R.id.location_star)).performClick();
        assertTrue(map.isTrafficEnabled());
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());
        // The lock button brings the camera back to the hospital.
        screen.findViewById(R.id.location_lock).performClick();
        assertAt(39.1256, 117.2010, map.getMapStatus().target);
    }

    /** The device's position fix, as the GPS gives it. */
    private static void deviceAt(double latitude, double longitude) {
        // Feeds one GPS reading, 30 m accurate and stamped with the current time, to Robolectric's
        // location manager, then idles the main looper so the listeners it notifies have run
        // before the caller continues.
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(30);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // Builds every row through the adapter instead of reading the list's children, so rows
        // exist even when the list has not been laid out.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return rows;
    }

    private static void tap(View view, Point point) {
        long now = SystemClock.uptimeMillis();
        // Taps five pixels above the projected point, with down and up at the same instant.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y - 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, point.x, point.y - 5, 0));
    }

    @Test
    public void routeFromTheDeviceToTheHospitalOnFootByBusAndByCar() throws Exception {
        HospitalLocationActivity screen = Guide.open(R.id.hospital_detail_navigation, HospitalLocationActivity.class);
        BaiduMap map = map(screen);
        assertTrue(markers(map).contains("示范医院"));
        // 39.1166, 117.1900 lies about 1000 m south and 950 m west of the hospital at 39.1256,
        // 117.2010 (0.009° of latitude × 111 km, 0.011° of longitude × 86 km), which matches the
        // two walking legs expected below.
        deviceAt(39.1166, 117.1900);
        ListView list = screen.findViewById(android.R.id.list);

        screen.findViewById(R.id.hospital_navigation_walk).performClick();
        await(() -> list.getAdapter() != null);
        assertEquals(List.of("起点：我的位置", "向北步行1002米", "向东步行950米，到达终点", "终点"), rows(list));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lay_step).getVisibility());
        // The first press of next puts the info window on the start; the second puts it on the
        // turn 1002 m north.
        screen.findViewById(R.id.nex_step).performClick();
        assertAt(39.1166, 117.1900, map.getInfoWindow().getPosition());
        screen.findViewById(R.id.nex_step).performClick();
        assertAt(39.1256, 117.1900, map.getInfoWindow().getPosition());
        // Picking rows 0 and 3 jumps to their points, and previous then steps back from row 3 to
        // the start.
        list.performItemClick(null, 0, 0);
        assertAt(39.1166, 117.1900, map.getInfoWindow().getPosition());
        list.performItemClick(null, 3, 3);
        assertAt(39.1256, 117.1900, map.getInfoWindow().getPosition());
        screen.findViewById(R.id.pre_step).performClick();
        assertAt(39.1166, 117.1900, map.getInfoWindow().getPosition());

        screen.findViewById(R.id.hospital_navigation_bus).performClick();
        await(() -> rows(list).get(1).startsWith("乘公交车"));
        // Once the bus route has loaded, the info window sits on the hospital.
        assertAt(39.1256, 117.2010, map.getInfoWindow().getPosition());
        // Tapping the map at the turn point's screen position moves the info window there.
        tap(screen.findViewById(R.id.mapview), map.getProjection().toScreenLocation(new LatLng(39.1256, 117.1900)));
        assertAt(39.1256, 117.1900, map.getInfoWindow().getPosition());

        screen.findViewById(R.id.hospital_navigation_driver).performClick();
        await(() -> rows(list).get(1).startsWith("向北行驶"));
    }

    @Test
    public void busRouteIsRefusedWhenTheHospitalIsTooNear() throws Exception {
        HospitalLocationActivity screen = Guide.open(R.id.hospital_detail_navigation, HospitalLocationActivity.class);
        // About 33 m north and 52 m east of the hospital, roughly 60 m away, which the screen must
        // treat as too close for a bus route.
        deviceAt(39.1259, 117.2016);
        screen.findViewById(R.id.hospital_navigation_bus).performClick();
        await(() -> "起点与终点距离太近，建议步行".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal must also leave the loading indicator hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.header_loading).getVisibility());
    }
}
