/*
 * Login screen with a one-tap button for the shown phone number and a second button. The layout id
 * comes from getLayoutId, and listeners are attached in initView. onCreate binds the annotated
 * fields after calling the superclass.
 */
package com.midelin.healthcontrol.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.view.MediumBoldButton;
import com.midelin.healthcontrol.view.MediumBoldTextView;

public class PhoneNumLoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.phoneNumber)
    TextView phoneNumber;
    @BindView(R.id.phone_loading_btn)
    RelativeLayout phoneLoadingBtn;
    @BindView(R.id.other_phone_loading_btn)
    MediumBoldButton otherPhoneLoadingBtn;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.phone_loding_layout)
    LinearLayout phoneLodingLayout;
    @BindView(R.id.phone_loading_gif)
    ImageView phoneLoadingGif;
    @BindView(R.id.phoneLoadingText)
    MediumBoldTextView phoneLoadingText;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_policy)
    TextView tvPolicy;
    @BindView(R.id.tv_attest_provision)
    TextView tvAttestProvision;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_num_login;
    }

    @Override
    protected void initView() {
        phoneLoadingBtn.setOnClickListener(this);
        otherPhoneLoadingBtn.setOnClickListener(this);
        // The loading animation stays hidden until the one-tap button is pressed.
        phoneLoadingGif.setVisibility(View.GONE);
    }

    @Override
    public void onClick (View v) {
        switch (v.getId()) {
            case R.id.phone_loading_btn:
                // Shows the image view and has Glide load the animated resource into it.
                phoneLoadingGif.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.phone_loading_gif).into(phoneLoadingGif);
                break;
            case R.id.other_phone_loading_btn:
                // Only sets the bottom_in and bottom_silent animations for the next activity
                // transition.
                overridePendingTransition(R.anim.bottom_in,R.anim.bottom_silent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so the annotated fields are filled only once that
        // call returns.
        ButterKnife.bind(this);
    }
}
