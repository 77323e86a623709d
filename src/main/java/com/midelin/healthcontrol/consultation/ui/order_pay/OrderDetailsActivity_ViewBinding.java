/*
 * Connects OrderDetailsActivity to its layout by looking up forty views by resource id and storing
 * each one in a field of the activity. It then attaches click listeners to seven of those views,
 * and all seven forward to the activity's single onViewClicked handler. The views that carry
 * listeners are also kept in this object's own fields, because unbind needs them to detach the
 * listeners after the activity's fields are cleared. Create it after the activity's content is in
 * place and call unbind once; a second call throws.
 */
package com.midelin.healthcontrol.consultation.ui.order_pay;

import android.view.View;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.consultation.adapter.CommodityListAdapter;
import com.midelin.healthcontrol.consultation.event.ClosePayProductBeforeActEvent;
import com.midelin.healthcontrol.consultation.event.RefreshConsultationStatusEvent;
import com.midelin.healthcontrol.consultation.model.OrderGoodsListModel;
import com.midelin.healthcontrol.consultation.model.ProductOrderDetailModel;
import com.midelin.healthcontrol.consultation.ui.address.LogisticsInformationActivity;
import com.midelin.healthcontrol.consultation.ui.prescription.PrescriptionDetailsActivity;
import com.midelin.healthcontrol.utils.AppStringUtils;
import com.midelin.healthcontrol.utils.BizTextUtils;
import com.midelin.healthcontrol.utils.CountDownTimerUtil;
import com.midelin.healthcontrol.utils.NetworkUtils;
import com.midelin.healthcontrol.utils.StringUtils;
import com.midelin.healthcontrol.utils.TimeUtil;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.MediumBoldButton;
import com.midelin.healthcontrol.view.MediumBoldTextView;
import com.midelin.healthcontrol.view.dialog.CurrentOneLineDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private OrderDetailsActivity target;

  /**
   * This field and the six below keep the clickable views so unbind can remove their listeners
   * even after the activity's own fields are null.
   */
  private View llBackView;

  private View logisticsLayoutView;

  private View cancelPayBtnView;

  private View promptlyToPayBtnView;

  private View prescriptionLayoutView;

  private View copyOrderNumberView;

  private View tvContactCustomerServiceView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view root can be passed as source; every lookup searches only below it.
   */
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    // Temporary reused for each click-bound view in turn.
    View view;
    // Each required lookup fails with an exception naming the quoted field if the id is missing
    // under source or the view is not of the given class, so a layout change that drops or retypes
    // a view fails here at binding time rather than at first use.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // The layout must declare this view as a MediumBoldTextView or a subclass of it, or the cast
    // fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MediumBoldTextView.class);
    target.prescriptionLayout = Utils.findRequiredViewAsType(source, R.id.prescription_layout, "field 'prescriptionLayout'", RelativeLayout.class);
    target.orderAddress = Utils.findRequiredViewAsType(source, R.id.order_address, "field 'orderAddress'", TextView.class);
    target.orderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'orderName'", TextView.class);
    target.orderPhone = Utils.findRequiredViewAsType(source, R.id.order_phone, "field 'orderPhone'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.orderStateIcon = Utils.findRequiredViewAsType(source, R.id.order_state_icon, "field 'orderStateIcon'", ImageView.class);
    target.orderStateTv = Utils.findRequiredViewAsType(source, R.id.order_state_tv, "field 'orderStateTv'", TextView.class);
    target.orderStateIconLayout = Utils.findRequiredViewAsType(source, R.id.order_state_icon_layout, "field 'orderStateIconLayout'", RelativeLayout.class);
    target.orderStateMessageLayout = Utils.findRequiredViewAsType(source, R.id.order_state_message_layout, "field 'orderStateMessageLayout'", LinearLayout.class);
    target.haveAddressLayout = Utils.findRequiredViewAsType(source, R.id.have_address_layout, "field 'haveAddressLayout'", LinearLayout.class);
    target.orderDetailsList = Utils.findRequiredViewAsType(source, R.id.order_details_list, "field 'orderDetailsList'", RecyclerView.class);
    target.orderDetailsListLayout = Utils.findRequiredViewAsType(source, R.id.order_details_list_layout, "field 'orderDetailsListLayout'", RelativeLayout.class);
    target.logisticsMessage = Utils.findRequiredViewAsType(source, R.id.logistics_message, "field 'logisticsMessage'", TextView.class);
    target.logisticsTime = Utils.findRequiredViewAsType(source, R.id.logistics_time, "field 'logisticsTime'", TextView.class);
    target.logisticsLayout = Utils.findRequiredViewAsType(source, R.id.logistics_layout, "field 'logisticsLayout'", LinearLayout.class);
    target.cancelPayBtn = Utils.findRequiredViewAsType(source, R.id.cancel_pay_btn, "field 'cancelPayBtn'", MediumBoldButton.class);
    target.promptlyToPayBtn = Utils.findRequiredViewAsType(source, R.id.promptly_to_pay_btn, "field 'promptlyToPayBtn'", MediumBoldButton.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.orderStateMessageTv = Utils.findRequiredViewAsType(source, R.id.order_state_message_tv, "field 'orderStateMessageTv'", TextView.class);
    target.orderStateTimeIcon = Utils.findRequiredViewAsType(source, R.id.order_state_time_icon, "field 'orderStateTimeIcon'", ImageView.class);
    // Bound like any other view; this binding attaches no listener to it.
    target.orderRefreshLayout = Utils.findRequiredViewAsType(source, R.id.order_refreshlayout, "field 'orderRefreshLayout'", SmartRefreshLayout.class);
    target.tvContactCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_contact_customer_service, "field 'tvContactCustomerService'", TextView.class);
    target.LlCallService = Utils.findRequiredViewAsType(source, R.id.ll_call_service, "field 'LlCallService'", LinearLayout.class);
    target.orderNoLayout = Utils.findRequiredViewAsType(source, R.id.order_no_layout, "field 'orderNoLayout'", RelativeLayout.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.copyOrderNumber = Utils.findRequiredViewAsType(source, R.id.copy_order_number, "field 'copyOrderNumber'", MediumBoldTextView.class);
    target.orderCreateTime = Utils.findRequiredViewAsType(source, R.id.order_create_time, "field 'orderCreateTime'", TextView.class);
    target.orderCreateTimeLayout = Utils.findRequiredViewAsType(source, R.id.order_create_time_layout, "field 'orderCreateTimeLayout'", RelativeLayout.class);
    target.orderPayMoneyTime = Utils.findRequiredViewAsType(source, R.id.order_pay_money_time, "field 'orderPayMoneyTime'", TextView.class);
    target.payMoneyTimeLayout = Utils.findRequiredViewAsType(source, R.id.pay_money_time_layout, "field 'payMoneyTimeLayout'", RelativeLayout.class);
    target.payWayIcon = Utils.findRequiredViewAsType(source, R.id.pay_way_icon, "field 'payWayIcon'", ImageView.class);
    target.orderPayWay = Utils.findRequiredViewAsType(source, R.id.order_pay_way, "field 'orderPayWay'", TextView.class);
    target.payTypeLayout = Utils.findRequiredViewAsType(source, R.id.pay_type_layout, "field 'payTypeLayout'", RelativeLayout.class);
    target.orderAllMoney = Utils.findRequiredViewAsType(source, R.id.order_all_money, "field 'orderAllMoney'", TextView.class);
    target.orderFreight = Utils.findRequiredViewAsType(source, R.id.order_freight, "field 'orderFreight'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
    target.orderMessageInfoLayout = Utils.findRequiredViewAsType(source, R.id.order_message_info_layout, "field 'orderMessageInfoLayout'", LinearLayout.class);
    target.orderMoney = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'orderMoney'", TextView.class);
    // ll_back was already bound to llBack above; it is looked up a second time here with a method
    // description, so a missing view is reported against onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances: after a click,
    // clicks on any debounced view are ignored until a re-enable posted to the main thread runs,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same handler with the clicked view, so onViewClicked has to
        // tell the views apart, for example by id.
        target.onViewClicked(p0);
      }
    });
    // The whole logistics row is clickable, not just its text lines.
    view = Utils.findRequiredView(source, R.id.logistics_layout, "method 'onViewClicked'");
    logisticsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_pay_btn, "method 'onViewClicked'");
    cancelPayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.promptly_to_pay_btn, "method 'onViewClicked'");
    promptlyToPayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // prescription_layout is also an activity field bound above; this second lookup only adds the
    // listener.
    view = Utils.findRequiredView(source, R.id.prescription_layout, "method 'onViewClicked'");
    prescriptionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_order_number, "method 'onViewClicked'");
    copyOrderNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_customer_service, "method 'onViewClicked'");
    tvContactCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Works in a fixed order: it takes and clears the target reference, sets every activity view
   * field to null, then detaches each listener and drops its view reference.
   */
  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // A null target means unbind already ran, and a repeat call is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding stops referencing the activity and any repeat call hits the
    // check above.
    this.target = null;

    // From here on the activity's view fields are null, so any code that reads them after unbind
    // must expect null.
    target.llBack = null;
    target.tvTitle = null;
    target.prescriptionLayout = null;
    target.orderAddress = null;
    target.orderName = null;
    target.orderPhone = null;
    target.titleLayout = null;
    target.orderStateIcon = null;
    target.orderStateTv = null;
    target.orderStateIconLayout = null;
    target.orderStateMessageLayout = null;
    target.haveAddressLayout = null;
    target.orderDetailsList = null;
    target.orderDetailsListLayout = null;
    target.logisticsMessage = null;
    target.logisticsTime = null;
    target.logisticsLayout = null;
    target.cancelPayBtn = null;
    target.promptlyToPayBtn = null;
    target.bottomLayout = null;
    target.orderStateMessageTv = null;
    target.orderStateTimeIcon = null;
    target.orderRefreshLayout = null;
    target.tvContactCustomerService = null;
    target.LlCallService = null;
    target.orderNoLayout = null;
    target.orderNumber = null;
    target.copyOrderNumber = null;
    target.orderCreateTime = null;
    target.orderCreateTimeLayout = null;
    target.orderPayMoneyTime = null;
    target.payMoneyTimeLayout = null;
    target.payWayIcon = null;
    target.orderPayWay = null;
    target.payTypeLayout = null;
    target.orderAllMoney = null;
    target.orderFreight = null;
    target.priceLayout = null;
    target.orderMessageInfoLayout = null;
    target.orderMoney = null;

    // Each anonymous listener holds a reference to the target activity, so it is removed from the
    // view itself; otherwise a view that outlives this binding would keep the activity reachable.
    llBackView.setOnClickListener(null);
    llBackView = null;
    logisticsLayoutView.setOnClickListener(null);
    logisticsLayoutView = null;
    cancelPayBtnView.setOnClickListener(null);
    cancelPayBtnView = null;
    promptlyToPayBtnView.setOnClickListener(null);
    promptlyToPayBtnView = null;
    prescriptionLayoutView.setOnClickListener(null);
    prescriptionLayoutView = null;
    copyOrderNumberView.setOnClickListener(null);
    copyOrderNumberView = null;
    tvContactCustomerServiceView.setOnClickListener(null);
    tvContactCustomerServiceView = null;
  }
}
