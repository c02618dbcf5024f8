/*
 * Overlay item with text, font, background colour, padding and anchor, written into bundles on top
 * of the base fields.
 */
package com.baidu.pplatform.comapi.map.base;

import android.os.Bundle;

public class TextOverlayItem extends OverlayItem {
	private static final String LTAG = TextOverlayItem.class.getSimpleName();

	public int mFontColor;
	public int mFontSize;
	public int mBgColor;
	public String mText;
	public int mPaddingLeft;
	public int mPaddingRight;
	public int mPaddingTop;
	public int mPaddingBottom;
	public float mAnchorX;
	public float mAnchorY;
	
	/**
	 * Adds the anchor, font colour and size, text, background and four paddings to the base
	 * location, ID, type and pitch.
	 */
	@Override
	protected Bundle toBundle(Bundle bundle) {
		super.toBundle(bundle);
		
		bundle.putFloat("anchor_x", mAnchorX);
		bundle.putFloat("anchor_y", mAnchorY);
		
		bundle.putInt("font_color", mFontColor);
		bundle.putString("text", mText);
		bundle.putInt("font_size", mFontSize);
		bundle.putInt("bg_color", mBgColor);
		
		bundle.putInt("padding_left", mPaddingLeft);
		bundle.putInt("padding_top", mPaddingTop);
		bundle.putInt("padding_right", mPaddingRight);
		bundle.putInt("padding_bottom", mPaddingBottom);
		
		return bundle;
	}
	
	/**
	 * Removal sends only the base ID and type.
	 */
	@Override
	protected Bundle toRemoveBundle(Bundle bundle) {
		super.toRemoveBundle(bundle);
		
		return bundle;
	}
}
