/*
 * Holds identifiers for statistics events, counts and durations in the navigation SDK, one public
 * static final String each. Values are decimal-digit strings grouped by leading digits: 10xxx for
 * navigation, cruise, map and settings actions, 20xxx for route-planning totals, navigation
 * durations and quit choices, 30xxx for detailed route-planning modes and outcomes, 31xxx for
 * authorization and initialization events, 40xxx for authorization counts, and 00xxx or 01xxx for
 * offline-map actions. Nothing here is computed or mutable; code that uses the class picks a
 * constant and passes its string along.
 */
package com.baidu.navisdk.util.common;

/**
 * Every member is a compile-time constant, so Java copies each value into the classes that use it,
 * and a changed value takes effect there only after they are recompiled. All values are Strings,
 * so a code such as 00112 keeps its leading zeros, which Integer.parseInt would reduce to 112, and
 * codes must be compared with equals. A code's kind, whether event, count, duration or version, is
 * carried only by its name and comment, never by its type. A group can't always be read from the
 * prefix either: OFFLINERES_UPDATEALL is 01301 while the offline-map codes next to it are 001xx.
 * Some runs are strictly ordered, such as the route failures for the start and destinations 1 to
 * 5, which take 30033 to 30038, so destination n is 30033 + n.
 */
public class NaviStatConstants {
	
	
	/**
	 * Stored as a digit string like the event codes, so comparisons go by text, not number:
	 * "40003" sorts before "5" because strings compare character by character.
	 */
	public static final String SDK_VERSION								= "40003";							// SDK 版本

	/** 点击更新数据 */
	public static final String BSTATI_CLICK_UPDATE_DATA = "10201";

	/**
	 * 巡航
	 */

	/** 巡航 电子眼提示关闭 (STAT_EVENT) */
	public static final String BSTATI_CRUISE_CAMERA_CLOSE = "10218";
	
	/** 巡航 电子眼提示打开 (STAT_EVENT) */
	public static final String BSTATI_CRUISE_CAMERA_OPEN = "10217";
	
	/** 巡航 安全提示关闭 (STAT_EVENT) */
	public static final String BSTATI_CRUISE_SAFE_CLOSE = "10220";
	
	/** 巡航 安全提示打开 (STAT_EVENT) */
	public static final String BSTATI_CRUISE_SAFE_OPEN = "10219";
	
	/** 巡航 主辅路显示 (STAT_EVENT) */
	public static final String BSTATI_CRUISE_MAIN_AUXILIARY_SHOW = "10221";
	
	/** 巡航 主辅路点击 (STAT_EVENT) */
	public static final String BSTATI_CRUISE_MAIN_AUXILIARY_CLICK = "10222";


	/**
	 * 导航界面
	 */

	/** 直行提示点击 (STAT_EVENT) */
	public static final String BSTATI_NAVI_STRAIGHT_CLICK = "10158";

	/** 直行提示打开 (STAT_EVENT) */
	public static final String BSTATI_NAVI_STRAIGHT_OPEN = "10159";

	/** 直行提示关闭 (STAT_EVENT) */
	public static final String BSTATI_NAVI_STRAIGHT_CLOSE = "10160";

	/** 播报模式:安全模式 (STAT_EVENT) */
	public static final String BSTATI_NAVI_SOUNDGUIDANCE_SAFE = "10161";

	/** 播报模式:简洁模式 (STAT_EVENT) */
	public static final String BSTATI_NAVI_SOUNDGUIDANCE_SIMPLE = "10162";

	/** 播报模式:静音模式 (STAT_EVENT) */
	public static final String BSTATI_NAVI_SOUNDGUIDANCE_MUTE = "10163";
	
	/** 从更多中回到导航 */
	public static final String BSTATI_NAVI_MORE_GETBACK = "10166";
	
	/** 从更多中搜索周边 */
	public static final String BSTATI_NAVI_MORE_SEARCHAROUND = "10167";
	
	
	/**
	 * 常规地图
	 */

	/** 地图放大手势次数 */
	public static final String BSTATI_MAP_GESTURE_ZOOMIN = "10045";
	
	/** 地图缩小手势次数 */
	public static final String BSTATI_MAP_GESTURE_ZOOMOUT = "10046";

	/** 地图双击次数 */
	public static final String BSTATI_MAP_DOUBLE_CLICK = "10049";


