package com.pelvofen.updata.manager;

import android.os.Message;

import com.pelvofen.updata.manager.exception.UpdataHttpException;

/**
 * Fetches update info off the UI thread; failures go to the handler as code -1, success goes to
 * handleInfo on this thread.
 */
public class UpdataManager$10 extends Thread {
	final boolean showDialog;
	final UpdataManager manager;
	
	public UpdataManager$10(UpdataManager manager, boolean showDialog) {
		super();
		
		this.manager = manager;
		this.showDialog = showDialog;
	}
	
	@Override
	public void run() {
		super.run();
		UpdataHttpException exception = null;
		String info = null;
		
		try {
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
			manager.handleInfo(info, showDialog);
		}
	}
}
