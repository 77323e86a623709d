/*
 * Binds the search activity's widget fields to views in a layout and later clears them. The
 * constructor looks up each view by id with a type check and stores it directly into the
 * activity's fields. unbind nulls those fields and the stored target, so it can succeed only once
 * per binding.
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
import com.midelin.healthcontrol.view.MediumBoldTextView;

public class SearchMedicinalActivity_ViewBinding implements Unbinder {
  private SearchMedicinalActivity target;

  public SearchMedicinalActivity_ViewBinding(SearchMedicinalActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SearchMedicinalActivity_ViewBinding(SearchMedicinalActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted field name appears in
    // that error.
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MediumBoldTextView.class);
    target.tvRighttitle = Utils.findRequiredViewAsType(source, R.id.tv_righttitle, "field 'tvRighttitle'", TextView.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvSearchNocontent = Utils.findRequiredViewAsType(source, R.id.tv_search_nocontent, "field 'tvSearchNocontent'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchMedicinalActivity target = this.target;
    // A repeated unbind reaches this throw because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvRighttitle = null;
    target.imgSearch = null;
    target.etSearch = null;
    target.recyclerView = null;
    target.tvSearchNocontent = null;
  }
}
