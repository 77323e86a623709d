/*
 * Fills the three view fields of a ConsultationSummaryActivity (back layout, title and content
 * text) from its layout on construction, and clears them again in unbind(). With the one-argument
 * constructor, the search root is the activity window's decor view.
 */
package com.midelin.healthcontrol.consultation.ui.graphic_consultation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;

public class ConsultationSummaryActivity_ViewBinding implements Unbinder {
  private ConsultationSummaryActivity target;

  public ConsultationSummaryActivity_ViewBinding(ConsultationSummaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsultationSummaryActivity_ViewBinding(ConsultationSummaryActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_content must be a TextView in the layout, or construction throws IllegalStateException.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ConsultationSummaryActivity target = this.target;
    // Guards against a repeated unbind(), because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
