/*
 * Renders a horizontal strip of selectable tabs, one per entry of the caller's name list, with a
 * second, parallel list of index keys deciding each tab's label. Keys for blood-sugar or
 * blood-pressure readings replace the tab's own name with the group label "血糖" (blood sugar) or
 * "血压" (blood pressure). The selected tab is tracked by choosePosition, which defaults to 0.
 * Binding styles that tab bold with a visible icon. A tap passes the name list and the bound
 * position to the registered OnItemClickListener.
 */
package com.midelin.healthcontrol.activity.healthfile.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HealthFilesTabAdapter extends RecyclerView.Adapter<HealthFilesTabAdapter.TabHolder> {
    private Context mContext;
    private List<String> list;
    /**
     * Parallel to list: entry i is the index key for tab i, so it must hold at least as many
     * entries as list.
     */
    private List<String> indexNameList;
    /**
     * Only stores the index; rows restyle on their next bind, so the caller must trigger a rebind
     * to move the highlight.
     */
    private int choosePosition;


    public HealthFilesTabAdapter(Context context, List<String> mList,List<String> indexNameList) {
        mContext = context;
        list = mList;
        this.indexNameList = indexNameList;
    }

    public void setChoosePosition(int choosePosition){
        this.choosePosition = choosePosition;
    }

    public int getChoosePosition(){
        return choosePosition;
    }

    @Override
    public HealthFilesTabAdapter.TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_health_files_tab, null, false);
        return new TabHolder(view);
    }

    @Override
    public void onBindViewHolder(final HealthFilesTabAdapter.TabHolder holder, final int position) {
        String pressureName = "";
        String sugarBloodName = "";
        if (isSugarBlood(indexNameList.get(position))){
            sugarBloodName = "血糖";
        }
        if (isBloodPressure(indexNameList.get(position))){
            pressureName = "血压";
        }
        // For key "index_fasting_blood" the label becomes "血糖" instead of list.get(position); the
        // two key sets share no entry, so at most one group label is ever concatenated.
        String name = (isSugarBlood(indexNameList.get(position)) || isBloodPressure(indexNameList.get(position))) ? (sugarBloodName + pressureName) : list.get(position);
        holder.tvName.setText(name);
        // Both branches set colour, weight and icon because holders are recycled and would
        // otherwise keep a previous tab's styling.
        if (choosePosition == position){
            holder.tvName.setTextColor(ContextCompat.getColor(holder.tvName.getContext(),R.color.color_text_4e));
            holder.tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.ivIcon.setVisibility(View.VISIBLE);
        }else {
            holder.tvName.setTextColor(ContextCompat.getColor(holder.tvName.getContext(),R.color.color_text_66));
            holder.tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // INVISIBLE rather than GONE keeps the icon's space, so tab sizes do not shift when
            // the selection moves.
            holder.ivIcon.setVisibility(View.INVISIBLE);
        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    // Reports the position captured at bind time; with no listener set, taps are
                    // ignored.
                    mOnItemClickListener.onItemClick(list,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, so onBindViewHolder is never reached without data.
        if (list != null && list.size()>0){
            return list.size();
        }
        return 0;
    }

    /**
     * Splits the comma-separated constant into the systolic and diastolic keys and matches str
     * exactly; null or empty input yields false.
     */
    private boolean isBloodPressure(String str){
        boolean result = false;
        List<String> strList = new ArrayList<>();
        for (int i = 0;i < "index_systolic_pressure,index_diastolic_pressure".split(",").length;i++){
            strList.add("index_systolic_pressure,index_diastolic_pressure".split(",")[i]);
        }
        if (!StringUtils.isEmpty(str)){
            if (strList.contains(str)){
                result = true;
            }
        }
        return result;
    }

    /**
     * Same exact-match test against the nine blood-sugar keys, from fasting through random; null
     * or empty input yields false.
     */
    private boolean isSugarBlood(String str){
        boolean result = false;
        List<String> strList = new ArrayList<>();
        for (int i = 0;i < "index_fasting_blood,index_after_breakfast_blood,index_before_lunch_blood,index_after_lunch_blood,index_before_dinner_blood,index_after_dinner_blood,index_night_blood,index_before_dawn_blood,index_random_blood".split(",").length;i++){
            strList.add("index_fasting_blood,index_after_breakfast_blood,index_before_lunch_blood,index_after_lunch_blood,index_before_dinner_blood,index_after_dinner_blood,index_night_blood,index_before_dawn_blood,index_random_blood".split(",")[i]);
        }
        if (!StringUtils.isEmpty(str)){
            if (strList.contains(str)){
                result = true;
            }
        }
        return result;
    }

    class TabHolder extends RecyclerView.ViewHolder {

        private ImageView ivIcon;
        private TextView  tvName;
        private LinearLayout itemLayout;

        public TabHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_tab);
            tvName = itemView.findViewById(R.id.tv_tab_name);
            itemLayout = itemView.findViewById(R.id.ll_tab);
        }

    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * 点击监听
     */
    public interface OnItemClickListener{
        /**
         * Receives the whole name list plus the tapped index, so the listener can read the tab's
         * name itself.
         */
        void onItemClick(List<String> list , int position);
    }

    /**
     * 设置监听方法
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
