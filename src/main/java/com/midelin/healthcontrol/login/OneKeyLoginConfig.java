/*
 * Builds the layout and style settings for a ShanYan one-key login page and attaches two custom
 * views: an "other phone number" button that opens LoginActivity, and a WeChat icon that sends a
 * WeChat auth request. getCJSConfig creates and registers the WeChat API object in the static
 * iwxapi field. It then calls otherLogin, whose click listener reads that same field when the icon
 * is tapped. saveToken stores a token and then calls setUserInfo, which fetches user info
 * asynchronously and copies the result into shared preferences.
 */
package com.midelin.healthcontrol.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.model.UserInfoModel;
import com.midelin.healthcontrol.utils.AbScreenUtils;
import com.midelin.healthcontrol.utils.StringUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.HashMap;

/**
 * Description: 配置拉起授权页面控件样式的类
 */

public class OneKeyLoginConfig {
    /**
     * Log tag used by the other-login click handler.
     */
    private static final String TAG = "OneKeyLoginConfig";
    /**
     * Holds the context from the most recent getCJSConfig call; each call overwrites it.
     */
    private static Context myContext;
    /**
     * Shared with the WeChat click listener, which reads this field at click time, so listeners
     * from earlier configs use whichever instance getCJSConfig assigned last.
     */
    private static IWXAPI iwxapi;

    /**
     * 授权页配置信息，含自定义控件
     *
     * @param context 用于获取dp和资源图片
     * @return ShanYanUIConfig 返回配置的实体类
     */
    public static ShanYanUIConfig getCJSConfig(Context context) {
        // Creates and registers the WeChat API before otherLogin attaches its listener; if iwxapi
        // were still null when the icon is tapped, the listener's isWXAppInstalled call would
        // throw.
        iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        iwxapi.registerApp("YOUR_WX_APP_ID");

        myContext = context;
        Drawable btnLoginDrawable = context.getResources().getDrawable(R.drawable.phone_loading_bt_bg);
        Drawable CJSAuthBGDrawable = context.getResources().getDrawable(R.drawable.shanyan_demo_auth_no_bg);    //授权页背景
        Drawable CJSNavReturnDrawable = context.getResources().getDrawable(R.drawable.shanyan_demo_return_left_bg);
        Drawable CJSLogoDrawable = context.getResources().getDrawable(R.drawable.phone_loading);
        //dialog 布局
        final RelativeLayout dialogLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.shanyan_demo_dialog_layout, null);
        // The loading layout fills its parent and starts hidden (GONE); it is handed to
        // setLoadingView in the builder below.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogLayout.setLayoutParams(layoutParams);
        dialogLayout.setVisibility(View.GONE);

        /*自定义控件区域，可根据需要增加任意多个控件，*/
        /*默认不拦截控件点击事件*/

