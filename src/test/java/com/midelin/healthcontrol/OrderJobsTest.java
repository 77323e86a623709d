package com.midelin.healthcontrol;

import android.widget.TextView;

import com.midelin.healthcontrol.consultation.ui.graphic_consultation.InquiryDetailsActivity;
import com.midelin.healthcontrol.consultation.ui.order_pay.OrderDetailsActivity;
import com.midelin.healthcontrol.consultation.ui.prescription.PrescriptionDetailsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Consultations and drug orders: cancel a waiting consultation; read a drug order and its prescription. */
public class OrderJobsTest extends AppTest {

    @Test
    public void cancelWaitingConsultation() throws Exception {
        startLoggedIn();
        tap("my_icon");
        tap("咨询记录");
        tapItem("recyclerView", 0); // the newest: waiting for the doctor
        assertTrue(host.screenText(), host.current() instanceof InquiryDetailsActivity);
        assertEquals("待接诊", text("statusTitleText"));
        tap("cancelOrderButton");
        tap("确定");
        assertEquals("已取消", text("statusTitleText"));
        assertEquals("再次问诊", text("cancelOrderButton"));
        assertTrue(server.requests().toString(), called("GET /v1/drservice/refused-order"));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }

    @Test
    public void drugOrderShowsItsGoodsAndPrescription() throws Exception {
        startLoggedIn();
        tap("my_icon");
        tap("购药记录");
        assertEquals("¥ 86.80", text("medicine_all_money_tv"));
        tapItem("recyclerView", 0);
        assertTrue(host.screenText(), host.current() instanceof OrderDetailsActivity);
        assertEquals("已完成", text("order_state_tv"));
        assertEquals("P202611212005128801", text("order_number"));
        assertEquals("二甲双胍片", text("commodity_name"));
        tap("prescription_layout");
        assertTrue(host.screenText(), host.current() instanceof PrescriptionDetailsActivity);
        assertEquals("二甲双胍片*2盒", text("medicineName"));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }
}
