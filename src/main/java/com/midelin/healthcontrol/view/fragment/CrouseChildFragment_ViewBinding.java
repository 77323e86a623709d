/*
 * Looks up the fragment's course RecyclerView in the inflated view and stores it on the fragment,
 * then clears that reference on unbind, which must follow construction and may run only once.
 */
package com.midelin.healthcontrol.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;

public class CrouseChildFragment_ViewBinding implements Unbinder {
  private CrouseChildFragment target;

  @UiThread
  public CrouseChildFragment_ViewBinding(CrouseChildFragment target, View source) {
    this.target = target;

    // Fails if rv_course is absent or is not a RecyclerView.
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CrouseChildFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCourse = null;
  }
}
