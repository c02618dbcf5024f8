/*
 * Background task that logs a start and calls SecurityClientMobile.a(b_2.d), but only when
 * SdkSettings has a config. isFinished returns false, so TaskManager.removeTask keeps this
 * instance registered.
 */
package app.monitor;

import android.content.Context;

import com.alipay.android.app.pay.b_2;
import com.alipay.mobilesecuritysdk.face.SecurityClientMobile;

import settings.SdkSettings;
import logging.Logger;

final class LbsTask extends BackgroundTask
{
  protected LbsTask(Context context)
  {
    super(context);
  }

  protected final void cancel()
  {
    SecurityClientMobile.a();
  }

  protected final void execute()
  {
    if (SdkSettings.getConfig() != null)
    {
    	Logger.logLbsStart();
      SecurityClientMobile.a(b_2.d);
    }
  }

  protected final boolean isFinished()
  {
    return false;
  }
}
