/*
 * Operations an Overlay uses to create and clear layers and to add, update or remove single items
 * passed as bundles.
 */
package com.baidu.pplatform.comapi.map.base;

import android.os.Bundle;

public interface MapOverlayBridge {

	void addOneOverlayItem(Bundle itemBundle);

	void removeOneOverlayItem(Bundle itemBundle);

	void updateOneOverlayItem(Bundle itemBundle);

	int addLayer(String layerTag);

	void clearLayer(int layerId);
}
