/*
 * Notified by PanoramaView when a panorama move begins, ends or fails.
 */
package com.baidu.lbsapi.panoramaview;

public abstract interface PanoramaViewListener
{
  public abstract void onLoadPanoramBegin();

  public abstract void onLoadPanoramaEnd();

  public abstract void onLoadPanoramaError();
}