	/** 算路成功次数 */
	public static final String BSTATI_RP_SUCCESS = "20173";


	/** 算路失败次数 */
	public static final String BSTATI_RP_FAIL = "20174";
	
	/** 进入模拟导航 统计BSTATI_DEMONAVI_ENTERCARBUTTON点击并进入到模拟导航界面次数 */
	public static final String BSTATI_DEMONAVI_ENTERCARBUTTON = "10120";

	/** 调节速度 (模拟导航界面) */
	public static final String BSTATI_DEMONAVI_SPEEDCONTROL = "10119";

	/** 点击暂停键 (模拟导航界面) */
	public static final String BSTATI_DEMONAVI_PAUSE = "10116";

	/** 点击继续键 (模拟导航界面) */
	public static final String BSTATI_DEMONAVI_RESUME = "10117";
	
	/** 模拟导航进入到2D正北状态 */
	public static final String BSTATI_DEMONAVI_2D_NORTH = "10121";
	
	/** 模拟导航进入到3D车头朝上状态 */
	public static final String BSTATI_DEMONAVI_3D_CAR = "10123";

	/** 偏航次数 */
	public static final String BSTATI_NAVI_YAW = "10168";

	/** Yawing成功, 算路成功次数 */
	public static final String BSTATI_RP_YAWING_SUCCESS = "20175";


	/** Yawing成功,但算路失败次数 */
	public static final String BSTATI_RP_YAWING_FAIL = "20176";
	
	/** 罗盘 (STAT_EVENT) */
	public static final String BSTATI_NAVI_COMPASS = "10130";

	/**
	 * 界面跳转
	 */

	/** ITS 按钮点击 */
	public static final String BSTATI_ITS_BUTTON_CLICK = "10058";

	/** 切换到文字模式 */
	public static final String BSTATI_NAVI_SWITCHTO_TEXTMODE = "10124";


	/** 巡航 语音模式 (STAT_EVENT) */
	public static final String BSTATI_CRUISE_VOICE_MODE = "10214";

	/** 导航界面 更多 按钮 */
	public static final String BSTATI_NAVI_MORE = "10139";

	/** 导航界面 更多 按钮->路线 */
	public static final String BSTATI_NAVI_MORE_ROUTE = "10140";


	/** ITS 按钮关闭 (STAT_EVENT) */
	public static final String BSTATI_ITS_BUTTON_OFF = "10060";

	/** 地图缩放：点击放大按钮 */
	public static final String BSTATI_NAVI_BTN_ZOOMIN = "10134";

	/** 地图缩放：点击缩小按钮 */
	public static final String BSTATI_NAVI_BTN_ZOOMOUT = "10135";



	/**
	 * 其它
	 */

	/** ITS 按钮打开 */
	public static final String BSTATI_ITS_BUTTON_ON = "10059";

	/** 云端算路成功 (STAT_EVENT) */
	public static final String BSTATI_RP_ONLINE_SUCCESS = "20179";


	/** 云端算路（总次数） (STAT_EVENT) */
	public static final String BSTATI_RP_ONLINE = "20178";



	/** 算路途经点数 */
	public static final String BSTATI_RP_VIA_COUNT = "20177";




	/** 算路次数（总次数） (STAT_EVENT) */
	public static final String BSTATI_RP_COUNT = "20172";

	/**
	 * 未整理的
	 */


	/** 导航进入到2D正北状态 */
	public static final String BSTATI_NAVI_2D_NORTH = "10127";

	/** 导航回到车辆位置 */
	public static final String BSTATI_NAVI_CAR_BACK = "10126";


	/** 离线偏航算路 */
	public static final String BSTATI_RP_OFFLINE_YAWING = "30002";


	/** 在线算路失败（躲避拥堵） */
	public static final String BSTATI_RP_ONLINE_AVOID_TAFFICJAM_FAIL = "30020";

	/** 算路结果成功（仅路况） */
	public static final String BSTATI_RP_RESULT_SUCCESS_ONLY_RC = "30031";


	/** 算路结果失败（规划点数据版本过低） */
	public static final String BSTATI_RP_RESULT_FAIL_LOW_VERSION = "30021";


	/** 算路结果失败（规划点坐标错误） */
	public static final String BSTATI_RP_RESULT_FAIL_WRONG_COORD = "30025";

	/** 离线算路响应时长 */
	public static final String BSTATI_RP_OFFLINE_RESPONSE_DURATION = "30003";

