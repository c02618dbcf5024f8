/*
 * Builds both fragments of a doctor's pages once, in the constructor, from the doctor passed in.
 * The detail page gets the whole model and the question list gets only its doctorId. The pager
 * asks for pages by position, and the titles come from the application context.
 */
package com.lanrelor.rubik.online.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanrelor.expertonline.R;
import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.online.fragment.DoctorDetailInfoFragment;
import com.lanrelor.rubik.online.fragment.DoctorQuestionListFragment;
import com.lanrelor.rubik.online.model.OnlineDoctorListItemModel;

/**
 * The doctor's two pages: 0 his details, 1 the questions he answered. getItem hands back the same
 * fragment each time, so the screen can reload the page the pager shows.
 */
public class PagerFragmentDotorItemAdapter extends FragmentPagerAdapter {

    private final Fragment[] fragments;

    public PagerFragmentDotorItemAdapter(FragmentManager fm, OnlineDoctorListItemModel doctor) {
        super(fm);
        // The order here fixes the positions getItem and getPageTitle use; any position other than
        // 0 is titled as the questions page.
        fragments = new Fragment[] {DoctorDetailInfoFragment.newInstance(doctor),
                DoctorQuestionListFragment.newInstance(doctor.doctorId)};
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 and 1 throws ArrayIndexOutOfBoundsException.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return AppContext.getContext().getString(
                position == 0 ? R.string.online_doctor_tab_info : R.string.online_doctor_tab_questions);
    }
}
