/*
 * Manages one BLE scan and one GATT connection at a time through a shared singleton. A scan runs
 * until ScanBle(false), a restart or a 180-second timer, reporting devices as they appear and
 * onSuccess when it stops. Connect opens GATT, discovers services, takes the first writable and
 * first notifying characteristic, enables notifications, and only then reports success. A
 * 10-second timer or a disconnect of the current connection reports failure. WriteBuffer sends hex
 * commands through the writable characteristic, and notification payloads reach every registered
 * receiver. GATT callbacks compare against bluetoothGatt to ignore stale connections, and results
 * are posted to the main thread.
 */
package com.midelin.healthcontrol.utils.bluetoothutils.bleutils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.midelin.healthcontrol.MyApplication;
import com.midelin.healthcontrol.utils.bluetoothutils.bleutils.callback.ConnectCallback;
import com.midelin.healthcontrol.utils.bluetoothutils.bleutils.callback.OnReceiverCallback;
import com.midelin.healthcontrol.utils.bluetoothutils.bleutils.callback.OnWriteCallback;
import com.midelin.healthcontrol.utils.bluetoothutils.bleutils.callback.ScanCallback;
import com.midelin.healthcontrol.utils.bluetoothutils.utils.HexUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * description ： 血糖仪 BLE 通讯: 扫描、连接、写指令、接收上报数据.
 * 连接后使用设备上第一个可写特征值发送指令, 第一个可通知特征值接收数据.
 */
public class BleController {

    private static final String TAG = "BleController";
    private static final long SCAN_TIME = 180 * 1000; // 与搜索页的倒计时 03:00 一致
    private static final long CONNECT_TIME_OUT = 10 * 1000;
    // 通知开关描述符 (Client Characteristic Configuration)
    private static final UUID CCC_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static BleController instance;

    /**
     * GATT callbacks arrive on a background thread; posting through this main-looper handler runs
     * the connect, write and receive callbacks on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Receivers are keyed so a screen can replace or remove its own listener; registering an
     * existing key overwrites it.
     */
    private final Map<String, OnReceiverCallback> receiverCallbacks = new HashMap<>();

    private BluetoothAdapter.LeScanCallback leScanCallback;
    private Runnable scanStopRunnable;
    private ScanCallback scanCallback;

    private BluetoothGatt bluetoothGatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    private ConnectCallback connectCallback;
    private OnWriteCallback writeCallback;
    private Runnable connectTimeoutRunnable;

    public static synchronized BleController getInstance() {
        if (instance == null) {
            instance = new BleController();
        }
        return instance;
    }

