/*
 * Connects each view field of FiveCarriagesChildFragment to its view in the inflated layout and
 * clears the fields again on unbind. The constructor does every lookup up front, and unbind may
 * run only once.
 */
package com.midelin.healthcontrol.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.view.MyGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FiveCarriagesChildFragment_ViewBinding implements Unbinder {
  private FiveCarriagesChildFragment target;

  public FiveCarriagesChildFragment_ViewBinding(FiveCarriagesChildFragment target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from source or the view has another type; the quoted
    // string names the field in that error.
    target.imgAsk = Utils.findRequiredViewAsType(source, R.id.img_ask, "field 'imgAsk'", ImageView.class);
    target.gvType = Utils.findRequiredViewAsType(source, R.id.gv_type, "field 'gvType'", MyGridView.class);
    target.rvPost = Utils.findRequiredViewAsType(source, R.id.rv_post, "field 'rvPost'", RecyclerView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FiveCarriagesChildFragment target = this.target;
    // The target reference is cleared before the fields, so a second unbind fails here instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment detect that its views are gone, as its network
    // callbacks do for smartrefreshlayout.
    target.imgAsk = null;
    target.gvType = null;
    target.rvPost = null;
    target.llHeader = null;
    target.scrollView = null;
    target.smartrefreshlayout = null;
  }
}
