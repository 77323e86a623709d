/*
 * Loads the page given in the "url" extra and stores its parsed form as origin. origin stays fixed
 * even when the WebView later navigates away. Through appNative, getServiceId returns the token
 * and the "id" extra only while the current page has the same scheme, host and port as origin.
 * payFinish posts PayStatusEvent(1) and closes the screen.
 */
package com.midelin.healthcontrol.activity.webactivity;

import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.event.PayStatusEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买服务/报名训练营的H5页面(url, id)
 */
public class PayServiceWebActivity extends BaseActivity {
    private WebView webview;
    private String id;
    /**
     * Parsed once from the starting URL; later navigation does not change it.
     */
    private Uri origin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_service_web;
    }

    @Override
    protected void initView() {
        String url = getIntent().getStringExtra("url");
        id = getIntent().getStringExtra("id");
        // A missing url is parsed as an empty string, which gives no host, so isTrustedOrigin
        // returns false for every page.
        origin = Uri.parse(url == null ? "" : url);
        TextView tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        webview = findViewById(R.id.webview);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
        webview.addJavascriptInterface(new JavaScriptInterface(), "appNative");
        webview.loadUrl(url == null ? "" : url);
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history before leaving the screen.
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
     * Matches scheme and host ignoring case, and port exactly. Uri.getPort returns -1 when no port
     * is written, so a start URL with no port and a page with the same host and an explicit port
     * 443 do not match.
     */
    private boolean isTrustedOrigin(String pageUrl) {
        if (pageUrl == null || origin == null || origin.getHost() == null || origin.getScheme() == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        return origin.getScheme().equalsIgnoreCase(page.getScheme())
                && origin.getHost().equalsIgnoreCase(page.getHost())
                && origin.getPort() == page.getPort();
    }

    class JavaScriptInterface {
        @JavascriptInterface
        public void getServiceId() {
            runOnUiThread(() -> {
                // Runs on the UI thread because getUrl and loadUrl need it; the check uses the URL
                // shown at the moment the page asks.
                if (!isTrustedOrigin(webview.getUrl())) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("token", BizSharedPreferencesUtils.getToken());
                    // A missing id is sent as an empty string.
                    jsonObject.put("id", id == null ? "" : id);
                    webview.loadUrl("javascript:getServiceId(" + jsonObject.toString() + ")");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        }

        /**
         * 页面下单结束：支付结果由订单页查看，通知训练营刷新并打开我的订单
         */
        @JavascriptInterface
        public void payFinish() {
            runOnUiThread(() -> {
                // The event is sent with the value 1 no matter what the page reports, and is
                // posted before this screen finishes.
                EventBus.getDefault().post(new PayStatusEvent(1));
                finish();
            });
        }
    }
}
