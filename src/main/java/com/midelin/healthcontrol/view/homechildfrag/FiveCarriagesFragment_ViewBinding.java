/*
 * Binds the views of a FiveCarriagesFragment's layout to its fields and later clears them. The
 * constructor looks up twenty views by resource id inside the given root view, casts each one to
 * its declared widget type, and stores it in the matching field of the fragment. unbind sets those
 * same twenty fields back to null. The fragment reference is the binding's only state, so unbind
 * succeeds once for each construction.
 */
package com.midelin.healthcontrol.view.homechildfrag;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.midelin.healthcontrol.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FiveCarriagesFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets this to null, which marks the bindings as
   * cleared.
   */
  private FiveCarriagesFragment target;

  /**
   * source must be the inflated root that holds every listed id. Butter Knife's
   * Utils.findRequiredViewAsType throws IllegalStateException when an id is absent, so a layout
   * missing any of these views fails here instead of leaving a field null.
   */
  public FiveCarriagesFragment_ViewBinding(FiveCarriagesFragment target, View source) {
    this.target = target;

    // Each quoted string only names the field in that error message. It plays no part in the
    // lookup.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.tvPersonalName = Utils.findRequiredViewAsType(source, R.id.tv_personal_name, "field 'tvPersonalName'", TextView.class);
    target.tvPersonlTitle = Utils.findRequiredViewAsType(source, R.id.tv_personl_title, "field 'tvPersonlTitle'", TextView.class);
    target.rvViewpoint = Utils.findRequiredViewAsType(source, R.id.rv_viewpoint, "field 'rvViewpoint'", RecyclerView.class);
    target.rvExperience = Utils.findRequiredViewAsType(source, R.id.rv_experience, "field 'rvExperience'", RecyclerView.class);
    // The requested class must match the actual widget found for the id, or the cast fails and the
    // lookup throws instead of binding.
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", LinearLayout.class);
    target.collapsingtoolbarlayout = Utils.findRequiredViewAsType(source, R.id.collapsingtoolbarlayout, "field 'collapsingtoolbarlayout'", CollapsingToolbarLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.coordlayout = Utils.findRequiredViewAsType(source, R.id.coordlayout, "field 'coordlayout'", CoordinatorLayout.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.llKepu = Utils.findRequiredViewAsType(source, R.id.ll_kepu, "field 'llKepu'", LinearLayout.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    target.tvMygd = Utils.findRequiredViewAsType(source, R.id.tv_mygd, "field 'tvMygd'", TextView.class);
    target.tvGwjy = Utils.findRequiredViewAsType(source, R.id.tv_gwjy, "field 'tvGwjy'", TextView.class);
    target.tvplay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tvplay'", TextView.class);
    target.tv_zhuanjiatan = Utils.findRequiredViewAsType(source, R.id.tv_zhuanjiatan, "field 'tv_zhuanjiatan'", TextView.class);
    target.imgplay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgplay'", ImageView.class);
  }

  /**
   * Drops the fragment's view references so they are not kept past the views' teardown. A second
   * call throws.
   */
  @Override
  public void unbind() {
    FiveCarriagesFragment target = this.target;
    // A null target means unbind already ran, so a repeated call is reported rather than silently
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the fragment at hand for the clearing below, while the binding drops
    // its own reference first.
    this.target = null;

    // This must clear the same fields the constructor set. A field bound there but not cleared
    // here stays referenced after unbind.
    target.tvTopTitle = null;
    target.cardView = null;
    target.tvPersonalName = null;
    target.tvPersonlTitle = null;
    target.rvViewpoint = null;
    target.rvExperience = null;
    target.rlSearch = null;
    target.collapsingtoolbarlayout = null;
    target.magicIndicator = null;
    target.appbarlayout = null;
    target.viewpager = null;
    target.coordlayout = null;
    target.imgBg = null;
    target.llKepu = null;
    target.rlLayout = null;
    target.tvMygd = null;
    target.tvGwjy = null;
    target.tvplay = null;
    target.tv_zhuanjiatan = null;
    target.imgplay = null;
  }
}
