/*
 * Connects a TargetFragment to its inflated layout. The constructor looks up each view by id and
 * stores it in the matching fragment field, and unbind later sets those fields to null. The root
 * view passed in must contain all nine ids.
 */
package com.midelin.healthcontrol.activity.healthfile.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;

public class TargetFragment_ViewBinding implements Unbinder {
  private TargetFragment target;

  public TargetFragment_ViewBinding(TargetFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type, so a layout mismatch fails here rather than as a later null.
    target.postureRecycle = Utils.findRequiredViewAsType(source, R.id.posture_recycle, "field 'postureRecycle'", RecyclerView.class);
    target.signRecycle = Utils.findRequiredViewAsType(source, R.id.sign_recycle, "field 'signRecycle'", RecyclerView.class);
    target.analysisRecycle = Utils.findRequiredViewAsType(source, R.id.analysis_recycle, "field 'analysisRecycle'", RecyclerView.class);
    target.moreRl = Utils.findRequiredViewAsType(source, R.id.more_rl, "field 'moreRl'", RelativeLayout.class);
    target.uploadRl = Utils.findRequiredViewAsType(source, R.id.upload_rl, "field 'uploadRl'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.cardCheck = Utils.findRequiredViewAsType(source, R.id.card_check, "field 'cardCheck'", CardView.class);
    target.cardSigns = Utils.findRequiredViewAsType(source, R.id.card_signs, "field 'cardSigns'", CardView.class);
    target.cardPosture = Utils.findRequiredViewAsType(source, R.id.card_posture, "field 'cardPosture'", CardView.class);
  }

  @Override
  public void unbind() {
    TargetFragment target = this.target;
    // The target reference is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postureRecycle = null;
    target.signRecycle = null;
    target.analysisRecycle = null;
    target.moreRl = null;
    target.uploadRl = null;
    target.scrollView = null;
    target.cardCheck = null;
    target.cardSigns = null;
    target.cardPosture = null;
  }
}
