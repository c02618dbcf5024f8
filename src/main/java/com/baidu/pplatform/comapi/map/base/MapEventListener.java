/*
 * Callbacks for map clicks, gestures, rendering and panorama moves. MapMessageHandler drives the
 * render, animation, move, status and panorama callbacks from map messages.
 */
package com.baidu.pplatform.comapi.map.base;

import java.util.List;

public interface MapEventListener {

	void onClickedPopup(int popupId);

	void onClickedMapObj(List clickedObj, int flags);

	void onClickedPoiObj(List clickedObj, int flags);

	void onClickedRouteObj(List clickedObj, int flags);

	void onClickedIndoorMapObj(List clickedObj);

	void onClickedItem(int layerId, int layerType);

	void onClickStreetArrow(PoiInfo poiInfo);

	void onMapClick(int x, int y);

	void onMapDoubleClick(int x, int y);

	void onMapLongClick(int x, int y);

	void onMapRender();

	void onMapAnimationStart();

	void onMapAnimationFinish();

	void onMapMoveStart();

	void onMapMoveFinish();

	/**
	 * MapMessageHandler passes the current result of mapView.getMapStatus().
	 */
	void onMapStatusChange(MapStatus status);

	void beforeMoveToPanorama();

	void afterMoveToPanorama();

	void moveToPanoramaError();

}
