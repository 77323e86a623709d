/*
 * Shows the stored user's blood sugar records by day. A calendar picks the day, and a five-page
 * pager of DoctorSeeSugarFragment instances shows that day's data, with the two outer pages used
 * to wrap swipes without end. A swipe moves the calendar selection one day back or forward. The
 * calendar's select callback then sets the month title, posts a DoctorSugarDateEvent and asks the
 * matching fragment for the day's data, while month changes fetch per-day marks from the server.
 * Days after today are blocked in the calendar, and swipe direction is limited near that edge, and
 * leaving by back posts the selected day as a SeeForYourseToDoctorDayModel event.
 */
package com.midelin.healthcontrol.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.calendar.FragmentAdapter;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.event.DoctorSugarDateEvent;
import com.midelin.healthcontrol.fragment.DoctorSeeSugarFragment;
import com.midelin.healthcontrol.model.PersonalInfoModel;
import com.midelin.healthcontrol.model.SeeForYourseToDoctorDayModel;
import com.midelin.healthcontrol.model.SugarMonthModel;
import com.midelin.healthcontrol.utils.DateUtils;
import com.midelin.healthcontrol.utils.TimeUtil;
import com.midelin.healthcontrol.view.MediumBoldTextView;
import com.midelin.healthcontrol.view.NoScrollViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SugarDetailActivity extends BaseActivity implements CalendarView.OnCalendarInterceptListener,
        CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, CalendarView.OnYearChangeListener, CalendarView.OnWeekChangeListener, CalendarView.OnViewChangeListener, View.OnClickListener {

    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;
    private FragmentAdapter mAdapter;
    @BindView(R.id.last_month)
    ImageView lastMonth;
    @BindView(R.id.next_month)
    ImageView nextMonth;
    @BindView(R.id.day_titleText)
    MediumBoldTextView dayTitleText;
    @BindView(R.id.top_month_layout)
    RelativeLayout topMonthLayout;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.icon_head)
    ImageView userIcon;
    @BindView(R.id.tv_name)
    TextView userName;
    @BindView(R.id.tv_info)
    TextView userInfoTv;
    /**
     * Today's year, month and day, filled in by initViewCalendar; onCalendarIntercept compares
     * against them, so they must be set before the calendar asks.
     */
    private int now_year;
    private int now_month;
    private int now_day;
    /**
     * Month the arrow buttons work from, as yyyy-MM; it starts at the current month and onClick
     * moves it one month at a time.
     */
    private String timeContainer;

    /**
     * Selected day from the intent extra "data"; initViewCalendar parses it by character position.
     */
    private String data = "";

    /**
     * Five pages: indexes 0 and 4 are wrap pages, and 1 to 3 are the ones the pager settles on.
     */
    private List<Fragment> fragmentList = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sugar_detail;

    }

    @Override
    protected void initView() {
        data = getIntent().getStringExtra("data");
        // An absent or empty extra falls back to today, so the substring parsing in
        // initViewCalendar has a full yyyy-MM-dd to read.
        if (TextUtils.isEmpty(data)) {
            data = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        }
        requestPersonalInfo();

        fragmentList = new ArrayList<>();

        // Every page gets the same start day; later days reach a page through requestDayData in
        // onCalendarSelect.
        DoctorSeeSugarFragment doctorSeeSugarFragment0 = DoctorSeeSugarFragment.newInstance(data,this);
        DoctorSeeSugarFragment doctorSeeSugarFragment1 = DoctorSeeSugarFragment.newInstance(data,this);
        DoctorSeeSugarFragment doctorSeeSugarFragment2 = DoctorSeeSugarFragment.newInstance(data,this);
        DoctorSeeSugarFragment doctorSeeSugarFragment3 = DoctorSeeSugarFragment.newInstance(data,this);
        DoctorSeeSugarFragment doctorSeeSugarFragment4 = DoctorSeeSugarFragment.newInstance(data,this);

        fragmentList.add(doctorSeeSugarFragment0);
        fragmentList.add(doctorSeeSugarFragment1);
        fragmentList.add(doctorSeeSugarFragment2);
        fragmentList.add(doctorSeeSugarFragment3);
        fragmentList.add(doctorSeeSugarFragment4);

        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager()); //初始化
        fragmentAdapter.reset(fragmentList);
        // A limit of 3 on each side keeps all five pages alive from any settled index 1 to 3, so
        // hideView and showView always reach created fragments.
        viewPager.setOffscreenPageLimit(POINT_LENGTH);
        viewPager.setAdapter(fragmentAdapter);
        // Starts on settled index 1, matching the initial mCurrentPagePosition.
        viewPager.setCurrentItem(FIRST_ITEM_INDEX);
        // Must run after data is set and before the swipe-direction block below, since it reads
        // data and fills now_year and now_month.
        initViewCalendar();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // isFirst is set back to true after each silent jump, so visibility is redone once
                // per finished swipe.
                if (isFirst){//只显示当前页的fragment，其余隐藏
                    for (int i = 0; i < fragmentList.size(); i++) {
                        DoctorSeeSugarFragment seeSugarFragment = (DoctorSeeSugarFragment) fragmentList.get(i);
                        if (i != viewPager.getCurrentItem()) {
                            seeSugarFragment.hideView();
                        }else {
                            seeSugarFragment.showView();
                        }

                    }
                    isFirst = false;
                }

                Log.e(TAG,"position: "+position);
                // Direction comes from comparing with the last settled index, so a swipe from 1 to
                // 0 counts as backward and one from 3 to 4 as forward; setScrollEnable then moves
                // the calendar by -1 or +1 day.
                if (position < mCurrentPagePosition) { //手指滑动的方向 从左向右滑
                    isRight = false;
                    setScrollEnable(-1);
                } else if (position > mCurrentPagePosition) {//手指滑动的方向 从右向左滑
                    isRight = true;
                    setScrollEnable(1);
                }

                mIsChanged = true;
                // For example, swiping forward from 3 lands on 4, which settles on 1, and the
                // pager is moved there once idle, so swiping can go on in either direction.
                if (position > 3) { //共5个界面，除去第一个和最后一个即有效下标为1到3
                    mCurrentPagePosition = 1;
                } else if (position < 1) {
                    mCurrentPagePosition = 3;
                } else {
                    mCurrentPagePosition = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is the pager's idle state; setting isFirst here makes the next
                // onPageSelected redo the page visibility.
                if (state == 0 && mIsChanged) { //当静止且mIsChanged为true时开始切换，防止一次多余的滑动
                    mIsChanged = false;
                    viewPager.setCurrentItem(mCurrentPagePosition, false);//静默切换到对应的有效下标
                    isFirst = true;
                }

            }
        });

        if (!TextUtils.equals("", data)) {
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String currentDate = sdf.format(date);
            // Opening on today allows only LEFT swipes; any other day allows all directions.
            if (TextUtils.equals(data, currentDate)) {
                viewPager.setAllowedSwipeDirection(NoScrollViewPager.SwipeDirection.LEFT);
            } else {
                viewPager.setAllowedSwipeDirection(NoScrollViewPager.SwipeDirection.ALL);
            }
        }else {
            if (now_month > 9) {
                data = now_year + "-" + now_month;
            } else {
                data = now_year + "-0" + now_month;
            }
        }
        // In this first call, month_date carries the full yyyy-MM-dd string, while onMonthChange
        // sends yyyy-MM.
        requestMonthData(data);


    }

    /**
     * Fetches the profile for the stored user id and fills the avatar, the name and a one-line
     * summary; a failed request leaves the views as laid out.
     */
    private void requestPersonalInfo(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", BizSharedPreferencesUtils.getUserInfo().user_id);
        params.put("index_name", "index_weight");
        HttpImpl.get().url(UrlConstant.PERSONAL_INFO).request(new OkHttpBaseRequest(params)).load(null).build().enqueue(new OkRequestCallback<PersonalInfoModel>() {
            @Override
            public void onResponse(PersonalInfoModel personalInfoModel) {
                if (personalInfoModel.error_code == 0) {
                    if (personalInfoModel.data != null) {
                        // Circle-cropped avatar, with head_defult shown while loading, on error
                        // and when the URL is null.
                        Glide.with(SugarDetailActivity.this)
                                .load(personalInfoModel.data.avatar)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                        .error(R.mipmap.head_defult)
                                        .placeholder(R.mipmap.head_defult)
                                        .fallback(R.mipmap.head_defult))
                                .into(userIcon);
                        String realName = personalInfoModel.data.real_name;

                        // The real name wins; the nick name is used only when the real name is
                        // empty.
                        String nameRes = !TextUtils.isEmpty(realName) ? realName : personalInfoModel.data.nick_name;
                        String ageRes = personalInfoModel.data.age + "岁";
                        // A gender code containing 1 becomes 男, one containing 2 becomes 女, and
                        // anything else becomes 保密, which is dropped below.
                        String genderStr = personalInfoModel.data.gender.contains("1") ? "男" : personalInfoModel.data.gender.contains("2") ? "女" : "保密";
                        String heightStr = personalInfoModel.data.addition_info.height != null && !"".equals(personalInfoModel.data.addition_info.height) ? personalInfoModel.data.addition_info.height + "cm" : "";
                        // Weight is the first entry of user_index_list, requested with index_name
                        // index_weight and suffixed with 斤; it is empty when the list is absent or
                        // empty.
                        String weightStr = personalInfoModel.data.user_index_list!=null && personalInfoModel.data.user_index_list.size() > 0 ? personalInfoModel.data.user_index_list.get(0).index_value + "斤" : "";
                        if (genderStr != null && genderStr.equals("保密")) {
                            genderStr = "";
                        } else {
                            genderStr += " ";
                        }
                        // An age of 0 is treated as unknown and dropped.
                        if (ageRes != null && ageRes.equals("0岁")) {
                            ageRes = "";
                        } else {
                            ageRes += " ";
                        }
                        // Example: gender 2, age 30, and no height or weight give "女 30岁" followed
                        // by two spaces, which is shown; with nothing known the text is a single
                        // space, and the view is hidden.
                        String info = genderStr + ageRes + heightStr + " " + weightStr;
                        userName.setText(nameRes);

                        if (TextUtils.equals("", info.trim())) {
                            userInfoTv.setVisibility(View.GONE);
                        } else {
                            userInfoTv.setVisibility(View.VISIBLE);
                            userInfoTv.setText(info);
                        }
                    }
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }



    /**
     * True while the pager still needs per-page visibility set for the current swipe.
     */
    private boolean isFirst = true;

    /**
     * Called on each page change with -1 for backward and +1 for forward. It compares
     * TimeUtil.getSpecifiedDayAfter(selected day, 3) with the fixed 2000-01-01 when going back, or
     * with today when going forward. On a match only LEFT is allowed and the calendar stays put;
     * otherwise all directions are allowed and getNextorLastDay moves the selection.
     */
    private void setScrollEnable(int i) {
        Calendar selectedCalendar = calendarView.getSelectedCalendar();
        // Month and day are not zero-padded here, unlike the yyyy-MM-dd string for today.
        String selectDay = selectedCalendar.getYear() + "-" + selectedCalendar.getMonth() + "-" + selectedCalendar.getDay();
        String specifiedDayAfter = TimeUtil.getSpecifiedDayAfter(selectDay, 3);

        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = sdf.format(date);
        Log.e("currentDate", "currentDate : " + currentDate + " , specifiedDayAfter:" + specifiedDayAfter + " , flag : " + i);
        if (-1 == i) {
            if (TextUtils.equals("2000-01-01", specifiedDayAfter)) {
                viewPager.setAllowedSwipeDirection(NoScrollViewPager.SwipeDirection.LEFT);
            } else {
                viewPager.setAllowedSwipeDirection(NoScrollViewPager.SwipeDirection.ALL);
                getNextorLastDay(i, currentDate);
            }
        } else {
            if (TextUtils.equals(specifiedDayAfter, currentDate)) {
                viewPager.setAllowedSwipeDirection(NoScrollViewPager.SwipeDirection.LEFT);
            } else {
                viewPager.setAllowedSwipeDirection(NoScrollViewPager.SwipeDirection.ALL);
                getNextorLastDay(i, currentDate);
            }
        }
    }

    /**
     * Direction of the last page change, true for forward; onCalendarSelect reads it to pick the
     * wrap target.
     */
    private boolean isRight;
    /**
     * Set on every page selection and cleared after the silent jump back to a settled index.
     */
    private boolean mIsChanged = false;
    private int mCurrentPagePosition = FIRST_ITEM_INDEX; //第一界面有效下标为1
    private static final int FIRST_ITEM_INDEX = 1;
    /**
     * Used as the pager's offscreen page limit.
     */
    private static final int POINT_LENGTH = 3;

    /**
     * Pager adapter over a given fragment list; the page count and order are exactly those of the
     * list.
     */
    public class FragmentAdapter2 extends FragmentPagerAdapter {
        List<Fragment> fragmentList = new ArrayList<>();

        public FragmentAdapter2(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragmentList = fragments;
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

    /**
     * Fills today's fields, registers the calendar listeners and arrow clicks, then scrolls to the
     * day held in data.
     */
    private void initViewCalendar() {
        Log.e(TAG, "initViewCalendar: 初始化日历");
        now_year = TimeUtil.getYear();
        now_month = TimeUtil.getMonth();
        now_day = TimeUtil.getDay();
        // Zero-pads the month, so month 7 gives yyyy-07, the format TimeUtil.subMonth and
        // requestMonthData receive.
        if (now_month > 9) {
            timeContainer = now_year + "-" + now_month;
        } else {
            timeContainer = now_year + "-0" + now_month;
        }

        //设置日期拦截事件，当前有效
        calendarView.setOnCalendarInterceptListener(this);
        //设置日期点击事件
        calendarView.setOnCalendarSelectListener(this);
        //设置年份改变事件
        calendarView.setOnYearChangeListener(this);

        //设置月份发生改变事件
        calendarView.setOnMonthChangeListener(this);


        //设置月视图和周视图切换的监听
        calendarView.setOnViewChangeListener(this);

        lastMonth.setOnClickListener(this);
        nextMonth.setOnClickListener(this);

        calendarLayout.expand(10);

        // Relies on data being yyyy-MM-dd: characters 0-3 are the year, 5-6 the month and
        // everything from 8 the day, so an unpadded month such as 7 cannot be parsed.
        final int year = Integer.valueOf(data.substring(0, 4));
        final int month = Integer.valueOf(data.substring(5, 7));
        final int day = Integer.valueOf(data.substring(8, data.length()));
        calendarView.scrollToCalendar(year, month, day, true);
        if (month < 10) {
            dayTitleText.setText(year + "年0" + month + "月");
        } else {
            dayTitleText.setText(year + "年" + month + "月");
        }

        // Hides the next-month arrow when the title already shows the current month.
        setNextMonthBtn();
    }


    /**
     * Compares the title with DateUtils.getDataYearAndMonth after its dash is turned into 年 and 月
     * is appended, so both must use the same zero-padding.
     */
    private void setNextMonthBtn() {
        String yearAndMonth = DateUtils.getDataYearAndMonth();
        String monthTitle = yearAndMonth.replace("-", "年") + "月";
        if (!dayTitleText.getText().toString().equals(monthTitle)) {
            nextMonth.setVisibility(View.VISIBLE);
        } else {
            nextMonth.setVisibility(View.GONE);
        }
    }


    /**
     * Calendar marks keyed by Calendar.toString(); entries are only ever added, so marks from
     * months fetched earlier stay in place.
     */
    private Map<String, Calendar> select_map = new HashMap<>();

    /**
     * Expects data to begin with yyyy-MM; the year and month read from it place each day's mark.
     */
    private void requestMonthData(String data) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("month_date", data);
        final int year = Integer.valueOf(data.substring(0, 4));
        final int month = Integer.valueOf(data.substring(5, 7));
        Log.e("requestMonthData", "year : " + year + " ,month: " + month);
        HttpImpl.get().url(UrlConstant.GET_USER_SUGAR_MONTH).request(new OkHttpBaseRequest(params)).load(null).build().enqueue(new OkRequestCallback<SugarMonthModel>() {
            @Override
            public void onResponse(SugarMonthModel baseModel) {
                if (baseModel.getError_code() == 0) {
                    if (baseModel.getData() != null) {
                        // Checks the next-month arrow again against whatever title is showing when
                        // the response arrives.
                        setNextMonthBtn();
                        String date = baseModel.getData().getDate();
                        Log.e(TAG, "initView:长度 " + date.length());
                        // Each character of the returned string is one day, index i standing for
                        // day i + 1. A 1 gives a mark in colorLoginBtn with the text 正, a 2 gives
                        // a mark in color_red_50 with no text, and any other character gives no
                        // mark; for example, 0120 marks day 2 with 正 and day 3 in red.
                        for (int i = 0; i < date.length(); i++) {
                            String substring = date.substring(i, i + 1);
                            if (substring.equals("1")) {
                                select_map.put(getSchemeCalendar(year, month, i + 1, getResources().getColor(R.color.colorLoginBtn), "正").toString(), getSchemeCalendar(year, month, i + 1, getResources().getColor(R.color.colorLoginBtn), "正"));
                            } else if (substring.equals("2")) {
                                select_map.put(getSchemeCalendar(year, month, i + 1, getResources().getColor(R.color.color_red_50), "").toString(), getSchemeCalendar(year, month, i + 1, getResources().getColor(R.color.color_red_50), ""));
                            }
                        }
                        // Hands the whole accumulated map to the calendar each time.
                        calendarView.setSchemeDate(select_map);
                    }
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Builds one marked day for the calendar's scheme map; the colour is used for that day alone.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * Moves the calendar selection by the given number of days, -1 or +1 from setScrollEnable; if
     * the new day is today, swipes are limited to LEFT.
     */
    public void getNextorLastDay(int day, String currentDate) {
        Calendar selectedCalendar = calendarView.getSelectedCalendar();
        String selectDay = selectedCalendar.getYear() + "-" + selectedCalendar.getMonth() + "-" + selectedCalendar.getDay();
        String specifiedDayAfter = TimeUtil.getSpecifiedDayAfter(selectDay, day);
        Log.e("getNextorLastDay", "getNextorLastDay : " + specifiedDayAfter);
        if (TextUtils.equals(specifiedDayAfter, currentDate)) {

            viewPager.setAllowedSwipeDirection(NoScrollViewPager.SwipeDirection.LEFT);
        }
        // Reads the shifted date by position, so getSpecifiedDayAfter must return yyyy-MM-dd.
        String year = specifiedDayAfter.substring(0, 4);
        String month = specifiedDayAfter.substring(5, 7);
        String day1 = specifiedDayAfter.substring(8);
        calendarView.scrollToCalendar(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day1), true);
    }


    //今天之后的日期拦截，返回true表示不可点击
    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        int year = calendar.getYear();
        int month = calendar.getMonth();
        int day = calendar.getDay();
        // With today as month 5 day 10, month 5 day 11 or month 6 day 1 of the same year return
        // true, while month 4 day 30 returns false.
        if (year > now_year) {
            return true;
        }
        if (year == now_year) {//同一年
            if (month > now_month) {
                return true;
            } else if (month == now_month) {
                if (day > now_day) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
    }

    //单击日历事件
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Picking a day collapses the calendar to week view if it was expanded.
        boolean expand = calendarLayout.isExpand();
        Log.e(TAG, "onCalendarSelect: " + expand);
        if (expand) {
            calendarLayout.shrink();

        }
        if (calendar.getMonth() < 10) {
            dayTitleText.setText(calendar.getYear() + "年0" + calendar.getMonth() + "月");
        } else {
            dayTitleText.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
        }


        // Announces the chosen day to DoctorSugarDateEvent subscribers before the page is
        // refreshed.
        EventBus.getDefault().post(new DoctorSugarDateEvent(TimeUtil.getDate(calendar)));

        int currentItem = viewPager.getCurrentItem();
        Log.e(TAG, "currentItem: " + currentItem);
        DoctorSeeSugarFragment fragment = (DoctorSeeSugarFragment) fragmentList.get(currentItem);
        // Maps a wrap page to the page the pager will settle on, 4 to 1 after a forward swipe and
        // 0 to 3 after a backward one, so the day's data is requested on the fragment that ends up
        // on screen.
        if (currentItem == 4 && isRight) {
            fragment.hideView();
            currentItem = 1;
        } else {
            fragment.showView();
        }
        if (currentItem == 0 && !isRight) {
            fragment.hideView();
            currentItem = 3;
        } else {
            fragment.showView();
        }

        String selectDay = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        String specifiedDayAfter = TimeUtil.getSpecifiedDayAfter(selectDay, 3);

        ((DoctorSeeSugarFragment) fragmentList.get(currentItem)).requestDayData(1, 50, TimeUtil.getDate(calendar));

        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = sdf.format(date);
        // Swipe limits for the picked day: only LEFT when the three-day offset from it matches
        // today, only RIGHT on 2000-01-01, and all directions otherwise.
        if (TextUtils.equals(specifiedDayAfter, currentDate)) {

            viewPager.setAllowedSwipeDirection(NoScrollViewPager.SwipeDirection.LEFT);
        } else if (calendar.getYear() == 2000 && calendar.getMonth() == 1 && calendar.getDay() == 1) {
            viewPager.setAllowedSwipeDirection(NoScrollViewPager.SwipeDirection.RIGHT);

        } else {
            viewPager.setAllowedSwipeDirection(NoScrollViewPager.SwipeDirection.ALL);
        }
        Log.e(TAG, "onCalendarSelect: " + calendar.getMonth() + "月" + calendar.getDay() + "日");
    }


    //月份改变事件
    @Override
    public void onMonthChange(int year, int month) {
        Log.e("onMonthChange", "  -- " + year + "  --  " + month);
        Calendar selectedCalendar = calendarView.getSelectedCalendar();
        // The title and the request both zero-pad the month, so month 3 gives 年03月 and yyyy-03.
        if (month < 10) {
            dayTitleText.setText(year + "年0" + month + "月");
        } else {
            dayTitleText.setText(year + "年" + month + "月");
        }
        String data = "";
        if (month > 9) {
            data = year + "-" + month;
        } else {
            data = year + "-0" + month;
        }
        requestMonthData(data);


    }

    @Override
    public void onViewChange(boolean isMonthView) {
        // The month header row shows only in month view.
        if (isMonthView) {
            topMonthLayout.setVisibility(View.VISIBLE);
        } else {
            topMonthLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWeekChange(List<Calendar> weekCalendars) {
    }


    //年份改变事件
    @Override
    public void onYearChange(int i) {
        Log.e("onYearChange", " 年份变化 " + i);
    }


    @Override
    public void onClick(View v) {
        // Back is also bound through onViewClicked, which posts the selected day first; this
        // branch only closes.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.last_month:
                Calendar selectedCalendar = calendarView.getSelectedCalendar();
                int year = selectedCalendar.getYear();
                int month = selectedCalendar.getMonth();
                int day = selectedCalendar.getDay();
                // The arrows move the calendar without animation and shift timeContainer by one
                // month before fetching that month's marks.
                calendarView.scrollToPre(false);
                timeContainer = TimeUtil.subMonth(timeContainer, -1);
                Log.e("timeContainer", "111 timeContainer : " + timeContainer);
                requestMonthData(timeContainer);
                break;
            case R.id.next_month:
                calendarView.scrollToNext(false);
                timeContainer = TimeUtil.subMonth(timeContainer, 1);
                Log.e("timeContainer", "222 timeContainer : " + timeContainer);
                requestMonthData(timeContainer);
                break;
        }
    }


    /**
     * Both the back row and the hardware back key post the selected day before closing, so
     * subscribers learn the last day viewed.
     */
    @OnClick({R.id.ll_back})
    public void onViewClicked() {
        sendEventBusDay();
        finish();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the default back handling does not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            sendEventBusDay();
            finish();
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Posts the selected day as a zero-padded yyyy-MM-dd string.
     */
    public void sendEventBusDay() {
        Calendar selectedCalendar = calendarView.getSelectedCalendar();
        String currentSelectMonth = "" + selectedCalendar.getMonth();
        String currentSelectDay = "" + selectedCalendar.getDay();

        if (Integer.parseInt(currentSelectMonth) < 10) {
            // Adding the int 0 to a String concatenates, so month 7 becomes 07 while day 12 stays
            // 12, giving yyyy-07-12.
            currentSelectMonth = 0 + currentSelectMonth;

        } else {
            currentSelectMonth = currentSelectMonth + "";
        }
        if (Integer.parseInt(currentSelectDay) < 10) {
            currentSelectDay = 0 + currentSelectDay;
        } else {
            currentSelectDay = currentSelectDay + "";
        }

        String data = selectedCalendar.getYear() + "-" + currentSelectMonth + "-" + currentSelectDay;
        EventBus.getDefault().post(new SeeForYourseToDoctorDayModel(data));
    }
}
