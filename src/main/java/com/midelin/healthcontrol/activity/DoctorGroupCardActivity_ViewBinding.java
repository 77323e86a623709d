/*
 * Connects the activity's eight @BindView fields to views in its layout and clears them again. The
 * one-argument constructor uses the window's decor view as the search root. The two-argument
 * constructor looks up each id and casts it to the field's type. unbind nulls every field and can
 * run only once per binder.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.view.MediumBoldTextView;
import com.midelin.healthcontrol.view.SlidingIndicator;

public class DoctorGroupCardActivity_ViewBinding implements Unbinder {
  private DoctorGroupCardActivity target;

  /**
   * The decor view is the root of the whole window, so any view id set by setContentView can be
   * found from it.
   */
  public DoctorGroupCardActivity_ViewBinding(DoctorGroupCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoctorGroupCardActivity_ViewBinding(DoctorGroupCardActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or of another type. The
    // quoted field name appears in that error message.
    target.doctorviewpager = Utils.findRequiredViewAsType(source, R.id.doctorviewpager, "field 'doctorviewpager'", ViewPager.class);
    target.slidingIndicator = Utils.findRequiredViewAsType(source, R.id.sliding_indicator, "field 'slidingIndicator'", SlidingIndicator.class);
    target.closeBalck = Utils.findRequiredViewAsType(source, R.id.close_balck, "field 'closeBalck'", RelativeLayout.class);
    target.no_card_layout = Utils.findRequiredViewAsType(source, R.id.no_card_layout, "field 'no_card_layout'", RelativeLayout.class);
    target.doctorImage = Utils.findRequiredViewAsType(source, R.id.doctor_image, "field 'doctorImage'", ImageView.class);
    target.doctorName = Utils.findRequiredViewAsType(source, R.id.doctor_name, "field 'doctorName'", MediumBoldTextView.class);
    target.doctorInfor = Utils.findRequiredViewAsType(source, R.id.doctor_infor, "field 'doctorInfor'", TextView.class);
    target.doctorPost = Utils.findRequiredViewAsType(source, R.id.doctor_post, "field 'doctorPost'", TextView.class);
  }

  @Override
  public void unbind() {
    DoctorGroupCardActivity target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binder drops its reference to the activity.
    this.target = null;

    target.doctorviewpager = null;
    target.slidingIndicator = null;
    target.closeBalck = null;
    target.no_card_layout = null;
    target.doctorImage = null;
    target.doctorName = null;
    target.doctorInfor = null;
    target.doctorPost = null;
  }
}
