/*
 * Bound service that hands each binding a new IppBinder. Its lifecycle callbacks only log, and
 * logging stays off because debug is only ever false.
 */
package org.zenlevan.android.ipp.binder;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class IppService extends Service
{
  private static final String TAG = "rome_ipp_" + IppService.class.getSimpleName();
  private boolean bound = false;
  private boolean debug = false;

  @Override
  public IBinder onBind(Intent intent)
  {
    log("onBind()");
    log("get Binder");
    return new IppBinder(this);
  }

  final void log(String message)
  {
    if (this.debug)
    {
      Log.d(TAG, message);
    }
  }

  @Override
  public void onCreate()
  {
    log("onCreate()");
  }

  @Override
  public void onDestroy()
  {
    log("onDestroy()");
    super.onDestroy();
  }

  @Override
  public void onRebind(Intent intent)
  {
    log("onRebind()");
    super.onRebind(intent);
  }

  @Override
  public void onStart(Intent intent, int startId)
  {
    log("onStart(). start id=" + startId);
  }

  @Override
  public boolean onUnbind(Intent intent)
  {
    log("onUnbind()");
    // Returns the base result, so onRebind is not requested for later binds.
    return super.onUnbind(intent);
  }
}
