/*
 * Integer rectangle held by a MapStatus, compared and hashed by its four edges.
 */
package com.baidu.pplatform.comapi.map.base;

/**
 * Integer rectangle owned by one MapStatus; all edges start at 0.
 */
public class MapStatusRect {
	final MapStatus mapStatus;
	public int left;
	public int top;
	public int right;
	public int bottom;
	
	public MapStatusRect(MapStatus mapStatus) {
		this.mapStatus = mapStatus;
		left = 0;
		top = 0;
		right = 0;
		bottom = 0;
	}
	
	/**
	 * The owning MapStatus is not compared.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof MapStatusRect))
			return false;
		MapStatusRect other = (MapStatusRect) obj;
		if (bottom != other.bottom)
			return false;
		if (left != other.left)
			return false;
		if (top != other.top)
			return false;
		if (right != other.right)
			return false;
		return true;
	}

	/**
	 * Combines bottom, left, top and right in that order with multiplier 31. An all-zero rectangle
	 * hashes to 31^4 = 923521, and equal rectangles always hash alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		
		result = prime * result + bottom;
		result = prime * result + left;
		result = prime * result + top;
		result = prime * result + right;
		
		return result;
	}
}
