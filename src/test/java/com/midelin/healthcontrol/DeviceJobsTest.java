package com.midelin.healthcontrol;

import com.midelin.healthcontrol.bloodglucosemeter.ui.DynamicBloodGlucoseMeterActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Glucose meter: a wear's curve figures, worked out by the server from the meter's readings; the device list tells
 * the bound band from one to bind. */
public class DeviceJobsTest extends AppTest {

    @Test
    public void wearRecordShowsItsFigures() throws Exception {
        startLoggedIn();
        tap("my_icon");
        tap("血糖记录");
        // The wear's device name, shown in the record's row.
        assertEquals("O8B37D2", text("tv_name"));
        tapItem("rv_devices", 0);
        assertTrue(host.screenText(), host.current() instanceof DynamicBloodGlucoseMeterActivity);
        assertEquals("8.0", text("tvnum2")); // average
        assertEquals("3.6", text("tvnum3")); // lowest
        assertEquals("12.3", text("tvnum4")); // highest
        assertEquals("已记录2个影响血糖的事件", text("tv_event_num"));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }

    @Test
    public void deviceListShowsTheBoundBand() throws Exception {
        startLoggedIn();
        tap("my_icon");
        tap("智能设备");
        // Positions in the screen text give the order of rows and buttons.
        String screen = host.screenText(); // rows: 已绑定 小米手环 7, then 绑定 Amazfit GTS 4
        int bound = screen.indexOf("\"已绑定\""), band = screen.indexOf("\"小米手环 7\"");
        // "绑定" is searched with its quotes, so it cannot match inside "已绑定".
        int bind = screen.indexOf("\"绑定\""), watch = screen.indexOf("\"Amazfit GTS 4\"");
        assertTrue(screen, bound >= 0 && bound < band && band < bind && bind < watch);
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }
}
