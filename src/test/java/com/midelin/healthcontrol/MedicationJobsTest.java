package com.midelin.healthcontrol;

import android.widget.TextView;

import com.midelin.healthcontrol.activity.UserMedicineListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Medication plan: start a new plan with a drug from the catalogue, its dose, method and frequency. */
public class MedicationJobsTest extends AppTest {

    @Test
    public void newPlanWithDrugIsSaved() throws Exception {
        startLoggedIn();
        tap("my_icon");
        tap("用药方案");
        tap("medicine_add_btn");
        Thread.sleep(1000); // the drug list's guard against double taps reads the wall clock
        tapItem("recyclerView", 1); // 阿卡波糖片
        type("et_dosage", "1");
        tap("rl_usage");
        tapItem("recyclerView_net", 0); // 口服
        tap("rl_frequency");
        tapItem("recyclerView_net", 1); // 每日两次
        tap("btn_save");
        tap("medicine_save");

        assertTrue(host.screenText(), host.current() instanceof UserMedicineListActivity);
        assertEquals("✔\n保存成功", host.latestToast());
        assertEquals("阿卡波糖片  50mg*30片 ", ((TextView) host.find("drug_shop_name_tv")).getText().toString());
        assertEquals("每日两次, 每次1片, 口服", ((TextView) host.find("drug_use_time_tv")).getText().toString());
        assertTrue(host.screenText(), !host.screenText().contains("二甲双胍片")); // the former plan's drug
        assertTrue(server.requests().toString(), called("POST /v1/user-case-recipe/set-info"));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }
}
