package com.baidu.nplatform.comapi.syncclouddata;

/**
 * Callback for a sync event code, with result text only for codes 1 and 2.
 */
public interface SyncListener {
    void onGetSyncDataResult(String result, int iEvent);
}
