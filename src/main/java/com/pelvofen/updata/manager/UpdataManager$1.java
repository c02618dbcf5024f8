package com.pelvofen.updata.manager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.pelvofen.tools.R;
import com.pelvofen.updata.manager.exception.UpdataHttpException;

/**
 * UI work by code: -1 request error, 1 latest-version toast, 2 optional dialog, 3 forced dialog, 6
 * no parse listener, 7 exit.
 */
class UpdataManager$1 extends Handler {
	
	final UpdataManager manager;
	
	UpdataManager$1(UpdataManager manager) {
		super();
		
		this.manager = manager;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case -1:
				// Sent by UpdataManager$10, which always puts the request exception in obj.
				UpdataHttpException exception = (UpdataHttpException) msg.obj;
				
				switch (exception.code) {
					case 1:
						Toast.makeText(manager.context, R.string.network_not_connected, 0).show();
						break;
					case 2:
						Toast.makeText(manager.context, R.string.http_exception_error, 0).show();
						break;
					case 3:
						Toast.makeText(manager.context, R.string.http_status_code_error, 0).show();
						break;
					case 4:
						Toast.makeText(manager.context, R.string.http_exception_error, 0).show();
						break;
                    default:
                        break;
					case 6:
						Toast.makeText(manager.context, R.string.io_exception_error, 0).show();
						break;
					case 7:
						Toast.makeText(manager.context, R.string.app_run_code_error, 0).show();
						break;
					
				}
				
				// Null info lets the parse listener see the failure, or gives code 6 when none is
				// set.
				manager.handleInfo(null, true);
				break;
            
            default:
            	break;
			case 1:
				Toast.makeText(manager.context, manager.context.getString(R.string.app_current_is_new, new Object[] {manager.currentVersionName}), Toast.LENGTH_SHORT).show();
				break;
			case 2:
				if (manager.dialogListener == null) {
					AlertDialog.Builder builder = new AlertDialog.Builder(manager.context);
					builder.setTitle(manager.context.getString(R.string.app_find_new_title, new Object[] {manager.newVersion}));
					builder.setMessage(manager.message);
					builder.setPositiveButton(R.string.app_need, new UpdataManager$2(manager));
					builder.setNegativeButton(R.string.app_cancel, new UpdataManager$3(manager));

					Dialog dialog = builder.create();
					// Back still closes the optional dialog.
					dialog.setCanceledOnTouchOutside(false);
					dialog.show();
				} else {
					// A custom dialog is stored so dismissDialog can close it; the default dialogs
					// are not stored.
					manager.dialog = manager.dialogListener.createUpdateDialog();
					manager.dialog.show();
				}
				break;
			case 3:
				if (manager.dialogListener == null) {
					AlertDialog.Builder builder = new AlertDialog.Builder(manager.context);
					builder.setTitle(manager.context.getString(R.string.app_find_new_title, new Object[] {manager.newVersion}));
					builder.setMessage(manager.message);
					builder.setPositiveButton(R.string.app_ok, new UpdataManager$4(manager));
					builder.setNegativeButton(R.string.app_quit, new UpdataManager$5(manager));
					
					Dialog dialog = builder.create();
					// The forced dialog ignores Back and outside touches, so only a button closes
					// it.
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
				Toast.makeText(manager.context, "没有设置解析接口", 0).show();
				
		}
	}
}
