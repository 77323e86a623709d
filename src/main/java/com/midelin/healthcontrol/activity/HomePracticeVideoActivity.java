/*
 * Plays the single video of a training-camp course, then opens the finish screen with the time
 * watched. initView fetches the course detail by the "VideoID" extra. showDetail fills the info
 * texts and either starts playback or, on a mobile network, first shows a warning and waits for
 * the play button. startTime and playedMillis track watched time across pauses through onPause and
 * onResume. onSetPlayFinish adds the last running stretch, converts the total to seconds and
 * passes it to PracticeFinishActivity. Most player callbacks are empty, and a replay request calls
 * play again.
 */
package com.midelin.healthcontrol.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseNoStatusBarActivity;
import com.midelin.healthcontrol.model.VideoMessageModel2;
import com.midelin.healthcontrol.model.multicourse.MultiCourseDetailModel;
import com.midelin.healthcontrol.utils.AppStringUtils;
import com.midelin.healthcontrol.utils.NetworkUtils;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.MyFrontTextView;
import com.midelin.healthcontrol.view.fragment.CourseFeelDialogFragment;
import com.midelin.healthcontrol.view.fragment.CourseIntroduceDialogFragment;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.play.v3.SuperPlayerVideoId;

import java.util.HashMap;

/**
 * 训练营中只有一节视频的课程: 课程信息 + 播放, 播完进入训练完成页
 */
