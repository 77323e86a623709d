/*
 * Shows one day's blood-sugar records as rows of time, item name, value and unit. The adapter owns
 * its row list: setList replaces it, addList appends to it and clearList empties it, and each call
 * redraws the whole list. Rows are read only from that internal list.
 */
package com.midelin.healthcontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.model.SugarDayModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 血糖日记中某一天的血糖记录列表
 */
public class DiarySugarListAdapter extends RecyclerView.Adapter<DiarySugarListAdapter.ViewHolder> {
    private final Context context;
    /**
     * Incoming lists are copied into this list, so later edits to a caller's list do not change
     * the rows until it is passed in again.
     */
    private final List<SugarDayModel.DataBean.ListBean> list = new ArrayList<>();

    public DiarySugarListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The data must not be null, because addAll on null throws after the old rows have already
     * been cleared.
     */
    public void setList(List<SugarDayModel.DataBean.ListBean> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Keeps the existing rows and adds the new ones after them; passing the same records twice
     * shows them twice.
     */
    public void addList(List<SugarDayModel.DataBean.ListBean> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void clearList() {
        list.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_diary_sugar_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SugarDayModel.DataBean.ListBean bean = list.get(position);
        String time = bean.getOccurred_time();
        // "yyyy-MM-dd HH:mm:ss" 只显示时分
        holder.tvTime.setText(time != null && time.length() >= 16 ? time.substring(11, 16) : time);
        holder.tvName.setText(bean.getField_name());
        holder.tvValue.setText(bean.getIndex_value());
        holder.tvUnit.setText(bean.getIndex_unit());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvName;
        TextView tvValue;
        TextView tvUnit;

        ViewHolder(View view) {
            super(view);
            tvTime = view.findViewById(R.id.tv_time);
            tvName = view.findViewById(R.id.tv_name);
            tvValue = view.findViewById(R.id.tv_value);
            tvUnit = view.findViewById(R.id.tv_unit);
        }
    }
}
