/*
 * Shows a patient's past history as a RecyclerView with two row kinds: a row whose question id
 * matches the stored dietary question id becomes a tappable summary row, and every other row
 * becomes a titled nested list. getItemViewType picks the kind per position, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it from the row's PastHistoryInfoModel.
 * Nested list rows hand their items to a fresh PastHistoryItemAdapter. Taps on the summary row are
 * broadcast through EventBus as a PastHistoryMethodItemClickEvent carrying the row position.
 */
package com.midelin.healthcontrol.activity.healthfile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.event.PastHistoryMethodItemClickEvent;
import com.midelin.healthcontrol.model.PastHistoryInfoModel;
import com.midelin.healthcontrol.model.healthrecords.CommonInfoModel;
import com.midelin.healthcontrol.utils.StringUtils;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 类介绍：过往史信息
 */
public class PastHistoryInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows to display; the same list is read by position in getItemViewType and onBindViewHolder.
     */
    private List<PastHistoryInfoModel> list;
    private Context context;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Row kinds returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int LIST_VIEW = 1;
    private static final int METHOD_VIEW = 2;
    /**
     * Holds only the nested adapter created by the latest list-row bind; each bind replaces it.
     */
    private PastHistoryItemAdapter pastHistoryItemAdapter;


    public PastHistoryInfoAdapter(List<PastHistoryInfoModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LIST_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.past_history_info, parent, false);
            return new ViewHolder(view);
        } else if (viewType == METHOD_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.past_history_method_info, parent, false);
            return new MethodViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = holder.getItemViewType();
        if (itemViewType == LIST_VIEW) {
            PastHistoryInfoModel contentBean = (PastHistoryInfoModel) list.get(position);
            // Rows whose info list is null, empty or starts with null are not filled in, because
            // the title comes from the first entry's queName.
            if (contentBean.getCommonInfoList() != null && !contentBean.getCommonInfoList().isEmpty() && contentBean.getCommonInfoList().get(0) != null) {
                ((ViewHolder) holder).que_name.setText(StringUtils.safeString(contentBean.getCommonInfoList().get(0).queName));
                // A new layout manager and adapter are built on every bind; nested scrolling is
                // off so the inner list moves with the outer one.
                final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                ((ViewHolder) holder).rlv_past_info.setLayoutManager(layoutManager);
                ((ViewHolder) holder).rlv_past_info.setNestedScrollingEnabled(false);
                // The nested adapter gets the info list, its parent model and this row's position.
                pastHistoryItemAdapter = new PastHistoryItemAdapter(contentBean.getCommonInfoList(),contentBean,position,context);
                ((ViewHolder) holder).rlv_past_info.setAdapter(pastHistoryItemAdapter);
            }
        } else if (itemViewType == METHOD_VIEW) {
            PastHistoryInfoModel contentBean = (PastHistoryInfoModel) list.get(position);

            if (contentBean.getCommonInfoList() != null && !contentBean.getCommonInfoList().isEmpty() && contentBean.getCommonInfoList().get(0) != null) {
                List<CommonInfoModel> commonInfoList = contentBean.getCommonInfoList();
                // Answers are joined only to test whether any exists; safeString turns null into
                // nothing. Example: answers null and "" give "", so the label is blank, while one
                // non-empty answer shows "已选择".
                String content = "";
                for (int i = 0; i < commonInfoList.size(); i++) {
                    content += StringUtils.safeString(commonInfoList.get(i).getAnswer());

                }
                if (StringUtils.isEmpty(content)) {
                    ((MethodViewHolder) holder).methodTvContent.setText("");
                } else {
                    ((MethodViewHolder) holder).methodTvContent.setText("已选择");
                }

                ((MethodViewHolder) holder).methodQueName.setText(StringUtils.safeString(contentBean.getCommonInfoList().get(0).queName));

                // Caps the label width at screen width minus 150dp and 50dp. Example: on a 1080px
                // screen at density 3, 1080 − 450 − 150 leaves 480px.
                int w1 = ScreenUtil.dp2px(context, 150);
                int w2 = ScreenUtil.dp2px(context, 50);
                ((MethodViewHolder) holder).methodTvContent.setMaxWidth(ScreenUtil.getScreenWidth(context) - w1 - w2);


                ((MethodViewHolder) holder).methodLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Subscribers receive the position captured when this row was bound.
                        EventBus.getDefault().post(new PastHistoryMethodItemClickEvent(position));
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only a row whose que_id equals the stored dietary question id gets the summary layout;
        // every other row gets the nested list layout.
        if (list.get(position).getQue_id().equals(BizSharedPreferencesUtils.getDietaryQuestionId())) {
            return METHOD_VIEW;
        } else {
            return LIST_VIEW;
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields no rows.
        if (list == null || list.size() <= 0) {
            return 0;
        }
        return list.size();
    }


    /**
     * Views for a nested list row: title text and inner RecyclerView.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView que_name;
        private RecyclerView rlv_past_info;
        private LinearLayout disease_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            que_name = itemView.findViewById(R.id.que_name);
            rlv_past_info = itemView.findViewById(R.id.rlv_past_info);
            disease_layout = itemView.findViewById(R.id.disease_layout);
        }

    }

    /**
     * Views for the summary row: status text, title and the clickable container.
     */
    static class MethodViewHolder extends RecyclerView.ViewHolder {
        private TextView methodTvContent;
        private TextView methodQueName;
        private LinearLayout methodLayout;

        public MethodViewHolder(View itemView) {
            super(itemView);
            methodTvContent = itemView.findViewById(R.id.tv_past_method_content);
            methodQueName = itemView.findViewById(R.id.method_que_name);
            methodLayout = itemView.findViewById(R.id.method_layout);

        }

    }

    /**
     * 点击监听
     */
    public interface OnItemClickLitener {
        /**
         * Callback meant to receive an info list and its row position.
         */
        void onItemClick(List<CommonInfoModel> list, int position);
    }

    /**
     * 设置监听方法
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        // Stores the callback; the bind code shown reports taps through EventBus.
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
