/*
 * Wires a WearRecodeActivity to its layout by looking up required views under a root view, storing
 * them in the activity's fields and attaching debounced click handlers that call back into the
 * activity. The back view calls back(), and two different views both call toWear(). The clicked
 * views are kept so that unbind() can detach their listeners and release every reference. unbind()
 * may run only once per binding object; a second call throws.
 */
package com.midelin.healthcontrol.bloodglucosemeter.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;

public class WearRecodeActivity_ViewBinding implements Unbinder {
  private WearRecodeActivity target;

  /**
   * These hold each view that received a click listener, so unbind() can clear the listener later.
   */
  private View view7f0904cc;

  private View view7f090a90;

  private View view7f090adc;

  public WearRecodeActivity_ViewBinding(WearRecodeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set; a
    // required view that cannot be found makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public WearRecodeActivity_ViewBinding(final WearRecodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'back'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view7f0904cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Both the right title and tv_wear call toWear(), so a tap on either starts the same action.
    view = Utils.findRequiredView(source, R.id.tv_righttitle, "field 'tvRightTitle' and method 'toWear'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_righttitle, "field 'tvRightTitle'", TextView.class);
    view7f090a90 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toWear();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wear, "field 'tvWear' and method 'toWear'");
    target.tvWear = Utils.castView(view, R.id.tv_wear, "field 'tvWear'", TextView.class);
    view7f090adc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toWear();
      }
    });
    target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rvDevices'", RecyclerView.class);
    target.llNolist = Utils.findRequiredViewAsType(source, R.id.ll_nolist, "field 'llNolist'", LinearLayout.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WearRecodeActivity target = this.target;
    // The target is nulled on the first call, so a second unbind() fails here rather than touching
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvRightTitle = null;
    target.tvWear = null;
    target.rvDevices = null;
    target.llNolist = null;
    target.rlBg = null;

    // Listeners are removed so the detached views stop holding the anonymous handlers, which
    // reference the activity.
    view7f0904cc.setOnClickListener(null);
    view7f0904cc = null;
    view7f090a90.setOnClickListener(null);
    view7f090a90 = null;
    view7f090adc.setOnClickListener(null);
    view7f090adc = null;
  }
}
