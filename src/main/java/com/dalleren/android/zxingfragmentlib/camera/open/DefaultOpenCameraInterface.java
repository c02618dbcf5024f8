/*
 * Fallback camera opener: openCamera just calls Camera.open() without an index, returning the
 * platform's default camera or null.
 */
package com.dalleren.android.zxingfragmentlib.camera.open;

import android.hardware.Camera;

/**
 * {@link com.dalleren.android.zxingfragmentlib.camera.open.OpenCameraInterface}的默认实现.
 */
final class DefaultOpenCameraInterface implements OpenCameraInterface {
    @Override
    public Camera openCamera() {
        return Camera.open();
    }
    
}
