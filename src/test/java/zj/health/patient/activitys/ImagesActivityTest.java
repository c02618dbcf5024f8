/*
 * Checks the picture viewer screen when it is started with an intent whose "urls" extra holds
 * picture addresses on the backend. Its header counts pages as position/total and follows the
 * pager. With one picture and a "title" extra, it shows that title instead. Each test starts the
 * backend first and stops it afterwards, and setUp derives the files root from the app's own
 * http_config.
 */
package zj.health.patient.activitys;

import static org.junit.Assert.assertEquals;
import static zj.health.patient.MainLooper.await;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelor.tjdsrmyy.R;
import com.pelvofen.widget.HackyViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileInputStream;
import java.util.Properties;

import backend.Backend;
import uk.co.senab.bitmapcache.CacheableBitmapDrawable;

@RunWith(RobolectricTestRunner.class)
public class ImagesActivityTest {

    private String files;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Properties config = new Properties();
        try (FileInputStream in = new FileInputStream("src/main/res/raw/http_config")) {
            config.load(in);
        }
        // The "/api" part of the api url becomes "/files/", so names like report_1.png resolve
        // against the same host and port, where Backend serves its files folder.
        files = config.getProperty("url").replace("/api", "/files/");
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void picturesByUrlPageWithACounter() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ImagesActivity.class)
                .putExtra("urls", new String[] {files + "report_1.png", files + "report_3.png"});
        ImagesActivity images = Robolectric.buildActivity(ImagesActivity.class, open).setup().get();
        TextView title = images.findViewById(R.id.header_title);
        assertEquals("1/2", title.getText().toString());
        HackyViewPager pager = images.findViewById(R.id.pager);
        // Waits until the first page's picture has downloaded and is shown as a
        // CacheableBitmapDrawable before the page is turned.
        await(() -> ((ImageView) pager.getChildAt(0)).getDrawable() instanceof CacheableBitmapDrawable);
        pager.setCurrentItem(1);
        assertEquals("2/2", title.getText().toString());
    }

    @Test
    public void aSinglePictureShowsItsTitle() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ImagesActivity.class)
                .putExtra("urls", new String[] {files + "report_2.png"}).putExtra("title", "检查报告");
        ImagesActivity images = Robolectric.buildActivity(ImagesActivity.class, open).setup().get();
        assertEquals("检查报告", ((TextView) images.findViewById(R.id.header_title)).getText().toString());
    }
}
