/*
 * Drives a logged-in session through the shared AppTest helpers, first to join a community from a
 * doctor's card opened by a scanned code, then to leave one from the personal menu. Each test
 * checks the screen reached and the texts shown, then the exact request the stub server recorded,
 * and finally that the host collected no errors.
 */
package com.midelin.healthcontrol;

import com.midelin.healthcontrol.activity.DoctorGroupCardActivity;
import com.midelin.healthcontrol.main.MyCommunityActivity;
import com.midelin.healthcontrol.mine.activity.SocialActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Communities: join one from a doctor's card (scanned QR code); leave one. */
public class CommunityJobsTest extends AppTest {

    @Test
    public void joinCommunityFromDoctorCard() throws Exception {
        startLoggedIn();
        tap("rl_scan"); // asks for the camera, allowed
        // The scanner's content is typed in rather than decoded from an image, and the card it
        // opens is checked by the names shown below.
        type("扫描内容", "https://h5.appvendor.example/doctor?dr_id=MzAwMDI="); // 陈静医生's code
        tap("确定");
        assertTrue(host.screenText(), host.current() instanceof DoctorGroupCardActivity);
        assertEquals("陈静", text("doctor_name"));
        assertEquals("妊娠糖尿病管理群", text("socialcircle_item_name"));
        assertEquals("+ 立即加入", text("item_join_btn"));
        tap("item_join_btn");
        assertEquals("加入成功", host.latestToast());
        assertTrue(host.screenText(), host.current() instanceof MyCommunityActivity);
        assertTrue(host.screenText(), host.screenText().contains("\"妊娠糖尿病管理群\"")); // a tab of the home screen
        // The join is matched with its full query, social_id 302, so a change to the request's
        // parameters fails here even when the toast and screen look right.
        assertTrue(server.requests().toString(), called("GET /v1/socialcircle/add-circle {social_id=302}"));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }

    @Test
    public void leaveCommunity() throws Exception {
        startLoggedIn();
        tap("my_icon");
        tap("社群管理");
        assertTrue(host.screenText(), host.current() instanceof SocialActivity);
        assertEquals("朝阳糖友控糖社群", text("user_name"));
        tap("more_image");
        tap("退出社群"); // the menu item acts on touch
        tap("确定");
        assertEquals("退出成功", host.latestToast());
        assertEquals("社群", text("tv_title")); // none left
        // Leaving sends social_id 301, the community whose name was shown on entry, not the 302
        // joined in the other test.
        assertTrue(server.requests().toString(), called("GET /v1/socialcircle/unbind-circle-member {social_id=301}"));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }
}
