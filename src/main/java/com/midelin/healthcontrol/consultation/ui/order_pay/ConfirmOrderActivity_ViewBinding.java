/*
 * Binds the views of a ConfirmOrderActivity's layout to the activity's fields, sends clicks on
 * four of them to its onViewClicked method, and undoes all of this in unbind. The constructor
 * looks up each view by resource id under a root view and throws if a required view is missing or
 * has the wrong type. The four clickable views are also kept in private fields so unbind can
 * detach their listeners. Call unbind once, after construction, because a second call throws
 * IllegalStateException.
 */
package com.midelin.healthcontrol.consultation.ui.order_pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.view.MediumBoldButton;
import com.midelin.healthcontrol.view.MediumBoldTextView;
import com.midelin.healthcontrol.view.PoppinsSemiBoldTextView;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a repeated unbind is detected.
   */
  private ConfirmOrderActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other three view fields serve
   * the same purpose for their views.
   */
  private View view7f0904cc;

  private View view7f090319;

  private View view7f0905f4;

  private View view7f090944;

  /**
   * Searches the window's decor view, so the activity's content view must already be set, or every
   * required lookup throws.
   */
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The description strings passed to each lookup only appear in the exception message, naming the
   * field and method that expected the missing view.
   */
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are done separately because the raw View is also needed to attach a
    // listener and to store it in view7f0904cc.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view7f0904cc = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single doClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same handler, so the activity can only tell them apart
        // by the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MediumBoldTextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.orderHourTime = Utils.findRequiredViewAsType(source, R.id.order_hour_time, "field 'orderHourTime'", PoppinsSemiBoldTextView.class);
    target.orderMinuteTime = Utils.findRequiredViewAsType(source, R.id.order_minute_time, "field 'orderMinuteTime'", PoppinsSemiBoldTextView.class);
    target.orderSecondTime = Utils.findRequiredViewAsType(source, R.id.order_second_time, "field 'orderSecondTime'", PoppinsSemiBoldTextView.class);
    target.orderDrugList = Utils.findRequiredViewAsType(source, R.id.order_drug_list, "field 'orderDrugList'", RecyclerView.class);
    // Both the filled-address layout and the empty-address layout get a click handler.
    view = Utils.findRequiredView(source, R.id.have_address_layout, "field 'haveAddressLayout' and method 'onViewClicked'");
    target.haveAddressLayout = Utils.castView(view, R.id.have_address_layout, "field 'haveAddressLayout'", LinearLayout.class);
    view7f090319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_address_layout, "field 'noAddressLayout' and method 'onViewClicked'");
    target.noAddressLayout = Utils.castView(view, R.id.no_address_layout, "field 'noAddressLayout'", RelativeLayout.class);
    view7f0905f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'orderName'", MediumBoldTextView.class);
    target.orderPhone = Utils.findRequiredViewAsType(source, R.id.order_phone, "field 'orderPhone'", MediumBoldTextView.class);
    target.orderAddress = Utils.findRequiredViewAsType(source, R.id.order_address, "field 'orderAddress'", TextView.class);
    target.orderMoney = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'orderMoney'", TextView.class);
    target.orderFreight = Utils.findRequiredViewAsType(source, R.id.order_freight, "field 'orderFreight'", TextView.class);
    target.orderAllMoney = Utils.findRequiredViewAsType(source, R.id.order_all_money, "field 'orderAllMoney'", TextView.class);
    target.totalMoneyInteger = Utils.findRequiredViewAsType(source, R.id.total_money_integer, "field 'totalMoneyInteger'", TextView.class);
    target.totalMoneyDecimal = Utils.findRequiredViewAsType(source, R.id.total_money_decimal, "field 'totalMoneyDecimal'", TextView.class);
    target.timeMessageInfo = Utils.findRequiredViewAsType(source, R.id.time_message_info, "field 'timeMessageInfo'", TextView.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", LinearLayout.class);
    target.orderMoneyInfoLayout = Utils.findRequiredViewAsType(source, R.id.order_money_info_layout, "field 'orderMoneyInfoLayout'", LinearLayout.class);
    target.billHintLayout = Utils.findRequiredViewAsType(source, R.id.bill_hint_layout, "field 'billHintLayout'", LinearLayout.class);
    target.allMoneyLayout = Utils.findRequiredViewAsType(source, R.id.all_money_layout, "field 'allMoneyLayout'", LinearLayout.class);
    target.orderDrugListLayout = Utils.findRequiredViewAsType(source, R.id.order_drug_list_layout, "field 'orderDrugListLayout'", RelativeLayout.class);
    // The field name to_pay_btn must match the activity's field exactly, since the assignment is
    // made directly to it.
    view = Utils.findRequiredView(source, R.id.to_pay_btn, "field 'to_pay_btn' and method 'onViewClicked'");
    target.to_pay_btn = Utils.castView(view, R.id.to_pay_btn, "field 'to_pay_btn'", MediumBoldButton.class);
    view7f090944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's fields are nulled.
    ConfirmOrderActivity target = this.target;
    // Any second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.llBack = null;
    target.tvTitle = null;
    target.titleLayout = null;
    target.orderHourTime = null;
    target.orderMinuteTime = null;
    target.orderSecondTime = null;
    target.orderDrugList = null;
    target.haveAddressLayout = null;
    target.noAddressLayout = null;
    target.orderName = null;
    target.orderPhone = null;
    target.orderAddress = null;
    target.orderMoney = null;
    target.orderFreight = null;
    target.orderAllMoney = null;
    target.totalMoneyInteger = null;
    target.totalMoneyDecimal = null;
    target.timeMessageInfo = null;
    target.timeLayout = null;
    target.orderMoneyInfoLayout = null;
    target.billHintLayout = null;
    target.allMoneyLayout = null;
    target.orderDrugListLayout = null;
    target.to_pay_btn = null;

    // Each listener is an anonymous class that captures target, so removing it stops the views
    // from keeping the activity reachable.
    view7f0904cc.setOnClickListener(null);
    view7f0904cc = null;
    view7f090319.setOnClickListener(null);
    view7f090319 = null;
    view7f0905f4.setOnClickListener(null);
    view7f0905f4 = null;
    view7f090944.setOnClickListener(null);
    view7f090944 = null;
  }
}
