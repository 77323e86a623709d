/*
 * Lists laboratory test results, one row per ListBean, showing the field name and either the value
 * with its unit or a "no input" placeholder. Tapping any row opens HealthRecordDetailsActivity. It
 * passes the tapped position, the whole list as a Serializable extra, a title and the source code
 * 3, so the details screen receives every test, not just the tapped one.
 */
package com.midelin.healthcontrol.activity.healthfile.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.healthfile.activity.HealthRecordDetailsActivity;
import com.midelin.healthcontrol.activity.healthfile.model.UserIndexModel;
import com.midelin.healthcontrol.view.SemiBoldTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 类介绍：化验检查
 */
public class LaboratoryTestsAdapter extends RecyclerView.Adapter<LaboratoryTestsAdapter.ViewHolder> {
    private List<UserIndexModel.DataBean.ListBean> list;
    private Context context;

    public LaboratoryTestsAdapter(List<UserIndexModel.DataBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_laboratory_tests, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        List<String> fieldNameList = new ArrayList<>();
        List<String> indexNameList = new ArrayList<>();
        // Collects field and index names for every entry on each bind, independent of the row
        // being bound.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                fieldNameList.add(list.get(i).getField_name());
                indexNameList.add(list.get(i).getIndex_name());
            }
        }

        // list is non-null here because getItemCount returns 0 for null, so no row is bound then.
        if (position == list.size() - 1) {
            //最后一个 隐藏线
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        holder.tvName.setText(list.get(position).getField_name());
        // An empty value swaps the unit text for the placeholder; getIndex_value() must not return
        // null.
        if (list.get(position).getIndex_value().equals("")) {
            holder.tvNoInput.setVisibility(View.VISIBLE);
            holder.tvUnit.setVisibility(View.GONE);
        } else {
            holder.tvNoInput.setVisibility(View.GONE);
            holder.tvUnit.setVisibility(View.VISIBLE);
            // Value and unit are joined directly, e.g. "5.6" and "mmol/L" give "5.6mmol/L".
            holder.tvUnit.setText(list.get(position).getIndex_value() + list.get(position).getIndex_unit());
        }

        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HealthRecordDetailsActivity.class);
                intent.putExtra("tabSelectPosition", position);
                intent.putExtra("titleName", "化验检查");
                // The cast needs the list's runtime class to be Serializable, or it throws
                // ClassCastException.
                intent.putExtra("itemBean", (Serializable) list);
                // 3 identifies this screen as the source.
                intent.putExtra("where_from", 3);//化验检查
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvNoInput;
        SemiBoldTextView tvUnit;
        View line;
        RelativeLayout rlItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvNoInput = itemView.findViewById(R.id.tv_no_input);
            tvUnit = itemView.findViewById(R.id.tv_unit);
            line = itemView.findViewById(R.id.line);
            rlItem = itemView.findViewById(R.id.rl_item);
        }
    }
}
