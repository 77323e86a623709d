package com.midelin.healthcontrol;

import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.activity.healthfile.activity.HealthRecordDetailsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Health records: read the latest body figures, then add a weight to the weight history. */
public class HealthRecordJobsTest extends AppTest {

    @Test
    public void addWeightToHistory() throws Exception {
        startLoggedIn();
        tap("健康档案");
        assertEquals("172 cm", text("tv_value"));
        tap("体重");
        assertTrue(host.screenText(), host.current() instanceof HealthRecordDetailsActivity);
        RecyclerView history = (RecyclerView) host.find("rlv_history_data");
        int before = history.getAdapter().getItemCount();
        tap("tv_add");
        assertEquals("记体重", text("tv_title"));
        assertEquals("152.0", text("tv_data")); // the ruler starts at the latest weight
        tap("btn_save");
        assertEquals(before + 1, history.getAdapter().getItemCount());
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r ->
                r.startsWith("POST /v1/user-index/batch-index") && r.contains("152.0")));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }
}
