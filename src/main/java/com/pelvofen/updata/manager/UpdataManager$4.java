package com.pelvofen.updata.manager;

import android.content.DialogInterface;
import android.content.Intent;

import com.pelvofen.updata.manager.service.UpdataService;

/**
 * Confirm button of the forced dialog: asks for exit with code 7, then starts the download
 * service.
 */
class UpdataManager$4 implements DialogInterface.OnClickListener {
    final UpdataManager manager;
    
    UpdataManager$4(UpdataManager manager) {
        this.manager = manager;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        manager.handler.sendEmptyMessage(7);
        Intent intent = new Intent(manager.context, UpdataService.class);
        intent.putExtra("url", manager.downloadUrl);
        intent.putExtra("version", manager.newVersion);
        manager.context.startService(intent);
    }
}
