/*
 * Builds the app's standard alert dialogs with a shared title; the caller shows them.
 */
package zj.health.patient.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lanrelor.tjdsrmyy.R;

/**
 * Shared dialogs.
 */
public final class UIHelper {

    /** Asks to go on; the listener hears which button was pressed. */
    public static Dialog createConfirmDialog(Activity activity, DialogInterface.OnClickListener listener) {
        // One listener serves both buttons and tells them apart by its which argument,
        // DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE.
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.tip)
                .setMessage(R.string.tip_confirm)
                .setPositiveButton(R.string.tip_ok, listener)
                .setNegativeButton(R.string.tip_cancel, listener)
                .create();
    }

    /** A message with one button; the listener hears it pressed. */
    public static Dialog createMessageDialog(Context context, int messageId, DialogInterface.OnClickListener listener) {
        // Only the positive button is wired. Closing the dialog with Back or an outside touch
        // calls no listener, so the caller must not count on hearing from it.
        return new AlertDialog.Builder(context)
                .setTitle(R.string.tip)
                .setMessage(messageId)
                .setPositiveButton(R.string.tip_ok, listener)
                .create();
    }
}
