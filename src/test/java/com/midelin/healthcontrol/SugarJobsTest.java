package com.midelin.healthcontrol;

import android.widget.TextView;

import com.midelin.healthcontrol.activity.sugarfeed.SugarFeedBackActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Blood sugar: record a reading from the home screen and get the feedback on it; delete a reading. */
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

    @Test
    public void deleteTodaysReading() throws Exception {
        startLoggedIn();
        tap("记血糖");
        tap("午餐前");
        tap("保存");
        host.advance(2000);
        host.back(); // from the feedback to the home screen
        tap("记血糖");
        tap("午餐前"); // today's reading of this time can be deleted
        tap("删除");
        assertEquals("确定要删除这条 血糖记录吗？", text("tv_title"));
        tap("tv_ok");
        assertEquals("✔\n删除成功", host.latestToast());
        assertTrue(server.requests().toString(), called("POST /v1/tool/del-real-bloodglucose"));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }
}
