/*
 * Shows a month calendar in which days after today cannot be picked, with sample marks painted
 * onto one month's days and a looping three-page ViewPager below it. initView reads today's date,
 * registers the activity as the calendar's listener, builds the marks and sets up the pager. The
 * calendar then calls back into the activity to block future days, refresh the year-month title
 * and show or hide the month header. Today's date, kept in three fields, is shared by the mark
 * building and the intercept check.
 */
package com.midelin.healthcontrol.activity.calendar;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.utils.TimeUtil;
import com.midelin.healthcontrol.view.MediumBoldTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarViewActivity extends BaseActivity implements
        CalendarView.OnCalendarInterceptListener,
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnMonthChangeListener,
        CalendarView.OnYearChangeListener, CalendarView.OnWeekChangeListener, CalendarView.OnViewChangeListener, View.OnClickListener {
    /**
     * FIRST_ITEM_INDEX and POINT_LENGTH are the first and last positions of the three-page pager;
     * selecting either one sends the pager back to page 1.
     */
    private static final int FIRST_ITEM_INDEX = 0;
    /**
     * Today's date, read once in initView; onCalendarIntercept blocks any day after it.
     */
    private int now_year,now_month,now_day;
    private static final int POINT_LENGTH = 2;

    @BindView(R.id.last_month)
    ImageView lastMonth;
    @BindView(R.id.day_titleText)
    MediumBoldTextView dayTitleText;
    @BindView(R.id.next_month)
    ImageView nextMonth;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.top_month_layout)
    RelativeLayout topMonthLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * mIsChanged is set when a page is selected and cleared once the pager has snapped back, so
     * only a completed selection triggers the jump to mCurrentPagePosition.
     */
    private boolean mIsChanged = false;
    private int mCurrentPagePosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar_view;
    }

    @Override
    protected void initView() {
        now_year=TimeUtil.getYear();
        now_month=TimeUtil.getMonth();
        now_day=TimeUtil.getDay();


        calendarView.setOnCalendarInterceptListener(this);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnYearChangeListener(this);
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnViewChangeListener(this);
        lastMonth.setOnClickListener(this);
        nextMonth.setOnClickListener(this);

        calendarView.setNewDaySelect();

        // Each mark is stored under the text of an identically built Calendar and placed in the
        // month before now_month on day i+1; for the string below, index 2 gives day 3 a red mark
        // and index 4 gives day 5 the "正" mark.
        Map<String, Calendar> map = new HashMap<>();
        String str;

        // One character per day of the month: "1" marks "正", "2" marks red, "0" leaves the day unmarked
        str = "0020111020002200000001110200200";
        Log.e(TAG, "initView:长度 " +  str.length());
        for (int i = 0; i < str.length(); i++) {
            String o = str.substring(i, i + 1);
            if (o.equals("1")) {
                map.put(getSchemeCalendar(now_year,now_month-1,i+1, getResources().getColor(R.color.colorLoginBtn), "正").toString(),
                        getSchemeCalendar(now_year,now_month-1,i+1, getResources().getColor(R.color.colorLoginBtn), "正"));
            } else if(o.equals("2")) {
                map.put(getSchemeCalendar(now_year,now_month-1,i+1, getResources().getColor(R.color.color_red_50), "").toString(),
                        getSchemeCalendar(now_year,now_month-1,i+1, getResources().getColor(R.color.color_red_50), ""));
            }

        }

        calendarView.setSchemeDate(map);

        dayTitleText.setText(calendarView.getCurYear()+"年" + calendarView.getCurMonth() + "月");



        // Three identical pages, with the middle one shown first, so the user can swipe one page
        // in either direction.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        List<Fragment> list = new ArrayList<>();
        list.add(PagerFragment.newInstance());
        list.add(PagerFragment.newInstance());
        list.add(PagerFragment.newInstance());
        adapter.reset(list);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(1, false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Wraps the three pages around so that paging loops endlessly
            @Override
            public void onPageSelected(int position) {
                mIsChanged = true;
                Log.e(TAG, "onPageSelected: " + position);
                // A swipe from page 1 to page 2 sets mCurrentPagePosition to 1, and so does a
                // swipe to page 0, so every selection returns the pager to the middle.
                if(position >= POINT_LENGTH) {
                    mCurrentPagePosition = 1;
                } else if(position <= FIRST_ITEM_INDEX) {
                    mCurrentPagePosition = 1;
                } else {
                    mCurrentPagePosition = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The jump waits for the idle state so it does not cut into the settling swipe;
                // passing false moves the pager without animation, which keeps the swap unseen.
                if(state == ViewPager.SCROLL_STATE_IDLE) {
                    if(mIsChanged  ) {
                        mIsChanged = false;
                        viewPager.setCurrentItem(mCurrentPagePosition,  false);

                    }
                }

            }
        });
    }

    /**
     * Builds a Calendar that carries a mark colour and text for one day; the arguments are stored
     * as given, with no range check.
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
     * Moves the selection to the day curDat days away, as computed by
     * TimeUtil.getSpecifiedDayAfter; the result is cut at fixed offsets (0-4, 5-7, then 8 onward),
     * so it needs a four-digit year and a two-digit month, or parseInt throws.
     */
    public void getNextorLastDay(int curDat){
        Calendar calendar = calendarView.getSelectedCalendar();

        String szNewDate =TimeUtil.getSpecifiedDayAfter(
                calendar.getYear()+"-"+calendar.getMonth()+"-"+calendar.getDay(), curDat);
        Log.e(TAG, "initView: "+szNewDate );
        String s1 = szNewDate.substring(0, 4);
        String s2 = szNewDate.substring(5,7);
        String s3 = szNewDate.substring(8);
        calendarView.scrollToCalendar(Integer.parseInt(s1), Integer.parseInt(s2), Integer.parseInt(s3), true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views.
        ButterKnife.bind(this);

    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        int year = calendar.getYear();
        int month = calendar.getMonth();
        int day = calendar.getDay();
        if(year > now_year){
            return true;
        }else if (year == now_year){
            if (month > (now_month)){
                return true;
            }else if (month == (now_month)){
                if (day > now_day){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
        // isClick picks the message: one for a tap on a blocked day, another for a scroll that
        // landed on one.
        Toast.makeText(this, calendar.toString() + ((isClick) ? "拦截不可点击" : "拦截滚动到无效日期"), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {

        // Keeps the title in step with the selected day's year and month.
        dayTitleText.setText(calendar.getYear()+"年" + calendar.getMonth() + "月");
        Log.e(TAG, "onCalendarSelect: " + calendar.getMonth() + "月" + calendar.getDay() + "日");
    }

    @Override
    public void onWeekChange(List<Calendar> weekCalendars) {
    }

    @Override
    public void onMonthChange(int year, int month) {

        Log.e("onMonthChange", "  -- " + year + "  --  " + month);
        Calendar curCalendar = calendarView.getSelectedCalendar();
        dayTitleText.setText(year + "年" + month + "月" );
    }

    @Override
    public void onViewChange(boolean isMonthView) {
        // The month header is shown only in month view and is removed from the layout (GONE) in
        // week view.
        if (isMonthView) {
            topMonthLayout.setVisibility(View.VISIBLE);
        } else {
            topMonthLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onYearChange(int year) {
        Log.e("onYearChange", " 年份变化 " + year);
    }

    @Override
    public void onClick(View view) {


        switch (view.getId()) {

            case R.id.last_month:
                com.haibin.calendarview.Calendar cl = calendarView.getSelectedCalendar();

                int curDay = cl.getDay();
                int curYear = cl.getYear();
                int curMonth = cl.getMonth();

                // Steps back one month; false turns off the scroll animation.
                calendarView.scrollToPre(false);

                break;

            case R.id.next_month:

                break;

        }

    }
    /**
     * translationYBy shifts from the current offset, so calls add up: a show followed by a hide
     * returns the header to where it started, while two shows in a row move it down by twice its
     * measured height.
     */
    public void showMonthText(boolean isshow){
        if (isshow){
            topMonthLayout.animate().setInterpolator(new FastOutSlowInInterpolator())
                    .translationYBy(topMonthLayout.getMeasuredHeight())
                    .start();
        }else {
            topMonthLayout.animate().setInterpolator(new FastOutSlowInInterpolator())
                    .translationYBy(- topMonthLayout.getMeasuredHeight())
                    .start();
        }
    }


}
