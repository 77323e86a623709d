/*
 * Looks up the activity's views by id in a root view and stores each one in the matching field on
 * the activity. The constructor must run before the activity uses any of those fields. unbind()
 * clears the fields and the stored activity reference, and it may be called only once per binding.
 */
package com.midelin.healthcontrol.activity.binddoctor;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.midelin.healthcontrol.R;

public class ImproveUserInformationActivity_ViewBinding implements Unbinder {
  private ImproveUserInformationActivity target;

  /**
   * Searches the window's decor view, so every view in the activity's window can be found, not
   * only the content layout.
   */
  public ImproveUserInformationActivity_ViewBinding(ImproveUserInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImproveUserInformationActivity_ViewBinding(ImproveUserInformationActivity target,
      View source) {
    // Kept so unbind() knows which activity's fields to clear, and null later marks the binding as
    // cleared.
    this.target = target;

    // Each required lookup throws if the layout lacks that id, and the field name in the string
    // identifies which field failed.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRighttitle = Utils.findRequiredViewAsType(source, R.id.tv_righttitle, "field 'tvRighttitle'", TextView.class);
    target.llSelectMan = Utils.findRequiredViewAsType(source, R.id.ll_select_man, "field 'llSelectMan'", LinearLayout.class);
    target.llSelectWomen = Utils.findRequiredViewAsType(source, R.id.ll_select_women, "field 'llSelectWomen'", LinearLayout.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", WheelView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", WheelView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", WheelView.class);
    target.timepicker = Utils.findRequiredViewAsType(source, R.id.timepicker, "field 'timepicker'", LinearLayout.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
  }

  @Override
  public void unbind() {
    ImproveUserInformationActivity target = this.target;
    // A second unbind() call reaches this check because the first call set the stored target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these to null drops the activity's references to its views after unbinding.
    target.llBack = null;
    target.tvTitle = null;
    target.tvRighttitle = null;
    target.llSelectMan = null;
    target.llSelectWomen = null;
    target.year = null;
    target.month = null;
    target.day = null;
    target.timepicker = null;
    target.etRealName = null;
    target.btnSave = null;
  }
}
