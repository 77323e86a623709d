/*
 * Binds the payment method screen's nine views, including the two payment rows and their
 * selected-state images, into fields of the activity, and nulls them again on unbind. Construction
 * and unbind are paired: the target is kept only between the two, and calling unbind twice throws.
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

public class ConsultationPayMethodActivity_ViewBinding implements Unbinder {
  private ConsultationPayMethodActivity target;

  public ConsultationPayMethodActivity_ViewBinding(ConsultationPayMethodActivity target) {
    // Uses the window's decor view as the search root, which requires the layout to be inflated
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ConsultationPayMethodActivity_ViewBinding(ConsultationPayMethodActivity target, View source) {
    this.target = target;

    target.backLayout = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'backLayout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.payTv = Utils.findRequiredViewAsType(source, R.id.pay, "field 'payTv'", TextView.class);
    target.moneyNum = Utils.findRequiredViewAsType(source, R.id.money_num, "field 'moneyNum'", TextView.class);
    // Each payment option is a RelativeLayout row, while its selection mark is a separate
    // ImageView bound just below.
    target.wechatPay = Utils.findRequiredViewAsType(source, R.id.wechat_rl, "field 'wechatPay'", RelativeLayout.class);
    target.aliPay = Utils.findRequiredViewAsType(source, R.id.alipay_rl, "field 'aliPay'", RelativeLayout.class);
    target.ivWechatSelected = Utils.findRequiredViewAsType(source, R.id.iv_wechat_selected, "field 'ivWechatSelected'", ImageView.class);
    target.ivAliSelected = Utils.findRequiredViewAsType(source, R.id.iv_ali_selected, "field 'ivAliSelected'", ImageView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConsultationPayMethodActivity target = this.target;
    // A null target means unbind already ran, so this guard turns a double call into an explicit
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.tvTitle = null;
    target.payTv = null;
    target.moneyNum = null;
    target.wechatPay = null;
    target.aliPay = null;
    target.ivWechatSelected = null;
    target.ivAliSelected = null;
    target.ivLoading = null;
  }
}
