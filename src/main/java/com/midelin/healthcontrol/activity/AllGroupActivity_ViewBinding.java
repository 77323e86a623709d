/*
 * Binds an AllGroupActivity's back row, title, search bar and group list from its layout, and
 * clears them in unbind(). Each view must exist under the root with the stated type, or
 * construction fails.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;

public class AllGroupActivity_ViewBinding implements Unbinder {
  private AllGroupActivity target;

  public AllGroupActivity_ViewBinding(AllGroupActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AllGroupActivity_ViewBinding(AllGroupActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.rvAllgroup = Utils.findRequiredViewAsType(source, R.id.rv_allgroup, "field 'rvAllgroup'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllGroupActivity target = this.target;
    // Guards against a second unbind() after target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.rlSearch = null;
    target.rvAllgroup = null;
  }
}
