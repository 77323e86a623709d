/*
 * Wires MedicalRecordsUploadedSuccessfullyActivity's @BindView fields to views found by id under a
 * root view, and sets them back to null on unbind. The one-argument constructor uses the activity
 * window's decor view as that root.
 */
package com.midelin.healthcontrol.activity.medicalrecords;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;

public class MedicalRecordsUploadedSuccessfullyActivity_ViewBinding implements Unbinder {
  private MedicalRecordsUploadedSuccessfullyActivity target;

  public MedicalRecordsUploadedSuccessfullyActivity_ViewBinding(
      MedicalRecordsUploadedSuccessfullyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MedicalRecordsUploadedSuccessfullyActivity_ViewBinding(
      MedicalRecordsUploadedSuccessfullyActivity target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing from the layout or the view has another type,
    // and names the field in the message.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRighttitle = Utils.findRequiredViewAsType(source, R.id.tv_righttitle, "field 'tvRighttitle'", TextView.class);
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'ivGif'", ImageView.class);
    // title_bottom_line is held as a plain View, so it is looked up without a type check.
    target.view = Utils.findRequiredView(source, R.id.title_bottom_line, "field 'view'");
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgBack'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
  }

  @Override
  public void unbind() {
    MedicalRecordsUploadedSuccessfullyActivity target = this.target;
    // A second unbind throws, because the target reference was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding on to its views once unbound.
    target.llBack = null;
    target.tvTitle = null;
    target.tvRighttitle = null;
    target.ivGif = null;
    target.view = null;
    target.imgBack = null;
    target.tvBack = null;
  }
}
