/*
 * Runs as a started Android service with a persistent notification that connects to a Bluetooth
 * blood-glucose device, stores each received data packet as a row in a content provider table, and
 * uploads the stored rows to a server one at a time. Screens steer it through EventBus events, and
 * it answers with the same event types plus BlueDevicesEvent and BlueServiceToConnectionEvent.
 * Control runs from discovery or a known MAC into BleController.Connect, whose callback retries
 * failures inside a 50,000 ms first-run window; packets then reach the receive listener, which
 * inserts rows and writes a reply. A one-second handler loop moves pending rows into the upload
 * request, and the state column ("0" pending, "2" in flight, "1" done) keeps a row out of the loop
 * while its request runs. The flow flags are shared mutable fields read and written by the
 * callbacks and event handlers.
 */
package com.midelin.healthcontrol.home_service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.event.AppForBackGroundEvent;
import com.midelin.healthcontrol.event.BlueDevicesEvent;
import com.midelin.healthcontrol.main.MyCommunityActivity;
import com.midelin.healthcontrol.model.BlueToothModel;
import com.midelin.healthcontrol.model.CommonModel;
import com.midelin.healthcontrol.model.DevicesBatchNumModel;
import com.midelin.healthcontrol.utils.Base64Object;
import com.midelin.healthcontrol.utils.BlueToothLogUpLoadUtils;
import com.midelin.healthcontrol.utils.BlueToothUtils;
import com.midelin.healthcontrol.utils.DateUtils;
import com.midelin.healthcontrol.utils.SharedPreferencesUtils;
import com.midelin.healthcontrol.utils.TimeUtil;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.utils.bluetoothutils.bleutils.BleController;
import com.midelin.healthcontrol.utils.bluetoothutils.bleutils.callback.ConnectCallback;
import com.midelin.healthcontrol.utils.bluetoothutils.bleutils.callback.OnReceiverCallback;
import com.midelin.healthcontrol.utils.bluetoothutils.bleutils.callback.OnWriteCallback;
import com.midelin.healthcontrol.utils.bluetoothutils.utils.HexUtil;
import com.tencent.qcloud.tim.uikit.utils.MD5Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Binding is refused, so other components start the service and then talk to it through EventBus
 * posts; all four subscribers below run on the main thread.
 */
public class HomeConnectionService extends Service {

    private static final String notificationChannelId = "notification_channel_id_01";
    private static final int NOTIFY_ID = 2020;
    private NotificationManager nm;
    private HomeNotificationApiCompat mNotificationApiCompat;

    public String TAG = "BleController";
    /**
     * Connection failures counted since the last success; reset to zero by onConnSuccess and by
     * the 1002 cancel event, and compared against 3 by both the failure handler and the repeating
     * down timer.
     */
    private int connectBlueToothCount = 0;
    /**
     * Number of discovery rounds that have finished; the receiver restarts discovery while it is
     * at most 3, so it bounds automatic rescans, and it is reset by connect success and by events
     * 1001 and 1002.
     */
    private int count = 0;
    private String MacAddress;
    private String blueUserID;
    private String package_id;
    private String raw_data;
    private String state;
    private Uri blueUri;
    private ContentValues contentValues;
    private Cursor blueCursor;
    private String batch_id;
    /**
     * Discovery outcome marker: 1 once the bound device was found by name, 0 after event 1001, 3
     * after cancel event 1002; any value other than 1 lets finished discovery rounds restart or
     * report.
     */
    private int status = 0;
    private Handler setBloodNumHander = new Handler();
    private Handler connectBlueToothHandler = new Handler();
    private static final String HOME_SERVICE_ACTION = "com.midelin.healthcontrol.homeService.action.UPDATE_SUGAR";
    /**
     * Delay in milliseconds before send02ToB writes its reply again after a failed write.
     */
    private static final int UPDATE_TIME = 2000;
    private static final int BROADCAST_REQUEST_CODE = 500;
    private CountDownTimer blueDownTimer;
    /**
     * Which screen started the current flow: 1 for the home flow (HomeServiceEventModule or event
     * 501), 2 for the connection page (event 500), 0 until either arrives; success and failure
     * paths branch on it to choose which events to post.
     */
    private int isHomeOrConnection;
    /**
     * Set once a packet comparing equal to "04" has been received; after that, repeated failures
     * (more than 3, or a timeout) trigger an immediate reconnect, while before it they do not.
     */
    private boolean isSuccess = false;
    /**
     * Set by firstRunable when the 50,000 ms window expires; while isFirstRun is true, a failure
     * with this still false retries at once, and a failure after it turns true ends the window and
     * reports failure.
     */
    private boolean firstConect = false;
    /**
     * True while a fresh connection attempt is inside its first-run window; set wherever
     * firstRunable is posted and cleared on success, on window expiry after a failure, or by event
     * 502.
     */
    private boolean isFirstRun = false;
    private int type;
    private long day = 0;
    private long hour = 0;
    private long min = 0;
    private long ss = 0;
    private String canduan;
    private int nowPackageNum;
    private boolean isRegister;
    private boolean isBind;
    /**
     * Set when a "06" packet arrives; the next failure outside a first-run window consumes it to
     * open a new 50,000 ms window instead of counting toward connectBlueToothCount.
     */
    private boolean isRequest06 = false;
    /**
     * Guards the "06" handling so that a run of such packets starts batch work once; cleared when
     * send08 writes successfully or, in the home flow, when the batch request errors.
     */
    private boolean isRequest;
    /**
     * Value parsed from hex characters 18 to 20 of each "04" packet; used for the check against
     * 28.
     */
    private int power;
    private TimerTask task;
    private Timer timer;
    public HomeConnectionService() {
    }

    /**
     * Returning null refuses bind requests; all communication goes through EventBus.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Order matters here: EventBus registration, the provider URI and the shared ContentValues
     * must exist before getBleData installs a receive listener that inserts rows through them, and
     * uploadData starts the one-second poller that reads the same URI. initNotification then hands
     * the notification to the helper's startForeground.
     */
    @Override
    public void onCreate() {
        Log.e(TAG, "onCreate: --启动首页蓝牙处理的服务");
        EventBus.getDefault().register(this);
        blueUri = Uri.parse("content://com.midelin.healthcontrol.SugarDataProvider/blue");
        contentValues = new ContentValues();
        getBleData();
        uploadData();
        initNotification();
        super.onCreate();
    }

