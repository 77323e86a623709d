/*
 * Binds the activity's annotated fields to views in its layout by id and wires two click handlers:
 * the summary row calls toH5 and the close icon calls finishThis. Each lookup is required, so a
 * missing id or a wrong view type fails at bind time, with the field name in the message. unbind
 * nulls every field, detaches both listeners and clears target, so a second unbind throws.
 */
package com.midelin.healthcontrol.bloodglucosemeter.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.midelin.healthcontrol.R;
import com.tencent.qcloud.tim.uikit.utils.MyFrontTextView;

public class FullScreenBloodGlucoseMeterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null.
   */
  private FullScreenBloodGlucoseMeterActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View viewLlNewBloodsuger;

  private View viewImgClose;

  @UiThread
  public FullScreenBloodGlucoseMeterActivity_ViewBinding(
      FullScreenBloodGlucoseMeterActivity target) {
    // Uses the window's decor view as the root, so the whole window is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullScreenBloodGlucoseMeterActivity_ViewBinding(
      final FullScreenBloodGlucoseMeterActivity target, View source) {
    this.target = target;

    View view;
    target.tvnum1 = Utils.findRequiredViewAsType(source, R.id.tvnum1, "field 'tvnum1'", MyFrontTextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
    target.tvnum2 = Utils.findRequiredViewAsType(source, R.id.tvnum2, "field 'tvnum2'", MyFrontTextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
    target.tvnum4 = Utils.findRequiredViewAsType(source, R.id.tvnum4, "field 'tvnum4'", MyFrontTextView.class);
    target.layout4 = Utils.findRequiredViewAsType(source, R.id.layout4, "field 'layout4'", LinearLayout.class);
    target.tvnum3 = Utils.findRequiredViewAsType(source, R.id.tvnum3, "field 'tvnum3'", MyFrontTextView.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", LinearLayout.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvLast = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'tvLast'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    // The view is found once and then cast, so the same instance fills the field and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.ll_new_bloodsuger, "field 'llNewBloodsuger' and method 'toH5'");
    target.llNewBloodsuger = Utils.castView(view, R.id.ll_new_bloodsuger, "field 'llNewBloodsuger'", RelativeLayout.class);
    viewLlNewBloodsuger = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap starts the web
    // page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toH5();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'finishThis'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.finishThis();
      }
    });
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'lineChart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullScreenBloodGlucoseMeterActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-cleared view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the activity no longer holds its views after unbinding.
    target.tvnum1 = null;
    target.tv1 = null;
    target.layout1 = null;
    target.tvnum2 = null;
    target.tv2 = null;
    target.layout2 = null;
    target.tvnum4 = null;
    target.layout4 = null;
    target.tvnum3 = null;
    target.layout3 = null;
    target.tvStart = null;
    target.tvLast = null;
    target.imgRight = null;
    target.llNewBloodsuger = null;
    target.imgClose = null;
    target.llData = null;
    target.lineChart = null;

    // Removing the listeners stops the views from keeping references to the activity.
    viewLlNewBloodsuger.setOnClickListener(null);
    viewLlNewBloodsuger = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
  }
}
