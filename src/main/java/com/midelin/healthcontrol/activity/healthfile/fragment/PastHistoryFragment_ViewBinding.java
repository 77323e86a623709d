/*
 * Sets a PastHistoryFragment's recycler and nested scroll view fields from views found by id under
 * a source view, and nulls them again on unbind, which may run only once.
 */
package com.midelin.healthcontrol.activity.healthfile.fragment;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;

public class PastHistoryFragment_ViewBinding implements Unbinder {
  private PastHistoryFragment target;

  public PastHistoryFragment_ViewBinding(PastHistoryFragment target, View source) {
    this.target = target;

    // The quoted field name labels the error raised when a required view is missing or of the
    // wrong type.
    target.pastRecycle = Utils.findRequiredViewAsType(source, R.id.past_recycle, "field 'pastRecycle'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    PastHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind call fail the null check above.
    this.target = null;

    target.pastRecycle = null;
    target.scrollView = null;
  }
}
