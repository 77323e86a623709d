/*
 * Fills SeeTheDoctorFragment's six annotated view fields by looking up each id in the given root
 * view, and clears them again in unbind. findRequiredViewAsType throws if a view is missing or has
 * another type, and names the field in its message.
 */
package com.midelin.healthcontrol.fragment.sugarcontrolfragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.fragment.sugarcontrolfragment.view.HeadLayout;
import com.midelin.healthcontrol.view.MediumBoldTextView;

public class SeeTheDoctorFragment_ViewBinding implements Unbinder {
  private SeeTheDoctorFragment target;

  @UiThread
  public SeeTheDoctorFragment_ViewBinding(SeeTheDoctorFragment target, View source) {
    this.target = target;

    target.lastMonth = Utils.findRequiredViewAsType(source, R.id.last_month, "field 'lastMonth'", ImageView.class);
    target.dayTitleText = Utils.findRequiredViewAsType(source, R.id.day_titleText, "field 'dayTitleText'", MediumBoldTextView.class);
    target.nextMonth = Utils.findRequiredViewAsType(source, R.id.next_month, "field 'nextMonth'", ImageView.class);
    target.tvControlRange = Utils.findRequiredViewAsType(source, R.id.tv_control_range, "field 'tvControlRange'", MediumBoldTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", HeadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeTheDoctorFragment target = this.target;
    // unbind works only once; the target is cleared first, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.lastMonth = null;
    target.dayTitleText = null;
    target.nextMonth = null;
    target.tvControlRange = null;
    target.recyclerView = null;
    target.headLayout = null;
  }
}
