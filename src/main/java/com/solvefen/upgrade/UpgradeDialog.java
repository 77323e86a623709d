/*
 * Shows an available app upgrade as a bottom sheet and drives its download and install through an
 * UpgradeToolClient. onCreate registers the dialog as a network observer and builds the views.
 * When isAutoCheck is true it also wires the client's download and install callbacks, which set
 * integer tags on the update button. onClick reads that tag to decide whether to pause, resume,
 * install, reboot or start. Losing the network starts a 60-second CountDownTimer; the flag, rest
 * and isNetWork fields and messages to CheckNetHandler decide whether the download resumes or
 * fails.
 */
package com.solvefen.upgrade;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.util.Preconditions;

import com.solvefen.upgrade.listener.AbstractOnDownloadListener;
import com.solvefen.upgrade.listener.NetworkListener;
import com.solvefen.upgrade.listener.OnConnectListener;
import com.solvefen.upgrade.listener.OnInstallListener;
import com.solvefen.upgrade.listener.OnUpgradeBtnListener;
import com.solvefen.upgrade.model.bean.UpgradeModel;
import com.solvefen.upgrade.model.bean.UpgradeOptions;
import com.solvefen.upgrade.service.UpgradeService;
import com.solvefen.upgrade.utils.MemoryUtil;
import com.solvefen.upgrade.utils.NetType;
import com.solvefen.upgrade.utils.NetWorkUtil;
import com.solvefen.upgrade.utils.NetworkUtils;
import com.solvefen.upgrade.utils.SpUtils;
import com.solvefen.upgrade.utils.UpdateUtils;
import com.solvefen.upgrade.utils.UpgradeUtil;
import com.solvefen.upgrade.utils.base.UpgradeException;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Acts as the click listener for the close, update, background and retry buttons, so onClick tells
 * them apart by view id.
 */
public class UpgradeDialog extends AppCompatDialog implements View.OnClickListener {
    private static final String TAG = UpgradeDialog.class.getSimpleName();
    private Activity activity;
    private UpgradeModel.Data upgrade;
    private UpgradeOptions upgradeOptions;
    private UpgradeToolClient upgradeToolClient;

    private AppCompatTextView mNameView;
    private AppCompatTextView mVersionView;
    private AppCompatTextView mContentView;
    private ProgressBar mNumberProgressBar;
    private AppCompatTextView mUpdateView;
    private AppCompatTextView mCloseView;
    private AppCompatTextView mBackstageView;
    //进度条
    private TextView mProgressNumView;
    private LinearLayout mProgressLayout;

    /**
     * Set only in changeUpdateView when getMode returns "2"; it hides the close button and keeps
     * the dialog open after install.
     */
    private boolean mForceUpdate = false;

    private boolean isAutoCheck;
    /**
     * Set when a click had to ask for storage permission; onWindowFocusChanged uses it to start
     * the upgrade once focus returns and the permission is granted.
     */
    private boolean isRequestPermission;
    long length;
    private LinearLayout showLoading;
    private ImageView mLoadingView;

    //定时器倒计时
    CountDownTimer countDownTimer;
    /**
     * True between a NONE network event and the next non-NONE event, so only a reconnect after a
     * real loss is timed.
     */
    boolean rest = false;
    /**
     * Moment the network was last seen as lost, used to measure how long the outage lasted.
     */
    long oldNetWorkTime;
    /**
     * Allows a NONE event to start a new outage; cleared while one is being handled and set again
     * by reconnect, timer stop or the retry button.
     */
    boolean flag = true;
    /**
     * Highest percentage reached so far, stored to SpUtils when the download is sent to the
     * background.
     */
    int netNoWorkProgress;
    /**
     * Set when the network came back within a minute; the next timer tick then sends message 5 to
     * stop the timer.
     */
    boolean isNetWork = false;
    private TextView restBtn;

    OnUpgradeBtnListener onUpgradeBtnListener;

