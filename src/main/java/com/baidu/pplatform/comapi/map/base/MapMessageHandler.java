/*
 * Dispatches map messages to the map view's listeners: capture results (4000), render notices
 * (39), status changes (41) and panorama transitions (49). Nothing is dispatched once the view is
 * destroyed.
 */
package com.baidu.pplatform.comapi.map.base;

import android.os.Handler;
import android.os.Message;

class MapMessageHandler extends Handler {
	final MapView mapView;
	
	MapMessageHandler(MapView mapView) {
		super();
		this.mapView = mapView;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		if (mapView.destroyed) {
			return;
		}
		
		// msg.obj must hold a map ID as an Integer; messages for any other map are ignored.
		if ((Integer) msg.obj != mapView.mapId) {
			return;
		}
		
		// screen capture result
		if (msg.what == 4000) {
			if (mapView.map != null && mapView.map.mCapMapListener != null)
				mapView.map.mCapMapListener.onCapMapResult(msg.arg2 == 1);
		}
		
		// render notification
		if (msg.what == 39) {
			if (mapView.map != null) {
				
				// arg1 100 ends an animation. Pending render and overlay refreshes run first, then
				// listeners get the finish and then the new status.
				if (msg.arg1 == 100) {
					if (mapView.needsRefresh) mapView.refreshRender();
					if (mapView.needsOverlayRefresh) mapView.refreshOverlay();
					if (mapView.map.mMapViewListener != null) {
						mapView.map.mMapViewListener.onMapAnimationFinish();
						mapView.map.mMapViewListener.onMapStatusChange(mapView.getMapStatus());
					}
				} else if (msg.arg1 == 200) {
					// arg1 200 reports a move finish only while the view is moving or rotating.
					// Any other arg1 is passed to the render listener as a render mode.
					if (mapView.map.mMapViewListener != null && (mapView.moving || mapView.rotating)) {
						mapView.map.mMapViewListener.onMapMoveFinish();
						mapView.map.mMapViewListener.onMapStatusChange(mapView.getMapStatus());
					}
				} else {
					if (mapView.renderListener != null)
						mapView.renderListener.onMapRenderModeChange(msg.arg1);
				}
				// onMapRender fires for every render notice, whatever arg1 was.
				if (mapView.map.mMapViewListener != null)
					mapView.map.mMapViewListener.onMapRender();
			}
		}
		
		// map status change
		if (msg.what == 41) {
			if (mapView.map != null && mapView.map.mMapViewListener != null)
				mapView.map.mMapViewListener.onMapStatusChange(mapView.getMapStatus());
		}
		
		// panorama transition
		if (msg.what == 49) {
			if (msg.arg1 == 200) {
			    if (mapView.map != null && mapView.map.mMapViewListener != null)
			        mapView.map.mMapViewListener.beforeMoveToPanorama();
			}
			else if (msg.arg1 == 201) {
			    if (mapView.map != null && mapView.map.mMapViewListener != null) {
			        if (msg.arg2 == 1)
			            mapView.map.mMapViewListener.afterMoveToPanorama();
			        else
			            mapView.map.mMapViewListener.moveToPanoramaError();
			    }
			}
		}
	}
}
