/*
 * Defines the single startActivity call a remote side can make on this callback, passing package
 * and class names, a caller pid and an optional Bundle. Stub turns an IBinder into the interface
 * and uses IAlixPayCallbackStubProxy for objects in another process.
 */
package com.alipay.android.app.pay;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback the pay service uses to open one of its screens through the paying app.
 */
public interface IAlixPayCallback extends IInterface {

	public abstract void startActivity(String packageName, String className, int callingPid, Bundle bundle) throws RemoteException;

	/**
	 * The callback's binder helper that the pay service's stub reads callbacks with, and the names its
	 * proxy writes calls under. The app's own callback (ActivityLaunchCallback) is no binder, so no
	 * callback is served from here.
	 */
	public abstract class Stub {

		static final String DESCRIPTOR = "com.alipay.android.app.pay.IAlixPayCallback";

		/**
		 * Both ends must agree on this code; the proxy sends it with every startActivity call.
		 */
		static final int TRANSACTION_startActivity = 0x1;

		/**
		 * Returns null for a null binder, the object itself when it lives in this process, and a proxy
		 * otherwise.
		 */
		public static IAlixPayCallback asInterface(IBinder iBinder) {
			if (iBinder == null)
				return null;
			IInterface local = iBinder.queryLocalInterface(DESCRIPTOR);
			if (local instanceof IAlixPayCallback)
				return (IAlixPayCallback) local;
			return new IAlixPayCallbackStubProxy(iBinder);
		}
	}

}
