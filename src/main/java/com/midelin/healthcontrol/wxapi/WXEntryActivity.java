/*
 * A UI-less activity that receives results returned by the WeChat SDK: onCreate hands its
 * launching intent to an IWXAPI, which dispatches to onReq or onResp, and then finishes at once.
 */
package com.midelin.healthcontrol.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.midelin.healthcontrol.login.LoginManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页：微信SDK把授权结果交给本页，授权成功后用code登录
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        iwxapi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a successful SendAuth response goes on; failed or cancelled ones and other response
        // types are dropped.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            LoginManager.toWxLogin(((SendAuth.Resp) baseResp).code, this);
        }
    }
}
