/*
 * Finds the order list fragment's swipe list and empty-state layout in a root view and assigns
 * them to the fragment's fields, then nulls those references on unbind.
 */
package com.midelin.healthcontrol.fragment.myorder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted field name appears in that error.
    target.rlvOrderData = Utils.findRequiredViewAsType(source, R.id.rlv_order_data, "field 'rlvOrderData'", SwipeRecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderListFragment target = this.target;
    // A second unbind fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvOrderData = null;
    target.llNoData = null;
  }
}