    /**
     * Rebuilds and re-posts the notification before delegating, so a start through this path also
     * carries it.
     */
    @Override
    public ComponentName startForegroundService(Intent service) {
        initNotification();
        return super.startForegroundService(service);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand: 开启服务");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Teardown mirrors onCreate: event delivery, the pending posts of all three handlers
        // (reply retries, first-run window, upload loop), the BLE receive listener, the discovery
        // receiver, both countdown timers, the widget Timer and the foreground notification are
        // released so nothing fires on a destroyed service.
        EventBus.getDefault().unregister(this);
        setBloodNumHander.removeCallbacksAndMessages(null);
        connectBlueToothHandler.removeCallbacksAndMessages(null);
        upLoadDataHandle.removeCallbacksAndMessages(null);

        BleController.getInstance().UnregistReciveListener("bleData");
        // The flag is checked because unregisterReceiver throws IllegalArgumentException for a
        // receiver that is not registered.
        if (isRegister) {
            isRegister = false;
            unregisterReceiver(searchReceiver);
        }
        stopBlueDownTimer();
        stopBltConnectStatusTimer();
        Log.e(TAG, "onDestroy: --关闭首页蓝牙处理的服务");
        if (blueCursor != null) {
            blueCursor.close();
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        stopForeground(true);
        super.onDestroy();
    }

    /**
     * Home-screen entry point: marks the home flow, lets discovery auto-connect (isBind), stores
     * the target MAC and name, and cancels any repeating down timer. Flags "0" and "20" start a
     * new first-run window; "20" then finds the device by discovery while "0" connects straight to
     * the given MAC. Any other flag, including null, goes to discovery without opening a window.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(HomeServiceEventModule eventModule) {
        Log.e(TAG, "收到首页连接的通知：" + eventModule.getFlag());
        isHomeOrConnection = 1;
        isBind = true;
        String flag = eventModule.getFlag();
        MacAddress = eventModule.getMACAddress();
        devicesName = eventModule.getDevicesName();
        if (blueDownTimer != null) {
            blueDownTimer.cancel();
            blueDownTimer = null;
        }
        if (flag != null && (flag.equals("0") || flag.equals("20"))) {
            isFirstRun = true;
            firstConect = false;
            if (firstRunable != null) {
                connectBlueToothHandler.removeCallbacks(firstRunable);
            }
            // Removing first leaves a single pending window runnable; firstRunable fires after
            // 50,000 ms and only sets firstConect, so the next failure after that ends the retry
            // loop.
            connectBlueToothHandler.postDelayed(firstRunable, 50000);
            if (flag.equals("20")) {
                searchAndConn();
            } else {
                BlueToothUtils.getInstance().openBlueTooth();
                initBlueTooth(MacAddress);
            }

        } else {
            searchAndConn();
        }
    }

    /**
     * init blueTooth and connect
     *
     * @param bluetoothAddress
     */
    private void initBlueTooth(String bluetoothAddress) {
        // Asks for Bluetooth to be switched on when the adapter is off, then connects; MacAddress
        // is updated even for a null or empty address, but then no Connect call is made and no
        // callback follows.
        if (!BlueToothUtils.getInstance().isEnabled()) {
            BlueToothUtils.getInstance().openBlueTooth();
        }
        MacAddress = bluetoothAddress;
        Log.e(TAG, "initBlueTooth:" + bluetoothAddress);
        if (!(bluetoothAddress == null || bluetoothAddress.equals(""))) {
            // Each attempt is logged before Connect so the bluetooth_connect_end entry written by
            // the callback pairs with it.
            BlueToothLogUpLoadUtils.uploadLog("bluetooth_connect_start", bluetoothAddress, "", "", "", "", "", "", "");
            BleController.getInstance().Connect(bluetoothAddress,
                    connectCallback);
        }
    }

    /**
     * Cancels and drops the repeating reconnect timer; a second call finds null and does nothing.
     */
    private void stopBlueDownTimer() {
        if (null != blueDownTimer) {
            blueDownTimer.cancel();
            blueDownTimer = null;
        }
    }

    /**
     * Waits time seconds, reconnects to MacAddress if there have been at most 3 failures, then
     * re-arms itself for 60 seconds, so once started it keeps firing every minute until
     * stopBlueDownTimer or an event handler cancels it. Example: startDownTimer(10) reconnects at
     * 10 s, 70 s, 130 s and so on while connectBlueToothCount stays at or below 3.
     */
    public void startDownTimer(final long time) {
        stopBlueDownTimer();
        blueDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (connectBlueToothCount <= 3) {
                    Log.e(TAG, "连接成功" + time + "s后的连接蓝牙：" + connectBlueToothCount);
                    initBlueTooth(MacAddress);
                }
                startDownTimer(60);
            }
        }.start();
    }

    // 首次连接的倒计时结束后，标记本轮首次连接未成功
    private Runnable firstRunable = new Runnable() {
        @Override
        public void run() {
            Log.e(TAG, "第一次的一分钟倒计时结束。连接未成功");
            firstConect = true;
        }
    };

    /**
     * Result handler for every BleController.Connect call made by initBlueTooth; both outcomes
     * read the flags that the event handlers and the receive listener set.
     */
    private ConnectCallback connectCallback = new ConnectCallback() {
        @Override
        public void onConnSuccess() {
            //连接成功上报
            BlueToothLogUpLoadUtils.uploadLog("bluetooth_connect_end", MacAddress, "", "", "", "0", "", "", "");
            // Persisting the MAC lets send08 reconnect later using the stored address of the
            // device that actually connected.
            BizSharedPreferencesUtils.setBlueToothMac(MacAddress);
            BizSharedPreferencesUtils.setIsWear(0);
            Log.e(TAG, "血糖仪本地连接状态：" + BizSharedPreferencesUtils.getIsWear());
            BizSharedPreferencesUtils.setDevicesName(devicesName);
            stopBltConnectStatusTimer();
            // Only the connection-page flow (2) records the connect time and reports success to
            // that page; the home flow (1) gets only the "10" post at the end.
            if (isHomeOrConnection == 2) {
                BizSharedPreferencesUtils.setDevicesConnSuccess(System.currentTimeMillis() + "");
                EventBus.getDefault().post(new BlueDevicesEvent(1));
                EventBus.getDefault().post(new BlueServiceToConnectionEvent(2000));
            } else if (isHomeOrConnection == 1) {
            }
            // Clearing both counters and the first-run flag returns onConnFailed to its counting
            // mode for the next drop, and the stored time is what getTime measures from.
            count = 0;
            connectBlueToothCount = 0;
            isFirstRun = false;
            second = System.currentTimeMillis();

            BlueToothUtils.getInstance().stopSearchDevices();
            // Removing the window runnable keeps a late firstConect = true from landing after this
            // success.
            connectBlueToothHandler.removeCallbacks(firstRunable);
            EventBus.getDefault().post(new HomeServiceToFragmentModule("10"));
        }

        // Failure policy in three cases. Inside a first-run window it reconnects immediately until
        // firstRunable has fired, then posts "11" (and 2004 for the connection page) and leaves
        // first-run mode. Outside it, a pending "06" packet opens a new window and reconnects.
        // Otherwise failures are counted: the first starts the three-minute status timer, and
        // reconnects happen only when the count exceeds 3 or timeout is set, and only if a "04"
        // packet has been seen.
        @Override
        public void onConnFailed(boolean timeout) {
            Log.e(TAG, "蓝牙连接失败：");
            //连接失败上报
            BlueToothLogUpLoadUtils.uploadLog("bluetooth_connect_end", MacAddress, "", "", "", "1", "time_out", "", "");
                if (isFirstRun) {
                    if (!firstConect) {
                        initBlueTooth(MacAddress);
                        Log.e(TAG, "onConnFailed: 第一次进来，执行启动一分钟额连接逻辑");
                    } else {
                        Log.e(TAG, "onConnFailed: 第一次进来，一分钟倒计时结束。连接失败，显示连接异常");
                        isFirstRun = false;
                        EventBus.getDefault().post(new HomeServiceToFragmentModule("11"));
                        if (isHomeOrConnection == 2) {
                            EventBus.getDefault().post(new BlueServiceToConnectionEvent(2004));
                        }
                    }
                } else {
                    if (isRequest06){
                        isFirstRun = true;
                        isRequest06 = false;
                        firstConect = false;
                        if (firstRunable != null) {
                            connectBlueToothHandler.removeCallbacks(firstRunable);
                        }
                        connectBlueToothHandler.postDelayed(firstRunable, 50000);
                        initBlueTooth(MacAddress);
                    }else{
                        connectBlueToothCount++;
                        Log.e(TAG, "连接失败次数--" + connectBlueToothCount);
                        // Example: with isSuccess true, failures 1 to 3 without a timeout only
                        // count, and failure 4 and later reconnect at once; a timeout failure
                        // reconnects at any count.
                        if (connectBlueToothCount > 3 || timeout) {
                            if (isSuccess) {
                                initBlueTooth(MacAddress);
                            }
                        }

                        // Started on the first counted failure only; a success before the three
                        // minutes end cancels it, otherwise it posts "11".
                        if (connectBlueToothCount == 1){
                            startBltConnectStatusTimer();
                        }
                    }
                }
        }
    };

    private boolean isSugarData = false;
    /**
     * Registers the single "bleData" receive listener that onDestroy removes. Each packet is
     * turned into a hex string and routed on characters 4 to 6, the third byte: "04" packets
     * become pending rows and are answered by send02ToB, "06" packets start batch handling once,
     * "01" is only logged, and other values get no handling beyond the optional log upload.
     */
    private void getBleData() {
        BleController.getInstance().RegistReciveListener("bleData",
                new OnReceiverCallback() {
                    @Override
                    public void onReceiver(byte[] data) {

                        // The diagnostic upload runs only when the stored post-data setting is
                        // "1"; for "04" packets it also sends the values parsed from hex
                        // characters 10 to 14, 14 to 18 and 18 to 20.
                        if ("1".equals(BizSharedPreferencesUtils.getPostData())) {
                            if ("04".equals(HexUtil.bytesToHexString(data).substring(4, 6))) {
                                Log.e(TAG, "原始数据：" + HexUtil.bytesToHexString(data) + "----" + data.toString()
                                        + "----电量：" + Base64Object.decodeHexStringToDec(HexUtil.bytesToHexString(data).substring(18, 20)));
                                // Any value from 1 to 27 posts "21"; zero is excluded by the first
                                // test.
                                power = Integer.parseInt(Base64Object.decodeHexStringToDec(HexUtil.bytesToHexString(data).substring(18, 20)));
                                if (power != 0 && power < 28) {
                                    EventBus.getDefault().post(new HomeServiceToFragmentModule("21"));
                                }
                                BlueToothLogUpLoadUtils.uploadLog("bluetooth_receive_data", BizSharedPreferencesUtils.getBlueToothMac(),
                                        Base64Object.decodeHexStringToDec(HexUtil.bytesToHexString(data).substring(10, 14)),
                                        HexUtil.bytesToHexString(data).substring(4, 6),
                                        HexUtil.bytesToHexString(data),
                                        "", "",
                                        Base64Object.decodeHexStringToDec(HexUtil.bytesToHexString(data).substring(14, 18)),
                                        Base64Object.decodeHexStringToDec(HexUtil.bytesToHexString(data).substring(18, 20)));
                            } else {
                                BlueToothLogUpLoadUtils.uploadLog("bluetooth_receive_data", BizSharedPreferencesUtils.getBlueToothMac(),
                                        "",
                                        HexUtil.bytesToHexString(data).substring(4, 6),
                                        HexUtil.bytesToHexString(data),
                                        "", "",
                                        "",
                                        "");
                            }
                        }

                        if ("04".equals(HexUtil.bytesToHexString(data).substring(4, 6))) {

                            // Marks that data has flowed, which enables the repeated-failure
                            // reconnect in onConnFailed.
                            isSuccess = true;

                            // These locals, including second and min, shadow the fields of the
                            // same name, so the timestamp stored by onConnSuccess for getTime is
                            // left untouched.
                            long second = System.currentTimeMillis();
                            long firstPackageTime = TimeUtil.dataTwo(BizSharedPreferencesUtils.getFirstPackageTime());

                            long diff = second - firstPackageTime;
                            long min = diff / 1000 / 60;
                            long currentNum = min / 3;
                            // The package number comes from hex characters 10 to 14, bytes 5 and
                            // 6; Integer.parseInt throws NumberFormatException if the decoded text
                            // is not a plain integer.
                            int packageNum = Integer.parseInt(Base64Object.decodeHexStringToDec(HexUtil.bytesToHexString(data).substring(10, 14)));

                            // ContentValues is one shared instance, also filled by the upload
                            // callbacks, so it is cleared first to drop keys from the previous
                            // use. The row is inserted with state "0", which is what getNextData
                            // selects, and tagged with the current user and batch number.
                            contentValues.clear();
                            contentValues.put("userID", BizSharedPreferencesUtils.getUserInfo().user_id);
                            contentValues.put("raw_data", HexUtil.bytesToHexString(data));
                            contentValues.put("package_id", packageNum);
                            contentValues.put("batch_id", BizSharedPreferencesUtils.getBatchNum());
                            contentValues.put("state", "0");
                            contentValues.put("create_time", TimeUtil.getNowTime());
                            contentValues.put("update_time", TimeUtil.getNowTime());
                            getContentResolver().insert(blueUri, contentValues);
                            // The reply is written only after the insert, so an acknowledged
                            // packet already has its row.
                            send02ToB();

                        } else if ("06".equals(HexUtil.bytesToHexString(data).substring(4, 6))) {
                            isRequest06 = true;
                            // While isRequest is true, further "06" packets only set isRequest06
                            // and are otherwise ignored.
                            if (isRequest) {

                            } else {
                                isRequest = true;
                                if (blueDownTimer != null) {
                                    blueDownTimer.cancel();
                                    blueDownTimer = null;
                                }
                                // In the home flow only "16" is posted here and batch creation
                                // goes through event 1003; the connection-page flow creates the
                                // batch right away with an MD5 of the device name plus the current
                                // time as the code.
                                if (isHomeOrConnection == 1) {
                                    EventBus.getDefault().post(new HomeServiceToFragmentModule("16"));
                                } else if (isHomeOrConnection == 2) {
                                    upLoadBlueToothLog("isHomeOrConnection", "1", "", "start_generate_batch");
                                    setBatchNum(MD5Utils.getMD5String(devicesName + System.currentTimeMillis()));
                                }
                            }
                        } else if ("01".equals(HexUtil.bytesToHexString(data).substring(4, 6))) {
                            Log.e(TAG, "首页收到01指令");
                        }
                    }
                });
    }
    private long firstTime;
    /**
     * Set on each successful connection; getTime measures from this instant.
     */
    private long second;
    private long diff;
    Runnable upLoadDataRun;
    /**
     * Main-thread handler that drives the one-second upload loop; onDestroy clears it.
     */
    Handler upLoadDataHandle = new Handler();

    /**
     * Starts the upload poller: every 1000 ms getNextData handles at most one pending row, then
     * the runnable re-posts itself. Removing earlier callbacks first means calling this twice
     * still leaves a single loop.
     */
    private void uploadData() {
        upLoadDataHandle.removeCallbacksAndMessages(null);

        upLoadDataRun = new Runnable() {
            @Override
            public void run() {
                getNextData();
                upLoadDataHandle.postDelayed(upLoadDataRun, 1000);
            }
        };
        upLoadDataHandle.postDelayed(upLoadDataRun, 1000);

    }


    /**
     * Returns how many seconds remain until the gap between the first-package time and the last
     * connection reaches a whole minute. diff is the absolute gap in ms, split into days, hours,
     * minutes and leftover seconds, which overwrite the day, hour, min and ss fields. Example: a
     * gap of 125,000 ms gives 0 days, 0 hours, 2 min, 5 s, so it returns 55; a gap of exactly
     * 120,000 ms leaves 0 seconds and returns 0.
     */
    public long getTime() {
        firstTime = TimeUtil.dataTwo(BizSharedPreferencesUtils.getFirstPackageTime());
        if (firstTime < second) {
            diff = second - firstTime;
        } else {
            diff = firstTime - second;
        }

        day = diff / (24 * 60 * 60 * 1000);
        hour = (diff / (60 * 60 * 1000) - day * 24);
        min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
        ss = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        Log.e("tag", "day = " + day + "，hour = " + hour + "，min = " + min + "，second = " + ss);

        if (ss != 0) {
            return 60 - ss;
        }
        return 0;
    }
    /**
     * 取出下一条未上传的蓝牙数据并上传
     */
    public synchronized void getNextData() {
        // Picks the first row still in state "0" for the current user and batch and hands it to
        // setBloodGlucos, which moves it to "2" before the request, so later ticks skip it while
        // it is in flight. A backlog of N rows therefore drains at about one row per second, and
        // rows stored under another batch number are not selected. The finally block closes the
        // cursor even when a column lookup throws.
        try {
            blueCursor = getContentResolver().query(blueUri, null,
                    "state = ? and userID = ? and batch_id = ?",
                    new String[]{"0", BizSharedPreferencesUtils.getUserInfo().user_id, BizSharedPreferencesUtils.getBatchNum()}, null);
            if (blueCursor != null && blueCursor.getCount() > 0) {
                blueCursor.moveToFirst();
                int blueId = blueCursor.getInt(blueCursor.getColumnIndex("_id"));
                blueUserID = blueCursor.getString(blueCursor.getColumnIndex("userID"));
                raw_data = blueCursor.getString(blueCursor.getColumnIndex("raw_data"));
                package_id = blueCursor.getString(blueCursor.getColumnIndex("package_id"));
                state = blueCursor.getString(blueCursor.getColumnIndex("state"));
                batch_id = blueCursor.getString(blueCursor.getColumnIndex("batch_id"));
                String create_time = blueCursor.getString(blueCursor.getColumnIndex("create_time"));
                Log.e(TAG, "blueCursor1: 蓝牙表主键_id:" + blueId + "--用户UserID：" + blueUserID + "--包号："+ package_id + "--蓝牙数据:" + raw_data + "--当前状态：" + state);
                // The batch id sent is the one stored in the row; the query already requires it to
                // equal the current setting.
                setBloodGlucos(batch_id, raw_data, blueId);
                BlueToothLogUpLoadUtils.uploadLog("upload_bluetooth_data", BizSharedPreferencesUtils.getDevicesName(),
                        package_id, "", "id:" + blueId + ",UserID：" + blueUserID +",package_id："+ package_id+ ",raw_data:" + raw_data + ",state：" + state + ",batch_num:" + BizSharedPreferencesUtils.getBatchNum() + ",create_time:" + create_time,
                        "", "", "", "");
            }
        } finally {
            if (blueCursor != null) {
                blueCursor.close();
            }
        }
    }

    private String devicesMac;
    /**
     * Name of the target device, set by the home and connection-page events; discovery connects to
     * a found device whose name contains it, and batch codes are hashed from it.
     */
    private String devicesName;

    /**
     * Registers searchReceiver once, with isRegister preventing a second registration, and starts
     * a discovery round each call; results arrive in searchReceiver, which connects when the bound
     * name is seen and restarts discovery for up to 3 finished rounds.
     */
    private void searchAndConn() {
        //搜索蓝牙
        BlueToothLogUpLoadUtils.uploadLog("bluetooth_search_start", "", "", "", "", "", "", "", "");
        BlueToothUtils.getInstance().openBlueTooth();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        if (!isRegister) {
            isRegister = true;
            registerReceiver(searchReceiver, filter);
        }

        BlueToothUtils.getInstance().searchDevices();
    }


    /**
     * Consecutive upload failures, shared by all rows; drives the retry spacing in setBloodData2.
     */
    private int requestCount = 0;

    /**
     * Writes the reply after each stored "04" packet. A failed write is retried after UPDATE_TIME
     * (2000 ms) through setBloodNumHander, repeatedly until a write succeeds or onDestroy clears
     * the handler.
     */
    public void send02ToB() {
        BleController.getInstance().WriteBuffer("5aa50201001bb1",
                new OnWriteCallback() {
                    @Override
                    public void onSuccess() {
                        //数据下发成功，上报
                        BlueToothLogUpLoadUtils.uploadLog("bluetooth_send_data", BizSharedPreferencesUtils.getBlueToothMac(),
                                "", "02", "5aa50201001bb1", "0", "", "", "");
                        Log.e(TAG, "首页回复04成功");
                    }

                    @Override
                    public void onFailed(int Code) {
                        Log.e(TAG, "回复04失败：" + Code);
                        //数据下发失败，上报
                        BlueToothLogUpLoadUtils.uploadLog("bluetooth_send_data", BizSharedPreferencesUtils.getBlueToothMac(),
                                "", "02", "5aa50201001bb1", "1", "", "", "");

                        setBloodNumHander.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                send02ToB();
                            }
                        }, UPDATE_TIME);
                    }
                });
    }

    /**
     * Uploads one stored packet. The row is set to "2" before the request so the poller leaves it
     * alone. On code 200 with error 0 the row becomes "1" and takes the server's user, values,
     * package, batch and record time; error 1009 also marks it "1" without values; any other
     * response leaves it at "2", so the poller will not pick it up again. A network error puts it
     * back to "0" and resends through setBloodData2.
     */
    private void setBloodGlucos(final String batch_code, final String raw_data, final int id) {
        contentValues.clear();
        contentValues.put("state", "2");
        getContentResolver().update(blueUri, contentValues, "_id=?", new String[]{id + ""});
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("batch_code", batch_code);
        hashMap.put("raw_data", raw_data);
        HttpImpl.postParams().url(UrlConstant.BLOODGLUCOSE_MONITO)
                .request(new OkHttpBaseRequest(hashMap)).build().enqueue(
                new OkRequestCallback<BloodglucoseModule>() {
                    @Override
                    public void onResponse(BloodglucoseModule bloodglucoseModule) {
                        if (bloodglucoseModule.getCode() == 200 && bloodglucoseModule.getError_code() == 0) {

                                contentValues.clear();
                                contentValues.put("update_time", TimeUtil.getNowTime());
                                contentValues.put("state", "1");
                                contentValues.put("userID", bloodglucoseModule.getData().getUser_id());
                                contentValues.put("finger_value", bloodglucoseModule.getData().getDiff_value_format());
                                contentValues.put("blood_value", bloodglucoseModule.getData().getValue_format());
                                contentValues.put("package_id", bloodglucoseModule.getData().getPackage_id());
                                contentValues.put("batch_id", bloodglucoseModule.getData().getBatch_id());
                                contentValues.put("record_time", bloodglucoseModule.getData().getRecord_time());
                                getContentResolver().update(blueUri, contentValues, "_id=?", new String[]{id + ""});


                                // The expected current package number is whole minutes since the
                                // first-package time divided by 3, truncated. Example: 31 minutes
                                // after that time gives 31 / 3 = 10, so packages 10 and 9 count as
                                // live data.
                                int packageNum = Integer.parseInt(bloodglucoseModule.getData().getPackage_id());
                                Log.e(TAG, "更新的ID" + id + "---packageNum:" + packageNum);
                                Log.e(TAG, "当前包号：" + packageNum);
                                Log.e(TAG, "当前时间戳：" + System.currentTimeMillis());
                                Log.e(TAG, "生成批次时间戳：" + TimeUtil.dataTwo(BizSharedPreferencesUtils.getFirstPackageTime()));
                                nowPackageNum = (int) (((System.currentTimeMillis() - TimeUtil.dataTwo(BizSharedPreferencesUtils.getFirstPackageTime())) / 1000 / 60) / 3);
                                Log.e(TAG, "当前大致包号：" + nowPackageNum);

                                // Live packages (the expected number, the one before it, or 7200)
                                // post "12"; any other package number is treated as back-filled
                                // data and posts "19" with its value and record time.
                                if (packageNum == 7200 || packageNum == nowPackageNum || packageNum == (nowPackageNum - 1)) {
                                    Log.e(TAG, "正常3分钟一个数据包");
                                    EventBus.getDefault().post(new HomeServiceToFragmentModule("12"));

                                } else {
                                    Log.e(TAG, "补包");
                                    EventBus.getDefault().post(new HomeServiceToFragmentModule("19", bloodglucoseModule.getData().getValue_format(),bloodglucoseModule.getData().getRecord_time()));
                                }
                        } else if (bloodglucoseModule.getError_code() == 1009) {
                                contentValues.clear();
                                contentValues.put("state", "1");
                                getContentResolver().update(blueUri, contentValues, "_id=?", new String[]{id + ""});
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Resetting to "0" returns the row to the pending pool before the resend.
                        contentValues.clear();
                        contentValues.put("state", "0");
                        getContentResolver().update(blueUri, contentValues, "_id=?", new String[]{id + ""});
                        setBloodData2(batch_code, raw_data, id);
                    }
                });
    }


    /**
     * Spaces resends: the first three failures resend immediately, the fourth resets the shared
     * counter and resends after 30 seconds, and the cycle repeats. Example: failures 1, 2 and 3
     * resend at once; failure 4 sets requestCount to 0 and resends 30 s later.
     */
    private void setBloodData2(String batch_num, String raw_data, int id) {
        requestCount++;
        if (requestCount <= 3) {
            setBloodGlucos(batch_num, raw_data, id);
        } else if (requestCount > 3) {
            requestCount = 0;
            setBloodNumHander.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setBloodGlucos(batch_num, raw_data, id);
                }
            }, 30 * 1000);
        }
    }

    /**
     * Registers a new batch code with the server, with type "1" and the device name. On error 0
     * the server's id becomes the stored batch number, which switches getNextData and new inserts
     * to the new batch, and send08(false) is written to the device. Error 1005 posts "16" with a
     * toast, plus 2002 for the connection page; a network error releases isRequest in the home
     * flow or posts 2003 for the connection page. Other error codes do nothing.
     */
    private void setBatchNum(final String batch_num) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("batch_code", batch_num);
        hashMap.put("type", "1");
        hashMap.put("device_name", devicesName);
        HttpImpl.postParams().url(UrlConstant.BATCH_NUM)
                .request(new OkHttpBaseRequest(hashMap)).build()
                .enqueue(
                        new OkRequestCallback<DevicesBatchNumModel>() {
                            @Override
                            public void onResponse(
                                    DevicesBatchNumModel devicesBatchNumModel) {
                                if (devicesBatchNumModel.error_code == 0) {

                                    BizSharedPreferencesUtils.setCreateBatchTime(DateUtils.stampToDate(System.currentTimeMillis()+""));
                                    EventBus.getDefault().post(new BlueDevicesEvent(1));

                                    // The connection-page flow also clears the stored "valueArray"
                                    // list; both flows clear JniRealBlood, and only the home flow
                                    // records the connect time here.
                                    if (isHomeOrConnection == 2) {
                                        upLoadBlueToothLog("isHomeOrConnection", "1", devicesBatchNumModel.data.id+ ",create_batch_time:" + BizSharedPreferencesUtils.getCreateBatchTime(), "generate_batch_success");

                                        BizSharedPreferencesUtils.setBatchNum(devicesBatchNumModel.data.id);
                                        SharedPreferencesUtils.getInstance().putArrayList("valueArray", null);
                                        BizSharedPreferencesUtils.setJniRealBlood("");
                                    } else {

                                        upLoadBlueToothLog("isHomeOrConnection", "0", devicesBatchNumModel.data.id + ",create_batch_time:" + BizSharedPreferencesUtils.getCreateBatchTime(), "generate_batch_success");
                                        BlueToothLogUpLoadUtils.uploadLog("app_home_connect_bluetooth", BizSharedPreferencesUtils.getBlueToothMac(), "", "", devicesBatchNumModel.data.id, "", "", "", "");
                                        //蓝牙批次下发成功，上报
                                        BizSharedPreferencesUtils.setBatchNum(devicesBatchNumModel.data.id);
                                        BizSharedPreferencesUtils.setDevicesConnSuccess(System.currentTimeMillis() + "");
                                        Log.e(TAG, "生成批次号");
                                        BizSharedPreferencesUtils.setJniRealBlood("");
                                    }

                                    send08(false);

                                } else if (devicesBatchNumModel.error_code == 1005) {
                                    EventBus.getDefault().post(new HomeServiceToFragmentModule("16"));
                                    ToastUtils.showShort(getApplicationContext(), "与血糖仪通讯失败，请重试");
                                    if (isHomeOrConnection == 2) {
                                        EventBus.getDefault().post(new BlueServiceToConnectionEvent(2002));
                                    }
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                if (isHomeOrConnection == 1) {
                                    isRequest = false;
                                } else if (isHomeOrConnection == 2) {
                                    EventBus.getDefault().post(new BlueServiceToConnectionEvent(2003));
                                }
                            }
                        });
    }

    /**
     * Wrapper that takes the MAC from settings and places the arguments in the uploadLog slots:
     * param2 fifth, param1 sixth, param3 seventh.
     */
    private void upLoadBlueToothLog(String event_name, String param1, String param2, String param3) {
        BlueToothLogUpLoadUtils.uploadLog(event_name, BizSharedPreferencesUtils.getBlueToothMac(), "", "", param2, param1, param3, "", "");
    }

    /**
     * Writes one of two fixed commands: signal "03" when isDevicesInit is true (event 1004), "08"
     * otherwise (after a batch is created). Success clears isRequest; in the home flow it
     * reconnects using the stored MAC and posts "13" for "08", or calls requestReset_cgm and posts
     * "17" for "03"; in the connection-page flow it posts 2001. Failure posts "16", shows a toast
     * and logs the write.
     */
    private void send08(final boolean isDevicesInit) {
        String sendMsg;
        String sendSignal;
        if (isDevicesInit) {
            sendSignal = "03";
            sendMsg = "5aa50301001bb1";
        } else {
            sendSignal = "08";
            sendMsg = "5aa50801001bb1";
        }
        final String finalSendDevicesData = sendMsg;
        final String finalSendSignal = sendSignal;
        BleController.getInstance().WriteBuffer(sendMsg,
                new OnWriteCallback() {
                    @Override
                    public void onSuccess() {
                        //数据下发成功，上报
                        isRequest = false;

                        if (isHomeOrConnection == 1) {
                            // The stored MAC is used rather than MacAddress, so the reconnect
                            // targets the device saved by the last successful connection.
                            initBlueTooth(BizSharedPreferencesUtils.getBlueToothMac());
                            if (!isDevicesInit) {
                                BizSharedPreferencesUtils.setJniRealBlood("");
                                BlueToothLogUpLoadUtils.uploadLog("bluetooth_send_data", BizSharedPreferencesUtils.getBlueToothMac(),
                                        "", "08", finalSendDevicesData, "0", "", "", "");

                                EventBus.getDefault().post(new HomeServiceToFragmentModule("13"));
                            } else {
                                requestReset_cgm();
                                BlueToothLogUpLoadUtils.uploadLog("bluetooth_send_data", BizSharedPreferencesUtils.getBlueToothMac(),
                                        "", finalSendSignal, finalSendDevicesData, "0", "", "", "");

                                EventBus.getDefault().post(new HomeServiceToFragmentModule("17"));
                            }
                        } else if (isHomeOrConnection == 2) {
                            BizSharedPreferencesUtils.setJniRealBlood("");
                            EventBus.getDefault().post(new BlueServiceToConnectionEvent(2001));
                            BlueToothLogUpLoadUtils.uploadLog("bluetooth_send_data", BizSharedPreferencesUtils.getBlueToothMac(),
                                    "", "08", "5aa50801001bb1", "0", "", "", "");
                        }
                    }

                    @Override
                    public void onFailed(int Code) {
                        EventBus.getDefault().post(new HomeServiceToFragmentModule("16"));
                        ToastUtils.showShort(getApplicationContext(), "与血糖仪通讯失败，请重试");
                        Log.e(TAG, "回复06失败：" + Code);
                        //数据下发失败，上报
                        BlueToothLogUpLoadUtils.uploadLog("bluetooth_send_data", BizSharedPreferencesUtils.getBlueToothMac(),
                                "", finalSendSignal, finalSendDevicesData, "1", "", "", "");
                    }
                });
    }

    /**
     * Sends the current batch id to the reset endpoint as a GET request.
     */
    private void requestReset_cgm() {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("batch_id", BizSharedPreferencesUtils.getBatchNum());
        HttpImpl.get()
                .url(UrlConstant.RESET_CGM).request(new OkHttpBaseRequest(hashMap)).load(null).build()
                .enqueue(new OkRequestCallback<CommonModel>() {
                    @Override
                    public void onResponse(CommonModel commonModule) {
                        if (commonModule.code == 200) {
                            if (commonModule.error_code == 0) {

                            } else {

                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    /**
     * Devices seen during discovery whose names pass the filter below, kept unique by name and
     * logged by searchResult; the list is kept across rounds.
     */
    private List<BlueToothModel> blueToothModelList = new ArrayList<>();
    /**
     * Handles discovery and adapter broadcasts while registered by searchAndConn.
     */
    private final BroadcastReceiver searchReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice searchDevice = intent
                    .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            // Names of exactly 7 characters starting with "O" are collected for logging;
            // "O".contains(...) with a one-character substring is true only for "O".
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                if (!(searchDevice.getName() == null || TextUtils.isEmpty
                        (searchDevice.getName())) && searchDevice.getName().length() == 7 && "O".contains(searchDevice.getName().substring(0, 1))) {
                    BlueToothModel blueToothModel = new BlueToothModel();
                    blueToothModel.name = searchDevice.getName();
                    blueToothModel.address = searchDevice.getAddress();
                    blueToothModel.bluetoothDevice = searchDevice;
                    blueToothModelList.add(blueToothModel);

                    //去重
                    for (int i = 0; i < blueToothModelList.size(); i++) {
                        // Removes later duplicates of each name; walking j downward keeps the
                        // indices still to be visited valid after remove. Example: [A, B, A]
                        // becomes [A, B].
                        for (int j = blueToothModelList.size() - 1; j > i; j--) {
                            if (blueToothModelList.get(i).name.equals(blueToothModelList.get(j).name)) {
                                blueToothModelList.remove(j);
                            }
                        }
                    }
                }
                // Separately from the log list, a named device whose name contains devicesName is
                // the target; a match only connects when isBind is true, which event 1002 clears.
                if (!(searchDevice.getName() == null || TextUtils.isEmpty
                        (searchDevice.getName()))) {

                    if (devicesName != null && searchDevice.getName().contains(devicesName)) {
                        devicesMac = searchDevice.getAddress();
                        if (isBind) {
                            BizSharedPreferencesUtils.setBlueToothMac(devicesMac);
                            isFirstRun = true;
                            firstConect = false;
                            if (firstRunable != null) {
                                connectBlueToothHandler.removeCallbacks(firstRunable);
                            }
                            // Each match opens a new 50,000 ms first-run window before connecting.
                            connectBlueToothHandler.postDelayed(firstRunable, 50000);

                            Log.e(TAG, "onReceive: 搜到的设备名称" + devicesMac);
                            // status 1 stops finished discovery rounds from restarting or posting
                            // "15".
                            status = 1;
                            MacAddress = devicesMac;
                            initBlueTooth(devicesMac);
                            BlueToothUtils.getInstance().stopSearchDevices();
                        }
                    }
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                searchResult();
                //系统自动停止搜索的处理
                count++;
                // Example: with no match, rounds 1 to 3 each start a new discovery, and the fourth
                // finished round posts "15"; count resets on connect success and on events 1001
                // and 1002.
                if (count <= 3) {
                    Log.e(TAG, "搜索完成" + count);
                    if (status != 1) {
                        BlueToothUtils.getInstance().searchDevices();
                    }
                } else if (count > 3) {
                    if (status != 1) {
                        EventBus.getDefault().post(new HomeServiceToFragmentModule("15"));
                    }
                }
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // Any adapter state change, including switching off, asks BlueToothUtils to open
                // Bluetooth again.
                BlueToothUtils.getInstance().openBlueTooth();
            } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                Log.e(TAG, "设备连接成功");
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                Log.e(TAG, "设备主动断开");
            }
        }
    };

    /**
     * Joins the collected names with trailing commas, e.g. "A,B," and uploads the result as the
     * search-end log.
     */
    private void searchResult() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < blueToothModelList.size(); i++) {
            sb.append(blueToothModelList.get(i).name + ",");
        }
        Log.e(TAG, "搜索到到设备名称:" + sb.toString());
        BlueToothLogUpLoadUtils.uploadLog("bluetooth_search_end", "", "", "", sb.toString(), "", "", "", "");
    }


    /**
     * Command entry point keyed by the numeric flag. This subscriber also receives the
     * HomeServiceToFragmentModule events the service posts itself, such as "10" or "16"; those
     * fall through to default. A non-numeric flag makes Integer.parseInt throw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reconnectDevices(final HomeServiceToFragmentModule flag) {
        switch (Integer.parseInt(flag.getFlag())) {
            //连接指定设备连接
            case 1001:
                if (BlueToothUtils.getInstance().isEnabled()) {
                    count = 0;
                    status = 0;
                    isBind = true;
                    // With no known MAC the service searches by name; otherwise it reconnects
                    // directly. "18" is posted in both cases.
                    if (TextUtils.isEmpty(MacAddress)){
                        searchAndConn();
                    }else {
                        initBlueTooth(MacAddress);
                    }
                    EventBus.getDefault().post(new HomeServiceToFragmentModule("18"));
                } else {
                    Toast.makeText(this, "请打开蓝牙功能，才能连接血糖仪", Toast.LENGTH_SHORT).show();
                    BlueToothUtils.getInstance().openBlueTooth();
                }
                break;
            //取消连接
            case 1002:
                // Cancel clears the counters, sets status 3 and isBind false so discovery results
                // no longer trigger connects, and unregisters the receiver; the BLE connection
                // itself is closed only by event 499.
                count = 0;
                connectBlueToothCount = 0;
                status = 3;
                isBind = false;
                if (isRegister) {
                    Log.e(TAG, "取消了连接");
                    isRegister = false;
                    unregisterReceiver(searchReceiver);
                }
                break;
            //生成批次号
            case 1003:
                upLoadBlueToothLog("isHomeOrConnection", "0", "", "start_generate_batch ");
                setBatchNum(MD5Utils.getMD5String(devicesName + System.currentTimeMillis()));
                break;
            // 测量下发
            case 1004:
                send08(true);
                EventBus.getDefault().post(new BlueDevicesEvent(1));
                break;
            case 1005:
                Log.e(TAG, "reconnectDevices: service小部件的倒计时");
                startTimer();
                break;
            case 1006:
                mTimer.cancel();
                mTimerTask.cancel();
                break;
            // Types "0" and "1" store the values the notification text is built from before
            // updating; any other type shows the no-data text. flag.type must not be null, since
            // equals is called on it.
            case 1007:
                String type = flag.type;
                if(type.equals("0")){
                    canduan =  flag.canduan;
                    canDuan_format =  flag.canDuan_format;
                    updateNotification(0);
                }else if (type.equals("1")){
                    format_num = flag.value;
                    format_time =  flag.format_time;
                    updateNotification(1);
                }else {
                    updateNotification(3);
                }

                break;
            default:
                break;
        }
    }
    private String canDuan_format;
    private String format_num;
    private String format_time;

    private Timer mTimer;  //2s的倒计时器
    private TimerTask mTimerTask;
    private final String ACTION_UPDATE_ALL = "com.midelin.healthcontrol.UPDATE_ALL";
    /**
     * Restarts the widget refresh: any previous Timer and task are cancelled, then
     * ACTION_UPDATE_ALL is broadcast after 1000 ms and every 2000 ms after that on the Timer's own
     * background thread.
     */
    public void startTimer() {
        //第一步：判断是否为空，不为空则重复启动时先要结束上次任务
        if (mTimer != null) {
            mTimer.cancel();
            //取消命令队列中的任务
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        //第二步：开始开启定时器
        mTimer = new Timer();

        //第三步：开启任务
        mTimerTask = new TimerTask() {
            @Override
            public void run() {

                Intent mIntent = new Intent(
                        ACTION_UPDATE_ALL);
                sendBroadcast(mIntent);
                Log.e(TAG, "run: 小部件service2s计时器");
            }
        };

        //第四步：设置定时任务

        mTimer.schedule(mTimerTask, 1000, 2000);
        //毫秒 1000ms等于1s
        //延时多长时间开始
        //间隔多长时间

    }

    /**
     * Going to the background (flag 2) stops the repeating reconnect timer and the three-minute
     * status timer; the BLE connection and the upload loop keep running. Other flags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopOrStartConnect(AppForBackGroundEvent event) {
        //后台
        if (event.flag == 2) {
            Log.e(TAG, "stopOrStartConnect: 后台");
            stopBlueDownTimer();
            stopBltConnectStatusTimer();
        }
    }

    /**
     * Connection-page commands: 500 connects to the given MAC in flow 2 with a new first-run
     * window, 501 switches to the home flow without connecting, 502 ends the first-run window and
     * the repeating timer, and 499 stops that timer and closes the BLE connection. Unknown flags
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getConnectionStatus(ConnectionToServiceEvent bean) {
        switch (bean.getFlag()) {
            //进入连接流程
            case 500:
                MacAddress = bean.getBlueToothDevices();
                devicesName = bean.getBlueToothName();
                isHomeOrConnection = 2;
                isFirstRun = true;
                firstConect = false;
                if (firstRunable != null) {
                    connectBlueToothHandler.removeCallbacks(firstRunable);
                }
                connectBlueToothHandler.postDelayed(firstRunable, 50000);
                Log.e(TAG, "getConnectionStatus: 连接页面传过来的MAC：" + MacAddress);
                initBlueTooth(MacAddress);
                break;
            //进入绑定(首页流程)
            case 501:
                isHomeOrConnection = 1;
                break;
            //一分钟倒计时结束
            case 502:
                if (firstRunable != null) {
                    connectBlueToothHandler.removeCallbacks(firstRunable);
                }
                stopBlueDownTimer();
                isFirstRun = false;
                break;
            case 499:
                if (blueDownTimer != null) {
                    blueDownTimer.cancel();
                }
                blueDownTimer = null;
                BleController.getInstance()
                        .CloseBleConn();
                break;
        }
    }

    /**
     * Builds the ongoing notification with priority -2 and passes NOTIFY_ID to the helper's
     * startForeground and notify; updateNotification reuses the same id, so later updates change
     * this notification's text.
     */
    private synchronized void initNotification() {
        nm = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        int stepIconRes = this.getResources().getIdentifier("icon_step_small", "mipmap",
                getPackageName());
        // getIdentifier returns 0 when no resource of that name exists, so a bundled icon is the
        // fallback; the large icon below follows the same rule.
        if (stepIconRes == 0) {
            stepIconRes = R.mipmap.logo_round_notify;
        }
        Intent appIntent = new Intent(this, MyCommunityActivity.class);

        // The request code comes from the current time cast to int, so separate builds get
        // separate PendingIntents; FLAG_UPDATE_CURRENT refreshes extras on a matching one.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                ((int) System.currentTimeMillis()), appIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        int largeIconResource = this.getResources().getIdentifier("logo_round", "mipmap",
                getPackageName());
        Bitmap largeIcon = null;
        if (largeIconResource != 0) {
            largeIcon = BitmapFactory.decodeResource(getResources(),
                    largeIconResource);
        }else {
            largeIcon = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.logo_round_notify);
        }

        mNotificationApiCompat = new HomeNotificationApiCompat.Builder(
                this, nm, notificationChannelId, "每日健康动态血糖", stepIconRes)
                .setContentIntent(resultPendingIntent).setContentTitle("每日健康动态血糖")
                .setContentText("暂无血糖数据").setTicker("每日健康")
                .setOngoing(true).setPriority(-2)
                .setLargeIcon(largeIcon)
                .setOnlyAlertOnce(true)
                .builder();

        mNotificationApiCompat.startForeground(this, NOTIFY_ID);
        mNotificationApiCompat.notify(NOTIFY_ID);
    }

    /**
     * Rewrites the title and text of the notification: 0 shows canduan with canDuan_format, 1
     * shows format_num with format_time, 3 and 4 show fixed texts, and other values change
     * nothing. Nothing happens before initNotification has built the helper.
     */
    private synchronized void updateNotification(int type) {
        if (null != mNotificationApiCompat) {
            if (type == 0) {
                mNotificationApiCompat.updateNotification(NOTIFY_ID, "每日健康最新血糖", canduan+"    " + canDuan_format +" mmol/L");
            }
            else if(type ==1){
                mNotificationApiCompat.updateNotification(NOTIFY_ID, "每日健康动态血糖", format_num+" mmol/L"+"    " +format_time);
            }else if (type == 3) {
                //暂无血糖数据
                mNotificationApiCompat.updateNotification(NOTIFY_ID, "每日健康动态血糖", "暂无血糖数据");

            }else if (type == 4){
                //暂无佩戴血糖设备
                mNotificationApiCompat.updateNotification(NOTIFY_ID, "每日健康", "暂无佩戴血糖设备");

            }
        }
    }

    /**
     * 血糖仪连接状态的计时器（3分钟）
     */
    private CountDownTimer bltConnectedStatusTimer = null;

    private void stopBltConnectStatusTimer() {
        if (bltConnectedStatusTimer != null) {
            bltConnectedStatusTimer.cancel();
            bltConnectedStatusTimer = null;
        }
    }

    /**
     * Counts down three minutes after the first counted connection failure and then posts "11"; a
     * success, the background event or onDestroy stops it first.
     */
    private void startBltConnectStatusTimer() {
        stopBltConnectStatusTimer();
        bltConnectedStatusTimer = new CountDownTimer(3 * 60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                EventBus.getDefault().post(new HomeServiceToFragmentModule("11"));
            }
        }.start();
    }

}
