/*
 * Displays a course's equipment as a list of images, one per EquipmentList entry. Each row's
 * equipment_img source is loaded into its ImageView through GlideUtils, using the Context passed
 * to the constructor.
 */
package com.midelin.healthcontrol.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.model.NewCourseDetailsModel;
import com.midelin.healthcontrol.utils.GlideUtils;

import java.util.List;

public class EquipmentAdapter extends RecyclerView.Adapter<EquipmentAdapter.ViewHolder> {

    private List<NewCourseDetailsModel.Data.EquipmentInfo.EquipmentList> list;
    private Context context;

    public EquipmentAdapter(List<NewCourseDetailsModel.Data.EquipmentInfo.EquipmentList> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public EquipmentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = View.inflate(parent.getContext(), R.layout.item_class_equpment, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull EquipmentAdapter.ViewHolder holder, int position) {
        // Only the image is bound; rows carry no text and no click handling.
        GlideUtils.showImg(context, holder.img_equ, list.get(position).equipment_img);
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, because its size is read here
        // without a check.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView img_equ;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_equ = itemView.findViewById(R.id.img_equ);
        }


    }


}
