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
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		try {
			localParcel1.writeInterfaceToken(IAlixPayCallback.Stub.DESCRIPTOR);
			localParcel1.writeString(packageName);
			localParcel1.writeString(className);
			localParcel1.writeInt(callingPid);
			// A flag first, so that a null bundle arrives as null.
			if (bundle != null) {
				localParcel1.writeInt(1);
				bundle.writeToParcel(localParcel1, 0);
			} else {
				localParcel1.writeInt(0);
			}
			remote.transact(IAlixPayCallback.Stub.TRANSACTION_startActivity, localParcel1, localParcel2, 0);
			localParcel2.readException();
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

}
