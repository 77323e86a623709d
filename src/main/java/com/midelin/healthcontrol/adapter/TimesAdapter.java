/*
 * Shows a row of selectable time-slot labels built from a list of blood sugar type entries. The
 * isSelect flag on each entry is the shared state. A tap clears all flags and sets the tapped one,
 * reports that entry's type, name and intro to the registered listener, then redraws every row.
 * setSelect lets a caller mark entries from a string of ids instead, which can select several at
 * once.
 */
package com.midelin.healthcontrol.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.model.BloodSugerTypeModel;

import java.util.List;

public class TimesAdapter extends RecyclerView.Adapter<TimesAdapter.ViewHolder> {

    private List<BloodSugerTypeModel.Data.TypeList> list;

    public TimesAdapter(List<BloodSugerTypeModel.Data.TypeList> list) {
        this.list = list;
    }

    private String type;

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_time;
        public ViewHolder(View view) {
            super(view);
            tv_time=view.findViewById(R.id.tv_time);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row's root view gets no layout params from the
        // RecyclerView at this point.
        View view= View.inflate(parent.getContext(), R.layout.item_home_times,null);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Both states use white text; only the rounded background shape marks the selected entry.
        if(!list.get(position).isSelect){
            holder.tv_time.setBackground(null);
            holder.tv_time.setTextColor(Color.parseColor("#ffffff"));
        }else{
            holder.tv_time.setBackgroundResource(R.drawable.tv_home_times_shape);
            holder.tv_time.setTextColor(Color.parseColor("#ffffff"));
        }
        // The first label loses its margins. The cast needs tv_time's parent in item_home_times to
        // be a LinearLayout, or a ClassCastException is thrown.
        if(position==0){
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) holder.tv_time.getLayoutParams();
            layoutParams.setMargins(0,0,0,0);
            holder.tv_time.setLayoutParams(layoutParams);
        }

        holder.tv_time.setText(list.get(position).name);

        holder.tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each pass clears entry i and re-marks the tapped entry, so after the loop only
                // position is selected. For example, with three entries and position 1 the flags
                // end false, true, false.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).isSelect=false;
                    list.get(position).isSelect=true;
                    type=list.get(position).type;
                }
                // The listener is optional; the selection change and the redraw happen whether or
                // not one is set.
                if(onItemClickLitener!=null){
                    onItemClickLitener.itemClick(list.get(position).type,list.get(position).name,list.get(position).intro);
                }
                notifyDataSetChanged();
            }
        });

    }

    private OnItemClickLitener onItemClickLitener;

    public void setOnItemClickListener(OnItemClickLitener onItemClickListener){
        this.onItemClickLitener=onItemClickListener;
    }
    public interface OnItemClickLitener{
        void itemClick(String type,String sugarType,String intro);
    }

    /**
     * Matching is by substring: an entry is selected when its type occurs anywhere in ids. So ids
     * "1,3" selects types 1 and 3, and a type "1" would also match inside "12". ids must be
     * non-null, since contains is called on it.
     */
    public void setSelect(String ids){
        for (int i = 0; i < list.size(); i++) {
            list.get(i).isSelect=false;
            if(ids.contains(list.get(i).type)){
                list.get(i).isSelect=true;
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return list.size();
    }
}
