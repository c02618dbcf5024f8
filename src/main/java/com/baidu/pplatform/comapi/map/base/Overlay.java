/*
 * Keeps a local list of OverlayItems and mirrors each add, update, removal and clear to the map
 * through a MapOverlayBridge, as bundles tagged with layer_addr. Until initLayer obtains a nonzero
 * layer ID, changes stay local; calling reAddAll afterwards pushes every stored item to the map.
 * Items of type item are treated as BitmapOverlayItems and get an image hash and pixel bytes
 * attached before each send.
 */
package com.baidu.pplatform.comapi.map.base;

import android.annotation.SuppressLint;
import android.os.Bundle;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public abstract class Overlay extends BaseLayer {
	
	private static final String LTAG = Overlay.class.getSimpleName();

	protected MapOverlayBridge mBaseMapInterface = null;

	protected List mList;
	
	public String mLayerTag; 

	public Overlay(MapOverlayBridge mapViewInterface) {
		if (mapViewInterface == null)
			throw new IllegalArgumentException("when you create a overlay, you must provide a map view, it can not be null");

		mBaseMapInterface = mapViewInterface;
		mList = new ArrayList();
	}
	
	public boolean addOneItem(OverlayItem item) {
		if (item == null)
			throw new IllegalArgumentException("when you add an overlay item, it can not be null");

		if (mList.contains(item))
			throw new IllegalStateException("the overlay item have been added, you can not add it again");

		// With layer ID 0 the item is only stored, and reAddAll sends it later. The ID is the
		// item's hash code as a string and is reassigned on each add.
		if (mLayerID != 0) {
			
			item.mId = Integer.toString(item.hashCode());
			
			if (item.mType == OverlayItemType.item)
				specialProcessForDataModel(item, true);
			
			Bundle bundle = item.toBundle(new Bundle());
			
			bundle.putInt("layer_addr", mLayerID);
			
			mBaseMapInterface.addOneOverlayItem(bundle);
		}
		
		mList.add(item);
		
		return true;
	}
	
	/**
	 * Returns the bitmap hash code of the first type-item entry whose bitmap has the same content,
	 * or -1 if there is none. addOneItem calls this before adding, so there the item cannot match
	 * itself; in updateOneItem it is already listed and can.
	 */
	@SuppressLint("NewApi")
	protected int checkHasSameImage(OverlayItem item) {
		
		BitmapOverlayItem bitmapItem = (BitmapOverlayItem) item;
		
		for (Object thinItem : mList) {
			
			OverlayItem baseItem = (OverlayItem) thinItem;
			
			if (baseItem.mType != OverlayItemType.item)
				continue;
			
			BitmapOverlayItem bitmapItem1 = (BitmapOverlayItem) baseItem;
			
			if (bitmapItem.getBitmap().sameAs(bitmapItem1.getBitmap()))
				return bitmapItem1.getBitmap().hashCode();
		}
		
		return -1;
	}
	
	public void clearBase() {
		if (mLayerID == 0) {
			mList.clear();
		} else {
			mList.clear();
			
			mBaseMapInterface.clearLayer(mLayerID);
		}
	}
	
	public List getAllItemBase() {
		return mList;
	}
	
	public OverlayItem getOneItem(int index) {
		if (index < 0 || index >= mList.size())
			return null;

		return (OverlayItem) mList.get(index);
	}
	
	public int getSize() {
		return mList.size();
	}

	public void initLayer() {
		mLayerID = mBaseMapInterface.addLayer(mLayerTag);
	}
	
	/**
	 * The list is copied and emptied first, because addOneItem rejects items already in mList.
	 * Each item is then re-added, so it gets a fresh ID and is sent to the current layer.
	 */
	public void reAddAll() {
		List data = new ArrayList();
		
		for (Object thinItem : mList) {
			OverlayItem baseItem = (OverlayItem) thinItem;
			
			data.add(baseItem);
		}
		
		mList.clear();
		
		for (Object thinItem : data) {
			OverlayItem baseItem = (OverlayItem) thinItem;
			
			addOneItem(baseItem);
		}
	}
	
	public boolean removeOneItem(OverlayItem item) {
		if (item == null)
			throw new IllegalArgumentException("when you remove an overlay item, it can not be null");

		if (mList.contains(item) != true)
			throw new IllegalStateException("the overlay item have not been added, you can not remove it.");

		if (mLayerID != 0) {
			Bundle bundle = item.toRemoveBundle(new Bundle());
			
			bundle.putInt("layer_addr", mLayerID);
			
			mBaseMapInterface.removeOneOverlayItem(bundle);
		}

		mList.remove(item);

		return true;
	}
	
	/**
	 * addOneItem and updateOneItem pass true, so found stays false and the item's own hash and
	 * pixels are always set. Only with false does a matching image keep the shared hash and send
	 * no pixel data.
	 */
	protected void specialProcessForDataModel(OverlayItem item, boolean reCheckSame) {
		
		BitmapOverlayItem bitmapItem = (BitmapOverlayItem) item;
		
		boolean found = false;
		
		int sameCode = checkHasSameImage(item);
		
		if (sameCode != -1) {
			
			bitmapItem.mImageHashCode = sameCode; 
			bitmapItem.mImageData = null;
			
			if (!reCheckSame)
				found = true;
		}
		
		if (!found) {
			
			bitmapItem.mImageHashCode = bitmapItem.getBitmap().hashCode();
			
			// Four bytes per ARGB_8888 pixel, so a 10 by 20 bitmap needs 800 bytes.
			ByteBuffer buf = ByteBuffer.allocate(bitmapItem.getBitmap().getWidth() * bitmapItem.getBitmap().getHeight() * 4);
			
			bitmapItem.getBitmap().copyPixelsToBuffer(buf);
			
			bitmapItem.mImageData = buf.array();
		}
	}
	
	/**
	 * Only resends the item and leaves mList unchanged; with layer ID 0 nothing is sent, but true
	 * is still returned.
	 */
	public boolean updateOneItem(OverlayItem item) {
		if (item == null)
			throw new IllegalArgumentException("when you update an overlay item, it can not be null");

		if (mList.contains(item) != true)
			throw new IllegalStateException("the overlay item have not been added, you can not update it.");

		if (mLayerID != 0) {
			
			if (item.mType == OverlayItemType.item)
				specialProcessForDataModel(item, true);
			
			Bundle bundle = item.toBundle(new Bundle());
			
			bundle.putInt("layer_addr", mLayerID);
			
			mBaseMapInterface.updateOneOverlayItem(bundle);
		}

		return true;
	}
}
