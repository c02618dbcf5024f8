package com.baidu.navisdk.util.logic;

/**
 * 导航相关
 */
public class RouteGuideUtil {
}
