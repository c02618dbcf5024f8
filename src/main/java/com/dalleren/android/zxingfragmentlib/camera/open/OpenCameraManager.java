/*
 * Configures the platform-support base for opening the camera, passing the default opener as the
 * fallback and registering one implementation class name keyed to the Gingerbread API level.
 */
package com.dalleren.android.zxingfragmentlib.camera.open;

import android.os.Build;

import com.dalleren.android.zxingfragmentlib.common.PlatformSupportManager;

/**
 * 开启相机并适配不同版本.
 * *
 * @see OpenCameraInterface
 */
public final class OpenCameraManager extends PlatformSupportManager<OpenCameraInterface> {
    
    public OpenCameraManager() {
        super(OpenCameraInterface.class, new DefaultOpenCameraInterface());
        addImplementationClass(Build.VERSION_CODES.GINGERBREAD,
          "com.dalleren.android.zxingfragmentlib.camera.open.GingerbreadOpenCameraInterface");
    }
    
}
