/*
 * Plays a video chosen from intent extras in a SuperPlayerView and lets the user save it to the
 * shared Pictures directory. onCreate picks the source from the "flag" extra: a cloud file id, a
 * network URL, or a local Uri. It also wires the close, download, long-press and swipe-down
 * handlers. saveVideoFlie downloads a non-empty video_play_url through saveFile2 with xUtils while
 * a pie progress bar shows progress; otherwise it copies the local Uri's bytes into a timestamped
 * file. The isSaveSuccess field is a busy flag shared by the download button and the long-press
 * dialog, and the completion and failure paths reset it.
 */
package com.midelin.healthcontrol.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.utils.PieProgressBar;
import com.midelin.healthcontrol.utils.StatusBarUtils;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.play.v3.SuperPlayerVideoId;
import com.tencent.qcloud.tim.uikit.utils.DowmLoadFileFinishDialog;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class IMVideoPlayerActivity extends AppCompatActivity  implements   SuperPlayerView.OnSuperPlayerViewCallback, View.OnClickListener, SuperPlayerView.onLongClickLisent{

    private static final String TAG = "IMVideoPlayerActivity";
    @BindView(R.id.VideoPlayerView)
    SuperPlayerView    superVodPlayerView;
    @BindView(R.id.img_close)
    ImageView              imgClose;
    @BindView(R.id.downLoad)
    ImageView              downLoad;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.pierongBar)
    PieProgressBar pierongBar;
    private        GestureDetector gestureDetector;
    /**
     * 视频URI
     **/
    private Uri           videoUri;
    /**
     * Holds the "flag" extra: "custom_video" and "video_record" are matched in onCreate, any other
     * value means a local Uri, and onLong also reads it.
     */
    private String        flag;
    /**
     * A non-null, non-empty value makes saveVideoFlie take the network download branch.
     */
    private String        video_play_url;
    /**
     * Kept only so onDestroy can drop the reference to the countdown that closes the save-finished
     * dialog.
     */
    private CountDownTimer timer;
    private DowmLoadFileFinishDialog  dowmLoadFileFinishDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_im_videopalyer);
        StatusBarUtils.setStatusBarTranslucent(this, true);
        ButterKnife.bind(this);
        superVodPlayerView.setLayoutType(2);
        // The casts pick the two setPlayerViewCallback overloads, so the activity is registered
        // both for player events and for the long-click callback onLong.
        superVodPlayerView.setPlayerViewCallback((SuperPlayerView.OnSuperPlayerViewCallback) this);
        superVodPlayerView.setPlayerViewCallback((SuperPlayerView.onLongClickLisent) this);
        final SuperPlayerModel model = new SuperPlayerModel();

        // Used as the playback source in the local branch and as the file to copy when saving
        // without a network URL.
        videoUri = getIntent().getParcelableExtra("camera_video_path");

        // Built once here, then shown and auto-closed by showDialog after each successful save.
        dowmLoadFileFinishDialog = new DowmLoadFileFinishDialog(IMVideoPlayerActivity.this, R.style.MyDialog, 0);

        Log.e(TAG, "videoUri: " + videoUri);
        flag = getIntent().getStringExtra("flag");
        video_play_url = getIntent().getStringExtra("video_play_url");


        Log.e(TAG, "onCreate: video_play_url:" + video_play_url);
        // TextUtils.equals tolerates a null flag, so a missing extra falls through to the
        // local-Uri branch.
        if (TextUtils.equals("custom_video", flag)) {
            //        点播
            model.videoId = new SuperPlayerVideoId();
            // For "custom_video" the same "camera_video_path" key is read as a string and passed
            // to the player as a cloud file id instead of a URL.
            model.videoId.fileId = getIntent().getStringExtra("camera_video_path");
            Log.e(TAG, "onCreate: " + getIntent().getStringExtra("camera_video_path"));

        } else if (TextUtils.equals("video_record", flag)) {
            // Recorded videos hide the download button, and onLong also refuses them, so they
            // cannot be saved from this screen.
            downLoad.setVisibility(View.GONE);
            model.url = video_play_url;

        } else {
//        本地
            model.url = videoUri.getPath();
            Log.e(TAG, "videoPath:" + videoUri.getPath());
        }
        // The app id is set for every branch after the source is chosen, and the model is only
        // handed to the player once it is complete.
        model.appId = UrlConstant.VIDEO_ID;
        //赋值给 SuperVodPlayerView
        superVodPlayerView.playWithModel(model);
        superVodPlayerView.setLayoutType(1);

        imgClose.setOnClickListener(this);
        // The progress bar stays hidden until a network download starts in saveVideoFlie.
        pierongBar.setVisibility(View.GONE);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "onClick: dianjile");
            }
        });

        downLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is set before the save starts, so a second tap during a download only
                // shows the please-wait toast.
                if (!isSaveSuccess) {

                    isSaveSuccess = true;
                    saveVideoFlie();

                } else {

                    ToastUtil.toastShortMessage("正在保存中，请稍等");
                }
            }
        });

        gestureDetector = new GestureDetector(IMVideoPlayerActivity.this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling slower than 100 px/s vertically is consumed without doing anything.
                if (Math.abs(velocityY) < 100) {
                    return true;
                }
                //向下滑动超过200个像素点，关闭页面
                if (e2.getRawY() - e1.getRawY() > 200) {
                    // For example, a fling from rawY 300 to rawY 550 moves 250 px down, which is
                    // more than 200, so the activity closes; the same distance upward is consumed
                    // without closing.
                    IMVideoPlayerActivity.this.finish();
                    return true;
                }

                //向上滑动
                if (e1.getRawY() - e2.getRawY() > 200) {
                    return true;
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
    }

    private void showDialog() {
        if (dowmLoadFileFinishDialog != null) {
            dowmLoadFileFinishDialog.show();
            //倒计时2秒后关闭弹窗
            timer = new CountDownTimer(2000, 1000) {
                @Override
                public void onFinish() {
                    if (dowmLoadFileFinishDialog != null) {
                        dowmLoadFileFinishDialog.dismiss();
                    }
                }

                @Override
                public void onTick(long l) {

                }

            }.start();

        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Always returning true claims every touch that reaches the activity, so the detector
        // receives the whole down-move-up sequence it needs to recognise a fling.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused unless the player reports play mode 3.
        if (superVodPlayerView.getPlayMode() != 3) {
            superVodPlayerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dowmLoadFileFinishDialog = null;
        // The player is released first; resetPlayer then runs only when the play mode is not 3,
        // matching the check in onPause.
        superVodPlayerView.release();
        if (superVodPlayerView.getPlayMode() != 3) {
            superVodPlayerView.resetPlayer();
        }
        if (timer != null) {
            timer = null;
        }

    }

    @Override
    public Resources getResources() {
        //禁止系统调节字体大小 ，防止对密度dpi的自适应修改导致的ui控件大小的改变
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        // Because this runs on every getResources call, the default configuration (font scale 1)
        // is applied again to each lookup and overrides the user's system font size.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }


    /**
     * These empty overrides take no action on the corresponding player events; only
     * onPlayStartBeginView, onLong and onClick(boolean) change anything here.
     */
    @Override
    public void onAgainPlay() {

    }

    @Override
    public void onClickSmallReturnBtn() {

    }

    @Override
    public void onClickFloatCloseBtn() {

    }

    @Override
    public void onStartFloatWindowPlay() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                finish();
                break;
        }
    }

    @Override
    public void onStartFullScreenPlay() {
    }

    @Override
    public void onStopFullScreenPlay() {
    }

    @Override
    public void onSetPlayFinish() {

    }

    @Override
    public void onPlayStartBeginView() {
        // Each time playback starts, the player view is switched to full mode.
        superVodPlayerView.setFull(true);
    }

    private void showBottomDialog() {
        // A new dialog is created for each long press and is dismissed by either of its buttons.
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        //填充对话框的布局
        View inflate = View.inflate(this, R.layout.bottom_dialog, null);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        // Full width and content height, together with bottom gravity, make the dialog a sheet
        // across the bottom of the screen.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //显示对话框
        dialog.show();
        //保存视频
        TextView tv_take_photo = (TextView) dialog.findViewById(R.id.tv_take_photo);
        tv_take_photo.setText("保存视频");
        tv_take_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Shares the busy flag with the download button, so the two save entry points
                // cannot start overlapping saves.
                if (!isSaveSuccess) {
                    isSaveSuccess = true;
                    saveVideoFlie();
                } else {
                    ToastUtil.toastShortMessage("正在保存中，请稍等");
                }

                dialog.dismiss();
            }
        });
        //取消
        View tv_cancel = dialog.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });


    }

    /**
     * True from the moment a save is requested until that save finishes or fails; the early
     * returns in saveVideoFlie reset it before leaving.
     */
    private boolean isSaveSuccess = false;

    public void saveVideoFlie() {


        if (video_play_url != null && !video_play_url.equals("")) {//代表是网络视频，进行网络视频下载保存
            pierongBar.setVisibility(View.VISIBLE);
            // Resets the pie to zero before each new download, so a previous run's progress is not
            // shown.
            pierongBar.setProgress(0);


            File direct = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), "");

            if (!direct.exists()) {
                if (!direct.mkdirs()) {
                    Log.i("MyPictures", "创建图片存储路径目录失败");
                    Log.i("MyPictures", "mediaStorageDir : " + direct.getPath());
                    isSaveSuccess = false;
                    return;
                }
            }

            // Names the file with a second-level timestamp, e.g. VIDEO_yyyyMMdd_HHmmss.mp4, the
            // same pattern getFilePath uses for videos.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

            String fileName = "VIDEO_" + timeStamp + ".mp4";
            saveFile2(direct.getPath(), fileName, video_play_url);

        } else {//否则不是网络视频url，直接用uri保存
            pierongBar.setVisibility(View.GONE);
            if (videoUri == null || videoUri.equals("")) {//该自定义视频没有url，不给保存和下载
                Log.e(TAG, "saveVideoFlie: 该自定义视频没有url，视频有误");
                ToastUtil.toastShortMessage("该自定义视频没有url");
                isSaveSuccess = false;
                return;
            }

            // Only the video type is requested, so getFilePath takes its ".mp4" case here.
            File takeVideoFile = getOutFile(TYPE_FILE_VEDIO);
            if (takeVideoFile == null) {
                isSaveSuccess = false;
                return;
            }

            // Reads the whole local file into memory and then writes it to the new path, so memory
            // use grows with the video's size.
            FileUtil.saveFile(FileUtil.readFileToByteArray(FileUtil.uriToFile(IMVideoPlayerActivity.this, videoUri).getPath()), takeVideoFile);
            // The media-scanner broadcast makes the copied file visible to gallery apps without
            // waiting for a full rescan.
            Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intentBc.setData(Uri.parse("file://" + takeVideoFile.getPath()));
            sendBroadcast(intentBc);

            Log.e(TAG, " 本地视频保存地址" + takeVideoFile.getPath());
            //提示保存成功
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The busy flag is cleared on the UI thread, just before the success dialog is
                    // shown.
                    isSaveSuccess = false;
                    showDialog();
                }
            });
        }

    }

    private final int TYPE_FILE_IMAGE = 1;
    private final int TYPE_FILE_VEDIO = 2;

    private File getOutFile(int type) {
        // 首先检查SD卡
        if (Environment.MEDIA_REMOVED.equals(Environment.getExternalStorageState())) {
            Toast.makeText(getApplicationContext(), "oh,no, SD卡不存在", Toast.LENGTH_SHORT).show();
            return null;
        }

        File direct = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "");

        if (!direct.exists()) {
            if (!direct.mkdirs()) {
                Log.i("MyPictures", "创建图片存储路径目录失败");
                Log.i("MyPictures", "mediaStorageDir : " + direct.getPath());
                return null;
            }
        }


        // The returned File is only a path; the file itself is created later by FileUtil.saveFile.
        return new File(getFilePath(direct, type));
    }

    /**
     * 创建特定格式的文件保存路径
     *
     * @param direct 文件夹
     * @param type   类型，1：图片，2：视频
     * @return 文件路径，类型未知时返回null
     */
    private String getFilePath(File direct, int type) {
        // The timestamp has one-second resolution, so two saves of the same type within one second
        // produce the same name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String path = direct.getPath() + File.separator;
        String file;
        switch (type) {
            case TYPE_FILE_IMAGE:
                file = path + "IMG_" + timeStamp + ".jpg";
                break;
            case TYPE_FILE_VEDIO:
                file = path + "VIDEO_" + timeStamp + ".mp4";
                break;
            default:
                return null;
        }
        return file;
    }

    @Override
    public void onLong() {//video_record 类型的视频不支持长按保存
        // The player's long-click callback; the bottom dialog opens for every flag except
        // "video_record".
        if (!TextUtils.equals("video_record", flag)) {
            showBottomDialog();
        }

    }

    @Override
    public void onClick(boolean isFull) {
        // Called by the player with its full-screen state: in full mode the close and download
        // buttons are hidden, otherwise both are shown again.
        if (isFull) {
            downLoad.setVisibility(View.GONE);
            imgClose.setVisibility(View.GONE);
        } else {
            downLoad.setVisibility(View.VISIBLE);
            imgClose.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 下载网络视频并保存到指定目录
     *
     * @param saveFile2    保存目录
     * @param saveFileName 保存文件名
     * @param mDownloadUrl 下载地址
     */
    public void saveFile2(final String saveFile2, String saveFileName, String mDownloadUrl) {

        RequestParams params = new RequestParams(mDownloadUrl);
        // The directory and the file name are joined with "/", and xUtils writes the downloaded
        // body to this path.
        String savePath = saveFile2 + "/" + saveFileName;
        params.setSaveFilePath(savePath); //下载后保存的路径

        Log.e(TAG, "savePath: " + saveFile2 + "--mDownloadUrl--" + mDownloadUrl);
        // The request runs asynchronously; the callbacks below update the progress bar and reset
        // the busy flag.
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
                Log.e(TAG, "等待下载");

            }

            @Override
            public void onStarted() {
                Log.e(TAG, "开始下载");
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                //获取总大小和当前大小，显示当前下载比例
                long progres = (current * 100) / total;
                Log.e(TAG, "正在下载中...总共." + total + "--当前 == " + current + "---" + progres);

                pierongBar.setProgress((int) progres);


            }

            // 当请求成功的时候会回调这个方法,下载完成.
            @Override
            public void onSuccess(File result) {
                Log.e(TAG, "下载成功,路径：" + result.getPath());
                pierongBar.setVisibility(View.GONE);
                // As in the local branch, the scan broadcast makes the downloaded file appear in
                // gallery apps.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.parse("file://" + result.getPath()));
                sendBroadcast(intent);


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDialog();

                    }
                });
                // The flag is cleared here and again in onFinished, so a new save can start as
                // soon as the download succeeds.
                isSaveSuccess = false;
            }

            // 当网络请求错误的时候会回调这个方法.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "下载失败" + ex.getMessage());
                // After an error onFinished still runs and repeats this reset.
                isSaveSuccess = false;
                pierongBar.setVisibility(View.GONE);

            }

            // 当下载取消的时候回调这个方法
            @Override
            public void onCancelled(Callback.CancelledException cex) {
                // Cancellation does not reset the flag itself; that is left to onFinished.
                Log.e(TAG, "取消下载");
            }

            // 当下载完全完成的时候回调这个方法,在onSuccess和onError方法之后进行.
            @Override
            public void onFinished() {
                Log.e(TAG, "结束下载");
                // onFinished runs after success, error or cancellation, so this is the reset that
                // every download outcome passes through.
                isSaveSuccess = false;
                pierongBar.setVisibility(View.GONE);
            }
        });

    }

}
