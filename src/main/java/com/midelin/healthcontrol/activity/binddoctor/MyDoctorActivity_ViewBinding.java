/*
 * Binds the view fields of MyDoctorActivity to views in its layout using Butterknife, and later
 * releases them. The constructor looks up each view by id under a root view and stores it, cast to
 * the field's type, on the activity. unbind() sets the same fields back to null and drops the
 * activity reference. Each instance is meant to be unbound once, after construction; a second
 * unbind() throws.
 */
package com.midelin.healthcontrol.activity.binddoctor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.view.MediumBoldTextView;

public class MyDoctorActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled; null means unbind() has already run.
   */
  private MyDoctorActivity target;

  /**
   * Uses the window's decor view as the root, so the lookups search the activity's whole view
   * tree, which must already be inflated.
   */
  public MyDoctorActivity_ViewBinding(MyDoctorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws if the id is missing under source or the view is not
   * of the given class, so a layout change can break construction.
   */
  public MyDoctorActivity_ViewBinding(MyDoctorActivity target, View source) {
    this.target = target;

    // The quoted field description is only used in the exception message when the lookup fails.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRighttitle = Utils.findRequiredViewAsType(source, R.id.tv_righttitle, "field 'tvRighttitle'", TextView.class);
    target.llStopService = Utils.findRequiredViewAsType(source, R.id.ll_stop_service, "field 'llStopService'", LinearLayout.class);
    target.tvBind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
    target.imgDoctorHead = Utils.findRequiredViewAsType(source, R.id.img_doctor_head, "field 'imgDoctorHead'", ImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", MediumBoldTextView.class);
    target.tvDoctorTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'tvDoctorTitle'", TextView.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    target.btnOK = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOK'", Button.class);
    target.llBind = Utils.findRequiredViewAsType(source, R.id.ll_bind, "field 'llBind'", LinearLayout.class);
    target.btnCancelBind = Utils.findRequiredViewAsType(source, R.id.btn_cancel_bind, "field 'btnCancelBind'", Button.class);
    target.llCancelBind = Utils.findRequiredViewAsType(source, R.id.ll_cancel_bind, "field 'llCancelBind'", LinearLayout.class);
    target.imgDoctorHead2 = Utils.findRequiredViewAsType(source, R.id.img_doctor_head2, "field 'imgDoctorHead2'", ImageView.class);
    target.tvDoctorName2 = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name2, "field 'tvDoctorName2'", MediumBoldTextView.class);
    target.tvDoctorTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title2, "field 'tvDoctorTitle2'", TextView.class);
    target.rlDoctorInfo = Utils.findRequiredViewAsType(source, R.id.rl_doctor_info, "field 'rlDoctorInfo'", RelativeLayout.class);
    // The field name does not follow the id here: rightIconLayout is bound to ll_img.
    target.rightIconLayout = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'rightIconLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local first lets the fields be cleared through it after this.target is nulled,
    // which marks the bindings as cleared.
    MyDoctorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field filled by the constructor, so the activity no longer holds these views
    // once unbound.
    target.llBack = null;
    target.tvTitle = null;
    target.tvRighttitle = null;
    target.llStopService = null;
    target.tvBind = null;
    target.imgDoctorHead = null;
    target.tvDoctorName = null;
    target.tvDoctorTitle = null;
    target.btn_cancel = null;
    target.btnOK = null;
    target.llBind = null;
    target.btnCancelBind = null;
    target.llCancelBind = null;
    target.imgDoctorHead2 = null;
    target.tvDoctorName2 = null;
    target.tvDoctorTitle2 = null;
    target.rlDoctorInfo = null;
    target.rightIconLayout = null;
  }
}
