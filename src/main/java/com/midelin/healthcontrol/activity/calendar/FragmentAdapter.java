/*
 * Feeds a replaceable list of fragments to a FragmentPagerAdapter and remembers the page the pager
 * reports as primary. POSITION_NONE makes the pager drop and recreate every page on each
 * notifyDataSetChanged. The growing baseId keeps item ids from one reset apart from the ids of the
 * last.
 */
package com.midelin.healthcontrol.activity.calendar;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 日历下方按天翻页的适配器，记录当前显示的页面
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private Fragment curFragment;
    private long baseId = 0;

    public FragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void reset(List<Fragment> fragments) {
        // Example: with 7 fragments and baseId 0, after reset position 0 gets id 7.
        // FragmentPagerAdapter then does not find and reuse the old fragment it cached under id 0.
        baseId += this.fragments.size();
        this.fragments.clear();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        return baseId + position;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Only fragments are recorded; curFragment stays null until the pager first calls this.
        if (object instanceof Fragment) {
            curFragment = (Fragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getCurFragment() {
        return curFragment;
    }
}
