/*
 * Callback for a dialog reporting a key/value choice or confirmation.
 */
package com.lanrelor.rubik.user;

public interface SimpleDialogClickListener {

    void onResult(String key, String val);

    void onConfirm();
}
