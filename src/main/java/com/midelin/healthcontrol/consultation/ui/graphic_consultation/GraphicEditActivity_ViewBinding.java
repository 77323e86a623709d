/*
 * Attaches twelve views of a GraphicEditActivity's layout to its fields and detaches them in
 * unbind(). Among them are a RecyclerView, a NestedScrollView, a description EditText, and a group
 * of patient views made of a RelativeLayout, two LinearLayouts and two TextViews. Each field is
 * set by looking up its id under a root view, which is the window decor view by default, and a
 * missing or wrongly typed view stops construction with IllegalStateException. unbind() nulls the
 * same twelve fields and must not be called twice.
 */
package com.midelin.healthcontrol.consultation.ui.graphic_consultation;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;

public class GraphicEditActivity_ViewBinding implements Unbinder {
  private GraphicEditActivity target;

  public GraphicEditActivity_ViewBinding(GraphicEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GraphicEditActivity_ViewBinding(GraphicEditActivity target, View source) {
    this.target = target;

    target.backLayout = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'backLayout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imageRecycleView = Utils.findRequiredViewAsType(source, R.id.image_recycle_view, "field 'imageRecycleView'", RecyclerView.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.save, "field 'saveTv'", TextView.class);
    // scroll_view must be an androidx NestedScrollView in the layout, because the lookup checks
    // against that class.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.editPatientLayout = Utils.findRequiredViewAsType(source, R.id.the_patient_layout, "field 'editPatientLayout'", RelativeLayout.class);
    // pleaseSelectRl and patientInfoRl are looked up as LinearLayout, so the views behind
    // please_select_layout and patient_info_layout must be LinearLayouts for the type check to
    // pass.
    target.pleaseSelectRl = Utils.findRequiredViewAsType(source, R.id.please_select_layout, "field 'pleaseSelectRl'", LinearLayout.class);
    target.patientInfoRl = Utils.findRequiredViewAsType(source, R.id.patient_info_layout, "field 'patientInfoRl'", LinearLayout.class);
    target.patientName = Utils.findRequiredViewAsType(source, R.id.patient_name, "field 'patientName'", TextView.class);
    target.patientInfo = Utils.findRequiredViewAsType(source, R.id.patient_info, "field 'patientInfo'", TextView.class);
    target.describeEdit = Utils.findRequiredViewAsType(source, R.id.describe_edit, "field 'describeEdit'", EditText.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GraphicEditActivity target = this.target;
    // Throws on any call after the first, since target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.tvTitle = null;
    target.imageRecycleView = null;
    target.saveTv = null;
    target.scrollView = null;
    target.editPatientLayout = null;
    target.pleaseSelectRl = null;
    target.patientInfoRl = null;
    target.patientName = null;
    target.patientInfo = null;
    target.describeEdit = null;
    target.titleLayout = null;
  }
}
