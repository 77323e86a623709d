package com.midelin.healthcontrol;

import com.midelin.healthcontrol.mine.activity.CloseAccountActivity;
import com.midelin.healthcontrol.mine.activity.CloseAccountProcessingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The account: a new profile picture from the gallery, through the drawer's profile; a user with nothing under way
 * (no community, his camp ended) asks to close it. */
public class AccountJobsTest extends AppTest {

    @Test
    public void changeProfilePicture() throws Exception {
        startLoggedIn();
        tap("my_icon");
        tap("糖友小王"); // the drawer's head: the profile
        assertEquals("个人资料", text("tv_title"));
        tap("rl_head");
        tap("更换头像"); // the gallery gives a picture
        assertEquals("头像已更换", host.latestToast());
        assertTrue(server.requests().toString(), called("POST /v1/common/upload-image"));
        // Only the start is matched, so any avatar URL beginning with http passes.
        assertTrue(server.requests().toString(), called("POST /v1/user/set-info {avatar=http"));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }

    @Test
    public void closeAccount() throws Exception {
        // This is not PHONE: 13900000002 is the seeded user with no community and an ended camp,
        // as the class comment says.
        startLoggedIn("13900000002");
        tap("my_icon");
        tap("设置");
        tap("close_account");
        tap("注销账号");
        assertTrue(host.screenText(), host.current() instanceof CloseAccountActivity);
        tap("close_account_btn");
        assertTrue(host.screenText(), host.current() instanceof CloseAccountProcessingActivity);
        // The number is masked to its first 3 and last 4 digits: 13900000002 becomes 139****0002.
        assertEquals("您已申请注销139****0002绑定的帐号\n平台将在7个工作日内处理完毕", text("processing_text"));
        // Matched up to "{", so the request's fields are not pinned.
        assertTrue(server.requests().toString(), called("POST /v1/account/cancellation {"));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }
}
