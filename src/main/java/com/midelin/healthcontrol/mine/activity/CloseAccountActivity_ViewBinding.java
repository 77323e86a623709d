package com.midelin.healthcontrol.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.view.MediumBoldTextView;

public class CloseAccountActivity_ViewBinding implements Unbinder {
  private CloseAccountActivity target;

  public CloseAccountActivity_ViewBinding(CloseAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CloseAccountActivity_ViewBinding(CloseAccountActivity target, View source) {
    this.target = target;

    target.closeAccountSectionLayout = Utils.findRequiredViewAsType(source, R.id.close_account_section, "field 'closeAccountSectionLayout'", RelativeLayout.class);
    target.closeAccountBtn = Utils.findRequiredViewAsType(source, R.id.close_account_btn, "field 'closeAccountBtn'", LinearLayout.class);
    target.conditionsModuleLayout = Utils.findRequiredViewAsType(source, R.id.conditions_module, "field 'conditionsModuleLayout'", RelativeLayout.class);
    target.conditionsRcv = Utils.findRequiredViewAsType(source, R.id.conditions_rcv, "field 'conditionsRcv'", RecyclerView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", MediumBoldTextView.class);
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'backLayout'", LinearLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CloseAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeAccountSectionLayout = null;
    target.closeAccountBtn = null;
    target.conditionsModuleLayout = null;
    target.conditionsRcv = null;
    target.titleTextView = null;
    target.backLayout = null;
    target.titleLayout = null;
  }
}
