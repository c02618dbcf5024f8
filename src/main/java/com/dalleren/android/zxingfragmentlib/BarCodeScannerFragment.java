/*
 * onResume opens a camera and asks it for a single preview frame, and onPreviewFrame hands that
 * frame to a background DecodeTask. The task's onPostExecute either gives the result to the
 * callback or asks for one more frame, so at most one frame is decoded at a time. onPause clears
 * the frame request and releases the camera, and a task that finishes after that does nothing
 * because camera is null. The torch choice lives in a field, so it is applied again each time the
 * camera is reopened.
 */
package com.dalleren.android.zxingfragmentlib;

import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.dalleren.android.zxingfragmentlib.camera.open.OpenCameraManager;
import com.dalleren.android.zxingfragmentlib.common.executor.AsyncTaskExecInterface;
import com.dalleren.android.zxingfragmentlib.common.executor.AsyncTaskExecManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * A barcode scanner: shows the camera's preview while the fragment is resumed and reads the codes
 * in its frames, one frame at a time off the main thread, until one decodes; that code goes to the
 * registered callback.
 */
public class BarCodeScannerFragment extends Fragment implements Camera.PreviewCallback {

    private static final String TAG = "BarCodeScannerFragment";

    /**
     * The exec interface is picked for the running platform once, when the fragment is created.
     */
    private final AsyncTaskExecInterface executor = new AsyncTaskExecManager().build();
    private IResultCallback callback;
    private SurfaceView preview;
    private Camera camera;
    /**
     * Kept while no camera is open, so that onResume can apply it.
     */
    private boolean torch;

    /** Registers the callback that hears the code. */
    public void setResultCallback(IResultCallback callback) {
        this.callback = callback;
    }

    /** Turns the camera's light on (torch) or off. */
    public void setTorch(boolean torch) {
        this.torch = torch;
        // With no open camera the choice is only stored; onResume applies it after opening.
        if (camera != null) {
            applyTorch();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is only a drawing surface; the camera is attached to its holder in onResume.
        preview = new SurfaceView(getActivity());
        return preview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens a new camera on every resume, which onPause releases. The result is null when no
        // camera could be opened, and then no scanning starts.
        camera = new OpenCameraManager().build().openCamera();
        if (camera == null) {
            Log.w(TAG, "no camera");
            return;
        }
        // A failure here is only logged; the preview and scanning still go on.
        try {
            camera.setPreviewDisplay(preview.getHolder());
        } catch (IOException e) {
            Log.w(TAG, "no preview display", e);
        }
        // applyTorch reads the open camera's parameters, so it runs only after the null check
        // above.
        applyTorch();
        camera.startPreview();
        // One-shot: the camera delivers a single frame to onPreviewFrame and sends no more until
        // DecodeTask asks again.
        camera.setOneShotPreviewCallback(this);
    }

    @Override
    public void onPause() {
        if (camera != null) {
            // Clearing the callback first stops further frames. camera is set to null after
            // release, so a DecodeTask that finishes later returns early instead of touching the
            // released camera.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        // The raw bytes carry no dimensions, so the preview size is read for each frame and handed
        // to the task.
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        // This runs on the main thread; decoding moves to a background thread so the UI does not
        // wait on it.
        executor.execute(new DecodeTask(size.width, size.height), data);
    }

    /** A camera without a light keeps none. */
    private void applyTorch() {
        Camera.Parameters parameters = camera.getParameters();
        String mode = torch ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        List<String> modes = parameters.getSupportedFlashModes();
        // Parameters are written back only when the mode is listed; otherwise the camera keeps its
        // current flash mode.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    /** Reads a code in one preview frame (YUV, luminance first); a frame without one asks for the next. */
    private final class DecodeTask extends AsyncTask<Object, Void, Result> {

        private final int width;
        private final int height;

        DecodeTask(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        protected Result doInBackground(Object... frame) {
            // The crop is the whole frame (left 0, top 0, full width and height), not mirrored.
            // Only the first width*height bytes, the Y plane, are read as luminance; for a 640x480
            // frame that is 307200 bytes.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource((byte[]) frame[0], width, height,
                    0, 0, width, height, false);
            try {
                // HybridBinarizer turns the luminance into black and white. A new reader for each
                // frame means that no two tasks share reader state.
                return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Result result) {
            // This runs on the main thread after decoding. camera is null once onPause has
            // released it, and then the frame is dropped.
            if (camera == null) {
                return;
            }
            // After a result is delivered no new frame is requested, so scanning stops until the
            // next resume. With no callback set, the result is dropped and scanning continues.
            if (result != null && callback != null) {
                callback.onResult(result);
            } else {
                camera.setOneShotPreviewCallback(BarCodeScannerFragment.this);
            }
        }
    }

    /**
     * Hears the code that {@link BarCodeScannerFragment} read.
     */
    public interface IResultCallback {
        void onResult(Result result);
    }
}
