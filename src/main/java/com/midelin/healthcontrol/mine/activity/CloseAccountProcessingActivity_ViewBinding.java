package com.midelin.healthcontrol.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.view.MediumBoldTextView;

public class CloseAccountProcessingActivity_ViewBinding implements Unbinder {
  private CloseAccountProcessingActivity target;

  public CloseAccountProcessingActivity_ViewBinding(CloseAccountProcessingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CloseAccountProcessingActivity_ViewBinding(CloseAccountProcessingActivity target,
      View source) {
    this.target = target;

    target.knowBtn = Utils.findRequiredViewAsType(source, R.id.know_btn, "field 'knowBtn'", LinearLayout.class);
    target.processingTextView = Utils.findRequiredViewAsType(source, R.id.processing_text, "field 'processingTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", MediumBoldTextView.class);
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'backLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CloseAccountProcessingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.knowBtn = null;
    target.processingTextView = null;
    target.titleTextView = null;
    target.backLayout = null;
  }
}
