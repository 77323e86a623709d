/*
 * Uses ButterKnife to bind three views from a root View onto a BloodSugarFragment's fields, then
 * nulls them on unbind; each binding can be unbound only once.
 */
package com.midelin.healthcontrol.activity.healthfile.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class BloodSugarFragment_ViewBinding implements Unbinder {
  private BloodSugarFragment target;

  public BloodSugarFragment_ViewBinding(BloodSugarFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted string names
    // the field in that error.
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.rlvHistoryData = Utils.findRequiredViewAsType(source, R.id.rlv_history_data, "field 'rlvHistoryData'", SwipeRecyclerView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    BloodSugarFragment target = this.target;
    // A second unbind call fails here because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNoData = null;
    target.rlvHistoryData = null;
    target.text = null;
  }
}
