/*
 * Binds the back layout and the title text of a ConsultationLoadingActivity to its fields on
 * construction, and nulls them again on unbind(). Lookups start from the window decor view unless
 * a root view is passed in.
 */
package com.midelin.healthcontrol.consultation.ui.graphic_consultation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;

public class ConsultationLoadingActivity_ViewBinding implements Unbinder {
  private ConsultationLoadingActivity target;

  public ConsultationLoadingActivity_ViewBinding(ConsultationLoadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsultationLoadingActivity_ViewBinding(ConsultationLoadingActivity target, View source) {
    this.target = target;

    target.backLayout = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'backLayout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ConsultationLoadingActivity target = this.target;
    // Throws if unbind() already ran, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.tvTitle = null;
  }
}
