/*
 * Builds the loading dialog from a layout without a title bar; the caller shows and dismisses it.
 */
package zj.health.patient.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.lanrelor.tjdsrmyy.R;

/**
 * Dialogs shared by the screens.
 */
public final class DialogHelper {

    /** A spinner with "loading" text, shown while a request runs. */
    public static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        // requestWindowFeature has to come before setContentView, or Android throws when the
        // feature is requested.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        return dialog;
    }
}
