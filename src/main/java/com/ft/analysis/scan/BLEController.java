/*
 * Runs Bluetooth discovery, connection, a command handshake and packet parsing for several kinds
 * of health meters through the ibridge adapter, and hands the results and numeric state codes to
 * an ExchangeInterface listener. bleScan starts an LE scan (classic discovery as a fallback),
 * onDeviceFound sorts devices by name into a protocol code, and onDiscoveryFinished connects the
 * first candidate. For the default protocol, onDeviceConnected starts DeviceHandleThread, which
 * keeps resending the command for mStep until a reply flag is set. onDataReceived routes incoming
 * bytes by protocol code to a byte-by-byte frame assembler. For the default protocol, AddRecDatas
 * checks each frame and passes it to PocketAnalyze, which advances mStep, fills the shared data
 * objects and reports them. mStep and the reply flags are shared between the adapter callbacks and
 * the handshake thread.
 */
package com.ft.analysis.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.ft.analysis.HexUtil;
import com.ft.analysis.obj.BloodfatData;
import com.ft.analysis.obj.BodyData;
import com.ft.analysis.obj.EcgData;
import com.ft.analysis.obj.GluData;
import com.ft.analysis.obj.NibpData;
import com.ft.analysis.obj.Spo2Data;
import com.ft.analysis.obj.TempData;
import com.ft.analysis.obj.UrineData;
import com.ft.analysis.obj.UserInfo;
import com.ivt.bluetooth.ibridge.BluetoothIBridgeAdapter;
import com.ivt.bluetooth.ibridge.BluetoothIBridgeDevice;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as both the data receiver and the event receiver of the adapter; the constructor registers
 * it, and stop() or onDestroy() unregister it. One instance drives one discovery-connect-measure
 * session, because its scan flags are only ever set to true.
 */
public class BLEController implements BluetoothIBridgeAdapter.DataReceiver, BluetoothIBridgeAdapter.EventReceiver {

    private String TAG = "tb";

    /**
     * Static and public, so every instance shares it; the glucose branch of PocketAnalyze sets it
     * to 6 for a glucose frame or 7 for a blood-fat frame, and the ready frame reads it to choose
     * between onGluChanged and onBFChanged.
     */
    public static int mDeviced;
    /**
     * Gates most of the diagnostic logging; it starts true, so by default every received frame is
     * printed as a comma list.
     */
    private boolean isLog = true;
    /**
     * Filled in onDeviceConnected and passed to the handshake thread constructor when
     * devThreadStart creates a new thread.
     */
    private String deviceName = null;

    private static final int DEV_E100_OLD = 1; //(4)E100蓝牙设备
    private static final int DEV_E100 = 2;   //(6)E100蓝牙设备
    private static final int DEV_E150 = 3;   //E150蓝血压设备
    private static final int DEV_E101 = 4;   //心电设备可能有两种类型

    /**
     * These type values are compared with byte 1 of a default-protocol broadcast reply and with
     * mMainUsingType; a reply whose type matches neither that value nor the catch-all 17 makes
     * PocketAnalyze disconnect.
     */
    public static final int DEV_TYPE_SPO2 = 1;//血氧
    public static final int DEV_TYPE_ECG = 2;//心电
    public static final int DEV_TYPE_NIBP = 3;//血压
    public static final int DEV_TYPE_TEMP = 5;//体温

    private static final int DEV_5D8B = 5;
    private static final int DEV_E100_NEW = 6;
    /**
     * DEV_GLU and DEV_BFD use the same values, 6 and 7, that the glucose branch stores in
     * mDeviced.
     */
    public static final int DEV_GLU = 6;
    public static final int DEV_BFD = 7;
    public static final int DEV_TYPE_GLU = 6;//血糖

    public static final int DEV_TYPE_BLOODFAT = 9;//血脂
    public static final int DEV_TYPE_BODY = 10;
    public static final int DEV_TYPE_URINE = 12;//尿液

    /**
     * Step values held in mStep; the handshake goes from broadcast search to ready, through
     * working-mode get for ECG devices and through send-user-info for the body scale.
     */
    public static final int STEP_BOCAST_SEARCH = 0;//广播搜索
    public static final int STEP_WORKING_MODE_GET = 1;//获取工作模式
    public static final int STEP_DATA_FIND = 2;//数据探查
    public static final int STEP_SEND_USERINO = 3;  //发用户信息,仅发给体脂秤
    public static final int STEP_GET_READY = 4;//准备就绪

    /**
     * When mMeasureMode equals this, each ECG packet is reported as soon as it is parsed; in any
     * other mode the waveform accumulates until the ready frame arrives.
     */
    public static final int MODE_MONITOR = 2;

    /**
     * Static, so it is shared across instances; it is set from byte 1 of the broadcast reply and
     * is written into byte 1 and the checksum of every addressed command that getStepDatas builds.
     */
    private static int mDevType;//当前设备类型

    private Context mContext;
    /**
     * Candidate devices from discovery; mBtReceiverNo indexes it when a connect fails or drops and
     * the next candidate is tried. onDeviceFound synchronizes on it, but the callbacks that read
     * it do not.
     */
    private ArrayList<BluetoothIBridgeDevice> mBleDevicesList;
    /**
     * The device that commands are sent to and that endOfHandlingDeviceData disconnects; startScan
     * sets it to null until onDiscoveryFinished picks an entry from mBleDevicesList, so sending
     * before then dereferences null.
     */
    private BluetoothIBridgeDevice mBleReceiver; //用于连接的接收器

    /**
     * Static and shared by all instances; stop() and onDestroy() set it to null, and most entry
     * points test it for null first.
     */
    private static BluetoothIBridgeAdapter mBleAdapter;

    /**
     * True selects LE scanning and sendLe; onDiscoveryFinished sets it to false when the LE scan
     * found nothing so that the restart uses classic discovery, and the name rules in
     * onDeviceFound can flip it.
     */
    public boolean mUseBleBluetooth = true;//是否使用4.0蓝牙
    /**
     * bleScan sets these flags before each scan type and nothing in this class clears them, so
     * each scan type starts at most once per instance; onDeviceFound and onDiscoveryFinished also
     * read them to tell which scan is reporting.
     */
    private boolean isSPPHadScanned = false;//是否已经进行过2.0扫描
    private boolean isBleHadScanned = false;//是否已经进行过4.0扫描
    private boolean isHadFindDevices = false;//收否已经发现了蓝牙设备
    private boolean isDeviceThreadStop = false;//设备线程是否停止
    /**
     * Counts discovery completions that reached the connect step; once a device is found and this
     * is at least 1, later onDiscoveryFinished callbacks are ignored.
     */
    private int nScanfinished = 0;
    /**
     * Index of the candidate in mBleDevicesList now being tried; startScan and onDiscoveryFinished
     * reset it to 0, and the disconnect and connect-failed handlers advance it.
     */
    private int mBtReceiverNo = 0;
    /**
     * When set, a disconnect or connect failure with no candidates left clears the list and starts
     * bleScan again, instead of reporting a state code.
     */
    private boolean isBondConnect = false;//是否绑定连接
    /**
     * Keeps connectBluetooth from starting a second connect while one is pending; the disconnect
     * and connect-failed callbacks and devThreadStart clear it.
     */
    private boolean isConnecting = false;//是否正在连接
    /**
     * Set on the first frame handled at the ready step; after that, connectBluetooth and bleScan
     * return at once, and onDeviceDisconnected skips its retry and reporting logic. devThreadStart
     * clears it.
     */
    private boolean isHadFinded = false;//是否已经发现设备

    /**
     * Reply flags that the handshake thread polls after each delay; once the matching reply has
     * arrived, it stops resending the command for that step.
     */
    private boolean isRecFEResponed = false;//是否接收到了fe响应
    private boolean isBroadcastResponed = false;//是否接收到了广播搜索响应
    private boolean isGetWorkingModeResponed = false;//是否接收到获取工作模式响应
    private boolean isDataFindResponed = false;//是否接收到了数据探查响应
    private boolean isSendedUserinfo = false;//体脂称是否已经发送了反馈信息
    private boolean isRecBodyData = false;
    private boolean isRecUrineData = false;
    private boolean isRecNibpData = false;
    /**
     * The device type the caller wants, passed to the constructor; 17 accepts any type in a
     * broadcast reply.
     */
    private int mMainUsingType;//主界面使用的设备
    private boolean isGluHasSaved = false;
    private boolean isBdfHasSaved = false;
    /**
     * Built from the address bytes of the broadcast reply and stamped on each data object before
     * it is reported.
     */
    private int mDeviceId;


    /**
     * Loop condition of DeviceHandleThread; clearing it lets the thread finish its current pass,
     * including any sleep in progress, and then exit.
     */
    private boolean isDeviceFindedThread = false;//设备握手线程是否运行

    /**
     * devThreadStop clears this reference, so the next devThreadStart creates a fresh thread
     * rather than reusing the old one.
     */
    private DeviceHandleThread mDeviceThread;

    /**
     * Selects how ECG waveform bytes are unpacked; set from the broadcast reply and overridden by
     * byte 8, the length byte and byte 11 of each ECG data frame.
     */
    private int mDevModel = 0;

    /**
     * Each data object is created once in the constructor and refilled for every measurement, so
     * listeners receive the same instance each time.
     */
    private BloodfatData mBloodfatData;//血脂数据
    private GluData mGluData;//血糖数据
    private EcgData mEcgData;  //心电数据
    private BodyData mBodyData;  //体脂称数据

    private Spo2Data mSpo2Data;//血氧数据
    private UrineData mUrineData;//尿检数据
    private NibpData mNibpData;//血压数据
    private TempData mTempData;//体温数据

    /**
     * Assembly buffer for default-protocol frames; a frame is at most 255 + 6 = 261 bytes, which
     * fits in 512.
     */
    private int[] recPacket = new int[512];  //存放接收到的数据包
    /**
     * Running XOR of every byte of the frame received so far; AddRecDatas compares it with the
     * last byte.
     */
    private int check = 0;
    /**
     * Total frame length, taken as the length byte at index 4 plus 6; it stays 0 until that byte
     * arrives.
     */
    private int dataLength = 0;
    /**
     * Next write position in recPacket; 0 means the assembler is waiting for a start byte.
     */
    private int recNo = 0;

    /**
     * Assembly state for protocol code 1: a 24-slot buffer and a checksum kept as a running sum
     * modulo 255, both reset after each notification.
     */
    private int[] recChoicePacket = new int[24];  //存放接收到的超思数据包
    private int choiceCheck = 0;
    private int choiceDataLength = 0;
    private int choiceRecNo = 0;

    /**
     * Assembly state for protocol code 2: AETCheck is the running byte sum and AETCheckNum the
     * checksum byte received at position 11.
     */
    private int[] recAETPacket = new int[24];  //额温数据
    private int AETCheck = 0;
    private int AETCheckNum = 0;
    private int AETRecNo = 0;

    /**
     * Assembly state for protocol code 3, where each frame is 24 bytes from a 0xff start byte to a
     * 0xfe end byte; unlike codes 1 and 2, it persists across notifications.
     */
    private int[] recXueyaPacket = new int[1024];  //血压数据
    private int xueyaRecNo = 0;
    private int xueyaCheck = 0;
    private int xueyaCheckLength = 0;

    private int[] recFangdiPacket = new int[1024];  //方迪血压数据
    private int fangdiRecNo = 0;
    private int fangdiCheck = 0;
    private int fangdiCheckLength = 0;

    /**
     * Device address bytes taken from the broadcast reply; they start at 0xff and fill bytes 2, 3,
     * 5 and 6 of every addressed command and of the user-info frame.
     */
    private int mAddr0 = 0xff;
    private int mAddr1 = 0xff;
    private int mAddr2 = 0xff;
    private int mAddr3 = 0xff;

    /**
     * Byte 8 of the working-mode reply; compared with MODE_MONITOR (2) in the ECG handling.
     */
    private int mMeasureMode = 0;//测量模式
    /**
     * Fetched from the listener when the body scale answers the broadcast search; sendUserInfo
     * serializes it, and the body-result parser reads its height.
     */
    private UserInfo mUserInfo = null;

    /**
     * Counts handshake loop passes and is used only in a log line.
     */
    private int loopCount;
    /**
     * Counts broadcast commands sent; once it exceeds 7, the thread disconnects and reports state
     * 18 on each later send. devThreadStart resets it.
     */
    private int timer = 0;
    int num = 0;
    private boolean one = true;

    /**
     * 心电测量状态
     */
    private int mEcgState = -1;

    /**
     * Receives the numeric progress and result codes through onStateResponed, the parsed data
     * objects, and the user info for the body scale. mEcgState holds the last ECG state byte, -1
     * before any ECG frame, and is passed to onEcgWaveChanged.
     */
    private ExchangeInterface mOnEcgHelperListener;//操作接口

    /**
     * Receives the "BLUETOOTH_NOTIFY_OPEN" broadcast; the constructor registers it and stop()
     * unregisters it.
     */
    private BluetoothNotifyOpen broadNotify;

    /**
     * Current handshake step; PocketAnalyze and the protocol-1 assembler write it, and the
     * handshake thread reads it to choose which command to send.
     */
    private int mStep;
    /**
     * Chosen in onDeviceFound from the device name: 0 for the default protocol and 1, 2, 3, 4, 6
     * or 9 for the other name groups. It selects the assembler in onDataReceived and the broadcast
     * command in getStepDatas.
     */
    private int mBleDeviceManufactor; // 0 默认协议设备， 1 超思设备, 2额温设备

