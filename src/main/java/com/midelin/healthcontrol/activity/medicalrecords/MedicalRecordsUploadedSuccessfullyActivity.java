/*
 * Success screen that hides the title's bottom line, shows a white close icon, loads a drawable
 * into ivGif with Glide and tints the status bar. Both the back area and the tv_back text simply
 * finish the activity. The layout, view setup and bar styling come through BaseActivity's
 * getLayoutId, initView and styleBar hooks.
 */
package com.midelin.healthcontrol.activity.medicalrecords;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;

public class MedicalRecordsUploadedSuccessfullyActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_righttitle)
    TextView tvRighttitle;
    @BindView(R.id.iv_gif)
    ImageView ivGif;
    @BindView(R.id.title_bottom_line)
    View view;
    @BindView(R.id.img_close)
    ImageView imgBack;
    @BindView(R.id.tv_back)
    TextView tvBack;

    /**
     * Public key "where_from" available for callers' extras; this class never reads it.
     */
    public static String WHERE_FROM = "where_from";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medical_records_upload_success;
    }

    @Override
    protected void initView() {
        view.setVisibility(View.GONE);
        imgBack.setImageResource(R.mipmap.icon_white_close);
        // Glide.with(this) ties the image load to this activity's lifecycle.
        Glide.with(this).load(R.drawable.in_the_finishing).into(ivGif);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void styleBar() {
        super.styleBar();
        // The parent's styling runs first, then the inherited immersionBar is given the status bar
        // color and applied with init.
        immersionBar.statusBarColor(R.color.color_02b5ac).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after the parent's onCreate has run.
        ButterKnife.bind(this);
    }
}
