// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): the vendor push token handed to IM.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushConfig {
    final long businessID;
    final String token;

    public V2TIMOfflinePushConfig(long businessID, String token) {
        this.businessID = businessID;
        this.token = token;
    }
}
