package com.pelvofen.updata.manager;

import android.content.DialogInterface;

/**
 * Negative button of the optional dialog: remembers newVersion as ignored.
 */
class UpdataManager$3 implements DialogInterface.OnClickListener {
    final UpdataManager manager;
    
    UpdataManager$3(UpdataManager manager) {
        this.manager = manager;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        manager.preferences.edit().putString("app_version", manager.newVersion).commit();
    }
}
