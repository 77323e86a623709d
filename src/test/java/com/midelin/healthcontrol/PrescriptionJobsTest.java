package com.midelin.healthcontrol;

import com.midelin.healthcontrol.consultation.ui.order_pay.ConfirmOrderActivity;
import com.midelin.healthcontrol.consultation.ui.order_pay.ConsultationPayMethodActivity;
import com.midelin.healthcontrol.main.activity.PrescriptionActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Medicine from a consultation's prescription: order it to the default address. */
public class PrescriptionJobsTest extends AppTest {

    /** From the consultation record with two prescriptions to the order page of the one still to buy. */
    private void openOrderPage() throws Exception {
        startLoggedIn();
        tap("my_icon");
        tap("咨询记录");
        tapItem("recyclerView", 1); // ended, with two prescriptions
        tap("prescriptionLin");
        assertTrue(host.screenText(), host.current() instanceof PrescriptionActivity);
        tap("待购药"); // the other one has lapsed
        tap("tv_to_buy");
        assertTrue(host.screenText(), host.current() instanceof ConfirmOrderActivity);
    }

    @Test
    public void orderMedicine() throws Exception {
        openOrderPage();
        assertEquals("地址：北京市北京市朝阳区朝阳路88号院3号楼2单元501", text("order_address"));
        assertEquals("¥126.60", text("order_all_money"));
        tap("to_pay_btn");
        assertTrue(host.screenText(), host.current() instanceof ConsultationPayMethodActivity);
        assertEquals("支付 ¥126.60", text("pay"));
        assertTrue(server.requests().toString(), called("POST /v1/product/create-order {address_id=2601,"));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }
}
