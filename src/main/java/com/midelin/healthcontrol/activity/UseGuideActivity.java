/*
 * Shows the usage-guide web page in a WebView and offers a share dialog for the same address.
 * onClick handles both the back area and the share label.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.view.dialog.ShareDialog;

/**
 * 使用指南首页 (H5 指南页), 可整体分享 (ShareDialog flag 7)
 */
public class UseGuideActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_use_guide;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("使用指南");
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        WebView webview = findViewById(R.id.webview);
        WebSettings settings = webview.getSettings();
        // JavaScript and DOM storage are turned on so the page's scripts and local storage work.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(UrlConstant.APP_VERSIONS_HINT_JUMP);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        } else if (v.getId() == R.id.tv_share) {
            // The shared link is the page URL itself, with flag "7"; the title is fixed, and the
            // image and description are empty.
            new ShareDialog(this, R.style.MyDialog, "", "使用指南", "", UrlConstant.APP_VERSIONS_HINT_JUMP,
                    "7", "", true, null).show();
        }
    }
}
