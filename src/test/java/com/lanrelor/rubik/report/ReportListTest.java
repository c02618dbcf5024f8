/*
 * Checks the report lookup: a name and barcode entered on the condition screen open the list of
 * matching reports, a report opens a grid of its pictures, and a picture opens a pager over all of
 * them. search() holds the common start and hands the intent the condition screen starts to a
 * newly built report list. Each screen is built from the intent the one before started, so extras
 * such as the picture URLs travel as they would on a device. A freshly started Backend serves both
 * the report data and the image files.
 */
package com.lanrelor.rubik.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zj.health.patient.MainLooper.await;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvofen.widget.HackyViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import uk.co.senab.bitmapcache.CacheableBitmapDrawable;

@RunWith(RobolectricTestRunner.class)
public class ReportListTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * Reads the search intent right away; the condition screen starts the list without waiting for
     * the backend.
     */
    private static ReportListActivity search(String name, String barcode) {
        ReportConditionActivity condition = Robolectric.setupActivity(ReportConditionActivity.class);
        ((EditText) condition.findViewById(R.id.et_name)).setText(name);
        ((EditText) condition.findViewById(R.id.et_barcode)).setText(barcode);
        condition.findViewById(R.id.search).performClick();
        Intent open = shadowOf(condition).getNextStartedActivity();
        return Robolectric.buildActivity(ReportListActivity.class, open).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theReportsOfANameAndBarcodeOpenTheirPictures() throws Exception {
        ReportListActivity list = search("张三", "1234567890");
        ListView reports = list.findViewById(R.id.list_view);
        // The adapter appears only once the reports have arrived, so its presence alone is the
        // signal to go on.
        await(() -> reports.getAdapter() != null);
        assertEquals(2, reports.getAdapter().getCount());
        View row = reports.getAdapter().getView(0, null, reports);
        assertEquals("放射科", text(row, R.id.tv_dept));
        assertEquals("2026-12-01 09:30", text(row, R.id.tv_time));

        reports.performItemClick(row, 0, 0);
        ReportImgGridActivity grid = Robolectric.buildActivity(ReportImgGridActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        GridView pictures = grid.findViewById(R.id.grid);
        assertEquals(3, pictures.getAdapter().getCount());

        // Tapping the second picture passes every URL along with its position, so the pager can
        // page through all three.
        pictures.performItemClick(null, 1, 1);
        Intent open = shadowOf(grid).getNextStartedActivity();
        assertTrue(open.getStringArrayExtra("urls")[1].endsWith("/files/report_2.png"));
        ReportImagesActivity images = Robolectric.buildActivity(ReportImagesActivity.class, open).setup().get();
        TextView title = images.findViewById(R.id.header_title);
        // The title shows the 1-based page and the total: index 1 of 3 pictures reads 2/3.
        assertEquals("2/3", title.getText().toString());
        HackyViewPager pager = images.findViewById(R.id.pager);
        // The pager keeps several pages as children, and a page's drawable becomes a
        // CacheableBitmapDrawable only once its image has been downloaded, so the loop waits for
        // the first page that has finished.
        ReportPhotoCacheImageView page = await(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                ReportPhotoCacheImageView view = (ReportPhotoCacheImageView) pager.getChildAt(i);
                if (view.getDrawable() instanceof CacheableBitmapDrawable) {
                    return view;
                }
            }
            return null;
        });
        // The loaded bitmap's width confirms the real image file was decoded, not a placeholder.
        assertEquals(60, ((CacheableBitmapDrawable) page.getDrawable()).getBitmap().getWidth());

        // Turning the pager updates the title, here to index 2 of 3.
        pager.setCurrentItem(2);
        assertEquals("3/3", title.getText().toString());
    }

    @Test
    public void noReportsShowTheEmptyView() throws Exception {
        ReportListActivity list = search("张三", "0000000000");
        View empty = list.findViewById(R.id.empty);
        // With no matching reports the list stays empty, and the empty view is shown once the
        // backend has answered.
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) list.findViewById(R.id.list_view)).getAdapter().getCount());
    }
}
