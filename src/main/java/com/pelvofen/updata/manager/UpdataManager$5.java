package com.pelvofen.updata.manager;

import android.content.DialogInterface;

/**
 * Quit button of the forced dialog; only asks the handler to exit.
 */
class UpdataManager$5 implements DialogInterface.OnClickListener {
    final UpdataManager manager;
    
    UpdataManager$5(UpdataManager manager) {
        this.manager = manager;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        manager.handler.sendEmptyMessage(7);
    }
}
