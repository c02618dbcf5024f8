/*
 * Text label marker for the panorama overlay, tied to a required GeoPoint. Its setters store text,
 * colours, font size and padding in the inherited text item fields.
 */
package com.baidu.lbsapi.panoramaview;

import com.baidu.pplatform.comapi.basestruct.GeoPoint;
import com.baidu.pplatform.comapi.map.base.OverlayItemType;
import com.baidu.pplatform.comapi.map.base.TextOverlayItem;

public class TextMarker extends TextOverlayItem
{
  private GeoPoint mPoint = null;

  public TextMarker(GeoPoint point)
  {
    if (point == null)
      throw new IllegalArgumentException("point can not be null");
    this.mPoint = point;
    // Bottom-centre anchor, the same as ImageMarker.
    this.mAnchorX = 0.5F;
    this.mAnchorY = 1.0F;
    this.mLocation = point;
    this.mType = OverlayItemType.text;
  }

  public void setBgColor(int color)
  {
    this.mBgColor = color;
  }

  public void setFontColor(int color)
  {
    this.mFontColor = color;
  }

  public void setFontSize(int size)
  {
    // Negative sizes are stored as 0; for example, -4 becomes 0.
    if (size < 0)
      size = 0;
    this.mFontSize = size;
  }

  public void setGeoPoint(GeoPoint point)
  {
    // A null point is ignored; mPoint and mLocation always move together.
    if (point != null)
    {
      this.mPoint = point;
      this.mLocation = this.mPoint;
    }
  }

  public void setPadding(int left, int top, int right, int bottom)
  {
    this.mPaddingLeft = left;
    this.mPaddingTop = top;
    this.mPaddingRight = right;
    this.mPaddingBottom = bottom;
  }

  public void setText(String text)
  {
    this.mText = text;
  }
}
