/*
 * Abstract base giving each layer a public integer ID and type.
 */
package com.baidu.pplatform.comapi.map.base;

public abstract class BaseLayer {
	public int mLayerID;
	public int mType;
}
