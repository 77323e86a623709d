package com.midelin.healthcontrol;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.activity.UserMedicineListActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Medication plan: start a new plan with a drug from the catalogue, its dose, method and frequency; an old-template
 * plan keeps its start date and a new drug's time; its prescription photos: one taken, the earlier one deleted. */
public class MedicationJobsTest extends AppTest {

    /** The old plan's start: 2025-06-01 in the seed, whose dates move with the calendar. */
    private static final String OLD_START = StubServer.seedDay("2025-06-01");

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
        tap("rl_frequency"); // again: the list kept from the first time, then the server's
        type("et_search", "每日");
        assertEquals(3, ((RecyclerView) host.find("recyclerView")).getAdapter().getItemCount()); // 每日两次 first, 一次, 三次
        // Back closes the search without a new choice, so the earlier 每日两次 stays, as the saved
        // text below shows.
        host.back();
        tap("btn_save");
        tap("medicine_save");

        assertTrue(host.screenText(), host.current() instanceof UserMedicineListActivity);
        assertEquals("✔\n保存成功", host.latestToast());
        // The exact comparison includes the double and trailing spaces of the displayed text.
        assertEquals("阿卡波糖片  50mg*30片 ", ((TextView) host.find("drug_shop_name_tv")).getText().toString());
        assertEquals("每日两次, 每次1片, 口服", ((TextView) host.find("drug_use_time_tv")).getText().toString());
        assertTrue(host.screenText(), !host.screenText().contains("二甲双胍片")); // the former plan's drug
        assertTrue(server.requests().toString(), called("POST /v1/user-case-recipe/set-info"));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }

    /** The current plan is deleted, so the older one (old template, with a prescription photo) shows; edit it. */
    private void editOldTemplatePlan() throws Exception {
        startLoggedIn();
        tap("my_icon");
        tap("用药方案");
        tap("img_right");
        tap("删除");
        tap("tv_ok");
        // This date shows that deleting the current plan brought the older plan to the screen
        // before it is edited.
        assertEquals(OLD_START, text("finish_time_default_tv"));
        tap("img_right");
        tap("修改");
    }

    @Test
    public void oldTemplatePlanKeepsStartDateAndDrugTime() throws Exception {
        editOldTemplatePlan();
        tap("rl_start_time");
        tap("确定"); // the picker opens on the plan's start date
        assertEquals(OLD_START, text("select_start_time_tv"));
        tap("medicine_add");
        Thread.sleep(1000); // the drug list's guard against double taps reads the wall clock
        tapItem("recyclerView", 2); // 格列美脲片
        tap("btn_save");
        assertEquals("请添加服药时间", host.latestToast());
        tap("tv_add_time");
        tap("确定"); // now, one tablet
        tap("btn_save");
        tap("medicine_save");

        assertEquals("✔\n保存成功", host.latestToast());
        assertEquals(OLD_START, text("finish_time_default_tv"));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r ->
                r.startsWith("POST /v1/user-drug-case/set-info") && r.contains("start_time=" + OLD_START + " 00:00:00")));
        String recipe = server.requests().stream().filter(r -> r.startsWith("POST /v1/user-drug-recipe/set-info")
                && r.contains("drug_name=格列美脲片")).findFirst().orElse(server.requests().toString());
        // Takes the time of a one-tablet entry, which ends in a comma or the map's closing brace.
        Matcher time = Pattern.compile("had_time=(\\d\\d:\\d\\d)_1[,}]").matcher(recipe);
        assertTrue(recipe, time.find());
        String hhmm = time.group(1);
        RecyclerView drugs = (RecyclerView) host.find("medicine_recycle");
        // Position 1 may not be bound yet. One 16 ms frame after scrolling lets the view holder
        // exist, otherwise the lookup returns null.
        drugs.scrollToPosition(1); // the user scrolls to the added drug
        host.advance(16);
        ArrayList<View> shown = new ArrayList<>();
        // Only the added drug's row is searched, so the same time in another row cannot satisfy
        // the check.
        drugs.findViewHolderForAdapterPosition(1).itemView.findViewsWithText(shown, hhmm, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(host.screenText(), 1, shown.size()); // its time, read back from the server
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }

    @Test
    public void planPhotoTakenAndEarlierOneDeleted() throws Exception {
        editOldTemplatePlan();
        tapItem("gridview", 1); // the add button: the camera, once allowed
        assertEquals(3, ((GridView) host.find("gridview")).getCount());
        tap("delete_markView"); // the earlier photo
        assertEquals("确定要删除此图片吗？", text("tv_title"));
        tap("tv_ok");
        tap("medicine_save");

        assertEquals("✔\n保存成功", host.latestToast());
        assertEquals(1, ((GridView) host.find("gridview")).getCount());
        assertTrue(server.requests().toString(), called("POST /v1/common/upload-image {image=IMG_"));
        String plan = server.requests().stream().filter(r -> r.startsWith("POST /v1/user-drug-case/set-info {id=1702"))
                .findFirst().orElse(server.requests().toString());
        // report_img_list must hold a single numeric id, optionally followed by a comma, before
        // the next field.
        assertTrue(plan, plan.matches(".*report_img_list=\\d+,?, .*") && !plan.contains("1301"));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }
}
