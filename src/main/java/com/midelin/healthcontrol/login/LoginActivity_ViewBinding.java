/*
 * Looks up the login screen's views by resource id once and stores each in a field of a
 * LoginActivity, then clears those fields again on unbind. Construction does the lookups and
 * unbind releases them, so each instance binds exactly one activity for one cycle. Both
 * constructors end in the same lookups; they differ only in which root view is searched.
 */
package com.midelin.healthcontrol.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.view.ClearEditText;
import com.midelin.healthcontrol.view.MediumBoldTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which is how a second unbind is
   * detected.
   */
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window through its decor view, so the activity's content view must
    // already be set when this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below goes through this root, so passing a narrower root works only if it still
   * contains all of these ids.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent under source, Butter Knife throws, quoting the
    // description string to name the missing field. The class argument is the type the view is
    // cast to, so a layout whose view has another type fails here at bind time rather than later.
    target.closeImage = Utils.findRequiredViewAsType(source, R.id.close_image, "field 'closeImage'", RelativeLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_sendCode, "field 'tvSendCode'", MediumBoldTextView.class);
    // Bound with no class argument, so the field receives the plain View with no cast.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", RelativeLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvTimecount = Utils.findRequiredViewAsType(source, R.id.tv_timecount, "field 'tvTimecount'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.phoneCodeLayout = Utils.findRequiredViewAsType(source, R.id.phone_code_layout, "field 'phoneCodeLayout'", RelativeLayout.class);
    target.newPhoneLoadingLayout = Utils.findRequiredViewAsType(source, R.id.newPhoneLoadingLayout, "field 'newPhoneLoadingLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.phone_loging_gif = Utils.findRequiredViewAsType(source, R.id.phone_loging_gif, "field 'phone_loging_gif'", ImageView.class);
    target.otherPhoneLoadingBtn = Utils.findRequiredViewAsType(source, R.id.other_phone_loading_btn, "field 'otherPhoneLoadingBtn'", RelativeLayout.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
    target.rlWxLogin = Utils.findRequiredViewAsType(source, R.id.rl_wx_login, "field 'rlWxLogin'", ImageView.class);
    target.phoneLoadingGif = Utils.findRequiredViewAsType(source, R.id.phoneLoadingGif, "field 'phoneLoadingGif'", ImageView.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", RelativeLayout.class);
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.all_layout, "field 'allLayout'", RelativeLayout.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ivAgreement = Utils.findRequiredViewAsType(source, R.id.iv_agreement, "field 'ivAgreement'", ImageView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    // Still required like the others, so any layout variant this binder is used with must include
    // this view and the next one.
    target.mDebugPreReleaseLayout = Utils.findRequiredViewAsType(source, R.id.debug_pre_release_layout, "field 'mDebugPreReleaseLayout'", RelativeLayout.class);
    target.mDebugPreReleaseTips = Utils.findRequiredViewAsType(source, R.id.debug_pre_release_tips, "field 'mDebugPreReleaseTips'", ImageView.class);
    target.tvAgreementOk = Utils.findRequiredViewAsType(source, R.id.tv_agreement_ok, "field 'tvAgreementOk'", TextView.class);
  }

  @Override
  public void unbind() {
    // Works on a local copy so the field can be cleared before the activity's views are released.
    LoginActivity target = this.target;
    // Unbind is one-shot: calling it twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are all null, so code that runs after unbind must not
    // use them.
    target.closeImage = null;
    target.etPhone = null;
    target.tvSendCode = null;
    target.viewLine1 = null;
    target.phoneLayout = null;
    target.etCode = null;
    target.tvTimecount = null;
    target.viewLine = null;
    target.phoneCodeLayout = null;
    target.newPhoneLoadingLayout = null;
    target.bottomLayout = null;
    target.phone_loging_gif = null;
    target.otherPhoneLoadingBtn = null;
    target.tvAgreement = null;
    target.tvPolicy = null;
    target.rlWxLogin = null;
    target.phoneLoadingGif = null;
    target.title_layout = null;
    target.allLayout = null;
    target.ivSelect = null;
    target.ivAgreement = null;
    target.llSelect = null;
    target.mDebugPreReleaseLayout = null;
    target.mDebugPreReleaseTips = null;
    target.tvAgreementOk = null;
  }
}
