package com.alipay.android.app.pay;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback-side base; onTransact hands incoming startActivity calls to the subclass.
 */
public abstract class IAlixPayCallback$Stub extends Binder implements IAlixPayCallback {

	static final String DESCRIPTOR = "com.alipay.android.app.pay.IAlixPayCallback";

	static final int TRANSACTION_startActivity = 0x1;

	public IAlixPayCallback$Stub() {
		attachInterface(this, DESCRIPTOR);
	}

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

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {
		case TRANSACTION_startActivity:
			data.enforceInterface(DESCRIPTOR);
			String packageName = data.readString();
			String className = data.readString();
			int callingPid = data.readInt();
			Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
			startActivity(packageName, className, callingPid, bundle);
			reply.writeNoException();
			return true;
		case INTERFACE_TRANSACTION:
			reply.writeString(DESCRIPTOR);
			return true;
		default:
			return super.onTransact(code, data, reply, flags);
		}
	}

}
