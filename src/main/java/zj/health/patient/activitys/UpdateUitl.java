/*
 * Runs an app update check through the shared UpdataManager, optionally behind a loading dialog.
 * Both listeners are set before checkUpdateInfo starts the check. The parse listener closes the
 * dialog and, for a reply whose R is 200, copies the version, link, text and update flag onto the
 * manager. The exit listener closes the calling screen and asks the home screen to close too.
 */
package zj.health.patient.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.lanrelor.resource.AppContext;
import com.pelvofen.updata.manager.UpdataManager;

import com.welvilio.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

import zj.health.patient.utils.DialogHelper;

public final class UpdateUitl {
    public static void checkUpdate(final Activity activity, boolean withMessage) {
    	// 自动更新
        UpdataManager manager = UpdataManager.getInstance(activity);
        final Dialog progress = DialogHelper.createLoadingDialog(activity);
        // The dialog is shown only for a user-visible check; HomeActivity's onCreate passes false.
        if (withMessage && !progress.isShowing()) {
            progress.show();
        }

        manager.parseInfoListener = new UpdataManager.ParseInfoListener() {

            @Override
            public final void onParseInfo(UpdataManager manager, String source) {
                // Dismissal is posted to the UI thread and happens before the null checks, so the
                // dialog closes even for a null source.
                activity.runOnUiThread(new Runnable() {

                	public void run() {
                		if (progress != null && progress.isShowing()) {
                        	progress.dismiss();
                        }
                    }
                });

                if (manager == null || source == null)
                    return;

                try {
                    JSONObject paramsObj = JSONObjectInstrumentation.init(
                    		source);
                    int resultCode = paramsObj.optInt("R");
                    // Any other R value, or a parse failure, leaves the manager's fields as they
                    // were.
                    if (resultCode == 200) {
                    	String newVersion = paramsObj.optString("edition");
                    	String downloadUrl = paramsObj.optString("link");
                    	String msg = paramsObj.optString("content");
                    	String status = paramsObj.optString("is_update");
                    	manager.downloadUrl = downloadUrl;
                    	manager.newVersion = newVersion;
                    	manager.message = msg;
                    	manager.status = status;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        manager.exitListener = new UpdataManager.OnExitListener() {

            @Override
            public final void onExit() {
            	activity.finish();

                Class clazz = activity.getClass();
                Class homeClazz = AppContext.getInstance().getHomeActivity();

                // When the caller is not the home class, the home screen is brought forward with
                // exit=true, and its onNewIntent finishes it.
                if (clazz != homeClazz) {
                    Intent intent = new Intent(activity, homeClazz);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("exit", true);
                    activity.startActivity(intent);
                }
            }
        };

        manager.checkUpdateInfo(withMessage);
    }
}
