/*
 * Fetches the latest app version info from the server, caches it in shared preferences and, when
 * asked, passes it to UpgradeManager for an upgrade dialog on the current activity. initAppUpgrade
 * prefers the cached record and requests from the server only when nothing is stored, then rereads
 * the saved record after a successful response. Network errors are ignored, and server error
 * messages are shown only for manual checks.
 */
package com.midelin.healthcontrol.utils.upgrade;

import android.app.Activity;
import android.text.TextUtils;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.MyApplication;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.model.AppUpgradeModel;
import com.midelin.healthcontrol.utils.ActivityManager;
import com.midelin.healthcontrol.utils.CommonUtils;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.solvefen.upgrade.UpgradeManager;
import com.solvefen.upgrade.model.bean.UpgradeModel;
import com.solvefen.upgrade.model.bean.UpgradeOptions;

import java.util.HashMap;

/**
 * description ： App 版本检查: 向服务器查询最新版本并保存, 有新版本时弹出升级弹窗
 */
public class UpgradeVersionUtils {

    private static UpgradeVersionUtils instance;

    public static synchronized UpgradeVersionUtils getInstance() {
        if (instance == null) {
            instance = new UpgradeVersionUtils();
        }
        return instance;
    }

    // 查询最新版本并保存到本地 (type 1 为安卓)
    public void getAppUpGrade(int type) {
        // Only refreshes the cache; no dialog and no error toast follow.
        requestUpgrade(type, false, null);
    }

    /**
     * 检查是否需要升级, 需要时在当前页面弹出升级弹窗
     *
     * @param isAutoCheck 是否为自动检查 (用户可暂缓)
     * @param isForce     是否不比较版本直接弹窗
     */
    public void initAppUpgrade(final boolean isAutoCheck, final boolean isForce, int type) {
        AppUpgradeModel saved = BizSharedPreferencesUtils.getAppUpgrade();
        // A stored record is used as is without contacting the server, so the dialog reflects the
        // last saved response.
        if (saved != null && saved.data != null) {
            checkForUpdates(saved.data, isAutoCheck, isForce);
        } else {
            // Manual checks, where isAutoCheck is false, get the server's error message as a
            // toast.
            requestUpgrade(type, !isAutoCheck, new Runnable() {
                @Override
                public void run() {
                    // Reading back from preferences keeps this path on the same data source as the
                    // cached path.
                    AppUpgradeModel model = BizSharedPreferencesUtils.getAppUpgrade();
                    if (model != null && model.data != null) {
                        checkForUpdates(model.data, isAutoCheck, isForce);
                    }
                }
            });
        }
    }

    // showMessage: 用户主动检查时提示服务器的回复 (如 已是最新版本)
    private void requestUpgrade(int type, final boolean showMessage, final Runnable onSaved) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("version", CommonUtils.getAppVersionName(MyApplication.getInstance()));
        HttpImpl.get(UrlConstant.APP_UPGRADE)
                .request(new OkHttpBaseRequest(map))
                .build()
                .enqueue(new OkRequestCallback<AppUpgradeModel>() {
                    @Override
                    public void onResponse(AppUpgradeModel response) {
                        // A response counts only with error_code 0 and non-null data; anything
                        // else is neither saved nor followed by onSaved.
                        if (response.error_code == 0 && response.data != null) {
                            BizSharedPreferencesUtils.setAppUpgrade(response);
                            if (onSaved != null) {
                                onSaved.run();
                            }
                        } else if (showMessage && !TextUtils.isEmpty(response.error_msg)) {
                            ToastUtils.showShort(MyApplication.getInstance(), response.error_msg);
                        }
                    }

                    // Request failures are swallowed, so neither a toast nor a dialog appears.
                    @Override
                    public void onError(Exception e) {
                    }
                });
    }

    private void checkForUpdates(AppUpgradeModel.Data data, boolean isAutoCheck, boolean isForce) {
        Activity activity = ActivityManager.getAppInstance().currentActivity();
        // Nothing is shown without a current, non-finishing activity and a non-empty
        // latest_version.
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(data.latest_version)) {
            return;
        }
        // The fields are copied into the upgrade library's own model, and the installed version
        // name goes into the options.
        UpgradeModel.Data upgrade = new UpgradeModel.Data();
        upgrade.latest_version = data.latest_version;
        upgrade.upgrade_type = data.upgrade_type;
        upgrade.package_size = data.package_size;
        upgrade.package_url = data.package_url;
        upgrade.package_intro = data.package_intro;
        UpgradeOptions options = new UpgradeOptions.Builder()
                .setUrl(data.package_url)
                .setOldVersion(CommonUtils.getAppVersionName(activity))
                .build();
        // Both flags are passed through unchanged to the upgrade library.
        new UpgradeManager(activity).checkForUpdates(upgrade, options, isAutoCheck, isForce);
    }
}
