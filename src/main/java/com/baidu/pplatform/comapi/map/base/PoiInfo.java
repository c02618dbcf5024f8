/*
 * Point-of-interest data passed to onClickStreetArrow. Defaults are font size 25, zeros, and a
 * null location, title and snippet.
 */
package com.baidu.pplatform.comapi.map.base;

import com.baidu.pplatform.comapi.basestruct.GeoPoint;

public class PoiInfo {
	public GeoPoint location;
	public int level;
	public String title;
	public String snippet;
	public int type;
	public int fontSize;
	public int flags;
	
	public PoiInfo() {
		type = 0;
		fontSize = 25;
		location = null;
		flags = 0;
		level = 0;
	}
}
