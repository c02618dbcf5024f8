package com.dalleren.android.zxingfragmentlib.camera.open;

import android.hardware.Camera;

/**
 * {@link Camera}限定版本的api访问抽象.
 * *
 * @see com.dalleren.android.zxingfragmentlib.camera.open.GingerbreadOpenCameraInterface
 * @see com.dalleren.android.zxingfragmentlib.camera.open.DefaultOpenCameraInterface
 * @see com.dalleren.android.zxingfragmentlib.camera.open.OpenCameraManager
 */
public interface OpenCameraInterface {
    /**
     * @see Camera#open()
     *
     * @return 已连接, 未锁定的设备相机或null
     */
    Camera openCamera();
    
}
