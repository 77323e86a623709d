/*
 * Reaches a prescription's order page from the second consultation record and orders its medicine.
 * One test orders to the default address and the other to an address added on the way. Both begin
 * with a fresh login through openOrderPage, and the requests recorded by the server prove the
 * order and the address save.
 */
package com.midelin.healthcontrol;

import com.midelin.healthcontrol.consultation.ui.address.ReceivingAddressActivity;
import com.midelin.healthcontrol.consultation.ui.order_pay.ConfirmOrderActivity;
import com.midelin.healthcontrol.consultation.ui.order_pay.ConsultationPayMethodActivity;
import com.midelin.healthcontrol.main.activity.PrescriptionActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Medicine from a consultation's prescription: order it to the default address; add and pick another address. */
public class PrescriptionJobsTest extends AppTest {

    /** From the consultation record with two prescriptions to the order page of the one still to buy. */
    private void openOrderPage() throws Exception {
        startLoggedIn();
        tap("my_icon");
        tap("咨询记录");
        tapItem("recyclerView", 1); // ended, with two prescriptions
        tap("prescriptionLin");
        assertTrue(host.screenText(), host.current() instanceof PrescriptionActivity);
        // Tapped by its text, this tab lists the prescription not yet bought.
        tap("待购药"); // the other one is bought
        tap("tv_to_buy");
        assertTrue(host.screenText(), host.current() instanceof ConfirmOrderActivity);
    }

    @Test
    public void orderMedicine() throws Exception {
        openOrderPage();
        // The default address shows before any choice; its id, 2601, is what the order request
        // below must carry.
        assertEquals("地址：北京市北京市朝阳区朝阳路88号院3号楼2单元501", text("order_address"));
        assertEquals("¥126.60", text("order_all_money"));
        tap("to_pay_btn");
        assertTrue(host.screenText(), host.current() instanceof ConsultationPayMethodActivity);
        // The pay page carries the order's total over unchanged.
        assertEquals("支付 ¥126.60", text("pay"));
        assertTrue(server.requests().toString(), called("POST /v1/product/create-order {address_id=2601,"));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }

    @Test
    public void addAndPickAddress() throws Exception {
        openOrderPage();
        tap("have_address_layout");
        assertTrue(host.screenText(), host.current() instanceof ReceivingAddressActivity);
        tap("tv_add_address");
        tap("rl_name");
        type("et_content", "李秀兰");
        tap("tv_ok");
        tap("rl_city");
        tap("北京市"); // the province
        tapItem("lv_city", 0); // 北京市
        tap("海淀区");
        type("et_address", "中关村大街27号");
        // Nine digits are refused on save with a toast, while the eleven-digit number typed below
        // is accepted.
        type("tv_phone_num", "1391234567"); // a digit short
        tap("tv_righttitle");
        assertEquals("手机号格式不正确，请正确填写手机号", host.latestToast());
        type("tv_phone_num", "13912345678");
        tap("tv_righttitle");
        assertEquals("保存成功", host.latestToast());
        assertTrue(host.screenText(), host.current() instanceof ReceivingAddressActivity);
        // The new row shows the phone with its middle four digits masked; picking it returns to
        // the order page.
        tapRow("address_rv", "李秀兰·139****5678");
        assertTrue(host.screenText(), host.current() instanceof ConfirmOrderActivity);
        assertEquals("地址：北京市北京市海淀区中关村大街27号", text("order_address"));
        // Saving the new address posts it to the server before it can be chosen.
        assertTrue(server.requests().toString(), called("POST /v1/user-address/set-user-address"));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }
}
