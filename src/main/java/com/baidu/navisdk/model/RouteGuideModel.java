/*
 * Implements the three BaseModel hooks, each with an empty body.
 */
package com.baidu.navisdk.model;

public class RouteGuideModel extends BaseModel {

	@Override
	public void DumpMemory() {

	}

	@Override
	public void OnCommand() {

	}

	@Override
	public void Release() {

	}
}
