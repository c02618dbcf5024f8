/*
 * Stand-in for the Baidu map SDK's Overlay (com.baidu.mapapi.map): one thing drawn on the map.
 */
package com.baidu.mapapi.map;

public abstract class Overlay {

    int zIndex;
}
