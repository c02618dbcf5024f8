package com.pelvofen.updata.manager;

/**
 * Called on code 7; without it only a toast appears.
 */
public interface UpdataManager$OnExitListener {
    void onExit();
}
