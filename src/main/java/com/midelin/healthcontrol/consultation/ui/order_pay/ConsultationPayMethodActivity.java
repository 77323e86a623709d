/*
 * Lets the user pay for an order with WeChat or Alipay and then confirms the payment with the
 * server. Selecting a method sets payMethod and payType together. Tapping pay fetches payment
 * parameters, and toPay hands them to the payment SDK, which reports back through the
 * PayResultListener callbacks. On success the activity queries the order detail once a second,
 * with at most ten queries in total counted by confirmPayStatusCount, until the status is "2". It
 * then opens the group chat for a consultation order or the success page for a product order.
 */
package com.midelin.healthcontrol.consultation.ui.order_pay;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.MyApplication;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.ChatActivity;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.consultation.event.CancelConsultationPayEvent;
import com.midelin.healthcontrol.consultation.event.ClosePayBeforePageEvent;
import com.midelin.healthcontrol.consultation.event.RefreshConsultationStatusEvent;
import com.midelin.healthcontrol.consultation.model.ConsultationOrderDetailModel;
import com.midelin.healthcontrol.consultation.model.ProductOrderDetailModel;
import com.midelin.healthcontrol.consultation.ui.graphic_consultation.InquiryDetailsActivity;
import com.midelin.healthcontrol.utils.BizTextUtils;
import com.midelin.healthcontrol.utils.DeviceUtils;
import com.midelin.healthcontrol.utils.StringUtils;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.pay.payment.PaysFactory;
import com.pay.payment.interfaces.PayResultListener;
import com.pay.payment.model.OrderPaymentModel;
import com.pay.payment.model.PayType;
import com.pay.payment.utils.PayListenerUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ConsultationPayMethodActivity extends BaseActivity implements View.OnClickListener, PayResultListener {

  @BindView(R.id.ll_back)
  LinearLayout backLayout;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.pay)
  TextView payTv;
  @BindView(R.id.money_num)
  TextView moneyNum;
  @BindView(R.id.wechat_rl)
  RelativeLayout wechatPay;
  @BindView(R.id.alipay_rl)
  RelativeLayout aliPay;
  @BindView(R.id.iv_wechat_selected)
  ImageView ivWechatSelected;
  @BindView(R.id.iv_ali_selected)
  ImageView ivAliSelected;
  @BindView(R.id.iv_loading)
  ImageView ivLoading;

  /**
   * 0 means no method is selected, 1 is WeChat and 2 is Alipay. The value is sent as "method" to
   * the pay-info endpoint and must always be set together with payType.
   */
  private int payMethod;
  private String order_number;
  private String order_id;
  private String moneyPrice;
  private PayType payType;
  private Dialog dialog;
  /**
   * Counts status queries for the current payment. Each query adds one before it is sent, a
   * confirmed payment resets it to 0, and pollingGetPayStatus stops retrying once it reaches 10.
   */
  private int confirmPayStatusCount = 0;
  /**
   * Taken from the "order_from" extra, which defaults to false. True selects the product-order
   * flow and false selects the consultation flow, both for the status query and for the leave
   * dialog.
   */
  private boolean isPurchaseMedicine;
  /**
   * Taken from the "fromDetails" extra. When true, back leaves at once without the confirm-leave
   * dialog.
   */
  private boolean isConsultationDetails;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_consultation_pay_method;
  }

  @Override
  protected void initView() {
    tvTitle.setText(getResources().getString(R.string.pay_money));
    isPurchaseMedicine = getIntent().getBooleanExtra("order_from", false);
    isConsultationDetails = getIntent().getBooleanExtra("fromDetails", false);
    // Both branches read the same three extras under the same keys, so the order fields do not
    // depend on isPurchaseMedicine.
    if (isPurchaseMedicine) {
      //商品订单
      order_number = getIntent().getStringExtra("order_number");
      order_id = getIntent().getStringExtra("order_id");
      moneyPrice = getIntent().getStringExtra("order_money");
    } else {
      //问诊订单
      order_number = getIntent().getStringExtra("order_number");
      order_id = getIntent().getStringExtra("order_id");
      moneyPrice = getIntent().getStringExtra("order_money");
    }
    // The amount is formatted once by resetMoneyValue and shown twice: on the pay button and as
    // the larger styled amount text.
    payTv.setText(getResources().getString(R.string.pay) + " " + BizTextUtils.resetMoneyValue(this, moneyPrice));
    BizTextUtils.resetMoneyTv(this, moneyNum, BizTextUtils.resetMoneyValue(this, moneyPrice),
            20f, 34f, 20f, R.color.color_red_50);
    // If neither payment app is installed, nothing is preselected and payMethod stays 0, so
    // pressing pay only shows a toast.
    setWechatSelected();// 设置选中对象为默认值
    initListener();
    // The loading animation is loaded once here; later steps only switch ivLoading between VISIBLE
    // and GONE.
    Glide.with(this).load(Integer.valueOf(R.mipmap.phone_loading_gif)).into(ivLoading);
  }

  private void initListener() {
    backLayout.setOnClickListener(this);
    payTv.setOnClickListener(this);
    aliPay.setOnClickListener(this);
    wechatPay.setOnClickListener(this);
    // Registers this activity to receive SDK pay results; onDestroy removes it again.
    PayListenerUtils.getInstance().addListener(this);
  }

  /******************************************************系统重写方法******************************************************/
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.wechat_rl:
        updatePaySelected(true);
        break;
      case R.id.alipay_rl:
        updatePaySelected(false);
        break;
      case R.id.ll_back:
        // Same rule as onBackPressed: arriving from the details page exits directly, any other
        // entry asks for confirmation first.
        if (isConsultationDetails) {
          finish();
        } else {
          showDialog();
        }
        break;
      case R.id.pay:
        //检查用户是否选择了支付方式
        checkPayMethod();
        break;
    }
  }

  /**
   * 检查用户是否选择了支付方式
   */
  private void checkPayMethod() {
    // A payMethod of 0 means no installed payment app has been chosen, so no request is made.
    if (payMethod == 0) {
      ToastUtil.toastShortMessage(getResources().getString(R.string.please_select_pay_method));
    } else {
      // The spinner is shown before the request. It is hidden again on a network error, a pay
      // error or cancel, or when polling gives up.
      ivLoading.setVisibility(View.VISIBLE);
      getPay();
    }
  }

  /**
   * 更新支付选中状态
   *
   * @param isWeChat 是否为微信支付
   */
  private void updatePaySelected(boolean isWeChat) {
    // The selection changes only if the chosen app is installed; otherwise the previous selection
    // and icons are kept and a toast is shown.
    if (isWeChat) {
      //选择微信支付
      if (DeviceUtils.checkWechatInstalled(ConsultationPayMethodActivity.this)) {
        payMethod = 1;
        payType = PayType.PAY_METHOD_WE_CHAT;
        ivWechatSelected.setImageDrawable(getResources().getDrawable(R.mipmap.pay_select_icon));
        ivAliSelected.setImageDrawable(getResources().getDrawable(R.mipmap.pay_un_select_icon));
      } else {
        ToastUtil.toastShortMessage(getResources().getString(R.string.no_install_app_not_to_pay));
      }
    } else {
      if (DeviceUtils.checkAliPayInstalled(ConsultationPayMethodActivity.this)) {
        payMethod = 2;
        payType = PayType.PAY_METHOD_ALI_PAY;
        ivWechatSelected.setImageDrawable(getResources().getDrawable(R.mipmap.pay_un_select_icon));
        ivAliSelected.setImageDrawable(getResources().getDrawable(R.mipmap.pay_select_icon));
      } else {
        ToastUtil.toastShortMessage(getResources().getString(R.string.no_install_app_not_to_pay));
      }
    }
  }

  /**
   * 设置微信为默认支付方式
   */
  private void setWechatSelected() {
    // WeChat wins when both apps are installed; Alipay is chosen only when WeChat is absent.
    boolean isWechatInstalled = DeviceUtils.checkWechatInstalled(ConsultationPayMethodActivity.this);
    boolean isAliPayInstalled = DeviceUtils.checkAliPayInstalled(ConsultationPayMethodActivity.this);
    if (isWechatInstalled) {
      payMethod = 1;
      payType = PayType.PAY_METHOD_WE_CHAT;
      ivWechatSelected.setImageDrawable(getResources().getDrawable(R.mipmap.pay_select_icon));
      ivAliSelected.setImageDrawable(getResources().getDrawable(R.mipmap.pay_un_select_icon));
    } else if (isAliPayInstalled) {
      payMethod = 2;
      payType = PayType.PAY_METHOD_ALI_PAY;
      ivWechatSelected.setImageDrawable(getResources().getDrawable(R.mipmap.pay_un_select_icon));
      ivAliSelected.setImageDrawable(getResources().getDrawable(R.mipmap.pay_select_icon));
    }
  }

  /**
   * 放弃支付对话框提示
   */
  private void showDialog() {
    // Each call builds a new Dialog and replaces the field, which dismissDialog later closes and
    // clears.
    dialog = new Dialog(this, R.style.MyDialog);
    dialog.setContentView(R.layout.dialog_have_consultation);
    Window window = dialog.getWindow();
    window.setGravity(Gravity.CENTER);
    window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    TextView cancelTv = (TextView) dialog.findViewById(R.id.tv_cancel);
    TextView okTv = (TextView) dialog.findViewById(R.id.tv_ok);
    TextView titleTv = (TextView) dialog.findViewById(R.id.tv_title);
    TextView versionTv = (TextView) dialog.findViewById(R.id.tv_version);
    titleTv.setText(getResources().getString(R.string.confirm_leave));
    versionTv.setText(getResources().getString(R.string.order_already_create));
    okTv.setText(getResources().getString(R.string.continue_to_pay));
    cancelTv.setText(getResources().getString(R.string.want_to_leave));
    // "Want to leave": for a consultation order it opens InquiryDetailsActivity with order_id and
    // posts CancelConsultationPayEvent. In every case it posts a status refresh and finishes.
    // showDialog is only reached when isConsultationDetails is false, so the outer check always
    // passes here.
    cancelTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismissDialog();
        if (!isConsultationDetails) {
          if (!isPurchaseMedicine) {
            Intent intent = new Intent(ConsultationPayMethodActivity.this, InquiryDetailsActivity.class);
            intent.putExtra("id", order_id);
            startActivity(intent);
            EventBus.getDefault().post(new CancelConsultationPayEvent());
          }
        }
        EventBus.getDefault().post(new RefreshConsultationStatusEvent());
        finish();
      }
    });
    // "Continue to pay" only closes the dialog and keeps the user on this page.
    okTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismissDialog();
      }
    });
    dialog.show();
  }

  @Override
  public void onBackPressed() {
    if (isConsultationDetails) {
      finish();
    } else {
      showDialog();
    }
  }

  /**
   * 关闭对话框
   */
  private void dismissDialog() {
    // The field is set to null only when the dialog was showing, so calling this again, as
    // onDestroy does, does nothing.
    if (null != dialog && dialog.isShowing()) {
      dialog.cancel();
      dialog.dismiss();
      dialog = null;
    }
  }

  /******************************************************网络接口******************************************************/
  public void getPay() {
    // The server identifies the order by its number and the chosen method, 1 or 2.
    HashMap<String, Object> params = new HashMap<>();
    params.put("order_no", order_number);
    params.put("method", payMethod);
    HttpImpl.get().url(UrlConstant.GET_PAY_INFO).request(new OkHttpBaseRequest(params)).build()
        .enqueue(new OkRequestCallback<OrderPaymentModel>() {
          @Override
          public void onResponse(OrderPaymentModel response) {
            // The request counts as successful only when the status code is 200 and errorCode is
            // 0; anything else only shows the server's error message.
            if (response.getCode() == 200 && response.getErrorCode() == 0) {
              toPay(response);
            } else {
              ToastUtils.showShort(ConsultationPayMethodActivity.this, response.getErrorMsg());
            }
          }

          @Override
          public void onError(Exception e) {
            ivLoading.setVisibility(View.GONE);
            ToastUtils.showShort(getApplicationContext(), getResources().getString(R.string.privacy_network_error));
          }
        });
  }

  public void toPay(OrderPaymentModel orderPaymentModel) {
    // payType picks the SDK implementation, which must match the method sent in getPay. The result
    // comes back through onPaySuccess, onPayError or onPayCancel.
    PaysFactory.getInstance(payType).createPayment(ConsultationPayMethodActivity.this, orderPaymentModel, false);
  }

  /******************************************************支付结果回调******************************************************/
  @Override
  public void onPaySuccess() {
    // Consultation orders skip the check when the activity is finishing. The spinner is reloaded
    // through the application instance before polling begins.
    if (!isPurchaseMedicine) {
      if (!isFinishing()) {
        ivLoading.setVisibility(View.VISIBLE);
        Glide.with(MyApplication.getInstance()).load(Integer.valueOf(R.mipmap.phone_loading_gif)).into(ivLoading);
        getPayStatus();
      }
    } else {
      // The product-order path starts polling without checking isFinishing.
      getPurchaseMedicineStatus();
    }
  }

  private void getPurchaseMedicineStatus() {
    // Incremented before the request, so the first query leaves the count at 1.
    confirmPayStatusCount = confirmPayStatusCount + 1;
    HashMap<String, Object> params = new HashMap<>();
    params.put("order_no", order_number);
    params.put("order_id", order_id);
    // Unlike the consultation query, this request is also bound to the activity with bind(this).
    HttpImpl.get().url(UrlConstant.PRODUCT_ORDER_DETAIL).request(new OkHttpBaseRequest(params))
        .bind(ConsultationPayMethodActivity.this).load(null).build().enqueue(new OkRequestCallback<ProductOrderDetailModel>() {
      @Override
      public void onResponse(ProductOrderDetailModel response) {
        if (0 == response.getError_code()) {
          // Status "2" is treated as paid. Any other status or error code schedules another query
          // through pollingGetPayStatus(true).
          if (response.getData().getStatus().equals("2")) {
            confirmPayStatusCount = 0;
            Intent intent = new Intent(ConsultationPayMethodActivity.this, OrderPaySuccessActivity.class);
            intent.putExtra("order_money", response.getData().getAmount_price());
            intent.putExtra("order_id", response.getData().getId());
            intent.putExtra("order_number", response.getData().getOrder_no());
            // The default is true, so "fromChat" is forwarded unless the caller explicitly passed
            // false.
            if (getIntent().getBooleanExtra("fromChat", true)) {
              intent.putExtra("fromChat", true);
            }
            startActivity(intent);
            EventBus.getDefault().post(new RefreshConsultationStatusEvent());
            finish();
          } else {
            pollingGetPayStatus(true);
          }
        } else {
          pollingGetPayStatus(true);
        }
      }

      @Override
      public void onError(Exception e) {
        // A network error schedules no retry, so polling stops here and the spinner stays visible.
        ToastUtils.showShort(getApplicationContext(), getResources().getString(R.string.privacy_network_error));
      }
    });
  }

  @Override
  public void onPayError(String resultString) {
    if (!isFinishing()) {
      ivLoading.setVisibility(View.GONE);
      // Shown only while the activity is alive; the spinner is hidden so the user can try again.
      ToastUtils.showShort(this, "支付失败");
    }
  }

  @Override
  public void onPayCancel() {
    if (!isFinishing()) {
      // Cancelling only hides the spinner; the chosen method and the order stay unchanged.
      ivLoading.setVisibility(View.GONE);
    }
  }

  /**
   * 轮询获取当前支付状态
   */
  public void getPayStatus() {
    confirmPayStatusCount = confirmPayStatusCount + 1;
    HashMap<String, Object> params = new HashMap<>();
    params.put("order_no", order_number);
    HttpImpl.get().url(UrlConstant.CONSULTATION_ORDER_DETAIL).request(new OkHttpBaseRequest(params)).load(null)
        .build().enqueue(new OkRequestCallback<ConsultationOrderDetailModel>() {
      @Override
      public void onResponse(ConsultationOrderDetailModel response) {
        // A non-200 code or a non-zero error_code ends polling with an error toast instead of
        // retrying.
        if (response.code == 200 && response.error_code == 0) {
          if (response.data.status.equals("2")) {
            //状态码为2但尚未加入群组，重新调用接口查询
            if (null == response.data.team_info ||
                    StringUtils.safeString(response.data.team_info.im_group_id).equals("")) {
              pollingGetPayStatus(false);
            } else {
              //支付成功状态码为2，加入群聊并打开
              confirmPayStatusCount = 0;
              //结束支付前界面
              EventBus.getDefault().post(new ClosePayBeforePageEvent());
              //刷新咨询详情
              EventBus.getDefault().post(new RefreshConsultationStatusEvent());
              // The ChatInfo and extras are built entirely from the response. doctor_info is
              // dereferenced without a null check.
              ChatInfo chatInfo = new ChatInfo();
              chatInfo.setType(2);
              chatInfo.setId(response.data.team_info.im_group_id);
              chatInfo.setChatName(response.data.team_info.name);
              Intent intent = new Intent(ConsultationPayMethodActivity.this, ChatActivity.class);
              intent.putExtra("chatInfo", chatInfo);
              intent.putExtra("teamID", response.data.team_id);
              intent.putExtra("isConsultationChat", true);
              intent.putExtra("doctor_name", response.data.doctor_info.real_name);
              intent.putExtra("doctor_avatar", response.data.doctor_info.avatar);
              intent.putExtra("consultation_status", response.data.status);
              intent.putExtra("consultation_over_time", response.data.rev_expired_at);
              intent.putExtra("order_id", response.data.id);
              startActivity(intent);
              // This activity finishes after starting the chat, so back from the chat does not
              // return to the payment page.
              finish();
            }
          } else {
            pollingGetPayStatus(false);
          }
        } else {
          ToastUtils.showShort(ConsultationPayMethodActivity.this, getResources().getString(R.string.pay_err_tips));
        }
      }

      @Override
      public void onError(Exception e) {
        // As in the product query, a network error ends polling without scheduling another
        // attempt.
        ToastUtils.showShort(getApplicationContext(), getResources().getString(R.string.privacy_network_error));
      }
    });
  }

  /**
   * 轮询获取当前支付状态
   */
  private void pollingGetPayStatus(boolean isMedicineOrder) {
    // Example: after the 9th query the count is 9, so a 10th is scheduled. After the 10th query
    // the count is 10, and the next call ends with the failure toast.
    if (confirmPayStatusCount < 10) {
      if (!isMedicineOrder) {
        // Each retry runs one second later on a new Handler. isMedicineOrder chooses which query
        // is repeated.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            getPayStatus();
          }
        }, 1000);
      } else {
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            getPurchaseMedicineStatus();
          }
        }, 1000);
      }
    } else if (confirmPayStatusCount >= 10) {
      ivLoading.setVisibility(View.GONE);
      ToastUtils.showShort(this, "支付失败");
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    //关闭对话框
    dismissDialog();
    // Unregisters the pay-result listener added in initListener, so no further SDK callbacks reach
    // this finished activity.
    PayListenerUtils.getInstance().removeListener(this);
  }

}
