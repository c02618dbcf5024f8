/*
 * Checks for an app update and reacts to the result. checkUpdateInfo starts a CheckThread that
 * requests the info with the shared UpdataConfig; on failure it posts message -1 to UiHandler,
 * otherwise it calls handleInfo on that background thread. handleInfo hands the raw text to a
 * ParseInfoListener, which is expected to fill status, newVersion, downloadUrl and message, then
 * compares versions and posts a code to UiHandler: 1 for a "latest" toast, 2 for the optional
 * dialog, 3 for the forced one, 6 when no parser is set. Button listeners start UpdataService,
 * store an ignored version in preferences, or post 7 to reach OnExitListener.
 */
package com.pelvofen.updata.manager;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.pelvofen.tools.R;
import com.pelvofen.updata.manager.exception.UpdataHttpException;
import com.pelvofen.updata.manager.service.UpdataService;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;

public final class UpdataManager {
    
    private final String TAG = "UpdataManager";
    
    /**
     * Falls back to 1 when the package lookup fails.
     */
    private int currentVersionCode;
    
    /**
     * Public so the parse listener can set it; handleInfo treats "1" as forced, "0" as optional
     * and any other value as no update.
     */
    public String status;
    
    public String newVersion;
    
    public String downloadUrl;
    
    public String message;
    
    /**
     * Version the user chose to ignore, stored under "app_version"; an update equal to it is
     * skipped unless showDialog is true.
     */
    String savedVersion;
    
    /**
     * Null when the package lookup fails, which sends handleInfo down the no-update path.
     */
    String currentVersionName;
    
    /**
     * Replaced on every getInstance call; used for toasts, dialogs, strings and starting the
     * service.
     */
    Context context;
    
    /**
     * Set only when UiHandler takes a dialog from dialogListener; dismissDialog closes it.
     */
    Dialog dialog;
    
    static UpdataManager instance;
    
    /**
     * Read right after onParseInfo; when true, handleInfo returns without posting any message.
     */
    boolean handled = false;
    
    SharedPreferences preferences;
    
    /**
     * When set, UiHandler shows its dialogs instead of the built-in AlertDialogs.
     */
    OnDialogListener dialogListener;
    
    /**
     * Called on message 7; without it a fixed toast is shown.
     */
    public OnExitListener exitListener;
    
    /**
     * Without it handleInfo only posts message 6.
     */
    public ParseInfoListener parseInfoListener;
    
    UpdataConfig config;
    
    @SuppressLint("HandlerLeak")
    Handler handler = new UiHandler(this);
    
    private UpdataManager(Context context) {
        this.context = context;
        
        preferences = this.context.getSharedPreferences("updata_info", Context.MODE_PRIVATE);
        // Loaded once here and read again in handleInfo, since the ignore listeners may write a
        // newer value later.
        savedVersion = preferences.getString("app_version", null);
        
        try {
            PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(
                    this.context.getPackageName(), 0);
            currentVersionName = packageInfo.versionName;
            currentVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup leaves no version name, so no update can match and handleInfo
            // reports the latest-version path.
            currentVersionName = null;
            currentVersionCode = 1;
            if (UpdataConstants.DEBUG) {
                Log.d(TAG, "get current version exception");
            }
        }
        
        // versionName is copied into the shared config so UpdataHttpClient.request receives it
        // with the rest of the config.
        config = UpdataConfig.getInstance(context.getApplicationContext());
        
        config.versionName = currentVersionName;
    }
    
    /**
     * Creates the single instance on first call; preferences and config keep whatever the first
     * context gave them.
     */
    public static synchronized UpdataManager getInstance(Context context) {
        
        if (instance == null) {
            instance = new UpdataManager(context);
        }
        
        // Each call swaps in the latest context, so later toasts and dialogs use the most recent
        // caller.
        instance.context = context;
        
        return instance;
    }
    
    /**
     * These View listeners are meant for dialogs from dialogListener; each one first dismisses
     * manager.dialog.
     */
    public View.OnClickListener updateClickListener = new UpdateClickListener(this);
    
    public View.OnClickListener downloadClickListener = new DownloadClickListener(this);
    
    public View.OnClickListener ignoreClickListener = new IgnoreClickListener(this);
    
    public View.OnClickListener exitClickListener = new ExitClickListener(this);
    
