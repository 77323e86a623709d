package com.midelin.healthcontrol;

import com.midelin.healthcontrol.activity.ChatActivity;
import com.midelin.healthcontrol.activity.PostDetailsActivity;
import com.midelin.healthcontrol.activity.SportClockInActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Group chat cards: a sport clock-in (refused without a sport) is posted to the team's chat as a card, which opens its
 * details; an article shared to the team shows as a card that opens the article. */
public class ChatCardJobsTest extends AppTest {

    @Test
    public void clockInCardOpensItsDetails() throws Exception {
        startLoggedIn();
        tapRow("tools_recycle_view", "运动打卡"); // the system asks for the camera and storage; once allowed, it opens
        assertTrue(host.screenText(), host.current() instanceof SportClockInActivity);
        // Submitting before a sport is chosen is refused with a toast, and the screen stays.
        tap("btn_commit");
        assertEquals("请选择运动项目", host.latestToast());
        tap("rl_sport_type");
        tapItem("recyclerView", 0); // 快走
        tap("rl_sport_start_time");
        // Confirms the time picker at its default.
        tap("确定");
        type("tv_sport_time", "30");
        // Found by its hint.
        type("备注", "晚饭后快走");
        tap("btn_commit");
        assertTrue(host.screenText(), host.current() instanceof ChatActivity);
        tap("tv_ok"); // the group notice
        assertEquals("运动打卡", text("tv_food_type"));
        // The card reads the sport and the minutes typed: 快走 and 30 give "快走: 30分钟".
        tap("快走: 30分钟");
        assertTrue(host.screenText(), host.current() instanceof SportClockInActivity);
        assertEquals("运动打卡详情", text("tv_title"));
        // The details reopen with the saved remark.
        assertEquals("晚饭后快走", text("et_content"));
        assertTrue(server.requests().toString(), called("POST /v1/tool/set-sports"));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }

    @Test
    public void sharedArticleCardOpensTheArticle() throws Exception {
        startLoggedIn();
        tap("测血糖前要注意的三件事");
        tap("img_share");
        tap("分享到小组");
        tap("朝阳控糖1群");
        tap("发送");
        // The toast confirms the send before the test goes to the group to find the card.
        assertEquals("分享成功", host.latestToast());
        host.back();
        tap("朝阳控糖1群");
        tap("tv_ok"); // the group notice
        tap("测血糖前要注意的三件事"); // the card
        assertTrue(host.screenText(), host.current() instanceof PostDetailsActivity);
        assertEquals("测血糖前要注意的三件事", text("tv_postname"));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }
}
