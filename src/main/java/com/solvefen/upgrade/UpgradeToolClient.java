/*
 * Wraps one set of UpgradeOptions: start, pause, resume and cancel send actions to UpgradeService,
 * which reports the download back through the Callback methods, each forwarded to the
 * AbstractOnDownloadListener when one is set. Reports reach only the client UpgradeService
 * currently holds as its callback; add and start set it to this client, and backstage clears it
 * only while it is still this one. After completion, install checks the package file and hands it
 * to the system installer, reporting on OnInstallListener, and reboot relaunches the app.
 */
package com.solvefen.upgrade;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.solvefen.upgrade.listener.AbstractOnDownloadListener;
import com.solvefen.upgrade.listener.OnConnectListener;
import com.solvefen.upgrade.listener.OnInstallListener;
import com.solvefen.upgrade.model.bean.UpgradeOptions;
import com.solvefen.upgrade.service.UpgradeService;
import com.solvefen.upgrade.utils.UpdateUtils;
import com.solvefen.upgrade.utils.UpgradeUtil;
import com.solvefen.upgrade.utils.base.UpgradeException;

import java.io.File;

/** Drives one upgrade: the download in {@link UpgradeService}, then the system installer. */
public class UpgradeToolClient implements UpgradeService.Callback {

    private final Context context;
    private final UpgradeOptions options;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnConnectListener onConnectListener;
    private AbstractOnDownloadListener onDownloadListener;
    private OnInstallListener onInstallListener;

    /**
     * The application context is kept, so a client that outlives its screen holds no reference to
     * the activity.
     */
    private UpgradeToolClient(Context context, UpgradeOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
    }

    /** A client for these options, which receives the reports of the download service from now on. */
    public static UpgradeToolClient add(Context context, UpgradeOptions options) {
        UpgradeToolClient client = new UpgradeToolClient(context, options);
        UpgradeService.setCallback(client);
        return client;
    }

    public void setOnConnectListener(final OnConnectListener listener) {
        this.onConnectListener = listener;
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked when the posted task runs: if another client took the callback or
                    // backstage cleared it meanwhile, onConnected is not called.
                    if (UpgradeService.getCallback() == UpgradeToolClient.this) {
                        listener.onConnected();
                    }
                }
            });
        }
    }

    public void setOnDownloadListener(AbstractOnDownloadListener listener) {
        this.onDownloadListener = listener;
    }

    public void setOnInstallListener(OnInstallListener listener) {
        this.onInstallListener = listener;
    }

    private File getApkFile() {
        // Example: with no storage set and a URL path ending "/dl/app-v2", the file is app-v2.apk
        // in the package cache folder.
        return options.getStorage() != null ? options.getStorage() : UpdateUtils.getApkFile(context, options.getUrl());
    }

    public void start() {
        // Re-registers first, so reports come here again even after backstage or another client's
        // add.
        UpgradeService.setCallback(this);
        UpgradeService.send(context, UpgradeService.ACTION_START, options.getUrl(), getApkFile());
    }

    public void pause() {
        UpgradeService.send(context, UpgradeService.ACTION_PAUSE, null, null);
    }

    /** Goes on from the bytes already downloaded. */
    public void resume() {
        start();
    }

    public void cancel() {
        if (UpgradeUtil.isServiceRunning(context, UpgradeService.class.getName())) {
            UpgradeService.send(context, UpgradeService.ACTION_CANCEL, null, null);
        }
    }

    /** The download goes on without this client reporting to the screen. */
    public void backstage() {
        // The check keeps a later client's registration intact.
        if (UpgradeService.getCallback() == this) {
            UpgradeService.setCallback(null);
        }
    }

    public void remove() {
        backstage();
        if (onConnectListener != null) {
            onConnectListener.onDisconnected();
        }
    }

    public void install() {
        if (onInstallListener != null) {
            onInstallListener.onInstallValidate();
        }
        File apk = getApkFile();
        // A missing path, a directory or an empty file all count as missing: the error is reported
        // and the installer is never started.
        if (!apk.isFile() || apk.length() == 0) {
            if (onInstallListener != null) {
                onInstallListener.onInstallError(new UpgradeException(UpgradeException.ERROR_CODE_INSTALL, "package missing"));
            }
            return;
        }
        if (onInstallListener != null) {
            onInstallListener.onInstallStart();
        }
        try {
            // Errors from starting the installer, such as no app handling the intent, are caught
            // and reported; a null message becomes the text "null".
            UpgradeUtil.installApk(context, apk);
        } catch (Exception e) {
            if (onInstallListener != null) {
                onInstallListener.onInstallError(new UpgradeException(UpgradeException.ERROR_CODE_INSTALL, String.valueOf(e.getMessage())));
            }
        }
    }

    /** Starts the app anew after the install. */
    public void reboot() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // NEW_TASK is needed to start from the application context, and CLEAR_TASK removes the
            // existing activities of that task so the app opens fresh.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onStart() {
        if (onDownloadListener != null) {
            onDownloadListener.onDownloadStart();
        }
    }

    @Override
    public void onProgress(long total, long curr) {
        if (onDownloadListener != null) {
            // Arguments keep the service's order, total first, then the amount so far.
            onDownloadListener.onDownloadProgress(total, curr);
        }
    }

    @Override
    public void onPause() {
        if (onDownloadListener != null) {
            onDownloadListener.onDownloadPause();
        }
    }

    @Override
    public void onCancel() {
        if (onDownloadListener != null) {
            onDownloadListener.onDownloadCancel();
        }
    }

    @Override
    public void onError(UpgradeException e) {
        if (onDownloadListener != null) {
            onDownloadListener.onDownloadError(e);
        }
    }

    @Override
    public void onComplete() {
        if (onDownloadListener != null) {
            onDownloadListener.onDownloadComplete();
        }
    }
}
