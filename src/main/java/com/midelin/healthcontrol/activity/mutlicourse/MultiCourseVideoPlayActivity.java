/*
 * Plays a list of course videos in order in a landscape, full-screen SuperPlayerView, with
 * previous/next, pause/continue and exit controls and a running training-time counter. The list
 * comes from the launching Intent, and currentVideoIndex picks the entry that playCurrentVideo
 * hands to the player; the buttons and the player's finish callback both move that index and
 * refresh the arrow states. A TimeHandler ticks once a second, adding to trainTime and redrawing
 * tvTime, and is started and stopped together with the player. The visibility of rlPause doubles
 * as the user-paused flag, so the lifecycle callbacks resume or pause only when the user has not
 * paused. When the last video finishes, the total time and that video's titles go to
 * PracticeFinishActivity and this screen closes.
 */
package com.midelin.healthcontrol.activity.mutlicourse;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.PracticeFinishActivity;
import com.midelin.healthcontrol.model.multicourse.MultiCourseDetailModel;
import com.midelin.healthcontrol.utils.AppStringUtils;
import com.midelin.healthcontrol.utils.NetworkUtils;
import com.midelin.healthcontrol.view.dialog.ExitOrNotDialog;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.play.v3.SuperPlayerVideoId;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 组合课程视频播放
 */
