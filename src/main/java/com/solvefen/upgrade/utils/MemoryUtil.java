package com.solvefen.upgrade.utils;

import android.content.Context;

import java.io.File;

public class MemoryUtil {

    /** Room kept free beyond the package: 100 MB. */
    private static final long MIN_FREE = 100L * 1024 * 1024;
    private static final MemoryUtil INSTANCE = new MemoryUtil();

    public static MemoryUtil getInstance() {
        return INSTANCE;
    }

    /** Whether the folder the package is downloaded to has room for it. */
    public boolean memoryIsAvailBle(Context context) {
        File dir = UpdateUtils.getApkCacheDir(context);
        return dir.getUsableSpace() > MIN_FREE;
    }
}
