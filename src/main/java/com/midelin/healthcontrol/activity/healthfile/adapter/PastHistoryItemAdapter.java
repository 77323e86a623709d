/*
 * Displays the question-and-answer rows of one past-history question group, where queItemPosition
 * identifies the group within its parent list. Each row shows the question name and the answer,
 * capped in width, with a hint that depends on the question type. Taps go out as a
 * PastHistoryOnClickEvent on the default EventBus carrying the group and row indexes, so a
 * subscriber elsewhere decides how to edit the answer.
 */
package com.midelin.healthcontrol.activity.healthfile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.event.PastHistoryOnClickEvent;
import com.midelin.healthcontrol.model.PastHistoryInfoModel;
import com.midelin.healthcontrol.model.healthrecords.CommonInfoModel;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PastHistoryItemAdapter extends RecyclerView.Adapter<PastHistoryItemAdapter.ViewHolder> {
    private List<CommonInfoModel> list;
    private Context context;
    private PastHistoryInfoModel pastHistoryInfoModel;
    private int queItemPosition;

    public PastHistoryItemAdapter(List<CommonInfoModel> content, PastHistoryInfoModel pastHistoryInfoModel, int queItemPosition, Context context) {
        this.list = content;
        this.pastHistoryInfoModel = pastHistoryInfoModel;
        this.queItemPosition = queItemPosition;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.past_history_item_info, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        CommonInfoModel commonInfoModel = (CommonInfoModel) list.get(position);
        holder.tvName.setText(commonInfoModel.questionName + " :");
        int w1 = ScreenUtil.dp2px(context, 150);
        int w2 = ScreenUtil.dp2px(context, 50);
        // Caps the answer width at screen width minus 200dp; on a 1080px screen at density 3 that
        // is 1080 - 450 - 150 = 480px.
        holder.tvContent.setMaxWidth(ScreenUtil.getScreenWidth(context) - w1 - w2);

        if (TextUtils.isEmpty(commonInfoModel.answer)) {
            // Clearing the text stops a recycled row from keeping an earlier answer and lets the
            // hint appear.
            holder.tvContent.setText("");
        } else {
            holder.tvContent.setText(commonInfoModel.answer);
        }
        //type 3 填空，其余为选择
        if (commonInfoModel.type == 3) {
            holder.tvContent.setHint("请填写");
        } else {
            holder.tvContent.setHint("请选择");
        }

        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both indexes are needed because several of these adapters may post the same
                // event type, one per group.
                EventBus.getDefault().post(new PastHistoryOnClickEvent(queItemPosition,position));
            }
        });

        if (position == list.size() - 1) {
            // INVISIBLE keeps the last row's height the same as the others while hiding its
            // divider.
            holder.line.setVisibility(View.INVISIBLE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvContent;
        private RelativeLayout rlItem;
        private View line;


        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_past_name);
            tvContent = view.findViewById(R.id.tv_past_content);
            rlItem = view.findViewById(R.id.rl_past_common_info);
            line = view.findViewById(R.id.view_line);

        }

    }
}
