package com.baidu.navisdk.model.datastruct;

/**
 * Stands in for the navi SDK's route point (datastruct.RoutePlanNode) with the members the
 * navigation history reads and writes: position in micro-degrees, the from flag, name and
 * description.
 */
public class RoutePlanNode {
	public String mName;
	public String mDescription;
	public int mFrom;
	private final int latitudeE6;
	private final int longitudeE6;

	public RoutePlanNode(int latitudeE6, int longitudeE6, int from, String name, String description) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
		this.mFrom = from;
		this.mName = name;
		this.mDescription = description;
	}

	public String getName() {
		return mName;
	}

	public int getLatitudeE6() {
		return latitudeE6;
	}

	public int getLongitudeE6() {
		return longitudeE6;
	}
}
