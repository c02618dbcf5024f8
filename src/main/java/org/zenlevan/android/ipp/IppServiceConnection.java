/*
 * Receives bind and unbind callbacks for the ping services and hands a line with the component
 * name to the facade's log; it keeps no reference to the binder.
 */
package org.zenlevan.android.ipp;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The connection IppFacade binds the other apps' ping services with. The code names no call on a
 * bound service, so it only logs.
 */
class IppServiceConnection implements ServiceConnection
{
  final IppFacade facade;

  IppServiceConnection(IppFacade facade)
  {
    this.facade = facade;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service)
  {
    facade.log("onServiceConnected:" + name);
  }

  @Override
  public void onServiceDisconnected(ComponentName name)
  {
    facade.log("onServiceDisconnected:" + name);
  }
}
