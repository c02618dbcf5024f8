/*
 * ArrayList that tells an optional OverlayListener about overlays being added or removed through
 * add, addAll, remove, removeAll, retainAll and clear.
 */
package com.baidu.pplatform.comapi.map.base;

import java.util.ArrayList;
import java.util.Collection;

public class OverlayList extends ArrayList {
	
	private OverlayListener listener = null;
	
	public void setListener(OverlayListener l) {
		listener = l;
	}
	
	@Override
	public boolean add(Object object) {
		// A null is rejected with false and never reaches the listener. The listener hears of the
		// add before it happens.
		if (object == null) return false;
		
		if (listener != null)
			listener.onOverlayAdd(object);
		
		return super.add(object);
	}
	
	@Override
	public boolean addAll(Collection collection) {
		// Unlike add, this method does not skip nulls.
		for (Object overlay : collection) {
			if (listener != null)
				listener.onOverlayAdd(overlay);
		}
		
		return super.addAll(collection);
	}
	
	@Override
	public void clear() {
				
		for (Object overlay : this) {
			if (listener != null)
				listener.onOverlayRemove(overlay);
		}
		
		super.clear();
	}
	
	@Override
	public Object remove(int index) {
		Object overlay = super.remove(index);
		if (listener != null) {
			if (overlay != null) {
				listener.onOverlayRemove(overlay);
			}
		}
		return overlay;
	}
	
	@Override
	public boolean remove(Object overlay) {
		if (overlay == null) return false;
		
		if (listener != null)
			listener.onOverlayRemove(overlay);

		return super.remove(overlay);
	}
	
	@Override
	public boolean removeAll(Collection collection) {
		for (Object overlay : collection){
			if (listener != null)
				listener.onOverlayRemove(overlay);
		}
		
		return super.removeAll(collection);
	}
	
	@Override
	public boolean retainAll(Collection collection) {
		for (Object overlay : this) {
			// Only elements absent from collection are reported, which matches what retainAll
			// removes.
			if (listener != null && !collection.contains(overlay))
				listener.onOverlayRemove(overlay);
		}
		return super.retainAll(collection);
	}
}
