/*
 * Looks up nine views of the consultation pay info screen by resource id and stores them in fields
 * of the activity, then clears those fields on unbind. Either constructor fills every field at
 * once. unbind must follow it and run only once, because it drops the stored target and a second
 * call throws.
 */
package com.midelin.healthcontrol.consultation.ui.order_pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;

public class ConsultationPayInfoActivity_ViewBinding implements Unbinder {
  private ConsultationPayInfoActivity target;

  /**
   * With no explicit root, the window's decor view is searched, so the activity's content view
   * must already be set or the lookups fail.
   */
  public ConsultationPayInfoActivity_ViewBinding(ConsultationPayInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsultationPayInfoActivity_ViewBinding(ConsultationPayInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view has another
    // type, so a layout mismatch shows up here instead of as a later null.
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'backLayout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.priceLabel = Utils.findRequiredViewAsType(source, R.id.price_label, "field 'priceLabel'", TextView.class);
    target.priceLabelRl = Utils.findRequiredViewAsType(source, R.id.price_label_rl, "field 'priceLabelRl'", RelativeLayout.class);
    target.priceUnitLabel = Utils.findRequiredViewAsType(source, R.id.price_unit_label, "field 'priceUnitLabel'", TextView.class);
    // Field and id names differ here: goToPayTv comes from start_consultation_tv.
    target.goToPayTv = Utils.findRequiredViewAsType(source, R.id.start_consultation_tv, "field 'goToPayTv'", TextView.class);
    target.doctorName = Utils.findRequiredViewAsType(source, R.id.name_value, "field 'doctorName'", TextView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ConsultationPayInfoActivity target = this.target;
    // Because this.target is cleared first, a repeated call stops at this check instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.tvTitle = null;
    target.priceLabel = null;
    target.priceLabelRl = null;
    target.priceUnitLabel = null;
    target.goToPayTv = null;
    target.doctorName = null;
    target.ivLoading = null;
    target.titleLayout = null;
  }
}
