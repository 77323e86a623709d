// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): a group member (taken from the user's profile).
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberFullInfo {
    private final V2TIMUserFullInfo user;

    V2TIMGroupMemberFullInfo(V2TIMUserFullInfo user) {
        this.user = user;
    }

    public String getUserID() {
        return user.getUserID();
    }

    public String getNickName() {
        return user.getNickName();
    }

    public String getFaceUrl() {
        return user.getFaceUrl();
    }
}
