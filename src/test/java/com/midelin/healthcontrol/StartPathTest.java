/*
 * Walks the app's first screens. Most tests go through openLogin: the splash, its three-second
 * wait, the privacy agreement, then the login page with a code requested. The others start logged
 * in. Logins use the code the server last issued for a phone. Outcomes are checked by the current
 * activity, the latest toast and the exact request strings the server recorded, and the app's
 * thrown errors must stay empty.
 */
package com.midelin.healthcontrol;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.midelin.healthcontrol.activity.BindPhoneNumActivity;
import com.midelin.healthcontrol.activity.PrivacyAgreementActivity;
import com.midelin.healthcontrol.activity.QuestionnaireActivity;
import com.midelin.healthcontrol.activity.SplashActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.login.LoginActivity;
import com.midelin.healthcontrol.main.MyCommunityActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start path: splash, privacy agreement, SMS-code login, home screen, logout; a wrong code; a returning user;
 * a new user's questionnaire; WeChat login; no network. */
public class StartPathTest extends AppTest {

    /** Splash (3 s, app config) → privacy agreement accepted → one-key login unavailable → LoginActivity. */
    private void openLogin(String phone) {
        host.launch(SplashActivity.class);
        // The splash moves on only after its three seconds; host.advance runs the messages due in
        // that time and then settles.
        host.advance(3000);
        assertTrue(host.screenText(), host.current() instanceof PrivacyAgreementActivity);
        // The service phone read from preferences proves that the config request finished and was
        // stored.
        assertEquals("400-800-1234", BizSharedPreferencesUtils.getServicePhone()); // the app config, loaded
        assertTrue(host.tap("btn_ok"));
        assertTrue(host.screenText(), host.current() instanceof LoginActivity);
        // host.text sets the field directly and returns false when no shown view has that id, so
        // each step is asserted.
        assertTrue(host.text("et_phone", phone));
        assertTrue(host.tap("tv_sendCode"));
        assertEquals("已发送验证码\n注意查收", host.latestToast());
        assertTrue(host.tap("tv_agreement_ok")); // ticks the user agreement
    }

    @Test
    public void startPathLogsInToHomeScreen() {
        openLogin(PHONE);
        // The server keeps the last code it issued for each phone; a null here means no code was
        // sent.
        String code = server.lastCode(PHONE);
        assertNotNull(code);
        assertTrue(host.text("et_code", code));
        assertTrue(host.tap("other_phone_loading_btn"));

        assertTrue(host.screenText(), host.current() instanceof MyCommunityActivity);
        // On this screen the id group_mem_num holds the community's name.
        assertEquals("朝阳糖友控糖社群", ((TextView) host.find("group_mem_num")).getText().toString());
        assertTrue(host.screenText(), host.screenText().contains("张明"));
        assertTrue(host.tap("my_icon")); // the drawer
        assertTrue(host.screenText(), host.screenText().contains("\"控糖日记\""));

        assertTrue(host.tap("设置")); // logging out from settings returns to login
        assertTrue(host.tap("btn_logout"));
        assertTrue(host.tap("tv_ok"));
        assertTrue(host.screenText(), host.current() instanceof LoginActivity);
        // Request strings read as method, path and parameters in braces; contains needs an exact
        // match, so the login line also pins client_id 2 and the typed code.
        List<String> calls = server.requests();
        assertTrue(calls.toString(), calls.contains("GET /v1/config/get-list {}"));
        assertTrue(calls.toString(), calls.contains("POST /v1/account/sms-login {client_id=2, code=" + code
                + ", phone_num=" + PHONE + "}"));
        assertTrue(calls.toString(), calls.contains("GET /v1/socialcircle/get-socialcircle-info {social_id=301}"));
        assertTrue(calls.toString(), calls.contains("POST /v1/account/logout {}"));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }

