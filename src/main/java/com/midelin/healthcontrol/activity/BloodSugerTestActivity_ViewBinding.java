/*
 * Assigns the connect button of BloodSugerTestActivity from its layout id and clears it on unbind;
 * the one-argument constructor searches the window's decor view.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;

public class BloodSugerTestActivity_ViewBinding implements Unbinder {
  private BloodSugerTestActivity target;

  public BloodSugerTestActivity_ViewBinding(BloodSugerTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BloodSugerTestActivity_ViewBinding(BloodSugerTestActivity target, View source) {
    this.target = target;

    target.btnConnect = Utils.findRequiredViewAsType(source, R.id.btn_connect, "field 'btnConnect'", Button.class);
  }

  @Override
  public void unbind() {
    BloodSugerTestActivity target = this.target;
    // Throws on a second unbind, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConnect = null;
  }
}
