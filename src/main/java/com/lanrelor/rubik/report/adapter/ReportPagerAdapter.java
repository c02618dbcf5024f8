/*
 * Supplies the report screen's pager with two tabs: each position becomes a ReportSearchFragment
 * of that type, and TITLES gives each tab its label, so the tab count always equals the number of
 * titles.
 */
package com.lanrelor.rubik.report.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.report.R;
import com.lanrelor.rubik.report.ReportSearchFragment;

/**
 * The two search tabs: lab reports (type 0) and examination reports (type 1).
 */
public class ReportPagerAdapter extends FragmentPagerAdapter {

    private static final int[] TITLES = {R.string.report_tab_assay, R.string.report_tab_examination};

    public ReportPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // The pager position is passed on as the report type, so the order of TITLES must match
        // the type numbers.
        return ReportSearchFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return AppContext.getContext().getString(TITLES[position]);
    }
}
