/*
 * Shows a group's QR code screen. initView reads the group name, avatar URL and ids from the
 * launching intent, fills the header, styles the status bar and then starts requestQRCode, which
 * asks the server for the code and, on a successful reply, decodes the returned content into a
 * bitmap shown in imgQrcode. The @BindView fields are filled by ButterKnife.bind in onCreate
 * through QRCodeActivity_ViewBinding. Only the back row has a click action, and onDestroy releases
 * the status bar styling.
 */
package com.midelin.healthcontrol.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.gyf.barlibrary.ImmersionBar;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.model.GetQrCodeModel;
import com.midelin.healthcontrol.utils.Base64Object;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.dialog.ShareDialog;

import java.util.HashMap;

public class QRCodeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_righttitle)
    TextView tvRighttitle;
    @BindView(R.id.img_group)
    ImageView imgGroup;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.img_qrcode)
    ImageView imgQrcode;
    @BindView(R.id.ll_download)
    LinearLayout llDownload;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.tv_groupname)
    TextView tvGroupname;

    private ImmersionBar immersionBar;
    private ShareDialog shareDialog;
    private String group_id_en;

    @Override
    protected void initView() {
        tvTitle.setText("我的二维码");
        llBack.setOnClickListener(this);
        llShare.setOnClickListener(this);
        // The bar is styled with no title bar margin, the QR page color and dark status icons; the
        // matching destroy call is in onDestroy.
        immersionBar  = ImmersionBar.with(this);
        immersionBar.titleBarMarginTop(0)
                .barColor(R.color.color_qrcode).statusBarDarkFont(true).keyboardEnable(true).init();
        // getStringExtra returns null when an extra is absent, so a missing group name leaves the
        // text view empty.
        tvGroupname.setText(getIntent().getStringExtra("groupName"));
        group_id_en= getIntent().getStringExtra("group_id_en");
        Glide.with(this).load(getIntent().getStringExtra("groupAvatar")).into(imgGroup);
        // Started last, after the views are filled, so the async callback writes into views that
        // are already set up.
        requestQRCode();
    }

    private void requestQRCode() {
        HashMap<String, Object> map = new HashMap<>();
        // The "groupId" extra is passed through Base64Object.stringToBase64 before it is sent; the
        // separate "group_id_en" extra is not used here.
        map.put("group_id",Base64Object.stringToBase64(getIntent().getStringExtra("groupId")));
        HttpImpl.get()
                .url(UrlConstant.GET_QRCODE)
                .request(new OkHttpBaseRequest(map))
                .load(null)
                .build()
                .enqueue(new OkRequestCallback<GetQrCodeModel>() {
                    @Override
                    public void onResponse(GetQrCodeModel getQrCodeModel) {
                        // The image changes only when error_code is 0 and data is present; any
                        // other reply leaves the view as it was and shows no message.
                        if (getQrCodeModel.error_code == 0) {
                            if (getQrCodeModel.data != null) {
                                imgQrcode.setImageBitmap(Base64Object.base64ToBitmap(getQrCodeModel.data.content));
                            }
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        // Every request failure gets the same short toast asking the user to check
                        // the network connection.
                        ToastUtils.showShort(QRCodeActivity.this, "请检查网络连接");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state kept for this activity.
        ImmersionBar.with(this).destroy();
        if (shareDialog != null) {
            shareDialog = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs right after super.onCreate and fills every @BindView field from the layout.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    public void onClick(View v) {
        // Only the back row has a case here, and it closes the screen.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

}
