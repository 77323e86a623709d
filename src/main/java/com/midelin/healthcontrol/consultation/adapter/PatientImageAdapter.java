/*
 * Shows a patient's pictures in a RecyclerView, loading each URL into an ImageView with Glide.
 * Tapping a picture opens ViewMultipleGraphsActivity with the whole URL list and the tapped index.
 * A check on NoDoubleClickUtils drops taps that come too quickly after one another.
 */
package com.midelin.healthcontrol.consultation.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.ViewMultipleGraphsActivity;
import com.midelin.healthcontrol.utils.NoDoubleClickUtils;

import java.util.ArrayList;

/**
 * 患者图片列表
 */
public class PatientImageAdapter extends RecyclerView.Adapter<PatientImageAdapter.PatientImageHolder> {

    private Context mContext;
    private ArrayList<String> mList;

    public PatientImageAdapter(Context context, ArrayList<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * 初始化视图
     */
    @Override
    public PatientImageHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with a null parent, so the layout_* attributes on the item layout's root are
        // not applied when it is inflated.
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_patient_image_item, null, false);
        return new PatientImageHolder(v);
    }

    /**
     * 初始化布局
     */
    @Override
    public void onBindViewHolder(PatientImageHolder holder, int position) {


        // The adapter assumes a non-null list whenever it has rows to bind.
        setImageView(holder.imageView,mList.get(position));

        holder.imageView.setOnClickListener(view -> {
            // A tap that comes too soon after the last one is ignored, so repeated taps don't open
            // several viewers.
            if (NoDoubleClickUtils.isDoubleClick()) {
                // 防止过快点击
                return;
            }
            Intent intent = new Intent(mContext, ViewMultipleGraphsActivity.class);
            Bundle bundle = new Bundle();
            // The whole list and the tapped position are passed, so the viewer can open on the
            // chosen picture and still page through the others.
            bundle.putSerializable("img_list", mList);
            bundle.putInt("position", position);
            bundle.putString("isDelete", "0");
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });

    }

    private void setImageView(ImageView ivImage,String url) {
        // The default drawable is shown while loading, for a null URL and when the load fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.video_image_defalut_icon)
                .fallback(R.drawable.video_image_defalut_icon)
                .error(R.drawable.video_image_defalut_icon);
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(ivImage);
    }

    /**
     * 元素个数
     */
    @Override
    public int getItemCount() {
        // A null list gives 0 rows.
        return mList == null ? 0 : mList.size();
    }

    static class PatientImageHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        CardView cardView;

        public PatientImageHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_icon);
            cardView = itemView.findViewById(R.id.card_view);
        }

    }

}
