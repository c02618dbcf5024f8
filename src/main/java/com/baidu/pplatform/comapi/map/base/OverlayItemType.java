/*
 * Item kinds; their ordinals are sent in bundles, so their order matters.
 */
package com.baidu.pplatform.comapi.map.base;

public enum OverlayItemType {
	graphic,
	text,
	item,
	ground,
	popup,
	logo;
}
