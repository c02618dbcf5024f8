/*
 * Stand-in for PhotoView's PhotoViewAttacher (uk.co.senab.photoview), which no registry serves as
 * a jar. It does the library's work in small: it zooms an ImageView through its image matrix
 * (pinch, double tap through three zoom levels, drag), keeps the image inside the view, lets the
 * parent pager take the drag at an image edge, and reports taps as fractions of the photo.
 */
package uk.co.senab.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    public interface OnPhotoTapListener {
        /** x and y are fractions (0..1) of the photo's width and height. */
        void onPhotoTap(View view, float x, float y);
    }

    public interface OnViewTapListener {
        /** A tap outside the photo, in view pixels. */
        void onViewTap(View view, float x, float y);
    }

    public interface OnMatrixChangedListener {
        void onMatrixChanged(RectF displayRect);
    }

    /**
     * The three zoom levels are fixed here at the values the library uses by default; the library
     * lets them be changed through its scale setters.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3f;
    private static final int EDGE_NONE = 0;
    private static final int EDGE_LEFT = 1;
    private static final int EDGE_RIGHT = 2;
    private static final int EDGE_BOTH = 3;

    /** Listeners: matrix changes, taps on the photo, taps beside it, long presses. */
    public OnMatrixChangedListener matrixChangeListener;
    /**
     * The listeners are set by assigning these fields; the library keeps them private behind
     * setters such as setOnPhotoTapListener.
     */
    public OnPhotoTapListener photoTapListener;
    public OnViewTapListener viewTapListener;
    public View.OnLongClickListener longClickListener;

    private ImageView view;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaler;
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private boolean allowParentInterceptOnEdge = true;
    private int scrollEdge = EDGE_BOTH;

    public PhotoViewAttacher(ImageView imageView) {
        this.view = imageView;
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        scaler = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float factor = detector.getScaleFactor();
                        float scale = getScale();
                        if ((scale < MAX_SCALE || factor < 1f) && (scale > MIN_SCALE / 2 || factor > 1f)) {
                            suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                            apply();
                        }
                        return true;
                    }
                });
        // This detector handles no fling, so the photo stops as soon as the finger lifts, while
        // the library keeps scrolling it after a fling.
        gestures = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scaler.isInProgress()) {
                    return false;
                }
                suppMatrix.postTranslate(-distanceX, -distanceY);
                apply();
                ViewParent parent = view == null ? null : view.getParent();
                if (parent != null && allowParentInterceptOnEdge
                        && (scrollEdge == EDGE_BOTH
                        || (scrollEdge == EDGE_LEFT && distanceX <= -1f)
                        || (scrollEdge == EDGE_RIGHT && distanceX >= 1f))) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                float target = scale < MID_SCALE ? MID_SCALE : scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE;
                // The zoom jumps to the next level at once, where the library animates it from the
                // current scale.
                suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    photoTapListener.onPhotoTap(view, (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                    return true;
                }
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(view, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(view);
                }
            }
        });
        update();
    }

    /** Releases the view; the attacher does nothing afterwards. */
    public void cleanup() {
        if (view != null) {
            view.setOnTouchListener(null);
            view.removeOnLayoutChangeListener(this);
        }
        view = null;
        matrixChangeListener = null;
        photoTapListener = null;
        viewTapListener = null;
        longClickListener = null;
    }

    /** Turns the photo to the given angle in degrees. */
    public void setPhotoViewRotation(float degrees) {
        suppMatrix.setRotate(degrees % 360);
        apply();
    }

    /** Whether a drag that reaches the photo's edge is handed to the parent (a pager). */
    public void setAllowParentInterceptOnEdge(boolean allowParentInterceptOnEdge) {
        this.allowParentInterceptOnEdge = allowParentInterceptOnEdge;
    }

    /** The shown photo's bounds in view pixels, or null without a photo. */
    public RectF getDisplayRect() {
        Drawable drawable = view == null ? null : view.getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        displayMatrix().mapRect(rect);
        return rect;
    }

    /** Fits a new photo into the view again, unzoomed; call after the view's image changes. */
    public void update() {
        if (view == null) {
            return;
        }
        if (view.getScaleType() != ScaleType.MATRIX) {
            view.setScaleType(ScaleType.MATRIX);
        }
        suppMatrix.reset();
        updateBaseMatrix();
        apply();
    }

    /** A copy of the matrix the photo is drawn with. */
    public Matrix getDisplayMatrix() {
        return new Matrix(displayMatrix());
    }

    /** How the unzoomed photo fits the view (FIT_CENTER by default). */
    public void setScaleType(ScaleType scaleType) {
        // MATRIX is silently ignored here, whereas the library throws IllegalArgumentException for
        // it.
        if (scaleType != ScaleType.MATRIX) {
            this.scaleType = scaleType;
            update();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (view == null || view.getDrawable() == null) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaler.onTouchEvent(event);
        gestures.onTouchEvent(event);
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getScale() < MIN_SCALE) {
            RectF rect = getDisplayRect();
            if (rect != null) {
                // The photo snaps back to MIN_SCALE about its centre at once; the library animates
                // this return.
                float back = MIN_SCALE / getScale();
                suppMatrix.postScale(back, back, rect.centerX(), rect.centerY());
                apply();
            }
        }
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            updateBaseMatrix();
            apply();
        }
    }

    private Matrix displayMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    private void updateBaseMatrix() {
        baseMatrix.reset();
        Drawable drawable = view == null ? null : view.getDrawable();
        int viewWidth = view == null ? 0 : view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int viewHeight = view == null ? 0 : view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        RectF source = new RectF(0, 0, width, height);
        RectF target = new RectF(0, 0, viewWidth, viewHeight);
        if (scaleType == ScaleType.CENTER || scaleType == ScaleType.CENTER_CROP) {
            float scale = scaleType == ScaleType.CENTER ? 1f : Math.max(viewWidth / width, viewHeight / height);
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - width * scale) / 2, (viewHeight - height * scale) / 2);
        } else if (scaleType == ScaleType.CENTER_INSIDE) {
            float scale = Math.min(1f, Math.min(viewWidth / width, viewHeight / height));
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - width * scale) / 2, (viewHeight - height * scale) / 2);
        } else if (scaleType == ScaleType.FIT_START) {
            baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.START);
        } else if (scaleType == ScaleType.FIT_END) {
            baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.END);
        } else if (scaleType == ScaleType.FIT_XY) {
            baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.FILL);
        } else {
            baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        }
    }

    /** Keeps the photo inside the view, then shows the matrix. */
    private void apply() {
        if (view == null) {
            return;
        }
        RectF rect = getDisplayRect();
        int viewWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int viewHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        if (rect != null && viewWidth > 0 && viewHeight > 0) {
            float dx = shift(rect.left, rect.right, viewWidth);
            float dy = shift(rect.top, rect.bottom, viewHeight);
            suppMatrix.postTranslate(dx, dy);
            if (rect.width() <= viewWidth) {
                scrollEdge = EDGE_BOTH;
            } else if (rect.left + dx >= 0) {
                scrollEdge = EDGE_LEFT;
            } else if (rect.right + dx <= viewWidth) {
                scrollEdge = EDGE_RIGHT;
            } else {
                scrollEdge = EDGE_NONE;
            }
        }
        view.setImageMatrix(displayMatrix());
        if (matrixChangeListener != null && rect != null) {
            matrixChangeListener.onMatrixChanged(getDisplayRect());
        }
    }

    /** Centres a side shorter than the view, else closes any gap at its ends. */
    private static float shift(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
