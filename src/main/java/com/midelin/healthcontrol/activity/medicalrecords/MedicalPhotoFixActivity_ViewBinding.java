/*
 * Wires MedicalPhotoFixActivity's @BindView fields to views found by id under a root view, and
 * sets them back to null on unbind. The one-argument constructor uses the activity window's decor
 * view as that root.
 */
package com.midelin.healthcontrol.activity.medicalrecords;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;

public class MedicalPhotoFixActivity_ViewBinding implements Unbinder {
  private MedicalPhotoFixActivity target;

  public MedicalPhotoFixActivity_ViewBinding(MedicalPhotoFixActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MedicalPhotoFixActivity_ViewBinding(MedicalPhotoFixActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // names the field in the message.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.topToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'topToolbar'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MedicalPhotoFixActivity target = this.target;
    // A second unbind throws instead of passing quietly, since the target reference is already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after unbinding.
    target.viewpager = null;
    target.imgClose = null;
    target.llBack = null;
    target.tvNum = null;
    target.tvDel = null;
    target.layoutTitle = null;
    target.topToolbar = null;
  }
}
