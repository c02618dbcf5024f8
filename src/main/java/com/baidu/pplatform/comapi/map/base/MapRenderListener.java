/*
 * Render callbacks; MapMessageHandler passes render notices other than 100 and 200 to
 * onMapRenderModeChange.
 */
package com.baidu.pplatform.comapi.map.base;

public interface MapRenderListener {

	void onRequestRender();
	
	void onMapRenderModeChange(int mode);
}
