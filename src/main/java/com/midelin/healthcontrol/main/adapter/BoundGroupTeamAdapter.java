package com.midelin.healthcontrol.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.MyApplication;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.consultation.ui.graphic_consultation.InquiryDetailsActivity;
import com.midelin.healthcontrol.model.TeamGroupListModel;
import com.midelin.healthcontrol.utils.GlideUtils;
import com.midelin.healthcontrol.utils.StringUtils;
import com.midelin.healthcontrol.utils.TimeUtil;
import com.midelin.healthcontrol.view.MediumBoldTextView;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.Date;
import java.util.List;

public class BoundGroupTeamAdapter extends RecyclerView.Adapter<BoundGroupTeamAdapter.GroupHolder> {
    private Context mContext;
    private List<TeamGroupListModel> teamGroupListModelList;
    private InquiryGroupIs inquiryGroupIs;

    public BoundGroupTeamAdapter(Context mContext, List<TeamGroupListModel> teamGroupListModelList, InquiryGroupIs inquiryGroupIs) {
        this.mContext = mContext;
        this.teamGroupListModelList = teamGroupListModelList;
        this.inquiryGroupIs = inquiryGroupIs;
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.bound_group_item, null, false);
        return new GroupHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
        //增加最后一个控件底部线隐藏
        if (position == teamGroupListModelList.size() - 1) {
            holder.down_line_view.setVisibility(View.GONE);
        } else {
            holder.down_line_view.setVisibility(View.VISIBLE);
        }
        if (teamGroupListModelList.get(position).isInquiry() && teamGroupListModelList.get(position).getInquiry_state().equals("1")) {
            holder.inquiry_consult_layout.setVisibility(View.VISIBLE);
            holder.consult_layout.setVisibility(View.GONE);
            //向外部传递问诊群组
            inquiryGroupIs.onInquiryGroupIs();
            holder.inquiry_consultation_time_chat.setText(getInquiryCreateTime(teamGroupListModelList.get(position).getInquiry_created_at()));
            holder.consult_layout.post(new Runnable() {
                @Override
                public void run() {
                    int maxWidth;
                    int costeMessage = holder.inquiry_order_state_tex.getWidth() + holder.inquiry_consultation_time_chat.getWidth();
                    int screenDp = ScreenUtil.dp2px(mContext, 12f + 120 + 4 + 8 + 16 + 1);
                    Log.e("TAG", "run: 两个控件款" + costeMessage + "--边距--" + screenDp + "--屏幕款--" + ScreenUtil.getScreenWidth(mContext));
                    maxWidth = ScreenUtil.getScreenWidth(mContext) - screenDp - costeMessage;
                    holder.inquiry_consultation_name_chat.setMaxWidth(maxWidth);
                    holder.inquiry_consultation_name_chat.setText(teamGroupListModelList.get(position).getInquiry_doctor_name());
                }
            });
        } else {
            holder.inquiry_consult_layout.setVisibility(View.GONE);
            holder.consult_layout.setVisibility(View.VISIBLE);
            long unReadCount = teamGroupListModelList.get(position).getTeam_un_read();
            String lastMsg = teamGroupListModelList.get(position).getTeam_last_content();
            String atMsg = teamGroupListModelList.get(position).getAtMessage();
            if (teamGroupListModelList.get(position).isReceiveNotNotify()) {
                holder.iv_status.setVisibility(View.VISIBLE);
                holder.team_un_read.setVisibility(View.GONE);
                if (unReadCount <= 0) {
                    holder.unread_red.setVisibility(View.GONE);
                } else {
                    holder.unread_red.setVisibility(View.VISIBLE);
                }
                setMessageNotifyIcon(unReadCount, true, holder.team_last_content, lastMsg, atMsg);
            } else {
                holder.unread_red.setVisibility(View.GONE);
                holder.iv_status.setVisibility(View.GONE);
                if (unReadCount <= 0) {
                    holder.team_un_read.setVisibility(View.GONE);
                } else {
                    holder.team_un_read.setVisibility(View.VISIBLE);
                    holder.unread_red.setVisibility(View.GONE);
                    if (unReadCount > 99) {
                        holder.team_un_read.setText("99+");
                    } else {
                        holder.team_un_read.setText(unReadCount + "");
                    }
                    if (unReadCount > 9) {
                        holder.team_un_read.setBackgroundResource(R.mipmap.rectangle_red);
                    } else {
                        holder.team_un_read.setBackgroundResource(R.mipmap.radius_red);
                    }
                }
                setMessageNotifyIcon(unReadCount, false, holder.team_last_content, lastMsg, atMsg);
            }
            if (teamGroupListModelList.get(position).isInquiry()) {
                holder.team_image.setImageResource(R.mipmap.inquiry_group_icon);
                if (teamGroupListModelList.get(position).getInquiry_state().equals("2")) {
                    holder.inquiry_state_text.setBackgroundResource(R.mipmap.inquiry_order_state_jz);
                    holder.inquiry_state_text.setVisibility(View.VISIBLE);
                    holder.team_last_time.setText(getInquiryCreateTime(teamGroupListModelList.get(position).getInquiry_created_at()));
                } else {
                    holder.team_last_time.setText(teamGroupListModelList.get(position).getTeam_last_time());
                }


                holder.consult_layout.post(new Runnable() {
                    @Override
                    public void run() {
                        int maxWidth;
                        int costeMessage = holder.inquiry_state_text.getWidth() + holder.team_last_time.getWidth();
                        int screenDp = ScreenUtil.dp2px(mContext, 12f + 120 + 4 + 8 + 16 + 1);
                        maxWidth = ScreenUtil.getScreenWidth(mContext) - screenDp - costeMessage;
                        holder.team_name.setMaxWidth(maxWidth);
                        holder.team_name.setText(teamGroupListModelList.get(position).getInquiry_doctor_name());
                    }
                });
                inquiryGroupIs.onInquiryGroupIs();
            } else {
                GlideUtils.showRadiusImg(MyApplication.getInstance(), holder.team_image, teamGroupListModelList.get(position).getTeam_image(), 6);
                holder.team_name.setText(teamGroupListModelList.get(position).getTeam_name());
                holder.inquiry_state_text.setVisibility(View.GONE);
                holder.team_last_time.setText(teamGroupListModelList.get(position).getTeam_last_time());
            }
        }

