/*
 * Shows the user's orders as three swipeable pages (all, paid and refunded) under a tab strip.
 * initView styles the title bar and builds one OrderListFragment for each entry in titles, passing
 * the tab index as the fragment's argument. It hands those fragments to the ViewPager through a
 * page adapter. initMagicIndicator2 then builds the tab strip from the same list and binds it to
 * the pager, so it must run after fragmentList is filled. Tapping a tab moves the pager, and
 * swiping the pager moves the tab highlight.
 */
package com.midelin.healthcontrol.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.adapter.order.OrderListFragmentPageAdapter;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.fragment.myorder.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyOrderActivity extends BaseActivity {

    /**
     * Page index values that follow the order of titles and the index passed to
     * OrderListFragment.newInstance: page 0 is all orders, 1 is paid and 2 is refunded.
     */
    public static final int ORDER_ALL = 0; // 全部
    public static final int ORDER_PAYED = 1; // 已支付
    public static final int ORDER_REFUND = 2;  // 已退款
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    // 标题
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_titlebar)
    RelativeLayout llTitleBar;
    @BindView(R.id.title_bottom_line)
    View lineView;
    // 指示器
    @BindView(R.id.mi_title)
    MagicIndicator miTitle;
    // 内容
    @BindView(R.id.vp_data)
    ViewPager vpData;

    // 标题
    private String[] titles = {"全部", "已付款", "已退款"};
    // 数据
    private List<Fragment> fragmentList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        llTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        lineView.setVisibility(View.GONE);
        tvTitle.setText("我的订单");
        llBack.setOnClickListener(v -> finish());
        // 加载数据
        fragmentList = new ArrayList<>(titles.length * 2);
        // Builds the pages in title order, and the loop index becomes each fragment's argument;
        // for example, index 2 gives the refunded list.
        for (int i = 0, len = titles.length; i < len; i++) {
            fragmentList.add(OrderListFragment.newInstance(i));
        }
        // 设置适配器
        OrderListFragmentPageAdapter adapter = new OrderListFragmentPageAdapter(getSupportFragmentManager(), fragmentList);
        vpData.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // 初始化指示器
        initMagicIndicator2();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adjust mode spreads all tabs across the full width. Each tab is a text title that changes
     * colour when selected, and a coloured line sits under the selected tab.
     */
    private void initMagicIndicator2() {
        miTitle.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdjustMode(true); // 居中显示所有的指示器。
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the page list and is zero while the list is still null, so
                // no titles are drawn before initView fills it.
                return fragmentList == null ? 0 : fragmentList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(getApplicationContext(), R.color.color_text_66));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getApplicationContext(), R.color.color_text_4e));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab switches the pager page, and the pager's change flows back
                        // to the indicator through the binding made at the end of
                        // initMagicIndicator2.
                        vpData.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a single-colour underline whose width comes from a dimension resource,
                // raised 7 dp from the bottom.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineWidth(getResources().getDimension(R.dimen.dp_16));
                indicator.setYOffset(UIUtil.dip2px(context, 7));
                indicator.setColors(ContextCompat.getColor(
                        getApplicationContext(), R.color.colorLoginBtn));
                return indicator;
            }
        });
        miTitle.setNavigator(commonNavigator);
        // Feeds pager scroll and selection events to the indicator so the highlight follows
        // swipes. Without this, tapping a tab would change the page, but swiping would not move
        // the highlight.
        ViewPagerHelper.bind(miTitle, vpData);
    }

}
