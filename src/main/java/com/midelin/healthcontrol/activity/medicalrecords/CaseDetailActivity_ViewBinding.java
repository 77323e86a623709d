/*
 * Wires CaseDetailActivity to its layout. The constructor looks up each view by id in a source
 * view, casts it into the matching activity field, and gives the four clickable ids listeners that
 * forward to onViewClicked. unbind reverses this by nulling the fields and detaching the
 * listeners, and it may run only once per binding. The click views are kept in their own fields
 * because ll_back and ll_more have no matching activity field, yet their listeners must still be
 * removed.
 */
package com.midelin.healthcontrol.activity.medicalrecords;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.tencent.qcloud.tim.uikit.utils.MediumBoldTextView;

public class CaseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private CaseDetailActivity target;

  private View llTopBackClickView;

  private View llImgClickView;

  private View llBackClickView;

  private View llMoreClickView;

  public CaseDetailActivity_ViewBinding(CaseDetailActivity target) {
    // Binds against the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CaseDetailActivity_ViewBinding(final CaseDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the id is missing or has
    // another type, so the layout and the fields must stay in step.
    target.caseDetailStatusTv = Utils.findRequiredViewAsType(source, R.id.case_detail_status_tv, "field 'caseDetailStatusTv'", MediumBoldTextView.class);
    target.caseTagRecycleView = Utils.findRequiredViewAsType(source, R.id.case_tag_recycle_view, "field 'caseTagRecycleView'", RecyclerView.class);
    target.updateGifIcon = Utils.findRequiredViewAsType(source, R.id.update_image_icon, "field 'updateGifIcon'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.imgTopClose = Utils.findRequiredViewAsType(source, R.id.img_top_close, "field 'imgTopClose'", ImageView.class);
    // Views that are both a field and a click target are fetched once, cast for the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_top_back, "field 'llTopBack' and method 'onViewClicked'");
    target.llTopBack = Utils.castView(view, R.id.ll_top_back, "field 'llTopBack'", LinearLayout.class);
    llTopBackClickView = view;
    // DebouncingOnClickListener drops a click that follows another one too quickly, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_img, "field 'll_img' and method 'onViewClicked'");
    target.ll_img = Utils.castView(view, R.id.ll_img, "field 'll_img'", LinearLayout.class);
    llImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.updateLayout = Utils.findRequiredViewAsType(source, R.id.update_layout, "field 'updateLayout'", RelativeLayout.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", RelativeLayout.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.placeTv = Utils.findRequiredViewAsType(source, R.id.place_tv, "field 'placeTv'", TextView.class);
    target.caseDateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'caseDateTv'", TextView.class);
    // ll_back and ll_more are only click targets; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onViewClicked'");
    llMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CaseDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.caseDetailStatusTv = null;
    target.caseTagRecycleView = null;
    target.updateGifIcon = null;
    target.scrollView = null;
    target.imgTopClose = null;
    target.llTopBack = null;
    target.tvTopTitle = null;
    target.topTitle = null;
    target.ll_img = null;
    target.updateLayout = null;
    target.statusLayout = null;
    target.statusTv = null;
    target.placeTv = null;
    target.caseDateTv = null;

    // Removing the listeners ends the views' hold on the activity through the forwarding
    // callbacks.
    llTopBackClickView.setOnClickListener(null);
    llTopBackClickView = null;
    llImgClickView.setOnClickListener(null);
    llImgClickView = null;
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    llMoreClickView.setOnClickListener(null);
    llMoreClickView = null;
  }
}
