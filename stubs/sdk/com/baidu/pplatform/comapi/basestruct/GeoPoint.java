package com.baidu.pplatform.comapi.basestruct;

/**
 * Stands in for the panorama SDK's geographic point (basestruct.GeoPoint). The files in the build
 * only name the type (PoiInfo.location); nothing reads or builds one.
 */
public class GeoPoint {
}
