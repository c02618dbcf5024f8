/*
 * Looks through the camera ids in order, reusing one CameraInfo for every lookup, and opens the
 * first back-facing one. If no camera faces back, it opens id 0.
 */
package com.dalleren.android.zxingfragmentlib.camera.open;

import android.hardware.Camera;

/**
 * {@link OpenCameraInterface} from Gingerbread on, where a device may have several cameras: opens
 * the first back-facing one, else the first camera; null when the device has none.
 */
final class GingerbreadOpenCameraInterface implements OpenCameraInterface {

    @Override
    public Camera openCamera() {
        int count = Camera.getNumberOfCameras();
        // Returns before the loop, so Camera.open(0) is never tried on a device without cameras.
        if (count == 0) {
            return null;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < count; id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return Camera.open(id);
            }
        }
        return Camera.open(0);
    }
}
