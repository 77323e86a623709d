/*
 * ButterKnife binding for ProvinceFragment: the constructor finds the RecyclerView with id
 * recyclerView in the given view and stores it in the fragment's field; unbind nulls that field
 * and works once, a second call throwing IllegalStateException.
 */
package com.midelin.healthcontrol.view.fragment;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.midelin.healthcontrol.R;

public class ProvinceFragment_ViewBinding implements Unbinder {
  private ProvinceFragment target;

  public ProvinceFragment_ViewBinding(ProvinceFragment target, View source) {
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProvinceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerView = null;
  }
}
