// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.conversation): the total unread count of the logged-in
// user's conversations, told to the watchers whenever it may have changed.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class ConversationManagerKit {
    private static final ConversationManagerKit instance = new ConversationManagerKit();
    private final List<MessageUnreadWatcher> unreadWatchers = new ArrayList<>();

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    private ConversationManagerKit() {
        V2TIMManager.getConversationManager().addConversationListener(new V2TIMConversationListener() {
            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                refreshUnread();
            }
        });
    }

    public static ConversationManagerKit getInstance() {
        return instance;
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (!unreadWatchers.contains(watcher)) {
            unreadWatchers.add(watcher);
        }
        refreshUnread();
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        unreadWatchers.remove(watcher);
    }

    public void deleteConversation(String id, boolean isGroup) {
        V2TIMManager.getConversationManager().deleteConversation((isGroup ? "group_" : "c2c_") + id, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private void refreshUnread() {
        V2TIMManager.getConversationManager().getConversationList(0, Integer.MAX_VALUE,
                new V2TIMValueCallback<V2TIMConversationResult>() {
                    @Override
                    public void onSuccess(V2TIMConversationResult result) {
                        int total = 0;
                        for (V2TIMConversation conversation : result.getConversationList()) {
                            total += conversation.getUnreadCount();
                        }
                        for (MessageUnreadWatcher watcher : new ArrayList<>(unreadWatchers)) {
                            watcher.updateUnread(total);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
    }
}
