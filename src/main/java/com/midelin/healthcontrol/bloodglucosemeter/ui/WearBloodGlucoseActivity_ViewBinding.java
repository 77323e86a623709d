/*
 * Binds WearBloodGlucoseActivity's six view fields and wires the back, next and answer views to
 * finishThis, next and answer. Each lookup throws if its id is missing or the view has the wrong
 * type. The three clickable views are kept here so unbind can detach their listeners after
 * clearing the fields. unbind can run once; a second call throws.
 */
package com.midelin.healthcontrol.bloodglucosemeter.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.midelin.healthcontrol.R;

public class WearBloodGlucoseActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private WearBloodGlucoseActivity target;

  private View boundLlBackView;
  private View boundBtnNextView;
  private View boundTvAnswerView;

  public WearBloodGlucoseActivity_ViewBinding(WearBloodGlucoseActivity target) {
    // The decor view is the search root, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public WearBloodGlucoseActivity_ViewBinding(final WearBloodGlucoseActivity target, View source) {
    this.target = target;

    View view;
    // A missing ll_back fails here with a message naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'finishThis'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    boundLlBackView = view;
    // Debounced, so a quick double tap finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishThis();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'next'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    boundBtnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    // The image viewer and tvCountdowntime are field-only bindings with no listeners.
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", SubsamplingScaleImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'answer'");
    target.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    boundTvAnswerView = view;
    // tv_answer clicks open the intro dialog through answer().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.answer();
      }
    });
    target.tvCountdowntime = Utils.findRequiredViewAsType(source, R.id.tv_countdowntime, "field 'tvCountdowntime'", TextView.class);
  }

  @Override
  public void unbind() {
    WearBloodGlucoseActivity target = this.target;
    // target is nulled straight after this check, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.btnNext = null;
    target.imageview = null;
    target.tvAnswer = null;
    target.tvCountdowntime = null;

    // Each listener captures target and is cleared before the view reference is dropped.
    boundLlBackView.setOnClickListener(null);
    boundLlBackView = null;
    boundBtnNextView.setOnClickListener(null);
    boundBtnNextView = null;
    boundTvAnswerView.setOnClickListener(null);
    boundTvAnswerView = null;
  }
}