	/** 算路结果失败（规划点数据版本错误） */
	public static final String BSTATI_RP_RESULT_FAIL_WRONG_VERSION = "30022";


	/** 算路结果失败（起点数据缺失） */
	public static final String BSTATI_RP_RESULT_FAIL_NO_START = "30023";


	/** 算路结果失败（终点数据缺失） */
	public static final String BSTATI_RP_RESULT_FAIL_NO_STOP = "30024";


	/** 算路结果失败（计算失败） */
	public static final String BSTATI_RP_RESULT_FAIL_CALC_FAIL = "30026";


	/** 算路结果失败（服务器异常） */
	public static final String BSTATI_RP_RESULT_FAIL_SERVER_UNUSUAL = "30027";

	/** 算路结果失败（解析失败） */
	public static final String BSTATI_RP_RESULT_FAIL_PARSE_FAIL = "30028";

	/** 离线算路（最少收费） */
	public static final String BSTATI_RP_OFFLINE_MIN_TOLL = "30010";


	/** 算路结果失败（算路取消） */
	public static final String BSTATI_RP_RESULT_FAIL_CALC_CANCEL = "30032";

	/** 离线算路（最短距离） */
	public static final String BSTATI_RP_OFFLINE_MIN_DIST = "30011";

	/** 在线算路失败（推荐路线） */
	public static final String BSTATI_RP_ONLINE_RECOMMEND_FAIL = "30017";
	
	/** 在线偏航算路 */
	public static final String BSTATI_RP_ONLINE_YAWING = "30001";
	
	/** 在线算路响应时长 */
	public static final String BSTATI_RP_ONLINE_RESPONSE_DURATION = "30004";

	/** 算路结果失败（起点偏离道路） */
	public static final String BSTATI_RP_RESULT_FAIL_START_DEVIATE = "30033";

	/** 算路结果失败（第1个目的地偏离道路） */
	public static final String BSTATI_RP_RESULT_FAIL_DEST1_DEVIATE = "30034";


	/** 算路结果失败（第2个目的地偏离道路） */
	public static final String BSTATI_RP_RESULT_FAIL_DEST2_DEVIATE = "30035";


	/** 算路结果失败（第3个目的地偏离道路） */
	public static final String BSTATI_RP_RESULT_FAIL_DEST3_DEVIATE = "30036";


	/** 算路结果失败（第4个目的地偏离道路） */
	public static final String BSTATI_RP_RESULT_FAIL_DEST4_DEVIATE = "30037";


	/** 算路结果失败（第5个目的地偏离道路） */
	public static final String BSTATI_RP_RESULT_FAIL_DEST5_DEVIATE = "30038";

	/** 算路结果失败（规划点间过近） 目的地间距太近 */
	public static final String BSTATI_RP_RESULT_FAIL_TOO_CLOSE = "30039";


	/** 算路结果失败（规划点数据缺失） */
	public static final String BSTATI_RP_RESULT_FAIL_DATA_LACK = "30040";

	/** 算路结果失败（规划点重复） */
	public static final String BSTATI_RP_RESULT_FAIL_WAYPOINT_DUPLICATE = "30029";


	/** 算路结果失败（网络失败） 路线查询失败 */
	public static final String BSTATI_RP_RESULT_FAIL_NET_ERR = "30030";


	/** 离线算路失败（最短距离） */
	public static final String BSTATI_RP_OFFLINE_MIN_DIST_FAIL = "30014";

	/** 离线算路失败（推荐路线） */
	public static final String BSTATI_RP_OFFLINE_RECOMMEND_FAIL = "30013";

	/** 离线算路失败（最少收费） */
	public static final String BSTATI_RP_OFFLINE_MIN_TOLL_FAIL = "30015";


	/** 在线算路（躲避拥堵） */
	public static final String BSTATI_RP_ONLINE_AVOID_TAFFICJAM = "30008";


	/** 切换到地图模式 */
	public static final String BSTATI_NAVI_SWITCHTO_MAPMODE = "10125";


	/** 导航进入到3D车头朝上状态 (STAT_EVENT) */
	public static final String BSTATI_NAVI_3D_CAR = "10129";

	/** 比例尺 (STAT_EVENT) */
	public static final String BSTATI_NAVI_SCALE = "10131";


	/** 导航界面 更多 按钮->路线规划 (STAT_EVENT) */
	public static final String BSTATI_NAVI_MORE_ROUTE_PLAN = "10165";

