/*
 * Shows a doctor's upcoming visit schedule as a list, one row per LastDaysInfo entry. Each row
 * holds the date, its weekday from TimeUtil, the time slot, a hospital/department/consult-type
 * line and a label counting days from the today string given at construction. Register a listener
 * with setOnItemClickLitener before any row can be tapped, because each row's click handler calls
 * it directly. The handler passes the row's layout position and the weekday text shown in that
 * row.
 */
package com.midelin.healthcontrol.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.model.DoctorVistiInfoModel;
import com.midelin.healthcontrol.utils.TimeUtil;
import com.midelin.healthcontrol.view.MediumBoldTextView;

import java.util.List;

/**
 * 医生出诊
 */
public class DoctorVisitTimeListAdapter extends RecyclerView.Adapter<DoctorVisitTimeListAdapter.ViewHolder> {
    List<DoctorVistiInfoModel.Data.LastDaysInfo> dataList;
    private Context context;
    private String today;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * When 0, onBindViewHolder hides item_view on the last row and shows it on every other row;
     * any other value leaves item_view as the layout inflated it.
     */
    private int flag = 0;

    public DoctorVisitTimeListAdapter(List<DoctorVistiInfoModel.Data.LastDaysInfo> list, String today, Context context, int flag) {
        this.dataList = list;
        this.context = context;
        this.today = today;
        this.flag = flag;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = View.inflate(parent.getContext(), R.layout.doctor_visit_time_list_item, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String day = dataList.get(position).cdate;
        holder.visit_day.setText(day);

        String week = TimeUtil.getWeek(day);
        holder.visit_week_time.setText(week);

        holder.visit_day_time.setText(dataList.get(position).time_slot);

        String messageInfo = dataList.get(position).hospital + "  " + dataList.get(position).department + "  " + dataList.get(position).consult_type;
        holder.doctor_message_info.setText(messageInfo);

        // Both dates are parsed with the yyyy-MM-dd pattern, so cdate and today must be in that
        // form. A difference of 0 reads 今天, 1 reads 明天, and any other value, e.g. 3, reads 3天后.
        long days = TimeUtil.dateDiff(today, day, "yyyy-MM-dd");
        String afterTime = "";
        if (days == 0) {
            afterTime = "今天";
        } else if (days == 1) {
            afterTime = "明天";
        } else {
            afterTime = days + "天后";
        }
        holder.visit_day_type.setText(afterTime);

        if (flag == 0) {
            // The else branch sets VISIBLE because holders are recycled; a holder that last showed
            // the final row would otherwise keep item_view hidden when reused for a middle row.
            if (position == dataList.size() - 1) {
                holder.item_view.setVisibility(View.INVISIBLE);
            } else {
                holder.item_view.setVisibility(View.VISIBLE);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time instead of using the bound position, so the
                // index reported matches where the row sits when it is tapped.
                int pos = holder.getLayoutPosition();
                mOnItemClickLitener.onItemClick(holder.itemView, pos, holder.visit_week_time.getText().toString());
            }
        });


    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private MediumBoldTextView visit_day, visit_week_time, visit_day_type, visit_day_time;
        private TextView doctor_message_info;
        private View item_view;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            visit_day = itemView.findViewById(R.id.visit_day);
            visit_week_time = itemView.findViewById(R.id.visit_week_time);
            visit_day_type = itemView.findViewById(R.id.visit_day_type);
            visit_day_time = itemView.findViewById(R.id.visit_day_time);
            doctor_message_info = itemView.findViewById(R.id.doctor_message_info);
            item_view = itemView.findViewById(R.id.item_view);
        }
    }


    /**
     * The third argument receives the weekday label of the tapped row as displayed, not a date
     * string.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position, String toDay);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


}
