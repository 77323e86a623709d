/*
 * A RecyclerView for a consultation's chat record that asks for older messages when the user
 * scrolls up to the top. When scrolling stops at the top and the attached MessageListAdapter can
 * load more, it marks the adapter as loading and calls the handler given to
 * setLoadMoreMessageHandler. The adapter clears that flag when setMessageInfo delivers the page.
 * It also stores an avatar radius that the adapter reads back for its rows.
 */
package com.midelin.healthcontrol.consultation.ui.interview_and_chat_record.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * The message list of a consultation's chat record; scrolling to the top asks for the older page.
 */
public class MessageLayout extends RecyclerView {
    private int avatarRadius;
    private OnLoadMoreHandler loadMoreHandler;

    public interface OnItemClickListener {
        void onCustomMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onCustomAnswerClick(String id, String userName, String fromUserId, String time, String remark,
                                 String cdate, String type, String fromType);
    }

    public interface OnLoadMoreHandler {
        void loadMore();
    }

    public MessageLayout(Context context) {
        super(context);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvatarRadius(int radius) {
        avatarRadius = radius;
    }

    public int getAvatarRadius() {
        return avatarRadius;
    }

    public void setLoadMoreMessageHandler(OnLoadMoreHandler handler) {
        loadMoreHandler = handler;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Fires only when all of these hold: the scroll has settled, the list cannot move further
        // up, a handler is set, and the adapter is a MessageListAdapter with messages left.
        // Setting loading first makes canLoadMore false, so repeated idle states at the top don't
        // request the same page again before it arrives.
        if (state == SCROLL_STATE_IDLE && !canScrollVertically(-1) && loadMoreHandler != null
                && getAdapter() instanceof MessageListAdapter && ((MessageListAdapter) getAdapter()).canLoadMore()) {
            ((MessageListAdapter) getAdapter()).setLoading(true);
            loadMoreHandler.loadMore();
        }
    }
}