        holder.consult_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //群组监听事件跳转
                inquiryGroupIs.onGroupTeamClickListener(teamGroupListModelList.get(position));
            }
        });

        //问诊内的聊天跳转问诊聊天页面
        holder.inquiry_consult_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, InquiryDetailsActivity.class);
                intent.putExtra("id", teamGroupListModelList.get(position).getOrder_id());
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * 未读消息不同状态，显示不同内容
     *
     * @param viewHolder 控件
     * @param lastMsg    最新的消息
     */
    private void setMessageNotifyIcon(long unReadtag, boolean isReceive, TextView viewHolder, String lastMsg, String atMsg) {
        if (unReadtag <= 0) {
            if (!StringUtils.isEmpty(lastMsg)) {
                viewHolder.setText(lastMsg);
            } else {
                viewHolder.setText("");
            }
        } else {
            if (isReceive) {
                if (!StringUtils.isEmpty(lastMsg)) {
                    if (!StringUtils.isEmpty(atMsg)) {
                        viewHolder.setText(Html.fromHtml(atMsg + lastMsg));
                    } else {
                        viewHolder.setText("[" + unReadtag + "条" + "]" + lastMsg);
                    }
                } else {
                    viewHolder.setText("");
                }
            } else {
                if (!StringUtils.isEmpty(lastMsg)) {
                    if (!StringUtils.isEmpty(atMsg)) {
                        viewHolder.setText(Html.fromHtml(atMsg + lastMsg));
                    } else {
                        viewHolder.setText(lastMsg);
                    }
                } else {
                    viewHolder.setText("");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return teamGroupListModelList.size();
    }

    public void notifyDataChanged(List<TeamGroupListModel> teamGroupListModelList) {
        this.teamGroupListModelList = teamGroupListModelList;
        Log.e("notifyDataChanged", "teamGroupListModelList:" + this.teamGroupListModelList.size());
        notifyDataSetChanged();
    }

    /**
     * 问诊创建时间转为聊天时间格式，无效时间返回空串
     */
    public String getInquiryCreateTime(String inquiry_created_at) {
        Long longTime = TimeUtil.dateToStamp(inquiry_created_at);
        return longTime < 0 ? "" : DateTimeUtil.getChatTimeFormatText2(new Date(longTime),true);
    }

    class GroupHolder extends RecyclerView.ViewHolder {
        ImageView team_image; //医生及群组头像
        TextView team_un_read; //未读数量
        MediumBoldTextView team_name; //群组名称
        TextView team_last_content; //最后一条内容
        TextView team_last_time; //最后一条时间
        View down_line_view; //分割线
        TextView unread_red; //红点
        RelativeLayout consult_layout; //普通消息内容布局
        RelativeLayout inquiry_consult_layout; //问诊消息布局
        ImageView inquiry_state_text; //问诊状态结束
        MediumBoldTextView inquiry_consultation_name_chat; //问诊医生群组的名称
        ImageView inquiry_order_state_tex; //问诊方块
        TextView inquiry_consultation_time_chat; //问诊创建时间
        ImageView iv_status; //免打扰图标

        public GroupHolder(@NonNull View itemView) {
            super(itemView);
            team_image = itemView.findViewById(R.id.health_consultation_icon);
            team_un_read = itemView.findViewById(R.id.health_consultation_unread);
            team_name = itemView.findViewById(R.id.health_consultation_name_chat);
            inquiry_consult_layout = itemView.findViewById(R.id.inquiry_consult_layout);
            inquiry_state_text = itemView.findViewById(R.id.inquiry_state_text);
            inquiry_consultation_name_chat = itemView.findViewById(R.id.inquiry_consultation_name_chat);
            inquiry_order_state_tex = itemView.findViewById(R.id.inquiry_order_state_text);
            team_last_content = itemView.findViewById(R.id.health_consultation_content_chat);
            team_last_time = itemView.findViewById(R.id.health_consultation_time_chat);
            down_line_view = itemView.findViewById(R.id.down_line_view);
            consult_layout = itemView.findViewById(R.id.consult_layout);
            inquiry_consultation_time_chat = itemView.findViewById(R.id.inquiry_consultation_time_chat);
            unread_red = itemView.findViewById(R.id.unread_red);
            iv_status = itemView.findViewById(R.id.iv_status);
        }
    }

    public interface InquiryGroupIs {
        void onGroupTeamClickListener(TeamGroupListModel teamGroupListModel);

        void onInquiryGroupIs();
    }
}
