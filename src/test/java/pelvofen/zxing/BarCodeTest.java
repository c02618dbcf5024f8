/*
 * Drives barcode scanning on the host. zxing draws a Code 128 picture, and the PictureCamera
 * shadow shows that picture to the scanner. ReportConditionActivity's barcode button starts
 * BarCodeActivity, and the scanner's result is handed back to the condition screen. A second test
 * toggles the scanner's flash button and reads the flash mode from the camera opened last.
 * tearDown clears the static picture so no frame leaks into a later test.
 */
package pelvofen.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zj.health.patient.MainLooper.await;

import android.hardware.Camera;
import android.widget.Button;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.lanrelor.rubik.report.R;
import com.lanrelor.rubik.report.ReportConditionActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PictureCamera.class)
public class BarCodeTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        // picture is static and is read whenever a one-shot frame is requested, so leaving it set
        // would feed frames to later tests.
        PictureCamera.picture = null;
    }

    /** A picture of the code as a Code 128 barcode, made with zxing's writer. */
    private File barcodePicture(String code) throws Exception {
        // 300 by 100 is the requested size of the bit matrix, and the image below takes whatever
        // width and height the matrix reports.
        BitMatrix bars = new MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, 300, 100);
        BufferedImage image = new BufferedImage(bars.getWidth(), bars.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < bars.getHeight(); y++) {
            for (int x = 0; x < bars.getWidth(); x++) {
                // Set bits become black bars and clear bits become white gaps, so the picture has
                // pure black and white for the camera's luminance.
                image.setRGB(x, y, bars.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        File file = folder.newFile("barcode.png");
        ImageIO.write(image, "png", file);
        return file;
    }

    @Test
    public void aScannedBarcodeFillsTheReportSearch() throws Exception {
        // The picture must be set before the scanner opens the camera, because the camera reads it
        // when the scanner asks for a frame.
        PictureCamera.picture = barcodePicture("1234567890").getPath();
        ReportConditionActivity condition = Robolectric.setupActivity(ReportConditionActivity.class);
        ((EditText) condition.findViewById(R.id.et_name)).setText("张三");
        // With only a name filled in and no barcode, search must stay disabled.
        assertFalse(condition.findViewById(R.id.search).isEnabled());

        condition.findViewById(R.id.iv_barcode).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(condition).getNextStartedActivityForResult();
        // 1001 is the request code under which the result is later handed back.
        assertEquals(1001, scan.requestCode);
        // The scanner is built from the very intent the condition screen started, so it sees the
        // same extras.
        BarCodeActivity scanner = Robolectric.buildActivity(BarCodeActivity.class, scan.intent).setup().get();
        // A frame arrives 100 ms of looper time after it is requested, and decoding follows, so
        // the test idles until the scanner finishes itself.
        await(scanner::isFinishing);
        assertEquals(200, shadowOf(scanner).getResultCode());

        // Hands the scanner's result intent back under result code 200, which must fill the
        // barcode field and enable search.
        shadowOf(condition).receiveResult(scan.intent, 200, shadowOf(scanner).getResultIntent());
        assertEquals("1234567890", ((EditText) condition.findViewById(R.id.et_barcode)).getText().toString());
        assertTrue(condition.findViewById(R.id.search).isEnabled());
    }

    @Test
    public void theFlashButtonTurnsTheLightOnAndOff() {
        BarCodeActivity scanner = Robolectric.setupActivity(BarCodeActivity.class);
        Button flash = scanner.findViewById(R.id.button_flash);
        flash.performClick();
        assertEquals("关闭闪光灯", flash.getText().toString());
        // PictureCamera.last is the shadow of the camera this scanner opened, so its parameters
        // show what the button set.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, PictureCamera.last.flashMode());
        flash.performClick();
        assertEquals("打开闪光灯", flash.getText().toString());
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, PictureCamera.last.flashMode());
        assertFalse(scanner.isFinishing());
    }
}
