/*
 * Pages through a set of drawable resources in a HackyViewPager and titles the header with the
 * current page out of the total. On a fresh start the ids and the start page come from the
 * "resids" and "position" extras; after recreation icepick restores them from saved state. The
 * title is rebuilt whenever a page is selected.
 */
package com.lanrelor.rubik.location;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.lanrelor.rubik.location.adapter.PhotosViewPagerAdapter;
import com.pelvofen.widget.HackyViewPager;

import com.github.frankiesardo.icepick.bundle.Bundles;
import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

public class ImagesGroupLocalActivity extends BaseActivity {

    HackyViewPager pager;
    HeaderView header;

    /**
     * May be null when the extra is missing, in which case pageCount is 0.
     */
    int[] resIds;

    /**
     * This is only the starting page: onPageSelected's parameter shadows the field, so paging
     * never updates it and saved state keeps the start page.
     */
    int position;

    int pageCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_images_group_local);

        if (savedInstanceState == null) {
            resIds = getIntent().getIntArrayExtra("resids");
            position = getIntent().getIntExtra("position", 0);
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }

        pager = BK.findById(this, R.id.pager);
        header = new HeaderView(this);
        pager.setAdapter(new PhotosViewPagerAdapter(this, resIds));
        pager.setCurrentItem(position);

        pageCount = resIds == null ? 0 : resIds.length;
        // With position 2 and five ids the title ends in "(3/5)", because the page number shown is
        // position plus one.
        header.setTitle(new StringBuilder(getString(R.string.hospital_view_title)).append("(")
                .append(position + 1).append("/").append(pageCount).append(")").toString());
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                header.setTitle(new StringBuilder(getString(R.string.hospital_view_title)).append("(")
                        .append(position + 1).append("/").append(pageCount).append(")").toString());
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
