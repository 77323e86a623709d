/*
 * Wires the diary activity's view fields to the views in its layout, then releases them. The
 * constructor finds each view by id under a root view and casts it to the field's type, failing if
 * a view is missing; unbind clears the fields and may run only once.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.view.CustomScrollViewPager;
import com.midelin.healthcontrol.view.MediumBoldTextView;

public class SugarControlDiaryActivity_ViewBinding implements Unbinder {
  private SugarControlDiaryActivity target;

  public SugarControlDiaryActivity_ViewBinding(SugarControlDiaryActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SugarControlDiaryActivity_ViewBinding(SugarControlDiaryActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.iconHead = Utils.findRequiredViewAsType(source, R.id.icon_head, "field 'iconHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", MediumBoldTextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.imgSwitch = Utils.findRequiredViewAsType(source, R.id.img_switch, "field 'imgSwitch'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomScrollViewPager.class);
  }

  @Override
  public void unbind() {
    SugarControlDiaryActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.llBack = null;
    target.iconHead = null;
    target.tvName = null;
    target.tvInfo = null;
    target.llInfo = null;
    target.imgSwitch = null;
    target.viewpager = null;
  }
}
