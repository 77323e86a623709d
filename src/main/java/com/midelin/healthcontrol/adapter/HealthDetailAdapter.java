/*
 * Shows the sections of a prescription detail as a list of rows, each with a title, body text and
 * an optional image scaled to fit the screen width. onCreateViewHolder inflates the row layout,
 * and DetailHolder looks up its three views once per holder; onBindViewHolder then fills them from
 * the SubList at that position. The image is loaded through Glide as a bitmap, and the view is
 * only resized once that bitmap arrives. batchId is set only by the three-argument constructor and
 * is passed on when an image whose redict_type is "1" is tapped.
 */
package com.midelin.healthcontrol.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.AlltrainListActivity;
import com.midelin.healthcontrol.activity.MyPrescriptionDetailActivity;
import com.midelin.healthcontrol.model.MyPrescriptionDetailModel;

import java.util.List;

public class HealthDetailAdapter extends RecyclerView.Adapter<HealthDetailAdapter.DetailHolder> {

    public List<MyPrescriptionDetailModel.Data.ContentList.SubList> list;
    public Context mContext;
    /**
     * Sent as the "batchId" extra to AlltrainListActivity; stays null when the two-argument
     * constructor is used.
     */
    private String  batchId;

    public HealthDetailAdapter(Context context, List<MyPrescriptionDetailModel.Data.ContentList.SubList> list) {
        this.mContext = context;
        this.list = list;
    }

    public HealthDetailAdapter(Context context, List<MyPrescriptionDetailModel.Data.ContentList.SubList> list,String batchId) {
        this.mContext = context;
        this.list = list;
        this.batchId = batchId;
    }


    @NonNull
    @Override
    public DetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_prescription_detail_item, null, false);
        return new DetailHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailHolder holder, int position) {
        if (list != null) {
            holder.title.setText(list.get(position).title);

            holder.content.setText(list.get(position).info);
            // 根据 img 是否存在，判断是否显示本条的图片
            if (list.get(position).img == null || "".equals(list.get(position).img)) {
                holder.imageView.setVisibility(View.GONE);
            } else {
                // VISIBLE must be set again here because a recycled holder may still carry GONE
                // from an earlier row that had no image.
                holder.imageView.setVisibility(View.VISIBLE);
                // asBitmap makes Glide deliver a Bitmap to onResourceReady, which the scaling
                // below needs in order to read the pixel width and height.
                Glide.with(mContext).asBitmap().load(list.get(position).img).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        holder.imageView.setImageBitmap(resource);
                        // Scale factor = (screen width − 32 dp) / bitmap width, and mContext must
                        // be a MyPrescriptionDetailActivity or this cast throws. For example, at
                        // density 3 on a 1080 px screen: 1080 − 96 = 984, so a 492 px wide bitmap
                        // gives 2.0 and a 492×300 image is laid out at 984×600.
                        float width = (float) (((MyPrescriptionDetailActivity) (mContext)).getWindowManager().getDefaultDisplay().getWidth() - dp2px(32)) / resource.getWidth();
                        // Width and height use the same factor, which keeps the aspect ratio; the
                        // int casts truncate any fraction.
                        int w = (int) (resource.getWidth() * width);
                        int h = (int) (resource.getHeight() * width);
                        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
                        layoutParams.width = w;
                        layoutParams.height = h;
                        holder.imageView.setLayoutParams(layoutParams);
                    }
                });
                // The listener is set on every bind, but a tap only acts when redict_type equals
                // "1"; TextUtils.equals also accepts a null value there.
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // redict_type 为 1 时跳转课程列表，其它不处理
                        if (TextUtils.equals( "1",list.get(position).redict_type)){
                            Intent intent = new Intent(mContext,AlltrainListActivity.class);
                            intent.putExtra("batchId",batchId);
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    /*
     * dp转换px
     * */
    protected int dp2px(float dp) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating: 10 dp
        // at density 1.75 is 17.5, which becomes 18 rather than 17.
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0, so onBindViewHolder is never called for them.
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    class DetailHolder extends RecyclerView.ViewHolder {

        private TextView title, content;
        private ImageView imageView;

        public DetailHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.prescription_title);
            content = itemView.findViewById(R.id.prescription_content);
            imageView = itemView.findViewById(R.id.prescription_image);

        }

    }
}
