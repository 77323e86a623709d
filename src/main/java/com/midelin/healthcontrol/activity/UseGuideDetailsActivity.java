/*
 * Loads one guide article by id and shows its HTML in a WebView, with a share action. The intent
 * supplies the id, an initial title and the share image. The response replaces the title and fills
 * intro, which onClick reads when it builds the share dialog.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.model.PostDetailsModel;
import com.midelin.healthcontrol.utils.HtmlUitl;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.dialog.ShareDialog;

import java.util.HashMap;

/**
 * 一篇使用指南 (title, shareImg, id), 可分享 (ShareDialog flag 6)
 */
public class UseGuideDetailsActivity extends BaseActivity implements View.OnClickListener {

    private WebView webview;
    private TextView tvTitle;
    /**
     * intro starts empty, so sharing before the article loads sends an empty description along
     * with the intent's title.
     */
    private String id, title, intro = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_use_guide_details;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        webview = findViewById(R.id.webview);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpImpl.get().url(UrlConstant.POST_DETAILS).request(new OkHttpBaseRequest(map)).bind(this)
                .build().enqueue(new OkRequestCallback<PostDetailsModel>() {
            @Override
            public void onResponse(PostDetailsModel t) {
                // Anything other than error_code 0 with data shows the server message and leaves
                // the page blank.
                if (t.error_code == 0 && t.data != null) {
                    title = t.data.title;
                    tvTitle.setText(title);
                    // The share description is the article content with its HTML tags stripped.
                    intro = HtmlUitl.delHTMLTag(t.data.content);
                    // With a null base URL the content loads as about:blank, so relative links and
                    // images in it do not resolve.
                    webview.loadDataWithBaseURL(null, t.data.content, "text/html", "utf-8", null);
                } else {
                    ToastUtils.showShort(UseGuideDetailsActivity.this, t.error_msg);
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showShort(UseGuideDetailsActivity.this, "请检查网络连接");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        } else if (v.getId() == R.id.tv_share) {
            // The link is SHARE_URL followed by "article&id=" and the id, so id "12" gives a link
            // ending in "article&id=12"; flag "6" and the id are passed on as well.
            new ShareDialog(this, R.style.MyDialog, getIntent().getStringExtra("shareImg"), title, intro,
                    UrlConstant.SHARE_URL + "article&id=" + id, "6", id, false, null).show();
        }
    }
}
