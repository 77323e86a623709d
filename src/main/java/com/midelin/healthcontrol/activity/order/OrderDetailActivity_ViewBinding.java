/*
 * Looks up each view the order-detail screen uses by resource id and stores it in the matching
 * field of the activity, then clears those fields again on unbind. The one-argument constructor
 * searches the activity window's decor view, and the two-argument one searches any given root.
 * Each lookup through ButterKnife's Utils.findRequiredViewAsType throws if the id is missing or
 * the view has another type, and the exception names the field. The binding holds its target until
 * unbind, which may run only once.
 */
package com.midelin.healthcontrol.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.view.MediumBoldTextView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can clear the same activity's fields; set to null on unbind, which marks
     * this binding as spent.
     */
    private OrderDetailActivity target;

    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // Searches the whole window, so the activity's content view must already be set or every
        // required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        // Stored before any lookup, so the binding refers to the activity even if a later lookup
        // throws.
        this.target = target;
        // The quoted description is used only in the exception message when this id cannot be
        // found or cast.
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_detail_status, "field 'tvDetailStatus'", TextView.class);
        target.llDetailStatus = Utils.findRequiredViewAsType(source, R.id.ll_detail_status, "field 'llDetailStatus'", LinearLayout.class);
        target.rlvDetailGoods = Utils.findRequiredViewAsType(source, R.id.rlv_detail_goods, "field 'rlvDetailGoods'", RecyclerView.class);
        target.tvDetailOrigin = Utils.findRequiredViewAsType(source, R.id.tv_detail_origin, "field 'tvDetailOrigin'", TextView.class);
        target.tvDetailDiscount = Utils.findRequiredViewAsType(source, R.id.tv_detail_discount, "field 'tvDetailDiscount'", TextView.class);
        target.tvDetailTotal = Utils.findRequiredViewAsType(source, R.id.tv_detail_total, "field 'tvDetailTotal'", TextView.class);
        target.tvDetailType = Utils.findRequiredViewAsType(source, R.id.tv_detail_type, "field 'tvDetailType'", TextView.class);
        target.ivDetailType = Utils.findRequiredViewAsType(source, R.id.iv_detail_type, "field 'ivDetailType'", ImageView.class);
        target.tvDetailOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_detail_order_no, "field 'tvDetailOrderNo'", TextView.class);
        target.tvDetailCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_create_time, "field 'tvDetailCreateTime'", TextView.class);
        target.tvDetailPayTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_pay_time, "field 'tvDetailPayTime'", TextView.class);
        target.tvDetailRefund = Utils.findRequiredViewAsType(source, R.id.tv_detail_refund, "field 'tvDetailRefund'", TextView.class);
        target.tvDetailRefundTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_detail_refund_time_tip, "field 'tvDetailRefundTimeTip'", TextView.class);
        target.tvDetailRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_refund_time, "field 'tvDetailRefundTime'", TextView.class);
        target.llDetailRefund = Utils.findRequiredViewAsType(source, R.id.ll_detail_refund, "field 'llDetailRefund'", LinearLayout.class);
        target.tvUseStatus = Utils.findRequiredViewAsType(source, R.id.tv_use_status, "field 'tvUseStatus'", TextView.class);
        // The cast requires the layout to declare MediumBoldTextView (or a subclass) for
        // tv_use_recode, and the same holds for tv_use below.
        target.tvUseRecode = Utils.findRequiredViewAsType(source, R.id.tv_use_recode, "field 'tvUseRecode'", MediumBoldTextView.class);
        target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", MediumBoldTextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.rlBuyAgreement = Utils.findRequiredViewAsType(source, R.id.rl_buy_agreement, "field 'rlBuyAgreement'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing, so callers must pair each
        // binding with exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding counts as spent even while the fields below are being
        // reset.
        this.target = null;

        // Once these fields are null, the views can be garbage collected with the activity, and
        // any use of them after unbind gets a NullPointerException.
        target.llBack = null;
        target.tvTitle = null;
        target.tvDetailStatus = null;
        target.llDetailStatus = null;
        target.rlvDetailGoods = null;
        target.tvDetailOrigin = null;
        target.tvDetailDiscount = null;
        target.tvDetailTotal = null;
        target.tvDetailType = null;
        target.ivDetailType = null;
        target.tvDetailOrderNo = null;
        target.tvDetailCreateTime = null;
        target.tvDetailPayTime = null;
        target.tvDetailRefund = null;
        target.tvDetailRefundTimeTip = null;
        target.tvDetailRefundTime = null;
        target.llDetailRefund = null;
        target.tvUseStatus = null;
        target.tvUseRecode = null;
        target.tvUse = null;
        target.llBottom = null;
        target.rlBuyAgreement = null;
    }
}
