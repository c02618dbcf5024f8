/*
 * Shows article categories as tabs over a ViewPager. ArticleCategroyAdapter builds the pages from
 * two parallel resource arrays holding the category names and type codes.
 */
package com.lanrelor.rubik.article;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.lanrelor.rubik.article.adapter.ArticleCategroyAdapter;
import com.pelvofen.widget.PagerSlidingTabStrip;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

public class ArticleTabCategroryActivity extends BaseFragmentActivity {

    private ArticleCategroyAdapter categoryAdapter;

    ViewPager viewPager;
    PagerSlidingTabStrip tabStrip;

    private String[] categoryTexts;
    private int[] categoryTypes;

    /**
     * Static switch read in onCreate; when another screen sets it to false, the header hides its
     * back button.
     */
    public static boolean showHeaderBack = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_pager_tabs);
        HeaderView headerView = new HeaderView(this);
        headerView.setTitle(R.string.acticle_category_title);
        if (!showHeaderBack)
            headerView.hideBack();

        viewPager = BK.findById(this, R.id.pager);
        tabStrip = BK.findById(this, R.id.tabs);

        categoryTexts = getResources().getStringArray(R.array.article_category_text);
        categoryTypes = getResources().getIntArray(R.array.article_category_type);

        categoryAdapter = new ArticleCategroyAdapter(getSupportFragmentManager(), categoryTexts, categoryTypes);
        viewPager.setAdapter(categoryAdapter);
        // Bound after the pager has its adapter, so the strip finds the pages to build its tabs
        // from.
        tabStrip.setViewPager(viewPager);
    }

}
