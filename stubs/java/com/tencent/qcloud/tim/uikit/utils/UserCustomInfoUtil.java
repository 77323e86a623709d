// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.utils): reads the role ("Identity") from a profile's custom info.
package com.tencent.qcloud.tim.uikit.utils;

import com.tencent.imsdk.v2.V2TIMUserFullInfo;

public class UserCustomInfoUtil {

    public static String getUserIdentity(V2TIMUserFullInfo info) {
        byte[] identity = info == null || info.getCustomInfo() == null ? null : info.getCustomInfo().get("Identity");
        return identity == null ? "" : new String(identity);
    }
}
