/*
 * Binds the views of a sugar-list fragment's layout into that fragment's fields using ButterKnife,
 * and wires one layout's click to the fragment's onViewClicked handler. The constructor looks up
 * every view by id under the given root and assigns it to the fragment. It also attaches a
 * debounced click listener. unbind reverses all of this and may run only once per binding. The
 * fragment must not use the bound fields after unbind, because they are all null by then.
 */
package com.midelin.healthcontrol.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.view.MediumBoldTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the fragment and the one clicked view between binding and unbinding, so that unbind can
 * undo exactly what the constructor did.
 */
public class SugarListFragment_ViewBinding implements Unbinder {
  /**
   * Serves as the bound-or-cleared flag: it is non-null from construction until the first unbind
   * call, and null afterwards.
   */
  private SugarListFragment target;

  /**
   * Kept only so unbind can remove the click listener that the constructor installed on this view.
   */
  private View hintSugarLayout;

  /**
   * source is the root view searched for every id. Each lookup is required: a missing id or a view
   * of another type raises an exception whose message uses the quoted field or method description.
   */
  public SugarListFragment_ViewBinding(final SugarListFragment target, View source) {
    this.target = target;

    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.diary_recycleview, "field 'recyclerView'", RecyclerView.class);
    target.noSugarLayout = Utils.findRequiredViewAsType(source, R.id.no_sugar_layout, "field 'noSugarLayout'", LinearLayout.class);
    target.sugar_top_layput = Utils.findRequiredViewAsType(source, R.id.sugar_top_layput, "field 'sugar_top_layput'", LinearLayout.class);
    target.sugarValueAllLayout = Utils.findRequiredViewAsType(source, R.id.sugar_value_all_layout, "field 'sugarValueAllLayout'", RelativeLayout.class);
    target.sugarAverageLayout = Utils.findRequiredViewAsType(source, R.id.sugar_average_layout, "field 'sugarAverageLayout'", RelativeLayout.class);
    target.sugarAverageValueTv = Utils.findRequiredViewAsType(source, R.id.diary_average_sugar_value_tv, "field 'sugarAverageValueTv'", TextView.class);
    target.sugarHighLayout = Utils.findRequiredViewAsType(source, R.id.sugar_high_layout, "field 'sugarHighLayout'", RelativeLayout.class);
    target.sugarHighValueTv = Utils.findRequiredViewAsType(source, R.id.diary_high_sugar_value_tv, "field 'sugarHighValueTv'", TextView.class);
    target.lowSugarLayout = Utils.findRequiredViewAsType(source, R.id.low_sugar_layout, "field 'lowSugarLayout'", RelativeLayout.class);
    target.lowSugarValueTv = Utils.findRequiredViewAsType(source, R.id.diary_low_sugar_value_tv, "field 'lowSugarValueTv'", TextView.class);
    target.diaryDayTv = Utils.findRequiredViewAsType(source, R.id.diary_day_tv, "field 'diaryDayTv'", MediumBoldTextView.class);
    target.diaryMonthTv = Utils.findRequiredViewAsType(source, R.id.diary_month_tv, "field 'diaryMonthTv'", TextView.class);
    target.diaryYearTv = Utils.findRequiredViewAsType(source, R.id.diary_year_tv, "field 'diaryYearTv'", TextView.class);
    target.diaryLowSugarTv = Utils.findRequiredViewAsType(source, R.id.diary_low_sugar_tv, "field 'diaryLowSugarTv'", TextView.class);
    target.diaryLowSugarValueUnitTv = Utils.findRequiredViewAsType(source, R.id.diary_low_sugar_value_unit_tv, "field 'diaryLowSugarValueUnitTv'", TextView.class);
    target.diaryHighSugarTv = Utils.findRequiredViewAsType(source, R.id.diary_high_sugar_tv, "field 'diaryHighSugarTv'", TextView.class);
    target.diaryHighSugarValueUnitTv = Utils.findRequiredViewAsType(source, R.id.diary_high_sugar_value_unit_tv, "field 'diaryHighSugarValueUnitTv'", TextView.class);
    target.diaryAverageSugarTv = Utils.findRequiredViewAsType(source, R.id.diary_average_sugar_tv, "field 'diaryAverageSugarTv'", TextView.class);
    target.diaryAverageSugarValueUnitTv = Utils.findRequiredViewAsType(source, R.id.diary_average_sugar_value_unit_tv, "field 'diaryAverageSugarValueUnitTv'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.haveSugarDefaultImage = Utils.findRequiredViewAsType(source, R.id.have_sugar_pageImage, "field 'haveSugarDefaultImage'", ImageView.class);
    target.dateRl = Utils.findRequiredViewAsType(source, R.id.data_rl, "field 'dateRl'", RelativeLayout.class);
    // This view is not stored on the fragment. It is looked up only to carry the click handler, so
    // its description names the method rather than a field.
    View view = Utils.findRequiredView(source, R.id.hint_sugar_layout, "method 'onViewClicked'");
    hintSugarLayout = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the final constructor parameter rather than this.target, so the call still
        // reaches the fragment until unbind removes the listener.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local before clearing it, so the fields below can still be nulled
    // through the local.
    SugarListFragment target = this.target;
    // A second unbind call finds null here and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the destroyed view tree.
    target.nestedScrollView = null;
    target.recyclerView = null;
    target.noSugarLayout = null;
    target.sugar_top_layput = null;
    target.sugarValueAllLayout = null;
    target.sugarAverageLayout = null;
    target.sugarAverageValueTv = null;
    target.sugarHighLayout = null;
    target.sugarHighValueTv = null;
    target.lowSugarLayout = null;
    target.lowSugarValueTv = null;
    target.diaryDayTv = null;
    target.diaryMonthTv = null;
    target.diaryYearTv = null;
    target.diaryLowSugarTv = null;
    target.diaryLowSugarValueUnitTv = null;
    target.diaryHighSugarTv = null;
    target.diaryHighSugarValueUnitTv = null;
    target.diaryAverageSugarTv = null;
    target.diaryAverageSugarValueUnitTv = null;
    target.smartRefreshLayout = null;
    target.haveSugarDefaultImage = null;
    target.dateRl = null;

    // Removing the listener frees the anonymous listener, and with it the view's reference back to
    // the fragment.
    hintSugarLayout.setOnClickListener(null);
    hintSugarLayout = null;
  }
}
