/*
 * Shows a web questionnaire inside a WebView and lets the page call back into the app through a
 * JavaScript bridge. The integer extra "flag" picks the page and the exit path: 1 loads the
 * welcome questionnaire with no back arrow and later leads to MyCommunityActivity, while any other
 * value loads the personal one and simply closes. Bridge methods run off the UI thread, so each
 * one moves its work onto it with runOnUiThread. getToken hands the stored token to the page only
 * while the WebView still shows a page on the same scheme and host as the loaded URL.
 */
package com.midelin.healthcontrol.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.binddoctor.BindDoctorActivity;
import com.midelin.healthcontrol.activity.binddoctor.MyDoctorActivity;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.main.MyCommunityActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionnaireActivity extends BaseActivity {


    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.img_back)
    ImageView imgBack;
    /**
     * URL chosen in initView and loaded once; getToken also reads it as the reference origin that
     * the current page must match.
     */
    private String url = "";

    @Override
    protected void initView() {
        // The same "flag" extra is read again in jumpToMain, so both places must agree on its
        // meaning (RegisterActivity sends 1 after sign-up).
        int flag = getIntent().getIntExtra("flag", 0);
        if (flag == 1) {
            imgBack.setVisibility(View.GONE);
            url = UrlConstant.QUESTIONNAIRE_WELCOME;
        } else {
            url = UrlConstant.QUESTIONNAIRE_PERSONAL;
            imgBack.setVisibility(View.VISIBLE);
        }
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebSettings settings = webview.getSettings();
//        设置 H5 允许执行的操作
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDefaultTextEncodingName("utf-8");
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            //页面加载完成调用
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }


        });

        // Replaces the default JS alert with a native dialog so page alerts show inside the
        // activity.
        WebChromeClient webChromeClient = new WebChromeClient() {//JS 弹窗
            @Override
            public boolean onJsAlert(WebView view, String url,
                                     String message, final JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(QuestionnaireActivity.this);
                b.setTitle("Alert");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming the JsResult releases the page's alert() call;
                                // without it the script would stay blocked.
                                result.confirm();
                            }
                        });
                // The dialog cannot be dismissed without OK, so confirm() is always reached.
                b.setCancelable(false);
                b.create().show();
                // Returning true tells the WebView the alert was handled here, so it shows no
                // dialog of its own.
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        };
        webview.setWebChromeClient(webChromeClient);
        settings.setUseWideViewPort(true);//它可以支持 <meta> 标签的 viewport 属性
        settings.setLoadWithOverviewMode(true);
        settings.setGeolocationEnabled(false);
        settings.setBuiltInZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setSaveFormData(true);
        settings.setSupportZoom(false);////WebView 是否支持缩放
        settings.setLoadsImagesAutomatically(true);//WebView 是否自动加载图片
        settings.setSupportMultipleWindows(false);//WebView 是否新窗口
        settings.setBlockNetworkImage(false); //WebView 是否阻塞网络图
        settings.setAllowFileAccess(false);
        settings.setDefaultTextEncodingName("UTF-8");
//        WebView 添加 JavaScriptInterface 回调类。
        webview.addJavascriptInterface(new JavaScriptInterface(), "appNative");
        // Loading happens only after the settings, clients and the "appNative" bridge are in
        // place, so the first page already sees them.
        webview.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing true also clears the disk cache, so the next visit fetches the questionnaire
        // fresh.
        webview.clearCache(true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_questionnaire;
    }

    /**
     * Without a call to super, the back key does nothing; the page can leave only through the back
     * arrow (when shown) or the bridge calls.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * 为Js提供调用方法
     */
    class JavaScriptInterface {
        @JavascriptInterface
        public void jumpToMain() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Flag 1 means a new registration: open the community screen first, then
                    // close; otherwise just return to the caller.
                    if (getIntent().getIntExtra("flag", 0) == 1) {
                        Intent intent = new Intent(QuestionnaireActivity.this, MyCommunityActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                }
            });
        }

        @JavascriptInterface
        public void toBindDoctor() {
            //跳绑定医生
            Log.e(TAG, "绑定医生");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(QuestionnaireActivity.this, BindDoctorActivity.class);
                    // Marks the doctor-binding screen as opened from here (value 2); this activity
                    // then closes.
                    intent.putExtra(MyDoctorActivity.WHRER_FROM, 2);
                    startActivity(intent);
                    finish();
                }
            });
        }

        /**
         * 获取token，通过调用js中的getToken函数传给页面
         */
        @JavascriptInterface
        public void getToken() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A token request counts only if the page now shown has the same host and
                    // scheme, case-insensitive, as the URL loaded in initView; otherwise it is
                    // ignored silently.
                    String current = webview.getUrl();
                    String host = Uri.parse(url).getHost();
                    if (current == null || host == null
                            || !host.equalsIgnoreCase(Uri.parse(current).getHost())
                            || !Uri.parse(url).getScheme().equalsIgnoreCase(Uri.parse(current).getScheme())) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("token", BizSharedPreferencesUtils.getToken());
                        // Calls the page's own getToken function with an object such as
                        // {"token":"abc"}; a page without that function receives nothing.
                        webview.loadUrl("javascript:getToken(" + jsonObject.toString() + ")");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

}
