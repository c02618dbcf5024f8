package uk.co.senab.bitmapcache;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Decode options that also store the target size in px (width and height) and build a cache
 * key from it.
 */
public class PicassoBitmapOptions extends BitmapFactory.Options {
    public Transformation transformation;
    public BitmapLruCache.RecyclePolicy recyclePolicy;
    public int errorResId;
    public int placeholderResId;
    public int g;
    public int h;
    public String keyPrefix;
    int width;
    int height;
    boolean f;
    private String sizeKey;
    private WeakReference imageView;
    private Context context;

    public PicassoBitmapOptions(ImageView imageView) {
        this.imageView = new WeakReference(imageView);
        this.context = imageView.getContext().getApplicationContext();
        this.inPurgeable = true;
        this.inInputShareable = true;
    }

    public final boolean hasTargetSize() {
        // True when either target dimension has been set.
        return this.width != 0 || this.height != 0;
    }

    public final boolean isLargerThanTarget(int height, int width) {
        // True when a target size is set and the given height or width exceeds it.
        return (this.width != 0 || this.height != 0) && (this.height < height || this.width < width);
    }

    /**
     * Builds the key from url, size and transformation. The size suffix is built once and cached
     * in sizeKey, so later size changes do not alter it. For example, width=100 and height=50 give
     * "url??" + keyPrefix + "w=100h=50".
     */
    public final String getCacheKey(String url) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(url);
        if (this.hasTargetSize() || this.keyPrefix != null) {
            stringBuffer.append("?");
            if (this.sizeKey == null) {
                this.sizeKey = "?" + this.keyPrefix + "w=" + this.width + "h=" + this.height;
            }

            stringBuffer.append(this.sizeKey);
        }

        if (this.transformation != null) {
            stringBuffer.append("?");
            stringBuffer.append(this.transformation.key());
        }

        return stringBuffer.toString();
    }

    /**
     * Sets the target height from dp and returns this for chaining.
     */
    public final PicassoBitmapOptions setHeight(int height) {
        this.height = this.dpToPx(height);
        return this;
    }

    /**
     * Sets the target width from dp and returns this for chaining.
     */
    public final PicassoBitmapOptions setWidth(int width) {
        this.width = this.dpToPx(width);
        return this;
    }

    /**
     * Same rounding as TitlePopup: 20 dp at density 2 gives 40 px.
     */
    private int dpToPx(int dpValue) {
        float density = this.context.getResources().getDisplayMetrics().density;
        return (int) ((float) dpValue * density + 0.5F);
    }

    /**
     * A change applied to a loaded image. PicassoBitmapOptions appends key(), the transformation's
     * key, to the cache key, so differently transformed copies of one URL are cached apart.
     */
    public interface Transformation {
        String key();
    }
}
