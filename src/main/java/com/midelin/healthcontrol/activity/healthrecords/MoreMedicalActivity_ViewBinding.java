/*
 * Connects MoreMedicalActivity's back button, title, right-hand text and content input to views in
 * its layout. The one-argument constructor uses the window's decor view as the lookup root. A
 * missing id or a wrong view type makes ButterKnife's findRequiredViewAsType throw, naming the
 * field. unbind clears the stored activity first, so calling it twice throws. It then nulls the
 * four fields.
 */
package com.midelin.healthcontrol.activity.healthrecords;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;

public class MoreMedicalActivity_ViewBinding implements Unbinder {
  private MoreMedicalActivity target;

  public MoreMedicalActivity_ViewBinding(MoreMedicalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreMedicalActivity_ViewBinding(MoreMedicalActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRighttitle = Utils.findRequiredViewAsType(source, R.id.tv_righttitle, "field 'tvRighttitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  public void unbind() {
    MoreMedicalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvRighttitle = null;
    target.etContent = null;
  }
}