    CheckNetHandler checkNetHandler;

    /**
     * The cast requires context to be an Activity, otherwise it throws ClassCastException. The
     * handler is created here, so it uses the looper of the thread that builds the dialog.
     */
    public UpgradeDialog(Context context, UpgradeModel.Data upgrade, UpgradeOptions upgradeOptions, boolean isAutoCheck, OnUpgradeBtnListener onUpgradeBtnListener) {
        super(context, R.style.BaseDialogStyle);
        this.activity = (Activity) context;
        this.upgrade = upgrade;
        this.upgradeOptions = upgradeOptions;
        this.isAutoCheck = isAutoCheck;
        this.onUpgradeBtnListener = onUpgradeBtnListener;

        checkNetHandler = new CheckNetHandler(this);

        changeDialogStyle();
    }

    /**
     * Rejects a null upgrade or options before construction; activity and the listener may still
     * be null.
     */
    public static UpgradeDialog newInstance(Activity activity, UpgradeModel.Data upgrade, UpgradeOptions upgradeOptions, boolean isAutoCheck, OnUpgradeBtnListener onUpgradeBtnListener) {
        Preconditions.checkNotNull(upgrade);
        Preconditions.checkNotNull(upgradeOptions);
        return new UpgradeDialog(activity, upgrade, upgradeOptions,isAutoCheck,onUpgradeBtnListener);
    }


    /**
     * Makes the window transparent, removes decor padding and pins it full-width to the bottom.
     * Does nothing if the dialog has no window yet.
     */
    private void changeDialogStyle() {
        Window w = getWindow();
        if (w == null) {
            return;
        }
        w.getDecorView().setBackgroundColor(0x00000000);
        w.getDecorView().setPadding(0, 0, 0, 0);
        w.setBackgroundDrawable(null);

        WindowManager.LayoutParams lp = w.getAttributes();
        if (lp != null) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            w.setAttributes(lp);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            return;
        }
        if (!isRequestPermission) {
            return;
        }
        if (!UpgradeUtil.mayRequestExternalStorage(activity, false)) {
            return;
        }

