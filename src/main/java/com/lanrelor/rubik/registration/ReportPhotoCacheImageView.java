/*
 * An image view that loads and caches images from the network and adds zoom, pan and rotation
 * through a PhotoViewAttacher bound to the view itself. Rotation and the display rect and matrix
 * queries are passed straight to the attacher. The listener setters store listeners in the
 * attacher's public fields, not on the view. Each image setter calls the superclass first and then
 * attacher.update(), so the attacher recomputes its matrix for the new drawable.
 */
package com.lanrelor.rubik.registration;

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

    public ReportPhotoCacheImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportPhotoCacheImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs);
        // FIT_CENTER is set on both the view and the attacher before any image arrives, so the
        // first drawable starts out centered and fitted.
        super.setScaleType(ImageView.ScaleType.FIT_CENTER);
        attacher = new PhotoViewAttacher(this);
        attacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public void setPhotoViewRotation(float rotationDegree)
    {
        attacher.setPhotoViewRotation(rotationDegree);
    }

    public RectF getDisplayRect()
    {
        return attacher.getDisplayRect();
    }

    public Matrix getDisplayMatrix()
    {
        return attacher.getDisplayMatrix();
    }

    public void setAllowParentInterceptOnEdge(boolean allowParentIntercept)
    {
        attacher.setAllowParentInterceptOnEdge(allowParentIntercept);
    }

    public void setImageDrawable(Drawable drawable)
    {
        super.setImageDrawable(drawable);
        // The null check is needed because ImageView's constructor can apply a drawable from XML
        // attributes before this constructor has assigned attacher.
        if (attacher != null)
            attacher.update();
    }

    public void setImageResource(int resId)
    {
        super.setImageResource(resId);
        if (attacher != null)
            attacher.update();
    }

    public void setImageURI(Uri uri)
    {
        super.setImageURI(uri);
        if (attacher != null)
            attacher.update();
    }

    public void setOnMatrixChangeListener(PhotoViewAttacher.OnMatrixChangedListener listener)
    {
        attacher.matrixChangeListener = listener;
    }

    /**
     * The long-click listener is handed to the attacher rather than to the View, so long presses
     * are reported through the attacher's gesture handling.
     */
    public void setOnLongClickListener(View.OnLongClickListener listener)
    {
        attacher.longClickListener = listener;
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener)
    {
        attacher.photoTapListener = listener;
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener)
    {
        attacher.viewTapListener = listener;
    }

    protected void onDetachedFromWindow()
    {
        // Releases the attacher's hold on this view when the view leaves the window, before the
        // superclass finishes detaching.
        attacher.cleanup();
        super.onDetachedFromWindow();
    }
}
