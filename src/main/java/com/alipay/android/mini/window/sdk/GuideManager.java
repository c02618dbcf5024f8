package com.alipay.android.mini.window.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import java.util.HashSet;
import java.util.Set;

import core.AppContext;
import core.NetworkUtils;

/**
 * guide manager
 *
 */
public class GuideManager {

    private static GuideManager     instance;
    private static Set             guideKeys = new HashSet();
    Context                  context;
    SharedPreferences prefs;

    View      guideView;
    EditText  editText;
    boolean guideShown = false;

    private final String versionKey      = "version";

    /**
     * When the stored version differs from the current one (or none is stored yet), the current
     * version is stored and the info, switch and desc flags are reset.
     */
    private GuideManager() {
        super();
        context = AppContext.getInstance().context;
        prefs = context.getSharedPreferences("msp_guides", Context.MODE_PRIVATE);
        final String mspVersion = NetworkUtils.getInstance(context).version;
        final String curVersion = prefs.getString(versionKey, "");
        if (!TextUtils.equals(curVersion, mspVersion)) {
            prefs.edit().putString(versionKey, mspVersion).commit();
            prefs.edit().putBoolean("info", false).putBoolean("switch", false)
                .putBoolean("desc", false).commit();
        }
    }

    /**
     * Creation is not synchronized, so the first call should come from a single thread.
     */
    public static GuideManager getInstance() {
        if (instance == null) {
            instance = new GuideManager();
        }
        return instance;
    }

}
