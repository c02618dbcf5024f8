/*
 * Retry button of the download retry dialog. It downloads from downloadUrl into the cache temp.apk
 * again, with a fresh progress dialog and DownloadListener, and re-arms the 35000 ms timeout.
 * Click handlers run on the UI thread, so the dialog is shown directly, and the original
 * DownloadThread keeps waiting on the lock.
 */
package com.alipay.android.mini.window.sdk;

import android.content.DialogInterface;

import com.alipay.android.mini.widget.MspProgressDialog;

import download.DownloadRequest;
import download.DownloadTask;

class RedoClickListener implements DialogInterface.OnClickListener {
	
	final RedoDialogTask outer;
	
	RedoClickListener (RedoDialogTask task) {
		outer = task;
	}
	
	@Override
	public void onClick (DialogInterface dialog, int which) {
		MiniPayController controller = outer.outer;
        String path = controller.activity.getCacheDir()
				.getAbsolutePath() + "/temp.apk";
        MspProgressDialog progressDialog = new MspProgressDialog(controller.activity);
        progressDialog.show();
        
        DownloadRequest request = new DownloadRequest();
        request.url = controller.downloadUrl;
        request.path = path;
        request.tempPath = path + ".tmp";
        request.callback = new DownloadListener(controller, progressDialog, path);
        
        new Thread (new DownloadTask(request)).start();
        controller.handler.postDelayed(controller.timeoutTask, 35000);
	}
}
