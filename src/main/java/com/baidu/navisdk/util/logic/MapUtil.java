package com.baidu.navisdk.util.logic;

/**
 * 地图相关
 */
public class MapUtil {
}
