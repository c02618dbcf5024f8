package com.pelvofen.updata.manager;

import android.app.Dialog;

/**
 * Supplies custom dialogs; when set, the built-in AlertDialogs are not used.
 */
public interface UpdataManager$OnDialogListener {
    Dialog createUpdateDialog();
    
    Dialog createForceUpdateDialog();
}
