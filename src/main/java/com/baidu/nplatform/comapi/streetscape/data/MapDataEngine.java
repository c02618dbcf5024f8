/*
 * Gives the process one shared object that receives engine messages with id 4202 through
 * MessageProxy and passes each one to a MapDataEngineNotifier. The notifier then forwards it to
 * the registered listeners. getInstance lazily creates the instance and registers its Handler.
 * destroy unregisters that Handler and drops the instance, so the next getInstance builds a fresh
 * one. Listener calls must go to a live instance: after destroy the old instance's notifier is
 * null.
 */
package com.baidu.nplatform.comapi.streetscape.data;

import android.os.Handler;
import android.os.Message;

import com.baidu.nplatform.comjni.engine.MessageProxy;

public class MapDataEngine {

    /**
     * 用于监听引擎中发生的消息
     */
    private Handler mHandler = null;

    /**
     * 管理监听接口
     */
    MapDataEngineNotifier mDataEngineNotifier = null;

    private static MapDataEngine mDataEngineMgr = null;

    private MapDataEngine() {
    }

    /**
     * 创建DataEngine管理类
     *
     * @return 返回单实例对象
     */
    public static MapDataEngine getInstance() {
        if (mDataEngineMgr == null) {
            mDataEngineMgr = new MapDataEngine();
            // init as written always returns true. If it returned false, the field would be reset,
            // this call would return null and the next call would try again.
            if (!mDataEngineMgr.init()) {
                mDataEngineMgr = null;
            }
        }
        return mDataEngineMgr;
    }

    /**
     * DataEngine 初始化
     */
    private boolean init() {
        // 初始化管理监听接口
        mDataEngineNotifier = new MapDataEngineNotifier();
        boolean bRet = true;

        // 初始化引擎监听
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // destroy nulls the notifier, so a message still queued after teardown is dropped
                // here instead of being dispatched.
                if (null != mDataEngineNotifier) {
                    mDataEngineNotifier.eventNotify(msg);
                    super.handleMessage(msg);
                }
            }
        };

        // 注册全景的消息到MessageProxy，MessageProxy会把后端的消息转发到此
        MessageProxy.registerMessageHandler(4202, mHandler);
        return bRet;
    }

    /**
     * 销毁DataEngine类
     */
    public static void destroy() {
        if (mDataEngineMgr != null) {
            // The handler must be unregistered with the same object that was registered, so this
            // comes before the field is cleared.
            MessageProxy.unRegisterMessageHandler(4202, mDataEngineMgr.mHandler);
            mDataEngineMgr.mHandler = null;
            mDataEngineMgr.mDataEngineNotifier = null;
            mDataEngineMgr = null;
        }
    }

    /**
     * 注册数据引擎监听
     *
     * @param cb DataEngine 监听接口
     */
    public void registDataEngineListener(MapDataEngineListener cb) {
        mDataEngineNotifier.registListener(cb);
    }

    /**
     * 移除监听
     *
     * @param cb DataEngine 监听接口
     */
    public void removeDataEngineListener(MapDataEngineListener cb) {
        mDataEngineNotifier.removeListener(cb);
    }
}
