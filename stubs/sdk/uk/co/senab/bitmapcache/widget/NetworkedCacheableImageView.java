/*
 * Stand-in for NetworkedCacheableImageView of Android-BitmapCache (uk.co.senab.bitmapcache.widget),
 * which no registry serves; the served library jar has BitmapLruCache and CacheableImageView only.
 * It does the widget's work: loadImage(url, options) shows the placeholder, downloads the URL over
 * HTTP on a background thread, decodes it at the options' target size and shows it, keeping it in a
 * memory BitmapLruCache under options.getCacheKey(url).
 */
package uk.co.senab.bitmapcache.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.EnumMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import uk.co.senab.bitmapcache.BitmapLruCache;
import uk.co.senab.bitmapcache.CacheableBitmapDrawable;
import uk.co.senab.bitmapcache.CacheableImageView;
import uk.co.senab.bitmapcache.PicassoBitmapOptions;

public class NetworkedCacheableImageView extends CacheableImageView {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3, r -> {
        Thread thread = new Thread(r, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    /** One memory cache per recycle policy (options.recyclePolicy); touched on the main thread only. */
    private static final EnumMap<BitmapLruCache.RecyclePolicy, BitmapLruCache> CACHES =
            new EnumMap<>(BitmapLruCache.RecyclePolicy.class);

    /** Cache key of the latest request; results of older requests are dropped. */
    private volatile String current;

    public NetworkedCacheableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows options.placeholderResId (placeholder drawable, 0 for none) at once, then the image at url; on failure
     * shows options.errorResId (error drawable) when set. May be called from any thread.
     */
    public void loadImage(final String url, final PicassoBitmapOptions options) {
        final String key = url == null || url.isEmpty() ? null : options.getCacheKey(url);
        current = key;
        Runnable start = () -> {
            if (!isCurrent(key)) {
                return;
            }
            CacheableBitmapDrawable cached = key == null ? null : cache(options).getFromMemoryCache(key);
            if (cached != null && cached.isBitmapValid()) {
                setImageDrawable(cached);
                return;
            }
            showResource(options.placeholderResId);
            if (key == null) {
                if (options.errorResId != 0) {
                    setImageResource(options.errorResId);
                }
                return;
            }
            LOADER.execute(() -> {
                final Bitmap bitmap = load(url, options);
                MAIN.post(() -> show(key, bitmap, options));
            });
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            MAIN.post(start);
        }
    }

    private void show(String key, Bitmap bitmap, PicassoBitmapOptions options) {
        CacheableBitmapDrawable drawable = bitmap == null ? null : cache(options).put(key, bitmap);
        if (!isCurrent(key)) {
            return;
        }
        if (drawable != null) {
            setImageDrawable(drawable);
        } else if (options.errorResId != 0) {
            setImageResource(options.errorResId);
        }
    }

    private boolean isCurrent(String key) {
        String now = current;
        return key == null ? now == null : key.equals(now);
    }

    private void showResource(int resId) {
        if (resId != 0) {
            setImageResource(resId);
        } else {
            setImageDrawable(null);
        }
    }

    private BitmapLruCache cache(PicassoBitmapOptions options) {
        BitmapLruCache.RecyclePolicy policy =
                options.recyclePolicy != null ? options.recyclePolicy : BitmapLruCache.RecyclePolicy.PRE_HONEYCOMB_ONLY;
        BitmapLruCache cache = CACHES.get(policy);
        if (cache == null) {
            cache = new BitmapLruCache.Builder(getContext().getApplicationContext())
                    .setMemoryCacheEnabled(true)
                    .setDiskCacheEnabled(false)
                    .setRecyclePolicy(policy)
                    .build();
            CACHES.put(policy, cache);
        }
        return cache;
    }

    /** Downloads and decodes the image, or returns null when that fails. */
    private static Bitmap load(String url, PicassoBitmapOptions options) {
        byte[] data;
        try {
            data = download(url);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        if (data == null) {
            return null;
        }
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // Halve while the next half still exceeds the target size (options.isLargerThanTarget(height, width)).
        int sample = 1;
        while (options.outWidth / (sample * 2) > 0 && options.outHeight / (sample * 2) > 0
                && options.isLargerThanTarget(options.outHeight / (sample * 2), options.outWidth / (sample * 2))) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static byte[] download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(20000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        } finally {
            connection.disconnect();
        }
    }
}
