/*
 * Checks a permission set and reports success through one static listener. The default set is
 * camera plus external storage read and write. Success is reported at once when everything is
 * granted, or after the user grants every requested permission. When some are missing, a
 * FragmentActivity gets a headless ResultFragment, attached under a fixed tag, which issues the
 * request and receives the result. A plain Activity requests directly, and no method here handles
 * that result. Nothing is called back on denial.
 */
package com.midelin.healthcontrol.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * description ： 拍照、选图前检查相机和存储权限
 */
public class InitPermissionUtil {

    public static final int REQUEST_CODE = 1001;
    private static final String FRAGMENT_TAG = "InitPermissionUtil";

    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Shared static state, read both by initPermission and later by ResultFragment when results
     * arrive. It must still be set at that later moment, and the latest setter wins for every
     * pending request.
     */
    private static OnPermissionsListener onPermissionsListener;

    public static void setOnPermissionsListener(OnPermissionsListener listener) {
        onPermissionsListener = listener;
    }

    // 权限齐全时回调 successPermission, 否则向用户申请, 用户允许后再回调
    public static void initPermission(Context context) {
        initPermission(context, PERMISSIONS);
    }

    public static void initPermission(final Context context, final String... permissions) {
        // When this is called off the main thread, the method returns before any check is made, so
        // the listener fires only later, after the repost runs.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // 在子线程里调用时(如判定单击之后), 回到主线程检查和申请
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    initPermission(context, permissions);
                }
            });
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Only missing permissions are requested; those already granted are left out of the
            // request array.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty permissions argument also lands here and reports success.
        if (missing.isEmpty()) {
            if (onPermissionsListener != null) {
                onPermissionsListener.successPermission();
            }
        } else if (context instanceof FragmentActivity) {
            // 由无界面的 Fragment 申请, 申请结果经 Activity 转交给它
            FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
            // Reusing the tagged fragment avoids attaching a new headless fragment on every call.
            Fragment fragment = manager.findFragmentByTag(FRAGMENT_TAG);
            if (fragment == null) {
                fragment = new ResultFragment();
                // commitNow attaches the fragment synchronously, so it is ready before
                // requestPermissions is called on it. AllowingStateLoss lets this run even after
                // the Activity has saved its state.
                manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
            }
            fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        } else if (context instanceof Activity) {
            // Contexts that are not Activities, such as the Application, fall through with no
            // request and no callback.
            ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public interface OnPermissionsListener {
        void successPermission();
    }

    /**
     * 收到申请结果: 全部允许时回调 successPermission
     */
    public static class ResultFragment extends Fragment {
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Results with another request code, or an empty result array (which happens when the
            // request is interrupted), are ignored.
            if (requestCode != REQUEST_CODE || grantResults.length == 0) {
                return;
            }
            // A single denial ends handling silently; there is no failure callback.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            if (onPermissionsListener != null) {
                onPermissionsListener.successPermission();
            }
        }
    }
}
