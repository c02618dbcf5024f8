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

/**
 * Square, cached network image view whose listeners and display queries all go through a
 * PhotoViewAttacher.
 */
public class ReportPhotoCacheImageView extends SquareNetworkedCacheableImageView {
    private final PhotoViewAttacher attacher;

    public ReportPhotoCacheImageView(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    public ReportPhotoCacheImageView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
    {
        super(paramContext, paramAttributeSet);
        // FIT_CENTER is set on both the view and the attacher, so the two start from the same
        // scale type.
        super.setScaleType(ImageView.ScaleType.FIT_CENTER);
        attacher = new PhotoViewAttacher(this);
        attacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public void setPhotoViewRotation(float paramFloat)
    {
        attacher.setPhotoViewRotation(paramFloat);
    }

    public RectF getDisplayRect()
    {
        return attacher.getDisplayRect();
    }

    public Matrix getDisplayMatrix()
    {
        return attacher.getDisplayMatrix();
    }

    public void setAllowParentInterceptOnEdge(boolean paramBoolean)
    {
        attacher.setAllowParentInterceptOnEdge(paramBoolean);
    }

    /**
     * attacher is assigned only after the superclass constructor returns. These overrides can run
     * while it is still null and must skip it then.
     */
    public void setImageDrawable(Drawable paramDrawable)
    {
        super.setImageDrawable(paramDrawable);
        if (attacher != null)
            attacher.update();
    }

    public void setImageResource(int paramInt)
    {
        super.setImageResource(paramInt);
        if (attacher != null)
            attacher.update();
    }

    public void setImageURI(Uri paramUri)
    {
        super.setImageURI(paramUri);
        if (attacher != null)
            attacher.update();
    }

    public void setOnMatrixChangeListener(PhotoViewAttacher.OnMatrixChangedListener paramOnMatrixChangedListener)
    {
        attacher.matrixChangeListener = paramOnMatrixChangedListener;
    }

    /**
     * Long clicks are handed to the attacher instead of being registered on the view itself.
     */
    public void setOnLongClickListener(View.OnLongClickListener paramOnLongClickListener)
    {
        attacher.longClickListener = paramOnLongClickListener;
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener paramOnPhotoTapListener)
    {
        attacher.photoTapListener = paramOnPhotoTapListener;
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener paramOnViewTapListener)
    {
        attacher.viewTapListener = paramOnViewTapListener;
    }

    /**
     * The attacher call runs before super detaches the view.
     */
    protected void onDetachedFromWindow()
    {
        attacher.cleanup();
        super.onDetachedFromWindow();
    }
}
