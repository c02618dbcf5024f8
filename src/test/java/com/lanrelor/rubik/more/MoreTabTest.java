/*
 * Covers the More tab: the main menu and where each entry leads, the update check, the feedback
 * form, and the shared web page screen with its loading view, back navigation and file chooser.
 * The local backend runs for every test, and its handle is kept in a field so the feedback test
 * can read what the app posted. The demo flag is a static switch that changes where the terms
 * entry leads, so the test that sets it restores it even when an assertion fails.
 */
package com.lanrelor.rubik.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zj.health.patient.MainLooper.await;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrelor.resource.AppConfig;
import com.umed.rubik.more.R;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import backend.Backend;
import zj.health.patient.activitys.WebClientActivity;

@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {

    /**
     * Handle returned by starting the backend; its data records what the app sent, such as
     * feedback entries.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void moreScreenShowsVersionAndOpensEachEntry() {
        MoreMainActivity more = Robolectric.setupActivity(MoreMainActivity.class);
        assertEquals("当前版本：1.0", ((TextView) more.findViewById(R.id.more_version_name)).getText().toString());

        more.findViewById(R.id.more_service_role).performClick();
        Intent terms = shadowOf(more).getNextStartedActivity();
        assertEquals(WebClientActivity.class.getName(), terms.getComponent().getClassName());
        // Type 0 marks the terms page; 0 is also the default given here, so this check passes as
        // well when no type is set.
        assertEquals(0, terms.getIntExtra("type", 0));

        more.findViewById(R.id.more_feedback).performClick();
        assertEquals(FeedBackActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());

        more.findViewById(R.id.more_commont).performClick();
        Intent complaints = shadowOf(more).getNextStartedActivity();
        assertEquals(1, complaints.getIntExtra("type", 0));
        assertEquals("投诉建议", complaints.getStringExtra("name"));

        more.findViewById(R.id.btn_weixin).performClick();
        // This entry leaves the app with a plain view intent instead of naming a screen.
        assertEquals(Intent.ACTION_VIEW, shadowOf(more).getNextStartedActivity().getAction());
    }

    @Test
    public void termsAreTheLocalPageInTheDemo() {
        AppConfig.isDemo = true;
        try {
            MoreMainActivity more = Robolectric.setupActivity(MoreMainActivity.class);
            more.findViewById(R.id.more_service_role).performClick();
            assertEquals(MoreDisclaimerActivity.class.getName(),
                    shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Reset in finally so later tests run with the non-demo setting even if an assertion
            // above failed.
            AppConfig.isDemo = false;
        }
    }

    @Test
    public void updateEntryRunsTheUpdateCheck() throws Exception {
        MoreMainActivity more = Robolectric.setupActivity(MoreMainActivity.class);
        more.findViewById(R.id.more_update).performClick();
        // The dialog appears only after the check returns, so it is awaited and returned by the
        // same call.
        AlertDialog dialog = await(ShadowAlertDialog::getLatestAlertDialog);
        assertEquals("发现新版本 1.1", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void feedbackNeedsBothFieldsAndAValidContact() throws Exception {
        FeedBackActivity feedback = Robolectric.setupActivity(FeedBackActivity.class);
        View submit = feedback.findViewById(R.id.feedback_submit);
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("挂号流程很方便");
        // Content alone keeps the button off; both fields must be non-empty.
        assertFalse(submit.isEnabled());
        ((EditText) feedback.findViewById(R.id.feedback_userinfo)).setText("12345");
        assertTrue(submit.isEnabled());

        // "12345" fills the field but is neither a phone number nor an email, so the submission
        // stops with a toast.
        submit.performClick();
        assertEquals("请输入正确的手机号码或邮箱", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.feedback_userinfo)).setText("13800138000");
        submit.performClick();
        await(() -> "提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        // A successful submission also closes the form.
        assertTrue(feedback.isFinishing());
        JSONArray sent = backend.data.getJSONArray("feedbacks");
        assertEquals(1, sent.length());
        assertEquals("13800138000", sent.getJSONObject(0).getString("contact_way"));
        // Only the start of the content is compared, so anything the app appends after the user's
        // text is allowed.
        assertTrue(sent.getJSONObject(0).getString("content").startsWith("挂号流程很方便"));
    }

    @Test
    public void webPageLoadsItsUrlAndGoesBackInItsHistory() {
        Intent intent = new Intent().putExtra("type", 1).putExtra("name", "投诉建议").putExtra("url", "http://127.0.0.1/page");
        WebClientActivity page = Robolectric.buildActivity(WebClientActivity.class, intent).setup().get();
        WebView webView = page.findViewById(com.lanrelor.resource.R.id.webview);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("http://127.0.0.1/page", shadow.getLastLoadedUrl());
        assertEquals("投诉建议", ((TextView) page.findViewById(com.lanrelor.resource.R.id.header_title)).getText().toString());
        View loading = page.findViewById(com.lanrelor.resource.R.id.webview_loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // Robolectric's web view never finishes a load by itself, so the client's callback is
        // called by hand to hide the loading view.
        shadow.getWebViewClient().onPageFinished(webView, "http://127.0.0.1/page");
        assertEquals(View.GONE, loading.getVisibility());

        shadow.setCanGoBack(true);
        // With history to go back to, the back key goes back once in the page and leaves the
        // screen open.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
    }

    @Test
    public void aFileChosenForThePageReachesItWhenItsProviderGivesNoPath() throws Exception {
        WebClientActivity page = Robolectric.setupActivity(WebClientActivity.class);
        WebChromeClient chrome = shadowOf((WebView) page.findViewById(com.lanrelor.resource.R.id.webview)).getWebChromeClient();
        Uri[] received = new Uri[1];
        // openFileChooser is not in the public WebChromeClient API, so it is looked up by name on
        // the client's own class and called through reflection.
        Method chooser = chrome.getClass().getMethod("openFileChooser", ValueCallback.class, String.class, String.class);
        chooser.setAccessible(true);
        chooser.invoke(chrome, (ValueCallback<Uri>) uri -> received[0] = uri, "*/*", "");
        Uri file = Uri.parse("content://com.android.providers.downloads.documents/document/7");
        // The resolver answers the picked document with a cursor whose every column is null, so no
        // file path can be found for it.
        shadowOf(page.getContentResolver()).setCursor(file, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public String getString(int column) { return null; } // no "_data" path
            @Override public void close() { }
        });
        // Delivers the picked document as the result of the chooser request the page started.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(file));
        // Even without a path, the callback must receive the original content Uri.
        assertEquals(file, received[0]);
    }

    @Test
    public void termsPageIsTheConfiguredMoreUrl() {
        // Opened with no extras, the screen falls back to the more page on the local backend,
        // titled as the terms.
        WebClientActivity page = Robolectric.setupActivity(WebClientActivity.class);
        WebView webView = page.findViewById(com.lanrelor.resource.R.id.webview);
        assertTrue(shadowOf(webView).getLastLoadedUrl().matches("http://127.0.0.1:\\d+/files/more.html"));
        assertEquals("服务条款", ((TextView) page.findViewById(com.lanrelor.resource.R.id.header_title)).getText().toString());
    }
}
