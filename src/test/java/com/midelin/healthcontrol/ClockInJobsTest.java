package com.midelin.healthcontrol;

import android.widget.GridView;

import com.midelin.healthcontrol.activity.ChatActivity;
import com.midelin.healthcontrol.activity.FoodClockInActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Clock-in: a meal clocked in with a photo from the camera, posted to the team's chat, whose card opens it; no meal chosen is refused. */
public class ClockInJobsTest extends AppTest {

    @Test
    public void mealWithPhotoIsPostedToTeam() throws Exception {
        startLoggedIn();
        tapRow("tools_recycle_view", "饮食打卡"); // asks for the camera, allowed; the camera takes the photo
        assertTrue(host.screenText(), host.current() instanceof FoodClockInActivity);
        assertEquals(2, ((GridView) host.find("gv_images")).getCount()); // the photo and "add one"
        tap("btn_commit");
        // The photo alone is not enough: a meal must be chosen.
        assertEquals("请选择餐次", host.latestToast());

        tap("餐次");
        // Confirming the picker at its default gives 早餐.
        tap("确定");
        assertEquals("早餐", text("tv_food_mealsection"));
        tap("用餐时间");
        tap("确定");
        type("et_content", "燕麦粥一碗，水煮蛋一个");
        tap("btn_commit");
        assertTrue(host.screenText(), host.current() instanceof ChatActivity);
        tap("tv_ok"); // the group notice
        assertEquals("早餐打卡", text("tv_food_type")); // the chat's card, which opens the details
        tap("早餐打卡");
        assertTrue(host.screenText(), host.current() instanceof FoodClockInActivity);
        assertEquals("饮食打卡详情", text("tv_title"));
        // Breakfast goes out as time_type=1, the photo as a diet_image[] field and the typed text
        // as remark.
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r ->
                r.startsWith("POST /v1/tool/set-diets {") && r.contains("diet_image[]=")
                        && r.contains("remark=燕麦粥一碗，水煮蛋一个") && r.contains("time_type=1")));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }
}
