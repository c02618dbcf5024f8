/*
 * A model whose constructor and three BaseModel hooks have empty bodies, so it holds no state.
 */
package com.baidu.navisdk.model;

/**
 * 公共工具类
 * <p>
 * <p>
 */
public class CommonToolModel extends BaseModel {

	public CommonToolModel() {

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
