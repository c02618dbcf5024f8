/*
 * Answers a broadcast by reading the sender's packageName extra. Unless the sender is the host
 * itself, it starts a thread that binds to that sender's service. Any error, such as missing
 * extras, is caught and printed.
 */
package org.zenlevan.android.ipp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PingReceiver extends BroadcastReceiver
{
  final IppFacade facade;

  public PingReceiver(IppFacade facade)
  {
    this.facade = facade;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    try
    {
        String sender = intent.getExtras().getString("packageName");
        facade.log("onReceive BroadCast！ From " + sender);
        if (!sender.equals(facade.getPackageName()))
        {
          facade.log("Answer the request from " + sender + "! To bind its service!");
          new Thread(new ServiceBindTask(facade, sender)).start();
        }
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
  }
}
