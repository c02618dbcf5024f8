/*
 * Holds the state the binding code shares: the host Context, the action-to-package target map, and
 * one ServiceConnection reused for every bind. BindRunnable fills the map and ServiceBindTask
 * reads it. Logging stays off unless logEnabled is set.
 */
package org.zenlevan.android.ipp;

import android.content.Context;
import android.content.ServiceConnection;
import android.util.Log;

import java.util.Map;

import org.zenlevan.android.ipp.binder.IppService;

public class IppFacade {

	private static final String TAG = "rome_ipp_"
			+ IppService.class.getSimpleName();

	String bindState = "false";

	public boolean enabled = false;

	/**
	 * host Context
	 */
	public Context context;

	Map targetServices;

	private boolean logEnabled = false;

	ServiceConnection connection = new IppServiceConnection(this);

	public IppFacade(Context context) {
		this.context = context;
	}

	public final void log(String message) {
		if (this.logEnabled)
			Log.d(TAG, message);
	}

	public final String getPackageName() {
		return this.context.getApplicationInfo().packageName;
	}

	/**
	 * Requires targetServices to have been set first, as BindRunnable does.
	 */
	boolean isTargetPackage(String packageName) {
		return this.targetServices.containsValue(packageName);
	}

}
