/*
 * Measures as the networked cached image view does, then replaces the height with the measured
 * width; setMeasuredDimension must follow super.onMeasure, since it overwrites that call's result.
 */
package com.pelvofen.widget;

import android.content.Context;
import android.util.AttributeSet;

import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

/**
 * A network image view as tall as it is wide.
 */
public class SquareNetworkedCacheableImageView extends NetworkedCacheableImageView {

    public SquareNetworkedCacheableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
