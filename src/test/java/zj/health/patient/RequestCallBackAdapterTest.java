package zj.health.patient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static zj.health.patient.MainLooper.await;
import static zj.health.patient.MainLooper.settle;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;

import com.lanrelor.rubik.user.SignIn;
import com.pelvofen.httpclient.adapter.AppHttpFileRequest;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.adapter.AppHttpRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** The task layer's rules, through the app's own request classes against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RequestCallBackAdapterTest {

    private Backend backend;
    private Activity activity;
    private final Screen screen = new Screen();

    /** What a screen sees of a task. */
    static class Screen implements OnLoadingDialogListener {
        /**
         * These fields are incremented by the task layer, and the tests compare them with exact
         * counts.
         */
        int loadings;
        int messages;
        final List<Object> results = new ArrayList<>();
        /**
         * Holds the thread of the most recent onLoadFinish, and is compared with the main looper's
         * thread.
         */
        Thread resultThread;

        public void onLoading() {
            loadings++;
        }

        public void handleMessage(Message msg) {
            messages++;
        }

        public void onLoadFinish(Object result) {
            results.add(result);
            resultThread = Thread.currentThread();
        }
    }

    /** A task that parses the list of an answer and notes the thread it parses on. */
    class Task extends RequestCallBackAdapter {
        Thread parseThread;
        int parses;
        /**
         * Defaults to 0. The notice test sets it to -1 to get the server's own text.
         */
        int successMessage;

        Task() {
            // activity is assigned in setUp, so a Task must be created inside a test, never as a
            // field initialiser, or it would receive null.
            super(RequestCallBackAdapterTest.this.activity, RequestCallBackAdapterTest.this.screen);
        }

        @Override
        public Object parse(JSONObject json) {
            parses++;
            parseThread = Thread.currentThread();
            // optJSONArray gives null when the answer has no list, so such a result is delivered
            // as null.
            return json.optJSONArray("list");
        }

        @Override
        public int getSuccessMessage() {
            return successMessage;
        }
    }

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void answerIsParsedOnceInTheBackgroundAndReachesTheScreenOnceOnTheMainThread() throws Exception {
        Task task = new Task();
        AppHttpRequest request = new AppHttpRequest(activity, task);
        request.apiName = "LB001";
        request.start();
        // size() returns a non-null Integer, so await returns after its first round even at zero.
        // The following settle is what gives the answer time to arrive.
        await(() -> screen.results.size());
        settle();
        assertEquals(1, task.parses);
        // Parsing must happen off the main thread, while delivery below must happen on it.
        assertNotSame(Looper.getMainLooper().getThread(), task.parseThread);
        assertEquals(1, screen.results.size());
        assertSame(Looper.getMainLooper().getThread(), screen.resultThread);
        // The backend's data answers LB001 with two entries.
        assertEquals(2, ((JSONArray) screen.results.get(0)).length());
        assertEquals(1, screen.loadings);
        assertEquals(1, screen.messages);
    }

    @Test
    public void pagingStopsAfterTheLastPage() throws Exception {
        JSONArray banners = backend.data.getJSONArray("banners");
        // The 23 added banners join the 2 already present, for 25 in all. At 20 per page this
        // gives a first page of 20 and a last page of 5.
        for (int i = 0; i < 23; i++) {
            banners.put(new JSONObject().put("imgurl", "/files/banner_1.png").put("title", "第" + i + "条"));
        }
        AppHttpPageRequest request = new AppHttpPageRequest(activity, new Task());
        request.apiName = "LB001";
        // reset goes back to the first page and loads it, which is why the first result appears
        // before any start call.
        request.reset();
        await(() -> screen.results.size() == 1);
        request.start();
        await(() -> screen.results.size() == 2);
        // A start after the last page must neither show loading nor deliver anything, so loadings
        // stays at 2 and results at 2.
        request.start();
        settle();
        assertEquals(2, screen.loadings);
        assertEquals(2, screen.results.size());
        assertEquals(20, ((JSONArray) screen.results.get(0)).length());
        assertEquals(5, ((JSONArray) screen.results.get(1)).length());

        // After a reset, paging begins again from a full first page of 20.
        request.reset();
        await(() -> screen.results.size() == 3);
        assertEquals(20, ((JSONArray) screen.results.get(2)).length());
    }

    @Test
    public void successMessageIdDecidesTheNotice() throws Exception {
        // With the default successMessage of 0, the request must finish without any toast.
        Task silent = new Task();
        AppHttpRequest request = new AppHttpRequest(activity, silent);
        request.apiName = "Z011001";
        request.addParam("content", "很好");
        request.addParam("contact_way", "13800138000");
        request.start();
        // A silent task gives the screen nothing to wait on, so the test waits for the backend to
        // record the feedback.
        await(() -> backend.data.getJSONArray("feedbacks").length() == 1);
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());

        Task serverText = new Task();
        // -1 asks for the server's text to be shown, and the expected toast is that text.
        serverText.successMessage = -1;
        request = new AppHttpRequest(activity, serverText);
        request.apiName = "Z011001";
        request.addParam("content", "很好");
        request.addParam("contact_way", "13800138000");
        request.start();
        assertEquals("反馈已收到", await(ShadowToast::getTextOfLatestToast));
    }

    @Test
    public void errorCodeToastsTheServerTextAndDeliversNothing() throws Exception {
        AppHttpRequest request = new AppHttpRequest(activity, new Task());
        // X000000 makes the backend answer with an error code and a login prompt. That text must
        // be toasted, no result delivered, and handleMessage called once.
        request.apiName = "X000000";
        request.start();
        assertEquals("请先登录", await(ShadowToast::getTextOfLatestToast));
        settle();
        assertEquals(0, screen.results.size());
        assertEquals(1, screen.messages);
    }

    @Test
    public void aFormSendsEveryFile() throws Exception {
        // The upload is made while signed in.
        SignIn.as("13800138000", "abc123");
        File first = new File(activity.getCacheDir(), "first.txt");
        File second = new File(activity.getCacheDir(), "second.txt");
        Files.write(first.toPath(), "第一个文件".getBytes(StandardCharsets.UTF_8));
        Files.write(second.toPath(), "第二个文件".getBytes(StandardCharsets.UTF_8));
        // This task takes the url string from the answer in place of a list.
        AppHttpFileRequest request = new AppHttpFileRequest(activity, new Task() {
            @Override
            public Object parse(JSONObject json) {
                return json.optString("url");
            }
        });
        request.apiName = "HT002011";
        request.addFile(first);
        request.addFile(second);
        request.start();
        // The test waits on the message count, then settles to confirm that exactly one result
        // follows.
        await(() -> screen.messages == 1);
        settle();
        assertEquals(1, screen.results.size());
        // The URL returned by the backend is fetched, and its bytes must equal the first file's
        // bytes.
        try (InputStream in = new URL((String) screen.results.get(0)).openStream()) {
            assertArrayEquals(Files.readAllBytes(first.toPath()), in.readAllBytes());
        }
    }
}
