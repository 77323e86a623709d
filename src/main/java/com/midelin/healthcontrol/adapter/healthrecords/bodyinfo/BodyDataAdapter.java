/*
 * Shows a list of HistoryShowModel records, one row per entry, with time, value and unit text and
 * a divider line. onCreateViewHolder inflates each row and loads a bold typeface on its first
 * call; every later row reuses that typeface. onBindViewHolder then fills the row from the list
 * given to the constructor. The adapter keeps that list by reference, so a caller that changes it
 * must also notify the adapter.
 */
package com.midelin.healthcontrol.adapter.healthrecords.bodyinfo;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.model.healthrecords.bodyinfo.HistoryShowModel;

import java.util.List;

public class BodyDataAdapter extends RecyclerView.Adapter<BodyDataAdapter.ViewHolder> {

    private List<HistoryShowModel> list;
    private BodyDataAdapter.OnItemClickLitener mOnItemClickLitener;
    /**
     * Loaded on the first onCreateViewHolder call and shared by every row after that, so the font
     * asset is read only once per adapter instance.
     */
    private Typeface boldFont;

    public BodyDataAdapter(List<HistoryShowModel> data) {
        this.list = data;
    }

    @NonNull
    @Override
    public BodyDataAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (boldFont == null) {
            AssetManager assets = parent.getContext().getAssets();
            boldFont = Typeface.createFromAsset(assets, "front/DIN Condensed Bold.ttf");
        }
        View v = View.inflate(parent.getContext(), R.layout.item_body_info_data, null);
        BodyDataAdapter.ViewHolder viewHolder = new BodyDataAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BodyDataAdapter.ViewHolder holder, int position) {
        final HistoryShowModel bodyShowModel = list.get(position);

        holder.tvTime.setText(bodyShowModel.time);
        holder.tvUnit.setText(bodyShowModel.unit);
        holder.tvValue.setText(bodyShowModel.value);
        holder.tvUnit.setTypeface(boldFont);
        holder.tvValue.setTypeface(boldFont);
        // The divider is hidden only under the last row. The else branch is needed because a
        // recycled holder may still be GONE from an earlier bind at the last position. For a list
        // of 3, position 2 hides the divider and positions 0 and 1 show it.
        if (position == list.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called and never reads the
        // list.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTime;
        private TextView tvUnit;
        private TextView tvValue;
        private View line;

        public ViewHolder(View view) {
            super(view);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvUnit = (TextView) view.findViewById(R.id.tv_unit);
            tvValue = (TextView) view.findViewById(R.id.tv_data);
            line = (View) view.findViewById(R.id.view_line);
        }

    }

    public interface OnItemClickLitener {
        void onItemClick(List<HistoryShowModel> data, int item);
    }

    public void setOnItemClickLitener(BodyDataAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