    private BluetoothAdapter getAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * 开始 (enable 为 true) 或停止扫描; 扫描 SCAN_TIME 后自动停止并回调 onSuccess
     */
    public void ScanBle(boolean enable, final ScanCallback callback) {
        BluetoothAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        if (enable) {
            // Stopping any running scan first also reports onSuccess to the previous scan callback
            // before the new one is stored.
            stopScan(adapter);
            scanCallback = callback;
            leScanCallback = new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
                    if (callback != null) {
                        callback.onScanning(device, rssi, scanRecord);
                    }
                }
            };
            scanStopRunnable = new Runnable() {
                @Override
                public void run() {
                    stopScan(getAdapter());
                }
            };
            // A scan started here stops by itself after SCAN_TIME unless it is stopped earlier.
            handler.postDelayed(scanStopRunnable, SCAN_TIME);
            adapter.startLeScan(leScanCallback);
        } else {
            stopScan(adapter);
        }
    }

    private void stopScan(BluetoothAdapter adapter) {
        if (scanStopRunnable != null) {
            handler.removeCallbacks(scanStopRunnable);
            scanStopRunnable = null;
        }
        // onSuccess fires only when a scan was actually running, so stopping twice reports once.
        if (leScanCallback != null) {
            if (adapter != null) {
                adapter.stopLeScan(leScanCallback);
            }
            leScanCallback = null;
            ScanCallback callback = scanCallback;
            scanCallback = null;
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    /**
     * 连接指定 mac 的设备, 成功 (找到读写特征值) 或失败都回调
     */
    public void Connect(String address, ConnectCallback callback) {
        BluetoothAdapter adapter = getAdapter();
        // The callback is stored before validation so that an invalid address or a missing adapter
        // is reported to this caller.
        connectCallback = callback;
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            notifyConnectFailed(false);
            return;
        }
        // Clearing the old timer and closing the old GATT first keeps a previous attempt from
        // firing a timeout or callbacks against this one.
        cancelConnectTimeout();
        closeGatt();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        Context context = MyApplication.getInstance();
        // If neither success nor failure cancels this within CONNECT_TIME_OUT, the attempt is
        // closed and reported as a timeout.
        connectTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "connect time out");
                closeGatt();
                notifyConnectFailed(true);
            }
        };
        handler.postDelayed(connectTimeoutRunnable, CONNECT_TIME_OUT);
        // autoConnect false makes a direct, one-off connection attempt.
        bluetoothGatt = device.connectGatt(context, false, gattCallback);
    }

    /**
     * 把十六进制指令写到设备
     */
    public void WriteBuffer(String hexValue, OnWriteCallback callback) {
        if (bluetoothGatt == null || writeCharacteristic == null) {
            if (callback != null) {
                callback.onFailed(OnWriteCallback.FAILED_NOT_CONNECTED);
            }
            return;
        }
        // Only one write callback is held; the next onCharacteristicWrite consumes and clears it.
        writeCallback = callback;
        writeCharacteristic.setValue(HexUtil.hexStringToBytes(hexValue));
        // Local failures are reported synchronously on the caller's thread, whereas GATT results
        // are posted to the main thread.
        if (!bluetoothGatt.writeCharacteristic(writeCharacteristic)) {
            writeCallback = null;
            if (callback != null) {
                callback.onFailed(OnWriteCallback.FAILED_WRITE);
            }
        }
    }

    // 主动断开连接, 不回调连接失败
    public void CloseBleConn() {
        cancelConnectTimeout();
        // With no connect callback left, this disconnect reports nothing to the caller.
        connectCallback = null;
        closeGatt();
    }

    public void RegistReciveListener(String key, OnReceiverCallback callback) {
        receiverCallbacks.put(key, callback);
    }

    public void UnregistReciveListener(String key) {
        receiverCallbacks.remove(key);
    }

    private void closeGatt() {
        if (bluetoothGatt != null) {
            // Close follows disconnect to release the client, and nulling the field marks later
            // callbacks from this GATT as stale.
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
        writeCharacteristic = null;
    }

    private void notifyConnectFailed(final boolean timeout) {
        cancelConnectTimeout();
        // The callback is captured before posting, so it is delivered even if the field changes
        // before the runnable runs.
        final ConnectCallback callback = connectCallback;
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onConnFailed(timeout);
                }
            });
        }
    }

    private void cancelConnectTimeout() {
        if (connectTimeoutRunnable != null) {
            handler.removeCallbacks(connectTimeoutRunnable);
            connectTimeoutRunnable = null;
        }
    }

    private void notifyConnSuccess() {
        cancelConnectTimeout();
        final ConnectCallback callback = connectCallback;
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onConnSuccess();
                }
            });
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // A successful connection is not reported yet; success waits until usable
            // characteristics are found.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED && gatt == bluetoothGatt) {
                // 主动断开 (CloseBleConn) 时 bluetoothGatt 已清空, 不再回调
                closeGatt();
                notifyConnectFailed(false);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (gatt != bluetoothGatt) {
                return;
            }
            BluetoothGattCharacteristic write = null;
            BluetoothGattCharacteristic notify = null;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                for (BluetoothGattService service : gatt.getServices()) {
                    for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                        int p = c.getProperties();
                        // Either write property qualifies, for example a characteristic offering
                        // only write-without-response. One characteristic can serve as both the
                        // write and the notify target.
                        if (write == null && (p & (BluetoothGattCharacteristic.PROPERTY_WRITE
                                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                            write = c;
                        }
                        if (notify == null && (p & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                            notify = c;
                        }
                    }
                }
            }
            // The connection is closed and reported as failed when discovery failed or lacks
            // either a writable or a notifying characteristic.
            if (write == null || notify == null) {
                closeGatt();
                notifyConnectFailed(false);
                return;
            }
            writeCharacteristic = write;
            // Notification is enabled locally and the CCC descriptor is then written so the device
            // itself starts sending.
            gatt.setCharacteristicNotification(notify, true);
            BluetoothGattDescriptor descriptor = notify.getDescriptor(CCC_DESCRIPTOR);
            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                if (gatt.writeDescriptor(descriptor)) {
                    return; // 描述符写完后在 onDescriptorWrite 中回调连接成功
                }
            }
            // Without the descriptor, or if its write could not start, success is reported
            // straight away.
            notifyConnSuccess();
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (gatt == bluetoothGatt) {
                // Success is reported whatever the write status.
                notifyConnSuccess();
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                          final int status) {
            // Taking and clearing the callback together delivers each write result once.
            final OnWriteCallback callback = writeCallback;
            writeCallback = null;
            if (callback == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        callback.onSuccess();
                    } else {
                        callback.onFailed(status);
                    }
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // The value is read on the GATT thread, then each receiver gets it on the main thread.
            final byte[] value = characteristic.getValue();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (OnReceiverCallback callback : receiverCallbacks.values()) {
                        callback.onReceiver(value);
                    }
                }
            });
        }
    };
}
