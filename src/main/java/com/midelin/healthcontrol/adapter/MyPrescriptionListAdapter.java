/*
 * Lists prescription batches, each row showing the batch name and its start and end dates, and
 * opens MyPrescriptionDetailActivity with the batch id when a row is tapped. The list arrives
 * later through setList. Until then, or while it is empty, getItemCount reports 0, so
 * onBindViewHolder is not reached for any row.
 */
package com.midelin.healthcontrol.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.MyPrescriptionDetailActivity;
import com.midelin.healthcontrol.model.MyPrescriptionListModel;
import com.midelin.healthcontrol.utils.TimeUtil;

import java.util.List;

public class MyPrescriptionListAdapter extends RecyclerView.Adapter<MyPrescriptionListAdapter.PrescriptionListHolder> {

    private Context mContext;
    public List<MyPrescriptionListModel.Data.PrescriptionList> list;

    public MyPrescriptionListAdapter(Context context){
        this.mContext=context;
    }

    /**
     * Only swaps the reference and does not notify the adapter, so the caller must trigger a
     * refresh for new data to appear.
     */
    public void setList(List<MyPrescriptionListModel.Data.PrescriptionList> list){
        this.list=list;
    }
    @Override
    public PrescriptionListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no parent passed, the layout attributes on the item layout's root are not resolved
        // against a parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_my_prescription_item,
                null, false);
        return new PrescriptionListHolder(view);
    }

    @Override
    public void onBindViewHolder(PrescriptionListHolder holder, int position) {
        if (list !=null && list.size()>0){
            String name = list.get(position).batch_name;
            // Both timestamps go through TimeUtil.getDayInfo before display.
            String startTime = TimeUtil.getDayInfo(list.get(position).batch_start_time);
            String endTime = TimeUtil.getDayInfo(list.get(position).batch_end_time);
            holder.name.setText(name);
            // The two formatted dates are joined as "start 至 end" in a single text view.
            holder.time.setText(startTime + " 至 " + endTime);
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, MyPrescriptionDetailActivity.class);
                    // The id is read from the list at tap time, using the position captured when
                    // the row was bound.
                    intent.putExtra("id", list.get(position).id);
                    mContext.startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0 rows.
        return (list!=null && list.size()>0)?list.size():0;
    }

    class PrescriptionListHolder extends RecyclerView.ViewHolder{
        private RelativeLayout itemLayout;
        private TextView name;
        private TextView time;
        public PrescriptionListHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_layout);
            name = itemView.findViewById(R.id.prescription_name);
            time = itemView.findViewById(R.id.prescription_time);
        }
    }
}
