/*
 * Turns each startActivity call into one synchronous binder transaction on the wrapped IBinder,
 * writing the descriptor and the arguments in a fixed order that the receiving side must read back
 * the same way.
 */
package com.alipay.android.app.pay;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service-side proxy for a callback that lives in another process.
 */
class IAlixPayCallbackStubProxy implements IAlixPayCallback {

	private IBinder remote;

	IAlixPayCallbackStubProxy(IBinder iBinder) {
		remote = iBinder;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public final void startActivity(String packageName, String className, int callingPid, Bundle bundle) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(IAlixPayCallback.Stub.DESCRIPTOR);
			data.writeString(packageName);
			data.writeString(className);
			data.writeInt(callingPid);
			// A flag first, so that a null bundle arrives as null.
			if (bundle != null) {
				data.writeInt(1);
				bundle.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}
			remote.transact(IAlixPayCallback.Stub.TRANSACTION_startActivity, data, reply, 0);
			// A failure the remote side wrote into the reply is rethrown here.
			reply.readException();
		} finally {
			// Recycled in finally, so both parcels go back even when transact throws.
			reply.recycle();
			data.recycle();
		}
	}

}
