/*
 * Hosts the training-camp web page inside a WebView and bridges it to native screens. Setup
 * configures the WebView, registers the "appNative" JavaScript bridge and requests the camp list.
 * The first camp with status "0", "1" or "2" provides id and service_id, which are stored and then
 * the page URL is loaded. Bridge callbacks from the page hand back those ids, fill share text, and
 * open chat, order, payment and report screens, always on the UI thread. EventBus subscribers,
 * registered in onCreateView and unregistered in onDestroyView, reload or refresh the page after
 * selection, payment and group events.
 */
package com.midelin.healthcontrol.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.LoadingDialog;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.AlltrainListActivity;
import com.midelin.healthcontrol.activity.ChatActivity;
import com.midelin.healthcontrol.activity.MyPrescriptionDetailActivity;
import com.midelin.healthcontrol.activity.WeekReportDetailActivity;
import com.midelin.healthcontrol.activity.order.MyOrderActivity;
import com.midelin.healthcontrol.activity.order.OrderDetailActivity;
import com.midelin.healthcontrol.activity.webactivity.FiveCarriagesWebActivity;
import com.midelin.healthcontrol.activity.webactivity.PayServiceWebActivity;
import com.midelin.healthcontrol.base.BaseFragment;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.event.ChatLayoutSelectCampEvent;
import com.midelin.healthcontrol.event.OrderDetailSelectCampEvent;
import com.midelin.healthcontrol.event.PayStatusEvent;
import com.midelin.healthcontrol.event.RefreshGroupEvent;
import com.midelin.healthcontrol.event.SelectCampEvent;
import com.midelin.healthcontrol.model.UserCampDetailModel;
import com.midelin.healthcontrol.model.UserCampResultModel;
import com.midelin.healthcontrol.utils.CommonUtils;
import com.midelin.healthcontrol.utils.SharedPreferencesUtils;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.dialog.ShareDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 训练营
 */
public class TrainingCampFragment extends BaseFragment {
    /**
     * Each reload of the camp page sets this to the wdjly image.
     */
    @BindView(R.id.icon_status)
    ImageView iconStatus;
    @BindView(R.id.icon_share)
    ImageView iconShare;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Set while scanning the camp list: true once an entry with status "0", "1" or "2" is found,
     * false for each non-matching entry passed before that.
     */
    boolean isHave;
    /**
     * Taken from the first matching camp in the list response and saved with setTrampId. Read by
     * the bridge (getServiceId, toBuyOrSignUp). They keep their earlier values until a successful
     * list response finds a match.
     */
    private String id="",service_id="";
    public IWXAPI msgApi;
    /**
     * Filled only by the page through getTitle and read by share(), so they stay null until the
     * page has called getTitle.
     */
    private String share_img, title, intro;
    /**
     * Shown when the camp list is requested. Dismissed by onPageFinished, stopLoading or a failed
     * request. onDestroyView sets it to null, and the list callback checks for null so it does
     * nothing after the view is gone.
     */
    private LoadingDialog loadingDialog;
    public String TAG = getClass().getName();

