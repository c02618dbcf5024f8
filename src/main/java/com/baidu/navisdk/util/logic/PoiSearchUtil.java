/*
 * Static helpers for POI results: one decodes escaped text twice into upper-case plain text, and
 * two turn an x/y offset into a compass name and a distance string. They share no state.
 */
package com.baidu.navisdk.util.logic;

import android.text.Html;

import java.util.Locale;

/**
 * 
 * POI搜索、POI列表相关
 * */
public class PoiSearchUtil {
	
	/** 用于解决&#x;难以处理的情况 **/
	public static String trimString(String inStr){
		if(inStr != null){
			inStr = Html.fromHtml(inStr.toLowerCase(Locale.getDefault()).replace("\\t", "&#x0009;").replace("\\r", "&#x000d;")
					.replace("\\n","&#x000a;")).toString();
			// A second decode resolves entities that were themselves escaped, e.g. &amp;#x41;
			// becomes &#x41; and then A.
			inStr = Html.fromHtml(inStr).toString();
	        return inStr.toUpperCase();  
		}
        else
        	return null;  
	}
	
	/**
	 * getDirection(获取方向名称)
	 * @param sx x方向偏移
	 * @param sy y方向偏移
	 * @return 东、西、南、北等
	 */
	public static String getDirection(double sx,double sy) {
		String direction = "无";
		if(sx == 0){
			if(sy == 0){
				return direction;
			}else if(sy > 0){
				return "北";
			}else if(sy < 0){
				return "南";
			}
		}
		// sx is nonzero here, and atan gives -π/2..π/2, split into five 45° sectors; e.g. sx=1,
		// sy=1 gives π/4, so 东北.
		double angle = Math.atan(sy / sx);
		if(sx > 0){
			if(angle < -Math.PI * 3 / 8){
				direction = "南";
			}else if(angle < -Math.PI / 8){
				direction = "东南";
			}else if(angle < Math.PI / 8){
				direction = "东";
			}else if(angle < Math.PI * 3 / 8){
				direction = "东北";
			}else{
				direction = "北";
			}
		}else{
			// With sx negative the same angle points the opposite way, so labels mirror: sx=-1,
			// sy=1 gives -π/4, so 西北.
			if(angle < -Math.PI * 3 / 8){
				direction = "北";
			}else if(angle < -Math.PI / 8){
				direction = "西北";
			}else if(angle < Math.PI / 8){
				direction = "西";
			}else if(angle < Math.PI * 3 / 8){
				direction = "西南";
			}else{
				direction = "南";
			}
		}
		return direction;
	}
	
	/**
	 * getDistance(获取距离)
	 * 
	 * @param sx x方向偏移
	 * @param sy y方向偏移
	 * @return  xxkm,xxm
	 */
	public static String getDistance(double sx,double sy) {
		double distance = Math.sqrt(sx * sx + sy * sy);
		
		String distanceText;
		String distanceUnit;
		String result;
		if(distance >= 10000000){
			result = ">9999km";
		}else{
			if(distance >= 100000){
				// From 100 km up, whole kilometres are truncated: 123456 gives 123km.
				distance = (int)(distance / 1000);
				distanceText = String.valueOf((int)distance);
				distanceUnit = "km";
			}else if(distance >= 1000){
				// From 1 km, one decimal is truncated: 1234 gives 1.2km.
				distance = (int)(distance / 100) / 10.0;
				distanceText = String.valueOf(distance);
				distanceUnit = "km";
			}else{
				distanceText = String.valueOf((int)distance);
				distanceUnit = "m";
			}
			result = distanceText + distanceUnit;
		}

		return result;
	}
	
	
}
