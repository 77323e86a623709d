package com.midelin.healthcontrol.pushmanager;

import android.util.Log;

/**
 * Debug log of the IM and push code.
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
