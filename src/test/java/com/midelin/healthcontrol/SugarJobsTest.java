package com.midelin.healthcontrol;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.activity.sugarfeed.SugarFeedBackActivity;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Blood sugar: record a reading from the home screen and get the feedback on it; delete a reading; a second reading
 * of the day, in another slot, saves straight away; the diary shows a day's figures, and none on a day without; its
 * table for the doctor shows no rows for a month without readings. */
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

    @Test
    public void diaryShowsADaysFiguresAndNoneOnADayWithout() throws Exception {
        startLoggedIn();
        tap("血糖日记");
        LocalDate day = LocalDate.now().minusDays(2); // the seed's readings 7.1, 11.6 and 7.4
        if (day.getMonthValue() != LocalDate.now().getMonthValue()) {
            tap("上个月");
        }
        tapDay(day);
        assertEquals("平均血糖", text("diary_average_sugar_tv"));
        assertEquals("8.7", text("diary_average_sugar_value_tv"));
        assertEquals("mmol/L", text("diary_average_sugar_value_unit_tv"));
        assertEquals("最高血糖", text("diary_high_sugar_tv"));
        assertEquals("11.6", text("diary_high_sugar_value_tv"));
        assertEquals("最低血糖", text("diary_low_sugar_tv"));
        assertEquals("7.1", text("diary_low_sugar_value_tv"));

        tap("上个月"); // its first day has no readings
        assertNotNull(host.screenText(), host.find("暂无血糖数据"));
        assertNull(host.screenText(), host.find("diary_average_sugar_value_tv"));
        assertNull(host.screenText(), host.find("平均血糖"));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }

    @Test
    public void doctorsViewShowsNoRowsForAMonthWithout() throws Exception {
        startLoggedIn();
        tap("血糖日记");
        tap("img_switch");
        assertNotNull(host.screenText(), host.find("item_l1")); // a day's row
        tap("last_month");
        tap("last_month"); // the seed's readings are within the last two weeks
        RecyclerView days = host.current().findViewById(R.id.recyclerview); // the rows are listed, shown or not
        assertEquals(0, days.getAdapter().getItemCount());
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }

    /** Taps a day of the month that the diary's calendar shows (weeks start on Sunday). */
    private void tapDay(LocalDate day) {
        View month = host.find("MonthView");
        int cell = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        float w = month.getWidth() / 7f, h = 56 * month.getResources().getDisplayMetrics().density;
        host.advance(1000);
        assertTrue(host.screenText(), host.tap("MonthView", (cell % 7 + 0.5f) * w, (cell / 7 + 0.5f) * h));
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
