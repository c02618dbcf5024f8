package com.pelvofen.updata.manager;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.pelvofen.tools.R;

/**
 * Singleton that compares the installed versionName with the version a parse listener fills in,
 * and shows update prompts through its handler.
 */
public final class UpdataManager {
    
    private final String TAG = "UpdataManager";
    
    private int currentVersionCode;
    
    public String status;
    
    public String newVersion;
    
    public String downloadUrl;
    
    public String message;
    
    String savedVersion;
    
    String currentVersionName;
    
    Context context;
    
    Dialog dialog;
    
    static UpdataManager instance;
    
    /**
     * When the parse listener sets this to true, handleInfo returns right after the listener and
     * shows nothing.
     */
    boolean handled = false;
    
    SharedPreferences preferences;
    
    UpdataManager$OnDialogListener dialogListener;
    
    public UpdataManager$OnExitListener exitListener;
    
    public UpdataManager$ParseInfoListener parseInfoListener;
    
    UpdataConfig config;
    
    /**
     * Bound to the thread that first builds the manager; the request thread sends codes here
     * instead of touching views.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new UpdataManager$1(this);
    
    private UpdataManager(Context context) {
        this.context = context;
        
        // "app_version" holds the version the user chose to ignore.
        preferences = this.context.getSharedPreferences("updata_info", Context.MODE_PRIVATE);
        savedVersion = preferences.getString("app_version", null);
        
        try {
            PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(
                    this.context.getPackageName(), 0);
            currentVersionName = packageInfo.versionName;
            currentVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // With no versionName, handleInfo treats every response as having no update.
            currentVersionName = null;
            currentVersionCode = 1;
            if (UpdataConstants.DEBUG) {
                Log.d(TAG, "get current version exception");
            }
        }
        
        config = UpdataConfig.getInstance(context.getApplicationContext());
        
        config.versionName = currentVersionName;
    }
    
    /**
     * The context is replaced on every call, so dialogs and toasts use the latest caller's context
     * while other state persists.
     */
    public static synchronized UpdataManager getInstance(Context context) {
        
        if (instance == null) {
            instance = new UpdataManager(context);
        }
        
        instance.context = context;
        
        return instance;
    }
    
    public View.OnClickListener updateClickListener = new UpdataManager$6(this);
    
    public View.OnClickListener downloadClickListener = new UpdataManager$7(this);
    
    public View.OnClickListener ignoreClickListener = new UpdataManager$8(this);
    
    public View.OnClickListener exitClickListener = new UpdataManager$9(this);
    
    /**
     * Hands the fetched update info to the parse listener and, unless the
     * listener marked it as handled, decides which dialog or toast to show.
     */
    void handleInfo(String info, boolean showDialog) {
        // Code 6 shows a toast that no parse listener is set.
        if (parseInfoListener == null) {
            handler.sendEmptyMessage(6);
        } else {
            try {
                // The listener is expected to fill status, newVersion, downloadUrl and optionally
                // message, or set handled.
                parseInfoListener.onParseInfo(instance, info);
                
                if (handled) {
                    return;
                }
            } catch (Exception e) {
                // A throwing listener does not stop the check; whatever fields it set are still
                // used.
                e.printStackTrace();
            }
            
            // Null info (a failed request) shows nothing further.
            if (info != null) {
                
                if (currentVersionName != null && newVersion != null
                        && downloadUrl != null && status != null) {
                    
                    if (UpdataConstants.DEBUG) {
                        Log.d(TAG, String.format("appVersionName: %s, "
                                + "currentVersion: %s, " + "downloadUrl:%s",
                                currentVersionName, newVersion, downloadUrl));
                    }
                    
                    // Exact string match; any difference counts as an update, even an older
                    // version. Otherwise it prompts unless newVersion is the ignored one, but a
                    // manual check (showDialog true) prompts anyway.
                    savedVersion = preferences.getString("app_version", null);
                    if (currentVersionName.equals(newVersion)) {
                        notifyLatestVersion(showDialog);
                        if (UpdataConstants.DEBUG)
                            Log.d(TAG, "current version is new");
                    } else if (!newVersion.equals(savedVersion) || showDialog) {
                        
                        if (message == null) {
                            message = context.getString(R.string.app_message);
                        }
                        
                        if (UpdataConstants.DEBUG) {
                            Log.d(TAG, "current status: " + status);
                            Log.d(TAG, "current message: " + message);
                        }
                        
                        // "1" shows the dialog with a quit option, "0" the optional one
                        if ("1".equals(status)) {
                            handler.sendEmptyMessage(3);
                        } else if ("0".equals(status)) {
                            handler.sendEmptyMessage(2);
                        } else {
                            // An unknown status counts as no update.
                            notifyLatestVersion(showDialog);
                        }
                    }
                } else {
                    if (UpdataConstants.DEBUG) {
                        Log.e(TAG, String.format("null point exception, "
                                + "appVersionName: %s, "
                                + "currentVersion: %s, downloadUrl:%s",
                                currentVersionName, newVersion, downloadUrl));
                    }
                    notifyLatestVersion(showDialog);
                }
            }
        }
    }
    
    /**
     * Only manual checks report the latest version; background checks stay silent.
     */
    private void notifyLatestVersion(boolean showDialog) {
        if (showDialog) {
            handler.sendEmptyMessage(1);
        }
    }
    
    /**
     * Fetches the update info off the UI thread; showDialog reports the outcome even when there is
     * no update (a manual check).
     */
    public final void checkUpdateInfo(boolean showDialog) {
        new UpdataManager$10(this, showDialog).start();
    }
    
    public final void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
