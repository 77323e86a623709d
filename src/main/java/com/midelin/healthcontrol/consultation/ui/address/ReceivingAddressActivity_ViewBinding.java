/*
 * Looks up the receiving-address screen's title bar, add-address and empty-state texts, address
 * list and refresh layout under a root view, and stores them in ReceivingAddressActivity's fields.
 * unbind sets those fields back to null. No click listeners are attached here, so unbind has none
 * to detach.
 */
package com.midelin.healthcontrol.consultation.ui.address;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.view.MediumBoldTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReceivingAddressActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private ReceivingAddressActivity target;

  public ReceivingAddressActivity_ViewBinding(ReceivingAddressActivity target) {
    // Roots the lookups at the window's decor view, so the layout must be inflated before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReceivingAddressActivity_ViewBinding(ReceivingAddressActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This lookup names no type, so any View is accepted for the bottom line.
    target.titieBottomLine = Utils.findRequiredView(source, R.id.title_bottom_line, "field 'titieBottomLine'");
    target.tvAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tvAddAddress'", MediumBoldTextView.class);
    target.tvNoAddress = Utils.findRequiredViewAsType(source, R.id.tv_no_address, "field 'tvNoAddress'", MediumBoldTextView.class);
    target.addressRv = Utils.findRequiredViewAsType(source, R.id.address_rv, "field 'addressRv'", RecyclerView.class);
    // Each lookup throws if its id is missing from the layout.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ReceivingAddressActivity target = this.target;
    // A repeated unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.titieBottomLine = null;
    target.tvAddAddress = null;
    target.tvNoAddress = null;
    target.addressRv = null;
    target.smartRefreshLayout = null;
  }
}
