/*
 * Runs the screen that searches for nearby Bluetooth meters and lets the user pick one to connect
 * to. Once the permission and Bluetooth checks pass, startSearchDevices starts a BLE scan through
 * BleController and a one-second Timer countdown of 180 ticks that moves an image and a progress
 * bar. Each scan result is checked on its own worker thread, and names that pass are posted
 * through the handler to the main thread. There they are appended to blueToothModelList,
 * de-duplicated by name and shown by the inner adapter. Tapping a row stores its address and name,
 * and the next button hands them to ConnectionStatusActivity and stops the scan. searchResult
 * writes the end-of-search summary and log; onDestroy stops the timer, the pending handler posts
 * and the scan.
 */
package com.midelin.healthcontrol.bloodglucosemeter.ui;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.ChatActivity;
import com.midelin.healthcontrol.activity.ConnectionStatusActivity;
import com.midelin.healthcontrol.base.BaseNoStatusBarActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.event.BluetoothSwitchEvent;
import com.midelin.healthcontrol.event.CloseActEvent;
import com.midelin.healthcontrol.model.BlueToothModel;
import com.midelin.healthcontrol.utils.BlueToothLogUpLoadUtils;
import com.midelin.healthcontrol.utils.BlueToothUtils;
import com.midelin.healthcontrol.utils.NoDoubleClickUtils;
import com.midelin.healthcontrol.utils.SharedPreferencesUtils;
import com.midelin.healthcontrol.utils.StatusBarUtil;
import com.midelin.healthcontrol.utils.TimeUtil;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.utils.bluetoothutils.bleutils.BleController;
import com.midelin.healthcontrol.utils.bluetoothutils.bleutils.callback.ScanCallback;
import com.midelin.healthcontrol.view.MediumBoldTextView;
import com.midelin.healthcontrol.view.dialog.NoBlueToothDevicesDialog;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索页面
 */