    /**
     * The refreshPage script runs at once on the current document. The list request reloads
     * MY_TRAIN_CAMP later, when its response arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGroup(RefreshGroupEvent refreshGroupEvent) {
        getTrainCampDetails();
        webview.loadUrl("javascript:refreshPage()");
    }

    @Override
    protected void initView() {
        msgApi = WXAPIFactory.createWXAPI(getContext(), "app_id", false);
        loadingDialog = new LoadingDialog(getActivity(), R.style.MyDialog);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);//支持js
        settings.setDefaultTextEncodingName("utf-8");
        // Appends the app version name and the "appId:patient" marker to the User-Agent, so the
        // page and its server can tell they are running inside this app.
        settings.setUserAgentString(settings.getUserAgentString() + " appVersion:" + CommonUtils.getAppVersionName(getContext()) + " appId:patient");
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        //        WebViewClient
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL whose scheme, host or port differs from MY_TRAIN_CAMP goes to the system
                // with ACTION_VIEW. It is consumed even when no app can open it, so the WebView
                // stays on its current page.
                if (!isSameOrigin(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Same-origin URLs load in this WebView. Returning true after the explicit loadUrl
                // stops the WebView from loading the URL a second time.
                view.loadUrl(url);// 当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序
                return true;// 返回false；表示此url默认由系统处理，url未加载完成，会继续往下走
                // 返回true,表示由应用程序处理,不会调用系统浏览器
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Dismisses the loading dialog each time a page load finishes, whether or not the
                // page has called stopLoading.
                loadingDialog.dismiss();
                Log.e(TAG, "训练营页面加载完成");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        //        WebChromeClient
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView, String url, String message, final JsResult result) {
                // 处理webview中的alert弹出框
                AlertDialog.Builder b = new AlertDialog.Builder(getContext());
                // Replaces the page's alert() with a native dialog. It cannot be cancelled, so OK
                // is the only way out and always confirms the JsResult, which unblocks the page
                // script. Returning true tells the WebView the alert is handled.
                b.setTitle("Alert");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();// 处理confirm事件
                    }
                });
                b.setCancelable(false);
                b.create().show();
                return true;

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        };
        webview.setWebChromeClient(webChromeClient);
        //自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setGeolocationEnabled(false);
        settings.setBuiltInZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setSaveFormData(true);
        settings.setSupportZoom(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setSupportMultipleWindows(false);
        settings.setBlockNetworkImage(false);
        // This later call overrides the earlier setAllowFileAccess(true), so file access ends up
        // disabled.
        settings.setAllowFileAccess(false);
        // 设置默认的文本编码
        settings.setDefaultTextEncodingName("UTF-8");
        // 设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The page reaches the methods of JavaScriptInterface as window.appNative. The bridge is
        // registered before getTrainCampDetails triggers the first page load, so it exists on that
        // load.
        webview.addJavascriptInterface(new JavaScriptInterface(), "appNative");
        // Only the success callback of this request loads the page URL.
        getTrainCampDetails();

    }

    /**
     * Fetches a batch's team and batch data, then opens WeekReportDetailActivity. With error_code
     * 0 but null data, the activity opens with empty extras. A non-zero error_code shows error_msg
     * in a toast, and network failures show nothing.
     */
    private void requestUserWeek(String baId) {
        //用户每周查询接口
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("batch_id", baId);
        HttpImpl.get().url(UrlConstant.DISSMIS_HEALTH_TEAM_DAYS).request(new OkHttpBaseRequest(paramsMap)).load(null).build().enqueue(new OkRequestCallback<UserCampDetailModel>() {
            @Override
            public void onResponse(UserCampDetailModel response) {
                if (response.error_code == 0) {
                    Intent intent = new Intent(getActivity(), WeekReportDetailActivity.class);
                    Bundle bundle = new Bundle();
                    if (response.error_code == 0 && response.data != null) {
                        bundle.putString("teamStatus", response.data.team_info.status);
                        // Team name and IM group id are added only for team status "1". For
                        // example, status "0" passes only teamStatus plus the batch fields.
                        if (TextUtils.equals("1", response.data.team_info.status)) {
                            bundle.putString("teamName", response.data.team_info.name);
                            bundle.putString("teamGroupId", response.data.team_info.im_group_id);
                        }
                        bundle.putString("batchId", response.data.batch_info.id);
                        bundle.putString("batchName", response.data.batch_info.batch_name);
                        bundle.putString("startTime", response.data.batch_info.start_time);
                        bundle.putString("endTime", response.data.batch_info.end_time);
                        bundle.putString("status", response.data.batch_info.status);
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort(getActivity(), response.error_msg);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(PayStatusEvent payStatusEvent) {
        // Only status 1 acts: it refreshes the page in place and opens the order list. Any other
        // status is ignored.
        if (payStatusEvent.status == 1) {
            webview.loadUrl("javascript:refreshPage()");
            startActivity(new Intent(getContext(), MyOrderActivity.class));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(SelectCampEvent selectCampEvent) {
        // This handler and the two that follow do the same thing for different events: reload the
        // camp page, reset the status icon and hide the share button.
        webview.loadUrl(UrlConstant.MY_TRAIN_CAMP);
        iconStatus.setImageResource(R.mipmap.wdjly);
        iconShare.setVisibility(View.GONE);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectedCamp(OrderDetailSelectCampEvent selectCampEvent) {
        webview.loadUrl(UrlConstant.MY_TRAIN_CAMP);
        iconStatus.setImageResource(R.mipmap.wdjly);
        iconShare.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectedCamp2(ChatLayoutSelectCampEvent selectCampEvent) {
        webview.loadUrl(UrlConstant.MY_TRAIN_CAMP);
        iconStatus.setImageResource(R.mipmap.wdjly);
        iconShare.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_training_camp;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow super.onCreateView, which inflates initLayout(). EventBus
        // registration is paired with unregister in onDestroyView; registering the same subscriber
        // twice makes EventBus throw.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (webview != null) {
            webview.clearCache(true);
            webview.destroy();
            Log.e(TAG, "销毁了教练营");
        }
        // Must match the register in onCreateView so that events stop reaching this fragment once
        // its views are released.
        EventBus.getDefault().unregister(this);
        if (loadingDialog != null) {
            // The null reference tells a late camp-list response to skip touching views.
            loadingDialog = null;
        }

    }

    @OnClick(R.id.icon_share)
    public void share() {
        // Shares the title, intro and image the page sent through getTitle, with the
        // NOBUY_TRAIN_CAMP link and the stored camp id.
        ShareDialog shareDialog = new ShareDialog(this.getContext(), R.style.MyDialog, share_img, title, intro, UrlConstant.NOBUY_TRAIN_CAMP, "4", BizSharedPreferencesUtils.getTrainCampId(), false,null);
        shareDialog.show();

    }

    /**
     * 获取列表数据
     */
    private void getTrainCampDetails() {
        // Needs loadingDialog, which is created in initView. The request is sent with an empty
        // parameter map.
        loadingDialog.show();
        HashMap<String, Object> paramsMap = new HashMap<>();
        HttpImpl.get().url(UrlConstant.CAMP_LIST).request(new OkHttpBaseRequest(paramsMap)).build().enqueue(new OkRequestCallback<UserCampResultModel>() {
            @Override
            public void onResponse(UserCampResultModel response) {
                if (loadingDialog == null) {
                    return;
                }
                if (response != null && response.error_code == 0) {
                    // Stops at the first match. For statuses ["3", "2", "1"], index 0 sets isHave
                    // false, and index 1 matches "2", takes that entry's id and service_id, and
                    // breaks. If nothing matches, id and service_id keep their previous values,
                    // and those are what gets stored.
                    for (int i = 0; i < response.data.list.size(); i++) {
                        if ("1".contains(response.data.list.get(i).status) || "0".contains(response.data.list.get(i).status) || "2".contains(response.data.list.get(i).status)) {
                            isHave = true;
                            id = response.data.list.get(i).id;
                            service_id = response.data.list.get(i).service_id;
                            break;
                        } else {
                            isHave = false;
                        }
                    }
                    // The page is loaded whether or not a camp matched. onPageFinished or the
                    // page's stopLoading call closes the dialog.
                    iconShare.setVisibility(View.GONE);
                    webview.loadUrl(UrlConstant.MY_TRAIN_CAMP);
                    iconStatus.setImageResource(R.mipmap.wdjly);
                    BizSharedPreferencesUtils.setTrampId(id);
                } else {
                    // A null response or a non-zero error_code only closes the dialog, and no page
                    // is loaded.
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onError(Exception e) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

            }
        });
    }

    private static boolean isSameOrigin(String url) {
        Uri target = Uri.parse(url);
        Uri home = Uri.parse(UrlConstant.MY_TRAIN_CAMP);
        return TextUtils.equals(target.getScheme(), home.getScheme())
                && TextUtils.equals(target.getHost(), home.getHost())
                && target.getPort() == home.getPort();
    }

    class JavaScriptInterface {
        @JavascriptInterface
        public void getServiceId() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("token",BizSharedPreferencesUtils.getToken());
                        jsonObject.put("service_id",service_id);
                        jsonObject.put("id", id);
                        Log.e(TAG,"service_id:"+service_id+" id:"+id);
                        webview.loadUrl("javascript:getServiceId("+jsonObject.toString() + ")");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void copyWeChat(final String text) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 获取系统剪贴板
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将脚本中传入的参数放入剪贴板对象中
                    clipboard.setText(text);
                    webview.loadUrl("javascript:copySucess()");
                    ToastUtils.showShort(getContext(), "复制成功");
                }
            });
        }

        @JavascriptInterface
        public void toBuyOrSignUp(final String url) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getContext(), PayServiceWebActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
            });
        }

        @JavascriptInterface
        public void stopLoading() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, "训练营停止loading");
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                }
            });
        }

        @JavascriptInterface
        public void getTitle(final String text) {
            Log.e(TAG, "网页title:" + text);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonObject1;
                    try {
                        jsonObject1 = new JSONObject(text);
                        title = jsonObject1.getString("title");
                        intro = jsonObject1.getString("intro");
                        share_img = jsonObject1.getString("img");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            });
        }

        @JavascriptInterface
        public void selectCamp(final String url) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getContext(), FiveCarriagesWebActivity.class);
                    intent.putExtra("flag", 5);
                    intent.putExtra("url", url);
                    intent.putExtra(FiveCarriagesWebActivity.WHERE_FROM, 100);
                    startActivity(intent);

                }
            });
        }

        @JavascriptInterface
        public void toChat(String content) {
            Log.e(TAG, "content:" + content);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        ChatInfo info = new ChatInfo();
                        // 群聊
                        info.setType(2);
                        info.setId(jsonObject.getString("group_id"));
                        info.setChatName(jsonObject.getString("group_name"));
                        Intent intent = new Intent(getActivity(), ChatActivity.class);
                        intent.putExtra("chatInfo", info);
                        intent.putExtra("health", "1");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        @JavascriptInterface
        public void toC2CChat() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ChatInfo info = new ChatInfo();
                    // 单聊
                    info.setType(1);
                    info.setId(SharedPreferencesUtils.getInstance().getString("adviser_id"));
                    info.setChatName(SharedPreferencesUtils.getInstance().getString("adviser_name"));
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("chatInfo", info);
                    startActivity(intent);
                }
            });
        }

        @JavascriptInterface
        public void toOrderDetail(final String orderDetail) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(orderDetail);
                        Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                        intent.putExtra("orderNo", jsonObject.getString("order_id"));
                        intent.putExtra("service_id",jsonObject.getString("camp_order_no"));
                        Log.e(TAG,"orderNo:"+jsonObject.getString("order_id")+"----service_id:"+jsonObject.getString("camp_order_no"));
                        intent.putExtra(FiveCarriagesWebActivity.WHERE_FROM, 100);
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }

        @JavascriptInterface
        public void toExclusiveTraining(final String batchId) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getContext(), AlltrainListActivity.class);
                    intent.putExtra("batchId", batchId);
                    startActivity(intent);
                }
            });
        }

        @JavascriptInterface
        public void toHealthPrescription(final String id) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getContext(), MyPrescriptionDetailActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
            });
        }

        @JavascriptInterface
        public void toWeeklyDetails(final String id) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    requestUserWeek(id);
                }
            });
        }

    }
}
