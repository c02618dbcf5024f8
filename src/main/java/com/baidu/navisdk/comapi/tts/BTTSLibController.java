/*
 * Singleton that holds a tts folder path under the app's internal files directory and checks
 * whether the engine library loads for the current version code.
 */
package com.baidu.navisdk.comapi.tts;

import android.content.Context;
import android.os.Handler;

import com.baidu.navisdk.VersionInfo;

import java.io.File;

public class BTTSLibController {

    private static BTTSLibController instance = null;
    private String ttsDirectory;

    public static BTTSLibController getInstance(Context context) {
        if (instance == null) {
            instance = new BTTSLibController(context);
        }
        return instance;
    }

    private BTTSLibController(Context c) {
        // The path ends with a separator, for example <filesDir>/tts/, so file names can be
        // appended directly.
        ttsDirectory = c.getFilesDir() + File.separator + "tts" + File.separator;
    }

    /**
     * 检查引擎so能否正常加载
     */
    public boolean isLibReady() {
        try {
            loadLibrary(VersionInfo.getVersionCode());
        } catch (Exception e) {
            e.printStackTrace();
            // Any Exception from loading is reported as false rather than passed on to the caller.
            return false;
        }
        return true;
    }

    public void loadLibrary(int versionCode) {

    }

    public void startDownload(Handler mHandler) {

    }

}
