/*
 * Binds CalendarViewActivity's calendar, month header and pager fields to views in its layout
 * using Butterknife, and releases them again. The constructor finds each view by id under a root
 * view and casts it to the field's type. unbind() nulls the fields, and calling it a second time
 * throws.
 */
package com.midelin.healthcontrol.activity.calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.view.MediumBoldTextView;

public class CalendarViewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which then refuses to run again.
   */
  private CalendarViewActivity target;

  public CalendarViewActivity_ViewBinding(CalendarViewActivity target) {
    // Searches the whole window's view tree, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CalendarViewActivity_ViewBinding(CalendarViewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has another class.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.lastMonth = Utils.findRequiredViewAsType(source, R.id.last_month, "field 'lastMonth'", ImageView.class);
    target.dayTitleText = Utils.findRequiredViewAsType(source, R.id.day_titleText, "field 'dayTitleText'", MediumBoldTextView.class);
    target.nextMonth = Utils.findRequiredViewAsType(source, R.id.next_month, "field 'nextMonth'", ImageView.class);
    target.topMonthLayout = Utils.findRequiredViewAsType(source, R.id.top_month_layout, "field 'topMonthLayout'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CalendarViewActivity target = this.target;
    // A null target means the bindings were already released, so a repeated call fails here
    // instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to these views once they are unbound.
    target.calendarView = null;
    target.calendarLayout = null;
    target.lastMonth = null;
    target.dayTitleText = null;
    target.nextMonth = null;
    target.topMonthLayout = null;
    target.viewPager = null;
  }
}
