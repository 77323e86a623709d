/*
 * Feeds a ViewPager from a caller-supplied list of fragments: the page count is the list size, and
 * each page is the fragment at that index.
 */
package com.midelin.healthcontrol.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 通用的 ViewPager Fragment 适配器
 */
public class CommonFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragmentList;

    public CommonFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        // The list is kept by reference and must not be null, because getCount calls size on it
        // directly.
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
