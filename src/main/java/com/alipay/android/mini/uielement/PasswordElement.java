package com.alipay.android.mini.uielement;

/**
 * <p>
 * Stands for a "password" UI element for mini program.
 * </p>
 */
public class PasswordElement extends EditElement {

    /**
     * Left empty, so no input setup is added beyond what the password layout defines.
     */
    @Override
    protected final void setupInput() {

    }

    @Override
    protected final int getLayoutId() {
        return tools.ResourceUtil.getLayoutId("mini_ui_password");
    }

}
