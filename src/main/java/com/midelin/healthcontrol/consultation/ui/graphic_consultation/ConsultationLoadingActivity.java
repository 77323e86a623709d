/*
 * Shows a screen titled with the graphic-consultation string, where the back layout is the only
 * view given a click listener and tapping it finishes the activity.
 */
package com.midelin.healthcontrol.consultation.ui.graphic_consultation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;

public class ConsultationLoadingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_back)
    LinearLayout backLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @Override
    protected void initView() {
        tvTitle.setText(getResources().getString(R.string.graphic_consultation));
        initListener();
    }

    private void initListener(){
        backLayout.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consultation_loading;
    }

    @Override
    public void onClick(View v) {
        // The click is dispatched on the view id, so any other view handed this listener falls to
        // the default branch and nothing happens.
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }
}
