/*
 * Declares the single invoke call and a Binder base that unpacks it on the service side.
 */
package org.zenlevan.android.ipp.binder.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The ping service's binder interface: one call, invoke, that takes the caller's JSON.
 */
public interface IppInterface extends IInterface {

  void invoke(String json) throws RemoteException;

  /**
   * Service-side base; onTransact hands incoming invoke calls to the subclass.
   */
  public abstract static class Stub extends Binder implements IppInterface {

    static final String DESCRIPTOR = "org.zenlevan.android.ipp.binder.aidl.IppInterface";
    static final int TRANSACTION_invoke = 0x1;

    public Stub() {
      // Registers this object under DESCRIPTOR, so a same-process lookup of that descriptor
      // returns it directly.
      attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch (code) {
        case TRANSACTION_invoke:
          // Throws if the caller's interface token is not DESCRIPTOR; the string argument is then
          // read and invoke runs, after which writeNoException tells the caller the call
          // succeeded.
          data.enforceInterface(DESCRIPTOR);
          invoke(data.readString());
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
}
