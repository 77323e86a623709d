package com.midelin.healthcontrol;

import com.midelin.healthcontrol.activity.AlltrainListActivity;
import com.midelin.healthcontrol.activity.MyPrescriptionDetailActivity;
import com.midelin.healthcontrol.activity.MyPrescriptionListActivity;
import com.midelin.healthcontrol.activity.mutlicourse.MultiCourseHomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Training camp: from the camp's health prescription, and from its page, to its training courses. */
public class CampJobsTest extends AppTest {

    @Test
    public void prescriptionLeadsToTrainingCourse() throws Exception {
        startLoggedIn();
        tap("my_icon");
        tap("健康处方");
        assertEquals("28天控糖训练营·第3期", text("prescription_name"));
        // Row 0 is the camp's prescription.
        tapItem("recyclerView", 0);
        assertTrue(host.screenText(), host.current() instanceof MyPrescriptionDetailActivity);
        assertEquals("开具人：张医生", text("tv_author"));
        tap("prescription_image");
        assertTrue(host.screenText(), host.current() instanceof AlltrainListActivity);
        // Position 1 of the camp's course list is the course named below.
        tapItem("recycleview", 1);
        assertTrue(host.screenText(), host.current() instanceof MultiCourseHomeActivity);
        assertEquals("居家抗阻力量训练", text("tv_course_name"));
        assertEquals("弹力带、瑜伽垫", text("tv_course_equipment"));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }

    /** A user who has been in no camp has the short menu: its 健康处方 opens his prescriptions. */
    @Test
    public void prescriptionsWithoutCamp() throws Exception {
        // This user has been in no camp, so the drawer has the short menu.
        startLoggedIn("13911112222");
        tap("my_icon");
        tap("健康处方");
        assertTrue(host.screenText(), host.current() instanceof MyPrescriptionListActivity);
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }

    /** The camp's web page (loaded under the app's loading dialog) calls the app: its exclusive training opens. */
    @Test
    public void campPageOpensExclusiveTraining() throws Exception {
        startLoggedIn();
        tap("my_icon");
        tap("训练营");
        // No dialog may be left: the loading dialog must be gone once the page has loaded.
        assertTrue(host.screenText(), host.dialog() == null);
        // The page's call to toExclusiveTraining with 1901. The assert fails if the call does not
        // go through.
        assertTrue(host.js("toExclusiveTraining 1901"));
        assertTrue(host.screenText(), host.current() instanceof AlltrainListActivity);
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }
}
