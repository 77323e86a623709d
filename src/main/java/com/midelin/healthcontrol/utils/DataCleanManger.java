/*
 * Measures and empties the app's internal cache directory, and also its external cache directory
 * when external storage reports mounted. Both public entry points walk the trees recursively.
 * Sizing sums file lengths, and clearing deletes contents depth-first while keeping the top
 * directories. getFormatSize turns the byte total into a short readable string with two decimals.
 */
package com.midelin.healthcontrol.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * description ： 缓存大小计算与清除
 */
public class DataCleanManger {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // The external cache is counted only when storage is mounted; a null directory would add 0
        // through getFolderSize anyway.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    // 删除目录下的内容 (目录本身保留)
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        // Children of a subdirectory are removed before the subdirectory itself, because
        // File.delete removes a directory only when it is empty. Failed deletes are ignored and
        // the loop continues.
        for (File child : children) {
            if (child.isDirectory()) {
                deleteDir(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error or when access is denied, so such a directory
        // counts as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    // 字节数格式化: 0B, 12.00KB, 1.50MB, 2.00GB
    public static String getFormatSize(double size) {
        // Each unit is tried in turn by dividing by 1024. For 1 572 864 bytes: 1536 KB is not
        // under 1 MB, 1.5 MB is, so the result is "1.50MB". Values under 1024 are truncated to
        // whole bytes.
        double kb = size / 1024;
        if (kb < 1) {
            return (long) size + "B";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        // Totals of 1024 GB or more still use GB, for example "2048.00GB".
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
