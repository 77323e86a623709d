/*
 * Shows a bottom sheet for paging through a list of course videos: each page has a name, an HTML
 * introduction and an intro video player, and a button opens a training activity with the whole
 * list. newInstance passes the list and the starting index through the arguments. onCreateDialog
 * restores them, binds the views, wires the clicks through initClicks and fills the page through
 * initData. Starting the intro and opening training both go through checkNetState, which may ask
 * before using mobile data and stores that consent in shared preferences before switchToPlayPage
 * acts. currentIndex is the cursor that the page buttons, initData and playCurrentVideo all read;
 * onStart starts the intro and onStop releases the player.
 */
package com.midelin.healthcontrol.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.mutlicourse.MultiCourseVideoPlayActivity;
import com.midelin.healthcontrol.model.multicourse.MultiCourseDetailModel;
import com.midelin.healthcontrol.utils.NetworkUtils;
import com.midelin.healthcontrol.utils.SharedPreferencesUtils;
import com.midelin.healthcontrol.view.dialog.WifiOr4GDialog;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.play.v3.SuperPlayerVideoId;

import java.io.Serializable;
import java.util.List;

public class CourseVideoDetailDialogFragment extends BottomSheetDialogFragment implements SuperPlayerView.OnSuperPlayerViewCallback {
    private BottomSheetBehavior mDialogBehavior;
    private ViewGroup view;
    private WebView webView;
    private ImageView ivClose;
    private Context context;
    private TextView tvName, tvStartTrain;
    public List<MultiCourseDetailModel.CourseVideoInfo> courseVideoList;
    /**
     * Position in courseVideoList of the page shown. The previous and next handlers keep it
     * between 0 and size - 1.
     */
    private int currentIndex;
    private SuperPlayerView superPlayerView;
    private ImageView ivPrevious, ivNext;
    /**
     * The PLAY_INTRO and GO_TO_TRAIN codes are passed through checkNetState to switchToPlayPage to
     * pick the action taken after the network check.
     */
    private static final int PLAY_INTRO = 0;
    private static final int GO_TO_TRAIN = 1;
    private FrameLayout flShield;
    private WifiOr4GDialog wifiOr4GDialog;

    public static CourseVideoDetailDialogFragment newInstance(List<MultiCourseDetailModel.CourseVideoInfo> courseVideoList, int currentPosition) {
        CourseVideoDetailDialogFragment f = new CourseVideoDetailDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", currentPosition);
        // The cast works only if the list implementation is Serializable, such as ArrayList;
        // otherwise it throws ClassCastException here.
        bundle.putSerializable("list", (Serializable) courseVideoList);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        currentIndex = getArguments().getInt("index", 0);
        // This is an unchecked cast: the element type is trusted to match what newInstance stored.
        courseVideoList = (List<MultiCourseDetailModel.CourseVideoInfo>) getArguments().getSerializable("list");
        context = getContext();

        view = (ViewGroup) View.inflate(getContext(), R.layout.fragment_course_video_detail_bottom, null);
        dialog.setContentView(view);

        // As with the inflate above, the content view must already be set, because setDialogHeight
        // reads the view's layout params.
        setDialogHeight(dialog, 0.92);
        ivClose = view.findViewById(R.id.img_close);
        ivPrevious = view.findViewById(R.id.iv_previous_dialog);
        ivNext = view.findViewById(R.id.iv_next_dialog);
        webView = view.findViewById(R.id.webview);
        tvName = view.findViewById(R.id.tv_course_name);
        tvStartTrain = view.findViewById(R.id.tv_start_train);
        superPlayerView = view.findViewById(R.id.spv_intro);
        flShield = view.findViewById(R.id.fl_shield);

        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);//可以与JS交互
        setting.setSupportZoom(false);
        setting.setBuiltInZoomControls(false);
        setting.setDisplayZoomControls(false);

        initClicks();
        // initData relies on courseVideoList and currentIndex being restored above. It only fills
        // the page; playback starts later, from onStart.
        initData();