    /**
     * A second way to start the handshake besides onDeviceConnected: any intent with the matching
     * action starts the device thread.
     */
    private class BluetoothNotifyOpen extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("BLUETOOTH_NOTIFY_OPEN")) {
                Log.e(TAG, "BluetoothNotifyOpen来了");
                devThreadStart();
            }
        }
    }

    public static final String ACTION_BONDED_DEVICE = "ACTION_BONDED_DEVICE";
    public static final String ACTION_DEVICE_ADDRESS = "ACTION_DEVICE_ADDRESS";

    /**
     * Matches only the action that BluetoothNotifyOpen checks, so the receiver is only called for
     * that broadcast.
     */
    private IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BLUETOOTH_NOTIFY_OPEN");
        return intentFilter;
    }

    public BluetoothIBridgeDevice getBleDeviceObj() {
        return mBleReceiver;
    }

    /**
     * Creates empty data holders and temporary average lists, sets the step to broadcast search,
     * and replaces the static adapter with a new one for this context.
     */
    public BLEController(Context context, ExchangeInterface listener, int usingType) {
        this.mOnEcgHelperListener = listener;
        mContext = context;
        mMainUsingType = usingType;
        mBloodfatData = new BloodfatData();
        mGluData = new GluData();
        mEcgData = new EcgData();
        mBodyData = new BodyData();
        mSpo2Data = new Spo2Data();
        mUrineData = new UrineData();
        mNibpData = new NibpData();
        mTempData = new TempData();
        mStep = STEP_BOCAST_SEARCH;

        mBleAdapter = new BluetoothIBridgeAdapter(mContext);//蓝牙适配器
        mBleDevicesList = new ArrayList<BluetoothIBridgeDevice>();//蓝牙设备

        mTmpSpo2List = new ArrayList<Integer>();
        mTmpPrList = new ArrayList<Integer>();
        mTmpHrList = new ArrayList<Integer>();

        // broadNotify is always null at this point in a new instance, so the broadcast receiver is
        // always registered; stop() has to unregister it.
        if (broadNotify == null) {
            broadNotify = new BluetoothNotifyOpen();
            context.registerReceiver(broadNotify, makeGattUpdateIntentFilter());
        }

        // Bluetooth is only switched on and the data and event receivers only registered on API
        // levels above 17; every adapter callback below checks the same level.
        if (Build.VERSION.SDK_INT > 17) {

            if (null != mBleAdapter) {
                if (!mBleAdapter.isEnabled()) {
                    mBleAdapter.setEnabled(true);//设置蓝牙打开
                }
                mBleAdapter.registerDataReceiver(this);//注册数据接收器
                mBleAdapter.registerEventReceiver(this);//注册事件接收器
                // Sets a fixed pairing PIN and lets the adapter enter it automatically, so classic
                // devices can pair without user input.
                mBleAdapter.setPincode("1234");//设置配对码
                mBleAdapter.setAutoWritePincode(true);//自动写入配对码
            }
        }
    }

    /**
     * 根据步骤和类型确定要发送的命令
     */
    private ArrayList<Integer> getStepDatas(int paramSTep) {
        // Returns an empty list for steps and protocol codes it does not handle, such as
        // STEP_SEND_USERINO or protocol code 3; bleSendBtdata then sends nothing.
        int i = 0;
        ArrayList temp = new ArrayList();
        Log.e("tb", paramSTep + "");
        switch (paramSTep) {
            case STEP_BOCAST_SEARCH://广播命令
                Log.e("tb", "mBleDeviceManufactor==" + mBleDeviceManufactor);
                // For the default protocol the broadcast frame is fixed; its last byte, 178,
                // equals the XOR of the seven bytes before it (79 ^ five 255s ^ 2 = 176 ^ 2), so
                // AddRecDatas-style checking holds on the device side too.
                if (mBleDeviceManufactor == 0) {
                    temp.add(Integer.valueOf(79));
                    temp.add(Integer.valueOf(255));
                    temp.add(Integer.valueOf(255));
                    temp.add(Integer.valueOf(255));
                    temp.add(Integer.valueOf(2));
                    temp.add(Integer.valueOf(255));
                    temp.add(Integer.valueOf(255));
                    temp.add(Integer.valueOf(178));//广播命令
                    Log.e(TAG, "getStepDatas: 示例厂商设备");
                } else if (mBleDeviceManufactor == 1) {
                    temp.add(Integer.valueOf(170));
                    temp.add(Integer.valueOf(85));
                    temp.add(Integer.valueOf(4));
                    temp.add(Integer.valueOf(177));
                    temp.add(Integer.valueOf(0));
                    temp.add(Integer.valueOf(0));
                    temp.add(Integer.valueOf(181));
                }
                break;
            case STEP_WORKING_MODE_GET://获取工作模式
                // Addressed frames are laid out as 79, type, addr0, addr1, length, addr2, addr3,
                // command, payload, XOR of all previous bytes; the length byte plus 6 gives the
                // frame size, here 3 + 6 = 9 entries. For an ECG type 2 with all address bytes
                // 0xff, the address bytes cancel in pairs and the checksum is 2 ^ 79 ^ 3 ^ 252 =
                // 178.
                i = mDevType ^ 79 ^ mAddr0 ^ mAddr1 ^ 3 ^ mAddr2 ^ mAddr3 ^ 252;//全部字节异或作为校验
                temp.add(Integer.valueOf(79));
                temp.add(Integer.valueOf(mDevType));
                temp.add(Integer.valueOf(mAddr0));
                temp.add(Integer.valueOf(mAddr1));
                temp.add(Integer.valueOf(3));
                temp.add(Integer.valueOf(mAddr2));
                temp.add(Integer.valueOf(mAddr3));
                temp.add(Integer.valueOf(252));
                temp.add(Integer.valueOf(i));
                Log.e(TAG, "getStepDatas: 模式探查命令");
                break;
            case STEP_DATA_FIND://数据查询，这里是取测量数据
                // Length byte 4 gives 10 entries, with two payload bytes (0 and 5) before the
                // checksum; the XOR of 0 adds nothing but keeps the formula in step with the
                // bytes.
                i = mDevType ^ 79 ^ mAddr0 ^ mAddr1 ^ 4 ^ mAddr2 ^ mAddr3 ^ 0 ^ 5;
                temp.add(Integer.valueOf(79));
                temp.add(Integer.valueOf(mDevType));
                temp.add(Integer.valueOf(mAddr0));
                temp.add(Integer.valueOf(mAddr1));
                temp.add(Integer.valueOf(4));
                temp.add(Integer.valueOf(mAddr2));
                temp.add(Integer.valueOf(mAddr3));
                temp.add(Integer.valueOf(0));
                temp.add(Integer.valueOf(5));
                temp.add(Integer.valueOf(i));
                Log.e(TAG, "getStepDatas: 数据探查命令");
                break;
            case STEP_GET_READY:
                // Same layout as the working-mode command but with command 254; it is sent every 3
                // s until a data frame arrives, and PocketAnalyze treats a length-3, command-254
                // frame as the end of a measurement.
                i = mDevType ^ 79 ^ mAddr0 ^ mAddr1 ^ 3 ^ mAddr2 ^ mAddr3 ^ 254;
                temp.add(Integer.valueOf(79));
                temp.add(Integer.valueOf(mDevType));
                temp.add(Integer.valueOf(mAddr0));
                temp.add(Integer.valueOf(mAddr1));
                temp.add(Integer.valueOf(3));
                temp.add(Integer.valueOf(mAddr2));
                temp.add(Integer.valueOf(mAddr3));
                temp.add(Integer.valueOf(254));
                temp.add(Integer.valueOf(i));
                Log.e(TAG, "getStepDatas: 准备就绪命令");
                break;
        }
        return temp;
    }

    /**
     * 将命令发送给当前连接的设备
     */
    private void bleSendBtdata(List<Integer> data) {
        // Null or empty lists are ignored, so steps with no command send nothing; otherwise
        // mBleReceiver must be non-null.
        if (data != null && !data.isEmpty()) {
            int size = data.size();
            byte[] bytes = new byte[size];
            for (int i = 0; i < size; i++) {
                // The cast keeps only the low 8 bits, so 252 becomes the signed byte -4, which is
                // sent as 0xFC.
                bytes[i] = (byte) data.get(i).intValue();
            }
            // LE write only when LE mode is on and the device itself is LE; otherwise the classic
            // send is used, even for an LE-mode session talking to a classic device.
            if (mUseBleBluetooth && mBleReceiver.isLeDevice()) {
                mBleAdapter.sendLe(mBleReceiver, bytes, size);
                Log.e("tb", "sendLe");
            } else {
                Log.e("tb", "send");
                mBleAdapter.send(mBleReceiver, bytes, size);
            }
            String str = "";
            for (int i = 0; i < data.size(); i++) {
                str = str + String.valueOf(data.get(i)) + ",";
            }
            if (isLog) {
                Log.e("tb", "send====" + str);
            }
        }
    }

    /**
     * Reports state 1 when the adapter has been released; otherwise it clears the candidates and
     * the current receiver so that discovery starts from an empty list.
     */
    public void startScan() {
        if (mBleAdapter == null) {
            mOnEcgHelperListener.onStateResponed(1);//蓝牙已经关闭
        } else {
            if (!mBleDevicesList.isEmpty()) {
                mBleDevicesList.clear();
            }

            mBtReceiverNo = 0;
            mBleReceiver = null;

            if (isLog) {
                Log.e("BluetoothIBridgeAdapter", "没有配对蓝牙，开启新的扫描");
            }

            // bleScan chooses LE or classic from mUseBleBluetooth and does nothing if that scan
            // type already ran or a device already reached the ready step.
            bleScan();
        }
    }

    /**
     * Stops only the scan type that mUseBleBluetooth currently selects; after the LE-to-classic
     * fallback this stops classic discovery.
     */
    public void stopScan() {
        if (mBleAdapter != null)
            if (mUseBleBluetooth) {
                mBleAdapter.stopLeScan();
            }else{
                mBleAdapter.stopDiscovery();
            }
    }

    /**
     * Disconnects every connected candidate, unregisters from the adapter, releases it, and stops
     * the handshake thread. It must run at most once per instance, because
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is no longer
     * registered; PocketAnalyzeForChoice also calls it.
     */
    public void stop() {
        if (mBleDevicesList != null) {
            for (BluetoothIBridgeDevice bdevice : mBleDevicesList) {
                if (bdevice != null && bdevice.isConnected()) {
                    if (mBleAdapter != null) {
                        if (bdevice.isLeDevice()) {
                            mBleAdapter.disconnectLeDevice(bdevice);
                        } else {
                            mBleAdapter.disconnectDevice(bdevice);
                        }
                    }
                }
            }
        }

        if (mBleAdapter != null) {
            mBleAdapter.unregisterDataReceiver(this);
            mBleAdapter.unregisterEventReceiver(this);
            mBleAdapter = null;
        }

        devThreadStop();//设备指令线程停止
        // Resets a flag to its initial value; no other method in this class reads it.
        one = true;
        mContext.unregisterReceiver(broadNotify);
    }

    /**
     * Same teardown as stop(), except that the handshake thread is stopped first and the broadcast
     * receiver stays registered.
     */
    public void onDestroy() {
        devThreadStop();
        if (mBleDevicesList != null) {
            for (BluetoothIBridgeDevice bdevice : mBleDevicesList) {
                if (bdevice != null && bdevice.isConnected()) {
                    if (mBleAdapter != null) {
                        if (bdevice.isLeDevice()) {
                            mBleAdapter.disconnectLeDevice(bdevice);
                        } else {
                            mBleAdapter.disconnectDevice(bdevice);
                        }
                    }
                }
            }
        }

        if (mBleAdapter != null) {
            mBleAdapter.unregisterDataReceiver(this);
            mBleAdapter.unregisterEventReceiver(this);
            mBleAdapter = null;
        }
    }

    public void connectBluetooth(BluetoothIBridgeDevice paramBluetoothIBridgeDevice) {
        // The guard tests the stored mBleReceiver, not the argument, so a connect request before a
        // receiver is chosen is dropped silently; it also returns without doing anything while a
        // connect is pending or once a device has reached the ready step.
        if (mBleReceiver != null && mBleAdapter != null) {
            if (isConnecting) {//已经在连接
                return;
            } else if (isHadFinded) {//设备驱动已经找到
                return;
            } else {

                if (isLog) {
                    Log.e("tb", "开始连接设备");
                }
                // State 3 is reported just before the connect is issued.
                mOnEcgHelperListener.onStateResponed(3);
            }
            isConnecting = true;
            if (mBleAdapter != null) {
                // LE connect only in LE mode for an LE device; otherwise a classic connect with
                // the library argument 30.
                if (mUseBleBluetooth && paramBluetoothIBridgeDevice.isLeDevice()) {
                    mBleAdapter.connectLeDevice(paramBluetoothIBridgeDevice);
                } else {
                    mBleAdapter.connectDevice(paramBluetoothIBridgeDevice, 30);
                }
            }
            return;
        }
    }

    /**
     * Clears the default-protocol assembler so the next byte must be a start byte; it runs after
     * every complete frame, good or bad, and whenever a non-start byte arrives at position 0.
     */
    private void RecVariableInit() {
        this.check = 0;
        this.recNo = 0;
        this.dataLength = 0;

        for (int i = 0; i < 512; i++) {
            this.recPacket[i] = 0;
        }
    }

    /**
     * Handles one complete default-protocol frame whose XOR check passed, by the current mStep.
     * Byte 1 is the device type, byte 4 the length and byte 7 the command. Any exception, such as
     * reading past the end of a short frame, is caught and printed, so a malformed frame is simply
     * dropped.
     */
    public void PocketAnalyze(int[] buff, int len) {

        if (isLog) {
            String str = "";
            for (int i = 0; i < len; i++) {
                str = str + buff[i] + ",";
            }
            Log.e("tb", "str===========" + str);
        }
        try {
            switch (mStep) {
                case STEP_BOCAST_SEARCH://广播搜索
                    // A broadcast reply needs a start-byte high nibble of 0x4 or 0x5 and a length
                    // of 2, 3 or 4; its address bytes replace the 0xff defaults used in later
                    // commands.
                    if ((((buff[0] & 0xf0) == 0x40) || (buff[0] & 0xf0) == 0x50) &&
                            (buff[4] == 2 || buff[4] == 3 || buff[4] == 4)) {
                        mAddr0 = buff[2];
                        mAddr1 = buff[3];
                        mAddr2 = buff[5];
                        mAddr3 = buff[6];
                        mDeviceId = mAddr0 << 24 | mAddr2 << 16 | mAddr2 << 8 | mAddr3;
                        isBroadcastResponed = true;
                        // Each accepted type either moves to the next step or, when it is neither
                        // the wanted type nor the catch-all 17, stops the thread and disconnects,
                        // so that onDeviceDisconnected can try the next candidate.
                        switch (buff[1]) {
                            case 1://血氧仪
                                mDevType = 1;
                                if (mDevType == mMainUsingType || mMainUsingType == 17) {
                                    if (isLog) {
                                        Log.e("tb", "收到广播搜索回包，为血氧检测仪");
                                    }
                                    mStep = STEP_GET_READY;
                                } else {
                                    if (isLog) {
                                        Log.e("tb", "不是血氧设备，需要断开蓝牙连接，并准备退出设备握手线程");
                                    }
                                    devThreadStop();
                                    if (mBleReceiver.isLeDevice()) {
                                        mBleAdapter.disconnectLeDevice(mBleReceiver);
                                    } else {
                                        mBleAdapter.disconnectDevice(mBleReceiver);
                                    }
                                }
                                break;
                            case 2://心电仪
                                mDevType = 2;
                                if (mDevType == mMainUsingType || mMainUsingType == 17) {
                                    mStep = STEP_WORKING_MODE_GET;
                                    if (isLog) {
                                        Log.e("tb", "收到广播搜索回包，为心电设备");
                                    }
                                    // A length-4 reply with byte 8 equal to 3 selects model 3 and
                                    // with byte 8 equal to 2 selects model 4; any other ECG reply,
                                    // such as one with length 2, selects model 2.
                                    if (buff[4] == 4 && buff[8] == 3) {
                                        mDevModel = 3;
                                    } else if (buff[4] == 4 && buff[8] == 2) {//第一代 心电
                                        mDevModel = 4;
                                    } else if (buff[1] == 2) {//第二代 心电
                                        mDevModel = 2;
                                    }

                                    break;
                                } else {
                                    if (isLog) {
                                        Log.e("Broadcast", "不是心电设备，需要断开蓝牙连接，并准备退出设备握手线程");
                                    }
                                    devThreadStop();
                                    if (mBleReceiver.isLeDevice()) {
                                        mBleAdapter.disconnectLeDevice(mBleReceiver);
                                    } else {
                                        mBleAdapter.disconnectDevice(mBleReceiver);
                                    }
                                    break;
                                }

                            case 3://血压仪
                                mDevType = DEV_TYPE_NIBP;
                                if (mDevType == mMainUsingType || mMainUsingType == 17) {
                                    mStep = STEP_GET_READY;
                                    if (isLog) {
                                        Log.e("Broadcast", "收到广播搜索回包，为血压类设备");
                                    }
                                } else {
                                    if (isLog) {
                                        Log.e("Broadcast", "不是血压设备，需要断开蓝牙连接，并准备退出设备握手线程");
                                    }
                                    devThreadStop();
                                    if (mBleReceiver.isLeDevice()) {
                                        mBleAdapter.disconnectLeDevice(mBleReceiver);
                                    } else {
                                        mBleAdapter.disconnectDevice(mBleReceiver);
                                    }
                                }
                                break;
                            case DEV_TYPE_TEMP://体温计
                                mDevType = DEV_TYPE_TEMP;
                                if (mDevType != mMainUsingType && mMainUsingType != 17) {
                                    if (isLog) {
                                        Log.e("Broadcast", "不是温度设备，需要断开蓝牙连接，并准备退出设备握手线程");
                                    }
                                    devThreadStop();
                                    if (mBleReceiver.isLeDevice()) {
                                        mBleAdapter.disconnectLeDevice(mBleReceiver);
                                    } else {
                                        mBleAdapter.disconnectDevice(mBleReceiver);
                                    }
                                } else {
                                    mStep = STEP_GET_READY;
                                    if (isLog) {
                                        Log.e("Broadcast", "收到广播搜索回包，温度检测类设备");
                                    }
                                }
                                break;
                            case DEV_TYPE_GLU://血糖仪
                                mDevType = DEV_TYPE_GLU;
                                if (mDevType != mMainUsingType && mMainUsingType != 17) {
                                    if (isLog) {
                                        Log.e("Broadcast", "不是血糖设备，需要断开蓝牙连接，并准备退出设备握手线程");
                                    }
                                    devThreadStop();
                                    if (mBleReceiver.isLeDevice()) {
                                        mBleAdapter.disconnectLeDevice(mBleReceiver);
                                    } else {
                                        mBleAdapter.disconnectDevice(mBleReceiver);
                                    }
                                } else {
                                    mStep = STEP_GET_READY;
                                    if (isLog) {
                                        Log.e("Broadcast", "收到广播搜索回包，为血糖检测类设备");
                                    }
                                }
                                break;
                            case DEV_TYPE_BODY://体脂秤
                                mDevType = DEV_TYPE_BODY;
                                if (mDevType != mMainUsingType && mMainUsingType != 17) {
                                    if (isLog) {
                                        Log.e("Broadcast", "不是体脂秤，退出设备握手线程");
                                    }
                                    devThreadStop();
                                    if (mBleReceiver.isLeDevice()) {
                                        mBleAdapter.disconnectLeDevice(mBleReceiver);
                                    } else {
                                        mBleAdapter.disconnectDevice(mBleReceiver);
                                    }
                                } else {
                                    // The body scale only moves on when byte 7 is 250; any other
                                    // command byte leaves the step at broadcast search, so the
                                    // thread keeps broadcasting. The user info is fetched here for
                                    // sendUserInfo.
                                    if (buff[7] == 250) {
                                        if (isLog) {
                                            Log.e("Broadcast", "收到广播搜索回包，为蓝牙设备为体脂称");
                                        }
                                        mUserInfo = mOnEcgHelperListener.getUserInfo();
                                        mStep = STEP_SEND_USERINO;
                                    }
                                }
                                break;

                            case DEV_TYPE_URINE://尿

                                mDevType = DEV_TYPE_URINE;
                                if (mDevType != mMainUsingType && mMainUsingType != 17) {
                                    if (isLog) {
                                        Log.e("Broadcast", "不是尿检仪，退出设备握手线程");
                                    }
                                    devThreadStop();
                                    if (mBleReceiver.isLeDevice()) {
                                        mBleAdapter.disconnectLeDevice(mBleReceiver);
                                    } else {
                                        mBleAdapter.disconnectDevice(mBleReceiver);
                                    }
                                } else {
                                    if (isLog) {
                                        Log.e("Broadcast", "收到广播搜索回包，为尿液分析仪");
                                    }
                                    mStep = STEP_GET_READY;
                                }
                                break;
                        }
                    }
                    break;
                case STEP_WORKING_MODE_GET://工作模式获取

                    // Only a length-4 reply with command 252 is accepted; byte 8 becomes the
                    // measure mode, and 2 means monitor.
                    if (buff[7] == 252 && buff[4] == 4) {
                        isGetWorkingModeResponed = true;
                        mMeasureMode = buff[8];
                        mStep = STEP_GET_READY;
                    }
                    break;
                case STEP_DATA_FIND://数据探查
                    // Reports state 12 on a length-4 reply and also state 15 when byte 9 is 0;
                    // replies of any other length are ignored.
                    if (buff[4] == 4) {
                        isDataFindResponed = true;
                        mOnEcgHelperListener.onStateResponed(12);
                        if (buff[9] == 0) {
                            mOnEcgHelperListener.onStateResponed(15);//无就绪或在线数据
                        }
                    } else {
                        return;
                    }
                    break;
                case STEP_SEND_USERINO:
                    // The scale acknowledges the user info with command 254; any other frame is
                    // ignored and the info is resent.
                    if (buff[7] == 254) {
                        if (isLog) {
                            Log.e("DataHandle", "收到体脂秤发送的用户信息回包");
                        }
                        mStep = STEP_GET_READY;
                        isSendedUserinfo = true;
                    } else {
                        return;
                    }
                    break;
                case STEP_GET_READY://数据就绪
                    //准备就绪之后取数据
                    isHadFinded = true;
                    // A length-3 frame with command 254 marks the end of a measurement: the data
                    // gathered from earlier frames is delivered, preceded by state 16 and state
                    // 37.
                    if (3 == (buff[4])) {
                        if (254 == (buff[7])) {//准备就绪命令
                            if (isLog) {
                                Log.e("收到Fe指令，要存了", buff[7] + "");
                            }

                            mOnEcgHelperListener.onStateResponed(16);//数据接收完成,准备保存
                            switch (mDevType) {
                                case DEV_TYPE_SPO2://血氧
                                    // Disconnects first, then folds the buffered samples into
                                    // averages; the wave list is cleared after the callback so
                                    // that the next measurement starts empty.
                                    endOfHandlingDeviceData();
                                    this.getSpo2Data();
                                    mOnEcgHelperListener.onStateResponed(37);
                                    mOnEcgHelperListener.onSpo2Changed(mSpo2Data);
                                    mSpo2Data.getWaveList().clear();

                                    break;
                                case DEV_TYPE_ECG://心电
                                    endOfHandlingDeviceData();
                                    mOnEcgHelperListener.onEcgChanged(mEcgData);
                                    //单次测量发送结果
                                    if (mMeasureMode != MODE_MONITOR) {
                                        mOnEcgHelperListener.onStateResponed(37);
                                        mOnEcgHelperListener.onEcgWaveChanged(mEcgData.getEcgList(), mMeasureMode,
                                                mEcgData.getHr(), mEcgState);

                                        if (isLog) {
                                            Log.e("先执行2", "" + mEcgData.getEcgList().size());
                                        }
                                    }
                                    //回调发送完成后，清空集合
                                    mEcgData.getEcgList().clear();
                                    break;
                                case DEV_TYPE_NIBP://血压
                                    // Delivers blood pressure only if a result frame arrived; a
                                    // ready frame on its own does nothing here.
                                    if (isRecNibpData) {
                                        if (isLog) {
                                            Log.e("STEP_DATA_HANDLE", "血压数据解析完毕");
                                        }
                                        endOfHandlingDeviceData();
                                        mOnEcgHelperListener.onStateResponed(37);
                                        mOnEcgHelperListener.onNibpChanged(mNibpData);
                                    }

                                    break;
                                case DEV_TYPE_TEMP://体温
                                    endOfHandlingDeviceData();
                                    mOnEcgHelperListener.onStateResponed(37);
                                    mOnEcgHelperListener.onTempChanged(mTempData);
                                    break;
                                case DEV_TYPE_GLU://血糖、血脂
                                    endOfHandlingDeviceData();
                                    // Chooses between glucose and blood fat by the kind of the
                                    // last frame received; if neither kind arrived, the device is
                                    // only disconnected.
                                    if (mDeviced == 6) {
                                        mOnEcgHelperListener.onStateResponed(37);
                                        mOnEcgHelperListener.onGluChanged(mGluData);
                                    }else if(mDeviced ==7){
                                        mOnEcgHelperListener.onStateResponed(37);
                                        mOnEcgHelperListener.onBFChanged(mBloodfatData);
                                    }
                                    break;

                                case DEV_TYPE_BODY://体脂称
                                    if (isRecBodyData) {
                                        if (isLog) {
                                            Log.e("STEP_DATA_HANDLE", "体脂数据解析完毕");
                                        }
                                        endOfHandlingDeviceData();
                                        mOnEcgHelperListener.onStateResponed(37);
                                        mOnEcgHelperListener.onBodyChanged(mBodyData);
                                    }
                                    break;
                                case DEV_TYPE_URINE://尿检仪
                                    if (isRecUrineData) {
                                        if (isLog) {
                                            Log.e("DataHandle", "收到完整的尿检数据，开始保存");
                                        }
                                        endOfHandlingDeviceData();
                                        mOnEcgHelperListener.onStateResponed(37);
                                        mOnEcgHelperListener.onUrineChanged(mUrineData);
                                    }
                                    break;
                            }
                        }
                    } else {
                        // Any frame other than the length-3 ready frame is a measurement frame for
                        // the current device type.
                        switch (mDevType) {
                            case DEV_TYPE_SPO2: //血氧
                                // Byte 9 and byte 10 are buffered for getSpo2Data to average. When
                                // byte 8 is 1, waveform samples follow from byte 11, and their
                                // count is the length minus 6: a length of 10 gives 4 samples at
                                // bytes 11 to 14, with the checksum at byte 15.
                                int spo2 = buff[9];//血氧
                                int pr = buff[10];//脉率
                                mTmpSpo2List.add(spo2);
                                mTmpPrList.add(pr);
                                isRecFEResponed = true;
                                if (1 == (buff[8])) {
                                    //回调发送波形
                                    int waveLen = buff[4] - 6;
                                    for (int i = 0; i < waveLen; i++) {
                                        mSpo2Data.getWaveList().add(buff[i + 11]);
                                    }
                                    mSpo2Data.setSystemTime(System.currentTimeMillis());//本条数据的毫秒
                                    mSpo2Data.setDeviceId(mDeviceId);//设备ID
                                    mSpo2Data.setIsup(-1);//是否上传
                                }
                                break;
                            case DEV_TYPE_ECG://心电

                                isRecFEResponed = true;
                                // The first ECG data frame stops the handshake thread, so no
                                // further ready commands are sent while the device streams.
                                devThreadStop();
                                if (buff[8] == 0) {

                                    mDevModel = 1;
                                }
                                // Indexes of the state byte (i) and the heart-rate byte
                                // (dataTemp): byte 8 equal to 1 gives 9 and 10, byte 8 equal to 6
                                // gives 15 and 16, and anything else gives 8 and 9.
                                int i;
                                int dataTemp = 10;
                                if (1 == (buff[8])) {

                                    i = 9;
                                } else {
                                    i = 8;
                                    dataTemp = 9;
                                }

                                if ((6 == buff[8])) {
                                    i = 15;
                                    dataTemp = 16;
                                }
                                // Length 107 or 207 with byte 11 equal to 1 selects model 6;
                                // length 132 or 207 with byte 11 equal to 2 selects model 5. With
                                // length 207, byte 11 decides between the two.
                                if (((buff[4] == 107) || (buff[4] == 207)) && buff[11] == 1) {//第二代
                                    mDevModel = 6;
                                }
                                if (((buff[4] == 132) || (buff[4] == 207)) && buff[11] == 2) {
                                    mDevModel = 5;
                                }

                                //测量状态  无数据则为-1
                                int s = buff[i];

                                //心电心率
                                int hr = buff[dataTemp];
                                if (s != mEcgState || hr != mEcgData.getHr()) {
                                    mEcgState = s;
                                    mEcgData.setHr(hr);
                                }

                                // Model 2 holds one sample per byte from byte 11, length minus 6
                                // samples, inverted around 128; a byte of 100 becomes 28. A length
                                // of 56 gives 50 samples.
                                if (mDevModel == 2) {//第二代
                                    len = buff[4];//数据包长度
                                    len -= 6;
                                    int[] value = new int[len];
                                    for (int j = 0; j < len; j++) {
                                        value[j] = ((128 - buff[j + 11]));
                                    }
                                    // In monitor mode the list is cleared before each packet, so
                                    // each callback carries only the samples of that packet.
                                    if (mMeasureMode == 2) {
                                        mEcgData.getEcgList().clear();
                                    }

                                    for (int k = 0; k < len; k++) {
                                        mEcgData.getEcgList().add(value[k]);
                                    }
                                    if (mMeasureMode == 2) {
                                        mOnEcgHelperListener.onStateResponed(37);
                                        mOnEcgHelperListener.onEcgWaveChanged(mEcgData.getEcgList(), mMeasureMode,
                                                mEcgData.getHr(), mEcgState);
                                    }
                                } else if (mDevModel == 6) {
                                    // Model 6 starts one byte later, at byte 12, and has length
                                    // minus 7 samples, with the same inversion around 128.
                                    len = buff[4];
                                    len -= 7;
                                    int[] value = new int[len];
                                    for (int j = 0; j < len; j++) {
                                        value[j] = ((128 - buff[j + 12]));
                                    }
                                    if (mMeasureMode == 2) {
                                        mEcgData.getEcgList().clear();
                                    }
                                    for (int k = 0; k < len; k++) {
                                        mEcgData.getEcgList().add(value[k]);
                                    }
                                    if (mMeasureMode == 2) {
                                        mOnEcgHelperListener.onStateResponed(37);
                                        mOnEcgHelperListener.onEcgWaveChanged(mEcgData.getEcgList(), mMeasureMode,
                                                mEcgData.getHr(), mEcgState);
                                    }

                                }else if (mDevModel == 1) {

                                    // Model 1 starts at byte 10 with length minus 5 samples and
                                    // uses byte minus 128, the opposite sign of models 2 and 6; a
                                    // byte of 100 becomes -28.
                                    len = buff[4];
                                    len -= 5;
                                    int[] value = new int[len];
                                    for (int j = 0; j < len; j++) {
                                        value[j] = (buff[j + 10] - 128);
                                    }
                                    if (mMeasureMode == 2) {
                                        mEcgData.getEcgList().clear();
                                    }
                                    for (int k = 0; k < len; k++) {
                                        mEcgData.getEcgList().add(value[k]);
                                    }
                                    if (mMeasureMode == 2) {
                                        mOnEcgHelperListener.onStateResponed(37);
                                        mOnEcgHelperListener.onEcgWaveChanged(mEcgData.getEcgList(), mMeasureMode,
                                                mEcgData.getHr(), mEcgState);
                                    }
                                } else if (mDevModel == 5) {

                                    // The loop bound is length + 5, the index of the last byte
                                    // before the checksum. Data starts at byte 12 in groups of
                                    // five: the first byte holds the top two bits of the next four
                                    // samples, highest pair first. A group byte of 0x40 followed
                                    // by 0x10 gives (1 << 8) + 16 = 272, stored as 512 - 272 =
                                    // 240. This branch does not clear the list in monitor mode.
                                    len = buff[4] + 5;
                                    int[] temp_ecg = new int[len];
                                    byte stringTemp = 0;
                                    int b = 0;
                                    int n = 0;

                                    // 每5字节一组：首字节存放后4个采样点的高2位
                                    for (int j = 0 + 12; j < len; j++, n++) {
                                        if (n % 5 == 0) {
                                            stringTemp = (byte) (buff[j] & 0xFF);

                                        } else {
                                            if (n % 5 == 1) {
                                                b = (stringTemp & 0xC0) >> 6;
                                                b = b << 8;
                                                b = b + buff[j];

                                            } else if (n % 5 == 2) {
                                                b = (stringTemp & 0x30) >> 4;
                                                b = b << 8;
                                                b = b + buff[j];

                                            } else if (n % 5 == 3) {
                                                b = (stringTemp & 0x0C) >> 2;
                                                b = b << 8;
                                                b = b + buff[j];

                                            } else if (n % 5 == 4) {
                                                b = (stringTemp & 0x03);
                                                b = b << 8;
                                                b = b + buff[j];

                                            }
                                            b = 512 - b;
                                            mEcgData.getEcgList().add(b);
                                        }
                                        if (isLog) {
                                            Log.e("aaaa===" , "" + mEcgData.getEcgList());
                                        }
                                    }
                                    if (mMeasureMode == 2) {
                                        mOnEcgHelperListener.onStateResponed(37);
                                        mOnEcgHelperListener.onEcgWaveChanged(mEcgData.getEcgList(), mMeasureMode,
                                                mEcgData.getHr(), mEcgState);
                                    }
                                    if (isLog) {
                                        Log.e("bbbbbbb先执行1", "" + mEcgData.getEcgList().size());
                                    }


                                } else if (mDevModel == 4 || mDevModel == 3) {

                                    // Same five-byte packing as model 5, but data starts just
                                    // after the heart-rate byte and each value is divided by 1.5
                                    // with truncation: 272 becomes 240, then 160.
                                    len = buff[4] + 5;
                                    byte stringTemp = 0;
                                    int b = 0;
                                    int n = 0;
                                    if (mMeasureMode == 2) {
                                        mEcgData.getEcgList().clear();
                                    }

                                    for (int j = dataTemp + 1; j < len; j++, n++) {
                                        if (n % 5 == 0) {
                                            stringTemp = (byte) (buff[j] & 0xFF);
                                        } else {
                                            if (n % 5 == 1) {
                                                b = (stringTemp & 0xC0) >> 6;
                                                b = b << 8;
                                                b = b + buff[j];
                                            } else if (n % 5 == 2) {
                                                b = (stringTemp & 0x30) >> 4;
                                                b = b << 8;
                                                b = b + buff[j];
                                            } else if (n % 5 == 3) {
                                                b = (stringTemp & 0x0C) >> 2;
                                                b = b << 8;
                                                b = b + buff[j];
                                            } else if (n % 5 == 4) {
                                                b = (stringTemp & 0x03);
                                                b = b << 8;
                                                b = b + buff[j];
                                            }
                                            b = 512 - b;
                                            b = (int) (b / 1.5);
                                            mEcgData.getEcgList().add(b);
                                        }
                                        if (isLog) {
                                            Log.e("aaaa", "" + mEcgData.getEcgList());
                                        }
                                    }
                                    if (mMeasureMode == 2) {
                                        mOnEcgHelperListener.onStateResponed(37);
                                        mOnEcgHelperListener.onEcgWaveChanged(mEcgData.getEcgList(), mMeasureMode,
                                                mEcgData.getHr(), mEcgState);
                                    }
                                    if (isLog) {
                                        Log.e("先执行1", "先执行1");
                                    }

                                }

                                // Every ECG packet overwrites the path, timestamp and device id,
                                // so they reflect the time of the latest packet; nothing in this
                                // class writes the file.
                                long mSaveFileName = System.currentTimeMillis();
                                String filePath = mSaveFileName + ".avg";
                                String doc = "history" + File.separator + "e";
                                filePath = doc + File.separator + filePath;
                                mEcgData.setPath(filePath);//设置保存文件路径
                                mEcgData.setDeviceId(mDeviceId);//设备ID
                                mEcgData.setSystemTime(mSaveFileName);//时间戳
                                mEcgData.setIsup(-1);//是否上传
                                break;
                            case DEV_TYPE_NIBP://血压
                                // A length-4 frame with command 255 ends collection without a
                                // result: the thread is stopped, state 19 is reported and the
                                // device is disconnected.
                                if (buff[7] == 255 && buff[4] == 4) {//采集结束，超时回包
                                    devThreadStop();
                                    mOnEcgHelperListener.onStateResponed(19);
                                    if (mBleReceiver.isConnected()) {
                                        if (mBleReceiver.isLeDevice()) {
                                            mBleAdapter.disconnectLeDevice(mBleReceiver);
                                        } else {
                                            mBleAdapter.disconnectDevice(mBleReceiver);
                                        }
                                    }
                                } else {
                                    isRecFEResponed = true;
                                    isRecNibpData = true;
                                    int sbp = buff[16];
                                    int dbp = buff[17];
                                    // When byte 18 is 0, the mean pressure is derived as (2 ×
                                    // diastolic + systolic) / 3 using integer division: 120 over
                                    // 80 gives 280 / 3 = 93.
                                    int abp = buff[18] == 0 ? (dbp * 2 + sbp) / 3 : buff[18];//无平均压时自行计算
                                    int nibpPr = buff[19];
                                    mNibpData.setSbp(sbp);
                                    mNibpData.setDbp(dbp);
                                    mNibpData.setAbp(abp);
                                    mNibpData.setPr(nibpPr);
                                    mNibpData.setSystemTime(System.currentTimeMillis());
                                    mNibpData.setDeviceId(mDeviceId);
                                    mNibpData.setIsup(-1);
                                }
                                break;
                            case DEV_TYPE_TEMP://体温
                                isRecFEResponed = true;
                                // Byte 9 packs two fields: bits 5-6 become the type and bits 2-4
                                // the state. Bytes 10-11 are a big-endian value whose last decimal
                                // digit is dropped before dividing by 100: 3657 becomes 3650,
                                // which gives 36.5.
                                mTempData.setStyle(buff[8]);
                                mTempData.setType(buff[9] >> 5 & 3);
                                mTempData.setState(buff[9] >> 2 & 7);
                                int tempValue = buff[10] << 8 | buff[11];
                                float temp = (float) ((tempValue - tempValue % 10) / 100.0);
                                mTempData.setTemp(temp);
                                mTempData.setTime(System.currentTimeMillis());
                                mTempData.setDeviceId(mDeviceId);
                                if (isLog) {
                                    Log.e("DataHandle", "收到体温数据,并且开始解析体温数据");
                                    Log.e("DataHandle", "解析体温数据类型" + buff[8]);
                                    Log.e("DataHandle", "体温数据为：" + (tempValue - tempValue % 10));
                                }
                                break;
                            case DEV_TYPE_GLU:
                                if (isLog) {
                                    Log.e("DataHandle", "收到血糖数据,并且开始解析血糖数据");
                                }
                                // A length-12 frame with command 6 is glucose: a big-endian value
                                // from bytes 9 and 10 divided by 10, so 0x00 and 0x5A give 9.0. It
                                // is reported immediately and again when the ready frame arrives.
                                if (buff[4] == 12 && buff[7] == 6) {
                                    mDeviced = 6;
                                    isRecFEResponed = true;
                                    int glu = (buff[9] << 8) | buff[10];
                                    float dataGlu = (float) (glu / 10.0);
                                    if (isLog) {
                                        Log.e("DataHandle", "血糖数据为：" + dataGlu);
                                    }
                                    mGluData.setGlu(dataGlu);
                                    mGluData.setDeviceId(mDeviceId);
                                    mGluData.setSystemTime(System.currentTimeMillis());
                                    mGluData.setIsup(-1);

                                    mOnEcgHelperListener.onStateResponed(37);
                                    mOnEcgHelperListener.onGluChanged(mGluData);
                                } else if (buff[4] == 13 && buff[7] == 6) {
                                    mDeviced = 7;
                                    isRecFEResponed = true;
                                    if (buff[8] == 0x07) {
                                        mBloodfatData.setCholSign(buff[15]);
                                        mBloodfatData.setChol((buff[16] * 100 + buff[17]));
                                        if (isLog) {
                                            Log.e("DataHandle", "总胆固醇:" + (buff[16] * 100 + buff[17]));
                                        }
                                    }
                                    if (buff[8] == 0x08) {
                                        mBloodfatData.setHdlcSign(buff[15]);
                                        mBloodfatData.setHdlc(buff[16] * 100 + buff[17]);
                                        if (isLog) {
                                            Log.e("DataHandle", "高密度脂蛋白胆固醇：" + (buff[16] * 100 + buff[17]));
                                        }
                                    }
                                    if (buff[8] == 0x09) {
                                        mBloodfatData.setTrigSign(buff[15]);
                                        mBloodfatData.setTrig((buff[16] * 100 + buff[17]));
                                        if (isLog) {
                                            Log.e("DataHandle", "甘油三酯：" + (buff[16] * 100 + buff[17]));
                                        }
                                    }
                                    if (buff[8] == 0x0a) {
                                        mBloodfatData.setLdlSign(buff[15]);
                                        mBloodfatData.setLdl((buff[16] * 100 + buff[17]));
                                        if (isLog) {
                                            Log.e("DataHandle", "低密度脂蛋白胆固醇：" + (buff[16] * 100 + buff[17]));
                                        }
                                    }
                                    if (buff[8] == 0x0b) {
                                        mBloodfatData.setRatioSign(buff[15]);
                                        mBloodfatData.setRatio((buff[16] * 100 + buff[17]));
                                        if (isLog) {
                                            Log.e("DataHandle", "胆固醇高密度比：" + (buff[16] * 100 + buff[17]));
                                        }
                                    }
                                    mBloodfatData.setDeviceId(mDeviceId);
                                    mBloodfatData.setSystemTime(System.currentTimeMillis());
                                    mBloodfatData.setIsup(-1);

                                }
                                break;
                            case DEV_TYPE_URINE:
                                if (isLog) {
                                    Log.e("DataHandle", "开始解析尿检仪数据");
                                }
                                // Results are only stored; they are delivered when the ready frame
                                // arrives, which is why the received flag is set.
                                isRecUrineData = true;
                                isRecFEResponed = true;
                                mUrineData.setDeviceId(mDeviceId);
                                mUrineData.setSystemTime(System.currentTimeMillis());
                                mUrineData.setIsup(-1);
                                // Each urine field is a big-endian pair from byte 15 onward;
                                // specific gravity is divided by 1000 (1025 gives 1.025), and pH
                                // is an integer byte plus a tenths byte (6 and 5 give 6.5).
                                int sg = (buff[15] << 8) | buff[16];
                                mUrineData.setSg((float) (sg / 1000.0));
                                float ph = (float) (buff[17] + buff[18] * 0.1);
                                mUrineData.setPh(ph);
                                int pro = (buff[19] << 8) | buff[20];
                                mUrineData.setPro(pro);
                                int glu = (buff[21] << 8) | buff[22];
                                mUrineData.setGlu(glu);
                                int ket = (buff[23] << 8) | buff[24];
                                mUrineData.setKet(ket);
                                int bil = (buff[25] << 8) | buff[26];
                                mUrineData.setBil(bil);
                                int ubg = (buff[27] << 8) | buff[28];
                                mUrineData.setUbg(ubg);
                                int nit = (buff[29] << 8) | buff[30];
                                mUrineData.setNit(nit);
                                int leu = (buff[31] << 8) | buff[32];
                                mUrineData.setLeu(leu);
                                int bld = (buff[33] << 8) | buff[34];
                                mUrineData.setBld(bld);
                                int vc = (buff[35] << 8) | buff[36];
                                mUrineData.setVc(vc);

                                break;
                            case DEV_TYPE_BLOODFAT:
                                break;
                            case DEV_TYPE_BODY:
                                // The same timeout pattern as blood pressure, reported as state
                                // 20; command 10 carries the result, and all other commands are
                                // ignored.
                                if (buff[7] == 255 && buff[4] == 4) {//体脂称，采集结束，超时回包
                                    devThreadStop();
                                    mOnEcgHelperListener.onStateResponed(20);
                                    if (mBleReceiver.isConnected()) {
                                        if (mBleReceiver.isLeDevice()) {
                                            mBleAdapter.disconnectLeDevice(mBleReceiver);
                                        } else {
                                            mBleAdapter.disconnectDevice(mBleReceiver);
                                        }
                                    }
                                } else if (buff[7] == 10) {//测量结果回包
                                    isRecFEResponed = true;

                                    // h is only logged; the stored height comes from the user info
                                    // and defaults to 168 when the field is empty, and
                                    // Integer.parseInt throws for non-numeric text, which drops
                                    // the frame.
                                    double h = (double) (buff[15] << 8 | buff[16]) / 100;
                                    mBodyData.setHeight(Integer.parseInt(mUserInfo.getTall().equals("") ? "168" : mUserInfo.getTall()));
                                    if (isLog) {
                                        Log.e("DataHandle：DEV_TYPE_BODY", "身高为：" + h + "===" + (mUserInfo.getTall().equals("") ? "168" : mUserInfo.getTall()));
                                        Log.e("DataHandle：DEV_TYPE_BODY", "身高为：" + buff[15] + "--" + buff[16]);
                                    }
                                    // Weight is big-endian in hundredths: 0x1B and 0x58 give 7000,
                                    // which is 70.0.
                                    double w = (double) (buff[17] << 8 | buff[18]) / 100;

                                    mBodyData.setWeight(w);

                                    if (isLog) {
                                        Log.e("DataHandle：DEV_TYPE_BODY", "体重为：" + w);
                                        Log.e("DataHandle：DEV_TYPE_BODY", "体重为" + buff[17] + "--" + buff[18]);
                                    }

                                    int age = buff[19];
                                    mBodyData.setAge(age);
                                    if (isLog) {
                                        Log.e("DataHandle：DEV_TYPE_BODY", "年龄为：" + age);
                                    }
                                    int sex = buff[20];
                                    mBodyData.setSex(sex);
                                    if (isLog) {
                                        Log.e("DataHandle：DEV_TYPE_BODY", "性别为：" + sex);
                                    }
                                    int gro = buff[21];
                                    mBodyData.setGro(gro);//人群
                                    if (isLog) {
                                        Log.e("DataHandle：DEV_TYPE_BODY", "人群为" + gro);
                                    }
                                    double fatFirst = buff[22] + (double) buff[23] / 100;
                                    mBodyData.setFat(fatFirst);
                                    if (isLog) {
                                        Log.e("DataHandle：DEV_TYPE_BODY", "阻抗：" + buff[22] + "--" + buff[23]);
                                    }
                                    // Bytes 24-25 give an integer part and hundredths: 18 and 50
                                    // give 18.5. Muscle, water and visceral fat below use the same
                                    // form.
                                    double fat = buff[24] + (double) buff[25] / 100;
                                    mBodyData.setFat(fat);
                                    if (isLog) {
                                        Log.e("DataHandle：DEV_TYPE_BODY", "体脂为：" + fat);
                                        Log.e("DataHandle：DEV_TYPE_BODY", "体脂为：" + buff[24] + "--" + buff[25]);
                                    }

                                    double mu = buff[26] + (double) buff[27] / 100;
                                    mBodyData.setMuscle(mu);
                                    if (isLog) {
                                        Log.e("DataHandle：DEV_TYPE_BODY", "肌肉含量为：" + mu);
                                        Log.e("DataHandle：DEV_TYPE_BODY", "肌肉含量为：" + buff[26] + "--" + buff[27]);
                                    }
                                    double water = buff[28] + (double) buff[29] / 100;
                                    mBodyData.setWater(water);
                                    if (isLog) {
                                        Log.e("DataHandle：DEV_TYPE_BODY", "水含量为：" + water);
                                        Log.e("DataHandle：DEV_TYPE_BODY", "水含量为：" + buff[28] + "--" + buff[29]);
                                    }

                                    // Byte 30 alone, in tenths: 25 gives 2.5.
                                    double skl = (double) buff[30] / 10;
                                    mBodyData.setSkl(skl);
                                    if (isLog) {
                                        Log.e("DataHandle：DEV_TYPE_BODY", "骨骼为：" + skl);
                                        Log.e("DataHandle：DEV_TYPE_BODY", "骨骼为：" + buff[30] + "--" + buff[31]);
                                    }

                                    double ifat = buff[32] + (double) buff[33] / 100;
                                    mBodyData.setIfat(ifat);
                                    if (isLog) {
                                        Log.e("DataHandle：DEV_TYPE_BODY", "内脏脂肪含量为：" + ifat);
                                        Log.e("DataHandle：DEV_TYPE_BODY", "内脏脂肪含量为：" + buff[32] + "--" + buff[33]);
                                    }
                                    // BMI is computed from the stored weight and the height in
                                    // centimetres: 70.0 / (1.68 × 1.68) ≈ 24.8.
                                    double bmi = mBodyData.getWeight() / ((mBodyData.getHeight() / 100.0) * (mBodyData.getHeight() / 100.0));//bmi
                                    mBodyData.setBmi(bmi);
                                    mBodyData.setPp("2"); //区分体脂秤数据来源
                                    if (isLog) {
                                        Log.e("DataHandle：DEV_TYPE_BODY", "BMI含量为：" + bmi);
                                    }

                                    int bmr = buff[36] << 8 | buff[37];//bmr
                                    if (isLog) {
                                        Log.e("DataHandle：DEV_TYPE_BODY", "BMR含量为：" + buff[36] + "--" + buff[37]);
                                    }

                                    mBodyData.setBmr(bmr);
                                    mBodyData.setDeviceId(mDeviceId);
                                    mBodyData.setSystemTime(System.currentTimeMillis());
                                    mBodyData.setIsup(-1);

                                    if (isLog) {
                                        Log.e("DataHandle：DEV_TYPE_BODY", "BMR含量为：" + bmr);
                                    }
                                    // The ready frame only delivers body data once this flag is
                                    // set.
                                    isRecBodyData = true;

                                } else {//其他体脂称命令，不处理
                                    return;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在获取数据成功，断开连接
     */
    public void endOfHandlingDeviceData(){
    // mBleReceiver must be non-null. Disconnecting triggers onDeviceDisconnected, which returns
    // early because isHadFinded is already set in the normal flow.
    if (mBleReceiver.isConnected()) {
        if (mBleReceiver.isLeDevice()) {
            mBleAdapter.disconnectLeDevice(mBleReceiver);
        } else {
            mBleAdapter.disconnectDevice(mBleReceiver);
        }
    }
    Log.d("endOfHandlingDeviceData","断开蓝牙连");
}

    ArrayList<Integer> mTmpSpo2List;
    ArrayList<Integer> mTmpPrList;
    ArrayList<Integer> mTmpHrList;

    /**
     * 计算平均血氧 Vspo2 和平均脉率 Pr，并写入血氧数据
     */
    public void getSpo2Data() {
        // Averages use only plausible readings: SpO2 above 85 and pulse between 30 and 250.
        // Integer division truncates, so 97, 98 and 80 give 195 / 2 = 97; if every reading is
        // excluded, 0 is stored. The lists are cleared after use.
        if (mTmpSpo2List == null) {
            return;
        }
        int numSpo2 = mTmpSpo2List.size();
        int averageSpo2 = 0;
        if (numSpo2 > 0) {
            int count = 0;
            int temp = 0;
            for (int i = 0; i < numSpo2; i++) {
                int value = mTmpSpo2List.get(i);
                if (value > 85) {
                    temp = temp + value;
                    count++;
                }
            }
            if (count != 0) {
                averageSpo2 = temp / count;
            }
            mSpo2Data.setVspo2(averageSpo2);
            mTmpSpo2List.clear();
        }
        if (mTmpPrList == null) {
            return;
        }
        int numPr = mTmpPrList.size();
        int averagePr = 0;
        if (numPr > 0) {
            int count = 0;
            int temp = 0;
            for (int i = 0; i < numPr; i++) {
                int value = mTmpPrList.get(i);
                if (value >= 30 && value <= 250) {
                    temp = temp + value;
                    count++;
                }
            }
            if (count != 0) {
                averagePr = temp / count;
            }
            mSpo2Data.setPr(averagePr);
            mTmpPrList.clear();

        }
    }

    /**
     * Adapter callback for each notification. The bytes are signed Java values, and
     * mBleDeviceManufactor picks the assembler; each assembler masks with 0xff itself or receives
     * masked values.
     */
    @Override
    public void onDataReceived(BluetoothIBridgeDevice device, byte[] buffer, int len) {//数据接收
        Log.e("tb", "onDataReceived6666666666666666");
        Log.e("tb", "buffer---" + buffer.toString());
        Log.e("tb", "len---" + len);
        String str = "";
        for (int i = 0; i < len; i++) {

            str = str + (int) buffer[i] + " ";
        }
        Log.e("tb", "callBack====" + str);
        if (mBleDeviceManufactor == 0) {
            for (int i = 0; i < len; i++) {
                AddRecDatas((int) buffer[i]);
            }
        }

        if (mBleDeviceManufactor == 1) {
            Log.e("tb", "血氧血氧血氧血氧血氧血氧血氧血氧血氧血氧血氧血氧血氧血氧");
            // A fresh buffer is made and the counters are reset after the loop, so a whole
            // protocol-1 frame must arrive within one notification.
            recChoicePacket = new int[24];//存放接收到的超思数据包
            int i = 0;
            for (i = 0; i < len; i++) {
                AddRecDatasforChoice(buffer[i] & 0xff);
                Log.e(TAG, "收到血氧的数据" + HexUtil.encodeHexStr(buffer));
            }
            recChoicePacket = null;
            choiceCheck = 0;
            choiceDataLength = 0;
            choiceRecNo = 0;
        }

        if (mBleDeviceManufactor == 2) {
            if (len > 10) {
                byte bb = buffer[9]; //整数部分
                byte ds = buffer[10]; //小数部分
                Log.e(TAG, "额温 = " + bb + "." + String.valueOf(ds).substring(0));
            }
            // This assembler is also reset after each notification, so a 13-byte frame has to fit
            // in one callback.
            for (int i = 0; i < len; i++) {
                AddRecDatasforAET_WD(buffer[i]);
            }
            recAETPacket = new int[24];//存放接收到的额温数据包
            AETCheck = 0;
            AETCheckNum = 0;
            AETRecNo = 0;
        }

        if (mBleDeviceManufactor == 3) {
            // Protocol 3 keeps its position across notifications, so a 24-byte frame may be split
            // over several callbacks.
            if (recXueyaPacket == null) {
                recXueyaPacket = new int[1024];
                Log.i(TAG, "recXueyaPacket 重新赋值");
            }
            Log.i(TAG, "buffer.length = " + buffer.length);
            for (int i = 0; i < len; i++) {
                Log.e(TAG, "血压 = " + Integer.toHexString(buffer[i] & 0xff));
                AddRecDatasforXueya(buffer[i]);
            }
        }

        if (mBleDeviceManufactor == 4) {
            if (recFangdiPacket == null) {
                recFangdiPacket = new int[1024];
                Log.e(TAG, "方迪 重新赋值");
            }
            Log.e(TAG, "buffer.length = " + buffer.length);
            // Protocol 4 is only parsed when a notification carries exactly 13 bytes; other sizes
            // are logged and dropped.
            if (len == 13) {
                checkAddFangdi(buffer, len);
            } else
                Log.e("tb", "数据错误");
        }
        if (mBleDeviceManufactor == 6) {
            Log.e("tb", "体脂秤数据接收到了");
            checkAddTianSheng(buffer, len);
        }
        // Glucose comes from byte 10 (low) and byte 11 (high), with the first hex digit of the
        // high byte dropped by string handling: 0xC0 and 0x5A give "0" + "5a" = 0x05A = 90, which
        // is 9.0. Disconnect and reporting follow at once.
        if (mBleDeviceManufactor == 9 && len > 11) {
            Log.e("tag", "血糖的数据接收到了");
            String two = Integer.toHexString(buffer[11] & 0xff);
            String one = Integer.toHexString(buffer[10] & 0xff);
            if (!two.substring(0, 1).equals("C")) {
                two.replace("C", two.substring(0, 1));
            }
            two = two.substring(1, two.length());
            String ss = two + one;
            int s = Integer.parseInt(ss, 16);
            float dataGlu = s / 10.0F;
            mGluData.setGlu(dataGlu);
            mGluData.setSystemTime(System.currentTimeMillis());
            endOfHandlingDeviceData();
            mOnEcgHelperListener.onStateResponed(16);//测量完成
            mOnEcgHelperListener.onGluChanged(mGluData);
        }
    }

    /**
     * Bytes 3 to 8 are hex-digit characters, and each value is built with the second character
     * first: 0x38 and 0x37 decode to "8" and "7", then "78" is read as 0x78 = 120. The check sums
     * bytes 0-2, 9, 11 and 12 with the three decoded values and compares the low byte in hex with
     * byte 10, either in full or without its first character.
     */
    private void checkAddFangdi(byte[] buffer, int len) {
        int check1 = 0;
        for (int i = 0; i < len; i++) {
            if (i != 3 && i != 4 && i != 5 && i != 6 && i != 7 && i != 8 && i != 10) {
                check1 += buffer[i] & 0xff;
                Log.e("tb", "num1111---" + check1);
            }
        }
        fangdi1 = new String[13];
        for (int i = 0; i < len; i++) {
            fangdi1[i] = Integer.toHexString(buffer[i] & 0xff);
        }
        String aa = fangdi1[3];
        aa = toStringHex1(aa);
        String ea = fangdi1[4];
        ea = toStringHex1(ea);
        ea = ea + aa;
        String aad = fangdi1[5];
        aad = toStringHex1(aad);
        String ead = fangdi1[6];
        ead = toStringHex1(ead);
        ead = ead + aad;
        String ad = fangdi1[7];
        ad = toStringHex1(ad);
        String ed = fangdi1[8];
        ed = toStringHex1(ed);
        ed = ed + ad;
        int highPressure = Integer.valueOf(ea, 16);
        int lowPressure = Integer.valueOf(ead, 16);
        int rate = Integer.valueOf(ed, 16);
        String sss = Integer.toHexString(check1 + highPressure + lowPressure + rate & 0xff);
        String sss_10 = Integer.toHexString(buffer[10] & 0xff);
        if (sss.substring(1, sss.length()).equals(sss_10) || sss.equals(sss_10)) {
            mNibpData.setSbp(highPressure);
            mNibpData.setDbp(lowPressure);
            mNibpData.setPr(rate);
            mNibpData.setSystemTime(System.currentTimeMillis());
            mOnEcgHelperListener.onStateResponed(16);//测量完成
            endOfHandlingDeviceData();
            mOnEcgHelperListener.onNibpChanged(mNibpData);
        }
    }

    /**
     * 将十六进制的字符串,表示的字符,转化成汉字
     *
     * @param textHex 十六进制的字符串
     * @return 汉字
     */
    public static String toStringHex1(String textHex) {
        // Reads the string two hex characters at a time into bytes and decodes them as UTF-8, so
        // "37" becomes "7"; with an odd length the last character is ignored, and a pair that
        // fails to parse leaves a zero byte.
        byte[] baKeyword = new byte[textHex.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            try {
                baKeyword[i] = (byte) (0xff & Integer.parseInt(textHex.substring(
                        i * 2, i * 2 + 2), 16));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            textHex = new String(baKeyword, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();

        }
        return textHex;
    }

    /**
     * Appends bytes to a 20-slot buffer and stops at the bound. Because recTSPacket always has
     * length 20, the result block below runs after every notification, using whatever bytes 9 to
     * 12 hold at that moment, and then resets the write position.
     */
    private void checkAddTianSheng(byte[] buffer, int len) {//天晟体脂称蓝牙数据
        for (int i = 0; i < len; i++) {
            dataTs = (buffer[i] & 0xff);
            Log.e("tb", "dataTs=" + dataTs);
            if (TSCheckNum < 0 || TSCheckNum >= recTSPacket.length) {
                break;
            }
            recTSPacket[TSCheckNum++] = dataTs;
        }
        Log.e("tb", "***********************************************");
        Log.e("tb", "recTSPacket==" + recTSPacket.length);
        for (int i = 0; i < recTSPacket.length; i++)
            Log.e("tb", "tsp---" + recTSPacket[i]);
        Log.e("tb", "recTSPacket[11]--" + recTSPacket[11]);
        Log.e("tb", "recTSPacket[12]--" + recTSPacket[12]);
        Log.e("tb", "recTSPacket.length----" + recTSPacket.length);
        if (recTSPacket.length == 20) {
            String t2 = Integer.toHexString(recTSPacket[11]);
            String t1 = Integer.toHexString(recTSPacket[12]);
            Log.e("tb", "t2--" + t2);
            Log.e("tb", "t1--" + t1);
            // The low byte is padded to two hex digits before the high byte is put in front: 0x02
            // and 0xBC give "2bc" = 700, which becomes 70.0 after × 0.1 and rounding to one
            // decimal place.
            if (t2.length() < 2)
                t2 = "0" + t2;
            Log.e("tb", "t2--" + t2);
            Log.e("tb", "t1--" + t1);
            String t3 = t1 + t2;
            Log.e("tb", "t3---" + t3);
            int t123 = Integer.parseInt(t3, 16);
            double zhongliang = (double) Math.round((t123 * 0.1) * 10) / 10;
            // Resistance uses bytes 10 (high) and 9 (low) with the same padding and scaling.
            String r1 = Integer.toHexString(recTSPacket[9]);
            String r = Integer.toHexString(recTSPacket[10]);
            int rr = Integer.parseInt(r1, 16);
            if (rr < 16) {
                r1 = "0" + r1;
            }
            r = r + r1;
            int rrr = Integer.parseInt(r, 16);
            double R = (double) Math.round((rrr * 0.1) * 10) / 10;
            mBodyData.setWeight(zhongliang);
            mBodyData.setRes(R);
            mBodyData.setPp("1");
            mBodyData.setSystemTime(System.currentTimeMillis());
            mOnEcgHelperListener.onStateResponed(16);
            endOfHandlingDeviceData();
            mOnEcgHelperListener.onBodyChanged(mBodyData);
            TSCheckNum = 0;
        }
    }

    /**
     * Last byte copied by checkAddTianSheng.
     */
    int dataTs;
    byte[] fangdi;
    String fangdi1[];
    /**
     * recTSPacket is the protocol-6 buffer, and TSCheckNum is its write position, which is reset
     * after each parse.
     */
    private int[] recTSPacket = new int[20];
    private int TSCheck = 0;
    private int TSCheckNum = 0;
    private int TSRecNo = 0;

    /**
     * Called for each discovered device; devices already in the list are skipped. A name that
     * contains one of the fixed substrings sets the protocol code and LE mode, adds the device,
     * stops the scan and returns, so later devices from the same scan are still checked and added.
     */
    @Override
    public void onDeviceFound(BluetoothIBridgeDevice device) {
        if (!deviceExisted(device)) {
            synchronized (mBleDevicesList) {
                String name = device.getDeviceName();
                if (isLog) {
                    Log.e("tb", "未配对的蓝牙设备：" + device.getDeviceName() + device.getDeviceAddress());
                }

                if (name != null) {
                    if (name.indexOf("iChoice") != -1 || name.indexOf("ichoice") != -1) {//超思
                        Log.e("onDiscoveryFinished", "发现超思设备" + name + ":" + device.getDeviceAddress());
                        mUseBleBluetooth = true;
                        mBleDevicesList.size();
                        mBleDevicesList.add(device);
                        mBleDevicesList.size();
                        mBleDeviceManufactor = 1;
                        mBleDevicesList.add(device);
                        isHadFindDevices = true;
                        stopScan();
                        return;
                    }
                    if (name.indexOf("AET-WD") != -1)//额温
                    {
                        Log.e("onDiscoveryFinished", "发现额温设备" + name + ":" + device.getDeviceAddress());
                        mUseBleBluetooth = true;
                        mBleDevicesList.size();
                        mBleDevicesList.add(device);
                        mBleDevicesList.size();
                        mBleDeviceManufactor = 2;
                        mBleDevicesList.add(device);
                        isHadFindDevices = true;
                        stopScan();
                        return;
                    }

                    if (name.indexOf("SZLSD SPPLE Module") != -1)//血压
                    {
                        Log.e("onDiscoveryFinished", "发现血压设备" + name + ":" + device.getDeviceAddress());
                        mUseBleBluetooth = true;
                        mBleDevicesList.size();
                        mBleDevicesList.add(device);
                        mBleDevicesList.size();
                        mBleDeviceManufactor = 3;
                        mBleDevicesList.add(device);
                        isHadFindDevices = true;
                        stopScan();
                        return;
                    }
                    if (name.indexOf("AES-XY") != -1)//血压--方迪
                    {
                        Log.e("tb", "发现血压设备--方迪--" + name + ":" + device.getDeviceAddress());
                        mUseBleBluetooth = true;
                        mBleDevicesList.size();
                        mBleDevicesList.add(device);
                        mBleDevicesList.size();
                        mBleDeviceManufactor = 4;
                        mBleDevicesList.add(device);
                        isHadFindDevices = true;
                        stopScan();
                        return;
                    }
                    if (name.indexOf("Chipsea-BLE") != -1)//天晟
                    {
                        Log.e("tb", "发现天晟体脂秤----" + name + ":" + device.getDeviceAddress());
                        mUseBleBluetooth = true;
                        mBleDevicesList.size();
                        mBleDevicesList.add(device);
                        mBleDevicesList.size();
                        mBleDeviceManufactor = 6;
                        mBleDevicesList.add(device);
                        isHadFindDevices = true;
                        stopScan();
                        return;
                    }

                    if (name.indexOf("BJYC") != -1)//血糖
                    {
                        Log.e("tb", "发现血糖----" + name + ":" + device.getDeviceAddress());
                        mBleDeviceManufactor = 9;
                        mUseBleBluetooth = true;
                        mBleDevicesList.size();
                        mBleDevicesList.add(device);
                        mBleDevicesList.size();
                        mBleDevicesList.add(device);
                        isHadFindDevices = true;
                        stopScan();
                        return;
                    }
                    // Default-protocol devices are matched by exact name only. The first eight
                    // characters of the address, the vendor part, together with which scans have
                    // run, decide whether a device is skipped or whether the transport flag is
                    // switched before it is added.
                    if (name.equals("finltop") || name == "finltop" || name.equals("FINLTOP") || name == "FINLTOP" || name.equals("Finltop") || name == "Finltop" ||
                            name.equals("yicheng") || name == "yicheng" || name.equals("YiCheng") || name == "YiCheng" ||
                            name.equals("finltop_NIBP") || name == "finltop_NIBP" ||
                            name.equals("finltop_Spo2") || name == "finltop_Spo2" ||
                            name.equals("finltop_Scale") || name == "finltop_Scale" ||
                            name.equals("finltop_Ecg") || name == "finltop_Ecg" ||
                            name.equals("finltop_URAN") || name == "finltop_URAN" ||
                            name.equals("finltop_Glu") || name == "finltop_Glu" ||
                            name.equals("BLUESOLEIL E") || name == "BLUESOLEIL E" ||
                            name.equals("finltop_Temp") || name == "finltop_Temp") {
                        mBleDeviceManufactor = 0;
                        String address = device.getDeviceAddress();
                        if (isLog) {
                            Log.e("tb", "++++++++++++++++ " + name + ":" + address);
                        }
                        if (address.substring(0, 8).compareTo("8C:DE:52") == 0 && isBleHadScanned && !isSPPHadScanned) {
                            return;
                        }
                        if (address.substring(0, 8).compareTo("98:BE:84") == 0) {
                            return;
                        }
                        if (address.substring(0, 8).compareTo("C0:15:83") == 0 && isSPPHadScanned && isBleHadScanned) {
                            mUseBleBluetooth = true;
                        }
                        if (address.substring(0, 8).compareTo("00:15:83") == 0 && isBleHadScanned && !isSPPHadScanned) {
                            mUseBleBluetooth = false;
                        }
                        if (address.substring(0, 8).compareTo("78:A5:04") == 0 && name.equals("finltop") && isSPPHadScanned) {
                            return;
                        }
                        if (address.substring(0, 8).compareTo("88:1B:99") == 0 && isBleHadScanned && !isSPPHadScanned) {
                            Log.e("", "创洁---》" + name + "---》" + address);
                            return;
                        }
                        mBleDevicesList.add(device);
                        isHadFindDevices = true;
                        stopScan();

                        return;
                    }
                } else {
                    // A device without a name is kept only if its address matches one of the fixed
                    // strings; it does not stop the scan.
                    String temp = device.getDeviceAddress();
                    if (temp != null && temp.equals("00:15:83") || temp.equals("8C:DE:52") || temp.equals("C0:15:83") || temp.equals("D9:F5:BF") ||
                            temp.equals("00")) {
                        mBleDevicesList.add(device);
                        device.getDeviceName();
                    }
                }

            }
        }
    }

    /**
     * After the first completion that led to a connect, later completions are ignored. An empty
     * list after an LE scan switches to classic discovery; an empty list after the classic scan
     * reports state 9. Otherwise the first candidate is connected.
     */
    @Override
    public void onDiscoveryFinished() {
        if (((isHadFindDevices) && (nScanfinished >= 1) && (isBleHadScanned && !isSPPHadScanned))) {
            return;
        } else if (((isHadFindDevices) && (nScanfinished >= 1) && (isBleHadScanned && isSPPHadScanned))) {
            return;
        }
        if (isLog) {
            if ((isBleHadScanned && !isSPPHadScanned)) {
                Log.e("tb", "++++++++++++++++++++4.0扫描结束");
            }
            if ((isSPPHadScanned && isBleHadScanned)) {
                Log.e("tb", "++++++++++++++++++++2.0扫描结束");
            }
        }
        if (mBleDevicesList.size() == 0 && mUseBleBluetooth) {//4.0扫描未发现设备
            mUseBleBluetooth = false;
            startScan();//开启2.0扫描
            return;
        } else if (mBleDevicesList.size() == 0 && !mUseBleBluetooth) {
            mOnEcgHelperListener.onStateResponed(9);//没搜索到正确的设备
            return;
        }
        nScanfinished++;
        mBtReceiverNo = 0;

        if (mBleDevicesList.size() > 0) {
            mBleReceiver = ((BluetoothIBridgeDevice) mBleDevicesList.get(this.mBtReceiverNo));
            connectBluetooth(mBleReceiver);
        }
    }

    /**
     * Resets the step to broadcast search and reports state 4. Devices with the listed names send
     * data by themselves and get no handshake thread; all other devices start one. If anything
     * here throws, the device is disconnected.
     */
    @Override
    public void onDeviceConnected(BluetoothIBridgeDevice device) {
        deviceName = device.getDeviceName();
        if (Build.VERSION.SDK_INT > 17) {
            try {
                mStep = STEP_BOCAST_SEARCH;
                if (isLog) {
                    Log.e("tb", "+++++++++++++++ connect success");
                }

                mOnEcgHelperListener.onStateResponed(4);
                if (device.getDeviceName().equals("iChoice") ||
                        device.getDeviceName().equals("AET-WD") ||
                        device.getDeviceName().equals("SZLSD SPPLE Module") ||
                        device.getDeviceName().equals("BJYC") ||
                        device.getDeviceName().equals("ACR1255U-J1-005811") ||
                        device.getDeviceName().equals("AES-XY") ||
                        device.getDeviceName().equals("Chipsea-BLE")) {

                } else {
                    devThreadStart();//设备指令线程开始握手
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (mBleReceiver.isConnected()) {
                    if (mBleReceiver.isLeDevice()) {
                        mBleAdapter.disconnectLeDevice(mBleReceiver);
                    } else {
                        mBleAdapter.disconnectDevice(mBleReceiver);
                    }
                }
            }
            return;
        }

    }

    /**
     * Always clears the connecting flag and stops the thread. A disconnect after a device reached
     * the ready step is the normal end of a measurement and is not reported.
     */
    @Override
    public void onDeviceDisconnected(BluetoothIBridgeDevice device,
                                     String reason) {
        int n;

        if (isLog) {
            Log.e("onDeviceDisconnected", "+++++++++++++++设备已经断开");
        }

        isConnecting = false;
        devThreadStop();
        if (isHadFinded) {
            return;
        }
        if (Build.VERSION.SDK_INT > 17) {

            n = mBleDevicesList.size();

            // With more than one candidate, the next one is selected, but unlike
            // onDeviceConnectFailed it is not connected here.
            if ((mBleDevicesList.size() > 1) && (mBtReceiverNo < mBleDevicesList.size())) {
                if (isLog) {
                    Log.e("onDeviceDisconnected", "+++++++++++++++断开之后，开始下一个设备的连接");
                }

                mBtReceiverNo++;
                if (mBtReceiverNo < n) {
                    mBleReceiver = null;
                    mBleReceiver = mBleDevicesList.get(this.mBtReceiverNo);
                    return;
                }
            }
            if (isBondConnect) {
                isBondConnect = false;
                if (!mBleDevicesList.isEmpty()) {
                    mBleDevicesList.clear();
                }

                bleScan();
                return;
            }

            // State 5 is reported only when no further candidate or rescan applies.
            mOnEcgHelperListener.onStateResponed(5);//连接断开
        }
    }

    /**
     * Same candidate logic as onDeviceDisconnected, but the next candidate is connected straight
     * away; state 2 is reported when none remain and no rescan applies.
     */
    @Override
    public void onDeviceConnectFailed(BluetoothIBridgeDevice device,
                                      String reason) {
        int n;

        devThreadStop();

        if (Build.VERSION.SDK_INT > 17) {
            if (isLog) {
                Log.e("onDeviceConnectFailed", "设备连接失败");
            }

            isConnecting = false;
            n = mBleDevicesList.size();
            if ((mBleDevicesList.size() > 1) && (mBtReceiverNo < mBleDevicesList.size())) {
                mBtReceiverNo++;
                if (mBtReceiverNo < n) {
                    mBleReceiver = null;
                    mBleReceiver = mBleDevicesList.get(this.mBtReceiverNo);
                    if (isLog) {
                        Log.e("onDeviceConnectFailed", "开始连接下一个设备");
                    }

                    connectBluetooth(mBleReceiver);
                    return;
                }
            }
            if (isBondConnect) {
                isBondConnect = false;
                if (!mBleDevicesList.isEmpty()) {
                    mBleDevicesList.clear();
                }

                bleScan();
                if (isLog) {
                    Log.e("onDeviceConnectFailed", "开始新的扫描");
                }

                return;
            }

            mOnEcgHelperListener.onStateResponed(2);//连接失败

        }
        if (isLog) {
            Log.v("BluetoothIBridgeAdapter", "+++++++++++++++连接失败");
        }

    }

    @Override
    public void onWriteFailed(BluetoothIBridgeDevice device,
                              String reason) {
        Log.v("BluetoothIBridgeAdapter", "+++++++++++++++写失败");
    }

    /**
     * Linear search using the device's equals; returns false for null.
     */
    private boolean deviceExisted(BluetoothIBridgeDevice paramBluetoothIBridgeDevice) {
        boolean result = false;
        if (paramBluetoothIBridgeDevice == null) {
            return false;
        } else {
            for (BluetoothIBridgeDevice device : this.mBleDevicesList) {
                if ((device != null) && (device.equals(paramBluetoothIBridgeDevice))) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Keeps only the connected devices, then replaces the list reference while holding the lock on
     * the old list.
     */
    public void clearDevices() {
        if (mBleDevicesList != null) {
            ArrayList bDevices = new ArrayList();
            for (BluetoothIBridgeDevice bDevice : mBleDevicesList) {
                if (null != bDevice && bDevice.isConnected()) {
                    bDevices.add(bDevice);
                }
            }
            synchronized (mBleDevicesList) {
                mBleDevicesList = bDevices;
            }
        }
    }

    /**
     * Reports state 6 even when the scan is then skipped because that scan type has already run.
     */
    public void bleScan() {
        if (isHadFinded) {
            return;
        }
        mOnEcgHelperListener.onStateResponed(6);
        if (mUseBleBluetooth) {//4.0
            if (mBleAdapter != null) {
                if (isBleHadScanned) {
                    //已经进行过4.0扫描
                    return;
                } else {
                    isBleHadScanned = true;
                }
                if (isLog) {
                    Log.e("onDiscoveryFinished", "+++++++4.0 开始扫描");
                }
                mBleAdapter.startLeScan();//开启4.0扫描
            }
        } else {//2.0
            if (mBleAdapter != null) {
                if (isSPPHadScanned) {
                    //已经进行过2.0扫描
                    return;
                } else {
                    isSPPHadScanned = true;
                }
                if (isLog) {
                    Log.e("onDiscoveryFinished", "++++++++2.0开始扫描");
                }
                mBleAdapter.startDisoveryClassic();
            }
        }

    }

    /**
     * XOR of every element, 0 for an empty list; for 79, 2 and 3 the result is 79 ^ 2 = 77, then
     * 77 ^ 3 = 78.
     */
    public int getXor(ArrayList<Integer> paramArrayList) {
        int size = paramArrayList.size();
        int result = 0;
        for (int i = 0; i < size; i++) {

//            异或 xor 的意思
            result ^= paramArrayList.get(i);
        }
        return result;
    }

    /**
     * Builds the body-scale user-info frame. The length byte 67 gives 67 + 6 = 73 bytes: an 8-byte
     * header, 24 filler bytes, card flag, height (2), two zeros, age, gender, one zero, 12 filler
     * bytes, 20 zeros, then the XOR. Age must be a numeric string, or Integer.parseInt throws
     * NumberFormatException to the caller.
     */
    public ArrayList<Integer> sendUserInfo(UserInfo paramUserInfo) {
        ArrayList send = new ArrayList();
        send.add(Integer.valueOf(95));
        send.add(Integer.valueOf(10));
        send.add(Integer.valueOf(mAddr0));
        send.add(Integer.valueOf(mAddr1));
        send.add(Integer.valueOf(67));
        send.add(Integer.valueOf(mAddr2));
        send.add(Integer.valueOf(mAddr3));
        send.add(Integer.valueOf(250));
        for (int i = 0; i < 24; i++) {
            send.add(Integer.valueOf(48));
        }
        send.add(Integer.valueOf(Integer.parseInt(paramUserInfo.getIccardactived() == null ? "0" : paramUserInfo.getIccardactived()) & 0xFF));
        // Height in centimetres times 100, little-endian; the empty default of 168 gives 16800 =
        // 0x41A0, which is sent as 160 and then 65.
        int tall = Integer.parseInt(paramUserInfo.getTall().equals("") ? "168" : paramUserInfo.getTall()) * 100;
        send.add(Integer.valueOf(tall & 0xFF));
        send.add(Integer.valueOf(tall >> 8 & 0xFF));
        send.add(Integer.valueOf(0));
        send.add(Integer.valueOf(0));
        send.add(Integer.valueOf(Integer.parseInt(paramUserInfo.getAge()) & 0xFF));
        send.add(Integer.valueOf(Integer.parseInt(paramUserInfo.getGender().equals("") ? "0" : paramUserInfo.getGender()) & 0xFF));
        send.add(Integer.valueOf(0));
        for (int i = 0; i < 12; i++) {
            send.add(Integer.valueOf(48));
        }
        for (int i = 0; i < 20; i++) {
            send.add(Integer.valueOf(0));
        }
        int xor = getXor(send);
        send.add(Integer.valueOf(xor));

        String totalInfo = "";
        Iterator<?> iter = send.iterator();
        while (iter.hasNext()) {

            totalInfo = totalInfo + iter.next() + " ";
        }
        Log.e("", "这里打印了用户信息" + totalInfo);
        return send;
    }

    /**
     * Sleeps for the given milliseconds; an interrupt ends the sleep early and is only printed.
     */
    private void threadDelayMs(int paramInt) {
        try {
            Thread.sleep(paramInt);
            return;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the broadcast-reply, connecting and ready flags and the timeout counter, then starts
     * a thread only if none is referenced.
     */
    public void devThreadStart() {
        isBroadcastResponed = false;
        isConnecting = false;
        isHadFinded = false;
        timer = 0;
        if (isLog) {
            Log.e("tb", "启动线程");
        }
        isDeviceFindedThread = true;
        if (mDeviceThread == null) {
            mDeviceThread = new DeviceHandleThread(deviceName);//主要是用来向设备发送指令的线程
            mDeviceThread.start();
        }

    }

    /**
     * Only clears the loop flag and the reference, so the thread exits after its current sleep and
     * pass; if no thread is referenced, the flag is left as it is.
     */
    public void devThreadStop() {
        Log.e("tb", "停止线程");
        if (mDeviceThread == null) {
            return;
        }
        isDeviceFindedThread = false;
        mDeviceThread = null;
    }

    /**
     * Polling loop that resends the command for the current step until the matching reply flag is
     * set or the loop flag is cleared. Each pass reads mStep again, so PocketAnalyze moves it on
     * by changing the step.
     */
    class DeviceHandleThread extends Thread {
        private String deviceName;

        public DeviceHandleThread() {
        }

        public DeviceHandleThread(String deviceName) {
            this.deviceName = deviceName;
        }

        @Override
        public void run() {
            int timeSleep = 3000;

            int timeSleep1 = 1000;

            while (isDeviceFindedThread) {
                Log.e("tb", "isDeviceFindedThread---" + isDeviceFindedThread);
                Log.i("tb", loopCount++ + "");
                Log.e("tb", "mStep--" + mStep);
                switch (mStep) {
                    case STEP_BOCAST_SEARCH://广播搜索
                        // The ready reply flag is cleared on each broadcast pass, so a new
                        // handshake waits for new data before it stops sending the ready command.
                        isRecFEResponed = false;
                        mOnEcgHelperListener.onStateResponed(10);
                        if (isDeviceFindedThread) {
                            // The broadcast is resent about every 2 s; after the 8th send (timer >
                            // 7), each further pass disconnects and reports state 18.
                            threadDelayMs(timeSleep1 * 2);
                            if ((mStep == STEP_BOCAST_SEARCH) && (isDeviceFindedThread) &&
                                    (!isBroadcastResponed)) {

                                timer++;
                                bleSendBtdata(getStepDatas(mStep));

                                if (isLog) {
                                    Log.e("tb", "发送广播命令");
                                }

                                if (timer > 7) {
                                    endOfHandlingDeviceData();
                                    mOnEcgHelperListener.onStateResponed(18);//超时
                                }
                            }
                        }
                        break;
                    case STEP_WORKING_MODE_GET://工作模式获取
                        mOnEcgHelperListener.onStateResponed(11);
                        if (isDeviceFindedThread) {
                            threadDelayMs(timeSleep1);
                            if ((!isGetWorkingModeResponed) && (mStep == STEP_WORKING_MODE_GET)
                                    && (isDeviceFindedThread)) {

                                if (isLog) {
                                    Log.e("devThread", "发送工作模式查询命令");
                                }

                                bleSendBtdata(getStepDatas(mStep));
                            }
                        }
                        break;
                    case STEP_DATA_FIND://数据探查
                        if (isLog) {
                            Log.e("devThread", "发送数据查询命令");
                        }

                        if (isDeviceFindedThread) {
                            mOnEcgHelperListener.onStateResponed(12);
                            threadDelayMs(timeSleep1);
                            if ((!isDataFindResponed) && (isDeviceFindedThread)) {
                                bleSendBtdata(getStepDatas(mStep));
                            }
                        }
                        break;
                    // This branch has no delay, so the user-info frame is resent on every pass
                    // until the 254 acknowledgement sets isSendedUserinfo.
                    case STEP_SEND_USERINO:
                        if (isDeviceFindedThread && !isSendedUserinfo) {
                            if (isLog) {
                                Log.e("devThread", "向体脂称发送用户信息");
                            }

                            if (mUserInfo != null && isDeviceFindedThread) {
                                bleSendBtdata(sendUserInfo(mUserInfo));
                            }
                        }
                        break;
                    case STEP_GET_READY://数据就绪

                        if ((isDeviceFindedThread) && (mStep == STEP_GET_READY)) {
                            // The ready command is resent every 3 s until a data frame arrives;
                            // blood-pressure devices get it once, after which the thread stops.
                            threadDelayMs(timeSleep);
                            if ((mStep == STEP_GET_READY) && (isDeviceFindedThread)
                                    && (!isRecFEResponed)) {
                                if (isLog) {
                                    Log.e("devThread", "发送FE命令");
                                }

                                bleSendBtdata(getStepDatas(mStep));
                                mOnEcgHelperListener.onStateResponed(13);
                                if (mDevType == DEV_TYPE_NIBP) {
                                    isRecFEResponed = true;
                                    devThreadStop();
                                }
                            }
                        }
                        break;
                }


            }
            // Set once the loop exits; this class only ever sets it to true.
            isDeviceThreadStop = true;
        }

    }

    //    ===================协议设备数据接收=======================================================

    private int isFirstWD = 0;    //判断是连续几次接收到额温数据,如果是6次并且数据为零,则显示系统余温过高状态

    /**
     * Frames default-protocol bytes. The first byte needs a high nibble of 0x4 or 0x5, byte 4
     * gives the length, and the frame has length + 6 bytes; the last byte must equal the XOR of
     * all earlier bytes, or the frame is silently dropped. For example, a length-3 reply is 9
     * bytes, and byte 8 is its checksum.
     */
    public void AddRecDatas(int data) {
        data &= 0xFF;

        if (recNo == 0) {
            if (((data & 0xf0) == 0x40) || ((data & 0xf0) == 0x50)) {
                recPacket[recNo++] = data;
                check ^= data;
            } else RecVariableInit();
        } else if (recNo == 4) {
            recPacket[recNo++] = data;
            check ^= data;
            dataLength = data + 6;
        } else if (dataLength - 1 == recNo) {
            recPacket[recNo++] = data;
            if (check == data) {
                PocketAnalyze(recPacket, dataLength);
            }
            RecVariableInit();
        } else {
            recPacket[recNo++] = data;
            check ^= data;
        }
    }

    //    ============超思的数据处理===========================================================

    private boolean isEcg = false;

    /**
     * Protocol-1 frames start with 0x55 and then 0xaa; any other second byte is ignored while the
     * assembler waits at position 1. Byte 2 is the length, the sum modulo 255 starts with the
     * length, and the byte at position length + 2 is the checksum. With length 4 and data 98, 72
     * and 0, the checksum is 174.
     */
    private void AddRecDatasforChoice(int data) {

        if (choiceRecNo == 0) {
            if (data == 0x55) {
                Log.e(TAG, "data == 0x55");
                recChoicePacket[choiceRecNo++] = data;

            } else {
                choiceCheck = 0;
                choiceDataLength = 0;
                choiceRecNo = 0;
            }
        } else if (choiceRecNo == 1) {
            if (data == 0xaa) {
                Log.e(TAG, "data == 0xaa");
                recChoicePacket[choiceRecNo++] = data;
            }
        } else if (choiceRecNo == 2) {
            Log.e(TAG, "data length =" + data);
            recChoicePacket[choiceRecNo++] = data;
            choiceDataLength = data;
            choiceCheck = (choiceCheck + data) % 255;
        } else if (choiceRecNo == (choiceDataLength + 2)) {

            Log.e("tb","recChoicePacket[3]----" + recChoicePacket[3]);
            Log.e("tb","data----" + data);
            Log.e("tb","choiceCheck----" + choiceCheck);

            // A frame whose byte 3 is 177 is not handled. A valid frame stops and interrupts the
            // handshake thread and forces the ready step, so PocketAnalyzeForChoice takes its
            // ready branch.
            if (choiceCheck == data && recChoicePacket[3] != 177) {
                Log.e("tb","进来了");
                isDeviceFindedThread = false;
                if (mDeviceThread != null) {
                    mDeviceThread.interrupt();    //中断线程
                }
                mDeviceThread = null;
                mStep = STEP_GET_READY;
                mOnEcgHelperListener.onStateResponed(16);
                Log.e(TAG, "校验成功，完整的接收一包数据");
                PocketAnalyzeForChoice(recChoicePacket);
            }
        } else if (choiceRecNo < recChoicePacket.length) {

            recChoicePacket[choiceRecNo++] = data;
            choiceCheck = (choiceCheck + data) % 255;
        } else {
            choiceCheck = 0;
            choiceDataLength = 0;
            choiceRecNo = 0;
        }
    }

    /**
     * 解析接收到的数据包
     * 接收到十六进制数据，存放在数组中
     *
     * @param buff
     */
    private void PocketAnalyzeForChoice(int[] buff) {

        // Reads SpO2 from byte 3 and pulse from byte 4, reports them, then disconnects and
        // releases everything through stop(); the step returns to broadcast search.
        switch (mStep) {
            case STEP_BOCAST_SEARCH://广播搜索
                mStep = STEP_GET_READY;
                break;
            case STEP_GET_READY://数据就绪
                isDeviceThreadStop = true;
                mStep = STEP_BOCAST_SEARCH;
                mOnEcgHelperListener.onStateResponed(30);
                int spo2 = buff[3];     //血氧
                int pr = buff[4];       //脉率
                mSpo2Data.setSpo2(spo2);
                mSpo2Data.setPr(pr);
                //测量完成的时间是 从1970年到现在的总毫秒值
                long completeTime = System.currentTimeMillis();
                mSpo2Data.setSystemTime(completeTime);
                Log.e(TAG, "血氧 = " + spo2 + "，脉率 = " + pr);
                mOnEcgHelperListener.onSpo2Changed(mSpo2Data);

                endOfHandlingDeviceData();
                stop();  //释放设备连接
                break;
            default:
                break;
        }
    }
    //===============================额温=================================================================

    private void AddRecDatasforAET_WD(int data) {

        // Protocol-2 frames start with two 0xff bytes. Bytes 2-10 are stored and summed, byte 11
        // is the checksum, and the byte at position 12 is added to the sum; the low 8 bits must
        // equal the checksum. The sum includes both 0xff start bytes.
        data &= 0xFF;
        if (AETRecNo == 0) {
            if (data == 0xff) {
                recAETPacket[AETRecNo++] = data;
                AETCheck += data;
            } else {
                AETCheck = 0;
                AETCheckNum = 0;
                AETRecNo = 0;
            }
        } else if (AETRecNo == 1) {
            if (data == 0xff) {
                recAETPacket[AETRecNo++] = data;
                AETCheck += data;
            } else {
                AETCheck = 0;
                AETCheckNum = 0;
                AETRecNo = 0;
            }
        } else if (AETRecNo == 11) {
            recAETPacket[AETRecNo++] = data;
            AETCheckNum = data;
        } else if (AETRecNo == 12) {
            AETCheck += data;
            AETCheck &= 0xff;

            if (AETCheckNum == AETCheck) {
                int cc = recAETPacket[9];
                int dd = recAETPacket[10];
                //温度
                float temp = Float.parseFloat(cc + "." + dd);
                Log.e(TAG, "额温 = " + cc + "." + String.valueOf(dd).substring(0));

                mTempData.setTemp(temp);
                long completeTime = System.currentTimeMillis();
                mTempData.setTime(completeTime);
                mOnEcgHelperListener.onStateResponed(16);
                endOfHandlingDeviceData();
                mOnEcgHelperListener.onTempChanged(mTempData);
                isFirstWD = 0;
            }
        } else {
            recAETPacket[AETRecNo++] = data;
            AETCheck += data;
        }
    }

    //================血压===============================================================
    private void AddRecDatasforXueya(int data) {
        // Protocol-3 frames are 24 bytes, starting with 0xff and ending with 0xfe at index 23; any
        // other byte at index 23 resets the assembler. Systolic, diastolic and pulse are at bytes
        // 10, 11 and 12.
        Log.i("xueyaRecNo", "xueyaRecNo == " + xueyaRecNo);
        data &= 0xFF;
        if (xueyaRecNo == 0) {
            if (data == 0xff) {
                recXueyaPacket[xueyaRecNo++] = data;
            } else {
                xueyaRecNo = 0;
                xueyaCheck = 0;
                xueyaCheckLength = 0;
            }
        } else if (xueyaRecNo == 23) {
            if (data == 0xfe) {
                recXueyaPacket[xueyaRecNo++] = data;
                xueyaCheck += data;

                if (recXueyaPacket[0] == 0xff && data == 0xfe) {
                    Log.e(TAG, "收到完整的血压数据包" + "\n高压：" + recXueyaPacket[10]
                            + "\n低压：" + recXueyaPacket[11] + "\n脉搏：" + recXueyaPacket[12]);
                    Log.i(TAG, "recXueyaPacket 置空");

                    int sbp = recXueyaPacket[10];
                    int dbp = recXueyaPacket[11];
                    // Mean pressure is derived with integer division: 120 over 80 gives 280 / 3 =
                    // 93.
                    int abp = (sbp + 2 * dbp) / 3;
                    int pr = recXueyaPacket[12];

                    mNibpData.setSbp(sbp);
                    mNibpData.setDbp(dbp);
                    mNibpData.setAbp(abp);
                    mNibpData.setPr(pr);
                    long completeTime = System.currentTimeMillis();
                    mNibpData.setSystemTime(completeTime);
                    isFirst++;
                    // Results are only reported on every third complete frame; the two frames
                    // before it only update the stored values.
                    if (isFirst == 3) {
                        mOnEcgHelperListener.onStateResponed(16);
                        endOfHandlingDeviceData();
                        mOnEcgHelperListener.onNibpChanged(mNibpData);
                        isFirst = 0;
                    }
                    xueyaRecNo = 0;
                    return;
                }
            } else {
                xueyaRecNo = 0;
                xueyaCheck = 0;
                xueyaCheckLength = 0;
            }
        } else {
            recXueyaPacket[xueyaRecNo++] = data;
        }
        if (recXueyaPacket != null) {
            int size = recXueyaPacket.length;
            Log.i(TAG, "recXueyaPacket.size = " + size);
        } else {
            Log.i(TAG, "recXueyaPacket.size = " + null);
        }
    }

    /**
     * Counts complete protocol-3 frames since the last report; it is reset to 0 after each report.
     */
    private int isFirst = 0;

}
