/*
 * Keeps MapLayerData objects in a SparseArray keyed by their layer ID. It answers data requests
 * for a layer by filling the bundle it is given.
 */
package com.baidu.pplatform.comapi.map.base;

import android.os.Bundle;
import android.util.SparseArray;

import com.baidu.pplatform.comapi.map.layer.MapLayerData;
import com.baidu.pplatform.comjni.map.basemap.AppBaseMap;
import com.baidu.pplatform.comjni.map.basemap.MapLayerDataInterface;

public class MapLayerDataProvider implements MapLayerDataInterface {
	
	SparseArray layers = new SparseArray();
	
	AppBaseMap baseMap = null;
	
	public MapLayerDataProvider(AppBaseMap baseMap) {
		this.baseMap = baseMap;
	}
	
	public void removeLayer(int layerID) {
		layers.remove(layerID);
	}
	
	public void putLayer(MapLayerData layer) {
		layers.put(layer.mLayerID, layer);
	}
	
	@Override
	public boolean hasLayer(int layerID) { return layers.indexOfKey(layerID) >= 0; }

	@Override
	public int mapLayerDataReq(Bundle bundle, int id, int requeryID) {
		int layerRequestID = 0;
		
		MapLayerData layer = (MapLayerData)layers.get(id);
		if (layer != null) {
			bundle.putString("jsondata", layer.getJsonData());
			
			Bundle layerParam = layer.getParams();
			if (layerParam != null) {
				bundle.putBundle("param", layerParam);
			}
			
			layerRequestID = layer.getRequestId();
		}
		
		return layerRequestID;
	}
}