        executeUpgrade();
        // Cleared only after a successful start, so a denied permission leaves the retry pending
        // for the next focus change.
        isRequestPermission = false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgrade);
        NetworkListener.getInstance().init(getContext());
        NetworkListener.getInstance().registerObserver(this);
        SpUtils.getInstance().init(getContext());
        initView();
        if (isAutoCheck) {
            initUpgrade();
        }
    }

    private void initView() {
        mNameView = findViewById(R.id.tv_update_name);
        mVersionView = findViewById(R.id.tv_version);
        mContentView = findViewById(R.id.tv_update_content);
        mNumberProgressBar = findViewById(R.id.pb_updates_progress);
        mUpdateView = findViewById(R.id.tv_update_update);
        mCloseView = findViewById(R.id.tv_update_close);
        mBackstageView = findViewById(R.id.tv_update_backstage);

        mProgressNumView = findViewById(R.id.tv_progress);
        mProgressLayout = findViewById(R.id.progressShowLayout);
        showLoading = findViewById(R.id.showLoading);
        restBtn = findViewById(R.id.restBtn);
        mLoadingView = findViewById(R.id.phoneLoading);


        mCloseView.setOnClickListener(this);
        mUpdateView.setOnClickListener(this);
        mBackstageView.setOnClickListener(this);
        restBtn.setOnClickListener(this);
        changeUpdateView();

    }

    /**
     * Creates the client and attaches all listeners before any start() call, so no early callback
     * is missed.
     */
    private void initUpgrade() {
        upgradeToolClient = UpgradeToolClient.add(activity, upgradeOptions);
        upgradeToolClient.setOnConnectListener(new OnConnectListener() {
            @Override
            public void onConnected() {

            }

            @Override
            public void onDisconnected() {
            }
        });

        //下载
        upgradeToolClient.setOnDownloadListener(new AbstractOnDownloadListener() {
            @Override
            public void onDownloadStart() {
                //下载开始状态
                mUpdateView.setEnabled(true);
                // onClick treats this tag, like 8241, as a running download and pauses it.
                mUpdateView.setTag(8225);
                changePress(false, false);
                showProgress();
            }

            @Override
            public void onDownloadProgress(long total, long curr) {
                //正在下载
                int progress = (int) (curr / (float) total * 100);
                // Ignores values at or below the bar's current value, so the bar and text never
                // move backward.
                if (progress > mNumberProgressBar.getProgress()) {
                    mProgressNumView.setText(getString(R.string.dialog_upgrade_progress, Math.min(progress, 100)));
                    mNumberProgressBar.setProgress(Math.min(progress, 100));
                    netNoWorkProgress = progress;

                }
            }

            @Override
            public void onDownloadCancel() {
                //取消，dismiss
                dismiss();
            }

            @Override
            public void onDownloadPause() {
            }

            @Override
            public void onDownloadError(UpgradeException exception) {
                //下载失败
                mUpdateView.setEnabled(true);
                // Leaves the tag as it was, so the next click repeats the action that tag selects.
                loadingComplete();
            }

            @Override
            public void onDownloadComplete() {
                //下载完成，等待安装
                mUpdateView.setTag(8321);
                showInstallButton();
            }
        });
        //安装
        upgradeToolClient.setOnInstallListener(new OnInstallListener() {
            @Override
            public void onInstallValidate() {
                //校验文件
                mUpdateView.setEnabled(false);
                mUpdateView.setText(getString(R.string.dialog_upgrade_btn_check));
                mUpdateView.setTag(8337);

            }

            @Override
            public void onInstallStart() {
                //开始安装
                mUpdateView.setEnabled(false);
                mUpdateView.setText(getString(R.string.dialog_upgrade_btn_install));
                mUpdateView.setTag(8449);
            }

            @Override
            public void onInstallCancel() {
                //安装回退
                mUpdateView.setEnabled(true);
                mUpdateView.setText(getString(R.string.dialog_upgrade_btn_reset));
                mUpdateView.setTag(8465);
                // Message 1 reruns changeUpdateView, which resets the tag to 8593. The next click
                // then starts the download again.
                sendMessageToCheckNet(1, new Bundle());
            }

            @Override
            public void onInstallError(UpgradeException exception) {
                //安装出错
                mUpdateView.setEnabled(true);
                mUpdateView.setTag(8481);
            }

            @Override
            public void onInstallComplete() {
                //安装完毕
                mUpdateView.setEnabled(true);
                mUpdateView.setTag(8497);
            }
        });

        // Starts the client at once when UpgradeService is already running, instead of waiting for
        // a click.
        if (UpgradeUtil.isServiceRunning(getContext(), UpgradeService.class.getName())) {
            executeUpgrade();
        }
    }

    private String getString(int id) {
        return getContext().getResources().getString(id);
    }

    private String getString(int id, Object... args) {
        return getContext().getResources().getString(id, args);
    }

    /**
     * Maps a null or "1" upgrade_type to "1" and any other value to "2". "2" is treated as a
     * forced update.
     */
    private String getMode() {
        if (upgrade.getUpgrade_type() != null) {
            if ("1".equals(upgrade.getUpgrade_type())) {
                return "1";
            } else {
                return "2";
            }
        } else {
            return "1";
        }
    }

    private String getVersionName() {
        if (upgrade.getLatest_version() != null) {
            return upgrade.getLatest_version();
        } else {
            return "";
        }
    }

    private String getUpdateLogs() {
        if (upgrade.getPackage_intro() != null) {
            return upgrade.getPackage_intro();
        } else {
            return "";
        }
    }

    @SuppressLint("SetTextI18n")
    public void changeUpdateView() {

        mUpdateView.setTag(8593);
        mVersionView.setText(getString(R.string.upgrade_ver_tips) + "  v" + getVersionName() + "  "
                + getString(R.string.upgrade_size) + "  " + upgrade.getPackage_size());
        mContentView.setText(getUpdateLogs());
        mContentView.setVisibility((" ".equals(getUpdateLogs())) ? View.GONE : View.VISIBLE);
        if (UpdateUtils.isApkDownloaded(getContext(), upgrade)) {
            try {
                boolean isSuccess = UpgradeUtil.getServerOrClientApkSize(getContext(), upgrade);
                if (isSuccess) {
                    showInstallButton();
                } else {
                    changePress(true, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (getMode().equals("2")) {
            mForceUpdate = true;
        }

        mContentView.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Forced updates hide the close button. Together with setCancelable(false), the user
        // cannot leave without upgrading.
        mCloseView.setVisibility(mForceUpdate ? View.GONE : View.VISIBLE);

        setCancelable(false);
    }

    /**
     * Swaps the progress area for the description and turns the two buttons into install and
     * cancel-install. The 8321 tag routes the next update click to install().
     */
    private void showInstallButton() {
        mProgressLayout.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
        mUpdateView.setVisibility(View.VISIBLE);
        mBackstageView.setVisibility(View.GONE);
        mNameView.setText(getString(R.string.upgrade_install_title));
        mCloseView.setVisibility(mForceUpdate ? View.GONE : View.VISIBLE);
        mCloseView.setTag(8323);
        mCloseView.setText(getString(R.string.upgrade_cancel_install));
        mUpdateView.setTag(8321);
        mUpdateView.setText(getString(R.string.upgrade_install));
    }

    /**
     * Hides the spinner and description, shows the progress bar, then lets showUpgradeView set the
     * buttons for the download phase.
     */
    private void showProgress() {
        loadingComplete();
        if (mContentView.getVisibility() == View.VISIBLE) {
            mContentView.setVisibility(View.GONE);
        }
        if (mProgressLayout.getVisibility() == View.GONE) {
            mProgressLayout.setVisibility(View.VISIBLE);
        }
        mNameView.setText(getString(R.string.upgrade_download_title));
        showUpgradeView();
    }

    /**
     * Does nothing when the client was never created, which is the case when isAutoCheck is false.
     */
    private void executeUpgrade() {
        if (upgradeToolClient == null) {
            return;
        }
        upgradeToolClient.start();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Saves the dismissal time and version name to SpUtils, then tears down the client, timer
        // and network observer before closing.
        if (id == R.id.tv_update_close) {
            Toast.makeText(getContext(), getString(R.string.message_hold_install), Toast.LENGTH_SHORT).show();
            long times = System.currentTimeMillis();
            SpUtils.getInstance().putLong("update_version_time", times);
            SpUtils.getInstance().putString("update_version_name", getVersionName());
            removeConnect();
            dismiss();
        } else if (id == R.id.tv_update_backstage) {
            // Passing true may prompt for permission; the click is dropped and retried from
            // onWindowFocusChanged.
            if (!UpgradeUtil.mayRequestExternalStorage(activity, true)) {
                isRequestPermission = true;
                return;
            }
            Toast.makeText(getContext(), getString(R.string.upgrade_back_tips), Toast.LENGTH_SHORT).show();
            // Saves the last shown percentage before the client continues in the background and
            // the dialog closes.
            SpUtils.getInstance().putInt("UPDATE_PROGRESS_VALUE", netNoWorkProgress);
            upgradeToolClient.backstage();
            dismiss();
        } else if (id == R.id.tv_update_update) {
            if (!UpgradeUtil.mayRequestExternalStorage(activity, true)) {
                isRequestPermission = true;
                return;
            }

            // Checks run in order: network, then free storage, then the button's tag. Each failed
            // check shows a toast and leaves the state unchanged.
            if (NetworkUtils.isNetworkAvailable()) {
                if (MemoryUtil.getInstance().memoryIsAvailBle(getContext())) {
                    if (isAutoCheck) {
                        // Unboxes the Integer tag; every code path stores an int tag before the
                        // button is clickable.
                        int taskStatus = (int) v.getTag();
                        if (taskStatus == 8225 || taskStatus == 8241) {
                            upgradeToolClient.pause();
                        } else if (taskStatus == 8257
                                || taskStatus == 8305) {
                            upgradeToolClient.resume();
                        } else if (taskStatus == 8321) {
                            upgradeToolClient.install();
                            showInstallButton();
                            // A forced update keeps the dialog open after install starts;
                            // otherwise it is dismissed.
                            if ("2".equals(getMode())) {//强制更新
                            } else {
                                dismiss();
                            }
                        } else if (taskStatus == 8481) {
                            upgradeToolClient.resume();
                            showInstallButton();
                        } else if (taskStatus == 8497) {
                            // The final tag from onInstallComplete reboots through the client and
                            // tears everything down before closing.
                            upgradeToolClient.reboot();
                            removeConnect();
                            dismiss();
                        } else {
                            // Any other tag, including 8593 from changeUpdateView, shows the
                            // spinner and starts the client; onDownloadStart hides the spinner
                            // again.
                            startLoading();
                            executeUpgrade();
                        }
                    } else {
                        if (onUpgradeBtnListener != null) {
                            onUpgradeBtnListener.onUpgradeBtnClick();
                        }
                        dismiss();
                    }

                } else {
                    Toast.makeText(getContext(), getString(R.string.upgrade_tips), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), getString(R.string.message_network_error), Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.restBtn) {
            // The retry button clears the error look and sets flag so a later loss can start a new
            // timer, then resumes the download.
            if (NetworkUtils.isNetworkAvailable()) {
                changePress(false, false);
                flag = true;
                upgradeToolClient.resume();
            } else {
                Toast.makeText(getContext(), getString(R.string.message_network_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * During a forced download the update button is INVISIBLE so it keeps its space, and the
     * background button is hidden. Otherwise the update button is GONE and the download can be
     * sent to the background.
     */
    public void showUpgradeView() {
        mUpdateView.setVisibility(mForceUpdate ? View.INVISIBLE : View.GONE);
        mBackstageView.setVisibility(mForceUpdate ? View.GONE : View.VISIBLE);
        mCloseView.setVisibility(View.GONE);
    }

    /**
     * Tolerates a missing client or timer, so it is safe to call from any button path.
     */
    public void removeConnect() {
        if (upgradeToolClient != null) {
            upgradeToolClient.cancel();
            upgradeToolClient.remove();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        NetworkListener.getInstance().unRegisterObserver(this);
    }

    /**
     * 切换下载失败/正常的进度显示
     */
    @SuppressLint("SetTextI18n")
    public void changePress(boolean isError, boolean isNetwork) {
        // The error state resets the bar to 0, shows red text and the retry button. isNetwork
        // chooses the network message over the generic one. The normal state restores the regular
        // drawable and clears the text.
        if (isError) {
            mNumberProgressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_dialog_upgrade_err_progress));
            if (isNetwork) {
                mProgressNumView.setText(getString(R.string.message_download_network));

            } else {
                mProgressNumView.setText(getString(R.string.message_download_error));
            }
            mNumberProgressBar.setProgress(0);
            mProgressNumView.setTextColor(Color.parseColor("#FA5050"));
            restBtn.setVisibility(View.VISIBLE);
        } else {
            mNumberProgressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_dialog_upgrade_progress));
            restBtn.setVisibility(View.GONE);
            mProgressNumView.setTextColor(Color.parseColor("#FF02B5AC"));
            mProgressNumView.setText("");
        }
    }

    @NetWorkUtil(netType = NetType.AUTO)
    public void onNetChanged(NetType netType) {
        if (netType == NetType.NONE) {
            if (flag) {
                rest = true;
                flag = false;
                oldNetWorkTime = System.currentTimeMillis();
                if (countDownTimer == null) {
                    countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Ticks once a second. After a quick reconnect the next tick sends
                            // message 5, which stops the timer before it can fail the download.
                            if (isNetWork) {
                                sendMessageToCheckNet(5, null);
                            }
                        }

                        @Override
                        public void onFinish() {
                            // Reached only if no reconnect stopped the timer within 60 seconds;
                            // message 2 marks the download as failed.
                            sendMessageToCheckNet(2, null);
                        }
                    }.start();
                }
            }
        } else if (rest) {
            long newNetWork = System.currentTimeMillis();
            long time = (newNetWork - oldNetWorkTime) / (1000 * 60);
            if (time < 1) {
                isNetWork = true;
                sendMessageToCheckNet(3, new Bundle());
            }
            rest = false;
        }
    }

    /**
     * 网络检测
     */
    private void sendMessageToCheckNet(int what, Bundle bundle) {
        try {
            Message msg = Message.obtain();
            msg.what = what;
            if (bundle == null) {
                bundle = new Bundle();
            }
            msg.setData(bundle);
            checkNetHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nulls the timer after cancelling so the next outage in onNetChanged creates a new one, and
     * clears isNetWork so ticks stop sending 5.
     */
    public void cancelCountDownTimer() {
        isNetWork = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }

    /**
     * Deletes the apk file this upgrade maps to, so the next attempt does not start from that
     * file, then shows the network error state.
     */
    public void changeNetWorkProgress() {
        File sourceApkFile = UpdateUtils.getApkFileByUpdateEntity(getContext(), upgrade);
        sourceApkFile.delete();
        changePress(true, true);
    }

    /**
     * Spins the loading image around its centre, one turn per second at constant speed, until
     * loadingComplete clears it.
     */
    public void startLoading() {
        showLoading.setVisibility(View.VISIBLE);
        RotateAnimation animation = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setRepeatCount(-1);
        animation.setDuration(1000);
        animation.setInterpolator(new LinearInterpolator());
        mLoadingView.startAnimation(animation);
    }

    public void loadingComplete() {
        showLoading.setVisibility(View.GONE);
        mLoadingView.clearAnimation();

    }

    /**
     * 通过弱引用持有对话框
     */

    private class CheckNetHandler extends Handler {


        private final WeakReference<UpgradeDialog> mWeakReference;

        public CheckNetHandler(UpgradeDialog upgradeDialog) {
            mWeakReference = new WeakReference<UpgradeDialog>(upgradeDialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final UpgradeDialog upgradeDialog = mWeakReference.get();
            if (upgradeDialog == null) {
                //The upgradeDialog has been finalized. Ignore the message;
                return;
            }
            Bundle bundle = msg.getData();
            // Codes: 1 rebuilds the dialog views, 2 handles a timer that ran out, 3 resumes after
            // a short outage, 5 stops the timer after a reconnect, and 4 does nothing.
            switch (msg.what) {
                case 1:
                    //界面赋值
                    changeUpdateView();
                    break;
                case 2:
                    Toast.makeText(getContext(), getString(R.string.message_check_for_update_failure), Toast.LENGTH_SHORT).show();
                    changeNetWorkProgress();
                    // Leaving flag false means a later loss starts no new timer until the retry
                    // button sets it again.
                    flag = false;
                    cancelCountDownTimer();
                    break;
                case 3:
                    if (upgradeToolClient != null) {
                        upgradeToolClient.resume();
                    }
                    flag = true;
                    break;
                case 4:
                    break;
                case 5:
                    flag = true;
                    cancelCountDownTimer();
                    break;
                default:
                    break;
            }


        }

    }
}
