package com.midelin.healthcontrol;

import com.midelin.healthcontrol.activity.ChatActivity;
import com.midelin.healthcontrol.activity.SelectiveReminderActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Group chat: open the team's chat from the home screen, read its notice, send a message; mention a member. */
public class ChatJobsTest extends AppTest {

    @Test
    public void sendMessageToTeam() throws Exception {
        startLoggedIn();
        tapRow("group_list", "朝阳控糖1群");
        assertTrue(host.screenText(), host.current() instanceof ChatActivity);
        assertTrue(host.screenText(), host.screenText().contains("\"朝阳控糖1群\""));
        assertEquals("群公告", text("tv_title")); // the notice, shown once
        tap("tv_ok");
        // The team's figures for the month, from the seeded readings.
        assertTrue(host.screenText(), host.screenText().contains("本月测量6次  平均达标率50%  活跃1人"));
        type("请输入消息", "今天空腹6.1，比上周好多了");
        tap("发送");
        assertTrue(host.screenText(), host.screenText().contains("\"今天空腹6.1，比上周好多了\""));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }

    @Test
    public void mentionTeamMember() throws Exception {
        startLoggedIn();
        tapRow("group_list", "21天控糖训练营健康团队");
        // A lone "@" opens the member picker.
        type("请输入消息", "@");
        assertTrue(host.screenText(), host.current() instanceof SelectiveReminderActivity);
        assertTrue(host.screenText(), host.screenText().contains("\"所有人\""));
        assertTrue(host.screenText(), host.screenText().contains("\"健康顾问小李\""));
        tapItem("listview", 0); // the header, beside 所有人: no member, the list stays
        assertTrue(host.screenText(), host.current() instanceof SelectiveReminderActivity);
        tapItem("listview", 2); // the header (所有人) first, then 健康顾问小李, 张医生
        assertTrue(host.screenText(), host.current() instanceof ChatActivity);
        // The picked name goes in with a trailing space, so the message continues after it.
        assertEquals("@张医生 ", text("请输入消息"));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }
}
