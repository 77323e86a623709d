/*
 * Shows up to four square thumbnails of one record category's images in a RecyclerView, and marks
 * the fourth with a "+N" overlay when more are hidden. getItemCount caps the rows at four, and
 * onBindViewHolder picks the overlay case for each row before loading its image through
 * setImageView, which sizes the card. A tap on a thumbnail finds the matching entry in the full
 * image list by its position string. It then opens DoctorMedicalPhotoActivity with that list, the
 * found index and the status.
 */
package com.midelin.healthcontrol.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.medicalrecords.DoctorMedicalPhotoActivity;
import com.midelin.healthcontrol.model.DoctorMedicalPhotoMessageModel;
import com.midelin.healthcontrol.model.MedicalRecordsListModel;
import com.midelin.healthcontrol.utils.NoDoubleClickUtils;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class TagImageAdapter extends RecyclerView.Adapter<TagImageAdapter.TagImageHolder> {

    private Context mContext;
    private List<MedicalRecordsListModel.DataBean.ListBean.CateMedicalBean.ImageSrcListBean> mList;
    private ArrayList<DoctorMedicalPhotoMessageModel> allImageList;
    private String status;
    /**
     * Index into allImageList of the tapped image, written by the click handler; if no entry
     * matches, it keeps the value from the last match, or 0 before any.
     */
    private int showPosition;

    public TagImageAdapter(Context mContext, List<MedicalRecordsListModel.DataBean.ListBean.CateMedicalBean.ImageSrcListBean> mList, ArrayList<DoctorMedicalPhotoMessageModel> allImageList, String status) {
        this.mContext=mContext;
        this.mList = mList;
        this.allImageList = allImageList;
        this.status = status;
    }

    @NonNull
    @Override
    public TagImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_tag_image_item, null, false);
        TagImageHolder tagImageHolder=new TagImageHolder(view);
        return tagImageHolder;
    }

    class TagImageHolder extends RecyclerView.ViewHolder{

        RelativeLayout layerLayout;
        TextView anotherTv;
        ImageView imageView;
        CardView cardView;

        public TagImageHolder(@NonNull View itemView) {
            super(itemView);
            layerLayout=itemView.findViewById(R.id.another_image_layout);
            anotherTv=itemView.findViewById(R.id.another_image_tv);
            imageView=itemView.findViewById(R.id.image_icon);
            cardView=itemView.findViewById(R.id.card_view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final TagImageHolder holder, final int position) {

        // With seven images, rows 0 to 2 show plainly and row 3 shows image 3 under the overlay
        // with "+4" (7 minus 3); with exactly four, no overlay appears.
        if(mList.size()>4){
            if(position==3){
                holder.layerLayout.setVisibility(View.VISIBLE);
                holder.anotherTv.setVisibility(View.VISIBLE);
                holder.anotherTv.setText("+"+String.valueOf(mList.size()-3));
                setImageView(holder.imageView,holder.cardView,mList.get(3).getImage_src());
            }else{
                // Views are recycled, so the overlay must be hidden again on rows that do not need
                // it.
                holder.layerLayout.setVisibility(View.GONE);
                holder.anotherTv.setVisibility(View.GONE);
                setImageView(holder.imageView,holder.cardView, mList.get(position).getImage_src());
            }
        }else{
            holder.layerLayout.setVisibility(View.GONE);
            holder.anotherTv.setVisibility(View.GONE);
            setImageView(holder.imageView,holder.cardView, mList.get(position).getImage_src());
        }

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only when NoDoubleClickUtils.isDoubleClick returns false, so a tap it flags
                // as a repeat opens nothing.
                if(!NoDoubleClickUtils.isDoubleClick()){
                    MedicalRecordsListModel.DataBean.ListBean.CateMedicalBean.ImageSrcListBean bean;
                    int pos=position;
                    // Resolves the same bean that was drawn in this cell, so the tap opens the
                    // image the user saw.
                    if(mList.size()>4 && position==3) {
                        pos=3;
                    }
                    bean=mList.get(pos);
                    String image_src_position = bean.getImage_src_position();
                    // The first entry whose url position string equals this bean's position string
                    // wins; equals is called on the bean's value, and the loop stops at the first
                    // hit.
                    for (int i = 0; i < allImageList.size(); i++) {
                        String urlPosition = allImageList.get(i).getImage_url_position();
                        if (image_src_position.equals(urlPosition)) {
                            showPosition=i;
                            break;
                        }
                    }
                    Intent intent = new Intent(mContext, DoctorMedicalPhotoActivity.class);
                    Bundle bundles = new Bundle();
                    // The viewer receives the whole list, not just this category, so showPosition
                    // indexes into allImageList.
                    bundles.putSerializable("allImageList", allImageList);
                    bundles.putInt("showPosition", showPosition);
                    bundles.putString("status", status);
                    intent.putExtras(bundles);
                    mContext.startActivity(intent);
                }

            }
        });

    }

    private void setImageView(ImageView imageView,CardView cardView,String imageUrl){
        RequestOptions options = new RequestOptions().placeholder(R.drawable.video_image_defalut_icon)
                .fallback(R.drawable.video_image_defalut_icon)
                .error(R.drawable.video_image_defalut_icon);
        // Each cell takes a quarter of the screen width after 87dp is removed; a 1080px screen at
        // density 3 gives (1080 - 261) / 4 = 204px by integer division.
        int width=(ScreenUtil.getScreenWidth(mContext)-ScreenUtil.dp2px(mContext,87))/4;
        ViewGroup.LayoutParams layoutPa=cardView.getLayoutParams();
        layoutPa.width=width;
        layoutPa.height=width;
        cardView.setLayoutParams(layoutPa);
        // override makes Glide decode the image at the cell size, and one default drawable covers
        // placeholder, null URL and load error.
        Glide.with(mContext).load(imageUrl).
                apply(options.override(width,width)).into(imageView);
    }

    @Override
    public int getItemCount() {
        // Zero for a null or empty list, otherwise the size capped at four, which matches the four
        // cells onBindViewHolder can fill.
        int size = 0;
        if (mList != null && mList.size() > 0) {
            if(mList.size()>4){
                size =4;
            }else{
                size = mList.size();
            }
        }
        return size;
    }



}
