package zj.health.patient.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zj.health.patient.MainLooper.await;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.article.ArticleTabCategroryActivity;
import com.lanrelor.rubik.doctor.DepartmentListActivity;
import com.lanrelor.rubik.fee.FeeSearchActivity;
import com.lanrelor.rubik.healthpedia.HealthCategoryActivity;
import com.lanrelor.rubik.location.HospitalWebDetailActivity;
import com.lanrelor.rubik.more.MoreMainActivity;
import com.lanrelor.rubik.registration.RegisterNoteActivity;
import com.lanrelor.rubik.registration.SequenceMainActivity;
import com.lanrelor.rubik.symptom.SymptomCheckActivity;
import com.lanrelor.rubik.user.LoginActivity;
import com.lanrelor.rubik.user.MedicineSearchActivity;
import com.lanrelor.rubik.user.SignIn;
import com.lanrelor.rubik.user.UserCenterActivity;
import com.lanrelor.tjdsrmyy.R;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import backend.Backend;
import uk.co.senab.bitmapcache.CacheableBitmapDrawable;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * These five tiles need a login. Signed out, each opens LoginActivity; signed in, each opens
     * the LOGIN_SCREENS entry at the same index.
     */
    private static final int[] LOGIN_TILES = {R.id.home_item_1, R.id.home_item_2, R.id.home_item_3, R.id.home_item_9, R.id.home_item_10};
    private static final Class[] LOGIN_SCREENS = {RegisterNoteActivity.class, WebClientActivity.class, FeeSearchActivity.class,
            SequenceMainActivity.class, MedicineSearchActivity.class};
    /**
     * These tiles open their OPEN_SCREENS entry at the same index whether or not the user is
     * signed in.
     */
    private static final int[] OPEN_TILES = {R.id.home_item_4, R.id.home_item_5, R.id.home_item_6, R.id.home_item_7, R.id.home_item_8, R.id.home_more};
    private static final Class[] OPEN_SCREENS = {DepartmentListActivity.class, HospitalWebDetailActivity.class, SymptomCheckActivity.class,
            ArticleTabCategroryActivity.class, HealthCategoryActivity.class, MoreMainActivity.class};

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // Login state is static and outlives each test, so it is reset before every one.
        AppContext.isLogin = false;
        AppContext.session = null;
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Taps the view, then starts the screen it asked for as Android would. */
    private static Activity open(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // asSubclass fails if the started component is not an Activity, so a wrong target shows up
        // as an error here.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume, so the opened screen's own startup code runs and
        // can fail the test.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void appStartsOnTheHomeScreenWithTheBannersOfTheServer() throws Exception {
        // The application class comes from the manifest and must be the app's own AppContext.
        assertTrue(RuntimeEnvironment.getApplication() instanceof com.lanrelor.rubik.AppContext);
        // The launcher intent of the package must resolve to HomeActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.lanrelor.tjdsrmyy");
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        JSONArray banners = backend.data.getJSONArray("banners");
        // The test waits until the adapter and the pager both hold one page per banner, and until
        // the first two pages have loaded their images from the server. Because it reads children
        // 0 and 1, this condition needs at least two banners.
        await(() -> home.pager.getAdapter().getCount() == banners.length() && home.pager.getChildCount() == banners.length()
                && ((ImageView) home.pager.getChildAt(0)).getDrawable() instanceof CacheableBitmapDrawable
                && ((ImageView) home.pager.getChildAt(1)).getDrawable() instanceof CacheableBitmapDrawable);
        assertEquals(banners.length(), home.dots.getChildCount());
        // The header shows the title of the current page, and the next check confirms that it
        // follows page changes.
        assertEquals(banners.getJSONObject(home.pager.getCurrentItem()).getString("title"), home.headerText.getText().toString());

        // false turns off smooth scrolling, so the page and header change without running an
        // animation.
        home.pager.setCurrentItem(1, false);
        assertEquals(banners.getJSONObject(1).getString("title"), home.headerText.getText().toString());

        Set<String> pages = new HashSet<>();
        for (int i = 0; i < banners.length(); i++) {
            // The loop assumes child i is page i. Each tap must start WebClientActivity.
            home.pager.getChildAt(i).performClick();
            Intent page = shadowOf(home).getNextStartedActivity();
            assertEquals(WebClientActivity.class.getName(), page.getComponent().getClassName());
            pages.add(page.getStringExtra("name") + " " + page.getStringExtra("url").replaceAll("^http://127.0.0.1:\\d+", ""));
        }
        // The two expected entries match the two banners in the backend's data.
        assertEquals(Set.of("医院简介 /files/hospital.html", "预约挂号服务指南 /files/register.html"), pages);
    }

    @Test
    public void signedOutTheFiveTilesThatNeedALoginOpenTheLoginAndTheOthersTheirScreens() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        for (int tile : LOGIN_TILES) {
            Activity login = open(home, tile);
            assertEquals(LoginActivity.class, login.getClass());
            // Login is opened with from set to 1 for every protected tile.
            assertEquals(1, login.getIntent().getIntExtra("from", 0));
        }
        for (int i = 0; i < OPEN_TILES.length; i++) {
            assertEquals(OPEN_SCREENS[i], open(home, OPEN_TILES[i]).getClass());
        }
        // Signed out, the login view opens LoginActivity. Signed in, it opens UserCenterActivity,
        // as the next test shows.
        assertEquals(LoginActivity.class, open(home, R.id.home_login).getClass());

        // functionLimited is static, so the finally block restores it even if the assertion fails.
        AppConfig.functionLimited = true;
        try {
            home.findViewById(R.id.home_login).performClick();
            assertEquals("该功能暂未开放", ShadowToast.getTextOfLatestToast());
        } finally {
            AppConfig.functionLimited = false;
        }
    }

    @Test
    public void signedInEachTileOpensItsScreen() throws Exception {
        // The sign-in happens before HomeActivity is created, so the screen sees a signed-in user.
        SignIn.as("13800138000", "abc123");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        Activity[] screens = new Activity[LOGIN_TILES.length];
        for (int i = 0; i < LOGIN_TILES.length; i++) {
            screens[i] = open(home, LOGIN_TILES[i]);
            assertEquals(LOGIN_SCREENS[i], screens[i].getClass());
        }
        // screens[1] is the WebClientActivity opened by home_item_2. Its url must carry the
        // current session id.
        Intent report = screens[1].getIntent();
        assertEquals("查看报告", report.getStringExtra("name"));
        assertEquals(1, report.getIntExtra("type", 0));
        assertTrue(report.getStringExtra("url").endsWith("user_session=" + AppContext.getSessionId()));
        assertEquals(UserCenterActivity.class, open(home, R.id.home_login).getClass());
    }

    @Test
    public void backTwiceWithinThreeSecondsLeavesAndTheUpdatesExitClosesTheScreen() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and only shows a toast. The second, with no time
        // passing, finishes the screen.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());

        ActivityController<HomeActivity> other = Robolectric.buildActivity(HomeActivity.class).setup();
        // Delivering a new intent with exit set to true must finish an already running home
        // screen.
        other.newIntent(new Intent().putExtra("exit", true));
        assertTrue(other.get().isFinishing());
    }
}
