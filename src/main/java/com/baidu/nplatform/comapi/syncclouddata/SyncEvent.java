/*
 * Event codes the native side sends in arg1 of message 4199. SyncNotifier attaches result text
 * only to the first two.
 */
package com.baidu.nplatform.comapi.syncclouddata;

public class SyncEvent {
    public final static int MSG_SYNC_CLOUDDATA_BDUSS = 0x01;// 表示loadsyncdata
    public final static int MSG_SYNC_CLOUDDATA_OK = 0x02;// 表示saveToSD
    public final static int MSG_SYNC_FAV_FULL = 0x03;// 收藏已满
    public final static int MSG_SYNC_RELOGIN = 0x04;// 重新登录
    public final static int MSG_SYNC_ERROR = 0x05; // 同步出错
}
