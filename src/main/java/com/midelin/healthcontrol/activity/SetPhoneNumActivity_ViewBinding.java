/*
 * Binds each view field of SetPhoneNumActivity to its layout view by id, and clears those fields
 * again on unbind. The one-argument constructor looks the views up in the activity's window decor
 * view. Each lookup casts to the field's type, and the quoted field name appears in the error
 * raised when the view is missing or has another type.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.view.MediumBoldTextView;

public class SetPhoneNumActivity_ViewBinding implements Unbinder {
  private SetPhoneNumActivity target;

  public SetPhoneNumActivity_ViewBinding(SetPhoneNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPhoneNumActivity_ViewBinding(SetPhoneNumActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'llBack'", ImageView.class);
    target.tvPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
    target.etPhonenum = Utils.findRequiredViewAsType(source, R.id.et_phonenum, "field 'etPhonenum'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvGetcode = Utils.findRequiredViewAsType(source, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", MediumBoldTextView.class);
  }

  @Override
  public void unbind() {
    SetPhoneNumActivity target = this.target;
    // A second unbind throws instead of repeating, because target is set to null right below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvPhonenum = null;
    target.etPhonenum = null;
    target.etCode = null;
    target.tvGetcode = null;
    target.btnSave = null;
  }
}
