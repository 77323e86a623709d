// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): an in-memory IM service living in this process. It keeps users,
// groups, messages and each user's conversations; a group comes into being when it is created (createGroup), or (with
// the user in it) when a user sends to it or opens its history; the backend's account (admin) posts without joining.
// Callbacks and listeners run on the main thread.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_IO_OPERATION_FAILED = 6022;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_NOT_GROUP_MEMBER = 10007;
    /** The app's administrator account, which the backend posts with: it posts into a group without joining it. */
    static final String ADMIN = "admin";

    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private static final V2TIMGroupManager groupManager = new V2TIMGroupManager();
    private static final V2TIMConversationManager conversationManager = new V2TIMConversationManager();
    private static final V2TIMOfflinePushManager offlinePushManager = new V2TIMOfflinePushManager();
    private static Handler mainHandler;

    private String loginUser;
    private final Map<String, V2TIMUserFullInfo> users = new HashMap<>();
    private final Map<String, V2TIMGroupInfo> groups = new LinkedHashMap<>();
    private final Map<String, List<V2TIMMessage>> messages = new HashMap<>();
    private final Map<String, Map<String, V2TIMConversation>> conversations = new HashMap<>();

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    public static V2TIMGroupManager getGroupManager() {
        return groupManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return conversationManager;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return offlinePushManager;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        // userSig is only checked for being non-empty and login succeeds at once, whereas the SDK
        // verifies userSig with its server and passes through the logging-in status first.
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            fail(callback, ERR_INVALID_PARAMETERS, "userID or userSig is empty");
            return;
        }
        synchronized (this) {
            loginUser = userID;
            user(userID);
        }
        ok(callback);
    }

    public void logout(V2TIMCallback callback) {
        synchronized (this) {
            loginUser = null;
        }
        ok(callback);
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public synchronized int getLoginStatus() {
        return loginUser == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (getLoginUser() == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMUserFullInfo> result = new ArrayList<>();
        synchronized (this) {
            for (String id : userIDList) {
                if (!TextUtils.isEmpty(id)) {
                    result.add(user(id));
                }
            }
        }
        ok(callback, result);
    }

    /** Sets the logged-in user's nickname and picture. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        String me = getLoginUser();
        if (me == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (this) {
            // Only nickname and picture are copied, and a null field in info overwrites the stored
            // value, whereas the SDK also sets the other profile fields and changes only those
            // that were set.
            user(me).nickName = info.nickName;
            user(me).faceUrl = info.faceUrl;
        }
        ok(callback);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        String me = getLoginUser();
        if (me == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (this) {
            V2TIMGroupInfo group = groups.get(groupID);
            if (group == null || !group.members.remove(me)) {
                fail(callback, group == null ? ERR_GROUP_NOT_FOUND : ERR_NOT_GROUP_MEMBER, "not a member of " + groupID);
                return;
            }
        }
        ok(callback);
    }

    // ---- the store, shared by the managers ----

    synchronized V2TIMUserFullInfo user(String userID) {
        V2TIMUserFullInfo info = users.get(userID);
        if (info == null) {
            info = new V2TIMUserFullInfo(userID);
            users.put(userID, info);
        }
        return info;
    }

    synchronized V2TIMGroupInfo group(String groupID) {
        return groups.get(groupID);
    }

    /** A new group with the given info and members; false when the group ID is taken. */
    synchronized boolean createGroup(V2TIMGroupInfo info, List<String> memberIDs) {
        if (groups.containsKey(info.getGroupID())) {
            return false;
        }
        groups.put(info.getGroupID(), info);
        info.members.addAll(memberIDs);
        return true;
    }

    /** The group, created if new, with the user added to its members. */
    synchronized V2TIMGroupInfo joinGroup(String groupID, String userID) {
        V2TIMGroupInfo group = groups.get(groupID);
        if (group == null) {
            group = new V2TIMGroupInfo(groupID);
            groups.put(groupID, group);
        }
        group.members.add(userID);
        return group;
    }

    synchronized List<V2TIMGroupInfo> joinedGroups(String userID) {
        List<V2TIMGroupInfo> result = new ArrayList<>();
        for (V2TIMGroupInfo group : groups.values()) {
            if (group.members.contains(userID)) {
                result.add(group);
            }
        }
        return result;
    }

    synchronized Map<String, V2TIMConversation> conversationsOf(String userID) {
        Map<String, V2TIMConversation> map = conversations.get(userID);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(userID, map);
        }
        return map;
    }

    synchronized V2TIMConversation conversation(String userID, String conversationID) {
        Map<String, V2TIMConversation> map = conversationsOf(userID);
        V2TIMConversation conversation = map.get(conversationID);
        if (conversation == null) {
            conversation = new V2TIMConversation(conversationID);
            map.put(conversationID, conversation);
        }
        return conversation;
    }

    static String c2cKey(String a, String b) {
        return a.compareTo(b) < 0 ? "c2c_" + a + "|" + b : "c2c_" + b + "|" + a;
    }

    /** All messages of a chat, oldest first. */
    synchronized List<V2TIMMessage> chat(String key) {
        List<V2TIMMessage> list = messages.get(key);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(key, list);
        }
        return list;
    }

    /** Stores a sent message and updates every participant's conversation; the logged-in user's listeners hear of it. */
    void store(V2TIMMessage msg) {
        List<V2TIMConversation> changed = new ArrayList<>();
        String me = getLoginUser();
        synchronized (this) {
            List<String> owners = new ArrayList<>();
            if (msg.groupID != null) {
                chat("group_" + msg.groupID).add(msg);
                V2TIMGroupInfo group = group(msg.groupID);
                // A sender other than the admin account who is not a member is added here, and the
                // group is created if new, whereas the SDK rejects a send to a group that the
                // sender has not joined or that does not exist.
                owners.addAll(ADMIN.equals(msg.sender) && group != null ? group.members
                        : joinGroup(msg.groupID, msg.sender).members);
            } else {
                chat(c2cKey(msg.sender, msg.receiver)).add(msg);
                user(msg.receiver);
                owners.add(msg.sender);
                if (!msg.receiver.equals(msg.sender)) {
                    owners.add(msg.receiver);
                }
            }
            for (String owner : owners) {
                String id = msg.groupID != null ? "group_" + msg.groupID
                        : "c2c_" + (owner.equals(msg.sender) ? msg.receiver : msg.sender);
                V2TIMConversation conversation = conversation(owner, id);
                conversation.lastMessage = msg;
                if (!owner.equals(msg.sender)) {
                    conversation.unreadCount++;
                }
                if (owner.equals(me)) {
                    changed.add(conversation);
                }
            }
        }
        if (!changed.isEmpty()) {
            // This also fires onRecvNewMessage for a message the logged-in user sent, whereas the
            // SDK delivers that callback only for messages received from others.
            messageManager.notifyNewMessage(msg);
            conversationManager.notifyChanged(changed);
        }
    }

    // ---- main-thread delivery ----

    static void post(Runnable runnable) {
        synchronized (V2TIMManager.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }

    static void ok(final V2TIMCallback callback) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    static <T> void ok(final V2TIMValueCallback<T> callback, final T value) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(value);
                }
            });
        }
    }

    static void fail(final V2TIMCallback callback, final int code, final String desc) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(code, desc);
                }
            });
        }
    }

    static void fail(final V2TIMValueCallback<?> callback, final int code, final String desc) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(code, desc);
                }
            });
        }
    }
}
