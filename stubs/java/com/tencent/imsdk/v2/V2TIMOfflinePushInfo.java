// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): offline push settings of a message (held, not pushed).
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
    private byte[] ext;
    private String oppoChannelID;

    public void setExt(byte[] ext) {
        this.ext = ext;
    }

    public void setAndroidOPPOChannelID(String channelID) {
        this.oppoChannelID = channelID;
    }
}
