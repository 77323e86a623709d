/*
 * Assigns the search-screen views of a SearchLocaitionActivity to its fields by resource id and
 * later releases them. Construction binds all seven views at once from a root view. unbind clears
 * the stored target, nulls each field, and throws if it is called a second time.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;

public class SearchLocaitionActivity_ViewBinding implements Unbinder {
  private SearchLocaitionActivity target;

  @UiThread
  public SearchLocaitionActivity_ViewBinding(SearchLocaitionActivity target) {
    // With the decor view as the root, the activity's content view must be set first, and views
    // are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchLocaitionActivity_ViewBinding(SearchLocaitionActivity target, View source) {
    this.target = target;

    // Each id must resolve to a view of the stated type under source; otherwise Utils throws and
    // reports the quoted field name.
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'imgClear'", ImageView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rvResult'", RecyclerView.class);
    target.tvNocontent = Utils.findRequiredViewAsType(source, R.id.tv_nocontent, "field 'tvNocontent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLocaitionActivity target = this.target;
    // A null target means unbind already ran, so a double release throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSearch = null;
    target.etSearch = null;
    target.imgClear = null;
    target.tvCancel = null;
    target.llSearch = null;
    target.rvResult = null;
    target.tvNocontent = null;
  }
}
