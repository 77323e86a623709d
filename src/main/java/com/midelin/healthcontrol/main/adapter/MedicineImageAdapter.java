/*
 * Shows a row of prescription medicine images, each loaded with Glide from a URL string, with one
 * default icon used as placeholder, fallback and error image. The item count comes from the size
 * passed to the constructor, not from the list, so that size must not exceed the image list
 * length, or images.get fails. Tapping any image opens OrderDetailsActivity with the same
 * prescription id under the "prescriptId" extra.
 */
package com.midelin.healthcontrol.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.consultation.ui.order_pay.OrderDetailsActivity;

import java.util.List;

public class MedicineImageAdapter extends RecyclerView.Adapter<MedicineImageAdapter.MedicineImageHolder> {


    private Context mContext;

    private String id;

    /**
     * This is the number of rows shown. Each row i reads images.get(i).
     */
    private int goodSize;

    private List<String> images;

    public MedicineImageAdapter(Context context, int size, List<String> imageList, String prescriptionId){
        goodSize = size;
        mContext = context;
        // The caller's list is kept by reference, so later changes to it appear in the rows that
        // follow.
        images =imageList;
        id = prescriptionId;
    }

    @Override
    public MedicineImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_medicine_image,null,false);
        return new MedicineImageHolder(view);
    }

    @Override
    public void onBindViewHolder(MedicineImageHolder holder,  int position) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.video_image_defalut_icon)   //图片加载出来前，显示的图片
                .fallback(R.drawable.video_image_defalut_icon)    //url为空的时候,显示的图片
                .error(R.drawable.video_image_defalut_icon);       //图片加载失败后，显示的图片
        // Glide ties this request to the lifecycle of mContext.
        Glide.with(mContext)
                .load(images.get(position))
                .apply(options)
                .into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row passes the same id, so all images lead to the same order.
                mContext.startActivity(new Intent(mContext, OrderDetailsActivity.class).putExtra("prescriptId",id));
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, a size of 3 with 5 images shows only the first three.
        return goodSize;
    }

    class MedicineImageHolder extends RecyclerView.ViewHolder{

        ImageView imageView;

        public MedicineImageHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
        }
    }
}
