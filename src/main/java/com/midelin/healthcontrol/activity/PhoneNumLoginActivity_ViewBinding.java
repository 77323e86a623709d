/*
 * Binds the views of PhoneNumLoginActivity to its fields and clears them again. The constructor
 * looks up each view by id under the source view and casts it to the field's type. unbind nulls
 * the same fields so the activity stops holding the views. unbind may run only once, since a
 * second call throws.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.view.MediumBoldButton;
import com.midelin.healthcontrol.view.MediumBoldTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PhoneNumLoginActivity_ViewBinding implements Unbinder {
  private PhoneNumLoginActivity target;

  /**
   * Uses the window's decor view as the root, so any view in the activity's window can be found.
   */
  public PhoneNumLoginActivity_ViewBinding(PhoneNumLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneNumLoginActivity_ViewBinding(final PhoneNumLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", TextView.class);
    target.phoneLoadingBtn = Utils.findRequiredViewAsType(source, R.id.phone_loading_btn, "field 'phoneLoadingBtn'", RelativeLayout.class);
    target.otherPhoneLoadingBtn = Utils.findRequiredViewAsType(source, R.id.other_phone_loading_btn, "field 'otherPhoneLoadingBtn'", MediumBoldButton.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.phoneLodingLayout = Utils.findRequiredViewAsType(source, R.id.phone_loding_layout, "field 'phoneLodingLayout'", LinearLayout.class);
    target.phoneLoadingGif = Utils.findRequiredViewAsType(source, R.id.phone_loading_gif, "field 'phoneLoadingGif'", ImageView.class);
    target.phoneLoadingText = Utils.findRequiredViewAsType(source, R.id.phoneLoadingText, "field 'phoneLoadingText'", MediumBoldTextView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
    target.tvAttestProvision = Utils.findRequiredViewAsType(source, R.id.tv_attest_provision, "field 'tvAttestProvision'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneNumLoginActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so the binding itself no longer refers
    // to the activity.
    this.target = null;

    target.phoneNumber = null;
    target.phoneLoadingBtn = null;
    target.otherPhoneLoadingBtn = null;
    target.bottomLayout = null;
    target.phoneLodingLayout = null;
    target.phoneLoadingGif = null;
    target.phoneLoadingText = null;
    target.tvAgreement = null;
    target.tvPolicy = null;
    target.tvAttestProvision = null;
  }
}
