package com.baidu.lbsapi.panoramaview;

import com.baidu.pplatform.comapi.basestruct.GeoPoint;
import com.baidu.pplatform.comapi.map.base.OverlayItemType;
import com.baidu.pplatform.comapi.map.base.TextOverlayItem;

public class TextMarker extends TextOverlayItem
{
  private GeoPoint mPoint = null;

  public TextMarker(GeoPoint paramGeoPoint)
  {
    if (paramGeoPoint == null)
      throw new IllegalArgumentException("point can not be null");
    this.mPoint = paramGeoPoint;
    // The anchor is the same as ImageMarker's, and mLocation starts out as the given point.
    this.mAnchorX = 0.5F;
    this.mAnchorY = 1.0F;
    this.mLocation = paramGeoPoint;
    this.mType = OverlayItemType.text;
  }

  public void setBgColor(int paramInt)
  {
    this.mBgColor = paramInt;
  }

  public void setFontColor(int paramInt)
  {
    this.mFontColor = paramInt;
  }

  public void setFontSize(int paramInt)
  {
    // Negative sizes become 0. There is no upper bound.
    if (paramInt < 0)
      paramInt = 0;
    this.mFontSize = paramInt;
  }

  public void setGeoPoint(GeoPoint paramGeoPoint)
  {
    // A null point is ignored, so mPoint and mLocation always stay equal and non-null.
    if (paramGeoPoint != null)
    {
      this.mPoint = paramGeoPoint;
      this.mLocation = this.mPoint;
    }
  }

  public void setPadding(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    this.mPaddingLeft = paramInt1;
    this.mPaddingTop = paramInt2;
    this.mPaddingRight = paramInt3;
    this.mPaddingBottom = paramInt4;
  }

  public void setText(String paramString)
  {
    this.mText = paramString;
  }
}
