/*
 * Binds the personal page's app bar, collapsing toolbar, pager, tab labels and header views to
 * PersonalPageActivity's fields, and releases them in unbind. Each field is found by its id under
 * one root view and cast to its declared type. A missing id or a wrong type stops the binding with
 * an exception that names the field. unbind works once and refuses any later call.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.midelin.healthcontrol.R;

public class PersonalPageActivity_ViewBinding implements Unbinder {
  private PersonalPageActivity target;

  /**
   * Takes the window's decor view as the root, so it only succeeds after setContentView has
   * inflated the layout.
   */
  public PersonalPageActivity_ViewBinding(PersonalPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view whose subtree holds every id below; the target is kept only so that
   * unbind can reach its fields.
   */
  public PersonalPageActivity_ViewBinding(PersonalPageActivity target, View source) {
    this.target = target;

    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.imgV = Utils.findRequiredViewAsType(source, R.id.img_v, "field 'imgV'", ImageView.class);
    target.rlFlag = Utils.findRequiredViewAsType(source, R.id.rl_flag, "field 'rlFlag'", RelativeLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvAgeandsex = Utils.findRequiredViewAsType(source, R.id.tv_ageandsex, "field 'tvAgeandsex'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    // rl_search is looked up as a LinearLayout, matching the field's declared type; if the layout
    // element changes type, this cast fails.
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", LinearLayout.class);
    target.collapsingtoolbarlayout = Utils.findRequiredViewAsType(source, R.id.collapsingtoolbarlayout, "field 'collapsingtoolbarlayout'", CollapsingToolbarLayout.class);
    target.tvArticel = Utils.findRequiredViewAsType(source, R.id.tv_articel, "field 'tvArticel'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    // The activity's onCreate uses the app bar and collapsing toolbar right after binding, so
    // their ids must stay in the layout.
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
    target.coordlayout = Utils.findRequiredViewAsType(source, R.id.coordlayout, "field 'coordlayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    PersonalPageActivity target = this.target;
    // Setting this.target to null first makes any repeat call end in an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset to null, leaving the activity with no view
    // references.
    target.imgClose = null;
    target.imgHead = null;
    target.imgV = null;
    target.rlFlag = null;
    target.rlTop = null;
    target.tvCity = null;
    target.tvAgeandsex = null;
    target.tvIntro = null;
    target.rlSearch = null;
    target.collapsingtoolbarlayout = null;
    target.tvArticel = null;
    target.tvVideo = null;
    target.tvGroup = null;
    target.appbarlayout = null;
    target.viewpager = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.rlTitlebar = null;
    target.tvName = null;
    target.tvFlag = null;
    target.coordlayout = null;
  }
}
