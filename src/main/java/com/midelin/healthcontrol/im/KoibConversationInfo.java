/*
 * Holds the display fields of one conversation; the fields are package-private, so only classes in
 * the im package can fill them, while outside code reads them through getters and can change just
 * the title.
 */
package com.midelin.healthcontrol.im;

/**
 * One IM conversation as the home and message screens show it.
 */
public class KoibConversationInfo {
    /**
     * Only classes in the im package can set it; outside code can only read it.
     */
    String id;
    String title;
    String iconUrl;
    boolean group;
    long unread;
    boolean receiveNotNotify;
    String lastMessageContent;
    String lastFormatMessageTime;
    String atMessage;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isGroup() {
        return group;
    }

    public long getUnread() {
        return unread;
    }

    /**
     * Returns the stored flag as is, and it defaults to false if the filling code never sets it.
     */
    public boolean getReceiveNotNotify() {
        return receiveNotNotify;
    }

    public String getLastMessageContent() {
        return lastMessageContent;
    }

    public String getLastFormatMessageTime() {
        return lastFormatMessageTime;
    }

    public String getAtMessage() {
        return atMessage;
    }
}
