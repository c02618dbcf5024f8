/*
 * Service-side half of the IAlixPay Binder interface. A subclass implements the IAlixPay methods,
 * and onTransact decodes each incoming Parcel by transaction code, calls the matching method and
 * writes its result into the reply. asInterface is the client entry point: it returns the local
 * object when the binder is in the same process and otherwise wraps it in IAlixPayStubProxy, whose
 * writes follow the order these reads expect.
 */
package com.alipay.android.app.pay;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IAlixPay$Stub extends Binder implements IAlixPay {

    /**
     * The interface token every request must carry; queryLocalInterface also matches on it.
     */
    static final String DESCRIPTOR = "com.alipay.android.app.pay.IAlixPay";

    /**
     * Transaction codes the proxy sends; both processes must use the same values, or calls
     * dispatch to the wrong method.
     */
    static final int TRANSACTION_pay = 0x00000001;
    static final int TRANSACTION_query = 0x2;
    static final int TRANSACTION_isInstalled = 0x3;
    static final int TRANSACTION_isValid = 0x4;
    static final int TRANSACTION_getVersion = 0x5;
    static final int TRANSACTION_registerCallback = 0x6;
    static final int TRANSACTION_unregisterCallback = 0x7;

    public IAlixPay$Stub()
    {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns null for a null binder; any other binder yields either the local implementation or a
     * new proxy behind the same interface.
     */
    public static IAlixPay asInterface(IBinder iBinder)
    {
        IAlixPay iInterface = null;
        if(iBinder != null) {
            IInterface iInterfaceLocal = iBinder.queryLocalInterface(DESCRIPTOR);
            if ((iInterfaceLocal != null) && ((iInterfaceLocal instanceof IAlixPay))) {
                iInterface = (IAlixPay)iInterfaceLocal;
            } else {
                iInterface = new IAlixPayStubProxy(iBinder);
            }
        }
        return iInterface;
    }

    @Override
	public IBinder asBinder()
    {
        return this;
    }

    @Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
    {
        boolean ret = true;

        // Each case checks the token before reading arguments, then writes an empty exception
        // header ahead of any result, matching the proxy's readException; booleans travel as 1 or
        // 0.
        switch (code) {
        case TRANSACTION_pay:
            data.enforceInterface(DESCRIPTOR);
            String payStr = pay(data.readString());
            reply.writeNoException();
            reply.writeString(payStr);
            break;
        case TRANSACTION_query:
            data.enforceInterface(DESCRIPTOR);
            String queryStr = query(data.readString());
            reply.writeNoException();
            reply.writeString(queryStr);
            break;
        case TRANSACTION_isInstalled:
            data.enforceInterface(DESCRIPTOR);
            boolean installedBl = isInstalled();
            reply.writeNoException();
            reply.writeInt(installedBl ? 1 : 0);
            break;
        case TRANSACTION_isValid:
            data.enforceInterface(DESCRIPTOR);
            boolean validBl = isValid(data.readString());
            reply.writeNoException();
            reply.writeInt(validBl ? 1 : 0);
            break;
        case TRANSACTION_getVersion:
            data.enforceInterface(DESCRIPTOR);
            String verStr = getVersion();
            reply.writeNoException();
            reply.writeString(verStr);
            break;
        case TRANSACTION_registerCallback:
            data.enforceInterface(DESCRIPTOR);
            registerCallback(IAlixPayCallback.Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            break;
        case TRANSACTION_unregisterCallback:
            data.enforceInterface(DESCRIPTOR);
            unregisterCallback(IAlixPayCallback.Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            break;
        // Answers the framework's descriptor query; unknown codes fall through to Binder's default
        // handling.
        case INTERFACE_TRANSACTION:
        	reply.writeString(DESCRIPTOR);
        	break;
        default:
            ret = super.onTransact(code, data, reply, flags);
        }
        return ret;
    }

}
