/*
 * Hosts an H5 page whose URL is picked by the "flag" extra: the questionnaire list, the training
 * camp introduction, or a caller-supplied "url". The page's title is copied into the toolbar. The
 * appNative bridge answers getToken and getServiceId only while the current page's host is the
 * host of one of those two fixed pages. It opens PayServiceWebActivity for toBuyOrSignUp, and for
 * selectCampSuccess posts an EventBus event chosen by whereFrom and then closes. whereFrom and
 * serviceId are read once in initView and used later by the bridge.
 */
package com.midelin.healthcontrol.activity.webactivity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.event.ChatLayoutSelectCampEvent;
import com.midelin.healthcontrol.event.OrderDetailSelectCampEvent;
import com.midelin.healthcontrol.event.SelectCampEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用H5页面：flag 1 文章/链接(url)，2 问卷，3 训练营介绍，4/5 选择训练营、使用记录(url, service_id)；
 * WHERE_FROM 100 训练营，101 订单详情，102 聊天页，选好训练营后通知来源页面
 */
public class FiveCarriagesWebActivity extends BaseActivity {
    /**
     * Intent extra key for the caller code that selectCampSuccess uses to choose which event to
     * post.
     */
    public static final String WHERE_FROM = "where_from";
    private WebView webview;
    private TextView tvTitle;
    private int whereFrom;
    private String serviceId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_five_carriages_web;
    }

    @Override
    protected void initView() {
        // Defaults to 1; every flag other than 2 and 3, including 4 and 5, loads the "url" extra.
        int flag = getIntent().getIntExtra("flag", 1);
        // Defaults to 0, and with 0 selectCampSuccess posts no event and only closes the screen.
        whereFrom = getIntent().getIntExtra(WHERE_FROM, 0);
        serviceId = getIntent().getStringExtra("service_id");
        String url;
        if (flag == 2) {
            url = UrlConstant.QUESTIONNAIRE_LIST;
        } else if (flag == 3) {
            url = UrlConstant.NOBUY_TRAIN_CAMP;
        } else {
            url = getIntent().getStringExtra("url");
        }
        tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        webview = findViewById(R.id.webview);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        webview.setWebViewClient(new WebViewClient());
        // The toolbar follows each page's title, including after navigation inside the WebView.
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
        webview.addJavascriptInterface(new JavaScriptInterface(), "appNative");
        // A missing url loads an empty string; trim drops spaces or line breaks the caller left
        // around the address.
        webview.loadUrl(url == null ? "" : url.trim());
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history before closing the screen.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webview.destroy();
        super.onDestroy();
    }

    /**
     * Returns true only when the current page's host equals the host of QUESTIONNAIRE_LIST or
     * NOBUY_TRAIN_CAMP, ignoring case; a null URL or host gives false. Scheme and port are not
     * compared.
     */
    private boolean isTrustedPage() {
        String current = webview.getUrl();
        String host = current == null ? null : Uri.parse(current).getHost();
        return host != null && (host.equalsIgnoreCase(Uri.parse(UrlConstant.QUESTIONNAIRE_LIST).getHost())
                || host.equalsIgnoreCase(Uri.parse(UrlConstant.NOBUY_TRAIN_CAMP).getHost()));
    }

    /**
     * Builds a JSON object with the token, plus service_id when withService is true, and calls the
     * page function named by function with it. It touches the WebView, so callers run it on the UI
     * thread. The name is put into the script as given, and the bridge passes only fixed names.
     */
    private void sendToPage(String function, boolean withService) {
        if (!isTrustedPage()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", BizSharedPreferencesUtils.getToken());
            if (withService) {
                // A missing service id is sent as an empty string, so the key is always present
                // when requested.
                jsonObject.put("service_id", serviceId == null ? "" : serviceId);
            }
            webview.loadUrl("javascript:" + function + "(" + jsonObject.toString() + ")");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    class JavaScriptInterface {
        @JavascriptInterface
        public void getToken() {
            // Replies through the page's getToken function with the token only.
            runOnUiThread(() -> sendToPage("getToken", false));
        }

        @JavascriptInterface
        public void getServiceId() {
            // Replies through the page's getServiceId function with both the token and service_id.
            runOnUiThread(() -> sendToPage("getServiceId", true));
        }

        /**
         * 训练营介绍页的购买/报名
         */
        @JavascriptInterface
        public void toBuyOrSignUp(final String url) {
            // The url comes from the page as given and is passed on as the "url" extra, along with
            // the stored camp id under "id", which PayServiceWebActivity reads.
            runOnUiThread(() -> {
                Intent intent = new Intent(FiveCarriagesWebActivity.this, PayServiceWebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("id", BizSharedPreferencesUtils.getTrampId());
                startActivity(intent);
            });
        }

        /**
         * 选择训练营成功
         */
        @JavascriptInterface
        public void selectCampSuccess() {
            runOnUiThread(() -> {
                // 100, 101 and 102 each post a different event so that only the screen that opened
                // this one reacts; any other value posts nothing, and the screen closes in every
                // case.
                if (whereFrom == 100) {
                    EventBus.getDefault().post(new SelectCampEvent());
                } else if (whereFrom == 101) {
                    EventBus.getDefault().post(new OrderDetailSelectCampEvent());
                } else if (whereFrom == 102) {
                    EventBus.getDefault().post(new ChatLayoutSelectCampEvent());
                }
                finish();
            });
        }
    }
}
