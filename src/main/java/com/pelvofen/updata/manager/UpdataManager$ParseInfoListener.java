package com.pelvofen.updata.manager;

/**
 * Must parse info into the manager's fields; info is null after failures.
 */
public interface UpdataManager$ParseInfoListener {
    void onParseInfo(UpdataManager manager, String info);
}
