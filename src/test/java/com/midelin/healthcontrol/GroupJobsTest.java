package com.midelin.healthcontrol;

import com.midelin.healthcontrol.activity.JoinGroupActivity;
import com.midelin.healthcontrol.main.MyCommunityActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Community groups: scan a group's QR code and apply to join it; a code that is no group's is refused. */
public class GroupJobsTest extends AppTest {

    @Test
    public void scanGroupCodeAndApply() throws Exception {
        startLoggedIn();
        tap("rl_scan"); // the system asks for the camera; once allowed, the scanner opens
        // A link that is no group's is refused, and the user stays on the community home.
        type("扫描内容", "https://h5.appvendor.example/share?from=app");
        tap("确定");
        assertEquals("无效的二维码", host.latestToast());
        assertTrue(host.screenText(), host.current() instanceof MyCommunityActivity);

        tap("rl_scan");
        type("扫描内容", "https://h5.appvendor.example/group?gid=QFRHUyN0ZWFtNDAy"); // team 402, joined on approval
        tap("确定");
        assertTrue(host.screenText(), host.current() instanceof JoinGroupActivity);
        assertEquals("朝阳控糖2群", text("tv_groupname"));
        assertEquals("申请加入", text("btn_join"));
        tap("btn_join");
        assertEquals("申请已提交，请等待管理员审核", host.latestToast());
        // The button turns to 已申请 at once, without leaving the screen.
        assertEquals("已申请", text("btn_join"));
        // Only the /v1/team/ prefix is checked, not the exact endpoint.
        assertTrue(server.requests().toString(), called("POST /v1/team/"));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }
}
