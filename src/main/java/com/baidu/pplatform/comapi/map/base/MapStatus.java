/*
 * Holds the map's view state as public fields that callers fill in and compare. The constructor
 * gives each rect a back reference to its status. equals compares the window edges, the fixed
 * flag, rotation, both rects and the two times, and hashCode folds in the same fields without the
 * times.
 */
package com.baidu.pplatform.comapi.map.base;

/**
 * Map state handed to onMapStatusChange.
 */
public class MapStatus {
	
	public long timeStamp;
	public long lastTime; 
	public double scaleRatio;
	public MapStatusRect screenRect;
	public MapStatusExtent geoRect;
	public boolean animating;
	public float zoomValue;
	public int mapType;
	public float rotation;
	public int winLeft;
	public int winTop;
	public int winRight;
	public int winBottom;
	public String targetId;
	public boolean fixed;
	
	/**
	 * rotation and the window edges start at -1; both rects are created with this status as their
	 * owner.
	 */
	public MapStatus() {
		rotation = -1;
		winLeft = -1;
		winTop = -1;
		winRight = -1;
		winBottom = -1;
		timeStamp = 0;
		lastTime = 0;
		screenRect = new MapStatusRect(this);
		geoRect = new MapStatusExtent(this);
		fixed = false;
	}
	
	/**
	 * scaleRatio, zoomValue, mapType, animating and targetId play no part in equality.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		MapStatus other = (MapStatus) obj;
		if (winRight != other.winRight)
			return false;
		if (winBottom != other.winBottom)
			return false;
		if (fixed != other.fixed)
			return false;
		// A null rect equals only a null rect; a null against a non-null rect makes the statuses
		// unequal, and the same rule holds for screenRect below.
		if (geoRect == null) {
			if (other.geoRect != null)
				return false;
		} else if (!geoRect.equals(other.geoRect))
			return false;
		// Bit-pattern comparison makes NaN equal NaN and keeps 0.0 apart from -0.0.
		if (Float.floatToIntBits(rotation) != Float
				.floatToIntBits(other.rotation))
			return false;
		if (winTop != other.winTop)
			return false;
		if (winLeft != other.winLeft)
			return false;
		if (lastTime != other.lastTime)
			return false;
		if (timeStamp != other.timeStamp)
			return false;
		if (screenRect == null) {
			if (other.screenRect != null)
				return false;
		} else if (!screenRect.equals(other.screenRect))
			return false;
		return true;
	}

	/**
	 * Uses a subset of the fields equals compares (no times), so equal statuses still hash alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Each field is added after the running result is multiplied by 31, so field order changes
		// the hash; the order follows equals. Example: starting from 1 with winRight at its
		// initial -1, this step gives 31*1 - 1 = 30.
		result = prime * result + winRight;
		result = prime * result + winBottom;
		result = prime * result + (fixed ? 1 : 0);
		result = prime * result + ((geoRect == null) ? 0 : geoRect.hashCode());
		// floatToIntBits matches the bit-pattern test in equals, so two statuses that pass that
		// test hash alike.
		result = prime * result + Float.floatToIntBits(rotation);
		result = prime * result + winTop;
		result = prime * result + winLeft;
		result = prime * result + ((screenRect == null) ? 0 : screenRect.hashCode());
		return result;
	}

}
