/*
 * Base for pay-request windows. Each window starts not ready, not cancelled and with state -1, and
 * subclasses report their type and whether they are active.
 */
package app.window.impl;

import com.alipay.android.app.net.Request;
import com.alipay.android.app.net.e_2;

import pay.PayRequest;

public abstract class AbstractWindow extends PayRequest
{
  public boolean ready;
  public int state;
  public boolean cancelled;

  public AbstractWindow(Request request, e_2 host)
  {
    super(request, host);
    this.ready = false;

    this.state = -1;
    this.cancelled = false;
  }

  public abstract boolean isActive();

  public abstract int getType();
}
