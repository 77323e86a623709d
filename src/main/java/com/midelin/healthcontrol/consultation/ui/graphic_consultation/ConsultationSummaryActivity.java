/*
 * Displays a consultation summary: the title comes from a string resource, the body comes from the
 * intent's "content" extra, and tapping the back layout finishes the activity.
 */
package com.midelin.healthcontrol.consultation.ui.graphic_consultation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;

public class ConsultationSummaryActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.consultation_summary));
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // If the starting intent has no "content" string extra, getStringExtra returns null and
        // the text view shows empty text.
        tvContent.setText(getIntent().getStringExtra("content"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consultation_summary;
    }
}
