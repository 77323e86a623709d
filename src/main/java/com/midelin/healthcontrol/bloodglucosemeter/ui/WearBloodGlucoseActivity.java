/*
 * Shows the wear-the-meter instruction screen: a fixed title and button text, an instruction image
 * downloaded into a non-zoomable viewer, and an optional countdown. When the intent carries a
 * "countDownTime" extra in minutes:seconds form, initView starts a one-second CountDownTimer that
 * rewrites tvCountdowntime and sets iscountDownTime. next() reads that flag to choose between
 * GlucoseMeterWearingCompleteActivity and DynamicBloodGlucoseDataActivity. Both back and next post
 * CloseActEvent before finishing, and onDestroy cancels the timer.
 */
package com.midelin.healthcontrol.bloodglucosemeter.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseNoStatusBarActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.event.CloseActEvent;
import com.midelin.healthcontrol.view.dialog.AlignIntroDialog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class WearBloodGlucoseActivity extends BaseNoStatusBarActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.imageview)
    SubsamplingScaleImageView imageview;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.tv_countdowntime)
    TextView tvCountdowntime;

    /**
     * True only when a non-empty countdown extra was received; next() uses it to pick the
     * follow-up screen.
     */
    private boolean iscountDownTime;

    /**
     * Last formatted remaining time, rewritten on every tick, for example "04:59".
     */
    private String  countDownTime;

    /**
     * Kept so onDestroy can cancel it; it stays null when no countdown extra was passed.
     */
    private CountDownTimer countDownTimer;

    private AlignIntroDialog alignIntroDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick methods; the views must exist by then, so this
        // follows super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wear_finish;
    }

    @Override
    protected void initView() {

        tvTitle.setText("佩戴血糖仪");

        btnNext.setText("完成佩戴");

        tvAnswer.setVisibility(View.VISIBLE);

        // Created once here and only shown later by answer().
        alignIntroDialog= new AlignIntroDialog(WearBloodGlucoseActivity.this,R.style.MyDialog,2);
        // Zoom is turned off, so the image shows at a fixed scale.
        imageview.setZoomEnabled(false);
        //加载网络图片
        Glide.with(this).load("https://cdnimage.vendor.example/assets/ui/monitor_manual_2.png").downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                //显示图片
                imageview.setImage(ImageSource.uri(Uri.fromFile(resource)));
            }
        });

        // Despite its name, this holds the remaining time passed in as "countDownTime".
        String devicesName = getIntent().getStringExtra("countDownTime");
        // 传入形如 "分:秒" 的剩余时间时显示倒计时
        if(devicesName!=null&&!devicesName.equals("")){
                iscountDownTime=true;
                // The value must have numeric minutes and seconds around a colon: "12:30" gives
                // ["12","30"]. Other input throws from parseInt or from the split[1] index.
                String[] split = devicesName.split("[:]");
                int sminutes = Integer.parseInt(split[0]);
                int sseconds = Integer.parseInt(split[1]);
                // For "12:30": 12*60*1000 + 30*1000 = 750000 ms.
                int STotal = (sminutes * 60 * 1000 + sseconds * 1000);//换算为毫秒
                // Counts down from STotal with one tick per 1000 ms, rebuilding the label from the
                // remaining milliseconds each time.
                countDownTimer = new CountDownTimer(STotal, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvCountdowntime.setText("血糖仪初始化中，将在"+formatTime(millisUntilFinished)+"后结束");
                        countDownTime=formatTime(millisUntilFinished);
                    }
                    @Override
                    public void onFinish() {
                    }
                }.start();

        }else{
            iscountDownTime=false;
        }

    }

    //格式化时间格式
    public String formatTime(long tamp) {

        tamp = tamp / 1000;//总秒数
        int s = (int) (tamp % 60);//剩余秒数
        int m = (int) (tamp / 60);//总分钟数

        String dateStr = "";
        if (m < 10) {
            if (s < 10) {
                dateStr = "0" + m + ":" + "0" + s;
            } else
                dateStr = "0" + m + ":" + s;
        } else {
            if (s < 10) {
                dateStr = m + ":" + "0" + s;
            } else dateStr = m + ":" + s;
        }

        return dateStr;

    }

    @OnClick(R.id.ll_back)
    public void finishThis() {
        // Screens subscribed to CloseActEvent close as well; in this code WearRecodeActivity
        // finishes when it receives it.
        EventBus.getDefault().post(new CloseActEvent());
       finish();
    }


    @OnClick(R.id.tv_answer)
    public void answer() {
        // alignIntroDialog is assigned in initView, so this relies on initView having run.
        alignIntroDialog.show();
    }

    @OnClick(R.id.btn_next)
    public void next() {

        // Posted before the next screen starts, so subscribed screens finish no matter which
        // branch follows.
        EventBus.getDefault().post(new CloseActEvent());

        if(iscountDownTime){
            Intent intent = new Intent(this, GlucoseMeterWearingCompleteActivity.class);
            // Passes mode 2 and the stored first-package time from preferences, not the live
            // countDownTime value.
            intent.putExtra(GlucoseMeterWearingCompleteActivity.FLAG, 2);
            intent.putExtra(GlucoseMeterWearingCompleteActivity.COUNT_DOWN_TIME, BizSharedPreferencesUtils.getFirstPackageTime());
            startActivity(intent);

        }else{
            startActivity(new Intent(this, DynamicBloodGlucoseDataActivity.class));
        }
        // Finishing here keeps Back from returning to this instruction screen.
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alignIntroDialog!=null){
            alignIntroDialog=null;
        }
        if (countDownTimer!=null){
            // Cancelling stops further onTick calls, which would otherwise keep writing to this
            // destroyed activity's views.
            countDownTimer.cancel();
            countDownTimer=null;
        }
        // immersionBar comes from the base class.
        immersionBar.destroy();
    }

}
