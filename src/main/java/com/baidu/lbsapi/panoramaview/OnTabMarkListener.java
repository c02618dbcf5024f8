/*
 * Callback for a tapped marker; PanoramaView passes it the clicked item's index.
 */
package com.baidu.lbsapi.panoramaview;

public abstract interface OnTabMarkListener
{
  public abstract void onTab(int index);
}
