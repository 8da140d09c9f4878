/*
 * Pages a ViewPager through a caller-built fragment list, one fragment per question; the page
 * order and count are the list's own.
 */
package com.talrivel.yly.exam.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 试题分页，每题一页
 */
public class QuestionPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public QuestionPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is kept by reference, not copied, so after changing it the adapter needs
        // notifyDataSetChanged.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
