package com.pelvofen.updata.manager;

import android.content.Intent;
import android.view.View;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.pelvofen.updata.manager.service.UpdataService;

/**
 * Update button for a custom dialog; closes it before starting the download service with URL and
 * version.
 */
@Instrumented
class UpdataManager$6 implements View.OnClickListener {
	
	final UpdataManager manager;
	
	UpdataManager$6(UpdataManager manager) {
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
