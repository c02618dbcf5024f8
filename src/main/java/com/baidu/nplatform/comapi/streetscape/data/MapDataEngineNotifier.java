/*
 * Holds the list of MapDataEngineListener objects and forwards to each of them the message-4202
 * sub-events named in MapDataEngineType. arg1 is passed as the event code and arg2 as the type.
 */
package com.baidu.nplatform.comapi.streetscape.data;

import android.os.Message;

import java.util.ArrayList;

/**
 * 管理数据引擎监听类
 *
 */
class MapDataEngineNotifier {

    /**
     * 监听数组
     */
    private ArrayList mListeners = new ArrayList();

    /**
     * 注册监听
     *
     * @param l DataEngine监听
     */
    void registListener(MapDataEngineListener l) {
        // null is ignored, but duplicates are not checked. A listener added twice is called twice
        // per event, and one remove takes out only its first copy.
        if (null != l) {
            mListeners.add(l);
        }
    }

    /**
     * 移除监听
     *
     * @param l DataEngine监听
     */
    void removeListener(MapDataEngineListener l) {
        mListeners.remove(l);
    }

    /**
     * 事件实现
     *
     * @param msg 引擎返回的消息
     */
    public void eventNotify(Message msg) {
        if (msg.what == 4202) {
            if (null == this.mListeners || this.mListeners.size() == 0) {
                return;
            }

            // Only the seven listed codes are forwarded. For example, arg1 = 91 with arg2 = 3
            // calls every listener with (91, 3), while any other arg1 is dropped.
            switch (msg.arg1) {
                case MapDataEngineType.MSG_SSD_END_LOAD_THUMB_IMAGE:
                case MapDataEngineType.MSG_SSD_START_LOAD_THUMB_IMAGE:
                case MapDataEngineType.MSG_SSD_END_DOWNLOAD:
                case MapDataEngineType.MSG_SSD_START_DOWNLOAD:
                case MapDataEngineType.MSG_SSG_DAT_VALID:
                case MapDataEngineType.MSG_SSP_DAT_VALID:
                case MapDataEngineType.MSG_SSD_XYDES_DAT_UPDATE:
                    // 遍历监听
                    for (Object listener : mListeners) {
                        MapDataEngineListener l = (MapDataEngineListener) (listener);
                        // 回调
                        l.onGetDataEngineRst(msg.arg1, msg.arg2);
                    }
                    break;

                default:
                    return;
            }
        }

    }

}
