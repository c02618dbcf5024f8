/*
 * Drives the hospital news screen end to end against the local Backend, which is started before
 * each test and stopped after it. Each test opens a tab of ArticleTabCategroryActivity and waits
 * for that pager page's first answer. It then taps list rows with real touch events, so only rows
 * the adapter enables start anything. Finally it builds the activity named by the started Intent
 * with that Intent and checks what it loads. The weekly tab opens a web page, and the news tab
 * opens an article with its picture and body.
 */
package com.lanrelor.rubik.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zj.health.patient.MainLooper.await;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import backend.Backend;
import zj.health.patient.ui.RequestPagerBuilder;

@RunWith(RobolectricTestRunner.class)
public class HealthNewsTest {

    /**
     * The tab screen is built anew for every test in setUp, so no test sees another's pages.
     */
    private ArticleTabCategroryActivity tabs;

    @Before
    public void setUp() throws Exception {
        // The backend must be up before the activity is set up, because the pager pages send their
        // first request while they are created.
        Backend.start();
        tabs = Robolectric.setupActivity(ArticleTabCategroryActivity.class);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * Pager fragments are looked up by the tag a FragmentPagerAdapter gives them,
     * "android:switcher:" plus the pager id and the page position; this returns null until that
     * page has been created.
     */
    private ArticleMultiListFragment page(int position) {
        return (ArticleMultiListFragment) tabs.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    /** The page's list once its first answer is shown (the loading footer is always a row). */
    private ListView loaded(int position) throws Exception {
        ((ViewGroup) ((ViewGroup) tabs.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(position).performClick();
        // The check yields null until the page exists, has a view and shows more than the footer
        // row, so await waits for the first real answer rather than for the page alone.
        return await(() -> {
            ListFragment list = page(position);
            return list != null && list.getView() != null && list.getListView().getChildCount() > 1 ? list.getListView() : null;
        });
    }

    /** A finger's tap on the row, which the list only takes for the rows its adapter enables. */
    private static void tap(ListView list, int position) {
        // getChildAt counts only the rows on screen, so the adapter position is made relative to
        // the first visible row; a row that is scrolled off would give null here.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // The press is sent at time 0 and released at 50 ms, short enough that the list takes it
        // as a tap and not as a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper for a second lets the list's posted click run, so a started
        // activity can be checked right after tap returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void weeklyArticleOpensItsPage() throws Exception {
        // The second tab title is read from the tab strip's first child, which holds one TextView
        // per pager page.
        assertEquals("医院新闻", ((TextView) ((ViewGroup) ((ViewGroup) tabs.findViewById(R.id.tabs)).getChildAt(0))
                .getChildAt(1)).getText().toString());
        ListView weekly = loaded(0);
        // Row 0 of the weekly list is an article, so this tap must start
        // WeekArticleDetailActivity.
        tap(weekly, 0);
        Intent open = shadowOf(tabs).getNextStartedActivity();
        assertEquals(WeekArticleDetailActivity.class.getName(), open.getComponent().getClassName());

        // The detail screen is built from the captured Intent, so it reads the same extras the
        // list passed.
        WeekArticleDetailActivity week = Robolectric.buildActivity(WeekArticleDetailActivity.class, open).setup().get();
        assertEquals("健康周刊第12期：春季过敏防治", ((TextView) week.findViewById(R.id.header_title)).getText().toString());
        // The WebView does not fetch in the test, so the last URL it was asked to load is opened
        // directly to check that the backend serves the issue's page.
        String url = shadowOf((WebView) week.findViewById(R.id.week_article_web)).getLastLoadedUrl();
        try (java.io.InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("健康周刊第12期"));
        }
    }

    @Test
    public void dayHeadersGroupTheNewsAndAnArticleOpensWithItsPictureAndBody() throws Exception {
        // Pager position 1 is the hospital news tab.
        ListView news = loaded(1);
        // day 2024-03-20: articles 201, 202; day 2024-03-19: article 203
        assertEquals("2024-03-20", ((TextView) news.getChildAt(0)).getText().toString());
        // Row 3 is the second header: header at 0, articles 201 and 202 at 1 and 2, then the
        // header of the earlier day.
        assertEquals("2024-03-19", ((TextView) news.getChildAt(3)).getText().toString());
        // An answer without a list of days adds nothing.
        int rows = news.getAdapter().getCount();
        // parse on an empty object still reports success (TRUE), and the unchanged count shows
        // nothing was appended.
        assertEquals(Boolean.TRUE, ((RequestPagerBuilder) page(1).createRequest()).parse(new JSONObject()));
        assertEquals(rows, news.getAdapter().getCount());
        // A day header is a disabled row, so tapping it must start nothing.
        tap(news, 0);
        assertNull(shadowOf(tabs).getNextStartedActivity());

        // Row 4 is article 203, the first row under the header at row 3.
        tap(news, 4);
        Intent open = shadowOf(tabs).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), open.getComponent().getClassName());
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, open).setup().get();
        TextView body = detail.findViewById(R.id.article_body);
        // The article body arrives by its own request after the screen is set up, so the check
        // waits for text.
        await(() -> body.getText().length() > 0);
        assertEquals("新住院楼共设床位六百张。", body.getText().toString().trim());
        assertEquals("新住院楼投入使用", ((TextView) detail.findViewById(R.id.article_detail_title)).getText().toString());
        assertEquals("2024-03-19", ((TextView) detail.findViewById(R.id.article_detail_date)).getText().toString());
        ImageView photo = detail.findViewById(R.id.article_photo);
        // The photo is loaded asynchronously, and only a decoded picture replaces the view's
        // drawable with a BitmapDrawable.
        await(() -> photo.getDrawable() instanceof BitmapDrawable);

        // The source link leads back to the tab screen.
        detail.findViewById(R.id.article_detail_from).performClick();
        assertEquals(ArticleTabCategroryActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
