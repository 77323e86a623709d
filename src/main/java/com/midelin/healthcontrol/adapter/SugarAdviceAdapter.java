/*
 * Binds a list of advice items to rows of a RecyclerView. Each row shows the advice text and a
 * label whose text, background and left icon are picked from the item's type code. The context
 * passed in is used only to load those icons. The list is read again on every bind and every
 * count.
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
import com.midelin.healthcontrol.model.AdviceModel;

import java.util.List;

public class SugarAdviceAdapter extends RecyclerView.Adapter<SugarAdviceAdapter.ViewHolder> {

    /**
     * Public, and the constructor keeps the caller's reference, so a caller that changes the list
     * must notify the adapter itself before rows refresh.
     */
    public List<AdviceModel> adviceList;
    private Context context;

    public SugarAdviceAdapter(Context context, List<AdviceModel> adviceList) {
        this.context = context;
        this.adviceList = adviceList;
    }

    /**
     * Caches the two label views of one inflated layout_advice_item row, so binding does no view
     * lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView sugarName;
        private TextView sugarContent;

        public ViewHolder(View view) {
            super(view);
            sugarName = view.findViewById(R.id.sugarName);
            sugarContent = view.findViewById(R.id.sugarContent);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving attachment to the RecyclerView.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_advice_item,parent,false);

        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.sugarContent.setText(adviceList.get(position).getAdviceName());
        // The type must be non-null, since equals is called on it. Codes 1, 2 and 3 select doctor,
        // food and sport styling. Any other code leaves the label's text, background and icon as
        // they were set by an earlier bind of this recycled holder.
        String type = adviceList.get(position).getType();
        if(type.equals("1")){
            holder.sugarName.setText(R.string.doctor_advice);
            holder.sugarName.setBackgroundResource(R.drawable.bg_2b5ac_radius_4);
            holder.sugarName.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.mipmap.ic_doctor_advice),null,null,null);
        }else if(type.equals("2")){
            holder.sugarName.setBackgroundResource(R.drawable.bg_7b500_radius_4);
            holder.sugarName.setText(R.string.food_advice);
            holder.sugarName.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.mipmap.ic_food_advice),null,null,null);
        }else if(type.equals("3")){
            holder.sugarName.setBackgroundResource(R.drawable.bg_91ff_radius_4);
            holder.sugarName.setText(R.string.sport_advice);
            holder.sugarName.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.mipmap.ic_sport),null,null,null);
        }
    }

    @Override
    public int getItemCount() {
        return adviceList.size();
    }

}
