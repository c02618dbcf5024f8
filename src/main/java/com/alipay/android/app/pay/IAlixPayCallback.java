package com.alipay.android.app.pay;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback the pay service uses to open one of its screens through the paying app.
 */
public interface IAlixPayCallback extends IInterface {

	public abstract void startActivity(String packageName, String className, int callingPid, Bundle bundle) throws RemoteException;

}
