/*
 * Window whose showing and dismissal are wrapped in a layout animation on the activity's
 * mini_layout view. show records the host activity and the container's first child, then animates
 * in, after which LayoutShowCallback runs the parent show. dismiss animates out, and
 * LayoutHideCallback puts the saved view back and clears the references.
 */
package com.alipay.android.mini.window.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.app.exception.AppErrorException;

import action.ElementEvent;
import action.ElementValues;
import anim.LayoutAnimator;
import common.ResourceUtil;
import flow.PayContext;

public class LayoutWindow extends ViewWindow {

    Activity                      hostActivity;
    View                          view;
    com.alipay.android.mini.uielement.BaseUiElement contentElement;

    private boolean shown = false;

    protected LayoutWindow(PayContext context) {
        super(context);
    }

    @Override
    public final void show(Activity activity, ViewGroup container) {
        // The shown flag turns repeat calls into no-ops until dismiss resets it.
        if (!shown) {
            shown = true;
            this.hostActivity = activity;
            //获取根布局
            this.view = container.getChildAt(0);
            ViewGroup layout = (ViewGroup) hostActivity.findViewById(ResourceUtil.getId("mini_layout"));
            LayoutAnimator.animateIn(layout, new LayoutShowCallback(this, activity, container));
        }
    }

    @Override
    public final boolean dispatchEvent(Object element, ElementEvent action) {
        // Back is consumed here: the window dismisses itself and reports the event handled, so the
        // parent never sees it.
        if (action.type == ElementValues.Back) {
            dismiss();
            return true;
        }
        return super.dispatchEvent(element, action);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        shown = false;
        // Relies on hostActivity being set by an earlier show; the hide callback later sets it to
        // null.
        ViewGroup layout = (ViewGroup) hostActivity.findViewById(ResourceUtil.getId("mini_layout"));
        LayoutAnimator.animateOut(layout, new LayoutHideCallback(this, layout));
    }

    @Override
    protected final boolean isDismissable() {
        return true;
    }

    @Override
    protected final boolean acceptsAction(ElementValues action) {
        return true;
    }

    @Override
    protected final boolean blocksAction(ElementValues action) {
        return false;
    }

    /**
     * Runs the parent window's show logic once the layout animation has finished.
     */
    void superShow(Activity activity, ViewGroup container) throws AppErrorException {
        super.show(activity, container);
    }

}
