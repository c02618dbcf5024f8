/*
 * Overlay item that carries a bitmap, its anchor, and the pixel bytes and image hash that Overlay
 * fills in before the item is sent to the map as a bundle.
 */
package com.baidu.pplatform.comapi.map.base;

import android.graphics.Bitmap;
import android.os.Bundle;

public class BitmapOverlayItem extends OverlayItem {
	private static final String LTAG = BitmapOverlayItem.class.getSimpleName();

	private Bitmap mBitmap;
	public float mAnchorX;
	public float mAnchorY;
	
	/**
	 * Set by Overlay.specialProcessForDataModel; the byte array may be null when the hash of an
	 * existing image is reused.
	 */
	byte[] mImageData;
	int mImageHashCode;
	
	protected Bitmap getBitmap() {
		return mBitmap;
	}

	public void setBitmapBase(Bitmap bitmap) {
		if (bitmap == null)
			throw new IllegalStateException("when add an overlay item, it must have image info, can not be null");

		// Bitmaps in other configs are copied to ARGB_8888, so Overlay's buffer sizing at four
		// bytes per pixel holds.
		if (bitmap.getConfig() == Bitmap.Config.ARGB_8888)
			mBitmap = bitmap;
		else
			mBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
	}
	
	@Override
	protected Bundle toBundle(Bundle bundle) {
		super.toBundle(bundle);
		
		bundle.putInt("image_hashcode", mImageHashCode);
		bundle.putByteArray("image_data", mImageData);
		
		// setBitmapBase must have been called first, since mBitmap is read directly here.
		bundle.putInt("image_width", mBitmap.getWidth());
		bundle.putInt("image_height", mBitmap.getHeight());
		
		bundle.putFloat("anchor_x", mAnchorX);
		bundle.putFloat("anchor_y", mAnchorY);
		
		return bundle;
	}
	
	@Override
	protected Bundle toRemoveBundle(Bundle bundle) {
		super.toRemoveBundle(bundle);
		
		bundle.putInt("image_hashcode", mImageHashCode);
		
		return bundle;
	}
}
