/*
 * Collects the string constants of the streetscape module. These are the extra keys under which
 * page arguments such as coordinates, POI details, IDs and mode are passed. They also include the
 * EXTRA_FROM_* values stored under EXTRA_FROM_SOURCE to say which entry point opened the page, the
 * three ssType names, and the error report page address. The class only declares constants: a
 * sender and a receiver must use the same constant for a value to be found. Nothing here fixes the
 * value type stored under each key.
 */
package com.baidu.nplatform.comapi.streetscape.util;

/**
 * 类使用说明：用于存放Streetscape模块的常量
 */

public class StreetscapeConst {

    // FROMSOURCE取值
    /**
     * 点击POI跳转
     */
    public static final String EXTRA_FROM_POI = "com.baidu.navi.fragment.Streetscape.POI";

    /**
     * POI列表点击跳转
     */
    public static final String EXTRA_FROM_MAP = "com.baidu.navi.fragment.Streetscape.MAP";

    /**
     * 地图搜图点击回跳
     */
    public static final String EXTRA_FROM_STREETSCAPE = "com.baidu.navi.fragment.Streetscape.STREETSCAPE";

    /**
     * 通过geo协议跳转
     */
    public static final String EXTRA_FROM_GEO = "com.baidu.navi.fragment.Streetscape.GEO";

    /**
     * 分享跳转
     */
    public static final String EXTRA_FROM_SHARE = "com.baidu.navi.fragment.Streetscape.SHARE";

    /**
     * 个人中心点击跳转
     */
    public static final String EXTRA_FROM_USERCENTER = "com.baidu.navi.fragment.Streetscape.USERCENTER";

    /**
     * 标识从哪里跳转过来
     */
    public static final String EXTRA_FROM_SOURCE = "com.baidu.navi.fragment.Streetscape.FROM_SOURCE";

    /**
     * 跳转之前的模式
     */
    public static final String EXTRA_KEY_MODE = "com.baidu.navi.fragment.Streetscape.MODE";

    /**
     * POI名称
     */
    public static final String EXTRA_KEY_POI_NAME = "com.baidu.navi.fragment.Streetscape.POI_NAME";

    /**
     * 定位X坐标(经度)
     */
    public static final String EXTRA_KEY_LOCX = "com.baidu.navi.fragment.Streetscape.LOCX";

    /**
     * 定位Y坐标(纬度)
     */
    public static final String EXTRA_KEY_LOCY = "com.baidu.navi.fragment.Streetscape.LOCY";

    /**
     * 定位Z坐标（经纬度）
     */
    public static final String EXTRA_KEY_LOCZ = "com.baidu.navi.fragment.Streetscape.LOCZ";

    /**
     * POI经度
     */
    public static final String EXTRA_KEY_POIX = "com.baidu.navi.fragment.Streetscape.POIX";

    /**
     * POI纬度
     */
    public static final String EXTRA_KEY_POIY = "com.baidu.navi.fragment.Streetscape.POIY";

    /**
     * UID
     */
    public static final String EXTRA_KEY_UID = "com.baidu.navi.fragment.Streetscape.UID";

    /**
     * This key and the next two carry the POI's booking data: its type, telephone and web entry.
     * They all share the streetscape prefix, so they differ only in their last segment.
     */
    public static final String EXTRA_KEY_POI_BOOK_TYPE = "com.baidu.navi.fragment.Streetscape.POI_BOOK_TYPE";

    public static final String EXTRA_KEY_POI_BOOK_TEL = "com.baidu.navi.fragment.Streetscape.POI_BOOK_TEL";

    /**
     * Like the other keys, this one only names a slot. Whether a value is present depends on the
     * sender.
     */
    public static final String EXTRA_KEY_POI_BOOK_WEB = "com.baidu.navi.fragment.Streetscape.POI_BOOK_WEB";
    /**
     * 室内图的可用状态
     */
    public static final String EXTRA_KEY_POI_INDOOR_AVAI = "com.baidu.navi.fragment.Streetscape.POI_INDOOR_AVAI";
    /**
     * 电影的数量
     */
    public static final String EXTRA_KEY_POI_MOVIE_COUNT = "com.baidu.navi.fragment.Streetscape.POI_MOVIE_COUNT";
    /**
     * 室内图ID
     */
    public static final String EXTRA_KEY_INDOORID = "com.baidu.navi.fragment.Streetscape.INDOORID";

    /**
     * SID
     */
    public static final String EXTRA_KEY_SID = "com.baidu.navi.fragment.Streetscape.SID";

    /**
     * 类型
     */
    public static final String EXTRA_KEY_TYPE = "com.baidu.navi.fragment.Streetscape.TYPE";

    /**
     * 箭头移动方向
     */
    public static final String EXTRA_KEY_MOVEDIR = "com.baidu.navi.fragment.Streetscape.MOVEDIR";

    /**
     * 错误页面url
     */
    public static final String EXTRA_KEY_ERROR_PAGE_URL = "com.baidu.navi.fragment.Streetscape.ERROR_PAGE_URL";

    /**
     * 纠错页面URL
     */
    public static final String REPORT_ERROR_PAGE_URL = "http://client.map.baidu.com/streetscape/report.html";

    /**
     * ssType 室内图
     */
    public static final String SS_TYPE_INTER = "inter";

    /**
     * ssType 路网图
     */
    public static final String SS_TYPE_STREET = "street";

    /**
     * ssType 自然景观图
     */
    public static final String SS_TYPE_PARK = "park";

    /**
     * These four keys are bare words without the prefix the other keys carry, so a receiver must
     * read them with exactly these short strings. They can also meet any other component that puts
     * the same plain words into the same extras.
     */
    public static final String EXTRA_KEY_PITCH = "pitch";// 俯仰角

    public static final String EXTRA_KEY_HEADING = "heading";// 水平方向

    public static final String EXTRA_KEY_PANOID = "panoid";// 全景ID

    /**
     * A separate key from EXTRA_KEY_TYPE. The two are not interchangeable, since their strings
     * differ.
     */
    public static final String EXTRA_KEY_PANOTYPE = "panotype";// 全景类型
}
