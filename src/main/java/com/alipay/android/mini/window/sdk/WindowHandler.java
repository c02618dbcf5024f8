/*
 * Contract a window implements on top of WindowBase: setting the title, adding items and blocks,
 * setting buttons, handling actions and intents, and hiding or showing the window with a given
 * mode and index.
 */
package com.alipay.android.mini.window.sdk;

import android.content.Intent;

import java.util.List;

import action.ElementValues;
import action.WindowAction;
import core.WindowBase;

public interface WindowHandler extends WindowBase {

    void setTitle(String title);

    void addItems(String name, String title, List messages);

    void addBlock(String title, String desc, String input, ElementValues[] data, String b,
                   ElementValues[] vars);

    void handleAction(WindowAction action);

    void setButtons(String... names);

    void handleIntent(Intent intent);

    void hide();

    void showAt(ShowMode flag, int nextIndex);


}
