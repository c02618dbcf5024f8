/*
 * Handler on the given Looper that treats each message's obj as a LogReport and commits it. Any
 * exception, including a failed cast, is printed and dropped.
 */
package app.monitor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final  class MessageHandler extends Handler
{
  public MessageHandler(Looper looper)
  {
    super(looper);
  }

  public final void handleMessage(Message message)
  {
    try
    {
      ((LogReport)message.obj).commit();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
