/*
 * Binds each view field of SettingActivity to its layout view by id, and clears those fields again
 * on unbind. The one-argument constructor searches the activity's window decor view. Every lookup
 * is required: it casts to the field's type and names the field in the error it raises when the
 * view is missing or has another type.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'llBack'", ImageView.class);
    target.tvPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
    target.rlPhonenum = Utils.findRequiredViewAsType(source, R.id.rl_phonenum, "field 'rlPhonenum'", RelativeLayout.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.rlClearcache = Utils.findRequiredViewAsType(source, R.id.rl_clearcache, "field 'rlClearcache'", RelativeLayout.class);
    target.rlAbout = Utils.findRequiredViewAsType(source, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", TextView.class);
    target.closeAccountLayout = Utils.findRequiredViewAsType(source, R.id.close_account, "field 'closeAccountLayout'", RelativeLayout.class);
    target.closeAccountIcon = Utils.findRequiredViewAsType(source, R.id.close_account_icon, "field 'closeAccountIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Unbinding twice throws because target is set to null right after this check, so each binding
    // must be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means the field nulling below works through the local copy only.
    this.target = null;

    target.llBack = null;
    target.tvPhonenum = null;
    target.rlPhonenum = null;
    target.tvCache = null;
    target.rlClearcache = null;
    target.rlAbout = null;
    target.btnLogout = null;
    target.closeAccountLayout = null;
    target.closeAccountIcon = null;
  }
}