        //获取dialog的behavior，默认是从底部上来，然后滚动到中间停止
        mDialogBehavior = BottomSheetBehavior.from((View) view.getParent());
        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                //监听状态变化，当用户滑动dialog时，dialog状态会变为dragging,
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });


        return dialog;
    }

    private void setDialogHeight(BottomSheetDialog dialog, double height) {
        //设置dialog背景透明
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = (int) (getResources().getDisplayMetrics().heightPixels * height);
        view.setLayoutParams(params);
    }

    private void initClicks() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Teardown order: stop the player, release the WebView, drop the list reference,
                // then dismiss. switchToPlayPage also reuses this handler.
                superPlayerView.resetPlayer();
                destroyWebView();
                courseVideoList = null;
                dismiss();
            }
        });

        ivPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At index 0 the click does nothing. initData also disables the button there.
                if (currentIndex > 0) {
                    currentIndex = currentIndex - 1;
                    initData();
                    checkNetState(PLAY_INTRO);
                }
            }
        });

        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, with 3 videos, index 2 is the last one; 2 < 2 is false, so the
                // index stays put.
                if (currentIndex < courseVideoList.size() - 1) {
                    currentIndex = currentIndex + 1;
                    initData();
                    checkNetState(PLAY_INTRO);
                }
            }
        });

        tvStartTrain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkNetState(GO_TO_TRAIN);

            }
        });
        // Registering a listener makes the shield clickable, so touches on it are consumed instead
        // of reaching views underneath.
        flShield.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    private void initData() {
        int netWorkType = NetworkUtils.getNetWorkType(getContext());
        // The player is hidden when NetworkUtils reports type -1 or 5, and shown for any other
        // type.
        if (netWorkType == -1 || netWorkType == 5) {
            superPlayerView.setVisibility(View.GONE);
        } else {
            superPlayerView.setVisibility(View.VISIBLE);
        }
        // With a single video both buttons are disabled, since index 0 is both the first and the
        // last.
        ivPrevious.setEnabled(currentIndex != 0);
        ivNext.setEnabled(currentIndex != courseVideoList.size() - 1);
        MultiCourseDetailModel.CourseVideoInfo videoInfo = courseVideoList.get(currentIndex);
        tvName.setText(videoInfo.videoName);
        // Each page change reloads the WebView with the selected item's introduction HTML.
        webView.loadDataWithBaseURL(null, videoInfo.videoIntroduce, "text/html", "utf-8", null);
        // This fragment is registered again on every page change to receive player callbacks such
        // as onPlayStartBeginView.
        superPlayerView.setPlayerViewCallback(this);
    }


    private void checkNetState(final int operation) {
        // A stored value of 0 means run the network check. Any other value goes straight to the
        // action.
        int netFlag = SharedPreferencesUtils.getInstance().getInt("4gOrWifi");
        if (netFlag == 0) {
            // Under the check, type 1 proceeds at once and type 4 shows the confirmation dialog.
            // Any other type does nothing.
            if (NetworkUtils.getNetWorkType(context.getApplicationContext()) == 1) {
                //连接wifi状态
                switchToPlayPage(operation);
            } else if (NetworkUtils.getNetWorkType(context.getApplicationContext()) == 4) {
                //连接移动网络状态
                wifiOr4GDialog = new WifiOr4GDialog(context, R.style.MyDialog);
                wifiOr4GDialog.setOnButtonClickListener(new WifiOr4GDialog.OnDialogButtonClickListener() {
                    @Override
                    public void okButtonClick() {
                        wifiOr4GDialog.dismiss();
                        // Storing 1 means every later checkNetState skips the check and acts
                        // whatever the network type.
                        SharedPreferencesUtils.getInstance().putInt("4gOrWifi", 1);
                        switchToPlayPage(operation);
                    }

                    @Override
                    public void cancelButtonClick() {
                        wifiOr4GDialog.dismiss();
                    }
                });
                wifiOr4GDialog.show();
            }
        } else {
            switchToPlayPage(operation);
        }
    }

    /**
     * PLAY_INTRO 播放当前介绍视频，GO_TO_TRAIN 进入训练播放页
     *
     * @param operation
     */
    private void switchToPlayPage(int operation) {
        switch (operation) {
            case GO_TO_TRAIN:
                // The Intent carries the whole list, not only the current item.
                Intent intent = new Intent(context, MultiCourseVideoPlayActivity.class);
                intent.putExtra("courseList", (Serializable) courseVideoList);
                context.startActivity(intent);
                // Closing reuses the close handler, which nulls courseVideoList. It runs only
                // after startActivity has already been given the intent holding the list.
                ivClose.callOnClick();
                break;
            case PLAY_INTRO:
                playCurrentVideo();
                break;
        }
    }

    private void playCurrentVideo() {
        // The previous video is reset before a new model is built, so switching pages does not
        // overlap playback.
        superPlayerView.resetPlayer();
        SuperPlayerModel model = new SuperPlayerModel();
        model.videoId = new SuperPlayerVideoId();
        // The player looks the video up by the current item's videoId as fileId, under the app id
        // from UrlConstant.VIDEO_ID.
        model.videoId.fileId = courseVideoList.get(currentIndex).videoId;
        model.appId = UrlConstant.VIDEO_ID;
        superPlayerView.playWithModel(model);
    }


    @Override
    public void onStart() {
        super.onStart();
        //设置Dialog始终完全展开
        mDialogBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // onStop releases the player, so every return to the started state plays the current intro
        // again, subject to the network check.
        checkNetState(PLAY_INTRO);

    }

    @Override
    public void onStop() {
        super.onStop();
        superPlayerView.release();
        superPlayerView.resetPlayer();
    }

    /**
     * The float-window, small-return and full-screen callbacks required by
     * OnSuperPlayerViewCallback take no action here.
     */
    @Override
    public void onStartFloatWindowPlay() {

    }

    @Override
    public void onClickFloatCloseBtn() {

    }

    @Override
    public void onClickSmallReturnBtn() {

    }

    @Override
    public void onStartFullScreenPlay() {

    }

    @Override
    public void onStopFullScreenPlay() {

    }


    /**
     * 摧毁webview
     */
    public void destroyWebView() {
        // Same teardown as the close path: the WebView is removed from the root, cleared, pointed
        // at about:blank, destroyed and nulled, so a repeat call only empties the root view.
        view.removeAllViews();
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl("about:blank");
            webView.freeMemory();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onSetPlayFinish() {

    }

    @Override
    public void onPlayStartBeginView() {
        superPlayerView.setFull(true);
    }

    @Override
    public void onAgainPlay() {

    }
}
