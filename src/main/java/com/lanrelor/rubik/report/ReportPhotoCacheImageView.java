/*
 * Square network-cached image view that adds pinch, zoom, pan, rotate and tap handling through a
 * PhotoViewAttacher. The attacher is created once in the constructor and reads its image from this
 * view. Every image setter tells it to recompute, and the listener setters store callbacks
 * directly on its fields. Detaching from the window releases it.
 */
package com.lanrelor.rubik.report;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.pelvofen.widget.SquareNetworkedCacheableImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ReportPhotoCacheImageView extends SquareNetworkedCacheableImageView {

    private final PhotoViewAttacher attacher;

    /**
     * The shorter constructors all chain to the three-argument one, so every instance gets an
     * attacher.
     */
    public ReportPhotoCacheImageView(Context context) {
        this(context, null);
    }

    public ReportPhotoCacheImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportPhotoCacheImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);

        // 父ImageView的ScaleType改为FIT_XY
        super.setScaleType(ImageView.ScaleType.FIT_XY);
        // The attacher is created only after super() returns, which leaves the field null during
        // the parent's construction.
        attacher = new PhotoViewAttacher(this);
        // The view itself stays FIT_XY, while the attacher fits the image inside the view and then
        // applies its own zoom and pan.
        attacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public void setPhotoViewRotation(float rotationDegree) {
        attacher.setPhotoViewRotation(rotationDegree);
    }

    public RectF getDisplayRect() {
        return attacher.getDisplayRect();
    }

    public Matrix getDisplayMatrix() {
        return attacher.getDisplayMatrix();
    }

    public void setAllowParentInterceptOnEdge(boolean allowParentIntercept) {
        attacher.setAllowParentInterceptOnEdge(allowParentIntercept);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // 父类构造期间 attacher 尚未创建
        if (attacher != null) {
            // update() makes the attacher re-measure the new drawable, so the zoom state fits the
            // new image and not the previous one.
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Same null guard as setImageDrawable, for the same construction-time reason.
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (attacher != null) {
            attacher.update();
        }
    }

    public void setOnMatrixChangeListener(PhotoViewAttacher.OnMatrixChangedListener listener) {
        // Each listener setter overwrites the attacher's single field, so only the most recent
        // listener of each kind is kept.
        attacher.matrixChangeListener = listener;
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        // Long clicks go to the attacher, not to View's own listener storage, so the attacher
        // decides when they fire.
        attacher.longClickListener = listener;
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.photoTapListener = listener;
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        attacher.viewTapListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The attacher is cleaned up before the parent detaches, while the view is still fully
        // attached.
        attacher.cleanup();
        super.onDetachedFromWindow();
    }

}
