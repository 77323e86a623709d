/*
 * Helpers for the upgrade flow: a storage-permission check, a running-service lookup, a length
 * record kept in SpUtils under a key per file name that tells a whole download from a partial one,
 * and the hand-off of the package to the system installer through a content URI.
 */
package com.solvefen.upgrade.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.solvefen.upgrade.model.bean.UpgradeModel;

import java.io.File;

public class UpgradeUtil {

    private static final int REQUEST_CODE_STORAGE = 0x2001;
    private static final String KEY_APK_LENGTH = "upgrade_apk_length_";

    /** Whether the package may be written; asks for the permission when {@code request} and it is missing. */
    public static boolean mayRequestExternalStorage(Activity activity, boolean request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (request) {
            // The answer arrives later in the activity's onRequestPermissionsResult with request
            // code REQUEST_CODE_STORAGE; this call still returns false.
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE);
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // getRunningServices is deprecated and on recent platform levels lists only the caller's
        // own services, which still includes this app's UpgradeService.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /** Records the package's length as the server sent it. */
    public static void saveServerApkSize(Context context, File apk, long length) {
        SpUtils.getInstance().init(context);
        // Keyed by file name, e.g. upgrade_apk_length_app-v2.apk, so each package URL keeps its
        // own length.
        SpUtils.getInstance().putLong(KEY_APK_LENGTH + apk.getName(), length);
    }

    /** Whether the downloaded package is whole: its length equals the length the server sent. */
    public static boolean getServerOrClientApkSize(Context context, UpgradeModel.Data upgrade) {
        File apk = UpdateUtils.getApkFileByUpdateEntity(context, upgrade);
        SpUtils.getInstance().init(context);
        long serverLength = SpUtils.getInstance().getLong(KEY_APK_LENGTH + apk.getName());
        // No stored length reads as 0 and a missing file has length 0, so both give false; e.g.
        // stored 52428800 with a 20000000-byte file gives false.
        return serverLength > 0 && apk.length() == serverLength;
    }

    /** Hands the package to the system installer. */
    public static void installApk(Context context, File apk) {
        Uri uri;
        try {
            // The authority must match a FileProvider declared in the manifest whose paths cover
            // the package folder.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        } catch (RuntimeException e) {
            // no FileProvider declared for this authority
            uri = Uri.fromFile(apk);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK allows starting from a non-activity context; the read grant lets the installer
        // open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
