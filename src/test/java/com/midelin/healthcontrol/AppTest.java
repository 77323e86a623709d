package com.midelin.healthcontrol;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.midelin.healthcontrol.activity.SplashActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.utils.NoDoubleClickUtils;
import com.midelin.healthcontrol.utils.TimeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import host.Host;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

/** Shared set-up: the stand-in server in-process, the app under the host, and a logged-in start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class AppTest {

    static final String PHONE = "13900000001"; // the seeded user, member of 朝阳糖友控糖社群
    StubServer server;
    Host host;

    @Before
    public void setUp() throws Exception {
        // Runs before anything taps, so click times left by an earlier test cannot swallow this
        // test's first tap.
        freshProcess();
        server = StubServer.start();
        // Set before the host makes the app, so the app's API calls go to this test's server.
        System.setProperty("healthcontrol.api", server.baseUrl());
        host = new Host();
    }

    @After
    public void tearDown() throws Exception {
        // Torn down in reverse: the host closes before the property is cleared and the server
        // stops, so the app is gone before its server.
        freshProcess();
        host.close();
        System.clearProperty("healthcontrol.api");
        server.stop();
    }

    /** As on a device's new process: Robolectric keeps static fields between tests, and its clock restarts. */
    private static void freshProcess() throws Exception {
        Field lastClick = NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // The clock restarts near 0. Minus the delay puts the "last" click a full
        // MIN_CLICK_DELAY_TIME before 0, so even a first tap at 0 counts as a single click.
        lastClick.setLong(null, -NoDoubleClickUtils.MIN_CLICK_DELAY_TIME);
        Field lastFastClick = TimeUtil.class.getDeclaredField("lastClickTime");
        lastFastClick.setAccessible(true);
        lastFastClick.setLong(null, 0);
    }

    /** A returning user: logged in earlier (token and agreement stored), the app starts on the home screen. */
    void startLoggedIn() throws Exception {
        startLoggedIn(PHONE);
    }

    void startLoggedIn(String phone) throws Exception {
        // Logs in through the server's own endpoints, not the login screen. lastCode only has a
        // code once send-verificode has run.
        post("/v1/account/send-verificode", "phone_num=" + phone);
        JsonObject login = post("/v1/account/sms-login", "phone_num=" + phone + "&code=" + server.lastCode(phone));
        // Agreement and token are both stored before launch, so the splash leads to the home
        // screen.
        BizSharedPreferencesUtils.setUserArgeement("1");
        BizSharedPreferencesUtils.setToken(login.getAsJsonObject("data").get("access_token").getAsString());
        host.launch(SplashActivity.class);
        // Runs the clock past the splash screen's wait.
        host.advance(3000);
    }

    /** Taps a second after the last step, as a user does (the app ignores a second tap within a second). */
    void tap(String idOrText) {
        host.advance(1000);
        assertTrue(host.screenText(), host.tap(idOrText));
    }

    /** Taps the row of a list that shows the text, scrolling the list until the row is shown. */
    void tapRow(String listId, String text) {
        RecyclerView list = (RecyclerView) host.find(listId);
        // Scrolls one position at a time and stops once the text shows or every position is tried.
        // If the text never shows, tap() below fails with the screen dump.
        for (int i = 0; i < list.getAdapter().getItemCount() && !rowShown(text); i++) {
            list.scrollToPosition(i);
            // 16 ms, about one frame, lets the scrolled rows lay out.
            host.advance(16);
        }
        tap(text);
    }

    private boolean rowShown(String text) {
        // The text is matched in quotes, so a row whose text only contains the words does not
        // count.
        return host.screenText().contains("\"" + text + "\"");
    }

    /** Types into a text field (by id or hint) and checks that the field was there. */
    void type(String id, String text) {
        assertTrue(host.screenText(), host.text(id, text));
    }

    /** Taps a list's item a second after the last step. */
    void tapItem(String id, int pos) {
        host.advance(1000);
        assertTrue(host.screenText(), host.tapItem(id, pos));
    }

    /** The text of a shown TextView. */
    String text(String id) {
        View v = host.find(id);
        assertTrue(host.screenText(), v instanceof TextView);
        return ((TextView) v).getText().toString();
    }

    /** Whether the server got a call that starts with the given text, e.g. "POST /v1/tool/set-bloodglucose {". */
    boolean called(String start) {
        // A request is recorded as method, path, then its fields in braces. Ending the prefix at
        // "{" ignores the fields.
        return server.requests().stream().anyMatch(r -> r.startsWith(start));
    }

    JsonObject post(String path, String form) throws Exception {
        // Goes to the server directly, outside the app. For an error status getInputStream throws
        // an IOException and fails the test.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // "\\A" reads the whole body as one token. An empty body throws
            // NoSuchElementException.
            return new JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }
}
