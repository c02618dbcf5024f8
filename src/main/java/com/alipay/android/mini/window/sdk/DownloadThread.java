/*
 * Runs the wallet download-and-install flow for a DownLoad action off the UI thread, then either
 * pays or gives up. It starts the download through the main handler and arms the 35 second retry
 * prompt. It then blocks on the shared lock until an install or retry dialog handler calls notify.
 * walletReady, which InstallDoneTask sets to true, decides the outcome.
 */
package com.alipay.android.mini.window.sdk;

import com.alipay.android.mini.util.ArgUtil;
import com.alipay.android.mini.widget.MspProgressDialog;

import common.Logger;
import download.DownloadRequest;
import download.DownloadTask;

class DownloadThread extends Thread {
	
	final MiniPayController owner;
	final event.ElementValues action;
	final flow.PayContext session;
	
	DownloadThread (MiniPayController controller, event.ElementValues action, flow.PayContext session) {
		this.owner = controller;
		this.action = action;
		this.session = session;
	}
	
    @Override
    public void run() {
    	String params[] = ArgUtil.parseArgs(action.args);
        owner.downloadUrl = params[0];
        final String path = owner.activity.getCacheDir().getAbsolutePath() + "/temp.apk";
        // A dialog is built and shown on the UI thread; this thread has no looper.
        owner.handler.post(new Runnable() {
            @Override
            public void run() {
                MspProgressDialog progressDialog = new MspProgressDialog(owner.activity);
                progressDialog.show();

                DownloadRequest request = new DownloadRequest();
                request.url = owner.downloadUrl;
                request.path = path;
                request.tempPath = path + ".tmp";
                request.callback = new DownloadListener(owner, progressDialog, path);

                new Thread (new DownloadTask(request)).start();
            }
        });
        // Unless a download callback cancels it first, RedoDialogTask runs after 35000 ms and
        // offers a retry.
        owner.handler.postDelayed(owner.timeoutTask, 35000);
        synchronized (owner.lock) {
			try {
				owner.lock.wait();
			} catch (InterruptedException e) {
				Logger.log(e);
			}
        } 
        // payViaService also blocks on the lock, so it is called here on this background thread.
        if (owner.walletReady) {
        	owner.payViaService(session);
        } else {
        	session.getState().result = MiniPayController.loadPayResult();
        	session.getState().exit();
        }
    }
}
