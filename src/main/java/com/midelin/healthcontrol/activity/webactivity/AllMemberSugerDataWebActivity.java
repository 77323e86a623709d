/*
 * Shows one of three blood-sugar H5 pages in a WebView, choosing the URL and toolbar title from an
 * int extra. Group and batch ids are read from the intent once in initView and kept in fields.
 * When the page calls appNative.getToken(), the bridge switches to the UI thread, checks that the
 * current page's host matches the host of H5_URL, and then calls the page's own getToken function
 * with a JSON object holding the token and both ids.
 */
package com.midelin.healthcontrol.activity.webactivity;

import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 血糖统计H5：flag(whereFrom) 1 群成员血糖(group_id)，2 动态血糖批次(batch_id)，其余为个人血糖统计
 */
public class AllMemberSugerDataWebActivity extends BaseActivity {
    /**
     * Created in initView and destroyed in onDestroy; the bridge calls it later from the UI
     * thread.
     */
    private WebView webview;
    private String groupId;
    private String batchId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_member_suger_data_web;
    }

    @Override
    protected void initView() {
        // The "flag" extra wins; "whereFrom" is read only as the default when "flag" is absent,
        // and 0 when both are missing. For example, whereFrom=2 with no flag gives flag 2, and
        // neither extra gives the statistics page.
        int flag = getIntent().getIntExtra("flag", getIntent().getIntExtra("whereFrom", 0));
        groupId = getIntent().getStringExtra("group_id");
        batchId = getIntent().getStringExtra("batch_id");
        TextView tvTitle = findViewById(R.id.tv_title);
        String url;
        if (flag == 1) {
            url = UrlConstant.RECORDING_BLOOD_SUGER;
            tvTitle.setText("群成员血糖");
        } else if (flag == 2) {
            url = UrlConstant.NEW_BLOOD_SUGER_DATA;
            tvTitle.setText("血糖记录");
        } else {
            url = UrlConstant.BLOOD_SUGER_STATISTIC;
            tvTitle.setText("血糖统计");
        }
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        webview = findViewById(R.id.webview);
        WebSettings settings = webview.getSettings();
        // JavaScript must be on for the page to run and for it to reach the appNative bridge.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // With a plain WebViewClient set, links the page follows load inside this WebView rather
        // than in another app.
        webview.setWebViewClient(new WebViewClient());
        // The page reaches the bridge under the name appNative, so this name must match what the
        // page calls.
        webview.addJavascriptInterface(new JavaScriptInterface(), "appNative");
        webview.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's history and closes the screen only when no
        // earlier page is left.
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

    class JavaScriptInterface {
        /**
         * 获取token及查询参数，通过调用js中的getToken函数传给页面
         */
        @JavascriptInterface
        public void getToken() {
            // Bridge methods are called on a WebView background thread, while getUrl and loadUrl
            // must run on the UI thread, so the work is posted there.
            runOnUiThread(() -> {
                String current = webview.getUrl();
                // Nothing is sent unless the page currently shown has the same host as H5_URL,
                // compared without regard to case; a null current URL also returns early.
                if (current == null || !Uri.parse(UrlConstant.H5_URL).getHost().equalsIgnoreCase(Uri.parse(current).getHost())) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("token", BizSharedPreferencesUtils.getToken());
                    // Missing ids are sent as empty strings, so the page always gets both keys.
                    jsonObject.put("group_id", groupId == null ? "" : groupId);
                    jsonObject.put("batch_id", batchId == null ? "" : batchId);
                    // Loading a javascript: URL calls the page's global getToken with the JSON
                    // text as an object literal; JSONObject escapes the values inside it.
                    webview.loadUrl("javascript:getToken(" + jsonObject.toString() + ")");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        }
    }
}
