package com.alipay.android.app.pay;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy for a remote IAlixPay. Every call writes the interface token, marshals its
 * arguments, blocks in transact, then rethrows any remote exception before it reads the result.
 */
class IAlixPayStubProxy implements IAlixPay {

    /**
     * Binder of the remote service, returned unchanged by asBinder.
     */
    private IBinder remote;

    IAlixPayStubProxy(IBinder iBinder) {
        remote = iBinder;
    }

    @Override
    public IBinder asBinder()
    {
        return remote;
    }

    @Override
    public final String pay(String infoStr) throws RemoteException {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try {
            // Must equal the stub's DESCRIPTOR, or enforceInterface on the service side rejects
            // the call with a SecurityException.
            localParcel1.writeInterfaceToken("com.alipay.android.app.pay.IAlixPay");
            localParcel1.writeString(infoStr);
            // Flags 0 makes this a two-way call, so the calling thread blocks until the service
            // replies.
            remote.transact(IAlixPay$Stub.TRANSACTION_pay, localParcel1, localParcel2, 0);
            // Must come before reading the result; it rethrows an exception the service wrote in
            // place of a normal reply.
            localParcel2.readException();
            return localParcel2.readString();
        }
        finally
        {
            // Both parcels go back to the pool whether transact succeeded or threw.
            localParcel2.recycle();
            localParcel1.recycle();
        }
    }

	@Override
	public final String query(String infoStr) throws RemoteException {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try {
            localParcel1.writeInterfaceToken("com.alipay.android.app.pay.IAlixPay");
            localParcel1.writeString(infoStr);
            remote.transact(IAlixPay$Stub.TRANSACTION_query, localParcel1, localParcel2, 0);
            localParcel2.readException();
            return localParcel2.readString();
        }
        finally
        {
            localParcel2.recycle();
            localParcel1.recycle();
        }
	}

	@Override
	public final boolean isInstalled() throws RemoteException {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try {
            localParcel1.writeInterfaceToken("com.alipay.android.app.pay.IAlixPay");
            remote.transact(IAlixPay$Stub.TRANSACTION_isInstalled, localParcel1, localParcel2, 0);
            localParcel2.readException();
            // Booleans travel as ints: any nonzero value means true, matching the 1 or 0 the stub
            // writes.
            return localParcel2.readInt()!= 0;
        }
        finally
        {
            localParcel2.recycle();
            localParcel1.recycle();
        }
	}

	@Override
	public final void registerCallback(IAlixPayCallback iAlixPayCallback) throws RemoteException {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try {
            localParcel1.writeInterfaceToken("com.alipay.android.app.pay.IAlixPay");
            // A null callback is sent as a null binder, and the stub turns it back into null
            // through asInterface.
            localParcel1.writeStrongBinder(iAlixPayCallback != null ? iAlixPayCallback.asBinder() : null);
            remote.transact(IAlixPay$Stub.TRANSACTION_registerCallback, localParcel1, localParcel2, 0);
            localParcel2.readException();
        }
        finally
        {
            localParcel2.recycle();
            localParcel1.recycle();
        }
	}

	@Override
	public final boolean isValid(String infoStr) throws RemoteException {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try {
            localParcel1.writeInterfaceToken("com.alipay.android.app.pay.IAlixPay");
            localParcel1.writeString(infoStr);
            remote.transact(IAlixPay$Stub.TRANSACTION_isValid, localParcel1, localParcel2, 0);
            localParcel2.readException();
            return localParcel2.readInt() != 0;
        }
        finally
        {
            localParcel2.recycle();
            localParcel1.recycle();
        }
	}

	@Override
	public final String getVersion() throws RemoteException {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try {
            localParcel1.writeInterfaceToken("com.alipay.android.app.pay.IAlixPay");
            remote.transact(IAlixPay$Stub.TRANSACTION_getVersion, localParcel1, localParcel2, 0);
            localParcel2.readException();
            return localParcel2.readString();
        }
        finally
        {
            localParcel2.recycle();
            localParcel1.recycle();
        }
	}

	@Override
	public final void unregisterCallback(IAlixPayCallback iAlixPayCallback) throws RemoteException {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try {
            localParcel1.writeInterfaceToken("com.alipay.android.app.pay.IAlixPay");
            // Marshalled the same way as in registerCallback.
            localParcel1.writeStrongBinder(iAlixPayCallback != null ? iAlixPayCallback.asBinder() : null);
            remote.transact(IAlixPay$Stub.TRANSACTION_unregisterCallback, localParcel1, localParcel2, 0);
            localParcel2.readException();
        }
        finally
        {
            localParcel2.recycle();
            localParcel1.recycle();
        }
	}

}