	/** 离线算路（推荐路线） */
	public static final String BSTATI_RP_OFFLINE_RECOMMEND = "30009";

	/** 在线算路（推荐路线） */
	public static final String BSTATI_RP_ONLINE_RECOMMEND = "30005";


	/** 在线算路（最短距离） */
	public static final String BSTATI_RP_ONLINE_MIN_DIST = "30007";


	/** 在线算路（最少收费） */
	public static final String BSTATI_RP_ONLINE_MIN_TOLL = "30006";

	/** 导航界面 更多 按钮->路线详情 (STAT_EVENT) */
	public static final String BSTATI_NAVI_MORE_ROUTEDETAIL = "10164";

	/** 数据下载wifi提示 确定 */
	public static final String BSTATI_DATA_WIFI_CONFIRM = "10190";

	/** 数据下载wifi提示 取消 */
	public static final String BSTATI_DATA_WIFI_CANCEL = "10191";

	/** 导航界面 更多 按钮->退出导航 */
	public static final String BSTATI_NAVI_MORE_EXIT = "10146";


	/** 离线算路失败 */
	public static final String BSTATI_RP_OFFLINE_FAIL = "30012";

	/** 在线算路失败 */
	public static final String BSTATI_RP_ONLINE_FAIL = "30016";


	/** 偏航失败次数 */
	public static final String BSTATI_NAVI_YAW_FAIL = "10169";

	/** 导航过程时长 */
	public static final String BSTATI_NAVI_DURATION = "20169";

	/** 导航过程中按BACK退出 */
	public static final String BSTATI_NAVI_BACK_QUIT = "20171";

	/** 退出导航 确定 */
	public static final String BSTATI_NAVI_QUIT_CONFIRM = "20180";

	/** 退出导航 取消 */
	public static final String BSTATI_NAVI_QUIT_CANCEL = "20181";


	/** 在线算路失败（最短距离） */
	public static final String BSTATI_RP_ONLINE_MIN_DIST_FAIL = "30018";

	/** 在线算路失败（最少收费） */
	public static final String BSTATI_RP_ONLINE_MIN_TOLL_FAIL = "30019";

	/**
	 * The authorization codes run request, success, failure in consecutive values, so success is
	 * request + 1 and failure is request + 2: 31000, 31001, 31002.
	 */
	public static final String STAT_EVENT_VERIFY = "31000";//导航业务鉴权请求
	public static final String STAT_EVENT_VERIFY_SUCC = "31001";//导航业务鉴权返回成功
	public static final String STAT_EVENT_VERIFY_FAILED = "31002";//导航业务鉴权返回失败
	/**
	 * Entry events use the 3101x slots and initialization events the 3102x slots, leaving 31003 to
	 * 31009 and 31012 to 31019 unassigned in this class.
	 */
	public static final String STAT_EVENT_ENTER_NAVI = "31010";//进入导航事件
	public static final String STAT_EVENT_ENTER_EDOG = "31011";//进入巡航电子眼事件
	public static final String STAT_EVENT_NAVI_INIT = "31020";//导航初始化
	public static final String STAT_EVENT_GUIDANCE_INIT = "31021";//引导初始化

	/**
	 * Each counter lines up with the authorization event in the same position above: 40000 with
	 * 31000, 40001 with 31001, 40002 with 31002, keeping the same request, success, failure order.
	 */
	public static final String VERIFY_COUNT = "40000";//鉴权次数
	public static final String VERIFY_SUCCESS_COUNT = "40001";//鉴权成功次数
	public static final String VERIFY_FAIL_COUNT = "40002";//鉴权失败次数

	/**
	 * HUD and AR take 10150 and 10151; with the route-condition, speed-limit and straight-ahead
	 * codes they fill 10150 to 10160 with no gaps.
	 */
	public static final String BSTATI_NAVI_HUD = "10150";//导航界面HUD模式
	public static final String BSTATI_NAVI_AR = "10151";//导航界面AR模式
	/**
	 * Each indicator that can be toggled gets three consecutive codes in the order click, shown,
	 * hidden: route condition 10152 to 10154 here, and the straight-ahead hint at 10158 to 10160
	 * in the same order.
	 */
	public static final String BSTATI_NAVI_RouteCondition_CLICK = "10152";//路况条点击
	public static final String BSTATI_NAVI_RouteCondition_ON = "10153";//路况条显示
	public static final String BSTATI_NAVI_RouteCondition_OFF = "10154";//路况条隐藏
	/**
	 * The speed-limit codes repeat that order, so open is click + 1 and close is click + 2: 10155,
	 * 10156, 10157.
	 */
	public static final String BSTATI_NAVI_OVERSPEED_CLICK = "10155";//限速牌点击
	public static final String BSTATI_NAVI_OVERSPEED_OPEN = "10156";//限速牌打开
	public static final String BSTATI_NAVI_OVERSPEED_CLOSE = "10157";//限速牌关闭

