/*
 * Runs a classic Bluetooth serial (RFCOMM) session with a family of health measurement devices. It
 * finds a device by name or address prefix, connects, runs a handshake state machine, and decodes
 * the measurement frames into data objects for an ExchangeInterface listener. A BroadcastReceiver
 * handles discovery and ACL events: discovery finishing starts a connect thread, and the
 * ACL-connected event opens the streams and starts two threads. ProcessReadThread feeds bytes one
 * at a time to AddRecDatas, which frames them by a length byte and XOR checksum and passes each
 * whole frame to PocketAnalyze. DeviceHandleThread resends the command for the current mStep every
 * second, while PocketAnalyze advances mStep and sets the flags it polls; endOfHandlingDeviceData
 * tears everything down.
 */
package com.ft.analysis.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.ft.analysis.HexUtil;
import com.ft.analysis.obj.BloodfatData;
import com.ft.analysis.obj.BodyData;
import com.ft.analysis.obj.EcgData;
import com.ft.analysis.obj.GluData;
import com.ft.analysis.obj.NibpData;
import com.ft.analysis.obj.Spo2Data;
import com.ft.analysis.obj.UrineData;
import com.ft.analysis.obj.UserInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Each instance serves one measurement type. The constructor turns the adapter on and registers
 * the receiver, and disable (reached through onDestroy or endOfHandlingDeviceData) must run to
 * unregister it. enable is only called from the constructor, so after disable an instance can no
 * longer scan; create a new one instead.
 */
public class BluetoothSPP {
	// ======================常量定义
	public static final int DEVICE_SEARCHING = 0; 		// 正在搜索设备
	public static final int DEVICE_NOTFOUND = 1; 		// 未发现设备
	public static final int DEVICE_CANCEL = 2; 		// 取消搜索设备
	public static final int BOND_BONDING = 3; 			// 配对中
	public static final int BOND_BONDED = 4; 			// 配对成功
	public static final int CONNECTION_SUCCESS = 5; 	// 连接成功
	public static final int CONNECTION_FAIL = 6; 		// 连接失败
	public static final int DATA_READ_FAIL = 7; 		// 分析失败
	public static final int DATA_HOVE_NOT = 8; 		// 无数据
	public static final int DATA_READ_FINISH = 9; 		// 存储完成

	/**
	 * Values of mStep, the handshake stage that both DeviceHandleThread (what to send) and
	 * PocketAnalyze (how to read a reply) switch on. The constructor starts at STEP_BOCAST_SEARCH.
	 * Replies move on to STEP_WORKING_MODE_GET for ECG, STEP_SEND_USERINO for the scale, or
	 * straight to STEP_GET_READY.
	 */
	public static final int STEP_BOCAST_SEARCH = 0; 	// 蓝牙广播状态
	public static final int STEP_WORKING_MODE_GET = 1;	// 获取工作模式
	public static final int STEP_DATA_FIND = 2;		// 获取仪器存储数据的情况
	public static final int STEP_SEND_USERINO = 3; 	// 发送用户信息
	public static final int STEP_GET_READY = 4; 		// 心电仪器存储手势接收，仪器存储信息接收

	/**
	 * Compared with mMeasureMode, which is read from the ECG working-mode reply. In MODE_MONITOR
	 * each ECG frame replaces the wave list and is pushed at once; otherwise samples pile up until
	 * the 0xFE end frame.
	 */
	public static final int MODE_SIMPLE = 1; 			// 简单测量模式
	public static final int MODE_MONITOR = 2; 			// 监控模式

	public static final int MEASURE_MODE_ERROR = 10;	// 工作模式不存在

	/**
	 * Static, so it is shared by all instances. The glucose-type branch sets it to DEV_GLU or
	 * DEV_BFD depending on whether a glucose or a lipid frame arrived, and the end frame reads it
	 * to decide whether to report blood fat.
	 */
	public static int mDeviced;

	/**
	 * 注意 此处为设备index分配
	 */
	/** 检测仪设备类型 **/
	public static final int DEV_TYPE_SPO2 = 1; 	/** 血氧检测仪 */
	/**
	 * Device type codes as carried in byte 1 of a broadcast reply. PocketAnalyze maps 0x01, 0x02,
	 * 0x03, 0x06, 0x0A and 0x0C onto these and compares the result with mMainUsingType.
	 */
	public static final int DEV_TYPE_ECG = 2; 		/** 心电-1代 */
	public static final int DEV_TYPE_NIBP = 3;  	/** 血压 */
	/**
	 * DEV_GLU and DEV_TYPE_GLU share the value 6, so the switches in PocketAnalyze can use either
	 * one. DEV_BFD is only ever a value for mDeviced, never a type code.
	 */
	public static final int DEV_GLU = 6;	 			/** 血糖 */
	public static final int DEV_BFD = 7; 			/** 血脂测量仪 */
	public static final int DEV_TYPE_BLOODFAT = 9; //血脂
	public static final int DEV_TYPE_BODY = 10; /** 体脂称 */
	public static final int DEV_TYPE_URINE = 12;/**尿检分析仪*/
	public static final int DEV_TYPE_GLU = 6;

	/***********************心电仪器设备号**************************************/
	private static final int DEV_E100_OLD = 1; 	// 一代E100
	/**
	 * ECG model codes stored in mDevModel. They choose which waveform layout PocketAnalyze
	 * decodes: byte offsets, sample count and sign all differ per model.
	 */
	private static final int DEV_E100 = 2; 			// E100
	private static final int DEV_E150 = 3; 			// E150
	private static final int DEV_E101 = 4; 			// E101
	private static final int DEV_E100_NEW = 6; 	// 其他仪器

	// ===================成员变量
	// 1.与UI界面交互接口
	private ExchangeInterface mOnEcgHelperListener;

	// 2.安全类
	private boolean isScaning = false;

	// 4.上下文对象
	private Context mContext;
	/**
	 * Set once a data frame is decoded during STEP_GET_READY; while it is false, the handshake
	 * thread keeps resending the 0xFE command. Each pass of the broadcast-search step clears it
	 * again.
	 */
	private boolean isRecFEResponed = false;

	// 5.蓝牙服务
	private BluetoothAdapter mAdapter;				// 蓝牙适配器
	/**
	 * Candidates collected during discovery. When discovery ends, only index 0 is connected.
	 * startScan empties the list first.
	 */
	private ArrayList<BluetoothDevice> mBleDevicesList;// 存放扫描到的蓝牙设备
	private BluetoothSocket mySocket;					// 对应服务端的socket
	private BluetoothDeviceFoundReceive mReceive;	// 蓝牙接收对象
	/**
	 * Makes connectBluetooth return early. The ACL-connected handler sets it, but devThreadStart,
	 * called right after, sets it false again, as do disconnect and the ACL-disconnected handler.
	 */
	private boolean isConnecting = false;

	// 6.线程辅助变量
	private boolean isDeviceFindedThread = false;		// 设备收索线程
	/**
	 * Reply flags set by PocketAnalyze on the read thread and polled by DeviceHandleThread: while
	 * a step's flag is false, its command is resent every second. Of these four, only
	 * isBroadcastResponed is ever reset (in devThreadStart); the others stay true once set.
	 */
	private boolean isBroadcastResponed = false;		// 设备广播搜索包返回
	private boolean isGetWorkingModeResponed = false;	// 获取工作模式返回
	private boolean isDataFindResponed = false;		// 回包
	private boolean isSendedUserinfo = false;			// 发送用户信息返回包
	/**
	 * Record that a full measurement frame was decoded. The 0xFE end frame reports body, urine or
	 * blood-pressure data only after one arrived.
	 */
	private boolean isRecBodyData = false;
	private boolean isRecUrineData = false;
	private boolean isRecNibpData = false;

	// 7.正常的变量参数
	private boolean isDebug = true;
	private int mDevModel = 0;
	/**
	 * The device type the caller asked for. A broadcast reply of any other type stops the
	 * handshake, and the value 0x11 accepts every type.
	 */
	private int mMainUsingType;						// 当前使用的检测类型

	// 8.线程
	private int mStep;
	/**
	 * Null whenever no handshake thread is tracked. devThreadStart only creates a thread when this
	 * is null, and devThreadStop nulls it.
	 */
	private DeviceHandleThread mDeviceThread = null;
	private BodyData mBodyData;
	private UrineData mUrineData;
	private NibpData mNibpData;
	/**
	 * RFCOMM串口通讯地址
	 */
	private int mAddr0 = 0xFF;
	/**
	 * The four address bytes start as 0xFF, as in the fixed search frame, and are replaced by
	 * bytes 2, 3, 5 and 6 of the broadcast reply. Every later command and the user-info frame
	 * carry them.
	 */
	private int mAddr1 = 0xFF;
	private int mAddr2 = 0xFF;
	private int mAddr3 = 0xFF;