public class MultiCourseVideoPlayActivity extends AppCompatActivity implements View.OnClickListener
        , SuperPlayerView.OnSuperPlayerViewCallback {

    @BindView(R.id.spv_multi_course)
    SuperPlayerView spvMultiCourse;
    @BindView(R.id.rl_control)
    RelativeLayout rlControl;
    @BindView(R.id.tv_multi_course_time)
    TextView tvTime;
    @BindView(R.id.tv_multi_course_name)
    TextView tvName;
    @BindView(R.id.iv_previous)
    ImageView ivPrevious;
    @BindView(R.id.fl_previous)
    FrameLayout flPrevious;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.fl_next)
    FrameLayout flNext;
    @BindView(R.id.iv_multi_course_pause)
    ImageView ivPause;
    @BindView(R.id.fl_multi_course_pause)
    FrameLayout flPause;
    @BindView(R.id.iv_exit)
    ImageView ivExit;
    @BindView(R.id.iv_continue)
    ImageView ivContinue;
    @BindView(R.id.iv_intro)
    ImageView ivIntro;
    @BindView(R.id.rl_course_intro)
    RelativeLayout rlCourseIntro;
    @BindView(R.id.rl_pause)
    RelativeLayout rlPause;

    /**
     * Videos to play in order, read once in onCreate from the "courseList" extra. The extra must
     * be present and non-empty, because playCurrentVideo indexes the list directly.
     */
    private List<MultiCourseDetailModel.CourseVideoInfo> courseVideoList;
    /**
     * Index in courseVideoList of the video being played. Every change keeps it within 0..size-1
     * and is followed by playCurrentVideo.
     */
    private int currentVideoIndex = 0;
    private Handler timeHandler;
    /**
     * Elapsed training seconds. They are counted only while tick messages flow, so time spent
     * paused or in the background is excluded.
     */
    private int trainTime = 0;
    public static final int TIME_COUNT = 100;
    private ExitOrNotDialog exitOrNotDialog;
    /**
     * Guards onStart so the first video is started only once; later restarts of the activity keep
     * the current video instead of reloading it.
     */
    private boolean firstStart = true;

    /**
     * Holds the activity weakly so a pending delayed tick does not keep a finished activity
     * reachable; a tick that arrives after the activity is gone is dropped.
     */
    private static class TimeHandler extends Handler {
        private WeakReference<MultiCourseVideoPlayActivity> activityWeakReference;

        public TimeHandler(MultiCourseVideoPlayActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MultiCourseVideoPlayActivity activity = activityWeakReference.get();
            if (activity == null) {
                return;
            }
            if (msg.what == TIME_COUNT) {
                // Schedules the next tick before counting this one, so the chain repeats every
                // second until removeCallbacksAndMessages clears it. For example, after 65 ticks
                // trainTime is 65, and the string "65" is formatted into tvTime.
                activity.timeHandler.sendEmptyMessageDelayed(TIME_COUNT, 1000);
                activity.trainTime++;
                activity.tvTime.setText(AppStringUtils.secondToTime(String.valueOf(activity.trainTime)));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // GONE means the user has not paused, so returning to the foreground resumes both playback
        // and the timer. While the pause panel shows, both stay stopped until the continue button
        // is pressed.
        if (rlPause.getVisibility() == View.GONE) {
            spvMultiCourse.onResume();
            timeHandler.sendEmptyMessageDelayed(TIME_COUNT, 1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume by stopping only what is running; if the user already paused, the
        // player and timer were stopped at that point.
        if (rlPause.getVisibility() == View.GONE) {
            spvMultiCourse.onPause();
            timeHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer first so no tick touches views during teardown, then releases the
        // player; the reset is skipped when the play mode is 3.
        timeHandler.removeCallbacksAndMessages(null);
        spvMultiCourse.release();
        if (spvMultiCourse.getPlayMode() != 3) {
            spvMultiCourse.resetPlayer();
        }
        if (exitOrNotDialog != null) {
            exitOrNotDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus, for example after the exit dialog closes, can bring the system bars
        // back, so they are hidden again.
        if (hasFocus) {
            hideStatusNavigationBar();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        hideStatusNavigationBar();
        setContentView(R.layout.activity_multi_course_video_play);
        ButterKnife.bind(this);
        //获取课程列表
        courseVideoList = (List<MultiCourseDetailModel.CourseVideoInfo>) getIntent().getSerializableExtra("courseList");
        // Loads the counter font from the app assets; createFromAsset throws if no asset exists at
        // this path.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "front/DIN Condensed Bold.ttf");
        tvTime.setTypeface(typeface);
        tvTime.setText(AppStringUtils.secondToTime(String.valueOf(trainTime)));
        // The handler is only created here; ticks start from onResume or the continue button.
        timeHandler = new TimeHandler(this);
        //上一个按钮不可点
        ivPrevious.setEnabled(false);

        int networkType = NetworkUtils.getNetWorkType(this);
        if (networkType == -1
                || networkType == 5){
            spvMultiCourse.setVisibility(View.GONE);
        } else {
            spvMultiCourse.setVisibility(View.VISIBLE);
        }
        initClicks();
    }

    /**
     * Routes every control click through onClick and every player event through this activity's
     * OnSuperPlayerViewCallback methods.
     */
    private void initClicks() {
        spvMultiCourse.setPlayerViewCallback(this);
        flPrevious.setOnClickListener(this);
        flNext.setOnClickListener(this);
        flPause.setOnClickListener(this);
        ivContinue.setOnClickListener(this);
        ivExit.setOnClickListener(this);
        rlControl.setOnClickListener(this);
        rlPause.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (firstStart) {
            firstStart = false;
            playCurrentVideo();
        }
    }

    /**
     * Reads currentVideoIndex, so callers move the index before calling. The entry is identified
     * by its fileId under the app's video app id.
     */
    private void playCurrentVideo() {
        SuperPlayerModel model = new SuperPlayerModel();
        model.videoId = new SuperPlayerVideoId();
        model.videoId.fileId = courseVideoList.get(currentVideoIndex).videoId;
        model.appId = UrlConstant.VIDEO_ID;
        spvMultiCourse.playWithModel(model);
    }

    @Override
    public void onPlayStartBeginView() {
        // Requests full-screen mode when the player reports that playback is beginning.
        spvMultiCourse.setFull(true);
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
    public void onClickSmallReturnBtn() {
        // The player's small-mode return button closes the screen without asking for confirmation.
        finish();
    }

    @Override
    public void onStartFloatWindowPlay() {

    }

    @Override
    public void onSetPlayFinish() {
        // Example with three videos: finishing index 2 (size - 1) stops the timer and opens the
        // finish screen with that video's name and short intro, plus the total seconds both
        // formatted and raw. Finishing index 0 or 1 advances to the next video instead.
        if (currentVideoIndex == courseVideoList.size() - 1) {
            timeHandler.removeCallbacksAndMessages(null);
            Intent intent = new Intent(this, PracticeFinishActivity.class);
            MultiCourseDetailModel.CourseVideoInfo courseVideoInfo = courseVideoList.get(currentVideoIndex);
            intent.putExtra("bigTitle", courseVideoInfo.courseName);
            intent.putExtra("smallTitle", courseVideoInfo.courseShortIntro);
            intent.putExtra("time", AppStringUtils.secondToHourTime(trainTime));
            intent.putExtra("IntTime", trainTime);
            startActivity(intent);
            finish();
        } else {
            currentVideoIndex++;
            // The arrow states follow the new index: at index 1 of 3 both arrows are enabled, and
            // at index 2 next is disabled.
            ivPrevious.setEnabled(currentVideoIndex > 0);
            ivNext.setEnabled(currentVideoIndex < courseVideoList.size() - 1);
            playCurrentVideo();
        }
    }

    @Override
    public void onAgainPlay() {

    }

    //隐藏状态栏和导航栏
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void hideStatusNavigationBar() {
        // API levels below 16 lack these system UI flags, so only the window fullscreen flag is
        // set there.
        if (Build.VERSION.SDK_INT < 16) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            View decorView = getWindow().getDecorView();
            // Immersive sticky lets a swipe show the bars briefly without clearing these flags.
            // The layout flags lay out content as if the bars were absent, so it does not shift
            // when they appear.
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide navigation bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //上一个视频
            case R.id.fl_previous:
                // The index check, not the disabled arrow image, is what stops stepping before the
                // first video, because the listener is on the surrounding frame.
                if (currentVideoIndex > 0) {
                    currentVideoIndex--;
                    ivPrevious.setEnabled(currentVideoIndex > 0);
                    ivNext.setEnabled(currentVideoIndex < courseVideoList.size() - 1);
                    playCurrentVideo();
                }
                break;
            //下一个视频
            case R.id.fl_next:
                // Same bound at the other end: tapping next on the last video does nothing.
                if (currentVideoIndex < courseVideoList.size() - 1) {
                    currentVideoIndex++;
                    ivPrevious.setEnabled(currentVideoIndex > 0);
                    ivNext.setEnabled(currentVideoIndex < courseVideoList.size() - 1);
                    playCurrentVideo();
                }
                break;
            case R.id.iv_exit:
                // The dialog is built once and reused on later exit taps.
                if (exitOrNotDialog == null) {
                    exitOrNotDialog = new ExitOrNotDialog(this, R.style.MyDialog
                            , 0);
                    exitOrNotDialog.setOnButtonClickListener(new ExitOrNotDialog.OnDialogButtonClickListener() {
                        @Override
                        public void okButtonClick() {
                            // Confirming keeps the user in the course by reusing the continue
                            // handler, which hides the pause panel, restarts the timer and resumes
                            // the player.
                            exitOrNotDialog.dismiss();
                            ivContinue.callOnClick();
                        }

                        @Override
                        public void cancelButtonClick() {
                            // Declining repeats onDestroy's teardown before finishing.
                            exitOrNotDialog.dismiss();
                            timeHandler.removeCallbacksAndMessages(null);
                            spvMultiCourse.release();
                            if (spvMultiCourse.getPlayMode() != 3) {
                                spvMultiCourse.resetPlayer();
                            }
                            if (exitOrNotDialog != null) {
                                exitOrNotDialog = null;
                            }
                            finish();
                        }
                    });
                }
                exitOrNotDialog.show();
                break;
            //暂停
            case R.id.fl_multi_course_pause:
                // Showing rlPause sets the user-pause flag that onResume and onPause check.
                rlPause.setVisibility(View.VISIBLE);
                timeHandler.removeCallbacksAndMessages(null);
                spvMultiCourse.onPause();
                MultiCourseDetailModel.CourseVideoInfo courseVideoInfo =
                        courseVideoList.get(currentVideoIndex);
                tvName.setText(courseVideoInfo.videoName);
                // The pause panel shows the current video's name and its pause background, with
                // corners rounded by the dp_5 dimension.
                Glide.with(this)
                        .load(courseVideoInfo.pauseBgUrl)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) getResources()
                                .getDimension(R.dimen.dp_5))))
                        .into(ivIntro);
                break;
            //继续
            case R.id.iv_continue:
                // Hiding rlPause clears the pause flag before the timer and player restart.
                rlPause.setVisibility(View.GONE);
                timeHandler.sendEmptyMessageDelayed(TIME_COUNT, 1000);
                spvMultiCourse.onResume();
                break;
        }
    }
}
