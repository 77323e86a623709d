/*
 * A singleton over the private preferences file "upgrade_sp". init must run before any getter or
 * setter, since sp stays null until then and they would throw NullPointerException; only the first
 * init takes effect. Missing keys read as "" or 0, and puts use apply, which updates memory at
 * once and writes to disk in the background.
 */
package com.solvefen.upgrade.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {

    private static final String NAME = "upgrade_sp";
    private static final SpUtils INSTANCE = new SpUtils();

    private Context context;
    private SharedPreferences sp;

    private SpUtils() {
    }

    public static SpUtils getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (sp == null) {
            this.context = context.getApplicationContext();
            sp = this.context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }
    }

    public Context getContext() {
        return context;
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public long getLong(String key) {
        return sp.getLong(key, 0);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
