package com.midelin.healthcontrol.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * description ： 拍照、选图前检查相机和存储权限
 */
public class InitPermissionUtil {

    public static final int REQUEST_CODE = 1001;

    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private static OnPermissionsListener onPermissionsListener;

    public static void setOnPermissionsListener(OnPermissionsListener listener) {
        onPermissionsListener = listener;
    }

    // 权限齐全时回调 successPermission, 否则向用户申请
    public static void initPermission(Context context) {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (onPermissionsListener != null) {
                onPermissionsListener.successPermission();
            }
        } else if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public interface OnPermissionsListener {
        void successPermission();
    }
}
