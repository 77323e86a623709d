/*
 * Lists the study groups linked to a course, with name, introduction, member count and image.
 * Tapping a row opens one of two screens, chosen by the group's joined flag. A group not yet
 * joined opens the join screen with the group's details as extras. A joined group opens its chat
 * through a ChatInfo built from the group's IM id and name.
 */
package com.midelin.healthcontrol.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.ChatActivity;
import com.midelin.healthcontrol.activity.JoinGroupActivity;
import com.midelin.healthcontrol.model.FindGroupModel;
import com.midelin.healthcontrol.utils.GlideUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.List;

/**
 * 课程详情中关联的小组: 已加入进入群聊, 未加入进入加入小组页
 */
public class CourseDetailsGroupAdapter extends RecyclerView.Adapter<CourseDetailsGroupAdapter.ViewHolder> {
    /**
     * Held by reference; the adapter never copies or changes it, so the owner must notify after
     * editing it.
     */
    private List<FindGroupModel.Data.GroupInfo> list;
    /**
     * Used both to inflate rows and to start activities, so it should be an Activity: a
     * non-Activity context would need a new-task flag that this code does not add.
     */
    private Context context;

    public CourseDetailsGroupAdapter(List<FindGroupModel.Data.GroupInfo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_findgroup, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FindGroupModel.Data.GroupInfo group = list.get(position);
        holder.groupTitle.setText(group.name);
        holder.groupMsg.setText(group.introduce);
        // The count is concatenated with a fixed suffix, so a count of 12 shows "12人加入".
        holder.groupSpace.setText(group.count + "人加入");
        GlideUtils.showGroupImg(context, holder.groupIcon, group.img_url);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // A null flag, or one containing "0", counts as not joined and opens the join
                // screen; any other value, such as "1", opens the chat directly.
                if (group.is_joined == null || group.is_joined.contains("0")) {
                    intent = new Intent(context, JoinGroupActivity.class);
                    intent.putExtra("flag", 1);
                    intent.putExtra("groupName", group.name);
                    intent.putExtra("groupFaceUrl", group.img_url);
                    intent.putExtra("intro", group.introduce);
                    // The raw flag is passed on unchanged, including null, so the join screen gets
                    // the same value this check used.
                    intent.putExtra("isJoined", group.is_joined);
                    intent.putExtra("is_approval", group.join_option);
                    intent.putExtra("groupId", group.im_group_id);
                    // A missing flag_info object yields false rather than throwing.
                    intent.putExtra("is_diabetes", group.flag_info != null && group.flag_info.is_diabetes);
                    intent.putExtra("place_poi", group.place_poi);
                    intent.putExtra("count", group.count);
                    intent.putExtra("distance", group.distance);
                } else {
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(2);
                    // The chat is keyed by the same IM group id that the join screen receives as
                    // groupId.
                    chatInfo.setId(group.im_group_id);
                    chatInfo.setChatName(group.name);
                    intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("chatInfo", chatInfo);
                    intent.putExtra("health", "2");
                }
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView groupIcon;
        TextView groupTitle;
        TextView groupMsg;
        TextView groupSpace;

        ViewHolder(View itemView) {
            super(itemView);
            groupIcon = itemView.findViewById(R.id.group_icon);
            groupTitle = itemView.findViewById(R.id.group_title);
            groupMsg = itemView.findViewById(R.id.group_msg);
            groupSpace = itemView.findViewById(R.id.group_space);
        }
    }
}