public class HomePracticeVideoActivity extends BaseNoStatusBarActivity implements View.OnClickListener,
        SuperPlayerView.OnSuperPlayerViewCallback {

    /**
     * View references used directly from initView onward; this class does not look them up itself.
     */
    MyFrontTextView numQianka;
    TextView numTime;
    TextView numFile;
    ImageView fileImage;
    LinearLayout llBack;
    TextView videoTitle2;
    TextView videoTitle;
    TextView fileTv;
    RelativeLayout titleBarLayout;
    TextView tvTitle;
    SuperPlayerView superVodPlayerView;
    ImageView imgPlay;
    RelativeLayout llNowifi;
    TextView noWIFITv;
    RelativeLayout fell_layout;
    RelativeLayout web_layout;

    /**
     * Null until the detail request succeeds, which is why the play and introduction click
     * handlers check it before use.
     */
    private MultiCourseDetailModel detailModel;
    /**
     * Elapsed-realtime mark of when the current playing stretch began; play and onResume reset it.
     */
    private long startTime;
    /**
     * Watched time, in milliseconds, from stretches already ended by onPause.
     */
    private long playedMillis;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_practice_video;
    }

    @Override
    protected void initView() {
        // Keeps the screen on for as long as this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        llBack.setOnClickListener(this);
        imgPlay.setOnClickListener(this);
        fell_layout.setOnClickListener(this);
        web_layout.setOnClickListener(this);
        superVodPlayerView.setPlayerViewCallback(this);
        // The no-WiFi prompt starts hidden and only showDetail makes it visible.
        llNowifi.setVisibility(View.GONE);
        String videoId = getIntent().getStringExtra("VideoID");
        // Without a course id there is nothing to request, so the screen closes right away.
        if (TextUtils.isEmpty(videoId)) {
            ToastUtils.showShort(this, "未获取到课程id");
            finish();
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("course_id", videoId);
        HttpImpl.get().url(UrlConstant.COURSE_DETAILS)
                .request(new OkHttpBaseRequest(params))
                .load(DefLoad.use(this))
                .build().enqueue(new OkRequestCallback<VideoMessageModel2>() {
            @Override
            public void onResponse(VideoMessageModel2 model) {
                if (model.getError_code() == 0 && model.getData() != null) {
                    detailModel = new MultiCourseDetailModel(model.getData());
                    showDetail();
                } else {
                    ToastUtils.showShort(HomePracticeVideoActivity.this, "未获取到数据");
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showShort(HomePracticeVideoActivity.this, "请检查网络连接");
            }
        });
    }

    private void showDetail() {
        tvTitle.setText(detailModel.courseName);
        videoTitle.setText(detailModel.courseName);
        videoTitle2.setText(detailModel.courseShortIntro);
        numQianka.setText(detailModel.qikaNum);
        numTime.setText(detailModel.timeMinuteNum);
        numFile.setText(detailModel.feelNum);
        fileTv.setText(detailModel.feelDescribe);
        // The info texts are filled even when the course has no video, so the user still sees the
        // course summary.
        if (detailModel.courseVideoList.isEmpty()) {
            ToastUtils.showShort(this, "视频不存在");
            return;
        }
        // 非 WiFi 时先提示, 点击播放按钮后再播
        if (NetworkUtils.getNetWorkType(this) == NetworkUtils.NETWORK_MOBILE) {
            llNowifi.setVisibility(View.VISIBLE);
            noWIFITv.setText("当前为非WiFi网络，播放将消耗流量");
        } else {
            play();
        }
    }

    /**
     * Always plays the first video in the list, and callers make sure the list is not empty. A
     * restart sets startTime anew but leaves playedMillis unchanged.
     */
    private void play() {
        llNowifi.setVisibility(View.GONE);
        imgPlay.setVisibility(View.GONE);
        MultiCourseDetailModel.CourseVideoInfo video = detailModel.courseVideoList.get(0);
        SuperPlayerModel model = new SuperPlayerModel();
        model.appId = UrlConstant.VIDEO_ID;
        model.title = video.videoName;
        model.videoId = new SuperPlayerVideoId();
        model.videoId.fileId = video.videoId;
        superVodPlayerView.playWithModel(model);
        startTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.img_play:
                if (detailModel != null && !detailModel.courseVideoList.isEmpty()) {
                    play();
                }
                break;
            case R.id.fell_layout:
                CourseFeelDialogFragment.newInstance().show(getSupportFragmentManager(), "feel");
                break;
            case R.id.web_layout:
                if (detailModel != null) {
                    CourseIntroduceDialogFragment.newInstance(detailModel.courseIntroduce).show(getSupportFragmentManager(), "introduce");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a paused player is resumed, so a player that never started is left alone. startTime
        // restarts so that the time spent away is not counted.
        if (superVodPlayerView.getPlayState() == SuperPlayerView.PLAYSTATE_PAUSE) {
            superVodPlayerView.onResume();
            startTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Counts the stretch that just ended. Example: playing from 10 000 ms to 70 000 ms of
        // elapsed realtime adds 60 000 ms.
        if (superVodPlayerView.getPlayState() == SuperPlayerView.PLAYSTATE_PLAYING) {
            superVodPlayerView.onPause();
            playedMillis += SystemClock.elapsedRealtime() - startTime;
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the player before the activity is torn down.
        superVodPlayerView.release();
        superVodPlayerView.resetPlayer();
        super.onDestroy();
    }

    @Override
    public void onSetPlayFinish() {
        // Total watched time in whole seconds, rounded down. Example: 60 000 ms banked plus 30 500
        // ms since the last start gives 90 500 / 1000 = 90.
        int seconds = (int) ((playedMillis + SystemClock.elapsedRealtime() - startTime) / 1000);
        Intent intent = new Intent(this, PracticeFinishActivity.class);
        intent.putExtra("bigTitle", detailModel.courseName);
        intent.putExtra("smallTitle", detailModel.courseShortIntro);
        // Passes the time twice, once as formatted text and once as raw seconds.
        intent.putExtra("time", AppStringUtils.secondToHourTime(seconds));
        intent.putExtra("IntTime", seconds);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClickSmallReturnBtn() {
        finish();
    }

    @Override
    public void onStartFullScreenPlay() {

    }

    @Override
    public void onStopFullScreenPlay() {

    }

    @Override
    public void onClickFloatCloseBtn() {

    }

    @Override
    public void onStartFloatWindowPlay() {

    }

    @Override
    public void onPlayStartBeginView() {

    }

    /**
     * Replay goes through play, which resets startTime but keeps the time banked earlier.
     */
    @Override
    public void onAgainPlay() {
        play();
    }
}
