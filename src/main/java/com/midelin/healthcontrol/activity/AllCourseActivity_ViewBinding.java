/*
 * Connects an AllCourseActivity's view fields to the views in its layout and clears them again.
 * The two-argument constructor resolves each id under the given root, checks the view's type and
 * assigns it to the matching field. The one-argument form uses the window's decor view as that
 * root. No listeners are attached here, because the activity registers its own back click handler.
 * unbind() nulls all nine fields once and rejects a second call.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.view.CustomScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AllCourseActivity_ViewBinding implements Unbinder {
  private AllCourseActivity target;

  public AllCourseActivity_ViewBinding(AllCourseActivity target) {
    // Delegates with the decor view, so ids are looked up across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public AllCourseActivity_ViewBinding(AllCourseActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type. A layout missing
    // any of these ids, or whose viewpager is not a CustomScrollViewPager, stops construction.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRighttitle = Utils.findRequiredViewAsType(source, R.id.tv_righttitle, "field 'tvRighttitle'", TextView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.collapsingtoolbarlayout = Utils.findRequiredViewAsType(source, R.id.collapsingtoolbarlayout, "field 'collapsingtoolbarlayout'", CollapsingToolbarLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomScrollViewPager.class);
    target.coordlayout = Utils.findRequiredViewAsType(source, R.id.coordlayout, "field 'coordlayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    AllCourseActivity target = this.target;
    // Clearing target first means a repeated unbind() fails here instead of nulling fields on an
    // activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvRighttitle = null;
    target.rlSearch = null;
    target.collapsingtoolbarlayout = null;
    target.magicIndicator = null;
    target.appbarlayout = null;
    target.viewpager = null;
    target.coordlayout = null;
  }
}
