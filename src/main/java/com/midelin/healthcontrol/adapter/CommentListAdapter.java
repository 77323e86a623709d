/*
 * Shows the comments on a diet check-in as a chat-style list with two row layouts. getItemViewType
 * maps comment_type 1 to the receive layout and every other value to the send layout, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then fills in the avatar,
 * name, formatted time and emoji-handled content, depending on the holder type it receives. The
 * list is supplied by setList and grows one comment at a time through addList.
 */
package com.midelin.healthcontrol.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.model.DietDetailModel;
import com.midelin.healthcontrol.utils.GlideUtils;
import com.midelin.healthcontrol.utils.TimeUtil;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;

import java.util.List;

/**
 * 消息列表
 */
public class CommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder; the two
     * values only need to differ.
     */
    private int RECEIVE_MSG = 1;
    private int SEND_MSG = 2;
    /**
     * Public, and null until setList is called; getItemCount treats null as an empty list.
     */
    public List<DietDetailModel.Data.CommentData> list;
    /**
     * Name of the user whose check-in is being commented on; it is read only while binding receive
     * rows.
     */
    private String userName;

    public CommentListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the references without notifying the adapter. Call it before the adapter is
     * attached, or call notifyDataSetChanged afterwards, or the rows will not refresh.
     */
    public void setList(List<DietDetailModel.Data.CommentData> list, String userName) {
        this.list = list;
        this.userName = userName;
    }

    /**
     * Appends to the current list, so setList must already have supplied a non-null list that can
     * be modified. The full refresh rebinds every row, not just the new one.
     */
    public void addList(DietDetailModel.Data.CommentData data) {
        this.list.add(data);
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is given no parent, so the rows are inflated without the RecyclerView's
        // layout params.
        if (viewType == RECEIVE_MSG) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_receive_msg_item, null, false);
            return new ReceiveHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_send_msg_item, null, false);
            return new SendHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Holders are told apart by class, which matches the type chosen in onCreateViewHolder for
        // this position.
        if (holder instanceof ReceiveHolder) {
            //头像
            GlideUtils.showHeadImg(mContext, ((ReceiveHolder) holder).icon, list.get(position).comment_user_avatar);
            StringBuffer sb = new StringBuffer();
            //名字
            String name = list.get(position).comment_user_name;
            if (!TextUtils.isEmpty(name)) {
                sb.append(name);
            }
            if (!TextUtils.isEmpty(userName)) {
                sb.append("点评了");
                sb.append(userName);
                sb.append("的打卡");
            }
            sb.toString();
            //时间
            String time = TimeUtil.getTimeFormatText(TimeUtil.stringToDate(list.get(position).created_at));
            //内容
            String content = list.get(position).content;
            ((ReceiveHolder) holder).name.setText(list.get(position).comment_user_name);
            ((ReceiveHolder) holder).time.setText(time);

            //解析emoji表情
            FaceManager.handlerEmojiText(((ReceiveHolder) holder).msg, TextUtils.isEmpty(content) ? "" : content);

        }
        // Send rows read the same comment fields. A null or empty name or content is shown as
        // empty text.
        if (holder instanceof SendHolder) {

            //头像
            GlideUtils.showHeadImg(mContext, ((SendHolder) holder).icon, list.get(position).comment_user_avatar);
            //评论人的名字
            String name = list.get(position).comment_user_name;
            //时间
            String time = TimeUtil.getTimeFormatText(TimeUtil.stringToDate(list.get(position).created_at));
            //内容
            String content = list.get(position).content;
            ((SendHolder) holder).name.setText(TextUtils.isEmpty(name) ? "" : name);
            ((SendHolder) holder).time.setText(time);
            ((SendHolder) holder).msg.setText(TextUtils.isEmpty(content) ? "" : content);
            // After the plain text is set, the content is passed through FaceManager for emoji
            // handling, in the same way as for receive rows.
            FaceManager.handlerEmojiText(((SendHolder) holder).msg, TextUtils.isEmpty(content) ? "" : content);
        }

    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so the adapter can be attached before
        // setList is called.
        return list == null || list.size() <= 0 ? 0 : list.size();
    }

    class ReceiveHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView name, msg, time;

        public ReceiveHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            msg = itemView.findViewById(R.id.msg);
        }
    }

    class SendHolder extends RecyclerView.ViewHolder {
        TextView name, msg, time;
        ImageView icon;

        public SendHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            msg = itemView.findViewById(R.id.msg);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Comment type 1 selects the receive layout; every other value, including 0, falls through
        // to the send layout.
        if (1 == list.get(position).comment_type) {
            return RECEIVE_MSG;
        } else {
            return SEND_MSG;
        }
    }
}
