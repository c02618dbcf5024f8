package com.baidu.pplatform.comapi.basestruct;

/**
 * Stands in for the panorama SDK's map point (basestruct.MapPoint): a point in map units.
 */
public class MapPoint {
	public int x;
	public int y;

	public MapPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
