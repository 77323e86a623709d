/*
 * Looks up the activity's views by resource id and assigns them to its fields, then releases them
 * on request. Either constructor runs all lookups at once, and unbind() clears the same fields and
 * may run only once per binding.
 */
package com.midelin.healthcontrol.activity.medicate.activity;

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

public class SelectMedicinalFrequencyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); a null value marks the bindings as already cleared.
   */
  private SelectMedicinalFrequencyActivity target;

  public SelectMedicinalFrequencyActivity_ViewBinding(SelectMedicinalFrequencyActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set before this
    // runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SelectMedicinalFrequencyActivity_ViewBinding(SelectMedicinalFrequencyActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so layout ids and field
    // types must match these calls.
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MediumBoldTextView.class);
    target.tvRighttitle = Utils.findRequiredViewAsType(source, R.id.tv_righttitle, "field 'tvRighttitle'", TextView.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewNet = Utils.findRequiredViewAsType(source, R.id.recyclerView_net, "field 'recyclerViewNet'", RecyclerView.class);
    target.tvSearchNocontent = Utils.findRequiredViewAsType(source, R.id.tv_search_nocontent, "field 'tvSearchNocontent'", TextView.class);
    target.recentText = Utils.findRequiredViewAsType(source, R.id.recent_text, "field 'recentText'", LinearLayout.class);
    target.tvMoreSelect = Utils.findRequiredViewAsType(source, R.id.tv_more_select, "field 'tvMoreSelect'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectMedicinalFrequencyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call to unbind() hits the check above and throws, while the local
    // copy still nulls the fields.
    this.target = null;

    // Every field assigned in the constructor is nulled here; a new binding must be added in both
    // places.
    target.imgClose = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvRighttitle = null;
    target.imgSearch = null;
    target.etSearch = null;
    target.recyclerView = null;
    target.recyclerViewNet = null;
    target.tvSearchNocontent = null;
    target.recentText = null;
    target.tvMoreSelect = null;
  }
}
