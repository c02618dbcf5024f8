/*
 * The contract the payment service exposes over Binder. IAlixPay$Stub dispatches incoming calls to
 * an implementation, and IAlixPayStubProxy forwards calls from another process. Every method can
 * throw RemoteException when the remote side fails or dies.
 */
package com.alipay.android.app.pay;

import android.os.IInterface;
import android.os.RemoteException;

public interface IAlixPay extends IInterface {

    public abstract void unregisterCallback(IAlixPayCallback iAlixPayCallback) throws RemoteException;
    
    public abstract String pay(String infoStr) throws RemoteException;
    public abstract String query(String infoStr) throws RemoteException;
    public abstract boolean isInstalled() throws RemoteException;
    public abstract boolean isValid(String infoStr) throws RemoteException;
    public abstract String getVersion() throws RemoteException;
    public abstract void registerCallback(IAlixPayCallback iAlixPayCallback) throws RemoteException;	

}
