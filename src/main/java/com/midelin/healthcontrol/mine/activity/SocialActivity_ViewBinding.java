/*
 * Looks up the activity's five annotated views by id and stores them in its fields, then clears
 * those fields on unbind. The single-argument constructor searches the window's decor view, so the
 * activity's content view must already be set by then. Each lookup requires the view to exist, and
 * the typed lookups also require it to have the expected class.
 */
package com.midelin.healthcontrol.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;

public class SocialActivity_ViewBinding implements Unbinder {
  private SocialActivity target;

  public SocialActivity_ViewBinding(SocialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SocialActivity_ViewBinding(SocialActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_rl, "field 'emptyLayout'", RelativeLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.title_bottom_line, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    SocialActivity target = this.target;
    // A second call fails here rather than doing nothing, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.llBack = null;
    target.tvTitle = null;
    target.emptyLayout = null;
    target.viewLine = null;
  }
}
