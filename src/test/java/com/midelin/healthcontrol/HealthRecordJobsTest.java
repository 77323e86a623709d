/*
 * Exercises the health-records screens in a logged-in session. It adds a weight through the
 * history list, adds a height from its tab by dragging the ruler, and saves diet-habit choices.
 * Each test reads the result back from the screen and finds the matching request in the stub
 * server's log.
 */
package com.midelin.healthcontrol;

import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.activity.healthfile.activity.HealthRecordDetailsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Health records: read the latest body figures, add a weight, a height from its tab; choose diet habits. */
public class HealthRecordJobsTest extends AppTest {

    @Test
    public void addWeightToHistory() throws Exception {
        startLoggedIn();
        tap("健康档案");
        // The records page shows the latest height before anything is added, and later tests
        // compare against it.
        assertEquals("172 cm", text("tv_value"));
        tap("体重");
        assertTrue(host.screenText(), host.current() instanceof HealthRecordDetailsActivity);
        RecyclerView history = (RecyclerView) host.find("rlv_history_data");
        // The row count is read before adding, so the check below stays relative to whatever the
        // seed holds.
        int before = history.getAdapter().getItemCount();
        tap("tv_add");
        assertEquals("记体重", text("tv_title"));
        assertEquals("152.0", text("tv_data")); // the ruler starts at the latest weight
        tap("btn_save");
        // The history list grows by one row without the screen being reopened.
        assertEquals(before + 1, history.getAdapter().getItemCount());
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r ->
                r.startsWith("POST /v1/user-index/batch-index") && r.contains("152.0")));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }

    @Test
    public void addHeightFromItsTab() throws Exception {
        startLoggedIn();
        tap("健康档案");
        tap("体重");
        tap("身高"); // the tab
        tap("tv_add");
        assertEquals("记身高", text("tv_title"));
        // The drag moves 8 pixels left along y 30, and the value read next is 173, one above the
        // 172 cm shown on the records page.
        assertTrue(host.drag("hsScale2", 200, 30, 192, 30)); // the ruler, one step up
        assertEquals("173", text("tv_data"));
        tap("btn_save");
        assertEquals("173 cm", text("tv_value")); // the newest first
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r ->
                r.startsWith("POST /v1/user-index/batch-index") && r.contains("index_height") && r.contains("173")));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }

    @Test
    public void chooseDietHabits() throws Exception {
        startLoggedIn();
        tap("健康档案");
        tap("既往史");
        tap("饮食习惯");
        tap("粗粮");
        tap("清淡");
        tap("保存");
        // After saving, the past-history row shows only that something was chosen, not the choices
        // themselves.
        assertEquals("已选择", text("tv_past_method_content"));
        // The answer JSON is compared as an exact substring: one entry per tapped habit, each a
        // question id mapped to a one-element list of option ids, so key order and spacing matter.
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r ->
                r.startsWith("POST /v1/question/set-answer") && r.contains("{\"1431\":[\"2433\"],\"1432\":[\"2434\"]}")));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }
}
