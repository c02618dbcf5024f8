package com.lanrelor.rubik.location;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoCacheImageView extends NetworkedCacheableImageView {
    private final PhotoViewAttacher photoAttacher;

    public PhotoCacheImageView(Context context) {
        // The byte and char overloads only chain down to the last constructor, which passes null
        // attributes to the superclass.
        this(context, (byte) 0);
    }

    private PhotoCacheImageView(Context context, byte defaultAttrs) {
        this(context, '\0');
    }

    private PhotoCacheImageView(Context context, char defaultStyle) {
        super(context, null);
        // Call super's setScaleType
        super.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Assigned only after super() returns, so overrides called from the superclass constructor
        // see it as null.
        photoAttacher = new PhotoViewAttacher(this);
    }

    /**
     * Sets the rotation of the displayed photo.
     */
    public void setPhotoViewRotation(float rotation) {
        photoAttacher.setPhotoViewRotation(rotation);
    }

    /**
     * Gets the Display Rectangle of the currently displayed Drawable.
     *
     * @return - RectF of Displayed Drawable
     */
    public RectF getDisplayRect() {
        return photoAttacher.getDisplayRect();
    }

    /**
     * Returns the current display matrix.
     */
    public Matrix getDisplayMatrix() {
        return this.photoAttacher.getDisplayMatrix();
    }

    /**
     * Sets whether the parent may intercept scrolling when the image reaches an edge.
     */
    public void setAllowParentInterceptOnEdge(boolean allowParentInterceptOnEdge) {
        photoAttacher.setAllowParentInterceptOnEdge(allowParentInterceptOnEdge);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Update attached with the new Drawable
        if (photoAttacher != null) {
            photoAttacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Update attached with the new Drawable
        if (photoAttacher != null) {
            photoAttacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        // Update attached with the new Drawable
        if (photoAttacher != null) {
            photoAttacher.update();
        }
    }

    public void setOnMatrixChangeListener(PhotoViewAttacher.OnMatrixChangedListener listener) {
        photoAttacher.matrixChangeListener = listener;
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        // The listener is stored on the attacher instead of going to View's own long-click
        // handling.
        photoAttacher.longClickListener = l;
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        photoAttacher.photoTapListener = listener;
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        photoAttacher.viewTapListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The attacher call must come before the superclass detach.
        photoAttacher.cleanup();
        super.onDetachedFromWindow();
    }
}
