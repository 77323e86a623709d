/*
 * Shows either the user agreement or the privacy policy web page, chosen by the "flag" extra, and
 * lets the back key step through the page's history before leaving. Its view fields are filled by
 * UserAgreementActivity_ViewBinding and must be set before initView runs.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;

/**
 * 用户协议(flag 1) / 隐私政策(flag 2)
 */
public class UserAgreementActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initView() {
        // A missing flag means 1, so any value except 2 shows the user agreement.
        int flag = getIntent().getIntExtra("flag", 1);
        tvTitle.setText(flag == 2 ? "隐私政策" : "用户协议");
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        webview.setWebViewClient(new WebViewClient());
        // Flag 2 loads USER_AGREENMENT; every other flag loads AGREEMENT_SERVICE.
        webview.loadUrl(flag == 2 ? UrlConstant.USER_AGREENMENT : UrlConstant.AGREEMENT_SERVICE);
    }

    @Override
    public void onBackPressed() {
        // Back first walks back through pages opened inside the WebView, and only at its first
        // page does it leave the activity.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
