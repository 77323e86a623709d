/*
 * Writes debug messages to Logcat, turning a null message into "null".
 */
package com.example.http_api.v2okhttp.tool;

import android.util.Log;

public class OkhttpUtil {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
