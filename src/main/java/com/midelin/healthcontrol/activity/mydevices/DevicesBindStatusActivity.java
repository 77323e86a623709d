/*
 * Shows the bind state of one device and lets the user authorize it. initView reads the device id,
 * type and bind flag from the launching intent. setLayout then draws a connected or not-connected
 * screen and builds the OAuth client. The authorize button starts the token request,
 * onActivityResult hands the result back to that client, and the client's callback posts the
 * tokens to the bind endpoint through bindDevices. On a successful bind the screen switches to
 * connected and a RefreshMyDevicesEvent is posted so the device list reloads.
 */
package com.midelin.healthcontrol.activity.mydevices;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.huami.android.oauth.AuthResults;
import com.huami.android.oauth.Callback;
import com.huami.android.oauth.OpenAuthorize;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.event.RefreshMyDevicesEvent;
import com.midelin.healthcontrol.model.CommonModel;
import com.midelin.healthcontrol.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class DevicesBindStatusActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_righttitle)
    TextView tvRighttitle;
    @BindView(R.id.iv_devices_logo)
    ImageView ivDevicesLogo;
    /**
     * Built in initHuaMi, which setLayout runs from initView; toAuthorize and onActivityResult
     * both dereference it, so it must exist before either runs.
     */
    private OpenAuthorize mOpenAuthorize;
    /**
     * Package of the app that a type "2" authorization is pointed at through targetApp in
     * toAuthorize.
     */
    private String package_name = "com.huami.watch.hmwatchmanager";
    private String appid;
    /**
     * Comma-separated scope list, sent unchanged as the scopes field of the bind request.
     */
    private String scopes = "heartrate,sport,sleep,motion";
    @BindView(R.id.tv_data_synchro)
    TextView tvDataSynchro;
    @BindView(R.id.btn_authorize)
    Button btnAuthorize;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    private String devices_id;
    /**
     * Intent extra keys that MyDevicesActivity fills with a row's device id, type and status, all
     * as strings.
     */
    public static String DEVICES_ID = "devices_id";
    public static String DEVICES_TYPE = "devices_type";
    public static String IS_BIND = "is_bind";
    private String devices_type;
    private String is_bind;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_devices_bindstatus;
    }

    @Override
    protected void initView() {
        // The three extras are read once here; setLayout, toAuthorize and bindDevices all branch
        // on devices_type, and String.contains throws NullPointerException when given null, so a
        // missing type or bind extra fails in setLayout.
        devices_id = getIntent().getStringExtra(DEVICES_ID);
        devices_type = getIntent().getStringExtra(DEVICES_TYPE);
        is_bind = getIntent().getStringExtra(IS_BIND);
        setLayout();
    }

    private void setLayout() {
        // String.contains on the literal matches when devices_type is "1" or the empty string. The
        // two types differ only in app id and logo images, and is_bind "1" selects the connected
        // state with the intro and authorize button hidden.
        if ("1".contains(devices_type)) {
            appid = "YOUR_XIAOMI_APP_ID";
            if ("1".contains(is_bind)){
                ivDevicesLogo.setImageResource(R.mipmap.xiaomi_yes);
                tvDataSynchro.setText("已连接");
                tvIntro.setVisibility(View.GONE);
                btnAuthorize.setVisibility(View.GONE);
            }else {
                ivDevicesLogo.setImageResource(R.mipmap.xiaomi_no);
                tvDataSynchro.setText("数据同步");
                tvIntro.setVisibility(View.VISIBLE);
                btnAuthorize.setVisibility(View.VISIBLE);
            }
        } else if ("2".contains(devices_type)) {
            appid = "YOUR_HUAMI_APP_ID";
            if ("1".contains(is_bind)){
                ivDevicesLogo.setImageResource(R.mipmap.huami_yes);
                tvDataSynchro.setText("已连接");
                tvIntro.setVisibility(View.GONE);
                btnAuthorize.setVisibility(View.GONE);
            }else {
                ivDevicesLogo.setImageResource(R.mipmap.huami_no);
                tvDataSynchro.setText("数据同步");
                tvIntro.setVisibility(View.VISIBLE);
                btnAuthorize.setVisibility(View.VISIBLE);
            }
        }

        // Runs for every type, so the client gets whatever appid was set above, or null when the
        // type matched neither branch.
        initHuaMi();
    }

    private void initHuaMi() {
        Log.e(TAG, "appid:" + appid);
        // Builds the client with the chosen app id; the callback below is where every token result
        // is reported.
        mOpenAuthorize = new OpenAuthorize(this)
                .setAppId(appid)
                .secretEnable(false)
                .setAuthCallback(new Callback<AuthResults>() {
                    @Override
                    public void onResults(AuthResults result) {
                        String str;
                        // On any error only a toast or an outside page is shown and nothing is
                        // sent to the server.
                        if (result.hasError()) {
                            int errorCode = result.getErrorCode();
                            str = "Error code=" + errorCode + " ,message=" + result.getErrorMessage();
                            // For codes 10014 and 10010 the SDK's download URL is opened with an
                            // ACTION_VIEW intent; a failure to parse or start it is only printed.
                            if (errorCode == 10014 || errorCode == 10010) {
                                try {
                                    String url = mOpenAuthorize.getDownloadUrl();
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(url));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }else if (errorCode == 10007){//取消绑定
                                ToastUtils.showShort(DevicesBindStatusActivity.this, "取消绑定");
                            }else {
                                ToastUtils.showShort(DevicesBindStatusActivity.this, "绑定失败");
                            }
                        } else {
                            // On success the tokens and lifetime go to bindDevices; expiresIn is
                            // turned into a decimal string, so 7200 is sent as "7200" in the
                            // expired_at field.
                            String accessToken = result.getAccessToken();
                            String refreshToken = result.getRefreshToken();
                            int expiresIn = result.getExpiresIn();
                            String tokenType = result.getTokenType();
                            str = "Success expiresIn=" + expiresIn
                                    + ",tokenType=" + tokenType;
                            String spayload = result.getSuccessPayload();
                            Log.e(TAG, "SuccessPayload:" + spayload);
                            bindDevices(devices_id, accessToken, refreshToken, expiresIn+"", scopes);
                        }

                        Log.e(TAG, str);
                    }
                });
    }


    @OnClick(R.id.ll_back)
    public void closeThis() {
        finish();
    }


    @OnClick(R.id.btn_authorize)
    public void toAuthorize() {
        // Only type "2" is pointed at package_name before the request; any other type starts it
        // with no target app set.
        if ("2".contains(devices_type)) {
            mOpenAuthorize.targetApp(package_name);
        }
        // The outcome comes back through onActivityResult, so that override must keep forwarding
        // to the client.
        mOpenAuthorize.startGetAccessToken(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates DevicesBindStatusActivity_ViewBinding, which fills the @BindView fields and
        // wires ll_back and btn_authorize to closeThis and toAuthorize.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on whatever its request code, so the client can report the
        // authorization outcome to its callback.
        mOpenAuthorize.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts the tokens for device_id as parameters to BIND_DEVICES; the reply is handled
     * asynchronously in the callback below.
     */
    private void bindDevices(String device_id, String access_token, String refresh_token, String expired_at, String scopes) {
        HashMap<String, Object> paramap = new HashMap<>();
        paramap.put("device_id", device_id);
        paramap.put("access_token", access_token);
        paramap.put("refresh_token", refresh_token);
        paramap.put("expired_at", expired_at);
        paramap.put("scopes", scopes);

        HttpImpl.postParams().url(UrlConstant.BIND_DEVICES)
                .request(new OkHttpBaseRequest(paramap))
                .build()
                .enqueue(new OkRequestCallback<CommonModel>() {
                    @Override
                    public void onResponse(CommonModel commonModel) {

                        // A bind counts as done only when error_code is 0 and data is present;
                        // both branches toast the server's error_msg text.
                        if (commonModel.error_code != 0 || commonModel.data == null) {
                            //设备绑定失败
                            ToastUtils.showShort(DevicesBindStatusActivity.this, commonModel.error_msg);
                        } else {
                            ToastUtils.showShort(DevicesBindStatusActivity.this, commonModel.error_msg);
                            // Repeats the connected-state layout from setLayout for the same type,
                            // so the screen updates without being reopened.
                            if ("1".contains(devices_type)) {
                                ivDevicesLogo.setImageResource(R.mipmap.xiaomi_yes);
                                tvDataSynchro.setText("已连接");
                                tvIntro.setVisibility(View.GONE);
                                btnAuthorize.setVisibility(View.GONE);
                            } else if ("2".contains(devices_type)) {
                                ivDevicesLogo.setImageResource(R.mipmap.huami_yes);
                                tvDataSynchro.setText("已连接");
                                tvIntro.setVisibility(View.GONE);
                                btnAuthorize.setVisibility(View.GONE);
                            }
                            // MyDevicesActivity subscribes to this event and refetches its list,
                            // so the row shows as bound when the user goes back.
                            EventBus.getDefault().post(new RefreshMyDevicesEvent());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Any transport failure shows the check-network toast and leaves the
                        // not-connected layout in place.
                        ToastUtils.showShort(DevicesBindStatusActivity.this, "请检查网络连接");
                    }

                });
    }

}
