/*
 * Shows and hides itself through view visibility, starting hidden, and keeps opened equal to
 * whether it is shown.
 */
package com.pelvofen.widget.slidinglayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A layer over the screen that opens and closes on demand; it starts closed.
 */
public class SlidingLayer extends FrameLayout {

    /**
     * True only between openLayer and closeLayer; callers read it to know whether the layer is
     * shown.
     */
    public boolean opened;

    public SlidingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public void openLayer() {
        opened = true;
        setVisibility(View.VISIBLE);
    }

    /** Closes the layer at once: it does not animate, so smooth and forceClose change nothing. */
    public void closeLayer(boolean smooth, boolean forceClose) {
        opened = false;
        setVisibility(View.GONE);
    }
}
