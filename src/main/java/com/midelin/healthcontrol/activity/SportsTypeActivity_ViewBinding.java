/*
 * Butterknife binding that looks up the back button, title and RecyclerView of the sport type
 * screen by id and stores them in that activity's fields. unbind clears them and throws if it is
 * called a second time.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;

public class SportsTypeActivity_ViewBinding implements Unbinder {
  private SportsTypeActivity target;

  /**
   * The lookups use the window's decor view, so the content view must already be set.
   */
  public SportsTypeActivity_ViewBinding(SportsTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SportsTypeActivity_ViewBinding(SportsTypeActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SportsTypeActivity target = this.target;
    // A null target means unbind already ran. Failing here exposes a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
  }
}
