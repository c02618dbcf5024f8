/*
 * Client-side proxy for IAlixPay when the service runs in another process. Each method obtains two
 * Parcels, writes the interface token and its arguments, sends a transaction with the matching
 * code, rethrows any exception the service reported, then reads the result. The write order must
 * mirror the reads in IAlixPay$Stub.onTransact, and the finally blocks return both Parcels to the
 * pool whether the call succeeds or throws.
 */
package com.alipay.android.app.pay;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IAlixPayStubProxy implements IAlixPay {

    /**
     * The remote service's binder, the target of every transact; asBinder returns it unchanged.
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
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // Any token but the stub's DESCRIPTOR makes enforceInterface on the service side reject
            // the call with a SecurityException.
            data.writeInterfaceToken(IAlixPay$Stub.DESCRIPTOR);
            data.writeString(infoStr);
            // Flag 0 makes the call synchronous: transact blocks until the service has filled the
            // reply, so it can be read right away.
            remote.transact(IAlixPay$Stub.TRANSACTION_pay, data, reply, 0);
            // readException throws whatever exception the service wrote, before the result is
            // read. On success the stub writes an empty header, and reading continues past it.
            reply.readException();
            return reply.readString();
        }
        finally
        {
            // Recycling returns the Parcels to the pool, so neither may be used afterwards.
            reply.recycle();
            data.recycle();
        }
    }

	@Override
	public final String query(String infoStr) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(IAlixPay$Stub.DESCRIPTOR);
            data.writeString(infoStr);
            remote.transact(IAlixPay$Stub.TRANSACTION_query, data, reply, 0);
            reply.readException();
            return reply.readString();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
	}

	@Override
	public final boolean isInstalled() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(IAlixPay$Stub.DESCRIPTOR);
            remote.transact(IAlixPay$Stub.TRANSACTION_isInstalled, data, reply, 0);
            reply.readException();
            // The stub writes booleans as 1 or 0, and any nonzero value reads as true.
            return reply.readInt()!= 0;
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
	}

	@Override
	public final void registerCallback(IAlixPayCallback iAlixPayCallback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(IAlixPay$Stub.DESCRIPTOR);
            // A null callback is sent as a null binder rather than dereferenced. Otherwise the
            // callback's own binder is sent so the service can call back into this process.
            data.writeStrongBinder(iAlixPayCallback != null ? iAlixPayCallback.asBinder() : null);
            remote.transact(IAlixPay$Stub.TRANSACTION_registerCallback, data, reply, 0);
            reply.readException();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
	}

	@Override
	public final boolean isValid(String infoStr) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(IAlixPay$Stub.DESCRIPTOR);
            data.writeString(infoStr);
            remote.transact(IAlixPay$Stub.TRANSACTION_isValid, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
	}

	@Override
	public final String getVersion() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(IAlixPay$Stub.DESCRIPTOR);
            remote.transact(IAlixPay$Stub.TRANSACTION_getVersion, data, reply, 0);
            reply.readException();
            return reply.readString();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
	}

	@Override
	public final void unregisterCallback(IAlixPayCallback iAlixPayCallback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(IAlixPay$Stub.DESCRIPTOR);
            // Sends the same binder that registerCallback sent, so the service receives the binder
            // it was given at registration.
            data.writeStrongBinder(iAlixPayCallback != null ? iAlixPayCallback.asBinder() : null);
            remote.transact(IAlixPay$Stub.TRANSACTION_unregisterCallback, data, reply, 0);
            reply.readException();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
	}

}
