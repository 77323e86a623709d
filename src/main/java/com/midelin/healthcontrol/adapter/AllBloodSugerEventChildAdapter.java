/*
 * Shows a list of blood-sugar events as rows, each marked either as a meal or as exercise, based
 * on the event's project code. A meal row shows its title, a calorie gain and a food summary or
 * remark; an exercise row shows a calorie loss and a duration. Each row also gets a time label,
 * and every row but the last gets a divider line below it.
 */
package com.midelin.healthcontrol.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.model.BloodSugerEventDetailsModel;

import java.util.List;

public class AllBloodSugerEventChildAdapter extends RecyclerView.Adapter<AllBloodSugerEventChildAdapter.ViewHolder> {
    /**
     * Backing data, held by reference; the size drives getItemCount and the last-row divider
     * check.
     */
    private List<BloodSugerEventDetailsModel.Data.EventTypesDetails> list;

    public AllBloodSugerEventChildAdapter(List<BloodSugerEventDetailsModel.Data.EventTypesDetails> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's XML layout parameters are not applied.
        View view = View.inflate(parent.getContext(), R.layout.item_child_bloogsuger_event, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Matches any project string containing "3". It is tested before "4", so a code holding
        // both digits is shown as a meal.
        if(list.get(position).project.contains("3")){//饮食
            holder.tv_title.setText(list.get(position).time_type_lang);
            // Hides the badge only when the calorie text is a substring of "0", such as "0"
            // itself. Values like "10" or "0.5" still show, for example "+250千卡".
            if ("0".contains(list.get(position).calorie)){
                holder.tv_kal.setVisibility(View.GONE);
            } else{
                holder.tv_kal.setVisibility(View.VISIBLE);
                holder.tv_kal.setText("+"+list.get(position).calorie+"千卡");
            }
            holder.img.setImageResource(R.mipmap.food);

            StringBuffer stringBuffer = new StringBuffer();

            if (list.get(position).diet_info != null && list.get(position).diet_info.size() != 0){
                for (int i = 0; i < list.get(position).diet_info.size(); i++) {
                    // Joins name, amount and unit with no separator and ends each food with a
                    // comma. For example, rice/1/bowl and egg/2/pcs build "rice1bowl,egg2pcs,".
                    stringBuffer.append(list.get(position).diet_info.get(i).food_name+
                            list.get(position).diet_info.get(i).num+
                            list.get(position).diet_info.get(i).unit);
                    stringBuffer.append(",");
                }
                // Removes the final comma, so "rice1bowl,egg2pcs," becomes "rice1bowl,egg2pcs".
                // The loop has run at least once, so the length is always positive here.
                if (stringBuffer.length() > 0){
                    holder.tv_content.setText(stringBuffer.replace(stringBuffer.length()-1,stringBuffer.length(),""));
                }
            } else {

                if (!TextUtils.isEmpty(list.get(position).remark)){

                    holder.tv_content.setText(list.get(position).remark);

                } else {
                    // A dash stands in when there are neither foods nor a remark.
                    holder.tv_content.setText("-");
                }

            }


        }else if(list.get(position).project.contains("4")){//运动

            holder.img.setImageResource(R.mipmap.sport);
            holder.tv_title.setText(list.get(position).project_text);
            holder.tv_kal.setVisibility(View.VISIBLE);
            // Exercise always shows a minus badge, even for zero, and the content reads, for
            // example, "Running30分钟".
            holder.tv_kal.setText("-"+list.get(position).calorie+"千卡");

            holder.tv_content.setText(list.get(position).sport_name+
                    list.get(position).value+"分钟");
        }

        // INVISIBLE keeps the divider's space on the last row. Both states are set explicitly
        // because recycled holders keep whatever visibility they had before.
        if (position == (list.size()-1)){
            holder.line.setVisibility(View.INVISIBLE);
        }else {
            holder.line.setVisibility(View.VISIBLE);
        }

        // If the end time appears within the start time, for example both are "08:00", only the
        // start is shown; otherwise the label reads like "08:00 - 09:30".
        if (list.get( position).start_time.contains(list.get( position).end_time)){
            holder.tv_time.setText(list.get( position).start_time);
        }else {
            holder.tv_time.setText(list.get( position).start_time+" - "+list.get(position).end_time);
        }

    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Caches the row's views once at creation, so binding does no repeated lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView tv_title;
        private TextView tv_kal;
        private TextView tv_content;
        private TextView tv_time;
        private View line;

        public ViewHolder(View view) {
            super(view);
            img=view.findViewById(R.id.img);
            tv_title = view.findViewById(R.id.tv_title);
            tv_kal=  view.findViewById(R.id.tv_kal);
             tv_content= view.findViewById(R.id.tv_content);
            tv_time= view.findViewById(R.id.tv_time);
            line = view.findViewById(R.id.view_line);
        }
    }
}
