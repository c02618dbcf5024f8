/*
 * Shows one image whose URL arrives in the "img_url" intent extra, with a default placeholder
 * while it loads. On recreation the URL is restored through Bundles instead of the intent.
 * Pressing back requests garbage collection and closes the screen.
 */
package com.lanrelor.rubik.online.activity;

import android.os.Bundle;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.expertonline.R;
import com.pelvofen.analytics.Analytics;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import zj.health.patient.BK;
import zj.health.patient.activitys.base.BaseActivity;

@Instrumented
public class ShowImgActivity extends BaseActivity {

    /**
     * Read from the intent only on first creation; afterwards it comes from the saved state.
     */
    String imageUrl;
    // Views
    NetworkedCacheableImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_show_pic);
        imageView = BK.findById(this, R.id.imageView);
        if (savedInstanceState == null) {
            imageUrl = getIntent().getStringExtra("img_url");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        // The view is touched on the main thread only; it downloads the image in the background
        // itself. imageView and imageUrl must be set before this point.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PicassoBitmapOptions options = new PicassoBitmapOptions(imageView);
                // Drawable shown until the download finishes.
                options.placeholderResId = R.drawable.ico_image_default;
                imageView.loadImage(imageUrl, options);
            }
        });
        Analytics.onEvent(this, this);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    /**
     * Calls finish directly instead of the default back handling. System.gc only requests a
     * collection, so memory may not be freed at once.
     */
    @Override
    public void onBackPressed() {
        System.gc();
        finish();
    }

}
