// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.consultation): the photo grid
// of a consultation card; each cell loads one image URL.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.consultation;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.List;

public class ConsultationImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<String> images;
    private final String inquiryId;

    public ConsultationImageAdapter(List<String> images, String inquiryId) {
        this.images = images;
        this.inquiryId = inquiryId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        int size = ScreenUtil.dp2px(parent.getContext(), 72);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(4, 4, 4, 4);
        image.setLayoutParams(params);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Glide.with(holder.itemView.getContext()).load(images.get(position)).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }
}
