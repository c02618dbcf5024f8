/*
 * Builds and shows alert dialogs: a confirm dialog with up to two buttons that back presses and
 * outside touches cannot dismiss, and a dialog whose buttons each run one pay option's action on
 * the MiniPayActivity. Both methods show the dialog before returning it.
 */
package com.alipay.android.mini.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;

import com.alipay.android.mini.window.sdk.MiniPayActivity;
import com.alipay.android.mini.window.sdk.PayOption;

import java.util.List;

public class DialogUtils {
    /**
     * Read once at class load; picks which of the two button-slot mappings showConfirmDialog uses.
     */
    private static boolean isHoneycomb = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

    public static Dialog showConfirmDialog(Context context, String message, String leftText, DialogInterface.OnClickListener leftListener, String rightText, DialogInterface.OnClickListener rightListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Button placement differs before API 11; keep the first button on the left
        if (isHoneycomb) {
            // A button is added only when both its text and its listener are given, so a null or
            // empty side yields a dialog with one button or none.
            if (!TextUtils.isEmpty(rightText) && rightListener != null) {
                builder.setPositiveButton(rightText, rightListener);
            }

            if (!TextUtils.isEmpty(leftText) && leftListener != null) {
                builder.setNegativeButton(leftText, leftListener);
            }
        } else {
            if (!TextUtils.isEmpty(leftText) && leftListener != null) {
                builder.setPositiveButton(leftText, leftListener);
            }

            if (!TextUtils.isEmpty(rightText) && rightListener != null) {
                builder.setNegativeButton(rightText, rightListener);
            }
        }

        builder.setMessage(message);
        Dialog dialog = builder.create();
        // With the key listener below, the user can leave this dialog only through one of its
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new BackKeyListener());
        dialog.show();
        return dialog;
    }

    /**
     * The raw options list is cast element by element to PayOption, so any other element throws
     * ClassCastException. Indices 0, 1 and 2 fill the positive, negative and neutral buttons,
     * options from index 3 on are ignored, and an empty list gives a message-only dialog.
     */
    public static Dialog showPayOptionsDialog(MiniPayActivity activity, String message, List options) {
        AlertDialog dialog = (new AlertDialog.Builder(activity)).create();
        dialog.setMessage(message);

        for (int index = 0; index < options.size(); ++index) {
            PayOption option = (PayOption) options.get(index);
            if (index == 0) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, option.label, new PositiveButtonListener(activity, option));
            } else if (index == 1) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, option.label, new NegativeButtonListener(activity, option));
            } else if (index == 2) {
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, option.label, new NeutralButtonListener(activity, option));
            }
        }

        dialog.show();
        return dialog;
    }
}