	// 检测仪器参数
	private int mMeasureMode = 0; 					// 工作模式，见MODE_SIMPLE、MODE_MONITOR

	// 仪器信息
	public static int mDevType;
	/**
	 * Built from the address bytes when the broadcast reply arrives, and stamped on every data
	 * object before it is delivered.
	 */
	private int mDeviceId;
	private UserInfo mUserInfo = null;

	// 心电仪器参数
	private EcgData mEcgData;
	/**
	 * Counts search frames sent since devThreadStart; when it reaches 7, the session is ended.
	 */
	private int timer = 0;
	/**
	 * Together with isScaning, blocks a second startScan while discovery runs; stopScan clears
	 * both.
	 */
	private boolean isRun = false;
	private boolean isEnabled = false;
	// 4.bt
	private String MYUUID = "00001101-0000-1000-8000-00805F9B34FB";
	/**
	 * Service UUID passed to createRfcommSocketToServiceRecord in connectBluetooth.
	 */
	UUID SPPUUID = UUID.fromString(MYUUID);
	/**
	 * Loop condition of ProcessReadThread. The ACL-connected handler sets it; stopScan clears it,
	 * including the stopScan inside disable.
	 */
	private boolean isRunning = true;
	// 4.1输入流和输出流
	private OutputStream myOs = null;
	/**
	 * Opened from mySocket in the ACL-connected handler, then closed and nulled by disconnect.
	 * While myDos is null, bleSendBtdata sends nothing.
	 */
	private DataOutputStream myDos = null;
	private DataInputStream myDis = null;

	// 4.2其他变量
	ArrayList<Integer> mTmpSpo2List;	// 存放发送过来的血氧
	ArrayList<Integer> mTmpPrList;		// 存放脉率
	ArrayList<Integer> mTmpHrList;		// 存放心率
	private Spo2Data mSpo2Data;
	/**
	 * Last ECG status byte, passed along with each wave callback; it stays -1 until the first ECG
	 * frame.
	 */
	private int mEcgState = -1;			// 心电当前状态

	// 5.组包
	private int[] recPacket = new int[512];
	/**
	 * Framing state for AddRecDatas. check is XOR-accumulated over the received bytes, recNo is
	 * the next write index, and dataLength is the total frame length (length byte + 6). A length
	 * byte of at most 255 gives at most 261 bytes, so the 512-slot buffer always has room.
	 */
	private int check = 0;
	private int dataLength = 0;
	private int recNo = 0;

	// 6.判断类型

	private GluData mGluData;
	private BloodfatData mBloodfatData;

	/**
	 * Does not start scanning; that waits for startScan. All data holders are created here once
	 * and reused for every frame, so listeners get the same objects each time.
	 */
	public BluetoothSPP(Context context, ExchangeInterface onEcgHelperListener, int usingType) {
		mOnEcgHelperListener = onEcgHelperListener;// 与UI接口对象
		mContext = context;								// 上下文
		mMainUsingType = usingType;					// 检测类型

		// 与检测相关的数据类
		mEcgData = new EcgData();
		// ===========================蓝牙初始化
		mAdapter = BluetoothAdapter.getDefaultAdapter();
		// enable asks the adapter to switch on and may return before it is on; onStart repeats
		// this if needed.
		mAdapter.enable();
		mBleDevicesList = new ArrayList<BluetoothDevice>();
		mTmpSpo2List = new ArrayList<Integer>();
		mTmpPrList = new ArrayList<Integer>();
		mTmpHrList = new ArrayList<Integer>();
		mBloodfatData = new BloodfatData();
		mGluData = new GluData();
		mEcgData = new EcgData();
		mBodyData = new BodyData();
		mSpo2Data = new Spo2Data();
		mUrineData = new UrineData();
		mNibpData = new NibpData();

		// =============================线程调用方法
		mStep = STEP_BOCAST_SEARCH;
		// Registers the receiver and loads the filter coefficients. It must run before startScan,
		// because discovery results only arrive through the receiver.
		enable();
	}

	// ============初始化高通滤波，消除基线漂移
	private final static double[] hpxparam = new double[3];
	/**
	 * State of a second-order IIR high-pass filter. hpxparam holds the three feed-forward
	 * coefficients and hpyparam the two feedback ones, both filled in by enable; hpxvalue and
	 * hpyvalue hold the last two inputs and outputs. The arrays are static, so every instance
	 * shares one filter history.
	 */
	private final static double[] hpyparam = new double[2];
	private final static double[] hpxvalue = new double[2];
	private final static double[] hpyvalue = new double[2];
	private final static int HP_ORDER = 2;

	/**
	 * Filters one sample: y[n] = b0*x[n] + b1*x[n-1] + b2*x[n-2] + a1*y[n-1] + a2*y[n-2], then
	 * shifts both histories. Until enable has run, every coefficient is 0, so every output is 0.
	 * The int cast truncates toward zero, but the unrounded double is kept as history.
	 */
	public int HighPassFilterFloat(int rawdata) {
		double outdata = 0;

		// The three feed-forward coefficients add up to about 0, so a constant input decays toward
		// 0. For example, input 100 from a zero history first gives 100 * 0.99468 = 99.47,
		// returned as 99.
		outdata = rawdata * hpxparam[0] + hpxvalue[0] * hpxparam[1] + hpxvalue[1] * hpxparam[2] + hpyvalue[0]
				* hpyparam[0] + hpyvalue[1] * hpyparam[1];

		// With HP_ORDER 2 this runs once, moving slot 0 into slot 1 before the new sample goes
		// into slot 0.
		for (int i = HP_ORDER - 1; i > 0; --i) {
			hpxvalue[i] = hpxvalue[i - 1];
			hpyvalue[i] = hpyvalue[i - 1];
		}

		hpxvalue[0] = rawdata;
		hpyvalue[0] = outdata;

		return (int) outdata;
	}

	/**
	 * 根据当前步骤生成要发送的指令包
	 */

	private ArrayList<Integer> getStepDatas(int stepType) {
		// Each command frame is: start byte 0x4F, device type, address bytes 0 and 1, length byte,
		// address bytes 2 and 3, command byte(s), then the XOR of all earlier bytes. The length
		// byte is the number of bytes after it minus one, so a frame is length+6 bytes long, which
		// is what AddRecDatas expects. The search frame is a fixed sequence. STEP_SEND_USERINO and
		// unknown steps give an empty list, which bleSendBtdata ignores.
		ArrayList<Integer> packets = new ArrayList<Integer>();
		int xor;
		switch (stepType) {
		case STEP_BOCAST_SEARCH: 						// 发送广播搜索
			packets.add(0x4F);
			packets.add(0xFF);
			packets.add(0xFF);
			packets.add(0xFF);
			packets.add(0x02);
			packets.add(0xFF);
			packets.add(0xFF);
			packets.add(0xB2);
			break;

		case STEP_WORKING_MODE_GET:
			// With all four address bytes still 0xFF, they cancel in pairs. For device type 2 the
			// checksum is then 0x4F^0x02^0x03^0xFC = 0xB2.
			xor = 0x4F ^ mDevType ^ mAddr0 ^ mAddr1 ^ 0x03 ^ mAddr2 ^ mAddr3 ^ 0xFC;
			packets.add(0x4F);
			packets.add(mDevType);
			packets.add(mAddr0);
			packets.add(mAddr1);
			packets.add(0x03);
			packets.add(mAddr2);
			packets.add(mAddr3);
			packets.add(0xFC);
			packets.add(xor);
			break;

		case STEP_DATA_FIND:
			xor = 0x4F ^ mDevType ^ mAddr0 ^ mAddr1 ^ 0x04 ^ mAddr2 ^ mAddr3 ^ 0x00 ^ 0x05;
			packets.add(0x4F);
			packets.add(mDevType);
			packets.add(mAddr0);
			packets.add(mAddr1);
			packets.add(0x04);
			packets.add(mAddr2);
			packets.add(mAddr3);
			packets.add(0x00);
			packets.add(0x05);
			packets.add(xor);
			break;

		case STEP_GET_READY:
			xor = 0x4F ^ mDevType ^ mAddr0 ^ mAddr1 ^ 0x03 ^ mAddr2 ^ mAddr3 ^ 0xFE;
			packets.add(0x4F);
			packets.add(mDevType);
			packets.add(mAddr0);
			packets.add(mAddr1);
			packets.add(0x03);
			packets.add(mAddr2);
			packets.add(mAddr3);
			packets.add(0xFE);
			packets.add(xor);			// 有校验
			break;
		default:
			break;
		}

		return packets;

	}
	// //////////////////////////////socket连接//////////////////////////////

