package com.pelvofen.updata.manager;

import android.content.DialogInterface;
import android.content.Intent;

import com.pelvofen.updata.manager.service.UpdataService;

/**
 * Positive button of the optional dialog: starts UpdataService with the download URL and new
 * version.
 */
class UpdataManager$2 implements DialogInterface.OnClickListener {
    final UpdataManager manager;
    
    UpdataManager$2(UpdataManager manager) {
        this.manager = manager;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(manager.context, UpdataService.class);
        intent.putExtra("url", manager.downloadUrl);
        intent.putExtra("version", manager.newVersion);
        manager.context.startService(intent);
    }
}