	/**
	 * 全程导航
	 */
	public static final String BSTATI_NAVI_CLICK_SHOW_REMAININFO = "10149";//点击显示剩余信息

	/**
	 * 20170 sits between the navigation duration 20169 and the back-key quit 20171, so this run
	 * mixes durations with exit events, and a code's meaning can't be inferred from its neighbors.
	 */
	public static final String BSTATI_NAVI_AR_DURATION = "20170"; //AR模式使用时间
	
	//自定义类型
	public static final String BSTATI_NAVI_AVERAGE_DURATION = "20182"; // 导航过程的总时长
	/**
	 * 20182 and 20183 follow directly after the quit-cancel code 20181, so these two extend the
	 * same 201xx block instead of opening a new one.
	 */
	public static final String BSTATI_RP_AVERAGE_DURATION = "20183"; // 总得算路结束时间

    /**
     * 离线地图
     */
    /**单独下载-下载全部 */
    public final static String OFFLINERES_DOWNLOADALL = "00112";
    /**单独下载-正在下载—点击cell区 */
    public final static String OFFLINERES_DOWNLOADINGCELL_CLICK = "00113";
    /**单独下载-正在下载—右侧按钮 “继续下载” */
    public final static String OFFLINERES_DOWNLOADINGCELL_CONTINUE_DOWNLOAD = "00114";
    /**单独下载-正在下载—右侧按钮 “删除” */
    public final static String OFFLINERES_DOWNLOADINGCELL_DELETE = "00115";
    /**单独下载-正在下载—右侧按钮 “暂停” */
    public final static String OFFLINERES_DOWNLOADINGCELL_SUPPEND = "00116";
    /**单独下载-已下载—点击cell区 */
    public final static String OFFLINERES_DOWNLOADEDCELL_CLICK = "00117";
    /**单独下载-已下载—右侧按钮 “删除” */
    public final static String OFFLINERES_DOWNLOADEDCELL_DELETE = "00118";
    /**单独下载-已下载—右侧按钮 “更新” */
    public final static String OFFLINERES_DOWNLOADEDCELL_UPDATE = "00119";
    /**单独下载-搜索下载 */
    public final static String OFFLINERES_SEARCH_COUNT = "00120";
    /**单独下载-wifi提示界面点击“取消” */
    public final static String OFFLINERES_2G_TIP_CANCEL = "00121";
    /**单独下载-wifi提示界面点击“确定” */
    public final static String OFFLINERES_2G_TIP_OK = "00122";
    /**单独下载-版本升级提示点击 “版本升级”*/
    public final static String OFFLINERES_VERSION_UPDATE = "00123";
    /**单独下载-版本升级提示点击 “查看”*/
    public final static String OFFLINERES_VERUPDATE_CHECK = "00124";
    /**单独下载-版本升级提示点击 “不再提醒”*/
    public final static String OFFLINERES_VERUPDATE_IGNORE = "00125";

    /**
     * 离线地图
     */
    /**进入离线地图 */
    public static final String OFFLINERES_ENTER_PAGE = "00107";
    /**离线地图-点击按省份更新 */
    public static final String OFFLINERES_ADDPROVINCETAB_CLICK = "00108";
    /**离线地图-点击一键更新全部 */
    public static final String OFFLINERES_UPDATEALL = "01301";
    /**离线地图-点击一键暂停全部 */
    public static final String OFFLINERES_SUPPENDALL = "00111";
    
    /**
     * 巡航
     */
    /** 巡航 省电模式 (STAT_EVENT) */
	public static final String BSTATI_CRUISE_SAVE_ENERGY = "10212";

	/** 巡航 地图模式 (STAT_EVENT) */
	public static final String BSTATI_CRUISE_MAP_MODE = "10213";
}
