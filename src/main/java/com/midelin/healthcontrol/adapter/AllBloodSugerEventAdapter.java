/*
 * Groups blood sugar event details under string keys and shows one row per key: a title, plus a
 * nested vertical list of that key's events drawn by AllBloodSugerEventChildAdapter. The row order
 * is the map's key iteration order, read once when the adapter is built.
 */
package com.midelin.healthcontrol.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.model.BloodSugerEventDetailsModel;
import com.midelin.healthcontrol.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AllBloodSugerEventAdapter extends RecyclerView.Adapter<AllBloodSugerEventAdapter.ViewHolder>{
    private Context context;
    private Map<String, List<BloodSugerEventDetailsModel.Data.EventTypesDetails>> map;
    /**
     * Fixed at construction, so keys added to the map afterwards get no position of their own.
     */
    private List<String> mapKeyList;


    public AllBloodSugerEventAdapter(Map<String, List<BloodSugerEventDetailsModel.Data.EventTypesDetails>> map,
                                     Context context){
        this.map = map;
        this.context = context;
        this.mapKeyList = new ArrayList<>();
        for (String key:map.keySet()) {
            this.mapKeyList.add(key);
        }
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_frag_all_bloodsuger_event, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Either branch below overwrites this text.
        holder.tv_title.setText( mapKeyList.get(position));
        // The title becomes "今天" only on the first row, and only when the text
        // DateUtils.stampToDate builds from the current millisecond timestamp contains that row's
        // key.
        if(DateUtils.stampToDate(System.currentTimeMillis()+"").contains(mapKeyList.get(position))&&position==0){
            holder.tv_title.setText("今天" );
        }else {
            holder.tv_title.setText(mapKeyList.get(position));
        }

        // A new manager and child adapter are set on every bind, because a recycled holder may
        // have shown another key's events.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        holder.recyclerView.setLayoutManager(manager);
        holder.recyclerView.setAdapter(new AllBloodSugerEventChildAdapter(map.get(mapKeyList.get(position))));
    }

    @Override
    public int getItemCount() {
        // This matches the key list only while the map keeps the size it had at construction.
        return map.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private RecyclerView recyclerView;
        public ViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_time);
            recyclerView= view.findViewById(R.id.rv_content);
        }
    }
}
