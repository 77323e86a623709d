/*
 * Hosts a TrainingCampFragment in its container under a 训练营 title, and the back area closes the
 * activity.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;
import android.widget.TextView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.fragment.TrainingCampFragment;

/**
 * 训练营: 承载训练营页面 TrainingCampFragment
 */
public class TrainingCampActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_training_camp;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("训练营");
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After recreation the fragment manager has already restored the fragment, so adding only
        // when the container is empty avoids stacking a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, new TrainingCampFragment())
                    .commit();
        }
    }
}
