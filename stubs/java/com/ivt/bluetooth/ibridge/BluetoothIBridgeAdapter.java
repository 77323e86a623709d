// Stand-in for the iBridge Bluetooth adapter (com.ivt.bluetooth.ibridge): scans, SPP/GATT links and data over Android's Bluetooth classes.
package com.ivt.bluetooth.ibridge;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class BluetoothIBridgeAdapter {

    public interface DataReceiver {
        void onDataReceived(BluetoothIBridgeDevice device, byte[] buffer, int len);
    }

    public interface EventReceiver {
        void onDeviceFound(BluetoothIBridgeDevice device);

        void onDiscoveryFinished();

        void onDeviceConnected(BluetoothIBridgeDevice device);

        void onDeviceDisconnected(BluetoothIBridgeDevice device, String reason);

        void onDeviceConnectFailed(BluetoothIBridgeDevice device, String reason);

        void onWriteFailed(BluetoothIBridgeDevice device, String reason);
    }

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final long LE_SCAN_MILLIS = 10000;

    private final Context context;
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<DataReceiver> dataReceivers = new CopyOnWriteArrayList<>();
    private final List<EventReceiver> eventReceivers = new CopyOnWriteArrayList<>();
    private String pincode;
    private boolean autoWritePincode;
    private boolean receiverRegistered;
    private boolean leScanning;

    /** Classic discovery results and pairing requests. */
    private final BroadcastReceiver systemReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action) && device != null) {
                for (EventReceiver r : eventReceivers) {
                    r.onDeviceFound(new BluetoothIBridgeDevice(device, false));
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                for (EventReceiver r : eventReceivers) {
                    r.onDiscoveryFinished();
                }
            } else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action) && device != null
                    && autoWritePincode && pincode != null) {
                device.setPin(pincode.getBytes());
            }
        }
    };

    private final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    for (EventReceiver r : eventReceivers) {
                        r.onDeviceFound(new BluetoothIBridgeDevice(device, true));
                    }
                }
            });
        }
    };

    private final Runnable leScanTimeout = new Runnable() {
        @Override
        public void run() {
            stopLeScan();
            for (EventReceiver r : eventReceivers) {
                r.onDiscoveryFinished();
            }
        }
    };

    public BluetoothIBridgeAdapter(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    public void setEnabled(boolean enabled) {
        if (adapter != null) {
            if (enabled) {
                adapter.enable();
            } else {
                adapter.disable();
            }
        }
    }

    public void registerDataReceiver(DataReceiver receiver) {
        dataReceivers.add(receiver);
    }

    public void unregisterDataReceiver(DataReceiver receiver) {
        dataReceivers.remove(receiver);
    }

    public void registerEventReceiver(EventReceiver receiver) {
        eventReceivers.add(receiver);
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
            context.registerReceiver(systemReceiver, filter);
            receiverRegistered = true;
        }
    }

    public void unregisterEventReceiver(EventReceiver receiver) {
        eventReceivers.remove(receiver);
        if (eventReceivers.isEmpty() && receiverRegistered) {
            context.unregisterReceiver(systemReceiver);
            receiverRegistered = false;
        }
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setAutoWritePincode(boolean autoWrite) {
        this.autoWritePincode = autoWrite;
    }

    // ---- scanning ----

    public void startDisoveryClassic() {
        if (adapter != null) {
            adapter.startDiscovery();
        }
    }

    public void stopDiscovery() {
        if (adapter != null) {
            adapter.cancelDiscovery();
        }
    }

    /** Scans for LE devices for a while, then reports the scan finished. */
    public void startLeScan() {
        if (adapter != null && !leScanning) {
            leScanning = adapter.startLeScan(leScanCallback);
            main.postDelayed(leScanTimeout, LE_SCAN_MILLIS);
        }
    }

    public void stopLeScan() {
        main.removeCallbacks(leScanTimeout);
        if (adapter != null && leScanning) {
            adapter.stopLeScan(leScanCallback);
        }
        leScanning = false;
    }

    // ---- classic (SPP) link ----

    /** Opens an SPP socket to the device in the background; its data then comes to the data receivers. */
    public void connectDevice(final BluetoothIBridgeDevice d, int timeoutSeconds) {
        Thread link = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (adapter != null) {
                        adapter.cancelDiscovery();
                    }
                    BluetoothSocket socket = d.device.createRfcommSocketToServiceRecord(SPP_UUID);
                    socket.connect();
                    d.socket = socket;
                    d.connected = true;
                } catch (IOException e) {
                    connectFailed(d, e.toString());
                    return;
                }
                connected(d);
                readLoop(d);
            }
        }, "ibridge-spp");
        link.setDaemon(true);
        link.start();
    }

    private void readLoop(BluetoothIBridgeDevice d) {
        byte[] buf = new byte[1024];
        try {
            InputStream in = d.socket.getInputStream();
            for (int n; (n = in.read(buf)) > 0; ) {
                dataReceived(d, Arrays.copyOf(buf, n));
            }
            disconnected(d, "connection closed");
        } catch (IOException e) {
            disconnected(d, e.toString());
        }
    }

    public void send(BluetoothIBridgeDevice d, byte[] data, int len) {
        try {
            d.socket.getOutputStream().write(data, 0, len);
        } catch (IOException | RuntimeException e) {
            writeFailed(d, e.toString());
        }
    }

    public void disconnectDevice(BluetoothIBridgeDevice d) {
        if (d.socket != null) {
            try {
                d.socket.close();
            } catch (IOException ignored) {
            }
        }
        disconnected(d, "disconnected by app");
    }

    // ---- LE (GATT) link ----

    /** Connects over GATT: notifications of every notifying characteristic go to the data receivers. */
    public void connectLeDevice(final BluetoothIBridgeDevice d) {
        d.gatt = d.device.connectGatt(context, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    gatt.close();
                    if (d.connected) {
                        disconnected(d, "gatt status " + status);
                    } else {
                        connectFailed(d, "gatt status " + status);
                    }
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                for (BluetoothGattService service : gatt.getServices()) {
                    for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                        int props = c.getProperties();
                        if (d.writeCharacteristic == null && (props & (BluetoothGattCharacteristic.PROPERTY_WRITE
                                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                            d.writeCharacteristic = c;
                        }
                        if ((props & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                            gatt.setCharacteristicNotification(c, true);
                        }
                    }
                }
                d.connected = true;
                connected(d);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic c) {
                dataReceived(d, c.getValue());
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    writeFailed(d, "gatt status " + status);
                }
            }
        });
    }

    public void sendLe(BluetoothIBridgeDevice d, byte[] data, int len) {
        BluetoothGattCharacteristic c = d.writeCharacteristic;
        if (d.gatt == null || c == null) {
            writeFailed(d, "no writable characteristic");
            return;
        }
        c.setValue(Arrays.copyOf(data, len));
        if (!d.gatt.writeCharacteristic(c)) {
            writeFailed(d, "write not started");
        }
    }

    public void disconnectLeDevice(BluetoothIBridgeDevice d) {
        if (d.gatt != null) {
            d.gatt.disconnect();
        }
    }

    // ---- reports to the receivers, on the main thread ----

    private void connected(final BluetoothIBridgeDevice d) {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (EventReceiver r : eventReceivers) {
                    r.onDeviceConnected(d);
                }
            }
        });
    }

    private void connectFailed(final BluetoothIBridgeDevice d, final String reason) {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (EventReceiver r : eventReceivers) {
                    r.onDeviceConnectFailed(d, reason);
                }
            }
        });
    }

    private void disconnected(final BluetoothIBridgeDevice d, final String reason) {
        if (!d.connected) {
            return;
        }
        d.connected = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                for (EventReceiver r : eventReceivers) {
                    r.onDeviceDisconnected(d, reason);
                }
            }
        });
    }

    private void writeFailed(final BluetoothIBridgeDevice d, final String reason) {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (EventReceiver r : eventReceivers) {
                    r.onWriteFailed(d, reason);
                }
            }
        });
    }

    private void dataReceived(final BluetoothIBridgeDevice d, final byte[] data) {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (DataReceiver r : dataReceivers) {
                    r.onDataReceived(d, data, data.length);
                }
            }
        });
    }
}
