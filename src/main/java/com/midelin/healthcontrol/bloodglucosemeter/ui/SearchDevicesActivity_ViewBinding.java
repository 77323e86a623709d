/*
 * Binds the device-search screen's views into SearchDevicesActivity's fields and attaches click
 * handlers to four of them. The constructor looks up each id under the source view, checks the
 * view's type, stores it on the target, and keeps the four clickable views in this class as well.
 * unbind clears the target's fields and removes those four listeners. It may run only once: target
 * is nulled first, so a second call throws IllegalStateException.
 */
package com.midelin.healthcontrol.bloodglucosemeter.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.view.MediumBoldTextView;

/**
 * Holds the activity and the clickable views between binding and unbind, so everything attached in
 * the constructor can be detached again.
 */
public class SearchDevicesActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings have already been
   * cleared.
   */
  private SearchDevicesActivity target;

  /**
   * The back view is kept here, apart from target.llBack, so its listener can still be removed
   * after the target's fields are cleared.
   */
  private View boundLlBackView;
  private View boundTvNoDevicesView;
  private View boundBtnNextView;
  private View boundResearchTvView;

  public SearchDevicesActivity_ViewBinding(SearchDevicesActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SearchDevicesActivity_ViewBinding(final SearchDevicesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if ll_back is missing under source; the description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'finishThis'");
    // castView checks that the found view is a LinearLayout before it is assigned, so a
    // layout/type mismatch fails here rather than later.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    boundLlBackView = view;
    // A debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // finishThis only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishThis();
      }
    });
    // Bound as a field only, with no listener, so unbind just nulls it and has nothing to detach.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_no_devices, "field 'tvNoDevices' and method 'findDevices'");
    target.tvNoDevices = Utils.castView(view, R.id.tv_no_devices, "field 'tvNoDevices'", TextView.class);
    boundTvNoDevicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findDevices();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'next'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    boundBtnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    // The id research_tv is bound to the field spelled resarchTv; clicks go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.research_tv, "field 'resarchTv' and method 'onViewClicked'");
    target.resarchTv = Utils.castView(view, R.id.research_tv, "field 'resarchTv'", TextView.class);
    boundResearchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The remaining views are field-only bindings; each lookup throws if its id is absent.
    target.noResultImage = Utils.findRequiredViewAsType(source, R.id.no_result_img, "field 'noResultImage'", ImageView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_frame_layout, "field 'searchLayout'", FrameLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", ProgressBar.class);
    target.searchRun = Utils.findRequiredViewAsType(source, R.id.search_run, "field 'searchRun'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.hintSelectTv = Utils.findRequiredViewAsType(source, R.id.please_select_tv, "field 'hintSelectTv'", MediumBoldTextView.class);
    target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rvDevices'", RecyclerView.class);
    target.tvFoundDevices = Utils.findRequiredViewAsType(source, R.id.tv_found_devices, "field 'tvFoundDevices'", TextView.class);
    target.circleAnimView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'circleAnimView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    // Takes a local copy so the fields can still be cleared after this.target is nulled.
    SearchDevicesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to its views once the bindings are
    // released.
    target.llBack = null;
    target.tvTitle = null;
    target.tvNoDevices = null;
    target.btnNext = null;
    target.resarchTv = null;
    target.noResultImage = null;
    target.searchLayout = null;
    target.tvTime = null;
    target.progressView = null;
    target.searchRun = null;
    target.tvSearch = null;
    target.hintSelectTv = null;
    target.rvDevices = null;
    target.tvFoundDevices = null;
    target.circleAnimView = null;

    // The listeners capture target, so they are removed here; otherwise a later click would still
    // call into the activity.
    boundLlBackView.setOnClickListener(null);
    boundLlBackView = null;
    boundTvNoDevicesView.setOnClickListener(null);
    boundTvNoDevicesView = null;
    boundBtnNextView.setOnClickListener(null);
    boundBtnNextView = null;
    boundResearchTvView.setOnClickListener(null);
    boundResearchTvView = null;
  }
}
