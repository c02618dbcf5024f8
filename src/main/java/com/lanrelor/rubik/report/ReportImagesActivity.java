/*
 * Full-screen swipeable pager of report images built from the "urls" array, opening at "position".
 * The header shows either the given title or an "index/total" counter. The counter is updated
 * whenever a page is selected. On recreation these fields come from `Bundles` instead of the
 * Intent.
 */
package com.lanrelor.rubik.report;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.lanrelor.rubik.report.adapter.ReportPhotosViewPagerAdapter;
import com.pelvofen.widget.HackyViewPager;

import com.github.frankiesardo.icepick.bundle.Bundles;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

public class ReportImagesActivity extends BaseActivity {

    String[] urls;
    int position;
    String title;
    HeaderView header;
    HackyViewPager pager;
    int total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_images);

        if (null == savedInstanceState) {
            urls = getIntent().getStringArrayExtra("urls");
            // Defaults to the first image when no "position" extra is given.
            position = getIntent().getIntExtra("position", 0);
            title = getIntent().getStringExtra("title");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }

        pager = findViewById(R.id.pager);
        header = new HeaderView(this);
        pager.setAdapter(new ReportPhotosViewPagerAdapter(this, urls));
        pager.setCurrentItem(position);
        // A null array is counted as zero images.
        total = urls == null ? 0 : urls.length;

        // The title is used only for a single image with a non-empty title. Otherwise the counter
        // is shown: with 3 urls and position 1, the header reads "2/3".
        if (total == 1 && title != null && !"".equals(title)) {
            header.setTitle(title);
        } else {
            header.setTitle((position + 1) + "/" + total);
        }

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The page index is 0-based and is shown 1-based, so selecting index 2 of 3 shows
                // "3/3".
                header.setTitle((position + 1) + "/" + total);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

}
