/*
 * Connects an AddPatientInfoActivity's view fields to the views in its layout, and later releases
 * them through the Unbinder contract. The constructor looks up fifteen views by resource id under
 * a root view and writes each one into the matching field of the target, so the activity's content
 * must already be in place when the binding is built. unbind() then nulls the same fifteen fields
 * and drops the target reference, and it may be called only once per binding.
 */
package com.midelin.healthcontrol.consultation.ui.graphic_consultation;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;

public class AddPatientInfoActivity_ViewBinding implements Unbinder {
  private AddPatientInfoActivity target;

  public AddPatientInfoActivity_ViewBinding(AddPatientInfoActivity target) {
    // The search starts from the window's decor view, so every id below must exist somewhere in
    // the activity's content by the time this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddPatientInfoActivity_ViewBinding(AddPatientInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view is not of the
    // requested class, and the quoted field description names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'backLayout'", LinearLayout.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.save_patient, "field 'saveTv'", TextView.class);
    target.nameValue = Utils.findRequiredViewAsType(source, R.id.name_value, "field 'nameValue'", TextView.class);
    // idNumberValue and phoneNumberValue are looked up as EditText while the other value fields
    // are TextView, so the layout must declare those two ids as EditText views.
    target.idNumberValue = Utils.findRequiredViewAsType(source, R.id.id_number_value, "field 'idNumberValue'", EditText.class);
    target.sexValue = Utils.findRequiredViewAsType(source, R.id.sex_value, "field 'sexValue'", TextView.class);
    target.birthDateValue = Utils.findRequiredViewAsType(source, R.id.birth_date_value, "field 'birthDateValue'", TextView.class);
    target.phoneNumberValue = Utils.findRequiredViewAsType(source, R.id.phone_number_value, "field 'phoneNumberValue'", EditText.class);
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.delete, "field 'deleteTv'", TextView.class);
    target.nameRl = Utils.findRequiredViewAsType(source, R.id.name_rl, "field 'nameRl'", RelativeLayout.class);
    target.sexRl = Utils.findRequiredViewAsType(source, R.id.sex_rl, "field 'sexRl'", RelativeLayout.class);
    target.birthDateRl = Utils.findRequiredViewAsType(source, R.id.birth_date_rl, "field 'birthDateRl'", RelativeLayout.class);
    target.idNumberRl = Utils.findRequiredViewAsType(source, R.id.id_number_rl, "field 'idNumberRl'", RelativeLayout.class);
    target.phoneNumberRl = Utils.findRequiredViewAsType(source, R.id.phone_number_rl, "field 'phoneNumberRl'", RelativeLayout.class);
    target.deleteRl = Utils.findRequiredViewAsType(source, R.id.delete_rl, "field 'deleteRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddPatientInfoActivity target = this.target;
    // A second call fails here instead of quietly doing nothing, because the first call cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops this activity's references to the views, and any later use of them
    // fails with NullPointerException.
    target.titleTv = null;
    target.backLayout = null;
    target.saveTv = null;
    target.nameValue = null;
    target.idNumberValue = null;
    target.sexValue = null;
    target.birthDateValue = null;
    target.phoneNumberValue = null;
    target.deleteTv = null;
    target.nameRl = null;
    target.sexRl = null;
    target.birthDateRl = null;
    target.idNumberRl = null;
    target.phoneNumberRl = null;
    target.deleteRl = null;
  }
}
