/*
 * Shows the image whose address comes in the img_url extra full screen, loads it through
 * GlideUtils, and closes when the image is tapped.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;
import android.widget.ImageView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseNoStatusBarActivity;
import com.midelin.healthcontrol.utils.GlideUtils;

/**
 * 查看打卡原图, 点击关闭
 */
public class ClockInFoodImageActivity extends BaseNoStatusBarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clock_in_food_image;
    }

    @Override
    protected void initView() {
        ImageView ivImage = findViewById(R.id.iv_image);
        GlideUtils.showImg(this, ivImage, getIntent().getStringExtra("img_url"));
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
