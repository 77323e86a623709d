package com.midelin.healthcontrol;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.midelin.healthcontrol.activity.PrivacyAgreementActivity;
import com.midelin.healthcontrol.activity.SplashActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.login.LoginActivity;
import com.midelin.healthcontrol.main.MyCommunityActivity;
import com.midelin.healthcontrol.utils.NoDoubleClickUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

import host.Host;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The start path: splash, privacy agreement, SMS-code login, home screen, logout; a wrong code; a returning user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StartPathTest {

    private static final String PHONE = "13900000001"; // the seeded user, member of 朝阳糖友控糖社群
    private StubServer server;
    private Host host;

    @Before
    public void setUp() throws Exception {
        // a fresh process, as on a device: Robolectric keeps static fields between tests, and the clock restarts
        Field lastClick = NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, -NoDoubleClickUtils.MIN_CLICK_DELAY_TIME);
        server = StubServer.start();
        System.setProperty("healthcontrol.api", server.baseUrl());
        host = new Host();
    }

    @After
    public void tearDown() {
        host.close();
        System.clearProperty("healthcontrol.api");
        server.stop();
    }

    /** Splash (3 s, app config) → privacy agreement accepted → one-key login unavailable → LoginActivity. */
    private void openLogin() {
        host.launch(SplashActivity.class);
        host.advance(3000);
        assertTrue(host.screenText(), host.current() instanceof PrivacyAgreementActivity);
        assertEquals("400-800-1234", BizSharedPreferencesUtils.getServicePhone()); // the app config, loaded
        assertTrue(host.tap("btn_ok"));
        assertTrue(host.screenText(), host.current() instanceof LoginActivity);
        assertTrue(host.text("et_phone", PHONE));
        assertTrue(host.tap("tv_sendCode"));
        assertEquals("已发送验证码\n注意查收", host.latestToast());
        assertTrue(host.tap("tv_agreement_ok")); // ticks the user agreement
    }

    @Test
    public void startPathLogsInToHomeScreen() {
        openLogin();
        String code = server.lastCode(PHONE);
        assertNotNull(code);
        assertTrue(host.text("et_code", code));
        assertTrue(host.tap("other_phone_loading_btn"));

        assertTrue(host.screenText(), host.current() instanceof MyCommunityActivity);
        assertEquals("朝阳糖友控糖社群", ((TextView) host.find("group_mem_num")).getText().toString());
        assertTrue(host.screenText(), host.screenText().contains("张明"));
        assertTrue(host.tap("my_icon")); // the drawer
        assertTrue(host.screenText(), host.screenText().contains("\"控糖日记\""));

        assertTrue(host.tap("设置")); // logging out from settings returns to login
        assertTrue(host.tap("btn_logout"));
        assertTrue(host.tap("tv_ok"));
        assertTrue(host.screenText(), host.current() instanceof LoginActivity);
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
        openLogin();
        String wrong = "1234".equals(server.lastCode(PHONE)) ? "4321" : "1234";
        assertTrue(host.text("et_code", wrong));
        assertTrue(host.tap("other_phone_loading_btn"));
        assertEquals("验证码错误或已失效", host.latestToast());
        assertTrue(host.current() instanceof LoginActivity);

        assertTrue(host.text("et_code", ""));
        assertTrue(host.tap("other_phone_loading_btn"));
        assertEquals("验证码不能为空", host.latestToast());

        assertTrue(host.text("et_phone", ""));
        assertTrue(host.tap("other_phone_loading_btn"));
        assertEquals("请填写正确的手机号", host.latestToast());
        assertTrue(host.current() instanceof LoginActivity);
        assertEquals(1, server.requests().stream().filter(r -> r.startsWith("POST /v1/account/sms-login")).count());
    }

    @Test
    public void returningUserGoesStraightHome() throws Exception {
        post("/v1/account/send-verificode", "phone_num=" + PHONE);
        JsonObject login = post("/v1/account/sms-login", "phone_num=" + PHONE + "&code=" + server.lastCode(PHONE));
        BizSharedPreferencesUtils.setUserArgeement("1");
        BizSharedPreferencesUtils.setToken(login.getAsJsonObject("data").get("access_token").getAsString());

        host.launch(SplashActivity.class);
        host.advance(3000);
        assertTrue(host.screenText(), host.current() instanceof MyCommunityActivity);
        assertEquals("朝阳糖友控糖社群", ((TextView) host.find("group_mem_num")).getText().toString());
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }

    private JsonObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return new JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }
}
