package uk.co.senab.bitmapcache;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Decode options that also store the target size in px (b is width, c is height) and build a cache
 * key from it.
 */
public class PicassoBitmapOptions extends BitmapFactory.Options {
    public PicassoBitmapOptions$Transformation i;
    public BitmapLruCache.RecyclePolicy j;
    public int d;
    public int e;
    public int g;
    public int h;
    public String a;
    int b;
    int c;
    boolean f;
    private String m;
    private WeakReference k;
    private Context l;

    public PicassoBitmapOptions(ImageView imageView) {
        this.k = new WeakReference(imageView);
        this.l = imageView.getContext().getApplicationContext();
        this.inPurgeable = true;
        this.inInputShareable = true;
    }

    public final boolean a() {
        // True when either target dimension has been set.
        return this.b != 0 || this.c != 0;
    }

    public final boolean a(int height, int width) {
        // True when a target size is set and the given height or width exceeds it.
        return (this.b != 0 || this.c != 0) && (this.c < height || this.b < width);
    }

    /**
     * Builds the key from url, size and transformation. The size suffix is built once and cached
     * in m, so later size changes do not alter it. For example, b=100 and c=50 give "url??" + a +
     * "w=100h=50".
     */
    public final String a(String url) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(url);
        if (this.a() || this.a != null) {
            stringBuffer.append("?");
            if (this.m == null) {
                this.m = "?" + this.a + "w=" + this.b + "h=" + this.c;
            }

            stringBuffer.append(this.m);
        }

        if (this.i != null) {
            stringBuffer.append("?");
            stringBuffer.append(this.i.b());
        }

        return stringBuffer.toString();
    }

    /**
     * Sets the target height from dp and returns this for chaining.
     */
    public final PicassoBitmapOptions a(int height) {
        this.c = this.c(height);
        return this;
    }

    /**
     * Sets the target width from dp and returns this for chaining.
     */
    public final PicassoBitmapOptions b(int width) {
        this.b = this.c(width);
        return this;
    }

    /**
     * Same rounding as TitlePopup: 20 dp at density 2 gives 40 px.
     */
    private int c(int dpValue) {
        float density = this.l.getResources().getDisplayMetrics().density;
        int pxValue = (int) ((float) dpValue * density + 0.5F);
        return pxValue;
    }
}
