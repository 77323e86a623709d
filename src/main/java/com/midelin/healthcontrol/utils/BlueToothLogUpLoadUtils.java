/*
 * Builds one log record from the arguments plus the user id, token, device id, app version and
 * batch number read from BizSharedPreferencesUtils, then posts it to SET_APP_DATA. uploadLog fixes
 * the type to "bluetooth", while uploadAppLog lets the caller choose it. Both callback methods are
 * empty, so the result of the request is neither retried nor reported.
 */
package com.midelin.healthcontrol.utils;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.google.gson.Gson;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.model.CommonModel;
import com.midelin.healthcontrol.model.UploadBlueToothLogModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * description ： 上报蓝牙与 App 运行日志到数据平台 (SET_APP_DATA)
 */
public class BlueToothLogUpLoadUtils {

    public static final String TYPE_BLUETOOTH = "bluetooth";

    // 蓝牙设备日志
    public static void uploadLog(String actType, String mac, String packageId, String signal, String content,
                                 String status, String errorMsg, String electricCurrent, String electricity) {
        uploadAppLog(actType, mac, packageId, signal, content, status, errorMsg, electricCurrent, electricity,
                TYPE_BLUETOOTH);
    }

    // App 日志, type 为日志分类 (如 "videoPlay", "QRCode")
    public static void uploadAppLog(String actType, String mac, String packageId, String signal, String content,
                                    String status, String errorMsg, String electricCurrent, String electricity,
                                    String type) {
        // Stored values are read at call time, so each record reflects the user and token current
        // when it is built.
        UploadBlueToothLogModel.UpLoadBlueToothLog log = new UploadBlueToothLogModel.UpLoadBlueToothLog();
        // getUserInfo() is dereferenced directly, so it must return an object here.
        log.user_id = BizSharedPreferencesUtils.getUserInfo().user_id;
        log.token = BizSharedPreferencesUtils.getToken();
        log.device_id = BizSharedPreferencesUtils.getUuid();
        log.app_version = BizSharedPreferencesUtils.getAppVersion();
        log.act_type = actType;
        log.act_batch_id = BizSharedPreferencesUtils.getBatchNum();
        log.act_device_mac = mac;
        log.act_package_id = packageId;
        log.act_signal = signal;
        log.act_content = content;
        log.act_status = status;
        log.act_error_msg = errorMsg;
        log.act_electric_current = electricCurrent;
        log.act_electricity = electricity;
        // Timestamp taken when the record is built, not when the request is sent.
        log.act_time = DateUtils.getDateYMDHMS();

        // Wraps the record in a one-element list. Only model.data is serialized; the type goes
        // separately as the "type" parameter.
        UploadBlueToothLogModel model = new UploadBlueToothLogModel();
        model.type = type;
        model.data = new ArrayList<>();
        model.data.add(log);

        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        // The data parameter is a JSON array string of the records rather than a nested map.
        map.put("data", new Gson().toJson(model.data));
        // enqueue runs the request asynchronously and returns before the upload finishes.
        HttpImpl.postParams()
                .url(UrlConstant.SET_APP_DATA)
                .request(new OkHttpBaseRequest(map))
                .build()
                .enqueue(new OkRequestCallback<CommonModel>() {
                    @Override
                    public void onResponse(CommonModel response) {
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }
}
