/*
 * Wires views from a GroupLocaitonActivity layout into the activity's fields and later releases
 * them. The constructor looks up each view by resource id under a root view and assigns it to the
 * matching field. unbind then nulls those same fields, so the activity stops holding its views.
 * Binding must come before unbinding, and each binding can be unbound only once.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.midelin.healthcontrol.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupLocaitonActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind and null afterwards, which is how unbind detects a
   * second call.
   */
  private GroupLocaitonActivity target;

  @UiThread
  public GroupLocaitonActivity_ViewBinding(GroupLocaitonActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupLocaitonActivity_ViewBinding(GroupLocaitonActivity target, View source) {
    this.target = target;

    // Every lookup is required: if the id is missing under source or the view has another type,
    // Utils throws, naming the quoted field in the message.
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
    target.rlNolocaiton = Utils.findRequiredViewAsType(source, R.id.rl_nolocaiton, "field 'rlNolocaiton'", RelativeLayout.class);
    target.rvLocation = Utils.findRequiredViewAsType(source, R.id.rv_location, "field 'rvLocation'", RecyclerView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.btnUse = Utils.findRequiredViewAsType(source, R.id.btn_use, "field 'btnUse'", Button.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupLocaitonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call stops at the check above.
    this.target = null;

    target.mapview = null;
    target.rlSearch = null;
    target.imgSelect = null;
    target.rlNolocaiton = null;
    target.rvLocation = null;
    target.imgClose = null;
    target.btnUse = null;
    target.scrollView = null;
    target.smartrefreshlayout = null;
  }
}
