/*
 * Drives the hospital building and floor screens under Robolectric against a local backend that is
 * started before and stopped after every test. A building's floors are reached three ways: from
 * the building list, by launching the floor list directly with an id and a name, and by tapping
 * the drawn hospital plan. Each path that expects floors ends in the floors helper, which checks
 * that the started intent targets the floor list, builds that screen and waits for its adapter
 * before the rows are counted.
 */
package com.lanrelor.rubik.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static zj.health.patient.MainLooper.await;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.rubik.location.model.ListItemFloorModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class HospitalFloorTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * Rejects an intent aimed at any other screen before building it, and returns only once the
     * list has an adapter, so callers may read titles and row counts at once.
     */
    private static FloorListActivity floors(Intent intent) throws Exception {
        assertEquals(FloorListActivity.class.getName(), intent.getComponent().getClassName());
        FloorListActivity floors = Robolectric.buildActivity(FloorListActivity.class, intent).setup().get();
        ListView list = floors.findViewById(R.id.list_view);
        await(() -> list.getAdapter() != null);
        return floors;
    }

    @Test
    public void buildingListOpensTheFloorsOfTheBuilding() throws Exception {
        FloorAreaActivity buildings = Guide.open(R.id.hospital_detail_floor_navigation, FloorAreaActivity.class);
        ListView list = buildings.findViewById(R.id.list_view);
        assertEquals(5, list.getAdapter().getCount());
        // Position 4 is the fifth and last of the five buildings; the id argument simply repeats
        // the position.
        list.performItemClick(null, 4, 4);
        FloorListActivity floors = floors(shadowOf(buildings).getNextStartedActivity());
        assertEquals("门诊大楼", ((TextView) floors.findViewById(R.id.header_title)).getText().toString());
        ListView rows = floors.findViewById(R.id.list_view);
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals("挂号收费处、门诊药房", ((ListItemFloorModel) rows.getAdapter().getItem(0)).areas);
    }

    @Test
    public void aBuildingWithoutFloorsSaysSo() throws Exception {
        // Building 9 has no floors, so the only expected outcome is the toast, awaited because it
        // follows the screen's load rather than its setup.
        Intent intent = new Intent().putExtra("id", 9).putExtra("keywrod", "后勤楼");
        Robolectric.buildActivity(FloorListActivity.class, intent).setup();
        await(() -> "没有该楼宇的楼层信息".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tappingABuildingOnThePlanOpensItsFloors() throws Exception {
        HospitalViewActivity plan = Robolectric.setupActivity(HospitalViewActivity.class);
        ImageView image = plan.findViewById(R.id.hospital_view_image);
        // Converts plan pixels to view pixels by width: a view 720 wide showing a 360-wide bitmap
        // gives a scale of 2, so the tap below lands at (300, 300).
        float scale = image.getWidth() / (float) ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
        // 急诊大楼 spans (110, 120) to (190, 180) on the plan.
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form a tap at (150, 150), the centre of
        // the building's span on the plan.
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 150 * scale, 150 * scale, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 150 * scale, 150 * scale, 0));
        // Idles the main looper a full second so that work the tap schedules with a delay has run
        // before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FloorListActivity floors = floors(shadowOf(plan).getNextStartedActivity());
        assertEquals("急诊大楼", ((TextView) floors.findViewById(R.id.header_title)).getText().toString());
        assertEquals(1, ((ListView) floors.findViewById(R.id.list_view)).getAdapter().getCount());
    }
}
