/*
 * Shows course categories as swipeable pages, one AllCourseChildFragment per category, under a row
 * of text tabs that scale with the selected page. The list field is the single source for both
 * sides: index i names fragment i and tab i, which keeps pages and tabs aligned. initView() sets
 * up the back button and title and then calls initIndictor(), which fills the list, builds the
 * pager adapter, builds the tab navigator and links the two. The views come from @BindView fields,
 * which ButterKnife.bind in onCreate fills in.
 */
package com.midelin.healthcontrol.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.adapter.CommonFragmentAdapter;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.view.CustomScrollViewPager;
import com.midelin.healthcontrol.view.ScaleTransitionPagerTitleView;
import com.midelin.healthcontrol.view.fragment.AllCourseChildFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class AllCourseActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_righttitle)
    TextView tvRighttitle;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.collapsingtoolbarlayout)
    CollapsingToolbarLayout collapsingtoolbarlayout;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.viewpager)
    CustomScrollViewPager viewpager;
    @BindView(R.id.coordlayout)
    CoordinatorLayout coordlayout;
    /**
     * Category names in display order. Both the fragment loop and the tab adapter read this one
     * list, so their sizes always match.
     */
    private List<String> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_allcourse;
    }

    @Override
    protected void initView() {
        llBack.setOnClickListener(this);
        // Sets the fixed page title text in the shared title bar.
        tvTitle.setText("全部课程");
        initIndictor();
    }

    /**
     * The pager gets its adapter before ViewPagerHelper.bind links it to the indicator, so
     * page-change events can reach the tabs.
     */
    private void initIndictor() {
        list.add("腰背痛");
        list.add("颈部疼痛");
        list.add("膝关节");

        // 放入 Fragment
        List<Fragment> fragmentList = new ArrayList<>();
        // Each name yields one page in order. The three names here give pages 0, 1 and 2, each
        // built with its category string.
        for (int i = 0; i < list.size(); i++) {
            AllCourseChildFragment fragment = AllCourseChildFragment.instance(list.get(i));
            fragmentList.add(fragment);
        }
        CommonFragmentAdapter adapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(adapter);

        // 标题
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count is read from the same list that sized fragmentList, so every tab
                // has a page.
                return list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                // Normal and selected colors are identical, so the selected tab is shown only by
                // its size. With minScale 0.6, unselected tabs shrink to about 60% of the 26-size
                // text.
                titleView.setNormalColor(Color.parseColor("#333333"));
                titleView.setSelectedColor(Color.parseColor("#333333"));
                titleView.setTextSize(26);
                titleView.setMinScale(0.6f);
                titleView.setGravity(Gravity.NO_GRAVITY);
                titleView.setText(list.get(i));
                titleView.setPadding(20, 0, 20, 0);
                // Tapping tab i moves the pager to page i. The final parameter i is captured as
                // that tab's position.
                titleView.setOnClickListener(view -> viewpager.setCurrentItem(i));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator object is supplied, so only the scaling title views mark the
                // current page.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the tab scale
        // follows swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's content view, after super.onCreate has
        // run.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View view) {
        // Only llBack registers this listener in the code shown here, so other ids fall through
        // without action.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
