/*
 * Supplies the three order-list pages (all, paid, refunded) to a ViewPager from a fragment list
 * given by the caller, with page i being element i.
 */
package com.midelin.healthcontrol.adapter.order;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 我的订单：全部/已付款/已退款 三个订单列表页
 */
public class OrderListFragmentPageAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragmentList;

    public OrderListFragmentPageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm); // 订单列表页依靠 setUserVisibleHint 懒加载
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, although getItem would still throw if it were reached.
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
