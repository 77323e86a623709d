/*
 * Fills each view field of SeeForYourselfFragment from the inflated layout and clears those fields
 * again on unbind. The constructor looks up each id in source and casts it to the field's type;
 * Utils uses the quoted field name in its error when a required view is absent.
 */
package com.midelin.healthcontrol.fragment.sugarcontrolfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.view.MediumBoldTextView;
import com.midelin.healthcontrol.view.NoScrollViewPager;

public class SeeForYourselfFragment_ViewBinding implements Unbinder {
  private SeeForYourselfFragment target;

  public SeeForYourselfFragment_ViewBinding(SeeForYourselfFragment target, View source) {
    this.target = target;

    target.lastMonth = Utils.findRequiredViewAsType(source, R.id.last_month, "field 'lastMonth'", ImageView.class);
    target.dayTitleText = Utils.findRequiredViewAsType(source, R.id.day_titleText, "field 'dayTitleText'", MediumBoldTextView.class);
    target.nextMonth = Utils.findRequiredViewAsType(source, R.id.next_month, "field 'nextMonth'", ImageView.class);
    target.topMonthLayout = Utils.findRequiredViewAsType(source, R.id.top_month_layout, "field 'topMonthLayout'", RelativeLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
  }

  @Override
  public void unbind() {
    SeeForYourselfFragment target = this.target;
    // A second unbind call fails, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to its views.
    target.lastMonth = null;
    target.dayTitleText = null;
    target.nextMonth = null;
    target.topMonthLayout = null;
    target.calendarView = null;
    target.viewPager = null;
    target.calendarLayout = null;
  }
}
