package com.midelin.healthcontrol;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.activity.sugarfeed.SugarFeedBackActivity;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Blood sugar: record a reading from the home screen and get the feedback on it; delete a reading; a second reading
 * of the day, in another slot, saves straight away. */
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

    @Test
    public void secondReadingOfTheDayInAnotherSlotSavesStraightAway() throws Exception {
        startLoggedIn();
        tap("sugar_icon_layout");
        String now = selectedSlot(); // the slot of the time of day
        tap(now.equals("空腹") ? "睡前" : "空腹");
        tap("btn_save");
        host.advance(2000);
        assertTrue(host.screenText(), host.current() instanceof SugarFeedBackActivity);
        host.back();

        tap("sugar_icon_layout"); // today has a reading, but not in this slot: the ruler stays where it stands
        assertEquals(now, selectedSlot());
        String value = text("tv_data");
        assertNotEquals("0.0", value);
        tap("btn_save");
        host.advance(2000);
        assertTrue(host.screenText(), host.current() instanceof SugarFeedBackActivity);
        List<String> saved = server.requests().stream()
                .filter(r -> r.startsWith("POST /v1/tool/set-bloodglucose")).collect(Collectors.toList());
        assertEquals(saved.toString(), 2, saved.size());
        assertTrue(saved.toString(), saved.get(1).startsWith("POST /v1/tool/set-bloodglucose {num=" + value + ","));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }

    /** The slot shown as chosen in the recording dialog. */
    private String selectedSlot() {
        RecyclerView slots = (RecyclerView) host.find("rv_times");
        for (int i = 0; i < slots.getChildCount(); i++) {
            TextView slot = slots.getChildAt(i).findViewById(R.id.tv_title);
            if (slot.isSelected()) {
                return slot.getText().toString();
            }
        }
        return "";
    }
}
