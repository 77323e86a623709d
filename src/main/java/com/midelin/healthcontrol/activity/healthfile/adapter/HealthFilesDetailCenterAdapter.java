/*
 * Lists historical indicator records as rows of name, time and value. The list is held by
 * reference from the constructor, so the owner changes it and then notifies the adapter. Row taps
 * reach the owner through OnClickItemInterface, but only when type is 1 and a listener is set;
 * otherwise taps do nothing.
 */
package com.midelin.healthcontrol.activity.healthfile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.healthfile.model.UserIndexModel;

import java.util.List;

/**
 * 健康档案历史数据列表：type 1 可点击编辑的指标记录，2 血糖记录（只看）
 */
public class HealthFilesDetailCenterAdapter extends RecyclerView.Adapter<HealthFilesDetailCenterAdapter.ViewHolder> {
    private Context context;
    private List<UserIndexModel.DataBean.ListBean> list;
    /**
     * Fallback name for a record that is not blood pressure and has an empty field name.
     */
    private String tips;
    /**
     * Only type 1 forwards row taps; other values leave rows inert.
     */
    private int type;
    private OnClickItemInterface onClickItemInterface;

    public HealthFilesDetailCenterAdapter(Context context, List<UserIndexModel.DataBean.ListBean> list, String tips, int type) {
        this.context = context;
        this.list = list;
        this.tips = tips;
        this.type = type;
    }

    public void setOnClickItemInterface(OnClickItemInterface onClickItemInterface) {
        this.onClickItemInterface = onClickItemInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_health_files_detail_center, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final UserIndexModel.DataBean.ListBean bean = list.get(position);
        // Name priority: blood pressure shows "血压"; otherwise an empty field name shows tips;
        // otherwise the field name is shown.
        holder.tvName.setText(bean.isBloodPressureFlag() ? "血压" : TextUtils.isEmpty(bean.getField_name()) ? tips : bean.getField_name());
        holder.tvTime.setText(bean.getOccurred_time());
        String value = bean.getIndex_value();
        if (bean.isBloodPressureFlag()) {//血压：收缩压/舒张压
            // For example, "130" and "85" become "130/85" before the unit is appended.
            value = value + "/" + bean.getIndex_value_custom();
        }
        // A null unit becomes an empty string, so the value then ends with a trailing space.
        holder.tvValue.setText(value + " " + (bean.getIndex_unit() == null ? "" : bean.getIndex_unit()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both conditions are read at click time, so a listener set after rows were bound
                // still receives taps.
                if (type == 1 && onClickItemInterface != null) {
                    onClickItemInterface.onClickItem(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never runs against it.
        return list == null ? 0 : list.size();
    }

    public interface OnClickItemInterface {
        void onClickItem(UserIndexModel.DataBean.ListBean bean);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvTime;
        TextView tvValue;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvValue = itemView.findViewById(R.id.tv_value);
        }
    }
}
