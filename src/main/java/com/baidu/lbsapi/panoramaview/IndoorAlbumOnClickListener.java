/*
 * Callback for a click on an indoor album item, identified by a string.
 */
package com.baidu.lbsapi.panoramaview;

public abstract interface IndoorAlbumOnClickListener
{
  public abstract void onItemClick(String paramString);
}
