package com.midelin.healthcontrol;

import android.widget.TextView;

import com.midelin.healthcontrol.activity.sugarfeed.SugarFeedBackActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Blood sugar: record a reading from the home screen and get the feedback on it. */
public class SugarJobsTest extends AppTest {

    @Test
    public void recordReadingShowsFeedback() throws Exception {
        startLoggedIn();
        tap("sugar_icon_layout");
        tap("空腹");
        assertEquals("5.0", ((TextView) host.find("tv_data")).getText().toString());
        tap("btn_save");
        host.advance(2000);
        assertTrue(host.screenText(), host.current() instanceof SugarFeedBackActivity);
        assertEquals("空腹  5.0mmol/L", ((TextView) host.find("sugarTimes")).getText().toString());
        assertEquals("血糖达标", ((TextView) host.find("sugarTitleName")).getText().toString());
        assertTrue(server.requests().toString(), server.requests().stream()
                .anyMatch(r -> r.startsWith("POST /v1/tool/set-bloodglucose {num=5.0,") && r.contains("type=1")));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }
}
