/*
 * Assigns the four views that AlltrainListActivity declares with @BindView from their layout ids,
 * and clears them again on unbind. The one-argument constructor searches the window's decor view,
 * while the two-argument form searches any given root.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;

public class AlltrainListActivity_ViewBinding implements Unbinder {
  private AlltrainListActivity target;

  public AlltrainListActivity_ViewBinding(AlltrainListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlltrainListActivity_ViewBinding(AlltrainListActivity target, View source) {
    this.target = target;

    // Required lookups fail at bind time if the id is missing or the view has another type,
    // instead of leaving a null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.img_empty_list, "field 'emptyImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    AlltrainListActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llBack = null;
    target.tvTitle = null;
    target.emptyImg = null;
  }
}
