package com.midelin.healthcontrol;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.midelin.healthcontrol.activity.ConnectionStatusActivity;
import com.midelin.healthcontrol.bloodglucosemeter.ui.SearchDevicesActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Glucose meter: the scan, as long as the search screen counts down, finds a meter nearby; the user picks it and
 * the app connects to it. */
public class MeterJobsTest extends AppTest {

    @Test
    public void pickedMeterIsConnected() throws Exception {
        // Granted before launch so the search screen can start its scan without asking.
        shadowOf(host.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        startLoggedIn();
        tap("my_icon");
        tap("血糖记录");
        tap("tv_righttitle"); // 佩戴
        tap("btn_next");
        assertTrue(host.screenText(), host.current() instanceof SearchDevicesActivity);

        // a minute into the search (03:00), the meter in range answers the scan; a phone nearby with another name
        // is not a meter
        host.advance(60_000);
        // Robolectric's getSingleLeScanCallback fails unless exactly one LE scan is registered, so
        // a second scan from the app fails here.
        BluetoothAdapter.LeScanCallback scan = shadowOf(BluetoothAdapter.getDefaultAdapter()).getSingleLeScanCallback();
        scan.onLeScan(device("66:55:44:33:22:11", "小米手环"), -70, new byte[0]);
        scan.onLeScan(device("C4:7F:51:0A:3B:9E", "O9C41A5"), -50, new byte[0]);
        // Scan results reach the list asynchronously. This polls up to 100 times, each with a real
        // sleep and a simulated frame, about a second in all.
        for (int i = 0; i < 100 && host.find("tv_name") == null; i++) {
            Thread.sleep(10);
            host.advance(16);
        }
        assertEquals("O9C41A5", text("tv_name")); // the list's row
        // Exactly one row: the device with the other name was left out of the list.
        assertEquals(1, ((RecyclerView) host.find("rv_devices")).getAdapter().getItemCount());
        tapItem("rv_devices", 0);
        tap("btn_next");
        assertTrue(host.screenText(), host.current() instanceof ConnectionStatusActivity);
        assertEquals("O9C41A5", text("tv_devices_name"));
        assertEquals("正在连接血糖仪…", text("tv_status"));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }

    private static BluetoothDevice device(String address, String name) {
        BluetoothDevice d = ShadowBluetoothDevice.newInstance(address);
        ((ShadowBluetoothDevice) shadowOf(d)).setName(name);
        return d;
    }
}
