/*
 * Receives overlays as they are added to or removed from an OverlayList.
 */
package com.baidu.pplatform.comapi.map.base;

public interface OverlayListener {
     public void onOverlayAdd(Object overlay);
     public void onOverlayRemove(Object overlay);
}
