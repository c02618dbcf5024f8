/*
 * Image marker for the panorama overlay. It is pinned to a required GeoPoint and drawn with the
 * bitmap of the Drawable passed to setMarker.
 */
package com.baidu.lbsapi.panoramaview;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.baidu.pplatform.comapi.basestruct.GeoPoint;
import com.baidu.pplatform.comapi.map.base.BitmapOverlayItem;
import com.baidu.pplatform.comapi.map.base.OverlayItemType;

public class ImageMarker extends BitmapOverlayItem
{
  private GeoPoint mPoint = null;
  private Drawable mMarker = null;

  public ImageMarker(GeoPoint point)
  {
    if (point == null)
      throw new IllegalArgumentException("point can not be null");
    this.mPoint = point;
    this.mMarker = null;
    // Anchor at the horizontal centre and bottom edge, so the bottom-centre of the image sits on
    // the point.
    this.mAnchorX = 0.5F;
    this.mAnchorY = 1.0F;
    this.mLocation = point;
    this.mType = OverlayItemType.item;
  }

  public final Drawable getMarker()
  {
    return this.mMarker;
  }

  public GeoPoint getPoint()
  {
    return this.mPoint;
  }

  public void setGeoPoint(GeoPoint point)
  {
    // A null point is ignored and the previous location is kept; mPoint and the inherited
    // mLocation always move together.
    if (point != null)
    {
      this.mPoint = point;
      this.mLocation = this.mPoint;
    }
  }

  public void setMarker(Drawable marker)
  {
    this.mMarker = marker;
    // The drawable must be a BitmapDrawable, since its bitmap is cast out; null clears mMarker but
    // does not call setBitmapBase, so the base item keeps its last bitmap.
    if (this.mMarker != null)
      super.setBitmapBase(((BitmapDrawable)this.mMarker).getBitmap());
  }
}
