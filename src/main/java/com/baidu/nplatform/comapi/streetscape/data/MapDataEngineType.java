/*
 * Sub-event codes carried in arg1 of message 4202.
 */
package com.baidu.nplatform.comapi.streetscape.data;

/**
 * 数据引擎 类型
 * 
 */
public class MapDataEngineType {

    // 底层数据下载过程中通知
    public static final int MSG_SSD_START_DOWNLOAD = 90;

    // 底层数据下载完成通知
    public static final int MSG_SSD_END_DOWNLOAD = 91;

    // rwoc 层一些基础元素图片下载完毕通知
    public static final int MSG_SSD_START_LOAD_THUMB_IMAGE = 69;

    // rwoc 层缩略图下载完毕通知
    public static final int MSG_SSD_END_LOAD_THUMB_IMAGE = 70;

    // 更新路网数据库的通知
    public static final int MSG_SSD_XYDES_DAT_UPDATE = 66;

    public static final int MSG_SSG_DAT_VALID = 61;

    /**
     * Still matched in the notifier's switch, so it is delivered to listeners despite being
     * deprecated.
     */
    @Deprecated
    public static final int MSG_SSP_DAT_VALID = 62;
}
