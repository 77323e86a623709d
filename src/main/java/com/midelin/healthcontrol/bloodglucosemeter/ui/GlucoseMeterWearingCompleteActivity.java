/*
 * Shows the glucose meter's wearing-complete screen in one of two states chosen by the FLAG extra:
 * a ready state that offers fingertip-blood upload, or an initializing state with a countdown. In
 * the initializing state setLayout derives a start value from the COUNT_DOWN_TIME extra, then
 * startDownTime schedules a Timer that sends a message each second to the initDevicesCountDownTime
 * handler, which decrements minute and second and redraws the labels. When both reach zero the
 * handler sets flag to 1 and calls setLayout again, switching to the ready state. Confirming the
 * upload dialog posts the value to the server and, on success, opens the data screen and finishes.
 */
package com.midelin.healthcontrol.bloodglucosemeter.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.event.BlueDevicesEvent;
import com.midelin.healthcontrol.model.CommonModel;
import com.midelin.healthcontrol.utils.TimeUtil;
import com.midelin.healthcontrol.view.MediumBoldTextView;
import com.midelin.healthcontrol.view.SemiBoldTextView;
import com.midelin.healthcontrol.view.dialog.HomeRecodingBloodSugerDialog;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/** 血糖仪配戴完成*/
public class GlucoseMeterWearingCompleteActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_title)
    MediumBoldTextView tvTitle;
    @BindView(R.id.tv_righttitle)
    TextView tvRightTitle;
    @BindView(R.id.tv_devices_status)
    TextView tvDevicesStatus;
    @BindView(R.id.tv_intro)
    MediumBoldTextView tvIntro;
    @BindView(R.id.tv_min)
    SemiBoldTextView tvMin;
    @BindView(R.id.tv_sec)
    SemiBoldTextView tvSec;
    @BindView(R.id.rl_upload)
    RelativeLayout rlUpload;
    @BindView(R.id.title_bottom_line)
    View titleBottomLine;
    @BindView(R.id.ll_count_dowm_time)
    LinearLayout llCountDowmTime;

    /**
     * Intent extra keys read in initView and setLayout; a missing FLAG or WHERE_FROM extra reads
     * as 0, which selects the initializing state and the time-based start.
     */
    public static String WHERE_FROM = "where_from";
    public static String COUNT_DOWN_TIME = "count_down_time";   // 配戴时间
    public static String FLAG = "flag";   // 1：完成   0：初始化

    /**
     * Raw start-time string from the intent, parsed by TimeUtil.dataTwo; it is read only in the
     * initializing state.
     */
    private String countDownTime;
    private int flag;
    private int where_from;

    private HomeRecodingBloodSugerDialog recodingBloodSugerDialog;

    /**
     * Both are replaced on every startDownTime call and nulled by cancelTimer; minute and second
     * hold the countdown they drive and are -1 while no value has been computed or after it
     * finishes.
     */
    private Timer top_timer ;//定时器
    private TimerTask timerTask;
    private final int countdown_time = 3;
    private int minute = 0;
    private int second = 0;

    /**
     * 开启定时器
     */
    private void startDownTime(){
        // Each run happens on the Timer's own background thread, so it only sends a message and
        // leaves every view change to the handler.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 0;
                initDevicesCountDownTime.sendMessage(message);
            }
        };
        top_timer =  new Timer();
        // Zero delay makes the first tick fire at once, so a start of 23:60 shows 23:59 straight
        // away; later ticks come every 1000 ms.
        top_timer.schedule(timerTask,0,1000);
    }

    /**
     * 取消定时器
     */
    private void cancelTimer(){
        // Cancelling the Timer stops further ticks, but messages already queued on the handler can
        // still arrive; onDestroy clears those separately.
        if(top_timer!=null){
            top_timer.cancel();
            top_timer = null;
        }
        if(timerTask!=null){
            timerTask = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_glucose_meter_wearing_complete;
    }

    @Override
    protected void initView() {
        // Read before setLayout, since setLayout branches on flag and where_from.
        flag = getIntent().getIntExtra(FLAG,0);
        where_from = getIntent().getIntExtra(WHERE_FROM,0);
        Log.e(TAG,"FLAG：" + flag);
        tvTitle.setText("动态血糖仪");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvRightTitle.setTextColor(getResources().getColor(R.color.white));
        tvRightTitle.setText("佩戴记录");
        titleBottomLine.setVisibility(View.GONE);
        imgClose.setImageResource(R.mipmap.white_back_icon);
        setLayout();
        initListener();
    }

    private void initListener() {
        llBack.setOnClickListener(this);
        rlUpload.setOnClickListener(this);
        tvRightTitle.setOnClickListener(this);
    }

    private void setLayout() {
        if (flag == 1){
            tvDevicesStatus.setText("已就绪");
            tvIntro.setText(getResources().getString(R.string.devices_complete));
            rlUpload.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.mipmap.icon_mq_complete);
            llCountDowmTime.setVisibility(View.GONE);
        }else {
            tvDevicesStatus.setText("初始化中...");
            tvIntro.setText(getResources().getString(R.string.devices_count_down_time));
            rlUpload.setVisibility(View.GONE);
            ivStatus.setImageResource(R.mipmap.icon_mq_init);
            llCountDowmTime.setVisibility(View.VISIBLE);
            countDownTime = getIntent().getStringExtra(COUNT_DOWN_TIME);
            Log.e(TAG,"时间：" + countDownTime);
            // Stops any running Timer so that a repeated call cannot leave two timers decrementing
            // the same fields.
            cancelTimer();
            minute = -1;
            second = -1;
            // When where_from is 0 the start comes from the gap between now and the parsed
            // COUNT_DOWN_TIME; any other value starts a full 23:60 countdown.
            if (where_from == 0){
                // The distance string is handled as either "a:b" or a plain integer, and parseInt
                // throws on anything else; for "5:20" minute becomes 24-5-1 = 18 and second 60-20
                // = 40.
                if (TimeUtil.getDistanceTime(System.currentTimeMillis(), TimeUtil.dataTwo(countDownTime)).contains(":")){
                    String time = TimeUtil.getDistanceTime(System.currentTimeMillis(), TimeUtil.dataTwo(countDownTime));
                    int i1 = Integer.parseInt(time.substring(0, time.indexOf(":")));
                    int i2 = Integer.parseInt(time.substring(time.substring(0, time.indexOf(":")).length() + 1, time.length()));
                    minute = 24 - i1 - 1;
                    second = 60 - i2;
                }else {
                    // Without a colon only the second is reduced: a result of 15 gives minute 23
                    // and second 45.
                    minute = 23;
                    second = 60 - Integer.parseInt(TimeUtil.getDistanceTime(System.currentTimeMillis(), TimeUtil.dataTwo(countDownTime)));
                }
            }else {
                minute = 23;
                second = 60;
            }
            // Starts ticking only after minute and second are set, because the first tick fires
            // immediately.
            startDownTime();
        }
    }

    @Override
    protected void styleBar() {
        super.styleBar();
        immersionBar.statusBarColor(R.color.color_02b5ac).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both steps are needed: cancelTimer stops new ticks and removeCallbacksAndMessages drops
        // any already queued, so no tick touches the views after destruction.
        cancelTimer();
        initDevicesCountDownTime.removeCallbacksAndMessages(null);
    }

    /**
     * Created as a field with no Looper argument, so it uses the Looper of the thread that builds
     * the activity and its view updates run there, not on the Timer thread.
     */
    private Handler initDevicesCountDownTime = new Handler() {
        public void handleMessage(Message msg) {
            // Reaching 0:0 ends the countdown: the timer stops, flag becomes 1 and setLayout
            // redraws the screen in its ready state, which starts no new timer.
            if (minute == 0){
                if (second == 0){
                    cancelTimer();
                    minute = -1;
                    second = -1;
                    Log.e(TAG,"倒计时完成");
                    flag = 1;
                    setLayout();
                }else {
                    // In the last minute only the second drops; values below 10 get a leading
                    // zero, so 0:10 becomes 00 and 09.
                    second--;
                    if (second >= 10){
                        tvMin.setText("0" + minute);
                        tvSec.setText(second + "");
                    }else {
                        tvMin.setText("0" + minute);
                        tvSec.setText("0" + second);
                    }
                }
            }else {
                // A zero second borrows a minute: 18:00 becomes 17:59.
                if (second == 0){
                    second = 59;
                    minute--;
                    if (minute >= 10){
                        tvMin.setText(minute + "");
                        tvSec.setText(second + "");
                    }else {
                        tvMin.setText("0" + minute);
                        tvSec.setText(second + "");
                    }
                }else {
                    // Otherwise only the second drops and each label is zero-padded on its own
                    // when below 10, so 9:10 becomes 09 and 09.
                    second--;
                    if (second >= 10){
                        if (minute >= 10){
                            tvMin.setText(minute + "");
                            tvSec.setText(second + "");
                        }else {
                            tvMin.setText("0" + minute);
                            tvSec.setText(second + "");
                        }
                    }else {
                        if (minute >= 10){
                            tvMin.setText(minute + "");
                            tvSec.setText("0" + second);
                        }else {
                            tvMin.setText("0" + minute);
                            tvSec.setText("0" + second);
                        }
                    }
                }
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Only the back, right-title and upload views get this listener in initListener; any other
        // id falls through and does nothing.
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_righttitle:
                startActivity(new Intent(GlucoseMeterWearingCompleteActivity.this,WearRecodeActivity.class));
                break;
            case R.id.rl_upload:
                // 弹出对话框 录入血糖
                recodingBloodSugerDialog = new HomeRecodingBloodSugerDialog(this, R.style.MyDialog,  "", 2,  "5.0", "", true,"",  1);
                recodingBloodSugerDialog.show();
                recodingBloodSugerDialog.setOnButtonClickListener(new HomeRecodingBloodSugerDialog.OnDialogButtonClickListener() {
                    @Override
                    public void statistics() {

                    }
                    @Override
                    public void okButtonClick(String type, String value,String state) {
                        // Sends the stored batch number with the callback's first argument; the
                        // dialog stays open until the server confirms.
                        setFingerBlood(BizSharedPreferencesUtils.getBatchNum(),type);
                    }
                    @Override
                    public void delSuccess() {

                    }
                });

                break;
        }
    }
    /**
     * Posts batch_code and num to UrlConstant.FINGERTIP_BLOOD asynchronously, so this method
     * returns at once and all follow-up happens in the callback.
     */
    private void setFingerBlood(String batch_code,String value){
        HashMap<String, Object> map = new HashMap<>();
        map.put("batch_code",batch_code);
        map.put("num",value);
        HttpImpl.postParams()
                .url(UrlConstant.FINGERTIP_BLOOD)
                .request(new OkHttpBaseRequest<>(map))
                .build()
                .enqueue(new OkRequestCallback<CommonModel>() {
                    @Override
                    public void onResponse(CommonModel model) {
                        // Success needs both model.code 200 and error_code 0; any other response
                        // changes nothing and leaves the dialog open.
                        if(model.code==200){
                            if(model.error_code == 0){
                                if (recodingBloodSugerDialog != null){
                                    recodingBloodSugerDialog.dismiss();
                                    // Saves the value and the current time in milliseconds as a
                                    // string, then posts BlueDevicesEvent(1) and replaces this
                                    // screen with the data screen in connection state 1.
                                    BizSharedPreferencesUtils.setJniRealBlood(value);
                                    BizSharedPreferencesUtils.setRecodeBloodSugerTime(System.currentTimeMillis()+"");
                                    EventBus.getDefault().post(new BlueDevicesEvent(1));
                                    Intent intent = new Intent(GlucoseMeterWearingCompleteActivity.this, DynamicBloodGlucoseDataActivity.class);
                                    intent.putExtra(DynamicBloodGlucoseDataActivity.CONNECTION_STATE, 1);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }
                    }
                    @Override
                    public void onError(Exception e) {

                    }
                });
    }
}
