/*
 * Binds the views of an edit-shipping-address screen onto the activity's fields, then clears them
 * again on unbind. Either constructor finds each view by its resource id under a source view and
 * checks its class before assigning it. The one-argument constructor uses the window's decor view
 * as that source. unbind nulls the same fields and the stored target, so each binding can be
 * undone only once.
 */
package com.midelin.healthcontrol.consultation.ui.address;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.view.MediumBoldTextView;

public class EditShippingAddressActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fields; it is set to null there, which is how a second
   * unbind call is detected.
   */
  private EditShippingAddressActivity target;

  @UiThread
  public EditShippingAddressActivity_ViewBinding(EditShippingAddressActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found under it once the content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditShippingAddressActivity_ViewBinding(EditShippingAddressActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view is not of the
    // given class.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_righttitle, "field 'tvRightTitle'", TextView.class);
    // No class is given, so any view type with this id is accepted.
    target.titieBottomLine = Utils.findRequiredView(source, R.id.title_bottom_line, "field 'titieBottomLine'");
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.rlCity = Utils.findRequiredViewAsType(source, R.id.rl_city, "field 'rlCity'", RelativeLayout.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.switchSetDefult = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchSetDefult'", Switch.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_input, "field 'tvName'", TextView.class);
    // The view with this id must be an EditText, although the field name starts with tv.
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", EditText.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", MediumBoldTextView.class);
  }

  @Override
  public void unbind() {
    EditShippingAddressActivity target = this.target;
    // A second call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to the views.
    target.llBack = null;
    target.tvTitle = null;
    target.tvRightTitle = null;
    target.titieBottomLine = null;
    target.rlName = null;
    target.rlPhone = null;
    target.rlCity = null;
    target.etAddress = null;
    target.switchSetDefult = null;
    target.tvName = null;
    target.tvPhoneNum = null;
    target.tvCity = null;
    target.rlBottom = null;
    target.tvDel = null;
  }
}
