/*
 * Creates the two record fragments, with types 0 and 1, when the adapter is built and returns them
 * by position. The type each fragment gets is what its list request sends as type.
 */
package com.lanrelor.rubik.online.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanrelor.expertonline.R;
import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.online.fragment.MyQuestionRecordFragment;

/**
 * The user's questions on two pages: 0 those still waiting for an answer, 1 the answered ones.
 * getItem hands back the same fragment each time, so the screen can refresh them.
 */
public class PagerFragmentMyRecordAdapter extends FragmentPagerAdapter {

    /**
     * Each index equals the type passed to newInstance, so page 0 lists type 0 and page 1 lists
     * type 1.
     */
    private final Fragment[] fragments = {MyQuestionRecordFragment.newInstance(0),
            MyQuestionRecordFragment.newInstance(1)};

    public PagerFragmentMyRecordAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return AppContext.getContext().getString(
                position == 0 ? R.string.online_record_waiting : R.string.online_record_answered);
    }
}
