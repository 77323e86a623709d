/*
 * Shows body-info entries as rows with an icon loaded by Glide, a question name and the answer
 * followed by its unit. A tap on a row hands the whole list and the row's position to an optional
 * listener. Editing is left to that listener; the adapter only displays what the list holds.
 */
package com.midelin.healthcontrol.adapter.healthrecords;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.model.healthrecords.BodyInfoModel;

import java.util.List;

public class HealthRecordsBodyInfoAdapter extends RecyclerView.Adapter<HealthRecordsBodyInfoAdapter.ViewHolder> {

    private List<BodyInfoModel> list;
    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public HealthRecordsBodyInfoAdapter(List<BodyInfoModel> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View.inflate with a null root, so the item root's layout parameters are not resolved
        // against the RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.item_health_records_body_info, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        BodyInfoModel model = list.get(position);

        // Glide shows the fallback when iconUrl is null and the error image when loading fails;
        // both use the same default icon.
        RequestOptions requestOptions = new RequestOptions().fallback(R.mipmap.icon_default_health_records)
                .error(R.mipmap.icon_default_health_records);
        Glide.with(holder.itemView.getContext())
                .applyDefaultRequestOptions(requestOptions)
                .load(model.iconUrl).into(holder.ivIcon);

        holder.tvName.setText(model.questionName);

        // An empty answer shows blank text so the unit does not appear on its own; otherwise
        // answer "170" with unit "cm" shows "170cm".
        if (TextUtils.isEmpty(model.answer)) {
            holder.tvContent.setText("");
        } else {
            holder.tvContent.setText(model.answer + model.unit);
        }


        // The position is captured at bind time and passed to the listener as is.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // The list itself is passed, so the listener can read or change the entry at
                    // pos.
                    mOnItemClickLitener.onItemClick(list, position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvContent;
        private LinearLayout llItem;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_body);
            tvName = itemView.findViewById(R.id.tv_body_name);
            tvContent = itemView.findViewById(R.id.tv_body_content);
            llItem = itemView.findViewById(R.id.ll_body_info);
        }
    }


    /**
     * Callback for row taps, receiving this adapter's list and the tapped index.
     */
    public interface OnItemClickLitener {
        void onItemClick(List<BodyInfoModel> bodyInfo, int pos);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

}
