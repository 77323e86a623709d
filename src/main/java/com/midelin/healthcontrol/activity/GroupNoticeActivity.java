/*
 * Shows one group notice in full: initView sets a fixed title, makes the back row close the
 * screen, and fills the date and body from the launching intent's "date" and "content" extras,
 * rendering the body as HTML.
 */
package com.midelin.healthcontrol.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;

/**
 * 群公告全文 (content 可带 html 标签, date 发布时间)
 */
public class GroupNoticeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_notice;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("群公告");
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // An empty or missing content extra shows an empty string, so Html.fromHtml only ever sees
        // non-empty text.
        String content = getIntent().getStringExtra("content");
        ((TextView) findViewById(R.id.tv_date)).setText(getIntent().getStringExtra("date"));
        ((TextView) findViewById(R.id.tv_content)).setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
    }
}