        /**
         * 其他登录方式-一键登录按钮
         * 当此方案与第三方无缝切换采用自己按钮样式的时候使用此方案的自定义控件
         */
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.shanyan_demo_other_login_item, null);
        // Places the WeChat row with wrap-content size, centered horizontally and pinned to the
        // parent bottom, with an 80dp bottom margin converted to pixels by dp2px.
        RelativeLayout.LayoutParams relativeLayoutRp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayoutRp.setMargins(0, 0, 0, AbScreenUtils.dp2px(context, 80));
        relativeLayoutRp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeLayoutRp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeLayout.setLayoutParams(relativeLayoutRp);


        // Gets the same placement rules through its own LayoutParams object, so changing one
        // view's margins or rules cannot move the other.
        RelativeLayout otherLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.otherphone_login_item, null);
        RelativeLayout.LayoutParams relativeLayoutRps = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayoutRps.setMargins(0, 0, 0, AbScreenUtils.dp2px(context, 80));
        relativeLayoutRps.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeLayoutRps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        otherLayout.setLayoutParams(relativeLayoutRps);

        // Tapping this opens LoginActivity with extra isShowClose=1. FLAG_ACTIVITY_NEW_TASK is set
        // because the given context may not be an Activity, and Android requires that flag when
        // starting an activity from a non-Activity context.
        Button loginBtn = otherLayout.findViewById(R.id.other_phone_loading_btn);
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "onClick: 其他手机号码登录");
                Intent intent = new Intent(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("isShowClose", 1);
                context.startActivity(intent);
            }
        });
        // Wires the WeChat icon inside relativeLayout; iwxapi is already assigned at this point.
        otherLogin(context,relativeLayout);


        // otherLayout goes in through setRelativeCustomView and relativeLayout through
        // addCustomView, so both rows end up on the page. The login button width is derived as
        // getScreenWidth(context, true) minus 50; for example, a return value of 360 gives 310.
        return new ShanYanUIConfig.Builder()
                .setActivityTranslateAnim("shanyan_demo_fade_in_anim", "shanyan_dmeo_fade_out_anim")//进场或出场自定义动画
                .setNavColor(Color.parseColor("#ffffff")) // 设置导航栏颜色
                .setNavText("") // 设置导航栏标题
                .setNavReturnBtnWidth(35)
                .setNavReturnBtnHeight(35)
                .setAuthBGImgPath(CJSAuthBGDrawable)//整个授权页背景图
                .setLogoHidden(false) // 是否隐藏logo图片
                .setDialogDimAmount(0) // 授权页虚化程度
                .setNavReturnImgPath(CJSNavReturnDrawable)//导航栏关闭图标
                .setFullScreen(false) // 是否全屏
                .setAuthNavHidden(true) // 隐藏导航栏
                .setLogoImgPath(CJSLogoDrawable)//logo图片
                .setLogoWidth(47)
                .setLogoHeight(47)
                .setLogoOffsetY((int) (90 )) // 设置logo 的y 偏移
                .setRelativeCustomView(otherLayout, false, 0,0,0,0,null)
                .setStatusBarColor(context.getResources().getColor(R.color.white)) // 状态栏颜色
                .setLightColor(false) // 状态栏字体颜色
                .setStatusBarHidden(false)
                .setNumberColor(Color.parseColor("#000000")) // 电话颜色
                .setNumberSize(30)
                .setNumFieldOffsetY(165) // 电话栏的y 偏移
                .setNumberBold(true)
                .setLogBtnText("本机号码一键登录") // 登录按钮文字
                .setLogBtnTextColor(Color.WHITE) // 登录按钮文字颜色
                .setLogBtnImgPath(btnLoginDrawable) // 登录按钮图片
                .setLogBtnTextSize(16) // 登录按钮文字大小
                .setLogBtnHeight(48)//按钮高度
                .setLogBtnOffsetY(290) // 按钮的y偏移
                .setLogBtnWidth(AbScreenUtils.getScreenWidth(context,true)-50)//按钮宽度
                .setSloganHidden(false) // 是否隐藏供应商slogan
                .setSloganTextColor(Color.parseColor("#666666"))//slogan字体颜色
                .setSloganTextSize(14) // 设置slogan字体大小
                .setSloganOffsetY(209) // 设置slogan的y偏移
                .setAppPrivacyOne("用户协议", UrlConstant.AGREEMENT_SERVICE) // 设置开发者隐私条款1名称和url，名称不加书名号
                .setAppPrivacyTwo("隐私政策", UrlConstant.USER_AGREENMENT) // 设置开发者隐私条款2
                .setAppPrivacyColor(Color.parseColor("#999999"), Color.parseColor("#02B5AC")) // 设置隐私条款名称颜色(基础文字颜色 ， 协议文字颜色)
                .setPrivacyText("登录即同意", "、", "和", "、", "") // 设置协议文字(协议前文字，协议1和协议2之间，协议2和协议3之间，协议3后的文字)
                .setPrivacyOffsetBottomY(24) // 隐私协议相对于屏幕的底部偏移
                .setPrivacyState(true) // 设置隐私条款的选择框状态
                .setPrivacySmhHidden(true)//隐藏应用隐私协议
                .setPrivacyTextSize(10) // 设置隐私条款字体大小
                .setCheckBoxHidden(false) // 是否隐藏协议的选择框
                .setCheckedImgPath(context.getDrawable(R.mipmap.icon_login_selected)) // 设置CheckBox选中时的样式
                .setUncheckedImgPath(context.getDrawable(R.mipmap.icon_unselect)) // 设置CheckBox未选中时的样式
                .setCheckBoxWH(14, 14) // 设置CheckBox的宽高(dp为单位)
                .setPrivacyState(false)
                .setPrivacyCustomToastText("同意协议后才能登录") // 设置隐私协议未选中时，点击登录按钮时的文本提示内容
                .setPrivacyWidth(ScreenUtil.getScreenWidth(context)) // 协议语句宽度
                .setPrivacyFullScreen(true) // 隐私展示是否为全屏
                .setPrivacyOffsetGravityLeft(false) // 协议栏是否左对齐
                .setShanYanSloganTextColor(Color.parseColor("#02B5AC")) // 闪验slogan字体颜色
                .setPrivacyOffsetX(45) // 授权界面协议的x偏移量
                .setCheckBoxMargin(0, 0, 5, 0) // 设置checkbox 的边距
                .setLoadingView(dialogLayout) // loading 动画
                .addCustomView(relativeLayout,false,false,null)
                .build();
    }

    /**
     * Finds the WeChat icon in the given row and attaches the handler; relativeLayout must come
     * from a layout containing shanyan_dmeo_weixin, or the lookup returns null and
     * setOnClickListener throws.
     */
    private static void otherLogin(final Context context, RelativeLayout relativeLayout) {
        ImageView weixin = relativeLayout.findViewById(R.id.shanyan_dmeo_weixin);

        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If WeChat is not installed, the handler only shows a short toast and sends
                // nothing.
                if (!iwxapi.isWXAppInstalled()){
                    Toast.makeText(context,"未安装微信，请先安装",Toast.LENGTH_SHORT).show();
                }else {
                    // Records the WeChat-login flag "1" in preferences before sending the request.
                    BizSharedPreferencesUtils.setWxLogin("1");
                    // Builds the auth request with scope snsapi_userinfo and a fixed state string,
                    // then hands it to the WeChat API.
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_koib";
                    iwxapi.sendReq(req);
                }
            }
        });
    }

    /**
     * The token is written to preferences first, and only then does setUserInfo start its request.
     */
    public static void saveToken(String token){
        BizSharedPreferencesUtils.setToken(token);
        setUserInfo();
    }

    /**
     * Sends an empty parameter map to USER_INFO and returns immediately; the results are stored
     * later, from the callback.
     */
    public static void setUserInfo(){
        HashMap<String, Object> map = new HashMap<>();
        HttpImpl.get().url(UrlConstant.USER_INFO)
                .request(new OkHttpBaseRequest(map))
                .load(null)
                .build()
                .enqueue(new OkRequestCallback<UserInfoModel>() {
                    @Override
                    public void onResponse(UserInfoModel userInfoModel) {
                        // Stores data only when error_code is 0 and data is present; any other
                        // response leaves the saved values unchanged.
                        if (userInfoModel.error_code == 0 && userInfoModel.data != null){
                            BizSharedPreferencesUtils.setUserInfo(userInfoModel.data);
                            // Adviser fields are written only when advisor_info exists, each
                            // passed through StringUtils.safeString. When advisor_info is absent,
                            // the previous adviser values stay as they were.
                            if (userInfoModel.data.advisor_info != null){
                                BizSharedPreferencesUtils.setAdviserId(StringUtils.safeString(userInfoModel.data.advisor_info.advisor_id));
                                BizSharedPreferencesUtils.setAdviserName(StringUtils.safeString(userInfoModel.data.advisor_info.nick_name));
                                BizSharedPreferencesUtils.setAdviserAvatar(StringUtils.safeString(userInfoModel.data.advisor_info.avatar));
                            }
                            // A missing identity is saved as "0", so a later read finds "0" rather
                            // than no value.
                            if (userInfoModel.data.addition_info.identity != null){
                                BizSharedPreferencesUtils.setUserIdentity(userInfoModel.data.addition_info.identity);
                            }else {
                                BizSharedPreferencesUtils.setUserIdentity("0");
                            }

                        }
                    }

                    // Errors are ignored: the previously stored user data stays as it was and no
                    // message is shown.
                    @Override
                    public void onError(Exception e) {

                    }
                });
    }
}
