/*
 * Fills seven view fields of a SearchAllActivity from its layout by resource id and clears them
 * again on unbind. The one-argument constructor passes the activity's window decor view to the
 * two-argument one, which does the lookups. unbind drops its own target reference before setting
 * the activity's fields to null.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;

public class SearchAllActivity_ViewBinding implements Unbinder {
  private SearchAllActivity target;

  public SearchAllActivity_ViewBinding(SearchAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchAllActivity_ViewBinding(SearchAllActivity target, View source) {
    this.target = target;

    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'imgClear'", ImageView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    // rvGroup is looked up as the androidx RecyclerView class, so the layout must use that class
    // or a subclass for the lookup to succeed.
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
    target.tvNocontent = Utils.findRequiredViewAsType(source, R.id.tv_nocontent, "field 'tvNocontent'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchAllActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing,
    // which exposes a duplicate teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSearch = null;
    target.etSearch = null;
    target.imgClear = null;
    target.tvCancel = null;
    target.llSearch = null;
    target.rvGroup = null;
    target.tvNocontent = null;
  }
}
