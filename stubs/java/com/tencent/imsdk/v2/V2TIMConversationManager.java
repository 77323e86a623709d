// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): the logged-in user's conversations in the in-memory IM service.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMConversationManager {
    private final List<V2TIMConversationListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMConversationManager() {
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        listeners.remove(listener);
    }

    /** The conversations with a message, newest first; count caps the page size. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMConversation> list;
        synchronized (V2TIMManager.getInstance()) {
            list = new ArrayList<>(V2TIMManager.getInstance().conversationsOf(me).values());
        }
        Collections.sort(list, new Comparator<V2TIMConversation>() {
            @Override
            public int compare(V2TIMConversation a, V2TIMConversation b) {
                return Long.compare(b.lastMessage == null ? 0 : b.lastMessage.getTimestamp(),
                        a.lastMessage == null ? 0 : a.lastMessage.getTimestamp());
            }
        });
        // nextSeq is ignored, so every call returns the same first count conversations, whereas
        // the SDK pages onward from the nextSeq given in the previous result.
        V2TIMManager.ok(callback, new V2TIMConversationResult(list.subList(0, Math.min(count, list.size()))));
    }

    /** The conversation with the given id ("c2c_<user>" or "group_<group>"); an empty one if there is none yet. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMConversation conversation = V2TIMManager.getInstance().conversationsOf(me).get(conversationID);
        V2TIMManager.ok(callback, conversation != null ? conversation : new V2TIMConversation(conversationID));
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMConversation removed = V2TIMManager.getInstance().conversationsOf(me).remove(conversationID);
        if (removed != null) {
            notifyChanged(new ArrayList<V2TIMConversation>());
        }
        V2TIMManager.ok(callback);
    }

    void notifyChanged(final List<V2TIMConversation> changed) {
        for (final V2TIMConversationListener listener : listeners) {
            V2TIMManager.post(new Runnable() {
                @Override
                public void run() {
                    listener.onConversationChanged(changed);
                }
            });
        }
    }
}
