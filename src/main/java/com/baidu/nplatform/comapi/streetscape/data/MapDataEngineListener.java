package com.baidu.nplatform.comapi.streetscape.data;

/**
 * 数据引擎监听接口
 *
 */
public interface MapDataEngineListener {

    /**
     * DataEngine 底层数据下载回调
     *
     * @param what 消息编号
     * @param type 类型
     */
    void onGetDataEngineRst(int what, int type);
}
