/*
 * Looks up six views of BuyMedicineActivity by resource id and stores them in its fields, then
 * sets those fields back to null on unbind. The one-argument constructor searches the window's
 * decor view, so it needs the activity's layout to be set first; unbind works once, and a second
 * call throws.
 */
package com.midelin.healthcontrol.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BuyMedicineActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity; null means the bindings are cleared.
   */
  private BuyMedicineActivity target;

  @UiThread
  public BuyMedicineActivity_ViewBinding(BuyMedicineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyMedicineActivity_ViewBinding(BuyMedicineActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if source lacks the id or the view has another type.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", RelativeLayout.class);
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.all_layout, "field 'allLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyMedicineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call fails the check above.
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.emptyLayout = null;
    target.allLayout = null;
  }
}