    @Test
    public void wrongOrEmptyCodeOrPhoneStaysOnLogin() {
        openLogin(PHONE);
        // Picks a code that surely differs from the issued one: if the server sent 1234, then 4321
        // is typed, else 1234.
        String wrong = "1234".equals(server.lastCode(PHONE)) ? "4321" : "1234";
        assertTrue(host.text("et_code", wrong));
        assertTrue(host.tap("other_phone_loading_btn"));
        assertEquals("验证码错误或已失效", host.latestToast());
        assertTrue(host.current() instanceof LoginActivity);

        // An empty code and then an empty phone must be stopped on the page itself.
        assertTrue(host.text("et_code", ""));
        assertTrue(host.tap("other_phone_loading_btn"));
        assertEquals("验证码不能为空", host.latestToast());

        assertTrue(host.text("et_phone", ""));
        assertTrue(host.tap("other_phone_loading_btn"));
        assertEquals("请填写正确的手机号", host.latestToast());
        assertTrue(host.current() instanceof LoginActivity);
        // Only the wrong-code attempt may reach the server, so exactly one sms-login request is
        // allowed.
        assertEquals(1, server.requests().stream().filter(r -> r.startsWith("POST /v1/account/sms-login")).count());
    }

    @Test
    public void returningUserGoesStraightHome() throws Exception {
        startLoggedIn();
        assertTrue(host.screenText(), host.current() instanceof MyCommunityActivity);
        assertEquals("朝阳糖友控糖社群", ((TextView) host.find("group_mem_num")).getText().toString());
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }

    /** A new phone number: the onboarding questionnaire (the vendor's web page) can't be left by back; the page's
     * script, once it is filled in, takes the user home (jumpToMain), where no community is joined yet. */
    @Test
    public void newUserAnswersQuestionnaireThenGoesHome() {
        // A number without an account, so the login leads to the questionnaire rather than home.
        String phone = "13911112222";
        openLogin(phone);
        assertTrue(host.text("et_code", server.lastCode(phone)));
        assertTrue(host.tap("other_phone_loading_btn"));
        assertTrue(host.screenText(), host.current() instanceof QuestionnaireActivity);
        // The back key goes to the questionnaire's window, and the activity must stay.
        host.back();
        assertTrue(host.screenText(), host.current() instanceof QuestionnaireActivity);

        // host.js calls the WebView's appNative method jumpToMain with no arguments on its own
        // thread, then settles; it returns false when no such page or method is shown.
        assertTrue(host.js("jumpToMain"));
        assertTrue(host.screenText(), host.current() instanceof MyCommunityActivity);
        assertTrue(host.screenText(), host.find("un_bound_video_recycleview") != null);
        assertTrue(server.requests().toString(), called("POST /v1/account/sms-login {client_id=2, code="
                + server.lastCode(phone) + ", phone_num=" + phone + "}"));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }

    /** WeChat login: WeChat's account, not yet bound, binds a registered phone by its code; then it logs in at once. */
    @Test
    public void wechatLoginBindsPhoneThenLogsInAtOnce() {
        openLogin(PHONE);
        // The host answers WeChat's login request at once, with a code from the server for its one
        // user.
        tap("rl_wx_login");
        assertTrue(host.screenText(), host.current() instanceof BindPhoneNumActivity);
        type("et_phonenum", PHONE);
        tap("btn_getcode");
        // The phone already has an account, so the app asks whether to bind it.
        tap("继续绑定"); // the number is registered: bind it?
        type("et_code", server.lastCode(PHONE));
        tap("btn_commit");
        assertTrue(host.screenText(), host.current() instanceof MyCommunityActivity);
        assertTrue(server.requests().toString(), called("POST /v1/account/wechat-register-bind {client_id=2, code="));

        tap("my_icon");
        tap("设置");
        tap("btn_logout");
        tap("tv_ok");
        // After logout the agreement has to be ticked again before the WeChat login.
        tap("tv_agreement_ok");
        tap("rl_wx_login");
        assertTrue(host.screenText(), host.current() instanceof MyCommunityActivity);
        // Both WeChat logins post wechat-login; the second goes home with no bind step.
        assertEquals(2, server.requests().stream().filter(r -> r.startsWith("POST /v1/account/wechat-login")).count());
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }

    @Test
    public void startWithoutNetworkWaitsForIt() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so that it can be restored for the retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the start must land on the no-network page.
        shadowOf(cm).setActiveNetworkInfo(null);
        startLoggedIn();
        assertTrue(host.screenText(), host.current() instanceof NoNetWorkActivity);
        shadowOf(cm).setActiveNetworkInfo(online);
        assertTrue(host.tap("btn_retry"));
        // After the retry the splash runs again, so its three seconds are let pass.
        host.advance(3000);
        assertTrue(host.screenText(), host.current() instanceof MyCommunityActivity);
    }
}
