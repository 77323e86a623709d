/*
 * getApkCacheDir picks the app-specific external "apk" folder, or an "apk" folder under internal
 * files when external storage is unavailable, creating it if absent; getApkFile names the package
 * file inside it from a URL, and the Data helpers apply that to package_url.
 */
package com.solvefen.upgrade.utils;

import android.content.Context;
import android.net.Uri;

import com.solvefen.upgrade.model.bean.UpgradeModel;

import java.io.File;

/** Where the downloaded package lies. */
public class UpdateUtils {

    public static File getApkCacheDir(Context context) {
        File dir = context.getExternalFilesDir("apk");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "apk");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The file for a package URL: named by the URL's last path segment. */
    public static File getApkFile(Context context, String url) {
        String name = url == null ? null : Uri.parse(url).getLastPathSegment();
        if (name == null || name.isEmpty()) {
            // Example: a path ending "/dl/app-v2" gives app-v2.apk, one ending "app.apk" stays as
            // is, and a null URL or one with no path gives upgrade.apk.
            name = "upgrade.apk";
        } else if (!name.endsWith(".apk")) {
            name = name + ".apk";
        }
        return new File(getApkCacheDir(context), name);
    }

    public static File getApkFileByUpdateEntity(Context context, UpgradeModel.Data upgrade) {
        return getApkFile(context, upgrade.getPackage_url());
    }

    public static boolean isApkDownloaded(Context context, UpgradeModel.Data upgrade) {
        File file = getApkFileByUpdateEntity(context, upgrade);
        return file.isFile() && file.length() > 0;
    }
}