	/**
	 * 发送得到的字节码
	 * @param txdata
	 * @throws IOException
	 */
	private void bleSendBtdata(List<Integer> txdata) throws IOException {

		// writeByte keeps only the low 8 bits of each Integer, so values 0..255 go out unchanged.
		// A null or empty list, or a null myDos, makes this a no-op. Write errors reach the
		// handshake thread, which prints them and loops on.
		if (txdata == null || txdata.isEmpty())
			return;

		StringBuffer str = new StringBuffer("send=>{");
		int datalen = txdata.size();
		if (myDos != null) {
			for (int i = 0; i < datalen; i++) {
				myDos.writeByte(txdata.get(i));
				if (i != 0)
					str.append(",");
				str.append(txdata.get(i));
			}
			str.append("}");
			if (isDebug)
				System.out.println(str.toString());
			myOs.flush();
		}
	}

	/**
	 * 函数方法
	 */
	private void enable() {
		// Guards so the receiver is registered at most once; disable checks the same flag, so it
		// only unregisters a registered receiver.
		if(isEnabled) return;
		isEnabled = true;
		Log.e("", "BroadcastReceiver注册了");
		// Only ACTION_FOUND, ACTION_DISCOVERY_FINISHED, ACL connected and ACL disconnected are
		// acted on in onReceive; the other two actions are only logged.
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED); // 蓝牙设备搜索开始
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);// 蓝牙设备搜索结束
		filter.addAction(BluetoothDevice.ACTION_FOUND);// 每发现一个蓝牙设备，发送一个广播到这里
		filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);// 蓝牙设备连接
		filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);// 蓝牙设备断开
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		mReceive = new BluetoothDeviceFoundReceive();
		mContext.registerReceiver(mReceive, filter);
		{
	        // Coefficients of the high-pass filter used by HighPassFilterFloat. They are static,
	        // so every enable writes the same values again.
	        hpxparam[0]= 0.9946827273808357;
	    	hpxparam[1]= -1.9893654547616715;
	    	hpxparam[2]= 0.9946827273808357;
	    	
	    	hpyparam[0]= 1.9893371811737162;
			hpyparam[1]= -0.989393728349627;
		}
		
	}

	/**
	 * Stops discovery (which also clears isRunning), closes the socket and streams so the reader
	 * thread's blocked read fails and its loop ends, then unregisters the receiver.
	 */
	public void disable() {
		if(!isEnabled) return;
		isEnabled = false;
		stopScan();
		disconnect();

		mContext.unregisterReceiver(mReceive);
		Log.e("", "BroadcastReceiver取消注册了");
	}

	/**
	 * Returns at once while a scan is running. Otherwise it clears old candidates, reports state 6
	 * and starts discovery; results come back only through BluetoothDeviceFoundReceive.
	 */
	public void startScan() {
		if(isScaning) return;
        if(isRun) return;
		if (isDebug)
			Log.e("", "BluetoothSPP---startScan");

		if (!mBleDevicesList.isEmpty()) {
			mBleDevicesList.clear();
		}
		isScaning = true;
		isRun = true;
		if (mAdapter != null) {
			mOnEcgHelperListener.onStateResponed(6);
			mAdapter.startDiscovery();
			Log.e("", "蓝牙2.0开始扫描");
		}
	}

	/**
	 * Can be called at any time; discovery is cancelled only if it is running. Clearing isRunning
	 * makes ProcessReadThread exit after its current read.
	 */
	public void stopScan() {
		if (isDebug)
			System.out.println("[BluetoothSPP]stopScan");
		
		// Runs when discovery finishes, before the connection exists; the ACL-connected handler
		// sets isRunning true again.
		isRunning = false;
		isScaning = false;
		isRun = false;
		if (mAdapter != null) {
			if (mAdapter.isDiscovering()) {
				mAdapter.cancelDiscovery();
			}
			Log.e("", "取消蓝色2.0扫描");
		}
	}

	/**
	 * disable must run while mAdapter is still set, because its stopScan uses the adapter.
	 */
	public void onDestroy() {
		disable();
		mAdapter = null;
	}

	/**
	 * Needs mAdapter, so it must not be called after onDestroy.
	 */
	public void onStart() {
		if (!mAdapter.isEnabled()) {
			mAdapter.enable();
		}

	}

	/**
	 * Runs on the main thread. A finished discovery starts the connection, the ACL-connected event
	 * starts both worker threads, and the ACL-disconnected event tears them down.
	 */
	private class BluetoothDeviceFoundReceive extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (isDebug)
				Log.e("", "[BluetoothSPP]onReceive=>action=" + action);
			if (BluetoothDevice.ACTION_FOUND.equals(action)) { // 发现设备
				BluetoothDevice findDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				Log.e("", "发现蓝牙::" + findDevice.getName() + "::" + findDevice.getAddress());
				// A named device is accepted only if its name is in this list. The address checks
				// below then decide whether it is kept.
				if (findDevice.getName() != null) {
					if (findDevice.getName().equals("finltop") || findDevice.getName() == "finltop"
							|| findDevice.getName().equals("FINLTOP") || findDevice.getName() == "FINLTOP"
							|| findDevice.getName().equals("Finltop") || findDevice.getName() == "Finltop"
							|| findDevice.getName().equals("yicheng") || findDevice.getName() == "yicheng"
							|| findDevice.getName().equals("YiCheng") || findDevice.getName() == "YiCheng"
							|| findDevice.getName().equals("finltop_NIBP") || findDevice.getName() == "finltop_NIBP"
							|| findDevice.getName().equals("finltop_Spo2") || findDevice.getName() == "finltop_Spo2"
							|| findDevice.getName().equals("finltop_Scale") || findDevice.getName() == "finltop_Scale"
							|| findDevice.getName().equals("finltop_Ecg") || findDevice.getName() == "finltop_Ecg"
							|| findDevice.getName() == "finltop_URAN" || findDevice.getName().equals("finltop_URAN") 
							|| findDevice.getName().equals("finltop_Glu") || findDevice.getName() == "finltop_Glu" 
							||findDevice.getName().equals("BLUESOLEIL E") || findDevice.getName() == "BLUESOLEIL E") {

						String strMac = findDevice.getAddress();
						// Three address prefixes are skipped even when the name matches (the third
						// only for one name). Any other address cancels discovery at once; that
						// brings ACTION_DISCOVERY_FINISHED, and with it the connection attempt.
						if (strMac.substring(0, 8).compareTo("D9:F5:BF") == 0) {
						} else if (strMac.substring(0, 8).compareTo("C0:15:83") == 0) {
						} else if (strMac.substring(0, 8).compareTo("78:A5:04") == 0 && findDevice.getName().equals("finltop")) {
						} else {
							if (mAdapter.isDiscovering()) {
								mAdapter.cancelDiscovery();
							}
							mBleDevicesList.add(findDevice);
							Log.e("AAAAA", findDevice.getAddress());
						}
					}
				} else {
					// Unnamed devices are accepted by address prefix alone and do not end
					// discovery, so several can be collected; only the first is connected.
					String strMac = findDevice.getAddress();
					
					if(strMac != null && strMac.startsWith("00:15:83") || strMac.startsWith("8C:DE:52") ){
						Log.e("addr", strMac);
						mBleDevicesList.add(findDevice);
						Log.e("name", "" + findDevice.getName());	
					}
				}
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) { // 搜寻结束
				// Connecting blocks, so it runs on a new thread. When nothing was found, state 9
				// is reported instead.
				if (mBleDevicesList.size() != 0) {
					final BluetoothDevice device = mBleDevicesList.get(0);
					new Thread(new Runnable() {
						@Override
						public void run() {
							connectBluetooth(device);
						}
					}).start();
				} else {
					mOnEcgHelperListener.onStateResponed(9);
				}
				Log.e("listDAXIAO", mBleDevicesList.size()+"");
				stopScan();
			} else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) { // 连接成功
				// ACL events can come for any device, so nothing happens unless connectBluetooth
				// has created mySocket. Opening the streams here, starting the reader and then the
				// handshake thread, is what makes bleSendBtdata and the frame parser work.
				if (mySocket != null) {
					try {
						Log.e("BluetoothDevice.ACTION_ACL_CONNECTED", "2.0蓝牙连接成功");

						myOs = mySocket.getOutputStream();
						myDos = new DataOutputStream(myOs);

						myDis = new DataInputStream(mySocket.getInputStream());

						if (mOnEcgHelperListener != null) {
							mOnEcgHelperListener.onStateResponed(4);
						}

						isRunning = true;
						isConnecting = true;
						new ProcessReadThread().start();
						// 开启整个发送线程
						devThreadStart();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) { // 断开连接
				// Closes streams and socket, stops the handshake thread and reports state 5.
				// ProcessReadThread ends when its read fails on the closed stream.
				Log.e("BluetoothDevice.ACTION_ACL_CONNECTED", "蓝牙断开");
				Log.e("onDeviceDisconnected", "+++++++++++++++设备已经断开");
				isConnecting = false;
				disconnect();
				devThreadStop();
				mOnEcgHelperListener.onStateResponed(5);
			}

		}
	}

	/**********************************************************************************************/

	private void connectBluetooth(BluetoothDevice device) {
		// Called on its own worker thread. It creates the RFCOMM socket through reflection with
		// SPPUUID, cancels discovery, reports BOND_BONDING and connects. On any failure it reports
		// state 2 and closes whatever was opened.
		if (device == null) {
			return;
		}

		if(isConnecting) return;
		
		try {
			mySocket = (BluetoothSocket) device.getClass().getMethod("createRfcommSocketToServiceRecord",
					new Class[] { UUID.class }).invoke(device, SPPUUID);

			if (mAdapter.isDiscovering()) {
				mAdapter.cancelDiscovery();
			}

			if (mOnEcgHelperListener != null) {
				mOnEcgHelperListener.onStateResponed(BluetoothSPP.BOND_BONDING);
			}

			// Blocks this worker thread until the connection succeeds or throws. Streams are
			// opened only later, in the ACL-connected handler.
			mySocket.connect();
			Log.e("", "2.0蓝牙连接。。。。。");
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("连接失败", e.toString());
			if (isDebug)
				Log.e("", "[BluetoothSPP]connect=>socket打开错误!");
			if (mOnEcgHelperListener != null) {

				mOnEcgHelperListener.onStateResponed(2);
			}
			disconnect();
		}
	}

	/**********************************************************************************************/
	// ///////////////////////////////////////次变量初始化////////////////////////////////////////
	private void RecVariableInit() {
		// Returns the parser to waiting for a start byte. Zeroing the buffer means fields read
		// past the end of a short frame read as 0.
		check = 0;
		recNo = 0;
		dataLength = 0;
		for (int ri = 0; ri < 512; ri++) {
			recPacket[ri] = 0x00;
		}
	}

	// ///////////////////////////////////////数据分包//////////////////////////////////////////
	public void AddRecDatas(int temp) {

		// A frame must start with a byte whose high nibble is 4 or 5, as in 0x4F commands and 0x5F
		// user-info frames; any other first byte is dropped. Byte 4 is the length, and the byte at
		// dataLength-1 is the checksum. A checksum mismatch drops the frame silently, with no
		// resync inside it.
		if (recNo == 0) {
			if ((temp & 0xF0) == 0x50 || (temp & 0xF0) == 0x40){
				recPacket[recNo++] = temp;
			}else {
				RecVariableInit();
			}
		} else if (recNo == 4) { // 填充数据长度
					// Example: length byte 0x03 gives dataLength 9, so bytes 0..7 are accumulated
					// and byte 8 is compared with check. The recNo == 4 test comes first so the
					// length byte is never taken as a checksum.
					dataLength = temp + 6;
					recPacket[recNo++] = temp;
		} else if (dataLength - 1 == recNo) { // 校验回包
			for (int i = 0; i < dataLength; i++) {
			}
			recPacket[recNo++] = temp;

			if (check == temp) {
				// Runs on ProcessReadThread, so PocketAnalyze and every listener callback it makes
				// also run on that thread.
				PocketAnalyze(recPacket, dataLength);
			}

			RecVariableInit();
			return;
		} else {// 除了校验数据外的所有有用数据放在数组
			recPacket[recNo++] = temp;
		}
		// Not reached for the checksum byte, because of the return above; every other byte of the
		// frame, start and length included, is folded into check.
		check ^= temp;
	}

	/**********************************************************************************************/
	// /////////////////////////////////////数据处理线程/////////////////////////////////////////
	/**
	 * 启动线程
	 */
	public void devThreadStart() {
		// Resets the search reply flag and the retry count. mStep is not reset: only PocketAnalyze
		// changes it after the constructor.
		isBroadcastResponed = false; // 此时已连接上仪器,可以发送广播帧了
		isConnecting = false;
		timer = 0;
		Log.e("DeviceHandleThread", "启动线程");
		isDeviceFindedThread = true;
		// If a thread is already tracked, it keeps running and picks up the reset flags.
		if (mDeviceThread != null)
			return;
		mDeviceThread = new DeviceHandleThread();
		mDeviceThread.start();
	}

	/**
	 * 停止仪器握手线程
	 */

	public void devThreadStop() {
		// Also called from the handshake thread itself and from PocketAnalyze on the reader
		// thread. The interrupt only cuts a sleep short; the thread then sees the cleared flag and
		// returns.
		if (mDeviceThread == null)
			return;

		isDeviceFindedThread = false;
		mDeviceThread.interrupt();
		mDeviceThread = null;
	}

	/**
	 * 此方法实现仪器连接、数据循环发送、接收同时处理
	 */
	class DeviceHandleThread extends Thread {
		/**
		 * Each pass reports a state code, sleeps about one second, and resends the current step's
		 * command if its reply flag is still false. The flag and step are checked again after the
		 * sleep, because the read thread may have changed them meanwhile.
		 */
		@Override
		public void run() {
			while (isDeviceFindedThread) {
				switch (mStep) {
				case STEP_BOCAST_SEARCH:
					// Clearing isRecFEResponed here lets a new session wait for data frames again.
					isRecFEResponed = false;
					mOnEcgHelperListener.onStateResponed(10);
					if (!isDeviceFindedThread)
						return;
					// 等待下位机回复
					threadDelayMs(1000);
					// If a reply moved mStep during the sleep, nothing is sent; the next pass
					// handles the new step.
					if (!(mStep == STEP_BOCAST_SEARCH))
						break;
					if (!isDeviceFindedThread)
						return;
					if (!isBroadcastResponed) {
						try {
							timer++;
							bleSendBtdata(getStepDatas(mStep));
							Log.e("devThread", "发送广播命令");
							// The timer counts sends, so seven search frames go out (about seven
							// seconds). After that the session is ended and state 18 is reported.
							if (timer == 7) {
								endOfHandlingDeviceData();
								mOnEcgHelperListener.onStateResponed(18);
							}
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
					break;

				case STEP_WORKING_MODE_GET:
					mOnEcgHelperListener.onStateResponed(11);
					if (!isDeviceFindedThread)
						return;
					threadDelayMs(1000);
					// Resends the mode query only if no 0xFC reply came in, the step is unchanged
					// and the thread is still wanted.
					if (!isGetWorkingModeResponed && mStep == STEP_WORKING_MODE_GET && isDeviceFindedThread) {
						Log.e("devThread", "发送工作模式查询命令");
						try {
							bleSendBtdata(getStepDatas(mStep));
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

					break;

				case STEP_DATA_FIND:
					Log.e("devThread", "发送数据查询命令");
					if (!isDeviceFindedThread)
						return;
					mOnEcgHelperListener.onStateResponed(12);
					// 一秒后再次发送
					threadDelayMs(1000);
					// Resends the query each second until PocketAnalyze sees a reply with length
					// byte 4.
					if (!isDataFindResponed) {
						if (isDeviceFindedThread) {
							try {
								bleSendBtdata(getStepDatas(mStep));
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
					break;

				case STEP_SEND_USERINO:
					if (!isDeviceFindedThread)
						return;
					// 一秒后再次发送
					threadDelayMs(1000);
					// A frame is built and sent only when mUserInfo is set; PocketAnalyze enters
					// this step only after getUserInfo returned non-null.
					if (!isSendedUserinfo) {
						Log.e("devThread", "向体脂称发送用户信息");
						if (mUserInfo == null) {
							if (mUserInfo != null) {
								if (isDeviceFindedThread) {
									try {
										bleSendBtdata(sendUserInfo(mUserInfo));
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							}
						} else {
							try {
								bleSendBtdata(sendUserInfo(mUserInfo));
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
					break;
				case STEP_GET_READY:
					Log.e("devThread", "发送FE命令");
					if (!isDeviceFindedThread)
						return;
					// Sends the 0xFE command each second until a data frame sets isRecFEResponed.
					// State 13 is reported on every pass.
					if (mStep == STEP_GET_READY) {
						// 延时1秒后若状态未变且未收到回复，发送获取数据命令
						threadDelayMs(1000);
						if (mStep == STEP_GET_READY) {
							if (!isDeviceFindedThread)
								return;
							if (!isRecFEResponed) {
								try {
									bleSendBtdata(getStepDatas(mStep));
								} catch (IOException e) {
									e.printStackTrace();
								}
								// For device type 3 (blood pressure) the command is sent once and
								// then the thread stops itself; data and the end frame still
								// arrive through the read thread.
								if(mDevType == 3){
									isRecFEResponed = true;
									devThreadStop();										
								}

							}
						}
					}
					mOnEcgHelperListener.onStateResponed(13);
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * 让当前线程休眠传入的时间(ms)
	 */
	private void threadDelayMs(int nMs) {
		// An interrupt is caught and printed, so devThreadStop only wakes the sleep early.
		try {
			Thread.sleep(nMs);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	// ===============================读数据接收线程
	private class ProcessReadThread extends Thread {
		public ProcessReadThread() {
		}

		@Override
		public void run() {
			int temp;
			// readUnsignedByte blocks and returns 0..255. Any exception, such as a stream closed
			// by disconnect or end of stream, ends the loop; isRunning is checked only between
			// bytes.
			while (true && isRunning) {
				try {
					temp = myDis.readUnsignedByte();
					AddRecDatas(temp);
				} catch (Exception e) {
					break;
				}
			}
		}
	}

	/**
	 * Frame: 0x5F, type 10, address bytes, length 0x43, command 0xFA, 24 bytes of 0x30, one 0x00,
	 * height (2 bytes, low first), weight (2 bytes), age, gender, crowd, 12 bytes of 0x30, 20
	 * bytes of 0x00, then the XOR. That makes 73 bytes, which equals 0x43 + 6.
	 */
	public ArrayList<Integer> sendUserInfo(UserInfo userInfo) {
		ArrayList<Integer> packets = new ArrayList<Integer>();
		// 添加数据
		packets.add(0x5f);
		packets.add(10);
		packets.add(mAddr0);
		packets.add(mAddr1);
		packets.add(0x43);
		packets.add(mAddr2);
		packets.add(mAddr3);
		packets.add(0xfa);
		for (int i = 0; i < 24; i++) {
			packets.add(0x30);
		}
		packets.add(0x00);
		// 身高
		int hight = (int) (Double.parseDouble(userInfo.getTall().equals("") ? "168" : userInfo.getTall()) * 100);
		try {
			// 年龄
			int age = HexUtil.getAge(HexUtil.parse(userInfo.getAge()));
			Log.e("aaa", hight + "");
			// If any parse in this block throws, the rest of the block's bytes are left out and
			// the frame is shorter than its length byte says.
			packets.add(hight & 0xFF);
			packets.add((hight >> 8) & 0xFF);
			// 体重
			int weight = Integer.parseInt(userInfo.getWeight());
			packets.add(weight & 0xFF);
			packets.add((weight >> 8) & 0xFF);
			// 年龄
			packets.add(age & 0xFF);
			// 性别
			packets.add(Integer.parseInt(userInfo.getGender()) & 0xFF);
			// 人群
			packets.add(Integer.parseInt(userInfo.getCrowd()) & 0xFF);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The trailing padding is added even after a parse failure, so the frame still ends with
		// its checksum.
		for (int i = 0; i < 12; i++) {
			packets.add(0x30);
		}
		for (int i = 0; i < 20; i++) {
			packets.add(0x00);
		}
		// Covers every byte added so far, the 0x5F start byte included, to match the receiver's
		// checksum rule.
		int xor = getXor(packets);
		packets.add(xor);

		return packets;
	}

	// 获取异或
	public int getXor(ArrayList<Integer> packets) {
		// An empty list gives 0.
		int xor = 0;
		for (int i = 0; i < packets.size(); i++) {
			xor ^= packets.get(i);
		}
		return xor;
	}

	// ===============================数据处理模块
	public void PocketAnalyze(int[] packet, int len) {
		// Interprets a checksum-verified frame by mStep. Any exception is caught and printed, so a
		// bad frame never stops the reader. All byte indexes used here are below 40, inside the
		// 512-slot buffer.
		try {
			switch (mStep) {
			case STEP_BOCAST_SEARCH: // 此时只可以是广播包
				// Byte 4 (the length) must be 2, 3 or 4 for the frame to count as a search reply.
				if ((packet[0] & 0xf0) == 0x40 || ((packet[0] & 0xf0) == 0x50)) {
					if ((packet[4] == 0x02) || (packet[4] == 0x03) || (packet[4] == 0x04)) {
						// 广播搜索回包，记录仪器地址
						mAddr0 = packet[2];
						mAddr1 = packet[3];
						mAddr2 = packet[5];
						mAddr3 = packet[6];
						// Example: address bytes 0x12, 0x34, 0x56, 0x78 give 0x12 << 24 | 0x56 <<
						// 16 | 0x56 << 8 | 0x78 = 0x12565678.
						mDeviceId = (mAddr0 << 24 | mAddr2 << 16 | mAddr2 << 8 | mAddr3);
						isBroadcastResponed = true;
						// mDevType is set from byte 1 before the comparison. On a match the next
						// step is chosen; otherwise a state code is reported and the handshake
						// stops, and most types also call disable.
						switch (packet[1]) // 设备类型
						{
						case 0x01: // 血氧检测仪（简单模式）
							mDevType = DEV_TYPE_SPO2;
							// 0x11 as the requested type accepts any device.
							if (mDevType == mMainUsingType || mMainUsingType == 0x11) {
								Log.e("Broadcast", "收到广播搜索回包，为血氧检测仪");
								mOnEcgHelperListener.onStateResponed(30);
								mStep = STEP_GET_READY;

							} else {
								mOnEcgHelperListener.onStateResponed(24);
								Log.e("Broadcast", "不是血氧设备，需要断开蓝牙连接，并准备退出设备握手线程");
								devThreadStop();
							}
							break;

						case 0x02: // 心电-1代
							mDevType = DEV_TYPE_ECG;
							if (mDevType == mMainUsingType || mMainUsingType == 0x11) {
								mStep = STEP_WORKING_MODE_GET;
								Log.e("Broadcast", "收到广播搜索回包，为心电设备");
								mOnEcgHelperListener.onStateResponed(28);
								// Length 4 with byte 8 equal to 3 gives E150, byte 8 equal to 2
								// gives E101, and anything else gives E100. Later ECG data frames
								// can still change mDevModel.
								if ((packet[4] == 0x04) && (packet[8] == 0x03)) {
									mDevModel = DEV_E150;
								} else if ((packet[4] == 0x04) && (packet[8] == 0x02)) {
									mDevModel = DEV_E101;
								} else if (packet[1] == 0x02) {
									mDevModel = DEV_E100;
								}
							} else {
								mOnEcgHelperListener.onStateResponed(22);
								Log.e("Broadcast", "不是心电设备，需要断开蓝牙连接，并准备退出设备握手线程");
								devThreadStop();
								if (mAdapter != null) {
									disable();
								}
							}
							break;
						case 0x03: // 血压
							mDevType = DEV_TYPE_NIBP;
							if (mDevType == mMainUsingType || mMainUsingType == 0x11) {
								mStep = STEP_GET_READY;
								 mOnEcgHelperListener.onStateResponed(31);
								Log.e("Broadcast", "收到广播搜索回包，为血压类设备");

							} else {
								mOnEcgHelperListener.onStateResponed(22);
								Log.e("Broadcast", "不是血压设备，需要断开蓝牙连接，并准备退出设备握手线程");
								devThreadStop();
								if (mAdapter != null) {
									disable();
								}
							}
							break;
						case 0x06: // 血糖
							mDevType = DEV_TYPE_GLU;					
							if (mDevType == mMainUsingType || mMainUsingType == 0x11) {
								mStep = STEP_GET_READY;
								mOnEcgHelperListener.onStateResponed(29);
								Log.e("Broadcast", "收到广播搜索回包，为血糖检测类设备");
								
							} else {
								mOnEcgHelperListener.onStateResponed(23);
								Log.e("Broadcast", "不是血糖设备，需要断开蓝牙连接，并准备退出设备握手线程");
								devThreadStop();
								if (mAdapter != null) {
									disable();
								}		
							}
							break;
						case 0x0A: // 体脂称
							mDevType = DEV_TYPE_BODY;
							if (mDevType == mMainUsingType || mMainUsingType == 0x11) {
								// Only a reply with 0xFA in byte 7 counts. Otherwise, or when
								// getUserInfo returns null, mStep stays at search and, with
								// isBroadcastResponed already true, no further search frame is
								// sent.
								if (packet[7] == 0xfa) {
									Log.e("Broadcast", "收到广播搜索回包，为蓝牙设备为体脂称");
									mOnEcgHelperListener.onStateResponed(27);
									mOnEcgHelperListener.onStateResponed(27);					
								} else {
									break;
								}
								// The user info is fetched here, on the read thread, and kept for
								// building the user-info frame and for the scale's height and BMI.
								mUserInfo = mOnEcgHelperListener.getUserInfo();
								if (mUserInfo == null) {
									break;
								}
								mStep = STEP_SEND_USERINO;
								
							} else {
								mOnEcgHelperListener.onStateResponed(21);
								Log.e("Broadcast", "不是体脂称，退出设备握手线程");
								devThreadStop();
								if (mAdapter != null) {
									disable();
								}
								break;
							}
							break;
						case 0x0c: // 尿检测仪
							mDevType = DEV_TYPE_URINE;
							if(mDevType == mMainUsingType || mMainUsingType == 0x11){
								Log.e("Broadcast", "收到广播搜索回包，为尿液分析仪");
								mOnEcgHelperListener.onStateResponed(32);
								mStep = STEP_GET_READY;
								
							} else {
								mOnEcgHelperListener.onStateResponed(26);
								Log.e("Broadcast", "不是尿检仪，退出设备握手线程");
								devThreadStop();
								if (mAdapter != null) {
									disable();
								}
							}
							break;
						default:
							break;
						}
					}
				}
				break;

			case STEP_WORKING_MODE_GET: // 获取工作模式的回包
				// A working-mode reply has 0xFC in byte 7 and length 4; byte 8 is the mode,
				// compared later with MODE_MONITOR.
				if (packet[7] == 0xfc) {
					if (packet[4] == 0x04) {
						isGetWorkingModeResponed = true;
						mMeasureMode = packet[8];
						mStep = STEP_GET_READY;
					}
				}
				break;

			case STEP_DATA_FIND:
				// Byte 9 equal to 0 reports state 15; the step itself is left unchanged.
				if (packet[4] == 0x04) {
					isDataFindResponed = true;
					mOnEcgHelperListener.onStateResponed(12);
					if (packet[9] == 0x00) {
						mOnEcgHelperListener.onStateResponed(15);
						break;
					}
				}
				break;
			// 体脂称发送用户信息
			case STEP_SEND_USERINO:
				// The scale's 0xFE acknowledgement of the user-info frame moves on to
				// STEP_GET_READY.
				if (packet[7] == 0xfe) { // 此时向体脂称发送了用户信息
					Log.e("DataHandle", "收到体脂称发送的用户信息回包");
					mStep = STEP_GET_READY;
					isSendedUserinfo = true;
					break;
				}
				break;
			case STEP_GET_READY:
				Log.e("STEP_GET_READY", "" + packet[4]);
				// Length 3 with 0xFE in byte 7 is the end-of-data frame. Every other frame in this
				// step is measurement data, decoded below by mDevType.
				if (0x03 == packet[4]) {
					Log.e("收到Fe指令，要存了", "" + packet[7]);
					if (0xfe == packet[7]) {
						mOnEcgHelperListener.onStateResponed(16);
						switch (mDevType) {
						/*血氧检测仪*/
						case DEV_TYPE_SPO2:
							// The link is torn down before delivery. The wave list is cleared
							// after the callback returns, so a listener that keeps it must copy
							// it.
							endOfHandlingDeviceData();
							mOnEcgHelperListener.onSpo2Changed(mSpo2Data);
							mSpo2Data.getWaveList().clear();								
							break;
						/*心电*/
						case DEV_TYPE_ECG:
							endOfHandlingDeviceData();
							mOnEcgHelperListener.onEcgChanged(mEcgData);

							// STEP_DATA_FIND has the value 2, the same as MODE_MONITOR, so the
							// accumulated wave is delivered here only outside monitor mode;
							// monitor mode already delivered each frame.
							if (mMeasureMode != STEP_DATA_FIND) {
								mOnEcgHelperListener.onEcgWaveChanged(mEcgData.getEcgList(), mMeasureMode, mEcgData.getHr(), mEcgState);
								Log.e("先执行2", "" + mEcgData.getEcgList().size());
							}
							mEcgData.getEcgList().clear();
							break;
						/*血压*/
						case DEV_TYPE_NIBP:
							if (isRecNibpData) {
								Log.e("STEP_DATA_HANDLE", "血压数据解析完毕");
								endOfHandlingDeviceData();
								mOnEcgHelperListener.onNibpChanged(mNibpData);
							}
							break;
						/*血糖*/
						case DEV_TYPE_GLU:
							endOfHandlingDeviceData();
							// Glucose was already delivered when its frame arrived, so only blood
							// fat is reported here.
							if (mDeviced == DEV_GLU) {

							} else if (mDeviced == DEV_BFD) {							
								mOnEcgHelperListener.onBFChanged(mBloodfatData);
							}								
							break;
						/*体脂*/
						case DEV_TYPE_BODY:
							if(isRecBodyData){
								Log.e("STEP_DATA_HANDLE", "体脂数据解析完毕");	
								endOfHandlingDeviceData();
								mOnEcgHelperListener.onBodyChanged(mBodyData);
							}
							break;
						/*尿检*/
						case DEV_TYPE_URINE:
							if(isRecUrineData){
								Log.e("DataHandle", "收到完整的尿检数据，开始保存");
								endOfHandlingDeviceData();
								mOnEcgHelperListener.onUrineChanged(mUrineData);
							}
							break;
						default:
							break;
						}
					}
				} else {
					switch (mDevType) {
					// ===============================心电===========================================================================
					case DEV_TYPE_ECG:
						// The first ECG data frame stops the handshake thread, so no more 0xFE
						// requests are sent.
						isRecFEResponed = true;
						devThreadStop();
						if (packet[8] == 0x00) {
							mDevModel = DEV_E100_OLD;
						}

						int p;			// 心电状态所在位置
						int hrPos = 9;	// 心率所在位置
						int pByte = 0;
						// The status and heart-rate positions depend on byte 8: 0x01 gives 9 and
						// 10, 0x06 gives 15 and 16, anything else gives 8 and 9.
						if (0x01 == packet[8]) {
							p = 9;
							hrPos = 10;
						} else {
							p = 8;
						}
						if (0x06 == packet[8]) {
							Log.e("aaaaaaa", "DEV_E101" + packet[16]);
							p = 15;
							hrPos = 16;
						}
						// Length 0x6B or 0xCF with byte 11 equal to 1 switches decoding to the
						// E100_NEW layout.
						if ((packet[4] == 0x6B || packet[4] == 0xCF) && packet[11] == 0x01) {			
							mDevModel = DEV_E100_NEW;
							Log.e("mDevModel = DEV_E100_NEW", "mDevModel = DEV_E100_NEW");
						}

						int ecgStateStatus = packet[p];
						int tmpHr = packet[hrPos]; // 心率变量
						// 1.更新心率并加入到动态链表中
						if (ecgStateStatus != mEcgState || tmpHr != mEcgData.getHr()) {
							mEcgState = ecgStateStatus;
							mEcgData.setHr(tmpHr);
						}

						// 2.抽取波形数据波形数据（多字节）
						if (mDevModel == DEV_E100) {
							// Example: length 38 gives 32 samples starting at byte 11, each 128
							// minus the byte, so 0x90 (144) becomes -16.
							int size = packet[4] - 6;// 有效波量数据长度
							int[] Wavedata = new int[size];
							for (int i = 0; i < size; i++) {
								Wavedata[i] = 128 - packet[i + 11];
							}
							if (mMeasureMode == MODE_MONITOR) {
								mEcgData.getEcgList().clear();
							}
							for (int i = 0; i < Wavedata.length; i++) {
								mEcgData.getEcgList().add(Wavedata[i]);
							}

							if (mMeasureMode == MODE_MONITOR) {
								mOnEcgHelperListener.onEcgWaveChanged(mEcgData.getEcgList(), mMeasureMode, mEcgData.getHr(), mEcgState);
							}
						} else if (mDevModel == DEV_E100_NEW) {
							// Same as E100, but with one sample fewer and starting at byte 12.
							int size = packet[4] - 7;
							int[] Wavedata = new int[size];
							for (int i = 0; i < size; i++) {
								Wavedata[i] = 128 - packet[i + 12];
							}
							if (mMeasureMode == MODE_MONITOR) {
								mEcgData.getEcgList().clear();
							}
							for (int i = 0; i < Wavedata.length; i++) {
								mEcgData.getEcgList().add(Wavedata[i]);
							}

							if (mMeasureMode == MODE_MONITOR) {
								mOnEcgHelperListener.onEcgWaveChanged(mEcgData.getEcgList(), mMeasureMode, mEcgData.getHr(), mEcgState);
							}

						} else
							if (mDevModel == DEV_E100_OLD){
								// Starts at byte 10 with length-5 samples, and the sign is
								// reversed: byte minus 128.
								int size = packet[4] - 5;
								int[] Wavedata = new int[size];
								for (int i = 0; i < size; i++) {
									Wavedata[i] = packet[i + 10] - 128; // 前面是动态链表，修改后面也要改
								}

								if (mMeasureMode == MODE_MONITOR) {
									mEcgData.getEcgList().clear();
								}

								for (int i = 0; i < Wavedata.length; i++) {
									mEcgData.getEcgList().add(Wavedata[i]);
								}

								if (mMeasureMode == MODE_MONITOR) {
									mOnEcgHelperListener.onEcgWaveChanged(mEcgData.getEcgList(), mMeasureMode, mEcgData.getHr(), mEcgState);
								}

							}
							else if(mDevModel == DEV_E101 || mDevModel == DEV_E150){
								// Bytes run from just after the heart rate up to, but not
								// including, index length+5, which is the checksum. Every group of
								// five starts with a byte holding the top 2 bits of the next four
								// samples (bits 7-6, 5-4, 3-2, 1-0).
								int size = packet[4] + 5;
								if (mMeasureMode == MODE_MONITOR) {
									mEcgData.getEcgList().clear();
								}
								// 每5个字节一组：首字节存放后4个采样点的高2位
								for (int i = hrPos + 1, count = 0; i < size; i++, count++) {
									int Sum = 0;
									if (count % 5 == 0) {
										// Only the masked bits of pByte are used, so the sign
										// extension from the byte cast has no effect.
										pByte = (byte) (packet[i] & 0xff);
										continue;
									} else if (count % 5 == 1) {
										Sum = (pByte & 0xc0) >> 6 << 8;
										Sum += packet[i];
									}else if (count % 5 == 2) {
										Sum = (pByte & 0x30) >> 4 << 8;
										Sum += packet[i];
									}else if (count % 5 == 3) {
										Sum = (pByte & 0x0C) >> 2 << 8;
										Sum += packet[i];
									}else if (count % 5 == 4) {
										Sum = (pByte & 0x03) << 8;
										Sum += packet[i];
									}
									
									// Example: top bits 3 and byte 0x10 give Sum = 768 + 16 = 784,
									// and (512 - 784) / 1.5 = -181.33, stored as -181.
									int tmpPoint = (int) ((512 - Sum) / 1.5);
									mEcgData.getEcgList().add(tmpPoint);
								}

								if (mMeasureMode == MODE_MONITOR) {
									mOnEcgHelperListener.onEcgWaveChanged(mEcgData.getEcgList(), mMeasureMode, mEcgData.getHr(), mEcgState);
								}
								Log.e("先执行1", "先执行1");
							}

						/******************************************/

						long recordSysTime = System.currentTimeMillis();
						// Every ECG frame stamps the device id and the current time, so the
						// delivered object carries the time of the last frame.
						mEcgData.setDeviceId(mDeviceId);
						mEcgData.setSystemTime(recordSysTime);
						break;
					case DEV_TYPE_SPO2:
						int Spo2tmp;
						int Prtmp;
						// Byte 9 is saturation and byte 10 is pulse. If byte 8 is 1, length-6 wave
						// bytes from index 11 are also added, ending just before the checksum.
						Spo2tmp = packet[9];
						Prtmp = packet[10];
						/*用户加入血氧单次测量模式*/
						mTmpSpo2List.add(Spo2tmp);
						mTmpPrList.add(Prtmp);
						// Stops the 0xFE resend, but the thread runs on until the end frame.
						isRecFEResponed = true;
						
						if (0x01 == packet[8]) {
							for (int i = 0; i < packet[4] - 6; i++) {
								mSpo2Data.getWaveList().add(packet[i + 11]);
							}
							mSpo2Data.setSystemTime(System.currentTimeMillis());
							mSpo2Data.setDeviceId(mDeviceId);
						}
						break;					
					case DEV_TYPE_NIBP:
						isRecFEResponed = true;
						isRecNibpData = true;
						// Bytes 16 to 19 are systolic, diastolic, mean and pulse. A mean of 0 is
						// replaced by (2*diastolic + systolic) / 3 in integer maths, e.g. 120 and
						// 80 give 93.
						int shrinkPressure = packet[16];
						int relaxPressure = packet[17];	
						int avePressure = packet[18];
						Log.e("","收缩压："+shrinkPressure);
						Log.e("","舒张压："+relaxPressure);
						Log.e("","平均压："+avePressure);
						// 收缩压 舒张压 平均压
			            avePressure = (avePressure==0) ? (relaxPressure*2+shrinkPressure)/3 : avePressure;
					 	int tmpPr = packet[19];
						// 更新血压数据;
						mNibpData.setSbp(shrinkPressure);
						mNibpData.setDbp(relaxPressure);
						mNibpData.setAbp(avePressure);
						mNibpData.setPr(tmpPr);
						// 时间戳

						long recordSysTime1 = System.currentTimeMillis();
						mNibpData.setSystemTime(recordSysTime1);
						mNibpData.setDeviceId(mDeviceId);
						break;
					case DEV_GLU:
						Log.e("DataHandle", "收到血糖数据,并且开始解析血糖数据");
						if (0x0c == packet[4]) {
							if (0x06 == packet[7]) {
								mDeviced = DEV_GLU;
								isRecFEResponed = true;
								Log.e("DataHandle", "解析血糖数据" + (packet[9] << 8));						
								// A big-endian 16-bit value, e.g. 0x01, 0x2C gives 300; it is
								// delivered at once rather than on the end frame.
								int GLU = packet[9] << 8 | packet[10];
								Log.e("DataHandle", "血糖数据为：" + packet[10]);
								mGluData.setGlu(GLU);
								mGluData.setDeviceId(mDeviceId);
								mGluData.setSystemTime(System.currentTimeMillis());
								mOnEcgHelperListener.onGluChanged(mGluData);
							} else {
								break;
							}
						} else if (0x0d == packet[4]) {

//***********************************血脂添加*******************************************************
							if (0x06 == packet[7]) {
								mDeviced = DEV_BFD;
								isRecFEResponed = true;

								// Byte 8 picks the lipid field. Byte 15 values 0x3C, 0x3D and 0x3E
								// become sign 0, 1 or 2; any other value leaves the sign
								// unchanged.
								if (0x07 == packet[8]) {
									if (0x3c == packet[15]) {
										mBloodfatData.setCholSign(0);
									} else if (0x3d == packet[15]) {
										mBloodfatData.setCholSign(1);
									} else if (0x3e == packet[15]) {
										mBloodfatData.setCholSign(2);
									}
									// The value is decimal-packed: byte 16 gives the hundreds,
									// e.g. 4 and 50 give 450.
									mBloodfatData.setChol(packet[16] * 100 + packet[17]);
									Log.e("DataHandle", "总胆固醇:" + (packet[16] * 100 + packet[17]));
								}
								if (0x08 == packet[8]) {
									if (0x3c == packet[15]) {
										mBloodfatData.setHdlcSign(0);
									} else if (0x3d == packet[15]) {
										mBloodfatData.setHdlcSign(1);
									} else if (0x3e == packet[15]) {
										mBloodfatData.setHdlcSign(2);
									}
									mBloodfatData.setHdlc(packet[16] * 100 + packet[17]);
									Log.e("DataHandle", "高密度脂蛋白胆固醇：" + (packet[16] * 100 + packet[17]));
								}
								if (0x09 == packet[8]) {
									if (0x3c == packet[15]) {
										mBloodfatData.setTrigSign(0);
									} else if (0x3d == packet[15]) {
										mBloodfatData.setTrigSign(1);
									} else if (0x3e == packet[15]) {
										mBloodfatData.setTrigSign(2);
									}
									mBloodfatData.setTrig(packet[16] * 100 + packet[17]);
									Log.e("DataHandle", "甘油三酯：" + (packet[16] * 100 + packet[17]));
								}
								if (0x0a == packet[8]) {
									if (0x3c == packet[15]) {
										mBloodfatData.setLdlSign(0);
									} else if (0x3d == packet[15]) {
										mBloodfatData.setLdlSign(1);
									} else if (0x3e == packet[15]) {
										mBloodfatData.setLdlSign(2);
									}
									mBloodfatData.setLdl(packet[16] * 100 + packet[17]);
									Log.e("DataHandle", "低密度脂蛋白胆固醇：" + (packet[16] * 100 + packet[17]));
								}
								if (0x0b == packet[8]) {
									if (0x3c == packet[15]) {
										mBloodfatData.setRatioSign(0);
									} else if (0x3d == packet[15]) {
										mBloodfatData.setRatioSign(1);
									} else if (0x3e == packet[15]) {
										mBloodfatData.setRatioSign(2);
									}
									mBloodfatData.setRatio(packet[16] * 100 + packet[17]);
									Log.e("DataHandle", "胆固醇高密度比：" + (packet[16] * 100 + packet[17]));
								}
								mBloodfatData.setDeviceId(mDeviceId);
								mBloodfatData.setSystemTime(System.currentTimeMillis());
							}
						}
						break;
							
					case DEV_TYPE_BODY:
						// Length 4 with 0xFF in byte 7 makes the scale report state 20 and tears
						// down the link.
						if (packet[7] == 0xff && packet[4] == 0x04) {
							mOnEcgHelperListener.onStateResponed(20);
							devThreadStop();
							if (mAdapter != null) {
								disable();
							}
						} else if (packet[7] == 0x0a) {
							// Height is stored from the user info, not the frame; the frame's
							// height bytes are only logged. An empty height string gives 168.
							isRecFEResponed = true;
							double tall = (packet[15] << 8 | packet[16]) / 100.0;
							mBodyData.setHeight((int) Double.parseDouble(mUserInfo.getTall().equals("") ? "168" : mUserInfo.getTall()));
							Log.e("DataHandle：DEV_TYPE_BODY", "身高为：" + tall+"==="+mUserInfo.getTall());
							Log.e("DataHandle：DEV_TYPE_BODY", "身高为："+packet[15]+"--"+packet[16]);
							// 体重
							double weight = (packet[18] | packet[17] << 8) / 100.0;
							// Big-endian hundredths, e.g. 0x1B, 0x58 gives 7000 / 100 = 70.0.
							mBodyData.setWeight(weight);
							Log.e("DataHandle：DEV_TYPE_BODY", "体重为：" + weight);
							Log.e("DataHandle：DEV_TYPE_BODY", "体重为"+packet[17]+"--"+packet[18]);
							// 年龄
							mBodyData.setAge(packet[19]);
							Log.e("DataHandle：DEV_TYPE_BODY", "年龄为："+packet[19]);
							// 性别
							mBodyData.setSex(packet[20]);
							Log.e("DataHandle：DEV_TYPE_BODY", "性别为：" + packet[20]);
							// 人群
							mBodyData.setGro(packet[21]);
							Log.e("DataHandle：DEV_TYPE_BODY", "人群为" + packet[21]);
							// 阻抗
							double fat = packet[22] + packet[23] / 100.0;
							// Paired bytes are read as integer part plus hundredths, e.g. 22 and
							// 50 give 22.5.
							mBodyData.setFat(fat);
							Log.e("DataHandle：DEV_TYPE_BODY", "阻抗：" + packet[22]+"--"+packet[23]);
							
							// 体脂率
							double fatRate = packet[24] + packet[25] / 100.0;
							mBodyData.setFat(fatRate);
							Log.e("DataHandle：DEV_TYPE_BODY", "体脂为："+fatRate);
							Log.e("DataHandle：DEV_TYPE_BODY", "体脂为："+packet[24]+"--"+packet[25]);
						
							// 肌肉
							double muscle = packet[26] + packet[27] / 100.0; 
							mBodyData.setMuscle(muscle);
							Log.e("DataHandle：DEV_TYPE_BODY", "肌肉含量为：" +muscle);
							Log.e("DataHandle：DEV_TYPE_BODY", "肌肉含量为：" +packet[26]+"--"+packet[27]);
							// 水
							double water = packet[28] + packet[29] / 100.0;
							mBodyData.setWater(water);

							Log.e("DataHandle：DEV_TYPE_BODY", "水含量为：" + water);
							Log.e("DataHandle：DEV_TYPE_BODY", "水含量为："+packet[28]+"--"+packet[29]);
							// 骨
							double skl = packet[30] / 10.0;
							mBodyData.setSkl(skl);
							Log.e("DataHandle：DEV_TYPE_BODY", "骨骼为："+skl);
							Log.e("DataHandle：DEV_TYPE_BODY", "骨骼为："+packet[30]+"--"+packet[31]);
							// 内脏脂肪
							double ifat = packet[32] + packet[33] / 100.0;
							mBodyData.setIfat(ifat);
							Log.e("DataHandle：DEV_TYPE_BODY", "内脏脂肪含量为：" +ifat);
							Log.e("DataHandle：DEV_TYPE_BODY", "内脏脂肪含量为："+ packet[32]+"--"+packet[33]);
							// BMI: 体重/身高的平方
							double bodyWeight = mBodyData.getWeight();
							// Height in centimetres becomes metres, e.g. 70.0 / (1.68 * 1.68) =
							// 24.80.
							double bodyHeight = mBodyData.getHeight() / 100.0;
							double bmi = bodyWeight/(bodyHeight*bodyHeight);
							mBodyData.setBmi(bmi);
							Log.e("DataHandle：DEV_TYPE_BODY", "BMI含量为："+bmi);
							// BMR is big-endian across bytes 36 and 37.
							int bmr = packet[36] << 8 | packet[37];
							Log.e("DataHandle：DEV_TYPE_BODY", "BMR含量为：" +packet[36]+"--"+packet[37]);
							
							mBodyData.setBmr(bmr);
							
							// 设备ID
							mBodyData.setDeviceId(mDeviceId);
							// 记录时间
							long recordSystemTime = System.currentTimeMillis();
							mBodyData.setSystemTime(recordSystemTime);
							Log.e("DataHandle：DEV_TYPE_BODY", "BMR含量为："+bmr);
							isRecBodyData = true;
						}
						break;
					case DEV_TYPE_URINE:	
						Log.e("DataHandle", "开始解析尿检仪数据");
						// Every urine data frame is decoded in full, with no check on its command
						// byte.
						isRecUrineData = true;
						isRecFEResponed = true;
						mUrineData.setSystemTime(System.currentTimeMillis());
						mUrineData.setDeviceId(mDeviceId);
						
						//比重
						int sg = (int) (packet[15]<<8|packet[16]);
						// Each field from byte 15 on is a big-endian pair, e.g. 0x03, 0xF2 gives
						// 1010.
						mUrineData.setSg(sg);
						// PH
						float ph =(float)( packet[17]+packet[18]*0.1);
						// Integer part plus tenths, e.g. 6 and 5 give 6.5.
						mUrineData.setPh(ph);
						//蛋白
						int pro = (int) (packet[19]<<8|packet[20]);
						mUrineData.setPro(pro);
						// 葡萄糖
						int glu = (int) (packet[21]<<8|packet[22]);
						mUrineData.setGlu(glu);
						// 酮体
						int ket = (int) (packet[23]<<8|packet[24]);
						mUrineData.setKet(ket);
						// 胆红素
						int bil = (int) (packet[25]<<8|packet[26]);
						mUrineData.setBil(bil);
						// 尿胆原
						int ubg = (int) (packet[27]<<8|packet[28]);
						mUrineData.setUbg(ubg);
						// 亚硝酸盐
						int nit = (int) (packet[29]<<8|packet[30]);
						mUrineData.setNit(nit);
						// 白细胞
						int leu = (int) (packet[31]<<8|packet[32]);
						mUrineData.setLeu(leu);
						int bld = (int) (packet[33]<<8|packet[34]);
						mUrineData.setBld(bld);
						// 维生素C
						int vc = (int) (packet[35]<<8|packet[36]);
						mUrineData.setVc(vc);
						break;
					
			        default:
						break;
						
					}
				}
				break;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
		

	/**
	 * 处理完数据之后
	 */
	public void endOfHandlingDeviceData() {
		// Called from both worker threads. disable closes the link and unregisters the receiver,
		// then the handshake thread is stopped. If mAdapter is null, onDestroy has already called
		// disable.
		if (mAdapter != null) {
			disable();
		}
		devThreadStop();
	}

	/**
	 * The data streams are closed first, then the raw stream and the socket. Close errors are
	 * ignored, and every field is nulled, so bleSendBtdata becomes a no-op and the reader's
	 * blocked read fails and ends its loop.
	 */
	private void disconnect() {
		isConnecting = false;
		if (myDos != null) {
			try {
				myDos.close();
			} catch (IOException e) {
			}
			myDos = null;
		}
		if (myDis != null) {
			try {
				myDis.close();
			} catch (IOException e) {
			}
			myDis = null;
		}
		if (myOs != null) {
			try {
				myOs.close();
			} catch (IOException e) {
			}
			myOs = null;
		}
		if (mySocket != null) {
			try {
				mySocket.close();
			} catch (IOException e) {
			}
			mySocket = null;
		}
	}

}
