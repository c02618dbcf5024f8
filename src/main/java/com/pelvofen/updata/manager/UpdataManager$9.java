package com.pelvofen.updata.manager;

import android.os.Message;
import android.view.View;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;

/**
 * Exit button for a custom dialog: closes it, then posts code 7 so the exit listener runs on the
 * handler thread.
 */
@Instrumented
class UpdataManager$9 implements View.OnClickListener {

	final UpdataManager manager;
	
	UpdataManager$9(UpdataManager manager) {
		super();
		this.manager = manager;
	}
	
	@Override
	public void onClick(View view) {
		CrashTrail.getInstance().onClickEventEnter(view, UpdataManager.class);
		manager.dismissDialog();
		Message message = manager.handler.obtainMessage();
		message.what = 7;
		manager.handler.sendMessage(message);
	}
}
