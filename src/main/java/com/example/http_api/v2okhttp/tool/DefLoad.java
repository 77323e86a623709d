package com.example.http_api.v2okhttp.tool;

import android.app.Activity;

import com.example.http_api.v2okhttp.LoadingDialog;

/**
 * The default loader for HttpImpl.load(): a LoadingDialog over the activity.
 */
public class DefLoad {

    public static LoadingDialog use(Activity activity) {
        return activity == null ? null : new LoadingDialog(activity);
    }
}
