package com.pelvofen.updata.manager;

import android.content.Intent;
import android.view.View;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.pelvofen.updata.manager.service.UpdataService;

/**
 * Download button for a custom dialog; same steps as UpdataManager$6: close, then start the
 * download service.
 */
@Instrumented
class UpdataManager$7 implements View.OnClickListener {
	
	final UpdataManager manager;
	
	UpdataManager$7(UpdataManager manager) {
		super();
		
		this.manager = manager;
	}
	
	@Override
	public void onClick(View view) {
		// Records the click for crash tracking before any other work.
		CrashTrail.getInstance().onClickEventEnter(view, UpdataManager.class);
		manager.dismissDialog();
		Intent intent = new Intent(manager.context, UpdataService.class);
		intent.putExtra("url", manager.downloadUrl);
		intent.putExtra("version", manager.newVersion);
		manager.context.startService(intent);
	}
}
