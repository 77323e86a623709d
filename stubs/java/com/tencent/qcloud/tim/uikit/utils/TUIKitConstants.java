// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.utils): where downloaded chat images go.
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Environment;

public class TUIKitConstants {
    public static final String IMAGE_DOWNLOAD_DIR =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/TUIKit/image/download/";
}
