/*
 * Drives the logged-in app through its consultation and drug-order screens by taps and typing.
 * Each screen is checked by its activity class and view texts, and each step's effect by the
 * requests the server recorded. Every screen assertion passes the host's screen dump as its
 * message, so a failure shows what was on the screen. Each test ends by requiring that the app
 * threw nothing while the host ran it.
 */
package com.midelin.healthcontrol;

import android.widget.ImageView;
import android.widget.TextView;

import com.midelin.healthcontrol.activity.ChatActivity;
import com.midelin.healthcontrol.consultation.ui.address.LogisticsInformationActivity;
import com.midelin.healthcontrol.consultation.ui.graphic_consultation.GraphicIntroduceActivity;
import com.midelin.healthcontrol.consultation.ui.graphic_consultation.InquiryDetailsActivity;
import com.midelin.healthcontrol.consultation.ui.order_pay.ConsultationPayInfoActivity;
import com.midelin.healthcontrol.consultation.ui.order_pay.OrderDetailsActivity;
import com.midelin.healthcontrol.consultation.ui.prescription.PrescriptionDetailsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Consultations and drug orders: cancel a waiting consultation and start a free one; read a drug order; follow its
 * shipment. */
public class OrderJobsTest extends AppTest {

    @Test
    public void cancelConsultationAndStartFreeOne() throws Exception {
        startLoggedIn();
        tap("my_icon");
        tap("咨询记录");
        tapItem("recyclerView", 0); // the newest: waiting for the doctor
        assertTrue(host.screenText(), host.current() instanceof InquiryDetailsActivity);
        // The consultation is still waiting, so the status title and the countdown text say so
        // before any cancel.
        assertEquals("待接诊", text("statusTitleText"));
        assertEquals("后未接诊将自动取消", text("timeCountdownText"));
        assertNotNull(((ImageView) host.find("statusIconImg")).getDrawable()); // its picture, which Glide decodes
        tap("cancelOrderButton");
        // The cancel asks for confirmation, and the refused-order request checked below is only
        // expected once that is confirmed.
        tap("确定");
        assertEquals("已取消", text("statusTitleText"));
        assertTrue(server.requests().toString(), called("GET /v1/drservice/refused-order"));

        tap("cancelOrderButton"); // 再次问诊: the doctor's invitation makes it free
        assertTrue(host.screenText(), host.current() instanceof GraphicIntroduceActivity);
        tap("start_consultation_tv");
        type("describe_edit", "最近一周早餐后两小时血糖在11左右，想问问要不要加药。");
        tap("the_patient_layout");
        tapItem("recyclerView", 0); // 王建国
        tap("save");
        // Saving the chosen patient leads to the pay page, whose start button has the same id as
        // the introduction's.
        assertTrue(host.screenText(), host.current() instanceof ConsultationPayInfoActivity);
        tap("start_consultation_tv");
        // Two seconds of host time let the delayed move to the chat screen run before the check.
        host.advance(2000);
        assertTrue(host.screenText(), host.current() instanceof ChatActivity);
        // The created order must carry the typed description, matched here by a phrase of it.
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r ->
                r.startsWith("POST /v1/drservice/create-order") && r.contains("最近一周早餐后两小时血糖在11左右")));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }

    @Test
    public void drugOrderShowsItsGoodsAndPrescription() throws Exception {
        startLoggedIn();
        tap("my_icon");
        tap("购药记录");
        // The host's dump quotes each view's text, so the quotes require a view whose whole text
        // is this price.
        assertTrue(host.screenText(), host.screenText().contains("\"¥ 86.80\""));
        // Tapped by its text, the completed order opens its details.
        tap("已完成");
        assertTrue(host.screenText(), host.current() instanceof OrderDetailsActivity);
        assertEquals("已完成", text("order_state_tv"));
        assertEquals("P202611212005128801", text("order_number"));
        assertEquals("二甲双胍片", text("commodity_name"));
        tap("prescription_layout");
        assertTrue(host.screenText(), host.current() instanceof PrescriptionDetailsActivity);
        assertEquals("二甲双胍片*2盒", text("medicineName"));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }

    @Test
    public void drugOrderShipmentIsFollowed() throws Exception {
        startLoggedIn();
        tap("my_icon");
        tap("购药记录");
        tap("已完成");
        // The order's latest tracking line is the way into its shipment page.
        tap("【北京朝阳】快件已签收，签收人：本人");
        assertTrue(host.screenText(), host.current() instanceof LogisticsInformationActivity);
        assertEquals("SF1425367890123", text("odd_numbers"));
        assertTrue(host.screenText(), host.screenText().contains("【北京】顺丰速运已揽收"));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }
}
