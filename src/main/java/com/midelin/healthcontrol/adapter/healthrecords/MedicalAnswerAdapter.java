/*
 * Shows medical answer options as rows with a check image chosen from each model's isChecked flag
 * and a divider between rows. A tap passes the holder and position to an optional listener. The
 * adapter never changes isChecked itself, so the listener must update the model and either redraw
 * or change the holder's public ivCheckBox directly.
 */
package com.midelin.healthcontrol.adapter.healthrecords;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.model.healthrecords.medical.MedicalAnswerModel;

import java.util.List;

public class MedicalAnswerAdapter extends RecyclerView.Adapter<MedicalAnswerAdapter.ViewHolder> {

    private List<MedicalAnswerModel> list;
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickLitener;

    public MedicalAnswerAdapter(List<MedicalAnswerModel> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_health_records_medical, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        MedicalAnswerModel model = list.get(position);
        holder.tvName.setText(model.aText);
        // The image is set as the background, not the source, with a mipmap for checked and a
        // drawable for unchecked.
        if (model.isChecked) {
            holder.ivCheckBox.setBackgroundResource(R.mipmap.icon_checked);
        } else {
            holder.ivCheckBox.setBackgroundResource(R.drawable.iv_bg_medical_unchecked);
        }

        // GONE removes the last row's divider and its space; with 4 options only position 3 loses
        // it.
        if (position == list.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnItemClickLitener != null) {
                    // The holder is passed so the listener can change the check image at once
                    // without rebinding.
                    mOnItemClickLitener.onItemClick(holder, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        /**
         * Public, unlike the other views, so the click listener can change the check image.
         */
        public ImageView ivCheckBox;
        private RelativeLayout rlItem;
        private View line;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_medical_name);
            ivCheckBox = itemView.findViewById(R.id.iv_medical_check);
            rlItem = itemView.findViewById(R.id.rlv_medical);
            line = itemView.findViewById(R.id.view_line);
        }
    }


    /**
     * Row-tap callback receiving the tapped holder and its bind-time position.
     */
    public interface OnItemClickListener {
        void onItemClick(ViewHolder holder, int pos);
    }

    public void setOnItemClickLitener(OnItemClickListener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }
}