public class SearchDevicesActivity extends BaseNoStatusBarActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.tv_search)
    TextView tvSearch;//提示语
    @BindView(R.id.tv_found_devices)
    TextView tvFoundDevices;//没有找到设置提示语
    @BindView(R.id.rv_devices)
    RecyclerView rvDevices;//搜索到的设备列表
    @BindView(R.id.btn_next)
    TextView btnNext;//确定按钮
    @BindView(R.id.tv_no_devices)
    TextView tvNoDevices;//没有找到血糖仪按钮
    @BindView(R.id.progress)
    ProgressBar progressView;//进度条
    @BindView(R.id.search_run)
    ImageView searchRun;//移动的图片
    @BindView(R.id.search_frame_layout)
    FrameLayout searchLayout;//进度条和移动的图片
    @BindView(R.id.tv_time)
    TextView tvTime;//搜索倒计时文字
    @BindView(R.id.research_tv)
    TextView resarchTv;//重新搜索按钮
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.lottieAnimationView)
    LottieAnimationView circleAnimView;
    @BindView(R.id.no_result_img)
    ImageView noResultImage;//无结果
    @BindView(R.id.please_select_tv)
    MediumBoldTextView hintSelectTv;//请选择

    /**
     * Adapter for rvDevices; it reads blueToothModelList through the outer field on every call, so
     * it follows the list even after startSearchDevices replaces it.
     */
    private BlueToothDevicesAdapter bluetoothAdapter;
    /**
     * Devices shown in the list; it is only changed on the main thread (handler posts and click
     * listeners), where the adapter also reads it.
     */
    private List<BlueToothModel> blueToothModelList = new ArrayList<>();
    /**
     * Address of the row the user tapped; empty means nothing is selected, and next() refuses to
     * continue in that case.
     */
    private String mDeviceAddress = "";
    private String mDeciceName = "";

    /**
     * Main-thread handler that scan worker threads post UI work to; onDestroy sets it to null, and
     * every post checks for null first.
     */
    private Handler handler = new Handler();
    /**
     * Used as the request code for the location permission request, and matched again in
     * onRequestPermissionsResult.
     */
    private int REQUEST_ENABLE_BT = 999;
    /**
     * Total tick count used as the divisor when CountTask turns remaining ticks into a percentage.
     */
    private int minu = 180;
    /**
     * Remaining ticks; CountTask lowers it by one each second, and reaching -1 ends the countdown.
     */
    private int cutDownMinu = 180;
    /**
     * Track width in pixels for the moving image: screen width minus 10dp, computed when the
     * countdown starts.
     */
    private int allWidth;
    /**
     * Layout params of searchRun; the cast assumes its parent is a LinearLayout, so any other
     * parent throws ClassCastException.
     */
    private LinearLayout.LayoutParams layoutParams;

    /**
     * Set to true only when the countdown reaches its end.
     */
    private boolean isSearchFinish = false;

    private Timer timer = null;
    private TimerTask task = null;

    /**
     * False after a Bluetooth switch event, a denied permission or a failed openBlueTooth call;
     * searchResult then reports Bluetooth as closed instead of the device count.
     */
    private boolean blueIsOpen = false;//判断蓝牙是否获取成功

    private NoBlueToothDevicesDialog noBlueToothDevicesDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_devices_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife must bind before initView touches any @BindView field.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the two @Subscribe methods only
        // receive events while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setWindowStatusBarColor(this, R.color.green_search_bar);
        tvTitle.setText("查找血糖仪");
        rvDevices.setHasFixedSize(true);
        rvDevices.setNestedScrollingEnabled(false);
        // Asks BlueToothUtils to switch Bluetooth on early; checkBluetoothPermission calls
        // openBlueTooth again and uses its return value.
        if (!BlueToothUtils.getInstance().isEnabled()) {
            BlueToothUtils.getInstance().openBlueTooth();
        }
        noBlueToothDevicesDialog = new NoBlueToothDevicesDialog(this, R.style.MyDialog);

        noBlueToothDevicesDialog.setOnButtonClickListener(new NoBlueToothDevicesDialog.OnDialogButtonClickListener() {
            @Override
            public void okButtonClick() {//跳转咨询
                // The double-click guard skips opening a second chat, but the dialog below is
                // dismissed either way.
                if (!NoDoubleClickUtils.isDoubleClick()) {

                    // The chat target's id and name come from shared preferences.
                    String adviserName = SharedPreferencesUtils.getInstance().getString("adviser_name");
                    String adviserId = SharedPreferencesUtils.getInstance().getString("adviser_id");

                    ChatInfo info = new ChatInfo();
                    //单聊
                    info.setType(1);
                    //对方的UserId
                    info.setId(adviserId);
                    //对方的名字
                    info.setChatName(adviserName);

                    Intent intent = new Intent(SearchDevicesActivity.this, ChatActivity.class);
                    intent.putExtra("chatInfo", info);
                    SearchDevicesActivity.this.startActivity(intent);

                    // Records the end of the search before stopping the scan, since the user is
                    // leaving for the chat screen.
                    searchResult();
                    BleController.getInstance().ScanBle(false, null);

                }
                noBlueToothDevicesDialog.dismiss();
            }

            @Override
            public void backClick() {//点击返回

                noBlueToothDevicesDialog.dismiss();

            }
        });

        // Starts the search flow before the adapter is attached; scan results reach the list only
        // through handler posts, which run after initView returns.
        checkBluetoothPermission();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvDevices.setLayoutManager(linearLayoutManager);
        bluetoothAdapter = new BlueToothDevicesAdapter();
        rvDevices.setAdapter(bluetoothAdapter);
    }

    private void checkBluetoothPermission() {
        tvSearch.setText("检查蓝牙权限");
        // From API 23 on, coarse location is a runtime permission for Bluetooth scanning, so it is
        // requested here; below 23 it is granted at install and the search starts at once.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                // The answer comes back in onRequestPermissionsResult, which starts the search
                // itself when the permission is granted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_ENABLE_BT);
            } else {
                // The search only starts when openBlueTooth reports success; otherwise the screen
                // shows the finished, no-result state with the re-search button.
                if (BlueToothUtils.getInstance().openBlueTooth()) {
                    blueIsOpen = true;
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                    alphaAnimation.setFillAfter(true);
                    alphaAnimation.setDuration(200);
                    searchLayout.setAnimation(alphaAnimation);
                    searchLayout.setVisibility(View.VISIBLE);
                    tvSearch.setText("已获取蓝牙权限");
                    Log.e(TAG, "已获取蓝牙权限");

                    startSearchDevices();
                    BlueToothLogUpLoadUtils.uploadLog("bluetooth_search_start", "", "", "", "", "", "", "", "");
                    // The sixth argument is "0" on the permission-granted paths and "1" on the
                    // denied path in onRequestPermissionsResult.
                    BlueToothLogUpLoadUtils.uploadLog("bluetooth_permission", BizSharedPreferencesUtils.getBlueToothMac(), "", "", "", "0", "", "", "");
                } else {
                    blueIsOpen = false;
                    resarchTv.setVisibility(View.VISIBLE);
                    tvTime.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.GONE);
                    noResultImage.setVisibility(View.VISIBLE);
                    tvFoundDevices.setVisibility(View.VISIBLE);
                    hintSelectTv.setVisibility(View.GONE);

                    tvSearch.setText("搜索结束，蓝牙已关闭");
                }
            }
        } else {
            blueIsOpen = true;
            tvSearch.setText("已获取蓝牙权限");
            startSearchDevices();
            BlueToothLogUpLoadUtils.uploadLog("bluetooth_search_start", "", "", "", "", "", "", "", "");
            BlueToothLogUpLoadUtils.uploadLog("bluetooth_permission", BizSharedPreferencesUtils.getBlueToothMac(), "", "", "", "0", "", "", "");
        }
    }


    private void startSearchUpdateUI() {
        searchRun.setVisibility(View.VISIBLE);
        // Example: a 1080 px screen with 10dp equal to 30 px gives allWidth 1050, the widest left
        // margin the moving image can get.
        allWidth = ScreenUtil.getScreenWidth(this) - ScreenUtil.getPxByDp(10);
        layoutParams = (LinearLayout.LayoutParams) searchRun.getLayoutParams();

        //开始移动和进度条
        cutDownMinu = 180;
        // Cancels any earlier countdown first, so a re-search never leaves two timers driving the
        // same views.
        releaseTimer();
        task = new CountTask();
        timer = new Timer();
        // First tick runs at once, then every 1000 ms; CountTask does the arithmetic on the timer
        // thread and updates views on the UI thread.
        timer.schedule(task, 0, 1000);
    }

    private void searchResult() {
        // Collects the found names for the log, each followed by a comma; names A and B give
        // "A,B,".
        StringBuffer stringBuffer = new StringBuffer();
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setDuration(200);
        searchLayout.setAnimation(alphaAnimation);

        resarchTv.setVisibility(View.VISIBLE);
        tvTime.setVisibility(View.GONE);

        noResultImage.setVisibility(View.VISIBLE);

        // An empty list always reports that no meter was found. A non-empty list reports the count
        // only while blueIsOpen is true.
        if (blueToothModelList == null || blueToothModelList.size() == 0) {
            tvSearch.setText("搜索结束，未找到血糖仪");
            rvDevices.setVisibility(View.GONE);
            hintSelectTv.setVisibility(View.GONE);
            tvFoundDevices.setVisibility(View.VISIBLE);
        } else {
            if (blueIsOpen) {
                tvSearch.setText("搜索结束，共找到" + blueToothModelList.size() + "台血糖仪");
            } else {
                tvSearch.setText("搜索结束，蓝牙已关闭");
            }
            hintSelectTv.setVisibility(View.VISIBLE);

            for (int i = 0; i < blueToothModelList.size(); i++) {
                stringBuffer.append(blueToothModelList.get(i).name + ",");
            }
        }
        Log.e(TAG, "搜索到到设备名称:" + stringBuffer.toString());

        // Runs on every path, including an empty result, which uploads an empty name string.
        BlueToothLogUpLoadUtils.uploadLog("bluetooth_search_end", "", "", "", stringBuffer.toString(), "", "", "", "");
    }

    private void startSearchDevices() {
        tvSearch.setText("开始搜索血糖仪");
        // Clears the previous list reference before scanning; the adapter sees the new, empty list
        // on its next refresh.
        tvFoundDevices.setVisibility(View.GONE);

        startSearchUpdateUI();
        blueToothModelList = new ArrayList<>();
        blueToothModelList.clear();
        // The callback gives onSuccess when the scan completes and onScanning for each result; a
        // later ScanBle(false, null) call stops the scan.
        BleController.getInstance().ScanBle(true, new ScanCallback() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "扫描完成");
                searchResult();
            }

            @Override
            public void onScanning(final BluetoothDevice result, int i, byte[] bytes) {
                final BluetoothDevice device = result;
                // Each result gets its own worker thread; views and the list are never touched
                // here, only through handler posts.
                new Thread() {
                    @Override
                    public void run() {
                        // Shows the latest readable device name as live status text; names that
                        // are blank after trimming or look like a MAC address are skipped.
                        if (!"".equals(device.getName()) && device.getName() != null && handler != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (device.getName() != null && !device.getName().equals("") && !TextUtils.equals("", device.getName().trim()) &&
                                            !stringIsMac(device.getName())) {
                                        tvSearch.setText(device.getName());
                                        Log.e("deviceName", "device name : " + device.getName());
                                    }
                                }
                            });
                        }
                        if (device.getName() != null && !TextUtils.isEmpty(device.getName())) {
                            // Only names exactly seven characters long whose first character is
                            // "O" are kept; "O".contains on a one-character substring is true only
                            // for "O" itself.
                            if (device.getName().length() == 7) {
                                String name = device.getName();
                                if ("O".contains(name.substring(0, 1))) {
                                    final BlueToothModel blueToothModel = new BlueToothModel();
                                    blueToothModel.name = device.getName();
                                    blueToothModel.address = device.getAddress();
                                    blueToothModel.bluetoothDevice = device;
                                    if (handler != null) {
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Runs on the main thread, so adding to the list
                                                // cannot race the adapter reading it.
                                                blueToothModelList.add(blueToothModel);

                                                //按设备名去重
                                                for (int i = 0; i < blueToothModelList.size(); i++) {
                                                    // For each entry i, scans from the end down to i+1
                                                    // and removes later entries with the same non-empty
                                                    // name. Example: [A, B, A] becomes [A, B], so the
                                                    // earliest entry and its selected flag survive.
                                                    for (int j = blueToothModelList.size() - 1; j > i; j--) {
                                                        if ((blueToothModelList.get(i).name != null && !blueToothModelList.get(i).name.equals("")) && blueToothModelList.get(i).name.equals(blueToothModelList.get(j).name)) {
                                                            blueToothModelList.remove(j);
                                                        }
                                                    }
                                                }
                                                // Shows the list and redraws every row after each
                                                // accepted result.
                                                rvDevices.setVisibility(View.VISIBLE);
                                                bluetoothAdapter.notifyDataSetChanged();
                                                hintSelectTv.setVisibility(View.VISIBLE);
                                            }
                                        });

                                    }
                                }
                            }
                        }

                    }
                }.start();

            }
        });
    }

    /**
     * 检验蓝牙名是否为mac
     */
    private boolean stringIsMac(String deviceName) {
        // Six hex pairs split by colons, matched against the whole string: "0A:1B:2C:3D:4E:5F"
        // matches, while a dash-separated form or a longer name does not.
        String regex = "([A-Fa-f0-9]{2}:){5}[A-Fa-f0-9]{2}";
        if (deviceName.matches(regex)) {
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the location request sent from checkBluetoothPermission is handled here; other
        // codes go straight to the superclass.
        if (requestCode == REQUEST_ENABLE_BT) {
            // An empty grantResults array (a cancelled request) is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                tvSearch.setText("蓝牙已打开");
                Log.e(TAG, "用户给予蓝牙权限");
                //开始扫描蓝牙
                startSearchDevices();
                BlueToothLogUpLoadUtils.uploadLog("bluetooth_search_start", "", "", "", "", "", "", "", "");
                BlueToothLogUpLoadUtils.uploadLog("bluetooth_permission", BizSharedPreferencesUtils.getBlueToothMac(), "", "", "", "0", "", "", "");
            } else {
                ToastUtils.showShort(this, "使用血糖仪需要打开蓝牙权限");
                Log.e(TAG, "用户拒绝蓝牙权限");

                // This text is replaced a few lines below, so the denial always ends showing the
                // Bluetooth-closed message.
                if (isSearchFinish) {
                    tvSearch.setText("搜索结束，未获得蓝牙权限");
                }
                blueIsOpen = false;
                resarchTv.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.GONE);
                searchLayout.setVisibility(View.GONE);
                noResultImage.setVisibility(View.VISIBLE);
                tvFoundDevices.setVisibility(View.VISIBLE);
                hintSelectTv.setVisibility(View.GONE);
                tvSearch.setText("搜索结束，蓝牙已关闭");

                BlueToothLogUpLoadUtils.uploadLog("bluetooth_permission", BizSharedPreferencesUtils.getBlueToothMac(), "", "", "", "1", "", "", "");
            }
        }
        // Forwarding to the superclass lets any fragments receive their own permission results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick(R.id.ll_back)
    public void finishThis() {
        finish();
    }

    @OnClick(R.id.btn_next)
    public void next() {
        // mDeviceAddress is set only by tapping a row and cleared by resetSearchView, so the user
        // must pick a device after each re-search.
        if (TextUtils.isEmpty(mDeviceAddress)) {
            //提示请选择一个设备进行连接
            ToastUtils.showShort(this, "请选择一个设备进行连接");
            btnNext.setBackground(getResources().getDrawable(R.mipmap.connect_tv_bg));
        } else {

            Intent intent = new Intent(this, ConnectionStatusActivity.class);
            // ConnectionStatusActivity receives the address under "blueToothDevices" and the name
            // under "blueToothName".
            intent.putExtra("blueToothDevices", mDeviceAddress);
            intent.putExtra("blueToothName", mDeciceName);
            startActivity(intent);

            // Summarizes and logs the search before the scan is stopped on leaving for the
            // connection screen.
            searchResult();
            BleController.getInstance().ScanBle(false, null);
        }
    }

    @OnClick(R.id.tv_no_devices)
    public void findDevices() {
        noBlueToothDevicesDialog.show();
    }

    @OnClick(R.id.research_tv)
    public void onViewClicked() {
        // Resets the views and the selection first; the permission check then restarts the scan
        // and the countdown.
        resetSearchView();
        checkBluetoothPermission();
    }

    private void resetSearchView() {
        resarchTv.setVisibility(View.GONE);
        tvTime.setVisibility(View.VISIBLE);
        noResultImage.setVisibility(View.GONE);
        rvDevices.setVisibility(View.GONE);
        hintSelectTv.setVisibility(View.VISIBLE);
        tvFoundDevices.setVisibility(View.VISIBLE);
        mDeviceAddress = "";
        btnNext.setBackground(getResources().getDrawable(R.mipmap.connect_tv_bg));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer thread is stopped first so CountTask cannot post more view updates during
        // teardown.
        releaseTimer();
        if (circleAnimView != null) {
            circleAnimView.cancelAnimation();
            circleAnimView = null;
        }
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);

        if (noBlueToothDevicesDialog != null) {
            noBlueToothDevicesDialog = null;
        }

        if (handler != null) {
            // Drops any UI posts still queued by scan threads; setting the handler to null makes
            // later threads skip their posts.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // Stops any scan still running so no more results arrive after the screen is gone.
        BleController.getInstance().ScanBle(false, null);
    }

    /**
     * Cancels both the task and the timer and sets them to null, so calling this again or with no
     * countdown running does nothing.
     */
    private void releaseTimer() {
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    class CountTask extends TimerTask {

        @Override
        public void run() {

            // Example with minu 180: at cutDownMinu 90, progress is 100.0/180*90 = 50.0; with
            // allWidth 1050, margin is 10.5*50 = 525 px. Truncating progress to int makes the
            // image move in whole-percent steps.
            final double progress = 100.0 / minu * (180 - cutDownMinu);
            final String cal = TimeUtil.getMinuteBySecond(cutDownMinu);
            final double margin = allWidth / 100.0 * (int) progress;

            // The decrement happens before the post, so the UI runnable reads the updated field.
            // The tick that computes progress 100 is the one that leaves -1 and ends the
            // countdown.
            cutDownMinu--;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The end branch stops the timer, fills the bar and slides the image out; it
                    // leaves the scan running and does not call searchResult.
                    if (cutDownMinu == -1) {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        isSearchFinish = true;
                        tvTime.setText("00:00");
                        progressView.setProgress(100);
                        searchRun.setAnimation(AnimationUtils.makeOutAnimation(SearchDevicesActivity.this, true));
                        searchRun.setVisibility(View.GONE);
                    } else {
                        tvTime.setText(cal);
                        layoutParams.setMarginStart((int) margin);
                        searchRun.setLayoutParams(layoutParams);
                        progressView.setProgress((int) progress);
                    }
                }
            });


        }
    }

    class BlueToothDevicesAdapter extends RecyclerView.Adapter<SearchDevicesActivity.ViewHolder> {
        @NonNull
        @Override
        public SearchDevicesActivity.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = View.inflate(parent.getContext(), R.layout.item_bluetooth_devices, null);
            return new SearchDevicesActivity.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SearchDevicesActivity.ViewHolder holder, final int position) {

            // The row background reflects the model's selected flag, so every rebind after
            // notifyDataSetChanged shows the current single choice.
            if (!blueToothModelList.get(position).selected) {
                holder.rl_item.setBackgroundResource(R.drawable.home_top_shape);
            } else {
                holder.rl_item.setBackgroundResource(R.drawable.bluetooth_devices_selected);
            }
            holder.tv_name.setText(blueToothModelList.get(position).name);

            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //单选
                    for (int i = 0; i < blueToothModelList.size(); i++) {

                        blueToothModelList.get(i).selected = false;

                        blueToothModelList.get(position).selected = true;
                    }


                    btnNext.setBackground(getResources().getDrawable(R.mipmap.green_button_bg));

                    mDeviceAddress = blueToothModelList.get(position).address;
                    mDeciceName = blueToothModelList.get(position).name;

                    // Redraws every row so the old selection loses its highlight.
                    notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            // Always the current size of the outer list, so replacing the list changes the count
            // at the next refresh.
            return blueToothModelList.size();
        }
    }

    /**
     * Holds the name label and the row container that onBindViewHolder fills and makes clickable.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private RelativeLayout rl_item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            rl_item = itemView.findViewById(R.id.rl_item);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CloseThis(CloseActEvent event) {
        finish();
    }

    //蓝牙开关状态变更事件，强制关闭搜索
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBluetoothSwitchStatus(BluetoothSwitchEvent btsEvent) {
        // Reacts to any switch event, not just Bluetooth turning off: it stops the scan, posts the
        // summary as closed, and resets the countdown text and bar to their starting state.
        if (!isFinishing()) {
            blueIsOpen = false;
            BleController.getInstance().ScanBle(false, null);
            searchResult();
            tvSearch.setText("搜索结束，蓝牙已关闭");
            releaseTimer();
            tvTime.setText("03:00");
            progressView.setProgress(0);
        }
    }

}
