/*
 * Looks up the logistics screen's views under a root view with ButterKnife's Utils helpers,
 * assigns them to LogisticsInformationActivity's fields, and routes clicks on the back button and
 * the copy-number text to the activity's onViewClicked. The constructor fails if any required id
 * is absent or has the wrong view type. The two clickable views are kept in fields so that unbind
 * can detach their listeners. unbind nulls the fields and may run only once.
 */
package com.midelin.healthcontrol.consultation.ui.address;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.view.MediumBoldTextView;

public class LogisticsInformationActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; set to null by unbind, which is how a repeated unbind is detected.
   */
  private LogisticsInformationActivity target;

  /**
   * Kept only so unbind can clear this view's click listener.
   */
  private View view7f0904cc;

  private View view7f090191;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public LogisticsInformationActivity_ViewBinding(LogisticsInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogisticsInformationActivity_ViewBinding(LogisticsInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view7f0904cc = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share this handler, and the activity tells them apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MediumBoldTextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.copy_odd_numbers_tv, "field 'copyOddNumbersTv' and method 'onViewClicked'");
    target.copyOddNumbersTv = Utils.castView(view, R.id.copy_odd_numbers_tv, "field 'copyOddNumbersTv'", TextView.class);
    view7f090191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.oddNumbers = Utils.findRequiredViewAsType(source, R.id.odd_numbers, "field 'oddNumbers'", TextView.class);
    target.odd_numbers_text = Utils.findRequiredViewAsType(source, R.id.odd_numbers_text, "field 'odd_numbers_text'", TextView.class);
    target.logisticsRecycleview = Utils.findRequiredViewAsType(source, R.id.logistics_recycleview, "field 'logisticsRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LogisticsInformationActivity target = this.target;
    // A second unbind call fails here instead of dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.titleLayout = null;
    target.copyOddNumbersTv = null;
    target.oddNumbers = null;
    target.odd_numbers_text = null;
    target.logisticsRecycleview = null;

    // Clearing the listeners releases the anonymous classes' captured reference to the activity,
    // so a view that outlives the screen does not keep it alive.
    view7f0904cc.setOnClickListener(null);
    view7f0904cc = null;
    view7f090191.setOnClickListener(null);
    view7f090191 = null;
  }
}
