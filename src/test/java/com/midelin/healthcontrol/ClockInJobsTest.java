package com.midelin.healthcontrol;

import com.midelin.healthcontrol.activity.ChatActivity;
import com.midelin.healthcontrol.activity.SportClockInActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Clock-ins from the community's tools: the first tap on 运动打卡 asks for the camera and, once allowed, opens it. */
public class ClockInJobsTest extends AppTest {

    @Test
    public void firstTapOnSportClockInOpensItOnceAllowed() throws Exception {
        startLoggedIn();
        tapRow("tools_recycle_view", "运动打卡"); // the system asks for the camera and storage; the host allows
        assertTrue(host.screenText(), host.current() instanceof SportClockInActivity);

        tap("btn_commit");
        assertEquals("请选择运动项目", host.latestToast());
        tap("rl_sport_type");
        tapItem("recyclerView", 1); // 慢跑
        assertEquals("慢跑", text("tv_sport_mealsection"));
        tap("rl_sport_start_time");
        tap("确定");
        type("tv_sport_time", "40");
        tap("btn_commit");
        assertTrue(host.screenText(), host.current() instanceof ChatActivity);
        assertTrue(host.screenText(), host.screenText().contains("[运动打卡]"));
        assertTrue(server.requests().toString(), called("POST /v1/tool/set-sports"));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }
}
