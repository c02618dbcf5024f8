/*
 * A window of type 0 that always reports itself active. It is built on a fresh request with two
 * null arguments and the Msp frame type.
 */
package app.window.impl;

import com.alipay.android.app.net.Request;
import com.alipay.android.app.net.e_2;

import pay.FrameType;

public class DefaultWindow extends AbstractWindow
{
  protected DefaultWindow()
  {
    super(new Request(null, null, FrameType.Msp), new e_2());
  }

  @Override
  public final int getType()
  {
    return 0;
  }

  @Override
  public final boolean isActive()
  {
    return true;
  }
}
