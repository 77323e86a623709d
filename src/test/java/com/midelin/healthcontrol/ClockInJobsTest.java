package com.midelin.healthcontrol;

import android.Manifest;

import com.midelin.healthcontrol.activity.ChatActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Clock-in: log an exercise from the home screen's tools and post it to the team; without a sport it is refused. */
public class ClockInJobsTest extends AppTest {

    @Test
    public void sportClockInIsPostedToTeam() throws Exception {
        startLoggedIn();
        shadowOf(host.app()).grantPermissions(Manifest.permission.CAMERA, // allowed on an earlier visit
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapRow("tools_recycle_view", "运动打卡");
        tap("提交");
        assertEquals("请选择运动项目", host.latestToast());
        tap("运动项目");
        tap("快走");
        assertEquals("快走", text("tv_sport_mealsection"));
        tap("开始时间");
        tap("确定");
        type("tv_sport_time", "30");
        tap("提交");
        assertTrue(host.screenText(), host.current() instanceof ChatActivity);
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r ->
                r.startsWith("POST /v1/tool/set-sports") && r.contains("sport_project_time=30") && r.contains("快走")));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }
}
