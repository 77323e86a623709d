// Stand-in for Huami OAuth (com.huami.android.oauth): the Huami/Amazfit app can't be had, so every authorisation is cancelled.
package com.huami.android.oauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class OpenAuthorize {

    /** Huami's error code for an authorisation the user cancelled. */
    private static final int ERROR_CANCELLED = 10007;

    private String appId;
    private String targetApp;
    private Callback<AuthResults> callback;

    public OpenAuthorize(Context context) {
    }

    public OpenAuthorize setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public OpenAuthorize secretEnable(boolean enable) {
        return this;
    }

    public OpenAuthorize setAuthCallback(Callback<AuthResults> callback) {
        this.callback = callback;
        return this;
    }

    public OpenAuthorize targetApp(String packageName) {
        this.targetApp = packageName;
        return this;
    }

    public void startGetAccessToken(Activity activity) {
        final AuthResults results = new AuthResults(ERROR_CANCELLED,
                "authorisation of app " + appId + " via " + (targetApp == null ? "Huami" : targetApp) + " cancelled");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResults(results);
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Store page of the target app, if one was named. */
    public String getDownloadUrl() {
        return targetApp == null ? null : "market://details?id=" + targetApp;
    }
}
