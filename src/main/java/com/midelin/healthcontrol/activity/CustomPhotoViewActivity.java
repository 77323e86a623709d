/*
 * Shows the image at the img_url extra full screen through Glide; a tap on the image closes the
 * screen.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;

/**
 * 聊天自定义图片消息的大图 (img_url), 点击关闭
 */
public class CustomPhotoViewActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_photo_view;
    }

    @Override
    protected void initView() {
        ImageView imgPhoto = findViewById(R.id.img_photo);
        // A null or empty img_url is handed to Glide as is, with no check here.
        Glide.with(this).load(getIntent().getStringExtra("img_url")).into(imgPhoto);
        imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
