// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): a group of the in-memory IM service, or the info to create one with.
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class V2TIMGroupInfo {
    private String groupID;
    String groupName;
    String faceUrl = "";
    int recvOpt;
    final Map<String, byte[]> customInfo = new HashMap<>();
    final Set<String> members = new LinkedHashSet<>();

    public V2TIMGroupInfo() {
    }

    V2TIMGroupInfo(String groupID) {
        this.groupID = groupID;
        this.groupName = groupID;
        // the app's own group fields (a training camp's project type and batch), empty until the backend sets them
        customInfo.put("GroupProNum", new byte[0]);
        customInfo.put("GroupProSourceId", new byte[0]);
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setCustomInfo(Map<String, byte[]> customInfo) {
        this.customInfo.putAll(customInfo);
    }

    public String getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getRecvOpt() {
        return recvOpt;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }
}
