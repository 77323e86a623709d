/*
 * Binds the activity's annotated view fields to views found under a source view and clears them
 * again. Each lookup uses Butterknife's required-view helpers, which fail at bind time if an id is
 * absent or its view has the wrong type. unbind nulls every field and may be called only once.
 */
package com.midelin.healthcontrol.bloodglucosemeter.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.view.MediumBoldTextView;
import com.midelin.healthcontrol.view.SemiBoldTextView;

public class GlucoseMeterWearingCompleteActivity_ViewBinding implements Unbinder {
  private GlucoseMeterWearingCompleteActivity target;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist in the
   * activity's content.
   */
  public GlucoseMeterWearingCompleteActivity_ViewBinding(GlucoseMeterWearingCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GlucoseMeterWearingCompleteActivity_ViewBinding(GlucoseMeterWearingCompleteActivity target,
      View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MediumBoldTextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_righttitle, "field 'tvRightTitle'", TextView.class);
    target.tvDevicesStatus = Utils.findRequiredViewAsType(source, R.id.tv_devices_status, "field 'tvDevicesStatus'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", MediumBoldTextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", SemiBoldTextView.class);
    target.tvSec = Utils.findRequiredViewAsType(source, R.id.tv_sec, "field 'tvSec'", SemiBoldTextView.class);
    target.rlUpload = Utils.findRequiredViewAsType(source, R.id.rl_upload, "field 'rlUpload'", RelativeLayout.class);
    // titleBottomLine is declared as a plain View, so it needs no cast and uses findRequiredView.
    target.titleBottomLine = Utils.findRequiredView(source, R.id.title_bottom_line, "field 'titleBottomLine'");
    target.llCountDowmTime = Utils.findRequiredViewAsType(source, R.id.ll_count_dowm_time, "field 'llCountDowmTime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GlucoseMeterWearingCompleteActivity target = this.target;
    // Clearing target first makes a second call throw IllegalStateException instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that reads these fields sees null, so no view work should
    // run after unbinding.
    target.llBack = null;
    target.imgClose = null;
    target.ivStatus = null;
    target.tvTitle = null;
    target.tvRightTitle = null;
    target.tvDevicesStatus = null;
    target.tvIntro = null;
    target.tvMin = null;
    target.tvSec = null;
    target.rlUpload = null;
    target.titleBottomLine = null;
    target.llCountDowmTime = null;
  }
}
