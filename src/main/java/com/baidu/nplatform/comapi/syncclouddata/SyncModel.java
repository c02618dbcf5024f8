/*
 * A single Observable that registers itself as the SyncData listener when created. It keeps the
 * latest result text delivered with BDUSS or OK events and passes every sync event code on to its
 * observers. destroy removes the observers, clears the SyncData listener and resets the singleton.
 */
package com.baidu.nplatform.comapi.syncclouddata;

import com.baidu.navisdk.util.common.LogUtil;

import java.util.Observable;

public class SyncModel extends Observable implements SyncListener {
    private static SyncModel mSyncModel = null;
    private static final String TAG = "Favorite";

    private SyncModel() {
        LogUtil.e(TAG, "SyncModel registerListener");
        SyncData.getInstance().registerListener(this);
    }

    public static SyncModel getInstance() {
        if (mSyncModel == null) {
            mSyncModel = new SyncModel();
        }
        return mSyncModel;
    }

    /**
     * 销毁时调用
     */
    public void destroy() {
        LogUtil.e(TAG, "destroy removeListener");
        // Observers are removed before the listener is cleared, so no event reaches them
        // mid-teardown.
        deleteObservers();
        // This clears whatever listener is registered, not only this one. mSyncModel is reset, so
        // getInstance() later builds a new model that registers itself again.
        SyncData.getInstance().removeListener();
        mSyncModel = null;
    }

    private String result;

    public String getSyncResult() {
        return result;
    }

    @Override
    public void onGetSyncDataResult(String result, int iEvent) {
        // 结果可能含登录凭证，不写入日志
        LogUtil.e(TAG, "onGetSyncDataResult iEvent:" + iEvent);
        // Other codes leave the stored result as it was. For example, RELOGIN (4) arrives with
        // null and still notifies observers with 4.
        switch (iEvent) {
            case SyncEvent.MSG_SYNC_CLOUDDATA_BDUSS:
            case SyncEvent.MSG_SYNC_CLOUDDATA_OK:
                // 同步已经结束
                this.result = result;
                break;
            case SyncEvent.MSG_SYNC_FAV_FULL:
                // 提示收藏已满
                break;
        }

        // setChanged must come first, since Observable's notifyObservers does nothing unless the
        // changed flag is set. Observers receive the event code as the argument.
        setChanged();
        if (hasChanged()) {
            LogUtil.e(TAG, "haschanged");
            notifyObservers(iEvent);
            clearChanged();
        }
    }
}
