/*
 * Looks up six views of a RegisterActivity by resource id, stores them in its fields, and later
 * sets those fields back to null. The lookup starts either from a view that is passed in or from
 * the activity window's decor view, so binding has to happen after the content layout is set.
 * unbind works once per instance.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.view.ClearEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // If the id is not found under source, or the view is not of the named class, this throws with
    // the quoted field name, so a mismatch between layout and fields shows up at bind time.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvInput = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'tvInput'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
    target.tvTimecount = Utils.findRequiredViewAsType(source, R.id.tv_timecount, "field 'tvTimecount'", TextView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvInput = null;
    target.tvHint = null;
    target.etCode = null;
    target.tvTimecount = null;
    target.btnCommit = null;
  }
}
