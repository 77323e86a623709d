/*
 * Lists past medication records, one row each. A row shows the record's creation time and hosts a
 * nested list, built by a new MedicateAdapter on every bind from the record's drug_recipe and its
 * parsed template_version. A tap on the row header, or on any drug in the nested list, serialises
 * the whole record to JSON with Gson. That JSON goes to the listener set through
 * setMedicateRecordClickListener, which must be set before any tap.
 */
package com.midelin.healthcontrol.activity.medicate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.model.MedicineListModel;
import com.midelin.healthcontrol.view.CustomFlowLayout;

import java.util.List;

public class MedicateRecordAdapter extends RecyclerView.Adapter<MedicateRecordAdapter.MedicateHistoryHolder> {
    private Context mContext;
    private List<MedicineListModel.DataBean.ListBean> list;

    public MedicateRecordAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list itself; addList and clearList then work on that same list.
     */
    public void setList(List<MedicineListModel.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();

    }

    /**
     * Requires setList to have run first, since it appends into the existing list.
     */
    public void addList(List<MedicineListModel.DataBean.ListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();

    }

    /**
     * Empties the list in place without notifying the view.
     */
    public void clearList() {
        if (list != null)
            this.list.clear();

    }

    private MedicateRecordClickListener medicateRecordClickListener;

    @Override
    public MedicateHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.adapter_medicate_history_item, null, false);
        return new MedicateHistoryHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MedicateHistoryHolder holder, final int position) {
        holder.medicateTime.setText(list.get(position).getCreated_at());

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        holder.recyclerMedicine.setLayoutManager(layoutManager);
        // template_version arrives as text and must parse as an integer, otherwise parseInt throws
        // NumberFormatException and the bind fails. A value of 1 selects the frequency-text format
        // in MedicateAdapter.
        int template_version = Integer.parseInt(list.get(position).getTemplate_version());
        // A fresh layout manager and adapter are created on each bind, so the nested list always
        // shows the record at this position. The nested tap carries no data, so the record is
        // looked up through the captured position.
        MedicateAdapter adapter = new MedicateAdapter(mContext, template_version, () -> {
            String medicateJson = new Gson().toJson(list.get(position));
            startUserMedicineListActivity(medicateJson);
        });
        adapter.setList(list.get(position).getDrug_recipe());
        holder.recyclerMedicine.setAdapter(adapter);


        holder.topRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same payload as a nested drug tap: the full record, not a single drug.
                String medicateJson = new Gson().toJson(list.get(position));
                startUserMedicineListActivity(medicateJson);
            }
        });

    }

    private void startUserMedicineListActivity(String postMedicateJson) {
        medicateRecordClickListener.onMedicateRecordClickListener(postMedicateJson);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size() > 0 ? list.size() : 0;
    }

    static class MedicateHistoryHolder extends RecyclerView.ViewHolder {
        RelativeLayout topRelativeLayout;

        TextView medicateTime;
        View topBlockView;
        CustomFlowLayout medicateFlowLayout;
        RecyclerView recyclerMedicine;

        public MedicateHistoryHolder(View itemView) {
            super(itemView);
            topBlockView = itemView.findViewById(R.id.top_block_view);

            medicateTime = itemView.findViewById(R.id.medicate_time);
            topRelativeLayout = itemView.findViewById(R.id.topRelativeLayout);
            medicateFlowLayout = itemView.findViewById(R.id.medicate_flow_layout);
            recyclerMedicine = itemView.findViewById(R.id.recycler_medicine);
        }
    }


    public void setMedicateRecordClickListener(MedicateRecordClickListener medicateRecordClickListener) {
        this.medicateRecordClickListener = medicateRecordClickListener;
    }

    public interface MedicateRecordClickListener {
        void onMedicateRecordClickListener(String medicateJson);
    }


}
