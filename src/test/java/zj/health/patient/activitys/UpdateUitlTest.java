/*
 * Drives UpdateUitl.checkUpdate from a bare Activity against the backend's /update answer. A newer
 * release opens a dialog whose accept button starts UpdataService, which downloads the package and
 * opens the installer. A forced release gives a dialog that cannot be cancelled, an equal version
 * on a manual check only shows a toast, and a stopped server shows a toast with the request error.
 */
package zj.health.patient.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;


import com.pelvofen.updata.manager.service.UpdataService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import backend.Backend;

import static zj.health.patient.MainLooper.await;

@RunWith(RobolectricTestRunner.class)
public class UpdateUitlTest {

    private JSONObject release;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // release is the very object in the backend's data, and Backend.update reads it on each
        // request, so the puts in the tests change what the server answers.
        release = Backend.start().data.getJSONObject("update");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void newerVersionOffersUpdateAndAcceptingDownloadsIt() throws Exception {
        UpdateUitl.checkUpdate(activity, false);
        AlertDialog dialog = await(ShadowAlertDialog::getLatestAlertDialog);
        assertEquals("发现新版本 1.1", shadowOf(dialog).getTitle().toString());
        assertEquals(release.getString("content"), shadowOf(dialog).getMessage().toString());
        assertTrue(shadowOf(dialog).isCancelable());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the click's work finish before the started service is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(UpdataService.class.getName(), start.getComponent().getClassName());
        // Robolectric records a started service without running it, so the test creates the
        // service and calls onStartCommand with the same intent.
        Robolectric.buildService(UpdataService.class, start).create().get().onStartCommand(start, 0, 1);

        Intent install = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file at the installer's data path must hold exactly the bytes of the package the
        // backend serves.
        assertEquals(new String(Files.readAllBytes(new File("stubs/backend/files/tjdsrmyy-1.1.apk").toPath())),
                new String(Files.readAllBytes(new File(install.getData().getPath()).toPath())));
    }

    @Test
    public void forcedUpdateCannotBeCancelled() throws Exception {
        release.put("is_update", "1");
        UpdateUitl.checkUpdate(activity, false);
        AlertDialog dialog = await(ShadowAlertDialog::getLatestAlertDialog);
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void sameVersionOnManualCheckSaysCurrent() throws Exception {
        // Setting the seeded edition to the installed 1.0 leaves no newer version to offer.
        release.put("edition", "1.0");
        UpdateUitl.checkUpdate(activity, true);
        assertEquals("当前版本 1.0 已是最新版本", await(ShadowToast::getTextOfLatestToast));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void failedRequestToastsItsError() throws Exception {
        // With the server already down the request fails; the later tearDown stop then finds
        // nothing running and does nothing.
        Backend.stop();
        UpdateUitl.checkUpdate(activity, true);
        assertEquals("网络请求异常，请稍后再试", await(ShadowToast::getTextOfLatestToast));
    }
}
