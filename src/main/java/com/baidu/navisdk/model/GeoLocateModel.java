/*
 * A model whose constructor and three BaseModel hooks have empty bodies, so it holds no state.
 */
package com.baidu.navisdk.model;

/**
 * Geo数据获取类
 * <p>
 * <p>
 */
public class GeoLocateModel extends BaseModel {

	public GeoLocateModel() {

	}

	@Override
	public void Release() {

	}

	@Override
	public void DumpMemory() {

	}

	@Override
	public void OnCommand() {

	}

}
