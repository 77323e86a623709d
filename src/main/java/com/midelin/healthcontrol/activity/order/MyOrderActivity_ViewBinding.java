/*
 * Connects MyOrderActivity's view fields to the views in its layout and clears them again. The
 * constructor looks up each id under the given root and casts it, failing if a required view is
 * missing. unbind nulls every field and drops the activity reference, so it can succeed only once.
 */
package com.midelin.healthcontrol.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // When no root is given, views are looked up under the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.miTitle = Utils.findRequiredViewAsType(source, R.id.mi_title, "field 'miTitle'", MagicIndicator.class);
    target.vpData = Utils.findRequiredViewAsType(source, R.id.vp_data, "field 'vpData'", ViewPager.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_titlebar, "field 'llTitleBar'", RelativeLayout.class);
    target.lineView = Utils.findRequiredView(source, R.id.title_bottom_line, "field 'lineView'");
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.miTitle = null;
    target.vpData = null;
    target.llTitleBar = null;
    target.lineView = null;
  }
}
