/*
 * Shows one row per indicator with its latest value and time, and opens the history screen for the
 * whole group when a row is tapped. Rows appear only after setList, which sets the list, the title
 * and the whereFrom code together. All three travel as extras to HealthRecordDetailsActivity, and
 * whereFrom 3 also caps the number of rows shown.
 */
package com.midelin.healthcontrol.activity.healthfile.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.healthfile.activity.HealthRecordDetailsActivity;
import com.midelin.healthcontrol.activity.healthfile.model.UserIndexModel;
import com.midelin.healthcontrol.utils.NoDoubleClickUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 健康档案指标卡片（体征、化验检查）：最新值，点击进入该组指标的历史记录
 */
public class CheckSignAdapter extends RecyclerView.Adapter<CheckSignAdapter.ViewHolder> {
    //化验检查卡片最多显示的项数，其余在“更多”里
    private static final int MAX_CHECK_ITEMS = 8;
    private Context context;
    private List<UserIndexModel.DataBean.ListBean> list = new ArrayList<>();
    private String titleName;
    /**
     * Sent as the where_from extra, and also decides the row cap in getItemCount.
     */
    private int whereFrom;

    public CheckSignAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<UserIndexModel.DataBean.ListBean> list, String titleName, int whereFrom) {
        // A null list becomes an empty one, so binding and counting never see null.
        this.list = list == null ? new ArrayList<>() : list;
        this.titleName = titleName;
        this.whereFrom = whereFrom;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_check_sign, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        UserIndexModel.DataBean.ListBean bean = list.get(position);
        // A sugar row with an empty field name shows "血糖" and any blood-pressure row shows "血压";
        // every other row, including a sugar row that has a field name, shows its field name.
        holder.tvName.setText(bean.isSugarFlag() && TextUtils.isEmpty(bean.getField_name()) ? "血糖"
                : bean.isBloodPressureFlag() ? "血压" : bean.getField_name());
        // An empty value shows "未录入". The time is cleared explicitly because a recycled holder may
        // still show an earlier row's time.
        if (TextUtils.isEmpty(bean.getIndex_value())) {
            holder.tvValue.setText("未录入");
            holder.tvTime.setText("");
        } else {
            // Blood pressure joins two values: index_value "120" and index_value_custom "80" give
            // "120/80". The unit, or an empty string when it is null, then follows after a space.
            String value = bean.isBloodPressureFlag() ? bean.getIndex_value() + "/" + bean.getIndex_value_custom() : bean.getIndex_value();
            holder.tvValue.setText(value + " " + (bean.getIndex_unit() == null ? "" : bean.getIndex_unit()));
            holder.tvTime.setText(bean.getOccurred_time());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(context, HealthRecordDetailsActivity.class);
                // The tapped row index is sent as tabSelectPosition and the whole list as
                // itemBean, so the detail screen receives every indicator in the group. The cast
                // works only if the stored list is a Serializable type such as ArrayList.
                intent.putExtra("tabSelectPosition", position);
                intent.putExtra("titleName", titleName);
                intent.putExtra("itemBean", (Serializable) list);
                intent.putExtra("where_from", whereFrom);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // With whereFrom 3 a list of 12 shows 8 rows; any other whereFrom shows every row. Rows
        // that are not shown still stay in the list sent on tap.
        return whereFrom == 3 ? Math.min(list.size(), MAX_CHECK_ITEMS) : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvValue;
        TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvValue = itemView.findViewById(R.id.tv_value);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
