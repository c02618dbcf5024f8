/*
 * Marker layer for a PanoramaView that hands adding, listing, fetching, updating, removing and
 * counting of items to the Overlay base class. PanoramaView's overlay-add listener checks for its
 * type 27 to initialise the engine layer and re-add every item.
 */
package com.baidu.lbsapi.panoramaview;

import com.baidu.pplatform.comapi.map.base.Overlay;
import com.baidu.pplatform.comapi.map.base.OverlayItem;

import java.util.List;

public class PanoramaOverlay extends Overlay
{
  private static final String LTAG = PanoramaOverlay.class.getSimpleName();

  public PanoramaOverlay(PanoramaView view)
  {
    super(view);
    // Must match the type 27 check in PanoramaView's onOverlayAdd, or that listener skips layer
    // setup.
    this.mType = 27;
    this.mLayerTag = "overlay";
  }

  public void addMarker(OverlayItem marker)
  {
    if (marker != null)
      super.addOneItem(marker);
  }

  public List getAllMarker()
  {
    return super.getAllItemBase();
  }

  int getLayerid()
  {
    return this.mLayerID;
  }

  public final OverlayItem getMarker(int index)
  {
    return super.getOneItem(index);
  }

  protected boolean onTap(int index)
  {
    // Returning false leaves tap handling to PanoramaView's onClickedItem, which calls the
    // marker's own listener.
    return false;
  }

  public boolean removeAll()
  {
    super.clearBase();
    return true;
  }

  public boolean removeMarker(OverlayItem marker)
  {
    return super.removeOneItem(marker);
  }

  public int size()
  {
    return super.getSize();
  }

  public boolean updateMarker(OverlayItem marker)
  {
    return super.updateOneItem(marker);
  }
}
