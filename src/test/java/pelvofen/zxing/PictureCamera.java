/*
 * A Robolectric shadow of android.hardware.Camera. Its static fields picture and last are shared
 * with the tests. Each shadow makes itself last when it is constructed. setOneShotPreviewCallback
 * records the callback and posts one delayed delivery on the main looper. The delivery fires only
 * if that same callback is still registered and the camera is previewing and not released. frame
 * turns the picture file into an NV21 buffer whose luminance carries the image.
 */
package pelvofen.zxing;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

/**
 * Stand-in for the device's camera on the host: one back camera with a light, held in front of a
 * picture file, the one {@link #picture} names (a test sets it) or else the system property
 * camera.picture. A frame asked for with setOneShotPreviewCallback comes a moment later, as a
 * camera gives it: NV21 at the preview size, the picture scaled to fit on white.
 */
@Implements(Camera.class)
public class PictureCamera extends ShadowCamera {

    /**
     * When this is null, the system property camera.picture is used instead. When both are null,
     * no frame is ever delivered.
     */
    public static String picture;

    /** The camera opened last. */
    static PictureCamera last;

    @RealObject
    private Camera camera;

    private Camera.PreviewCallback oneShot;

    public PictureCamera() {
        // Robolectric creates one shadow per Camera, so the latest one opened replaces last.
        last = this;
    }

    @Implementation
    protected static int getNumberOfCameras() {
        // The single camera at index 0 is reported as facing back.
        return 1;
    }

    @Implementation
    protected static void getCameraInfo(int cameraId, Camera.CameraInfo info) {
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    @Implementation
    @Override
    protected Camera.Parameters getParameters() {
        Camera.Parameters parameters = super.getParameters();
        // Listing torch among the supported flash modes lets code that checks the supported modes
        // switch the light on.
        parameters.set("flash-mode-values", "off,torch");
        return parameters;
    }

    @Implementation
    @Override
    protected void setOneShotPreviewCallback(final Camera.PreviewCallback callback) {
        // The callback is stored even when it is null or there is no picture. This lets a later
        // call replace or cancel a pending delivery, because the posted runnable compares oneShot
        // with its own callback.
        oneShot = callback;
        final String file = picture != null ? picture : System.getProperty("camera.picture");
        if (callback == null || file == null) {
            return;
        }
        // The 100 ms delay counts in looper time, so the frame arrives only when a test idles the
        // main looper past it, as MainLooper does in 200 ms steps.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (oneShot == callback && isPreviewing() && !isReleased()) {
                // oneShot is cleared before the callback runs, so each request yields at most one
                // frame.
                oneShot = null;
                callback.onPreviewFrame(frame(file), camera);
            }
        }, 100);
    }

    String flashMode() {
        return getParameters().getFlashMode();
    }

    private byte[] frame(String file) {
        // getParameters returns the superclass's parameters, so the preview size is whatever was
        // last set on the camera.
        Camera.Size size = getParameters().getPreviewSize();
        BufferedImage image;
        try {
            image = ImageIO.read(new File(file));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
        // The scale fits the whole picture inside the preview while keeping its aspect ratio. For
        // example, a 300x100 picture in a 640x480 preview gives min(2.133, 4.8) = 2.133, so the
        // picture becomes 640 by 213 at left 0 and top 133.
        double scale = Math.min((double) size.width / image.getWidth(), (double) size.height / image.getHeight());
        int width = (int) (image.getWidth() * scale);
        int height = (int) (image.getHeight() * scale);
        int left = (size.width - width) / 2;
        int top = (size.height - height) / 2;
        // NV21 holds a full-size Y plane of width*height bytes, followed by interleaved V and U
        // samples at a quarter resolution each, which adds width*height/2 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // A Y value of 255 is white, and chroma of 128 is neutral, so every pixel not painted
        // below reads as plain white.
        Arrays.fill(frame, (byte) 255);
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Each target pixel is mapped back into the source by dividing by the scale, which
                // is nearest-neighbour sampling.
                int rgb = image.getRGB((int) (x / scale), (int) (y / scale));
                // BT.601 luma weights in thousandths. Pure white gives (299 + 587 + 114) * 255 /
                // 1000 = 255, and black gives 0.
                int luminance = (299 * (rgb >> 16 & 0xff) + 587 * (rgb >> 8 & 0xff) + 114 * (rgb & 0xff)) / 1000;
                frame[(top + y) * size.width + left + x] = (byte) luminance;
            }
        }
        return frame;
    }
}
