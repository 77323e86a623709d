/*
 * Shows map input-tip search results as rows of name and district-plus-address. Tapping a row
 * passes the tip's coordinates, name, address and area code to the caller's listener. Tips without
 * a point are shown but do nothing when tapped. The list is held by reference, so the caller
 * refreshes it and then notifies.
 */
package com.midelin.healthcontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.midelin.healthcontrol.R;

import java.util.List;

/**
 * 地址搜索结果 (高德输入提示), 点击回传坐标、名称、地址和区域编码
 */
public class SearchLocationAdapter extends RecyclerView.Adapter<SearchLocationAdapter.ViewHolder> {

    private final List<Tip> list;
    private final Context context;
    /**
     * Optional; while it is null, taps are ignored.
     */
    private OnItemClickLitener onItemClickLitener;

    public SearchLocationAdapter(List<Tip> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_location, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Tip tip = list.get(position);
        holder.tvName.setText(tip.getName());
        // District and address are joined with no separator and missing parts become "", so
        // district "A区" with address "B路" shows "A区B路".
        holder.tvAddress.setText((tip.getDistrict() == null ? "" : tip.getDistrict())
                + (tip.getAddress() == null ? "" : tip.getAddress()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LatLonPoint point = tip.getPoint();
                // 没有坐标的提示 (如公交线路) 不能作为地址
                if (onItemClickLitener != null && point != null) {
                    // Latitude comes before longitude, and the address argument is the raw
                    // getAddress value, which can be null even though the row showed "".
                    onItemClickLitener.onItemClick(point.getLatitude(), point.getLongitude(), tip.getName(),
                            tip.getAddress(), tip.getAdcode());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null; unlike the other adapters, there is no null check here.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvAddress;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvAddress = view.findViewById(R.id.tv_address);
        }
    }

    public interface OnItemClickLitener {
        /**
         * The argument order is latitude, longitude, name, address, area code, matching the call
         * above.
         */
        void onItemClick(double lat, double lng, String adName, String adcontent, String adCode);
    }
}
