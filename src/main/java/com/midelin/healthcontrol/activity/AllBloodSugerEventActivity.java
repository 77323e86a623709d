/*
 * Shows the events recorded in a time window, given by the startTime and endTime extras, across
 * three ViewPager pages: all, diet and exercise. A MagicIndicator tab bar is bound to the pager.
 * initView builds one RecyclerView per title and then sends one request per project. Each response
 * groups its events by date and puts a fresh adapter on the page with the same index. titles,
 * projects and pages are parallel arrays by index, so they must keep the same length and order.
 */
package com.midelin.healthcontrol.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.adapter.AllBloodSugerEventAdapter;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.model.BloodSugerEventDetailsModel;
import com.midelin.healthcontrol.utils.TimeUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态血糖佩戴期间所有影响血糖的事件(startTime, endTime)，按全部/饮食/运动分页，按日期分组
 */
public class AllBloodSugerEventActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_righttitle)
    TextView tvRighttitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Tab labels; index i of this array pairs with projects[i] and pages[i].
     */
    private final String[] titles = {"全部", "饮食", "运动"};
    // 事件类型：3 饮食，4 运动
    private final String[] projects = {"", "3", "4"};
    /**
     * The pages are created once and reused by the PagerAdapter. They are only detached from the
     * container and never rebuilt.
     */
    private final List<RecyclerView> pages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_blood_suger_event;
    }

    @Override
    protected void initView() {
        tvTitle.setText("血糖事件");
        tvRighttitle.setVisibility(View.GONE);
        // Creates one page for each title, so the page count always equals titles.length.
        for (int i = 0; i < titles.length; i++) {
            RecyclerView recyclerView = new RecyclerView(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            pages.add(recyclerView);
        }
        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Adds the pre-built page and returns it as its own key; isViewFromObject then
                // compares by identity.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Detaching the page lets the same RecyclerView be added again later without
                // already having a parent.
                container.removeView((View) object);
            }
        });
        initMagicIndicator();
        String startTime = getIntent().getStringExtra("startTime");
        String endTime = getIntent().getStringExtra("endTime");
        // The requests are independent and may finish in any order. Each one writes only to
        // pages.get(index), so they do not overwrite one another.
        for (int i = 0; i < projects.length; i++) {
            getEvents(i, startTime, endTime);
        }
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(titles[index]);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_text_66));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.colorLoginBtn));
                // Tapping a tab switches the page, and ViewPagerHelper.bind keeps the indicator
                // following swipes.
                titleView.setOnClickListener(v -> viewpager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ContextCompat.getColor(context, R.color.colorLoginBtn));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

    /**
     * Parses both bounds with the two-digit-year pattern and converts them to whole seconds. The
     * end bound is pushed 180 seconds later, so an end time of 08:00:00 is sent as 08:03:00.
     */
    private void getEvents(final int index, String startTime, String endTime) {
        long ts1;
        long ts2;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
            ts1 = format.parse(startTime).getTime() / 1000;
            ts2 = format.parse(endTime).getTime() / 1000 + 180;
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("start_time", TimeUtil.getCurrentTime(ts1));
        param.put("end_time", TimeUtil.getCurrentTime(ts2));
        // The all page sends an empty project value; the diet and exercise pages send "3" and "4".
        param.put("project", projects[index]);
        HttpImpl.get().url(UrlConstant.BEHAVIOR_DETAILS)
                .request(new OkHttpBaseRequest(param))
                .build()
                .enqueue(new OkRequestCallback<BloodSugerEventDetailsModel>() {
                    @Override
                    public void onResponse(BloodSugerEventDetailsModel model) {
                        // A non-zero error code, missing data or a missing list leaves the page
                        // unchanged with no message, as onError does.
                        if (model == null || model.error_code != 0 || model.data == null || model.data.list == null) {
                            return;
                        }
                        // 按日期分组
                        Map<String, List<BloodSugerEventDetailsModel.Data.EventTypesDetails>> map = new LinkedHashMap<>();
                        for (BloodSugerEventDetailsModel.Data.EventTypesDetails details : model.data.list) {
                            List<BloodSugerEventDetailsModel.Data.EventTypesDetails> list = map.get(details.cdate);
                            if (list == null) {
                                list = new ArrayList<>();
                                map.put(details.cdate, list);
                            }
                            list.add(details);
                        }
                        // A new adapter replaces any earlier one on this page each time a response
                        // arrives.
                        pages.get(index).setAdapter(new AllBloodSugerEventAdapter(map, AllBloodSugerEventActivity.this));
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    @OnClick(R.id.ll_back)
    public void back() {
        finish();
    }
}
