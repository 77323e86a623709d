/*
 * Shows a month calendar with coloured day markers above a five-page, hand-looped pager of
 * SugarListFragment pages, and keeps the two in step. A month request turns a per-day digit string
 * into scheme markers on the calendar. A pager swipe moves the calendar's selected day through
 * setScrollEnable and getNextorLastDay, and onCalendarSelect then loads that day into the page
 * being shown. After each settled swipe the pager jumps from edge item 0 or 4 back into items 1 to
 * 3. Month changes are posted as SelectDateEvent over EventBus, and a received SelectMonthEvent
 * reloads a month.
 */
package com.midelin.healthcontrol.fragment.sugarcontrolfragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.calendar.FragmentAdapter;
import com.midelin.healthcontrol.base.BaseFragment;
import com.midelin.healthcontrol.event.SelectDateEvent;
import com.midelin.healthcontrol.event.SelectMonthEvent;
import com.midelin.healthcontrol.fragment.SugarListFragment;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered in initViewCalendar as the calendar's intercept, select, year, month and view
 * listener, and as the click listener of both month arrows.
 */
public class SeeForYourselfFragment extends BaseFragment implements CalendarView.OnCalendarInterceptListener
        , CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, CalendarView.OnYearChangeListener, CalendarView.OnWeekChangeListener, CalendarView.OnViewChangeListener, View.OnClickListener {
    @BindView(R.id.last_month)
    ImageView lastMonth;
    @BindView(R.id.day_titleText)
    MediumBoldTextView dayTitleText;
    @BindView(R.id.next_month)
    ImageView nextMonth;
    @BindView(R.id.top_month_layout)
    RelativeLayout topMonthLayout;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;


    /**
     * Holds five SugarListFragment instances, indexed the same as the pager items 0 to 4.
     */
    private List<Fragment> fragmentList = null;
    /**
     * Set on every page selection and cleared in onPageScrollStateChanged, so the snap-back jump
     * runs once per settled change.
     */
    private boolean mIsChanged = false;
    /**
     * Logical page, kept in 1..3. onPageSelected compares each new position with it to find the
     * swipe direction, then maps 4 to 1 and 0 to 3.
     */
    private int mCurrentPagePosition = 1;
    /**
     * With a limit of 3, sitting on item 1 or 3 keeps every page within three positions alive,
     * which covers all five items 0..4.
     */
    private static final int POINT_LENGTH = 3;
    private static final int FIRST_ITEM_INDEX = 1;
    /**
     * Today's date parts, filled by initViewCalendar. onCalendarIntercept blocks days after them,
     * and initData builds the first month request from them.
     */
    private int now_day;
    private int now_month;
    private int now_year;
    /**
     * A "yyyy-MM" month that only the arrow buttons step. onMonthChange declares its own local of
     * the same name and leaves this field alone.
     */
    private String timeContainer;
    /**
     * Scheme markers keyed by each Calendar's toString(). Entries are only ever added, so markers
     * from earlier months stay and are passed to setSchemeDate again.
     */
    private Map<String, Calendar> select_map = new HashMap<>();
    /**
     * While true, the next onPageSelected shows only the fragment at the current item and hides
     * the other four. It is set back to true each time the pager settles after a change.
     */
    private boolean isFirst = true;
    /**
     * True when the last page change went to a higher position. onCalendarSelect uses it to pick
     * which middle page receives data from an edge page.
     */
    private boolean isRight;


    @Override
    protected int initLayout() {
        return R.layout.fragment_yourself;
    }

    @Override
    protected void initView() {
        // 注册事件
        EventBus.getDefault().register(this);

        fragmentList = new ArrayList<>();
        SugarListFragment listFragment0 = SugarListFragment.newInstance();
        SugarListFragment listFragment1 = SugarListFragment.newInstance();
        SugarListFragment listFragment2 = SugarListFragment.newInstance();
        SugarListFragment listFragment3 = SugarListFragment.newInstance();
        SugarListFragment listFragment4 = SugarListFragment.newInstance();

        fragmentList.add(listFragment0);
        fragmentList.add(listFragment1);
        fragmentList.add(listFragment2);
        fragmentList.add(listFragment3);
        fragmentList.add(listFragment4);

        FragmentAdapter viewPagerAdapter = new FragmentAdapter(getChildFragmentManager());
        viewPagerAdapter.reset(fragmentList);

        //由于是手动控制的无限循环, 所以直接预加载三个
        viewPager.setOffscreenPageLimit(POINT_LENGTH);
        viewPager.setAdapter(viewPagerAdapter);
        // Starting on item 1 leaves an edge page on each side of the first visible page.
        viewPager.setCurrentItem(FIRST_ITEM_INDEX);
        viewPager.setAllowedSwipeDirection(NoScrollViewPager.SwipeDirection.LEFT);
        // Must run before initData, because it fills now_year, now_month and now_day, which
        // initData reads to build its month string.
        initViewCalendar();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if(isFirst){
                    for (int i =0; i<fragmentList.size();i++) {
                        SugarListFragment fragment = (SugarListFragment) fragmentList.get(i);
                        if(i != viewPager.getCurrentItem()){
                            fragment.hideView();
                        }else{
                            fragment.showView();
                        }
                    }
                    isFirst=false;
                }
                Log.e(TAG, "onSelected当前页面变化: " + position);
                // 滑动方向
                if (position < mCurrentPagePosition){
                    Log.e("direction", "向左滑动");
                    isRight=false;
                    //滑动到上一天
                    setScrollEnable(-1);
                } else if (position > mCurrentPagePosition){
                    isRight=true;
                    //滑动到下一天
                    setScrollEnable(1);
                    Log.e(TAG,"向--➡滑动了: ");
                }
                mIsChanged = true;

                // Edge items map to their middle counterparts: 4 becomes 1 and 0 becomes 3. The
                // jump in onPageScrollStateChanged then lands where both neighbours exist.
                if (position > 3) {
                    mCurrentPagePosition = 1;
                } else if (position < 1) {
                    mCurrentPagePosition = 3;
                } else {
                    mCurrentPagePosition = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // Waiting for IDLE lets the swipe animation finish first. The jump is then made
                // without smooth scrolling, so the change of page is not animated.
                if (state == ViewPager.SCROLL_STATE_IDLE && mIsChanged) {

                    mIsChanged = false;
                    viewPager.setCurrentItem(mCurrentPagePosition, false);
                    isFirst=true;
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

    }

    @Override
    protected void initData() {
        String dateContent;
        // Zero-pads single-digit months, so month 7 gives "-07". This keeps the "yyyy-MM" shape
        // that requestMonthData splits with substring.
        if (now_month > 9) {
            dateContent = now_year+"-"+now_month;
        } else {
            dateContent = now_year+"-0"+now_month;
        }
        requestMonthData(dateContent);

    }
    /**
     * Builds the selected day as "year-month-day" without padding and passes it to
     * TimeUtil.getSpecifiedDayAfter at offset 3. For flag -1 the result is compared with
     * "2000-01-01", otherwise with today as "yyyy-MM-dd". A match sets the swipe direction to LEFT
     * and stops. Otherwise the direction becomes ALL and getNextorLastDay moves the calendar by
     * flag.
     */
    private void setScrollEnable(int flag) {
        Calendar calendarSelected = calendarView.getSelectedCalendar();
        Date date = new Date();
        String currentDate = calendarSelected.getYear()+"-"+calendarSelected.getMonth()+"-"+calendarSelected.getDay();
        String currentDate2 = TimeUtil.getSpecifiedDayAfter(currentDate,3);
        String nowDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
        Log.e("currentDate", "currentDate : " + nowDate+" , specifiedDayAfter:"+currentDate2+" , flag : "+flag );

        if(-1 == flag){
            String mindate = "2000-01-01";
            if(TextUtils.equals(mindate,currentDate2)){
                viewPager.setAllowedSwipeDirection(NoScrollViewPager.SwipeDirection.LEFT);
            }else{
                viewPager.setAllowedSwipeDirection(NoScrollViewPager.SwipeDirection.ALL);
                getNextorLastDay(flag,nowDate);
            }
        }else{
            if(TextUtils.equals(currentDate2,nowDate)){
                viewPager.setAllowedSwipeDirection(NoScrollViewPager.SwipeDirection.LEFT);
            }else{
                viewPager.setAllowedSwipeDirection(NoScrollViewPager.SwipeDirection.ALL);
                getNextorLastDay(flag,nowDate);
            }
        }
    }
    /**
     * 初始化视图
     */
    private void initViewCalendar() {
        // Today's parts are read once here, so onCalendarIntercept compares against the day the
        // view was built, not the current clock.
        now_year = TimeUtil.getYear();
        now_month = TimeUtil.getMonth();
        now_day = TimeUtil.getDay();
        if (now_month > 9) {
            timeContainer = now_year+"-"+now_month;
        } else {
            timeContainer = now_year+"-0"+now_month;
        }
        calendarView.setOnCalendarInterceptListener(this);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnYearChangeListener(this);
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnViewChangeListener(this);
        lastMonth.setOnClickListener(this);
        nextMonth.setOnClickListener(this);
        calendarView.setNewDaySelect();


        // Uses the same zero-padded "年…月" format as onCalendarSelect and onMonthChange, which
        // setNextMonthBtn compares against.
        if(calendarView.getCurMonth()<10){
            dayTitleText.setText(calendarView.getCurYear() + "年0" + calendarView.getCurMonth() + "月");
        }else{
            dayTitleText.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
        }

        setNextMonthBtn();
    }

    /**
     * Turns DateUtils.getDataYearAndMonth() into title form by swapping "-" for "年" and appending
     * "月". The next-month arrow is hidden when the title equals that text, and the match only
     * holds if both use the same zero padding.
     */
    private void setNextMonthBtn() {
        String replace = DateUtils.getDataYearAndMonth().replace("-", "年");
        String finalText = replace + "月";
        if(dayTitleText.getText().equals(finalText)){
            nextMonth.setVisibility(View.GONE);
        }else{
            nextMonth.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 请求数据
     */
    private void requestMonthData(String date) {
        // Expects "yyyy-MM": the first four characters are the year and everything from index 5 is
        // the month, so "-07" parses to 7. A differently shaped string makes substring or valueOf
        // throw.
        HashMap<String, Object> map = new HashMap<>();
        map.put("month_date",date);
        final int year = Integer.valueOf(date.substring(0, 4));
        final int month = Integer.valueOf(date.substring(5, date.length()));
        Log.e("requestMonthData", "year : " + year + " ,month: " + month);
        HttpImpl.get().url(UrlConstant.GET_USER_SUGAR_MONTH).request(new OkHttpBaseRequest(map)).load(null).build().enqueue(new OkRequestCallback<SugarMonthModel>() {
            @Override
            public void onResponse(SugarMonthModel sugarMonthModel) {
                // The response can arrive after the fragment has detached, and getResources()
                // would then throw, so the callback returns early.
                if (!isAdded()) {
                    return;
                }
                if (sugarMonthModel.getError_code() == 0) {
                    if (null != sugarMonthModel.getData()) {
                        //设置 点击向右--》按钮隐藏
                        setNextMonthBtn();
                        String dateContainer = sugarMonthModel.getData().getDate();
                        Log.e(TAG, "initView:长度 " + dateContainer.length());
                        // Character i stands for day i+1. "1" adds a colorLoginBtn marker with
                        // text "正", "2" adds a color_red_50 marker with empty text, and any other
                        // character adds nothing. For example, "0120" marks day 2 and day 3.
                        for (int i = 0; i < dateContainer.length(); i++) {
                            String dateString = dateContainer.substring(i, i + 1);
                            if (dateString.equals("1")) {
                                select_map.put(getSchemeCalendar(year, month, i + 1, getResources().getColor(R.color.colorLoginBtn), "正").toString(), getSchemeCalendar(year, month, i + 1, getResources().getColor(R.color.colorLoginBtn), "正"));
                            } else if (dateString.equals("2")) {
                                select_map.put(getSchemeCalendar(year, month, i + 1, getResources().getColor(R.color.color_red_50), "").toString(), getSchemeCalendar(year, month, i + 1, getResources().getColor(R.color.color_red_50), ""));
                            }
                        }
                        // The whole accumulated map is handed over each time, not only this
                        // month's entries.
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
     * Each call returns a new object, so the two calls per day in requestMonthData give separate
     * objects for the map key and the value.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * 判断当前是否能滑动上一天和下一天，并将日历滚动到该天
     *
     * @param flag flag为1是加一天，为-1是减一天
     */
    public void getNextorLastDay(int flag, String nowDate) {
        // Applies TimeUtil.getSpecifiedDayAfter with the flag itself, as opposed to the offset 3
        // used in setScrollEnable. The swipe direction is narrowed to LEFT when the result equals
        // nowDate, and the calendar is scrolled to that day with animation.
        Calendar calendarSelected = calendarView.getSelectedCalendar();
        String currentDate = calendarSelected.getYear()+"-"+calendarSelected.getMonth()+"-"+calendarSelected.getDay();
        String currentDate2 = TimeUtil.getSpecifiedDayAfter(currentDate,flag);
        Log.e("getNextorLastDay", "getNextorLastDay : " + currentDate2);
        // 判断是否到了当天
        if (TextUtils.equals(currentDate2,nowDate)) {
            viewPager.setAllowedSwipeDirection(NoScrollViewPager.SwipeDirection.LEFT);
        }else{
            viewPager.setAllowedSwipeDirection(NoScrollViewPager.SwipeDirection.ALL);
        }
        // The result is read as "yyyy-MM-dd": index 0-4 is the year, 5-7 the month and 8 onward
        // the day. Integer.parseInt drops leading zeros, so "07" becomes 7.
        String year = currentDate2.substring(0,4);
        String month = currentDate2.substring(5,7);
        String day = currentDate2.substring(8);
        calendarView.scrollToCalendar(
                Integer.parseInt(year),
                Integer.parseInt(month),
                Integer.parseInt(day),
                true);
    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        int chooseYear = calendar.getYear();
        int chooseMonth = calendar.getMonth();
        int chooseDay = calendar.getDay();
        if (chooseYear > now_year) {
            return true;
        } else if (chooseYear == now_year) {
            if (chooseMonth > now_month) {
                return true;
            } else if (chooseMonth == now_month) {
                if (chooseDay > now_day) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * 日历滑动将当前月份切换
     * @param calendar
     * @param isClick
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        boolean isExpand = calendarLayout.isExpand();
        Log.e(TAG,"onCalendarSelect: "+isExpand);
        // Collapses an expanded calendar layout whenever a day gets selected.
        if(isExpand) {
            calendarLayout.shrink();
        }
        if(calendar.getMonth()<10){
            dayTitleText.setText(calendar.getYear() + "年0" + calendar.getMonth() + "月");
        }else{
            dayTitleText.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
        }
        int currentItem = viewPager.getCurrentItem();
        Log.e(TAG,"currentItem: "+currentItem);
        SugarListFragment fragment = (SugarListFragment) fragmentList.get(currentItem);
        // When the pager sits on edge item 4 after a move to a higher position, the data goes to
        // item 1; on item 0 after a move to a lower position, it goes to item 3. These are the
        // items the settle jump lands on.
        if(currentItem ==4 && isRight){
            //在当前页面显示不滑走
            fragment.hideView();
            currentItem=1;
        }else{
            fragment.showView();
        }
        if(currentItem ==0 && !isRight){
            //在当前页面显示不滑走
            fragment.hideView();
            currentItem=3;
        }else{
            fragment.showView();
        }
        Date date = new Date();
        String currentDate = calendar.getYear()+"-"+calendar.getMonth()+"-"+calendar.getDay();
        String currentDate2 = TimeUtil.getSpecifiedDayAfter(currentDate,3);

        SugarListFragment fragment2 = (SugarListFragment) fragmentList.get(currentItem);
        // Loads the selected day into the chosen page and passes it the offset-3 date string that
        // the swipe checks below also use.
        fragment2.requestDayData(1, 50, TimeUtil.getDate(calendar));
        fragment2.updateUI(currentDate2);
        String nowDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
        // Sets the swipe direction for the newly selected day: LEFT when the offset-3 date equals
        // today, RIGHT on the fixed lower-bound day checked next, and ALL otherwise.
        if(TextUtils.equals(currentDate2,nowDate)) {
            viewPager.setAllowedSwipeDirection(NoScrollViewPager.SwipeDirection.LEFT);
        }else if(calendar.getYear() == 2000 && calendar.getMonth()==1 && calendar.getDay()==1){
            viewPager.setAllowedSwipeDirection(NoScrollViewPager.SwipeDirection.RIGHT);
        }else{
            viewPager.setAllowedSwipeDirection(NoScrollViewPager.SwipeDirection.ALL);
        }
    }

    /**
     * 日历向右和向左切换 改变月份
     * @param year
     * @param month
     */
    @Override
    public void onMonthChange(int year, int month) {
        Log.e("onMonthChange", "  -- " + year + "  --  " + month);
        calendarView.getSelectedCalendar();
        if(month<10){
            dayTitleText.setText(year + "年0" + month + "月");
        }else{
            dayTitleText.setText(year + "年" + month + "月");
        }
        // A local variable, so the field stepped by the arrow buttons keeps its own value.
        String timeContainer;
        if (month > 9) {
            timeContainer = year+"-"+month;
        } else {
            timeContainer = year+"-0"+month;
        }
        // Fetches markers for the new month, then posts the title text and the "yyyy-MM" string
        // for other subscribers.
        requestMonthData(timeContainer);
        SelectDateEvent selectDateEvent = new SelectDateEvent(dayTitleText.getText().toString(),timeContainer);
        EventBus.getDefault().post(selectDateEvent);
    }

    @Override
    public void onWeekChange(List<Calendar> weekCalendars) {

    }

    @Override
    public void onViewChange(boolean isMonthView) {
        // The month header holding the arrows is visible only in month view.
        if(isMonthView){
            topMonthLayout.setVisibility(View.VISIBLE);
        }else{
            topMonthLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onYearChange(int year) {
        Log.e("onYearChange", " 年份变化 "+year);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //向左--
            case R.id.last_month:
                Calendar calendar = calendarView.getSelectedCalendar();
                int nowYear = calendar.getYear();
                int nowMonth = calendar.getMonth();
                int nowDay = calendar.getDay();
                // Scrolls the calendar back one month without animation. timeContainer is stepped
                // by -1 through TimeUtil.subMonth, and that month's markers are requested.
                calendarView.scrollToPre(false);
                timeContainer = TimeUtil.subMonth(timeContainer,-1);
                Log.e("timeContainer","111 timeContainer : "+timeContainer);
                requestMonthData(timeContainer);
                break;
            case R.id.next_month:
                //向右--》
                calendarView.scrollToNext(false);
                timeContainer = TimeUtil.subMonth(timeContainer,1);
                Log.e("timeContainer","222 timeContainer : "+timeContainer);
                requestMonthData(timeContainer);
                break;
            default:
                break;
        }
    }
    /**
     * Delivered on the main thread, so the title and the request touch views directly. showDate
     * becomes the title and requestDate goes to requestMonthData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(SelectMonthEvent event){
        dayTitleText.setText(event.showDate);
        requestMonthData(event.requestDate);
    }
    /**
     * 取消事件
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView. Without it EventBus would keep this destroyed
        // fragment as a subscriber and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
