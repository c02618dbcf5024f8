package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.lbsapi.model.PanoramaLink;
import com.baidu.pplatform.comapi.map.base.BaseGLMapView;
import com.baidu.pplatform.comapi.map.base.BaseLayer;
import com.baidu.pplatform.comapi.map.base.MapEventListener;
import com.baidu.pplatform.comapi.map.base.MapMode;
import com.baidu.pplatform.comapi.map.base.MapStatus;
import com.baidu.pplatform.comapi.map.base.Overlay;
import com.baidu.pplatform.comapi.map.base.OverlayItem;
import com.baidu.pplatform.comapi.map.base.OverlayListener;
import com.baidu.pplatform.comapi.map.base.PoiInfo;
import com.baidu.pplatform.comjni.engine.MessageProxy;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PanoramaView extends BaseGLMapView
{
  Handler mHandler;
  private Handler mInternalHandler;
  private boolean isNavigateGesture = true;
  private int mLayerAddr;
  PanoramaViewListener mListener;
  private String mCurPId;
  PanoramaOverlay mOverlay;
  /**
   * Set by setPanorama and cleared only when the internal handler receives message 1 or 5. Until
   * then, further setPanorama calls are dropped.
   */
  boolean mRequesting;

  public PanoramaView(Context paramContext)
  {
    this(paramContext, null);
  }

  public PanoramaView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initLayers(new OverlayListener()
    {
      @Override
      public void onOverlayAdd(Object paramAnonymousObject)
      {
        BaseLayer localBaseLayer = (BaseLayer)paramAnonymousObject;
        // A non-zero layer id means the overlay is already attached, so adding it twice fails
        // here.
        if (localBaseLayer.mLayerID != 0)
          throw new RuntimeException("cat not add overlay, overlay already exists in mapview");
        if (localBaseLayer.mType == 27)
        {
          Overlay localOverlay = (Overlay)localBaseLayer;
          localOverlay.initLayer();
          localOverlay.reAddAll();
          // The id is copied only after initLayer and reAddAll have run, so it reflects whatever
          // they left in mLayerID.
          PanoramaView.this.mMapController.overlayLayerId = localBaseLayer.mLayerID;
        }
      }

      @Override
      public void onOverlayRemove(Object paramAnonymousObject)
      {
        BaseLayer localBaseLayer = (BaseLayer)paramAnonymousObject;
        PanoramaView.this.removeOverlayCallBack(localBaseLayer.mLayerID);
        PanoramaView.this.mMapController.getMapEngine().clearLayer(localBaseLayer.mLayerID);
        PanoramaView.this.mMapController.getMapEngine().updateLayer(localBaseLayer.mLayerID);
        // Resetting the id to 0 after the layer is cleared lets the same overlay pass the attach
        // check again later.
        localBaseLayer.mLayerID = 0;
      }
    });
    setMapViewListener(new MapEventListener()
    {
      @Override
      public void afterMoveToPanorama()
      {
        if ((PanoramaView.this.mListener != null) && (PanoramaView.this.mMapController != null))
          PanoramaView.this.mListener.onLoadPanoramaEnd();
      }

      @Override
      public void beforeMoveToPanorama()
      {
        if ((PanoramaView.this.mListener != null) && (PanoramaView.this.mMapController != null))
          PanoramaView.this.mListener.onLoadPanoramBegin();
      }

      @Override
      public void moveToPanoramaError()
      {
        if ((PanoramaView.this.mListener != null) && (PanoramaView.this.mMapController != null))
          PanoramaView.this.mListener.onLoadPanoramaError();
      }

      @Override
      public void onClickStreetArrow(PoiInfo paramAnonymousPoiInfo)
      {
        PanoramaLink localPanoramaLink = new PanoramaLink();
        JSONObject localJSONObject = new JSONObject();
        try
        {
          // The arrow POI is packed as a link: title becomes id, level becomes dir, and E6
          // coordinates become x and y.
          localJSONObject.put("id", paramAnonymousPoiInfo.title);
          localJSONObject.put("dir", paramAnonymousPoiInfo.level);
          localJSONObject.put("x", paramAnonymousPoiInfo.location.getLongitudeE6());
          localJSONObject.put("y", paramAnonymousPoiInfo.location.getLatitudeE6());
          localPanoramaLink.parse(localJSONObject);
          MapStatus mapStatus = PanoramaView.this.mMapController.getMapStatus();
          // This also updates mCurPId before the animation starts.
          PanoramaView.this.putPanoramaLinkIntoMapStatus(localPanoramaLink, mapStatus);
          PanoramaView.this.mMapController.animateMapStatus(mapStatus, 300);
          return;
        }
        catch (JSONException localJSONException)
        {
          // On a JSON error the view does not move; only the stack trace is printed.
          localJSONException.printStackTrace();
        }
      }

      @Override
      public void onClickedIndoorMapObj(List paramAnonymousList)
      {
      }

      @Override
      public void onClickedItem(int paramAnonymousInt1, int paramAnonymousInt2)
      {
        List localList = PanoramaView.this.mOverlay.getAllMarker();
        // paramAnonymousInt1 is used directly as an index into the overlay's marker list and also
        // passed to onTab.
        if ((localList != null) && (localList.size() != 0) && (((OverlayItem)localList.get(paramAnonymousInt1)).mListener != null))
          ((OverlayItem)localList.get(paramAnonymousInt1)).mListener.onTab(paramAnonymousInt1);
      }

      @Override
      public void onClickedMapObj(List paramAnonymousList, int paramAnonymousInt)
      {
      }

      @Override
      public void onClickedPoiObj(List paramAnonymousList, int paramAnonymousInt)
      {
      }

      @Override
      public void onClickedPopup(int paramAnonymousInt)
      {
      }

      @Override
      public void onClickedRouteObj(List paramAnonymousList, int paramAnonymousInt)
      {
      }

      @Override
      public void onMapAnimationFinish()
      {
      }

      @Override
      public void onMapAnimationStart()
      {
        PanoramaViewListener localPanoramaViewListener = PanoramaView.this.mListener;
      }

      @Override
      public void onMapClick(int paramAnonymousInt1, int paramAnonymousInt2)
      {
      }

      @Override
      public void onMapDoubleClick(int paramAnonymousInt1, int paramAnonymousInt2)
      {
      }

      public void onMapLoadFinish()
      {
      }

      @Override
      public void onMapLongClick(int paramAnonymousInt1, int paramAnonymousInt2)
      {
      }

      @Override
      public void onMapMoveFinish()
      {
      }

      @Override
      public void onMapMoveStart()
      {
      }

      @Override
      public void onMapRender()
      {
      }

      @Override
      public void onMapStatusChange(MapStatus mapStatus)
      {
      }
    });
    this.mMapController.setMapMode(MapMode.STREET);
    this.mMapController.setMapOptionEnabled(false);
    this.mInternalHandler = new Handler()
    {
      @Override
      public void handleMessage(Message paramAnonymousMessage)
      {
        switch (paramAnonymousMessage.what)
        {
        default:
          return;
        case 1:
          PanoramaView.this.mRequesting = false;
          return;
        // Message 5 falls out of the switch. It stores the panorama id carried in obj and clears
        // the request flag. Message 1 only clears the flag.
        case 5:
        }
        String str = (String)paramAnonymousMessage.obj;
        PanoramaView.this.mCurPId = str;
        PanoramaView.this.mRequesting = false;
      }
    };
    // The same code and handler must be passed to unRegisterMessageHandler in destroy.
    MessageProxy.registerMessageHandler(65289, this.mInternalHandler);
  }

  private boolean getNavigateGestureEnabled()
  {
    return this.isNavigateGesture;
  }

  private boolean getRotateGestureEnabled()
  {
    return this.mMapController.isRotateGestureEnabled();
  }

  private boolean getZoomGestureEnabled()
  {
    // Zoom counts as enabled only when both pinch and double-tap zoom are on.
    // setZoomGestureEnabled always sets both together.
    return (this.mMapController.isZoomGestureEnabled()) && (this.mMapController.isDoubleTapZoomEnabled());
  }

  final void putPanoramaLinkIntoMapStatus(PanoramaLink paramPanoramaLink, MapStatus mapStatus)
  {
    this.mCurPId = paramPanoramaLink.getPid();
    mapStatus.panoramaId = paramPanoramaLink.getPid();
    mapStatus.centerX = paramPanoramaLink.linkX;
    mapStatus.centerY = paramPanoramaLink.linkY;
  }

  private void setNavigateGestureEnabled(boolean paramBoolean)
  {
    this.isNavigateGesture = paramBoolean;
    // Acts on the street layer created in initLayers.
    this.mMapController.setLayerNavigateEnabled(this.mLayerAddr, paramBoolean);
  }

  public void addMarker(OverlayItem paramOverlayItem)
  {
    // The overlay is created lazily on the first addMarker call. A null marker is ignored, but
    // refresh still runs.
    if (this.mOverlay == null)
    {
      this.mOverlay = new PanoramaOverlay(this);
      getOverlays().add(this.mOverlay);
    }
    this.mOverlay.addMarker(paramOverlayItem);
    refresh();
  }

  public void clearAllMarker()
  {
    if (this.mOverlay != null)
    {
      this.mOverlay.removeAll();
      refresh();
    }
  }

  @Override
  public void destroy()
  {
    super.destroy();
    MessageProxy.unRegisterMessageHandler(65289, this.mInternalHandler);
  }

  @Override
  public List getOverlays()
  {
    return super.getOverlays();
  }

  public String getPanoramaData(String paramString)
  {
    return this.mMapController.getMapEngine().getPanoramaByPId(paramString);
  }

  public String getPanoramaDataByIID(String paramString)
  {
    return this.mMapController.getMapEngine().getPanoramaByIId(paramString);
  }

  public float getPanoramaLevel()
  {
    // The panorama level is kept in the status rotation field, the same field setPanoramaLevel
    // writes.
    return this.mMapController.getMapStatus().rotation;
  }

  public float getPanoramaheading()
  {
    return this.mMapController.getMapStatus().winLeft;
  }

  public float getPanoramapitch()
  {
    // Inverse of setPanoramaPitch. For example, winTop -100 reads back as pitch 10, and winTop -90
    // as pitch 0.
    return -(this.mMapController.getMapStatus().winTop + 90);
  }

  @Override
  protected void initLayers(OverlayListener paramOverlayListener)
  {
    super.initLayers(paramOverlayListener);
    this.mLayerAddr = this.mMapController.addLayer("street");
    // A zero address means the street layer could not be added. The navigate and topo-link calls
    // depend on this layer.
    if (this.mLayerAddr == 0)
      throw new RuntimeException("add street layer failed");
  }

  @Override
  public void onPause()
  {
    super.onPause();
  }

  @Override
  public void onResume()
  {
    super.onResume();
  }

  @Override
  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    return super.onTouchInternal(paramMotionEvent);
  }

  public void refresh()
  {
    // Requires mOverlay, which is created only by addMarker. The other callers check for null
    // first.
    this.mMapController.updateLayer(this.mOverlay.mLayerID);
  }

  public void removeMarker(OverlayItem paramOverlayItem)
  {
    if (this.mOverlay != null)
    {
      this.mOverlay.removeMarker(paramOverlayItem);
      refresh();
    }
  }

  public void setPanorama(double paramDouble1, double paramDouble2)
  {
    // Ignored while an earlier request is outstanding. The same applies to the other two
    // overloads.
    if (!this.mRequesting)
    {
      this.mRequesting = true;
      this.mMapController.requestPanoramaByLocation(paramDouble1, paramDouble2);
    }
  }

  public void setPanorama(int paramInt1, int paramInt2)
  {
    if (!this.mRequesting)
    {
      this.mRequesting = true;
      this.mMapController.requestPanoramaByPoint(paramInt1, paramInt2);
    }
  }

  public void setPanorama(String paramString)
  {
    if (!this.mRequesting)
    {
      this.mRequesting = true;
      this.mMapController.requestPanoramaByPid(paramString);
    }
  }

  public void setPanoramaHeading(float paramFloat)
  {
    float f;
    // Adds 360 until the value is non-negative, then takes it modulo 360 and truncates it to an
    // int. For example, -450 becomes 270 and 725.5 becomes 5.
    for (f = paramFloat; f < 0.0F; f += 360.0F);
    MapStatus mapStatus = this.mMapController.getMapStatus();
    mapStatus.winLeft = (int)(f % 360.0F);
    this.mMapController.setMapStatus(mapStatus);
  }

  public void setPanoramaImageLevel(int paramInt)
  {
    this.mMapController.setImageLevel(paramInt);
  }

  public void setPanoramaLevel(float paramFloat)
  {
    // clamp the level to [18, 20]
    float f1 = 20.0F;
    float f2 = 18.0F;
    if (!(paramFloat < 18.0F))
      f2 = paramFloat;
    float f3 = !(f2 > 20.0F) ? f2 : f1;
    MapStatus mapStatus = this.mMapController.getMapStatus();
    mapStatus.rotation = f3;
    this.mMapController.setMapStatus(mapStatus);
  }

  public void setPanoramaPitch(float paramFloat)
  {
    MapStatus mapStatus = this.mMapController.getMapStatus();
    // The int cast truncates toward zero. For example, pitch 10.7 gives -(100.7), stored as -100,
    // which reads back as 10.
    mapStatus.winTop = (int)-(paramFloat + 90.0F);
    this.mMapController.setMapStatus(mapStatus);
  }

  public void setPanoramaViewListener(PanoramaViewListener paramPanoramaViewListener)
  {
    this.mListener = paramPanoramaViewListener;
  }

  public void setRotateGestureEnabled(boolean paramBoolean)
  {
    this.mMapController.setRotateGestureEnabled(paramBoolean);
  }

  public void setShowTopoLink(boolean paramBoolean)
  {
    // Uses the street layer address, not the marker overlay.
    this.mMapController.showTopoLink(this.mLayerAddr, paramBoolean);
  }

  public void setZoomGestureEnabled(boolean paramBoolean)
  {
    this.mMapController.setZoomGestureEnabled(paramBoolean);
    this.mMapController.setDoubleTapZoomEnabled(paramBoolean);
  }

  public void updateMarker(OverlayItem paramOverlayItem)
  {
    if (this.mOverlay != null)
    {
      this.mOverlay.updateMarker(paramOverlayItem);
      refresh();
    }
  }
}
