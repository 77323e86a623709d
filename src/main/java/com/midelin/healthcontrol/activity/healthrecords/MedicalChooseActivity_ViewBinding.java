/*
 * Connects MedicalChooseActivity's back button, title, right-hand save text and answer list to
 * views in its layout. The one-argument constructor roots the lookups at the window's decor view.
 * ButterKnife's findRequiredViewAsType throws, naming the field, when an id is absent or of
 * another type. unbind clears the stored activity first, so calling it twice throws. It then nulls
 * each bound field.
 */
package com.midelin.healthcontrol.activity.healthrecords;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;

public class MedicalChooseActivity_ViewBinding implements Unbinder {
  private MedicalChooseActivity target;

  public MedicalChooseActivity_ViewBinding(MedicalChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MedicalChooseActivity_ViewBinding(MedicalChooseActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRighttitle = Utils.findRequiredViewAsType(source, R.id.tv_righttitle, "field 'tvRighttitle'", TextView.class);
    target.rlvMedical = Utils.findRequiredViewAsType(source, R.id.rlv_medical, "field 'rlvMedical'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MedicalChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvRighttitle = null;
    target.rlvMedical = null;
  }
}