    /**
     * Hands the fetched update info to the parse listener and, unless the
     * listener marked it as handled, decides which dialog or toast to show.
     */
    void handleInfo(String info, boolean showDialog) {
        if (parseInfoListener == null) {
            handler.sendEmptyMessage(6);
        } else {
            try {
                // Runs on CheckThread, or on the UI thread after a request error; an exception is
                // printed and the check goes on with whatever fields the listener set.
                parseInfoListener.onParseInfo(instance, info);
                
                if (handled) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            // A null info, as on the error path, ends here with nothing posted.
            if (info != null) {
                
                if (currentVersionName != null && newVersion != null
                        && downloadUrl != null && status != null) {
                    
                    if (UpdataConstants.DEBUG) {
                        Log.d(TAG, String.format("appVersionName: %s, "
                                + "currentVersion: %s, " + "downloadUrl:%s",
                                currentVersionName, newVersion, downloadUrl));
                    }
                    
                    savedVersion = preferences.getString("app_version", null);
                    // Example: current "2.0", new "2.1", saved "2.1": an automatic check
                    // (showDialog false) shows nothing, while a manual check still posts 2 or 3.
                    if (currentVersionName.equals(newVersion)) {
                        notifyLatestVersion(showDialog);
                        if (UpdataConstants.DEBUG)
                            Log.d(TAG, "current version is new");
                    } else if (!newVersion.equals(savedVersion) || showDialog) {
                        
                        // Falls back to a fixed string resource when the listener gave no message.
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
                            // Unknown status values count as no update.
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
                    // Missing fields are treated like no update rather than failing.
                    notifyLatestVersion(showDialog);
                }
            }
        }
    }
    
    /**
     * Only a manual check (showDialog true) reports that the app is already current.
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
        // The request runs on a new thread each call, so the caller never blocks on network work.
        new CheckThread(this, showDialog).start();
    }
    
    /**
     * Closes only a dialog from dialogListener; built-in AlertDialogs are local to UiHandler and
     * not stored.
     */
    public final void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    
    /**
     * Turns the message codes into toasts, dialogs or the exit callback on the handler's thread.
     */
    static class UiHandler extends Handler {

        final UpdataManager manager;

        UiHandler(UpdataManager manager) {
            super();

            this.manager = manager;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    // Sent by CheckThread, which always puts the request exception in obj.
                    UpdataHttpException exception = (UpdataHttpException) msg.obj;

                    // Exception codes 1 to 4, 6 and 7 each map to a toast; any other code shows
                    // nothing.
                    switch (exception.code) {
                        case 1:
                            Toast.makeText(manager.context, R.string.network_not_connected, Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            Toast.makeText(manager.context, R.string.http_exception_error, Toast.LENGTH_SHORT).show();
                            break;
                        case 3:
                            Toast.makeText(manager.context, R.string.http_status_code_error, Toast.LENGTH_SHORT).show();
                            break;
                        case 4:
                            Toast.makeText(manager.context, R.string.http_exception_error, Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            break;
                        case 6:
                            Toast.makeText(manager.context, R.string.io_exception_error, Toast.LENGTH_SHORT).show();
                            break;
                        case 7:
                            Toast.makeText(manager.context, R.string.app_run_code_error, Toast.LENGTH_SHORT).show();
                            break;

                    }

                    // Gives the parse listener a null info after the toast; with no listener this
                    // also posts 6.
                    manager.handleInfo(null, true);
                    break;

                default:
                    break;
                case 1:
                    // The string resource formats in the current version name.
                    Toast.makeText(manager.context, manager.context.getString(R.string.app_current_is_new, manager.currentVersionName), Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    if (manager.dialogListener == null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(manager.context);
                        builder.setTitle(manager.context.getString(R.string.app_find_new_title, manager.newVersion));
                        builder.setMessage(manager.message);
                        builder.setPositiveButton(R.string.app_need, new UpdateButtonListener(manager));
                        builder.setNegativeButton(R.string.app_cancel, new IgnoreButtonListener(manager));

                        Dialog dialog = builder.create();
                        // Touching outside does not close it, but the back key can still cancel
                        // it.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    } else {
                        // Stored so dismissDialog and the View listeners can close it.
                        manager.dialog = manager.dialogListener.createUpdateDialog();
                        manager.dialog.show();
                    }
                    break;
                case 3:
                    if (manager.dialogListener == null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(manager.context);
                        builder.setTitle(manager.context.getString(R.string.app_find_new_title, manager.newVersion));
                        builder.setMessage(manager.message);
                        builder.setPositiveButton(R.string.app_ok, new ForceUpdateButtonListener(manager));
                        builder.setNegativeButton(R.string.app_quit, new QuitButtonListener(manager));

                        Dialog dialog = builder.create();
                        // Unlike the optional dialog, the back key cannot close it either, so the
                        // user must pick update or quit.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    } else {
                        manager.dialog = manager.dialogListener.createForceUpdateDialog();
                        manager.dialog.show();
                    }
                    break;
                case 7:

                    if (manager.exitListener != null) {
                        manager.exitListener.onExit();
                    } else {
                        Toast.makeText(manager.context, "没有设置退出接口", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 6:
                    // Last case, so the missing break has no effect.
                    Toast.makeText(manager.context, "没有设置解析接口", Toast.LENGTH_SHORT).show();

            }
        }
    }
    
    /**
     * Positive button of the optional dialog: starts the download with the url and version extras.
     */
    static class UpdateButtonListener implements DialogInterface.OnClickListener {
        final UpdataManager manager;

        UpdateButtonListener(UpdataManager manager) {
            this.manager = manager;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent(manager.context, UpdataService.class);
            intent.putExtra("url", manager.downloadUrl);
            intent.putExtra("version", manager.newVersion);
            manager.context.startService(intent);
        }
    }
    
    static class IgnoreButtonListener implements DialogInterface.OnClickListener {
        final UpdataManager manager;

        IgnoreButtonListener(UpdataManager manager) {
            this.manager = manager;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // commit writes synchronously; the stored version makes later automatic checks skip
            // this same version.
            manager.preferences.edit().putString("app_version", manager.newVersion).commit();
        }
    }
    
    static class ForceUpdateButtonListener implements DialogInterface.OnClickListener {
        final UpdataManager manager;

        ForceUpdateButtonListener(UpdataManager manager) {
            this.manager = manager;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Message 7 is queued, so the exit callback runs on a later loop pass, after the
            // service has been started.
            manager.handler.sendEmptyMessage(7);
            Intent intent = new Intent(manager.context, UpdataService.class);
            intent.putExtra("url", manager.downloadUrl);
            intent.putExtra("version", manager.newVersion);
            manager.context.startService(intent);
        }
    }
    
    static class QuitButtonListener implements DialogInterface.OnClickListener {
        final UpdataManager manager;

        QuitButtonListener(UpdataManager manager) {
            this.manager = manager;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Quitting only asks the exit listener; nothing is stored.
            manager.handler.sendEmptyMessage(7);
        }
    }
    
    @Instrumented
    static class UpdateClickListener implements View.OnClickListener {

        final UpdataManager manager;

        UpdateClickListener(UpdataManager manager) {
            super();

            this.manager = manager;
        }

        @Override
        public void onClick(View view) {
            // Records the click for the crash trail before doing the work.
            CrashTrail.getInstance().onClickEventEnter(view, UpdataManager.class);
            manager.dismissDialog();
            Intent intent = new Intent(manager.context, UpdataService.class);
            intent.putExtra("url", manager.downloadUrl);
            intent.putExtra("version", manager.newVersion);
            manager.context.startService(intent);
        }
    }
    
    /**
     * Download button for a custom dialog; same steps as UpdateClickListener: close, then start the
     * download service.
     */
    @Instrumented
    static class DownloadClickListener implements View.OnClickListener {

        final UpdataManager manager;

        DownloadClickListener(UpdataManager manager) {
            super();

            this.manager = manager;
        }

        @Override
        public void onClick(View view) {
            CrashTrail.getInstance().onClickEventEnter(view, UpdataManager.class);
            manager.dismissDialog();
            Intent intent = new Intent(manager.context, UpdataService.class);
            intent.putExtra("url", manager.downloadUrl);
            intent.putExtra("version", manager.newVersion);
            manager.context.startService(intent);
        }
    }
    
    @Instrumented
    static class IgnoreClickListener implements View.OnClickListener {

        final UpdataManager manager;

        IgnoreClickListener(UpdataManager manager) {
            super();

            this.manager = manager;
        }

        @Override
        public void onClick(View view) {
            CrashTrail.getInstance().onClickEventEnter(view, UpdataManager.class);
            manager.dismissDialog();
            // Same effect as IgnoreButtonListener, after closing the custom dialog.
            manager.preferences.edit().putString("app_version", manager.newVersion).commit();
        }
    }
    
    @Instrumented
    static class ExitClickListener implements View.OnClickListener {

        final UpdataManager manager;

        ExitClickListener(UpdataManager manager) {
            super();
            this.manager = manager;
        }

        @Override
        public void onClick(View view) {
            CrashTrail.getInstance().onClickEventEnter(view, UpdataManager.class);
            manager.dismissDialog();
            // Equivalent to sending an empty message 7, which calls the exit listener.
            Message message = manager.handler.obtainMessage();
            message.what = 7;
            manager.handler.sendMessage(message);
        }
    }
    
    /**
     * Runs one request and routes the outcome: error to the handler, text to handleInfo.
     */
    public static class CheckThread extends Thread {
        final boolean showDialog;
        final UpdataManager manager;

        public CheckThread(UpdataManager manager, boolean showDialog) {
            super();

            this.manager = manager;
            this.showDialog = showDialog;
        }

        @Override
        public void run() {
            // No Runnable was passed to Thread, so this call does nothing.
            super.run();
            UpdataHttpException exception = null;
            String info = null;

            try {
                // The blocking network request runs here, off the UI thread.
                info = UpdataHttpClient.request(manager.config);
            } catch (UpdataHttpException e) {
                e.printStackTrace();
                exception = e;
            }

            if (exception != null) {
                Message message = manager.handler.obtainMessage();
                message.what = -1;
                message.obj = exception;
                manager.handler.sendMessage(message);
            } else {
                // handleInfo runs on this background thread; its UI work is deferred through the
                // handler.
                manager.handleInfo(info, showDialog);
            }
        }
    }
    
    /**
     * Supplies custom dialogs for codes 2 and 3; such dialogs can use the public View listeners
     * for their buttons.
     */
    public interface OnDialogListener {
        Dialog createUpdateDialog();

        Dialog createForceUpdateDialog();
    }
    
    /**
     * Called on the handler's thread when the user quits or accepts a forced update.
     */
    public interface OnExitListener {
        void onExit();
    }
    
    /**
     * Parses info and sets the manager's public fields; setting handled stops the default
     * handling.
     */
    public interface ParseInfoListener {
        void onParseInfo(UpdataManager manager, String info);
    }
}
