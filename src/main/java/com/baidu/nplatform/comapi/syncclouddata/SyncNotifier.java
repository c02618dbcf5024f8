/*
 * Routes message 4199 to one SyncListener by arg1. For codes 1 and 2 it pulls the result text from
 * SyncData, for 3 to 5 it passes null, and any other code is dropped. It holds a single listener,
 * so registering replaces the previous one.
 */
package com.baidu.nplatform.comapi.syncclouddata;

import android.os.Message;

class SyncNotifier {
    private SyncData mSyncData = null;

    void setSyncCom(SyncData syncCom) {
        mSyncData = syncCom;
    }

    void cleanSyncCom() {
        mSyncData = null;
    }

    private SyncListener mListener = null;

    public void registListener(SyncListener cb) {
        mListener = cb;
    }

    public void removeListener() {
        mListener = null;
    }

    public void eventNotify(Message msg) {
        if (msg.what == 4199) {
            if (null == mListener) {
                return;
            }

            switch (msg.arg1) {
                case SyncEvent.MSG_SYNC_CLOUDDATA_BDUSS:
                case SyncEvent.MSG_SYNC_CLOUDDATA_OK:
                    // Needs setSyncCom to have run first; SyncData calls it right after creating
                    // this notifier.
                    String result = mSyncData.getSyncData();
                    mListener.onGetSyncDataResult(result, msg.arg1);
                    break;
                case SyncEvent.MSG_SYNC_FAV_FULL:
                case SyncEvent.MSG_SYNC_RELOGIN:
                case SyncEvent.MSG_SYNC_ERROR:
                    mListener.onGetSyncDataResult(null, msg.arg1);
                    break;
                default:
                    return;
            }

        }

    }
}
