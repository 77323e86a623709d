/*
 * Shows one row per prescription content entry, with the entry's name and a nested vertical list
 * of its subs drawn by HealthDetailAdapter. After each bind, the row posts a task that measures it
 * once laid out and appends its height to a list that callers read through getCellHeight. setList
 * only swaps the list reference and does not refresh the view itself.
 */
package com.midelin.healthcontrol.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.model.MyPrescriptionDetailModel;

import java.util.ArrayList;
import java.util.List;

public class HealthPlanAdapter extends RecyclerView.Adapter<HealthPlanAdapter.HealthHolder> {
    public List<MyPrescriptionDetailModel.Data.ContentList> list;
    private Context mContext;
    int cellHeight;
    /**
     * Heights are appended in the order the posted tasks run, once per bind, so a row that is
     * bound again adds another value rather than replacing its old one.
     */
    List<Integer> cellHeightList = new ArrayList<>();

    public HealthPlanAdapter(Context context, List<MyPrescriptionDetailModel.Data.ContentList> list) {
        mContext = context;
        this.list = list;
    }

    public void setList(List<MyPrescriptionDetailModel.Data.ContentList> list) {
        this.list = list;
    }


    @NonNull
    @Override
    public HealthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_health_plan, null, false);
        return new HealthHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HealthHolder holder, int position) {
        if (list != null) {
            holder.title.setText(list.get(position).name);
            //内层适配器
            if (list.get(position).subs != null && list.get(position).subs.size() > 0) {
                HealthDetailAdapter adapter = new HealthDetailAdapter(mContext, list.get(position).subs);
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                holder.recyclerView.setAdapter(adapter);
            } else {
                // A recycled holder would otherwise keep showing the subs of the row it last
                // displayed.
                holder.recyclerView.setAdapter(null);
            }

            // Posting waits until after layout, when getWidth and getHeight return measured sizes
            // instead of 0 for a freshly bound view.
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    int cellWidth = holder.itemView.getWidth();
                    cellHeight = holder.itemView.getHeight();
                    cellHeightList.add(cellHeight);
                    Log.e("cellWidth", "cellWidth : " + cellWidth + " , cellHeight : " + cellHeight);
                }
            });
        }

    }

    public List<Integer> getCellHeight() {
        return cellHeightList;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows.
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    class HealthHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;
        private TextView title;

        public HealthHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler);
            title = itemView.findViewById(R.id.health_tv);

        }

    }
}
