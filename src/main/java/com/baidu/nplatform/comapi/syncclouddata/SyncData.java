/*
 * Keeps one shared wrapper around the native cloud-sync object AppSyncCloud. getInstance creates
 * it, calls create and init on the native side, and registers a MsgHandler for message 4199 with
 * VMsg. Such messages reach a SyncNotifier, which reads the result back through getSyncData and
 * hands it to the single registered listener. destroyPoiFav reverses these steps: it unregisters
 * the handler, clears the notifier, releases the native object and drops the singleton. The
 * user-info, cancel, data and listener methods each check for a missing native object or notifier
 * and return false, null or do nothing, which covers a create that returned 0.
 */
package com.baidu.nplatform.comapi.syncclouddata;

import android.os.Message;

import com.baidu.navisdk.comapi.base.MsgHandler;
import com.baidu.navisdk.vi.VMsg;
import com.baidu.nplatform.comjni.map.syncclouddata.AppSyncCloud;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.welvilio.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class SyncData {
    /**
     * Set by getInstance and cleared by destroyPoiFav, which is how the next getInstance knows to
     * rebuild.
     */
    public static SyncData mSyncData = null;
    private AppSyncCloud mAppSyncCloud = null;
    SyncNotifier mSyncNotifier = null;
    private MsgHandler mHandler = null;

    private static final String TAG = "Favorite";

    private SyncData() {

    }

    public static SyncData getInstance() {
        if (mSyncData == null) {
            mSyncData = new SyncData();
            // The result of initPoiFav is ignored. After a failed native create, this instance
            // stays with a null engine and notifier, and later calls return it without retrying.
            mSyncData.initPoiFav();
        }
        return mSyncData;
    }

    /**
     * 初始化poi同步部分，需要初始化JNI引擎。
     */
    private boolean initPoiFav() {
        boolean flag = true;

        // The guard keeps native creation to at most once per instance.
        if (mAppSyncCloud == null) {
            // 初始化引擎。
            mAppSyncCloud = new AppSyncCloud();

            // 创建底层对象，返回0表示失败
            int result = mAppSyncCloud.create();
            // On failure the object is dropped before init, so the notifier and handler are never
            // created and teardown has nothing to unregister.
            if (result == 0) {
                mAppSyncCloud = null;
                flag = false;
            } else {
                mAppSyncCloud.init();
                mSyncNotifier = new SyncNotifier();
                // The back reference lets the notifier pull result text through getSyncData when
                // an event arrives.
                mSyncNotifier.setSyncCom(this);
                mHandler = new MsgHandler() {

                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            // 4199 is the id observed in careAbout and the one SyncNotifier checks
                            // again, so the three must stay equal.
                            case 4199:
                                if (null != mSyncNotifier) {
                                    mSyncNotifier.eventNotify(msg);
                                    super.handleMessage(msg);
                                }
                                break;
                            default:
                                break;
                        }

                    }

                    @Override
                    public void careAbout() {
                        observe(4199);
                    }

                };
                VMsg.registerMessageHandler(mHandler);
            }
        }
        return flag;
    }

    public static void destroyPoiFav() {
        if (mSyncData != null) {
            // The handler and notifier exist only when the native object was created. On a failed
            // create, only the singleton field is cleared.
            if (mSyncData.mAppSyncCloud != null) {
                if (mSyncData.mHandler != null) {
                    // Unregistering first stops further 4199 messages from reaching a notifier
                    // whose back reference is about to be cleared.
                    VMsg.unRegisterMessageHandler(mSyncData.mHandler);
                    mSyncData.mHandler = null;
                }
                mSyncData.mSyncNotifier.cleanSyncCom();
                mSyncData.mSyncNotifier = null;
                // 释放底层资源
                mSyncData.mAppSyncCloud.release();
                mSyncData.mAppSyncCloud = null;
            }
            mSyncData = null;
        }
    }

    public void registerListener(SyncListener cb) {
        // Does nothing if the native create failed, since the notifier was never created.
        if (mSyncNotifier != null) {
            mSyncNotifier.registListener(cb);
        }
    }

    public void removeListener() {
        if (mSyncNotifier != null) {
            mSyncNotifier.removeListener();
        }
    }

    /**
     * 设置登录的bd信息到引擎当中
     */
    public boolean setUserInfo(String bduss) {
        if (mAppSyncCloud == null) {
            return false;
        }
        boolean result = false;

        JSONObject json = new JSONObject();
        try {
            json.put("bduss", bduss);
            // Builds a one-key object: for example, "abc" becomes {"bduss":"abc"}, and the
            // engine's boolean answer is returned.
            String strJson = JSONObjectInstrumentation.toString(json);
            result = mAppSyncCloud.setUserInfo(strJson);
        } catch (JSONException e) {
            return false;
        }

        return result;
    }

    /**
     * 获取登录信息
     */
    public String getUserInfo() {
        if (mAppSyncCloud == null) {
            return null;
        }
        // Once the engine exists, the result is never null. A parse failure returns "", and
        // optString also gives "" when the key is missing.
        String bduss = "";

        try {
            JSONObject json = JSONObjectInstrumentation.init(mAppSyncCloud.getUserInfo());
            bduss = json.optString("bduss");
        } catch (JSONException e) {
            return bduss;
        }

        return bduss;
    }

    /**
     * 取消同步数据
     */
    public boolean cancelSyncData() {
        // Short-circuits, so the native cancel is only called when the engine exists.
        return mAppSyncCloud != null && mAppSyncCloud.cancelSyncData();
    }

    // 返回同步数据
    String getSyncData() {
        // Package-private so SyncNotifier can pull the result when message 4199 arrives.
        if (mAppSyncCloud != null) {
            return mAppSyncCloud.getSyncData();
        } else {
            return null;
        }
    }

}
