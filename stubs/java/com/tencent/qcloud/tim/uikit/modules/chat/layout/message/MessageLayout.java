// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.chat.layout.message): the chat's message list. Rows show
// text, images and videos; custom messages are drawn by TUIKit's MessageCustomHolder (the app's cards), as in TUIKit;
// scrolling to the top asks for older messages; the pop menu copies a text or revokes one's own message within the
// recall time.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends RecyclerView {
    private OnItemClickListener onItemClickListener;
    private OnLoadMoreHandler loadMoreHandler;
    private int avatarRadius;
    private List<MessageInfo> data = new ArrayList<>();
    private boolean loading;
    private TextView header;

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onMessageClick(View view, int position, MessageInfo messageInfo);

        void onMessageDoubleClick(View view, int position, MessageInfo messageInfo);

        void onUserIconLongClick(View view, int position, MessageInfo messageInfo);

        void onCustomMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onCustomAnswerClick(String id, String userName, String fromUserId, String time, String remark,
                                 String cdate, String type, String fromType);

        void onVideoPlayClick(MessageInfo messageInfo, String videoPic);

        void onInviteForConsultation(MessageInfo messageInfo, String chatId, String orderId);
    }

    public interface OnLoadMoreHandler {
        void loadMore();
    }

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        XLinearLayoutManager manager = new XLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        manager.setStackFromEnd(true); // the newest message stays at the bottom while rows grow (their pictures load)
        setLayoutManager(manager);
        setAdapter(new Adapter());
    }

    public void setAvatarRadius(int radius) {
        avatarRadius = radius;
        refresh();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setLoadMoreMessageHandler(OnLoadMoreHandler handler) {
        loadMoreHandler = handler;
    }

    /** The list shown; the caller keeps it and calls refresh after changing it. */
    public void setData(List<MessageInfo> messages) {
        data = messages;
        refresh();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (header != null) {
            header.setText(loading ? "加载中…" : "");
        }
    }

    public void refresh() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public void scrollToEnd() {
        if (!data.isEmpty()) {
            scrollToPosition(data.size());
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && !canScrollVertically(-1) && !loading && loadMoreHandler != null) {
            loadMoreHandler.loadMore();
        }
    }

    /** position: index in the list of messages; recallTime: milliseconds within which one's own message may be revoked. */
    public void showItemPopMenu(final int position, final MessageInfo messageInfo, View view, int recallTime) {
        PopupMenu menu = new PopupMenu(getContext(), view);
        if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
            menu.getMenu().add(0, 1, 0, "复制");
        }
        if (messageInfo.isSelf() && messageInfo.getStatus() == MessageInfo.MSG_STATUS_SEND_SUCCESS
                && System.currentTimeMillis() - messageInfo.getMsgTime() * 1000 <= recallTime) {
            menu.getMenu().add(0, 2, 0, "撤回");
        }
        if (menu.getMenu().size() == 0) {
            return;
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == 1) {
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("message", String.valueOf(messageInfo.getExtra())));
                    ToastUtil.toastShortMessage("已复制");
                } else {
                    V2TIMManager.getMessageManager().revokeMessage(messageInfo.getTIMMessage(), new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            messageInfo.setStatus(MessageInfo.MSG_STATUS_REVOKE);
                            refresh();
                        }

                        @Override
                        public void onError(int code, String desc) {
                            ToastUtil.toastShortMessage("撤回失败：" + desc);
                        }
                    });
                }
                return true;
            }
        });
        menu.show();
    }

    private class Adapter extends RecyclerView.Adapter<ViewHolder> {
        private static final int HEADER = -1;

        /** The header, else the message's type; a revoked message is a plain row (its notice), as in TUIKit. */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return HEADER;
            }
            MessageInfo msg = data.get(position - 1);
            return msg.getStatus() == MessageInfo.MSG_STATUS_REVOKE ? MessageInfo.MSG_TYPE_TEXT : msg.getMsgType();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == HEADER) {
                header = new TextView(parent.getContext());
                header.setGravity(Gravity.CENTER);
                header.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                header.setText(loading ? "加载中…" : "");
                return new ViewHolder(header) {
                };
            }
            if (viewType == MessageInfo.MSG_TYPE_CUSTOM) {
                return new MessageCustomHolder(new RelativeLayout(parent.getContext()));
            }
            return new Row(new RelativeLayout(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position == 0) {
                return;
            }
            MessageContentHolder row = (MessageContentHolder) holder;
            row.onItemClickListener = onItemClickListener;
            row.avatarRadius = avatarRadius;
            row.previousMsgTime = position > 1 ? data.get(position - 2).getMsgTime() : 0;
            row.layoutViews(data.get(position - 1), position);
        }

        @Override
        public int getItemCount() {
            return data.size() + 1;
        }
    }

    /** A message row; the position it reports counts the list header, as in TUIKit. */
    private static class Row extends MessageContentHolder {
        private TextView text;
        private ImageView image;
        private long lastClick;

        Row(View itemView) {
            super(itemView);
        }

        @Override
        public void initVariableViews() {
            Context context = rootView.getContext();
            int dp8 = ScreenUtil.dp2px(context, 8);
            text = new TextView(context);
            text.setPadding(dp8, dp8, dp8, dp8);
            text.setBackgroundColor(Color.parseColor("#F0F0F0"));
            image = new ImageView(context);
            image.setAdjustViewBounds(true);
            image.setMaxWidth(ScreenUtil.dp2px(context, 160));
            image.setMaxHeight(ScreenUtil.dp2px(context, 160));
            msgContentFrame.addView(text);
            msgContentFrame.addView(image);
        }

        @Override
        public void layoutVariableViews(final MessageInfo msg, final int position) {
            boolean revoked = msg.getStatus() == MessageInfo.MSG_STATUS_REVOKE;
            boolean picture = !revoked && (msg.getMsgType() == MessageInfo.MSG_TYPE_IMAGE
                    || msg.getMsgType() == MessageInfo.MSG_TYPE_VIDEO);
            text.setVisibility(picture ? View.GONE : View.VISIBLE);
            image.setVisibility(picture ? View.VISIBLE : View.GONE);
            if (revoked) {
                text.setText((msg.isSelf() ? "你" : msg.getNickName()) + "撤回了一条消息");
            } else if (picture) {
                if (!TextUtils.isEmpty(msg.getImgUrl())) {
                    Glide.with(image.getContext()).load(msg.getImgUrl()).into(image);
                }
            } else {
                String content = String.valueOf(msg.getExtra());
                if (msg.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL) {
                    content = "(发送失败) " + content;
                }
                FaceManager.handlerEmojiText(text, content);
            }
            View bubble = picture ? image : text;
            bubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener == null || msg.getStatus() == MessageInfo.MSG_STATUS_REVOKE) {
                        return;
                    }
                    if (msg.getMsgType() == MessageInfo.MSG_TYPE_VIDEO) {
                        onItemClickListener.onVideoPlayClick(msg, "");
                        return;
                    }
                    long now = System.currentTimeMillis();
                    if (now - lastClick < 300 && msg.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
                        onItemClickListener.onMessageDoubleClick(v, position, msg);
                    } else {
                        onItemClickListener.onMessageClick(v, position, msg);
                    }
                    lastClick = now;
                }
            });
            bubble.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemClickListener != null && msg.getStatus() != MessageInfo.MSG_STATUS_REVOKE) {
                        if (msg.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM) {
                            onItemClickListener.onCustomMessageLongClick(v, position, msg);
                        } else {
                            onItemClickListener.onMessageLongClick(v, position, msg);
                        }
                    }
                    return true;
                }
            });
        }
    }
}
