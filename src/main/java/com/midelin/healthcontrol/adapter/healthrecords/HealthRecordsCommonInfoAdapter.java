/*
 * Shows general health-record entries as rows with a Glide-loaded icon, a question name and the
 * answer text. A divider under each row is hidden on the last one. A tap hands the whole list and
 * the position to an optional listener. Unlike the body-info rows, no unit is appended to the
 * answer.
 */
package com.midelin.healthcontrol.adapter.healthrecords;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.model.healthrecords.CommonInfoModel;

import java.util.List;

public class HealthRecordsCommonInfoAdapter extends RecyclerView.Adapter<HealthRecordsCommonInfoAdapter.ViewHolder> {


    private List<CommonInfoModel> list;
    /**
     * Optional; rows ignore taps until a listener is set.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public HealthRecordsCommonInfoAdapter(List<CommonInfoModel> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated without a parent, so the item root's layout attributes are not resolved against
        // the RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.item_health_records_common_info, null);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        CommonInfoModel model = list.get(position);


        // The same default icon stands in both when iconUrl is null (fallback) and when loading
        // fails (error).
        Glide.with(holder.itemView.getContext()).applyDefaultRequestOptions(new RequestOptions().fallback(R.mipmap.icon_default_health_records)
                .error(R.mipmap.icon_default_health_records)).load(model.iconUrl).into(holder.ivIcon);

        holder.tvName.setText(model.questionName);
        // Empty or null answers show blank text.
        if (TextUtils.isEmpty(model.answer)) {
            holder.tvContent.setText("");
        } else {
            holder.tvContent.setText(model.answer);
        }

        // The position captured at bind time is what the listener receives.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(list, position);
                }
            }
        });

        // With 3 entries, only position 2 hides its divider. INVISIBLE keeps the divider's space,
        // so the last row is the same height as the others.
        holder.line.setVisibility(position == list.size() - 1 ? View.INVISIBLE : View.VISIBLE);

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvContent;
        private RelativeLayout rlItem;
        private View line;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_health_records_common);
            tvName = itemView.findViewById(R.id.tv_health_records_common_name);
            tvContent = itemView.findViewById(R.id.tv_health_records_common_content);
            rlItem = itemView.findViewById(R.id.rl_health_records_common_info);
            line = itemView.findViewById(R.id.view_line);
        }
    }


    /**
     * Row-tap callback receiving the adapter's list and the tapped index.
     */
    public interface OnItemClickLitener {
        void onItemClick(List<CommonInfoModel> bodyInfo, int pos);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }
}
