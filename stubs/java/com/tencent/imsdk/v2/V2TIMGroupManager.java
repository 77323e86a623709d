// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): group info and member lookups in the in-memory IM service.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {

    private static final int ERR_GROUP_ID_IN_USE = 10025;

    V2TIMGroupManager() {
    }

    /** Creates a group with its info (name, picture, custom fields) and first members; answers its ID. */
    public void createGroup(V2TIMGroupInfo info, List<V2TIMCreateGroupMemberInfo> memberList,
                            V2TIMValueCallback<String> callback) {
        // No login is checked and the caller is not added to the members, whereas the SDK needs a
        // logged-in user and makes the creator the group's owner and a member.
        List<String> ids = new ArrayList<>();
        for (V2TIMCreateGroupMemberInfo member : memberList) {
            ids.add(member.getUserID());
        }
        if (V2TIMManager.getInstance().createGroup(info, ids)) {
            V2TIMManager.ok(callback, info.getGroupID());
        } else {
            V2TIMManager.fail(callback, ERR_GROUP_ID_IN_USE, "group ID in use: " + info.getGroupID());
        }
    }

    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMManager.ok(callback, V2TIMManager.getInstance().joinedGroups(me));
    }

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMGroupInfoResult> results = new ArrayList<>();
        for (String id : groupIDList) {
            V2TIMGroupInfo group = V2TIMManager.getInstance().group(id);
            results.add(group != null ? new V2TIMGroupInfoResult(0, "", group)
                    : new V2TIMGroupInfoResult(V2TIMManager.ERR_GROUP_NOT_FOUND, "group not found", new V2TIMGroupInfo(id)));
        }
        V2TIMManager.ok(callback, results);
    }

    public void getGroupMemberList(String groupID, int filter, long nextSeq,
                                   V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        V2TIMGroupInfo group = find(groupID, callback);
        if (group != null) {
            // filter and nextSeq are ignored, so all members come back in one answer, whereas the
            // SDK filters by member role and pages through large groups with nextSeq.
            V2TIMManager.ok(callback, new V2TIMGroupMemberInfoResult(0, members(group, null)));
        }
    }

    public void getGroupMembersInfo(String groupID, List<String> memberList,
                                    V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        V2TIMGroupInfo group = find(groupID, callback);
        if (group != null) {
            V2TIMManager.ok(callback, members(group, memberList));
        }
    }

    private V2TIMGroupInfo find(String groupID, V2TIMValueCallback<?> callback) {
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        V2TIMGroupInfo group = V2TIMManager.getInstance().group(groupID);
        if (group == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_GROUP_NOT_FOUND, "group not found: " + groupID);
        }
        return group;
    }

    private List<V2TIMGroupMemberFullInfo> members(V2TIMGroupInfo group, List<String> only) {
        List<V2TIMGroupMemberFullInfo> result = new ArrayList<>();
        synchronized (V2TIMManager.getInstance()) {
            for (String id : group.members) {
                if (only == null || only.contains(id)) {
                    result.add(new V2TIMGroupMemberFullInfo(V2TIMManager.getInstance().user(id)));
                }
            }
        }
        return result;
    }
}
