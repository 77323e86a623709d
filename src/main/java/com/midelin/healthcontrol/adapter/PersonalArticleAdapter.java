/*
 * Binds recommended items into reusable cards in a load-more RecyclerView list, showing each item
 * either as an image post or as a video, and opens a detail or player screen when a card is
 * tapped. The LoadMoreAdapter base class holds the items, exposed through getDataList(), and calls
 * onCreateViewHolderSuper and onBindViewHolderSuper. Each bind reads the item at its position and
 * switches views on or off. Holders are reused, so the views whose visibility changes are set
 * again on every bind.
 */
package com.midelin.healthcontrol.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dreamwork.bm.loadmorelib.LoadMoreAdapter;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.PostDetailsActivity;
import com.midelin.healthcontrol.activity.VideoPlayerActivity;
import com.midelin.healthcontrol.model.HomeRecommendModel;

public class PersonalArticleAdapter extends LoadMoreAdapter<HomeRecommendModel.Data.RecommendList> {
    /**
     * Used both as Glide's load scope and to start the detail and player activities from card
     * clicks.
     */
    private Context context;

    public PersonalArticleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderSuper(ViewGroup parent, int i) {
        // Inflating with a null parent means the root's layout params are not resolved against the
        // RecyclerView.
        View view = View.inflate(parent.getContext(),R.layout.item_recommend_smallvideo, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolderSuper(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolderSuper(holder, position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvplaynum.setText(getDataList().get(position).view_count);
        viewHolder.tvname.setText(getDataList().get(position).author_info.nick_name);
        // Resets the image area first, because a recycled holder may still have it hidden by the
        // empty-image branch below.
        viewHolder.imgvideo.setVisibility(View.VISIBLE);
        viewHolder.rl_img.setVisibility(View.VISIBLE);
        // This is a substring check, so any type string containing "1" counts as an image post.
        // Every other type is shown as a video, with the play icon and duration visible.
        if (getDataList().get(position).type.contains("1")){
            viewHolder.img_play.setVisibility(View.GONE);
            viewHolder.tvTime.setVisibility(View.GONE);
            // Only the first image is loaded. With an empty list the whole image container is
            // hidden, so the card shows only text.
            if (getDataList().get(position).img_list.size()!=0) {
                Glide
                        .with(context)
                        .load(getDataList().get(position).img_list.get(0).img_url)
                        .into(viewHolder.imgvideo);
            }else {
                viewHolder.imgvideo.setVisibility(View.GONE);
               viewHolder.rl_img.setVisibility(View.GONE);
            }
        }else {
            viewHolder.img_play.setVisibility(View.VISIBLE);
            viewHolder.tvTime.setVisibility(View.VISIBLE);
            // This branch reads video_info and video_thumbnail_img without a null check, so it
            // expects both to be present on every non-post item.
            viewHolder.tvTime.setText(getDataList().get(position).video_info.video_time_duration);
            Glide
                    .with(context)
                    .load(getDataList().get(position).video_thumbnail_img)
                    .into(viewHolder.imgvideo);
        }

        // When the flag view is shown, the title gets ten leading spaces. Otherwise the title is
        // set unchanged.
        if (getDataList().get(position).flag_info.is_authority){
            viewHolder.tvflag.setVisibility(View.VISIBLE);
            viewHolder.tvtitle.setText("          "+getDataList().get(position).title);
        }else {
            viewHolder.tvflag.setVisibility(View.GONE);
            viewHolder.tvtitle.setText(getDataList().get(position).title);
        }

        if (getDataList().get(position).author_info.addition_info == null || getDataList().get(position).author_info.addition_info.is_certified == null){
            viewHolder.img_v.setVisibility(View.GONE);
        }else {
            viewHolder.img_v.setVisibility(View.GONE);
        }
        // The listener reads the item at the position captured at bind time. Types containing "1"
        // open PostDetailsActivity with the id and, when there is one, the first image URL as
        // "shareImg". Types containing "2" open VideoPlayerActivity with the thumbnail. Because
        // "1" is checked first, a type like "12" opens the post screen, and a type with neither
        // digit does nothing on click.
        viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getDataList().get(position).type.contains("1")){
                    Intent intent = new Intent(context, PostDetailsActivity.class);
                    intent.putExtra("id", getDataList().get(position).id);
                    if (getDataList().get(position).img_list.size()!=0 ){
                        intent.putExtra("shareImg",getDataList().get(position).img_list.get(0).img_url);
                    }
                    context.startActivity(intent);
                }else if(getDataList().get(position).type.contains("2")){
                    Intent intent = new Intent(context, VideoPlayerActivity.class);
                    intent.putExtra("id",getDataList().get(position).id);
                    intent.putExtra("shareImg",getDataList().get(position).video_thumbnail_img);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Looks up each child view once per inflated card, so binding does not search the hierarchy
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvname;//作者名称
        private TextView tvtitle;//标题
        private TextView tvplaynum;//视频播放数
        private ImageView imgvideo;
        private TextView tvflag;
        private ImageView img_v;
        private RelativeLayout rl_item;
        private TextView tvTime;
        private ImageView img_play;
        private CardView cardView;
        private RelativeLayout rl_img;
        public ViewHolder(View itemView) {
            super(itemView);
            tvname = itemView.findViewById(R.id.tv_homevideo_name);
            tvtitle = itemView.findViewById(R.id.tv_homevideo_title);
            tvplaynum = itemView.findViewById(R.id.tv_homevideo_playnum);
            imgvideo = itemView.findViewById(R.id.img_video);
            tvflag = itemView.findViewById(R.id.tv_flag);
            img_v = itemView.findViewById(R.id.img_v);
            rl_item = itemView.findViewById(R.id.rl_item);
            tvTime = itemView.findViewById(R.id.tv_homevideo_time);
            img_play = itemView.findViewById(R.id.img_play);
            cardView = itemView.findViewById(R.id.card_view);
            // The rl_img field refers to the rl_content view, the container that is hidden
            // together with the image when a post has no images.
            rl_img = itemView.findViewById(R.id.rl_content);
        }
    }
}
