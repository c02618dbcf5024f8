/*
 * Android GL view that shows street-level panoramas through the inherited map controller and a
 * dedicated "street" layer. The constructor adds that layer, wires overlay add/remove and map
 * events, switches to street mode and registers a handler for engine replies. The setPanorama
 * variants start one request at a time; mRequesting blocks further requests until the handler
 * clears it. Markers live in a lazily created PanoramaOverlay. Heading, pitch and level are kept
 * in the MapStatus fields winLeft, winTop and rotation.
 */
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
  /**
   * Address of the street layer returned by addLayer in initLayers; it is never zero once
   * construction succeeds.
   */
  private int mLayerAddr;
  PanoramaViewListener mListener;
  /**
   * Current panorama id, set when a street arrow is followed or when a type 5 reply arrives.
   */
  private String mCurPId;
  PanoramaOverlay mOverlay;
  /**
   * True from a setPanorama call until the handler receives message 1 or 5.
   */
  boolean mRequesting;

  public PanoramaView(Context context)
  {
    this(context, null);
  }

  public PanoramaView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // initLayers runs inside the constructor, so the street layer exists before the event
    // listener, map mode and handler are set up.
    initLayers(new OverlayListener()
    {
      @Override
      public void onOverlayAdd(Object overlay)
      {
        BaseLayer layer = (BaseLayer)overlay;
        // A non-zero layer id means the overlay is already attached, so adding it twice fails.
        if (layer.mLayerID != 0)
          throw new RuntimeException("cat not add overlay, overlay already exists in mapview");
        // Only PanoramaOverlay-type layers (27) get an engine layer; reAddAll then pushes any
        // markers held before attachment, and the controller records the layer id.
        if (layer.mType == 27)
        {
          Overlay markerOverlay = (Overlay)layer;
          markerOverlay.initLayer();
          markerOverlay.reAddAll();
          PanoramaView.this.mMapController.overlayLayerId = layer.mLayerID;
        }
      }

      @Override
      public void onOverlayRemove(Object overlay)
      {
        BaseLayer layer = (BaseLayer)overlay;
        PanoramaView.this.removeOverlayCallBack(layer.mLayerID);
        // The engine layer is cleared and updated before mLayerID is reset to 0; the reset lets
        // the same overlay pass the check in onOverlayAdd again.
        PanoramaView.this.mMapController.getMapEngine().clearLayer(layer.mLayerID);
        PanoramaView.this.mMapController.getMapEngine().updateLayer(layer.mLayerID);
        layer.mLayerID = 0;
      }
    });
    setMapViewListener(new MapEventListener()
    {
      @Override
      public void afterMoveToPanorama()
      {
        // Load events reach the client listener only when one is set and the controller exists.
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
      public void onClickStreetArrow(PoiInfo arrow)
      {
        // Arrow fields are packed as id, dir and E6 x/y, then parsed into a PanoramaLink. The
        // link's pid and coordinates are written into the current status, which is animated with a
        // duration of 300. On a JSONException the trace is printed and the view does not move.
        PanoramaLink link = new PanoramaLink();
        JSONObject json = new JSONObject();
        try
        {
          json.put("id", arrow.title);
          json.put("dir", arrow.level);
          json.put("x", arrow.location.getLongitudeE6());
          json.put("y", arrow.location.getLatitudeE6());
          link.parse(json);
          MapStatus mapStatus = PanoramaView.this.mMapController.getMapStatus();
          PanoramaView.this.putPanoramaLinkIntoMapStatus(link, mapStatus);
          PanoramaView.this.mMapController.animateMapStatus(mapStatus, 300);
          return;
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      }

      @Override
      public void onClickedIndoorMapObj(List clickedObj)
      {
      }

      @Override
      public void onClickedItem(int index, int layerType)
      {
        // Only the clicked marker's own listener is notified; a null or empty list is ignored.
        List markers = PanoramaView.this.mOverlay.getAllMarker();
        // The clicked index is used directly on the overlay's marker list and passed to onTab.
        if ((markers != null) && (markers.size() != 0) && (((OverlayItem)markers.get(index)).mListener != null))
          ((OverlayItem)markers.get(index)).mListener.onTab(index);
      }

      @Override
      public void onClickedMapObj(List clickedObj, int flags)
      {
      }

      @Override
      public void onClickedPoiObj(List clickedObj, int flags)
      {
      }

      @Override
      public void onClickedPopup(int popupId)
      {
      }

      @Override
      public void onClickedRouteObj(List clickedObj, int flags)
      {
      }

      @Override
      public void onMapAnimationFinish()
      {
      }

      @Override
      public void onMapAnimationStart()
      {
      }

      @Override
      public void onMapClick(int x, int y)
      {
      }

      @Override
      public void onMapDoubleClick(int x, int y)
      {
      }

      public void onMapLoadFinish()
      {
      }

      @Override
      public void onMapLongClick(int x, int y)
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
    // Street mode with map options disabled.
    this.mMapController.setMapMode(MapMode.STREET);
    this.mMapController.setMapOptionEnabled(false);
    // A Handler built with the no-argument constructor binds to the constructing thread's Looper,
    // so the view must be created on a thread that has one.
    this.mInternalHandler = new Handler()
    {
      @Override
      public void handleMessage(Message msg)
      {
        // Reply 1 only ends the request. Reply 5 falls out of the switch to record msg.obj as the
        // current pid and then ends the request. Other codes are ignored.
        switch (msg.what)
        {
        default:
          return;
        case 1:
          PanoramaView.this.mRequesting = false;
          return;
        case 5:
        }
        PanoramaView.this.mCurPId = (String)msg.obj;
        PanoramaView.this.mRequesting = false;
      }
    };
    // Same id and handler as the unregister in destroy; the two calls must stay paired.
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
    // Zoom counts as enabled only when both pinch and double-tap zoom are on, matching
    // setZoomGestureEnabled, which sets both.
    return (this.mMapController.isZoomGestureEnabled()) && (this.mMapController.isDoubleTapZoomEnabled());
  }

  /**
   * Only edits the given status and mCurPId; the caller must apply the status, as
   * onClickStreetArrow does with animateMapStatus.
   */
  final void putPanoramaLinkIntoMapStatus(PanoramaLink link, MapStatus mapStatus)
  {
    this.mCurPId = link.getPid();
    mapStatus.panoramaId = link.getPid();
    mapStatus.centerX = link.linkX;
    mapStatus.centerY = link.linkY;
  }

  private void setNavigateGestureEnabled(boolean enabled)
  {
    this.isNavigateGesture = enabled;
    // Acts on the street layer by its address from initLayers.
    this.mMapController.setLayerNavigateEnabled(this.mLayerAddr, enabled);
  }

  public void addMarker(OverlayItem marker)
  {
    // The overlay is created and registered on the first marker only; later calls reuse it.
    if (this.mOverlay == null)
    {
      this.mOverlay = new PanoramaOverlay(this);
      getOverlays().add(this.mOverlay);
    }
    this.mOverlay.addMarker(marker);
    refresh();
  }

  public void clearAllMarker()
  {
    // With no overlay yet there is nothing to clear, and refresh is skipped because it needs
    // mOverlay.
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
    // Unregisters the handler registered in the constructor so that it stops receiving engine
    // messages.
    MessageProxy.unRegisterMessageHandler(65289, this.mInternalHandler);
  }

  @Override
  public List getOverlays()
  {
    return super.getOverlays();
  }

  public String getPanoramaData(String pid)
  {
    return this.mMapController.getMapEngine().getPanoramaByPId(pid);
  }

  public String getPanoramaDataByIID(String iid)
  {
    return this.mMapController.getMapEngine().getPanoramaByIId(iid);
  }

  public float getPanoramaLevel()
  {
    // Level is stored in the rotation field; see setPanoramaLevel.
    return this.mMapController.getMapStatus().rotation;
  }

  public float getPanoramaheading()
  {
    return this.mMapController.getMapStatus().winLeft;
  }

  public float getPanoramapitch()
  {
    // Inverse of setPanoramaPitch: a winTop of -120 reads back as -(-120 + 90) = 30.
    return -(this.mMapController.getMapStatus().winTop + 90);
  }

  @Override
  protected void initLayers(OverlayListener listener)
  {
    super.initLayers(listener);
    // An address of 0 means the engine did not create the layer.
    this.mLayerAddr = this.mMapController.addLayer("street");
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
  public boolean onTouchEvent(MotionEvent event)
  {
    return super.onTouchInternal(event);
  }

  public void refresh()
  {
    // Requires mOverlay to exist; every caller in this class either checks it or has just created
    // it.
    this.mMapController.updateLayer(this.mOverlay.mLayerID);
  }

  public void removeMarker(OverlayItem marker)
  {
    if (this.mOverlay != null)
    {
      this.mOverlay.removeMarker(marker);
      refresh();
    }
  }

  public void setPanorama(double lon, double lat)
  {
    // While a request is pending, further calls are dropped rather than queued.
    if (!this.mRequesting)
    {
      this.mRequesting = true;
      this.mMapController.requestPanoramaByLocation(lon, lat);
    }
  }

  public void setPanorama(int x, int y)
  {
    if (!this.mRequesting)
    {
      this.mRequesting = true;
      this.mMapController.requestPanoramaByPoint(x, y);
    }
  }

  public void setPanorama(String pid)
  {
    if (!this.mRequesting)
    {
      this.mRequesting = true;
      this.mMapController.requestPanoramaByPid(pid);
    }
  }

  public void setPanoramaHeading(float heading)
  {
    float value;
    // Adds 360 until the value is non-negative, then wraps with % 360 and truncates: -450 becomes
    // -90, then 270; 725.5 becomes 5.5, stored as 5.
    for (value = heading; value < 0.0F; value += 360.0F);
    MapStatus mapStatus = this.mMapController.getMapStatus();
    mapStatus.winLeft = (int)(value % 360.0F);
    this.mMapController.setMapStatus(mapStatus);
  }

  public void setPanoramaImageLevel(int imageLevel)
  {
    this.mMapController.setImageLevel(imageLevel);
  }

  public void setPanoramaLevel(float level)
  {
    // clamp the level to [18, 20]
    float maxLevel = 20.0F;
    float atLeastMin = 18.0F;
    // Worked values: 17 gives 18, 19.5 stays 19.5, 25 gives 20.
    if (!(level < 18.0F))
      atLeastMin = level;
    float clampedLevel = !(atLeastMin > 20.0F) ? atLeastMin : maxLevel;
    MapStatus mapStatus = this.mMapController.getMapStatus();
    mapStatus.rotation = clampedLevel;
    this.mMapController.setMapStatus(mapStatus);
  }

  public void setPanoramaPitch(float pitch)
  {
    MapStatus mapStatus = this.mMapController.getMapStatus();
    // Stored as -(pitch + 90), truncated toward zero: pitch 15.7 gives -105, which reads back as
    // 15.
    mapStatus.winTop = (int)-(pitch + 90.0F);
    this.mMapController.setMapStatus(mapStatus);
  }

  public void setPanoramaViewListener(PanoramaViewListener listener)
  {
    this.mListener = listener;
  }

  public void setRotateGestureEnabled(boolean enabled)
  {
    this.mMapController.setRotateGestureEnabled(enabled);
  }

  public void setShowTopoLink(boolean enabled)
  {
    // Toggles the topology links on the street layer.
    this.mMapController.showTopoLink(this.mLayerAddr, enabled);
  }

  public void setZoomGestureEnabled(boolean enabled)
  {
    this.mMapController.setZoomGestureEnabled(enabled);
    this.mMapController.setDoubleTapZoomEnabled(enabled);
  }

  public void updateMarker(OverlayItem marker)
  {
    // Without an overlay there is no marker to update, so the call is ignored.
    if (this.mOverlay != null)
    {
      this.mOverlay.updateMarker(marker);
      refresh();
    }
  }
}
