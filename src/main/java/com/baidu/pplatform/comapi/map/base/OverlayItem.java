/*
 * Base overlay item with location, ID, type, tap listener and pitch, serialized into bundles for
 * adding and removing.
 */
package com.baidu.pplatform.comapi.map.base;

import android.os.Bundle;

import com.baidu.lbsapi.panoramaview.OnTabMarkListener;
import com.baidu.pplatform.comapi.basestruct.GeoPoint;

public class OverlayItem {
	public GeoPoint mLocation;
	public String mId;
	public OverlayItemType mType;
	public OnTabMarkListener mListener;
	public float mPitch;
	
	public void setOnTabMarkListener(OnTabMarkListener listener) {
		this.mListener = listener;
	}
	
	public void setPitch(float pitch) {
		mPitch = pitch;
	}
	
	/**
	 * The location goes through GeoPointConverter.convert and is sent as E6 integer coordinates.
	 * The type is sent as its enum ordinal.
	 */
	protected Bundle toBundle(Bundle bundle) {
		GeoPoint mc = com.baidu.lbsapi.utils.GeoPointConverter.convert(mLocation);
		
		bundle.putString("id", mId);
		bundle.putInt("location_x", mc.getLongitudeE6());
		bundle.putInt("location_y", mc.getLatitudeE6());
		bundle.putInt("type", mType.ordinal());
		bundle.putFloat("pitch", mPitch);
		
		return bundle;
	}
	
	/**
	 * Removal needs only the ID and type.
	 */
	protected Bundle toRemoveBundle(Bundle bundle) {
		bundle.putString("id", mId);
		bundle.putInt("type", mType.ordinal());
		
		return bundle;
	}
}
