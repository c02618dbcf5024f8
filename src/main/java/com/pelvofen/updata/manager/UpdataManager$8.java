package com.pelvofen.updata.manager;

import android.view.View;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;

/**
 * Ignore button for a custom dialog: closes it and stores newVersion so checks with showDialog
 * false skip it.
 */
@Instrumented
class UpdataManager$8 implements View.OnClickListener {
	
	final UpdataManager manager;
	
	UpdataManager$8(UpdataManager manager) {
		super();
		
		this.manager = manager;
	}
	
	@Override
	public void onClick(View view) {
		CrashTrail.getInstance().onClickEventEnter(view, UpdataManager.class);
		manager.dismissDialog();
		manager.preferences.edit().putString("app_version", manager.newVersion).commit();
	}
}
