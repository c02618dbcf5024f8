/*
 * Snapshot of the visible map area held by a MapStatus. Equality and hashing look only at frame
 * time, the two angles and zoom.
 */
package com.baidu.pplatform.comapi.map.base;

import com.baidu.pplatform.comapi.basestruct.MapPoint;

/**
 * Corner points, angles, zoom and frame time of the visible area, owned by one MapStatus; the
 * corners start at (0,0).
 */
public class MapStatusExtent {
	final MapStatus mapStatus;
	public MapPoint leftTop;
	public MapPoint rightTop;
	public MapPoint leftBottom;
	public MapPoint rightBottom;
	public long rotationAngle;
	public long overlookAngle;
	public long zoomLevel;
	public long frameTime;
	
	public MapStatusExtent(MapStatus mapStatus) {
		this.mapStatus = mapStatus;
		rotationAngle = 0;
		overlookAngle = 0;
		zoomLevel = 0;
		frameTime = 0;
		leftTop = new MapPoint(0, 0);
		rightBottom = new MapPoint(0, 0);
		leftBottom = new MapPoint(0, 0);
		rightTop = new MapPoint(0, 0);
	}
	
	/**
	 * Corner points and the owning MapStatus are ignored. Two extents with different corners but
	 * the same frame time, angles and zoom are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof MapStatusExtent))
			return false;
		MapStatusExtent other = (MapStatusExtent) obj;
		if (frameTime != other.frameTime)
			return false;
		if (rotationAngle != other.rotationAngle)
			return false;
		if (overlookAngle != other.overlookAngle)
			return false;
		if (zoomLevel != other.zoomLevel)
			return false;
		return true;
	}

	/**
	 * Each long is folded to an int by XORing its high and low halves, as Long.hashCode does; for
	 * example, frameTime 1 folds to 1. The four fields are then combined with multiplier 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (frameTime ^ (frameTime >>> 32));
		result = prime * result + (int) (rotationAngle ^ (rotationAngle >>> 32));
		result = prime * result + (int) (overlookAngle ^ (overlookAngle >>> 32));
		result = prime * result + (int) (zoomLevel ^ (zoomLevel >>> 32));
		return result;
	}
}
