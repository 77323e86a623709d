/*
 * Base activity that inflates the layout from getLayoutId(), binds its views with ButterKnife, and
 * sets up ImmersionBar so the root view sits below the status bar with dark status-bar icons.
 * After the bar is set up, it calls the styleBar() hook and then initView(). It also forces
 * default resource configuration and turns denied storage or camera permission results into short
 * toasts.
 */
package com.midelin.healthcontrol.base;

import android.Manifest;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.midelin.healthcontrol.utils.ToastUtils;

public abstract class BaseNoStatusBarActivity extends AppCompatActivity {
    /**
     * Unlike BaseFragment, this uses the fully qualified class name.
     */
    public String TAG = getClass().getName();
    protected ImmersionBar immersionBar;
    /**
     * Set to this in onCreate just before initView(), so subclasses can use it from initView()
     * onward.
     */
    protected BaseNoStatusBarActivity baseActivity;

    //抽象方法
    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * Runs after the default ImmersionBar setup, so overrides can change the bar styling that was
     * just applied.
     */
    protected void styleBar() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View currentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(currentView);
        //绑定注解
        ButterKnife.bind(this);
        //初始化
        immersionBar = ImmersionBar.with(this);
        // titleBarMarginTop(currentView) offsets the root layout by the status-bar height, and
        // statusBarDarkFont(true) makes the status-bar icons dark.
        immersionBar.titleBarMarginTop(currentView).statusBarDarkFont(true).keyboardEnable(false).init();
        // 解决状态栏显示
        styleBar();
        baseActivity = this;
        initView();
    }

    // 处理页面关闭的问题
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state held for this activity.
        ImmersionBar.with(this).destroy();
    }

    // 忽略系统配置，始终使用默认Configuration
    @Override
    public Resources getResources() {
        // Each call resets the Configuration to its defaults and applies it to the shared
        // Resources object. As a result, settings such as the user's font scale are ignored and
        // the scale stays at 1.
        Resources resources = super.getResources();// 获取系统的Resources对象
        Configuration config = new Configuration();
        config.setToDefaults();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return resources;
    }


    // 动态获取权限处理
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean readAndWriteStorageAllow = true;
        boolean cameraAllow = true;
        // Only results for request code 100 are examined; the super call below still runs for
        // every code.
        if (requestCode == 100) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                switch (permission) {
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        // A result of 0 is PackageManager.PERMISSION_GRANTED, so any other value
                        // counts as denied. A denial of either the read or the write storage
                        // permission clears the storage flag.
                        if (grantResults[i] != 0) {
                            readAndWriteStorageAllow = false;
                        }
                        break;
                    case Manifest.permission.CAMERA:
                        if (grantResults[i] != 0) {
                            cameraAllow = false;
                        }
                        break;
                }
            }
            // Example: permissions [READ_EXTERNAL_STORAGE, CAMERA] with results [0, -1] leave
            // storage allowed and camera denied, so only the camera toast ("please enable camera
            // permission") is shown.
            if (!readAndWriteStorageAllow || !cameraAllow) {//没有授权
                if (!readAndWriteStorageAllow && !cameraAllow) {
                    ToastUtils.showShort(this, "请开启相机与存储权限");
                } else if (!readAndWriteStorageAllow) {
                    ToastUtils.showShort(this, "请开启存储权限");
                } else if (!cameraAllow) {
                    ToastUtils.showShort(this, "请开启相机权限");
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
