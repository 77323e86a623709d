/*
 * Butter Knife view binding for NoNetWorkActivity: it finds the retry button in the given view and
 * assigns it to the activity's field, and unbind clears that field again.
 */
package com.midelin.healthcontrol;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NoNetWorkActivity_ViewBinding implements Unbinder {
  private NoNetWorkActivity target;

  public NoNetWorkActivity_ViewBinding(NoNetWorkActivity target) {
    // With only the activity given, the view is looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NoNetWorkActivity_ViewBinding(NoNetWorkActivity target, View source) {
    this.target = target;

    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", Button.class);
  }

  @Override
  public void unbind() {
    NoNetWorkActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRetry = null;
  }
}
