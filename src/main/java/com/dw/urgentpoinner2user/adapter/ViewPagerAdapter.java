/*
 * Serves a fixed set of fragments as ViewPager pages, with titles taken from a parallel list at
 * the same index. Until setmFragments is called, the count is 0.
 */
package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的Fragment分页
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<Fragment> mFragments;
    private List<String> mTitles;

    public ViewPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    /**
     * The fragment and title lists must have the same length, since getPageTitle indexes the
     * titles with the page position.
     */
    public void setmFragments(List<Fragment> fragments, List<String> titles) {
        this.mFragments = fragments;
        this.mTitles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment for this position yet, so
        // replacing the list does not rebuild pages that already exist.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Assumes setmFragments has run, because the count is 0 before then.
        return mTitles.get(position);
    }
}
