/*
 * Binder callback handed to the wallet pay service during payViaService. startActivity turns the
 * service's request into an explicit intent for the named component and passes it to
 * startWebActivity. A missing bundle becomes an empty one, and the calling pid is stored under
 * CallingPid unless the bundle already has it. Loading is never reported as hidden, and results
 * are ignored.
 */
package com.alipay.android.mini.window.sdk;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.android.app.IRemoteServiceCallback;

class RemoteCallback extends IRemoteServiceCallback.Stub {
	
	final MiniPayController outer;

	RemoteCallback (MiniPayController controller) {
		outer = controller;
	}
	
	@Override
	public final void startActivity (String packageName, String className, int callingPid, Bundle bundle) {
		Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, className));
        if (bundle == null) {
            bundle = new Bundle();
        }

        if (!bundle.containsKey("CallingPid")) {
            bundle.putInt("CallingPid", callingPid);
        }

        outer.startWebActivity(intent, bundle);
	}
	
	@Override
	public final boolean isLoadingHidden () {
		return false;
	}
	
	@Override
	public final void onResult (boolean result, String msg) {
	}
}
