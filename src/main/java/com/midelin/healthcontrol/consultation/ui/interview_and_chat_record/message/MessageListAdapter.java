/*
 * Binds a consultation's chat messages to rows, choosing an image, custom or text holder by
 * message type and handing each holder this adapter and its message. setMessageInfo replaces the
 * whole list with each page from the caller and scrolls to keep the reader in place. setLoading
 * and canLoadMore work with MessageLayout so only one older page is requested at a time, until all
 * messages of the record are shown. The adapter keeps the RecyclerView it is attached to, both for
 * scrolling and to read the avatar radius from a MessageLayout.
 */
package com.midelin.healthcontrol.consultation.ui.interview_and_chat_record.message;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.consultation.ui.interview_and_chat_record.message.holder.MessageContentHolder;
import com.midelin.healthcontrol.consultation.ui.interview_and_chat_record.message.holder.MessageCustomHolder;
import com.midelin.healthcontrol.consultation.ui.interview_and_chat_record.message.holder.MessageImageHolder;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Rows of a consultation's chat record: texts, images and videos, and the custom cards.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageContentHolder> {
    private List<MessageInfo> data = new ArrayList<>();
    /**
     * Size of the list from the previous setMessageInfo call, used to work out how many older
     * messages a new page put in front.
     */
    private int shown;
    private int total;
    /**
     * True from when MessageLayout asks for an older page until the next setMessageInfo.
     */
    private boolean loading;
    private RecyclerView recyclerView;

    /**
     * @param isFirst the first page: shows the newest messages; otherwise the older page was put in front
     * @param total   how many messages the record has
     */
    public void setMessageInfo(List<MessageInfo> messages, boolean isFirst, int total) {
        // For a later page the caller passes the full list with the older messages in front, so
        // the new ones are its size minus what was shown: with 20 shown and 40 passed, added is
        // 20.
        int added = isFirst ? messages.size() : messages.size() - shown;
        data = messages;
        shown = messages.size();
        this.total = total;
        loading = false;
        notifyDataSetChanged();
        if (recyclerView != null && !data.isEmpty()) {
            // The first page jumps to the newest message at the end. A later page jumps to
            // position added, the first message shown before (20 in the example above), so the
            // view doesn't leap to the top; a negative added from a shorter list is clamped to 0.
            recyclerView.scrollToPosition(isFirst ? data.size() - 1 : Math.max(added, 0));
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean canLoadMore() {
        // False while a page is loading or once the list holds total messages; with 40 of 55
        // loaded it allows one more request.
        return !loading && data.size() < total;
    }

    public MessageInfo getItem(int position) {
        return data.get(position);
    }

    public int getAvatarRadius() {
        // 0 when the adapter isn't attached to a MessageLayout.
        return recyclerView instanceof MessageLayout ? ((MessageLayout) recyclerView).getAvatarRadius() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemViewType(int position) {
        // The message type doubles as the view type, which lets onCreateViewHolder pick the holder
        // from it.
        return data.get(position).getMsgType();
    }

    @Override
    public MessageContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RelativeLayout itemView = new RelativeLayout(parent.getContext());
        if (viewType == MessageInfo.MSG_TYPE_IMAGE || viewType == MessageInfo.MSG_TYPE_VIDEO) {
            return new MessageImageHolder(itemView);
        } else if (viewType == MessageInfo.MSG_TYPE_CUSTOM) {
            return new MessageCustomHolder(itemView);
        }
        // Every other type, audio and file included, gets a TextHolder.
        return new TextHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MessageContentHolder holder, int position) {
        // Each holder gets this adapter before layout; MessageImageHolder uses it to walk the
        // whole list.
        holder.mAdapter = this;
        holder.layoutViews(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** Text messages; voice and file messages show as their kind. */
    static class TextHolder extends MessageContentHolder {
        private TextView text;

        TextHolder(RelativeLayout itemView) {
            super(itemView);
        }

        @Override
        public void initVariableViews() {
            Context context = rootView.getContext();
            // 8dp on every side, converted to pixels for this screen.
            int dp8 = ScreenUtil.dp2px(context, 8);
            text = new TextView(context);
            text.setPadding(dp8, dp8, dp8, dp8);
            text.setBackgroundColor(Color.parseColor("#F0F0F0"));
            msgContentFrame.addView(text);
        }

        @Override
        public void layoutVariableViews(MessageInfo msg, int position) {
            if (msg.getMsgType() == MessageInfo.MSG_TYPE_AUDIO) {
                text.setText("[语音]");
            } else if (msg.getMsgType() == MessageInfo.MSG_TYPE_FILE) {
                text.setText("[文件]");
            } else if (msg.getExtra() instanceof Map) {
                Object content = ((Map) msg.getExtra()).get("Text");
                FaceManager.handlerEmojiText(text, content == null ? "" : content.toString());
            } else {
                FaceManager.handlerEmojiText(text, msg.getExtra() == null ? "" : msg.getExtra().toString());
            }
        }
    }
}
