/*
 * Exercises the hospital guide screens: the web guide page, the native detail screen filled from
 * the server, and the local picture pager for floor plans. The local backend is started before and
 * stopped after each test. Both guide screens are checked to hand the hospital to the map and
 * surroundings screens as a parcelable model under the key "model". Robolectric's web view renders
 * nothing, so the page's title and load-finished callbacks are fired by hand, with the title read
 * from the file the backend actually serves.
 */
package com.lanrelor.rubik.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zj.health.patient.MainLooper.await;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanrelor.rubik.location.model.HospitalLocationModel;
import com.pelvofen.widget.HackyViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class HospitalGuideTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private static String title(TextView header) {
        return header.getText().toString();
    }

    @Test
    public void guidePageShowsTheHospitalPageAndOpensTheMapsAndFloors() throws Exception {
        HospitalWebDetailActivity guide = Robolectric.setupActivity(HospitalWebDetailActivity.class);
        WebView webView = guide.findViewById(R.id.webview);
        ShadowWebView web = shadowOf(webView);
        String url = web.getLastLoadedUrl();
        // The backend listens on a port chosen at run time, so only the shape of the address is
        // fixed.
        assertTrue(url.matches("http://127.0.0.1:\\d+/files/hospital.html"));
        String page;
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The dot-all, greedy pattern keeps only the text between the title tags: for
        // "<html><title>示范医院</title></html>" it yields 示范医院, which the screen is expected to copy
        // into its title view.
        web.getWebChromeClient().onReceivedTitle(webView, page.replaceAll("(?s).*<title>(.*)</title>.*", "$1"));
        // Signals the end of loading, after which the loading view is expected to be gone.
        web.getWebViewClient().onPageFinished(webView, url);
        assertEquals("示范医院", title(guide.findViewById(R.id.textTitle)));
        assertEquals(View.GONE, guide.findViewById(R.id.hospital_detail_loading).getVisibility());
        assertEquals("医院导航", title(guide.findViewById(R.id.header_title)));

        // Each click is followed at once by taking the next started intent, so the three entries
        // are checked in order with nothing left over between them.
        guide.findViewById(R.id.hospital_detail_navigation_perihery).performClick();
        Intent surroundings = shadowOf(guide).getNextStartedActivity();
        assertEquals(HospitalperiheryActivity.class.getName(), surroundings.getComponent().getClassName());
        assertEquals("示范医院", ((HospitalLocationModel) surroundings.getParcelableExtra("model")).name);

        guide.findViewById(R.id.hospital_detail_navigation).performClick();
        HospitalLocationModel route = shadowOf(guide).getNextStartedActivity().getParcelableExtra("model");
        // The latitude is a double, so it is compared within 1e-9 instead of exactly.
        assertEquals(39.1256, route.latitude, 1e-9);
        assertEquals("天津", route.city);

        guide.findViewById(R.id.hospital_detail_floor_navigation).performClick();
        assertEquals(FloorAreaActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nativeDetailShowsTheHospitalFromTheServerAndOpensTheMaps() throws Exception {
        HospitalDetailActivity detail = Robolectric.setupActivity(HospitalDetailActivity.class);
        TextView name = detail.findViewById(R.id.hospital_detail_name);
        // The name is filled only after the server answers, so this wait comes before every text
        // check.
        await(() -> name.getText().length() > 0);
        assertEquals("示范医院", title(name));
        assertEquals("022-12345678", title(detail.findViewById(R.id.hospital_detail_phone)));
        // Trimmed so whitespace around the description does not affect the comparison.
        assertEquals("示范医院是一所综合性医院。", title(detail.findViewById(R.id.hospital_detail_descrip)).trim());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.hospital_detail_scroll).getVisibility());

        detail.findViewById(R.id.hospital_detail_navigation).performClick();
        Intent route = shadowOf(detail).getNextStartedActivity();
        assertEquals(HospitalLocationActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("天津", ((HospitalLocationModel) route.getParcelableExtra("model")).city);
        detail.findViewById(R.id.hospital_detail_navigation_perihery).performClick();
        assertEquals(HospitalperiheryActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void localPicturesPageWithTheirNumberInTheTitle() {
        // Position 1 selects the second of the five drawables, shown as 2/5: the title counts from
        // one while positions count from zero.
        Intent intent = new Intent().putExtra("position", 1).putExtra("resids", new int[] {R.drawable.bg_first_floor,
                R.drawable.bg_second_floor, R.drawable.bg_third_floor, R.drawable.bg_fourth_floor, R.drawable.bg_fifth_floor});
        ImagesGroupLocalActivity pictures = Robolectric.buildActivity(ImagesGroupLocalActivity.class, intent).setup().get();
        TextView header = pictures.findViewById(R.id.header_title);
        assertEquals("楼层导航(2/5)", title(header));
        HackyViewPager pager = pictures.findViewById(R.id.pager);
        assertEquals(5, pager.getAdapter().getCount());
        // Moving to index 3 must retitle to 4/5, so the title follows page changes and not only
        // the starting position.
        pager.setCurrentItem(3);
        assertEquals("楼层导航(4/5)", title(header));
    }
}
