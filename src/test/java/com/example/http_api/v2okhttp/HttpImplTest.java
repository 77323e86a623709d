package com.example.http_api.v2okhttp;

import android.app.Activity;
import android.os.Looper;

import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.base.OkHttpConf;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.model.BaseDataModel;
import com.midelin.healthcontrol.model.GetCodeModel;
import com.midelin.healthcontrol.model.SMSLoginModel;
import com.midelin.healthcontrol.model.UserInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HttpImplTest {

    private static final String PHONE = "13800138000";
    private StubServer server;

    /** Records what reached the callback. */
    static class Result<T> extends OkRequestCallback<T> {
        T model;
        Exception error;

        @Override
        public void onResponse(T model) {
            this.model = model;
        }

        @Override
        public void onError(Exception e) {
            error = e;
        }

        boolean done() {
            return model != null || error != null;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        System.setProperty("healthcontrol.api", server.baseUrl());
    }

    @After
    public void tearDown() {
        OkHttpConf.getInstance().setTokenSupplier(null);
        System.clearProperty("healthcontrol.api");
        server.stop();
    }

    private static void await(Result<?> r) throws InterruptedException {
        for (int i = 0; i < 200 && !r.done(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no callback within 10 s", r.done());
    }

    private static Map<String, Object> params(String... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    private String login() throws InterruptedException {
        Result<GetCodeModel> code = new Result<GetCodeModel>() { };
        HttpImpl.postParams().url(UrlConstant.GET_CODE).request(new OkHttpBaseRequest(params("phone_num", PHONE)))
                .build().enqueue(code);
        await(code);
        Result<SMSLoginModel> login = new Result<SMSLoginModel>() { };
        HttpImpl.postParams().url(UrlConstant.SMS_LOGIN)
                .request(new OkHttpBaseRequest(params("phone_num", PHONE, "code", server.lastCode(PHONE), "client_id", "2")))
                .load(null).build().enqueue(login);
        await(login);
        assertEquals(0, login.model.error_code);
        return login.model.data.access_token;
    }

    @Test
    public void postAndGetReachTheVendorApiOnTheStubServerAndParseTheReply() throws Exception {
        // POST, with a loader over an activity; the vendor host (UrlConstant) is redirected to the stub server
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog loader = DefLoad.use(activity);
        Result<GetCodeModel> code = new Result<GetCodeModel>() { };
        HttpImpl.postParams().url(UrlConstant.GET_CODE).request(new OkHttpBaseRequest(params("phone_num", PHONE)))
                .load(loader).build().enqueue(code);
        assertTrue(loader.isShowing());
        await(code);
        assertFalse(loader.isShowing());
        assertEquals(0, code.model.error_code);
        assertNotNull(code.model.data.isRegister);
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("POST /v1/account/send-verificode") && r.contains(PHONE)));

        // GET straight on the builder, with the token header and a nested generic model
        String token = login();
        OkHttpConf.getInstance().setTokenSupplier(() -> token);
        Result<BaseDataModel<UserInfoModel.Data>> user = new Result<BaseDataModel<UserInfoModel.Data>>() { };
        HttpImpl.get(UrlConstant.USER_INFO).bind(this).load(null).request(new OkHttpBaseRequest(params("client_id", "2")))
                .enqueue(user);
        await(user);
        assertEquals(0, user.model.error_code);
        assertEquals(PHONE, user.model.data.phone_num);
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /v1/user/get-info") && r.contains("client_id")));
    }

    @Test
    public void errorsReachTheModelOrOnError() throws Exception {
        // a wrong code: the server's error code arrives in the model
        Result<SMSLoginModel> login = new Result<SMSLoginModel>() { };
        HttpImpl.postParams().url(UrlConstant.SMS_LOGIN)
                .request(new OkHttpBaseRequest(params("phone_num", PHONE, "code", "000000x", "client_id", "2")))
                .build().enqueue(login);
        await(login);
        assertNotEquals(0, login.model.error_code);

        // without the token, the user info is refused
        Result<UserInfoModel> user = new Result<UserInfoModel>() { };
        HttpImpl.get().url(UrlConstant.USER_INFO).request(new OkHttpBaseRequest(new HashMap<>())).build().enqueue(user);
        await(user);
        assertNotEquals(0, user.model.error_code);

        // an unreachable server: onError
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Result<GetCodeModel> down = new Result<GetCodeModel>() { };
        HttpImpl.get("http://127.0.0.1:" + port + "/v1/config/get-list").build().enqueue(down);
        await(down);
        assertNotNull(down.error);

        // a bound call that is cancelled delivers nothing
        Object owner = new Object();
        Result<GetCodeModel> cancelled = new Result<GetCodeModel>() { };
        HttpImpl.postParams().url(UrlConstant.GET_CODE).request(new OkHttpBaseRequest(params("phone_num", PHONE)))
                .bind(owner).build().enqueue(cancelled);
        OkHttpConf.getInstance().cancel(owner);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cancelled.done());
    }
}
