/*
 * Shows the finished-training screen: initView fills the course titles and elapsed-time text
 * straight from the launching intent's extras, and both the back area and the finish button close
 * the screen.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;
import android.widget.TextView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseNoStatusBarActivity;

/**
 * 训练完成: 课程名称、简介、本次训练用时
 */
public class PracticeFinishActivity extends BaseNoStatusBarActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_finish;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_big_title)).setText(getIntent().getStringExtra("bigTitle"));
        ((TextView) findViewById(R.id.tv_small_title)).setText(getIntent().getStringExtra("smallTitle"));
        ((TextView) findViewById(R.id.tv_practice_time)).setText(getIntent().getStringExtra("time"));
        // A missing "IntTime" extra gives 0, so the line then reads 0 minutes.
        int seconds = getIntent().getIntExtra("IntTime", 0);
        ((TextView) findViewById(R.id.tv_practice_minute)).setText("本次训练 " + (seconds + 59) / 60 + " 分钟");
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.btn_finish).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
