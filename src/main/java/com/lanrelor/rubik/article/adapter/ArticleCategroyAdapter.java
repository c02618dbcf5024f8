/*
 * Maps a page position to a category. The page count is the length of types, each page's fragment
 * is built for types[position], and its title is titles[position]. The two arrays are matched by
 * index, so titles must be at least as long as types.
 */
package com.lanrelor.rubik.article.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanrelor.rubik.article.ArticleMultiListFragment;

/**
 * One page per article category: the category's list, titled with its name.
 */
public class ArticleCategroyAdapter extends FragmentPagerAdapter {

    private final String[] titles;
    private final int[] types;

    public ArticleCategroyAdapter(FragmentManager fm, String[] titles, int[] types) {
        super(fm);
        this.titles = titles;
        this.types = types;
    }

    @Override
    public Fragment getItem(int position) {
        return ArticleMultiListFragment.newInstance(types[position]);
    }

    @Override
    public int getCount() {
        return types.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
