/*
 * Binds a list of recommended items into one reusable row layout. The item's type string decides
 * whether the cover, play icon and duration appear, the authority flag decides whether a badge is
 * shown, and a tap opens the post detail screen or the video player by id. When flag is 0, the
 * divider under the last row is hidden. getItemCount treats a null list as empty.
 */
package com.midelin.healthcontrol.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.PostDetailsActivity;
import com.midelin.healthcontrol.activity.VideoPlayerActivity;
import com.midelin.healthcontrol.model.HomeRecommendModel;
import com.midelin.healthcontrol.utils.AppStringUtils;

import java.util.List;

public class RecommendPostAdapter extends RecyclerView.Adapter<RecommendPostAdapter.ViewHolder> {
    private List<HomeRecommendModel.Data.RecommendList> list;
    private Context context;
    /**
     * Only the value 0 turns on divider handling in bind; with any other value, the divider's
     * visibility is never set in code.
     */
    private int flag=0;//flag为0时最后一项隐藏分割线

    public RecommendPostAdapter(List<HomeRecommendModel.Data.RecommendList> list, Context context,int flag) {
        this.list = list;
        this.context = context;
        this.flag=flag;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_recommend_smallvideo, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The view count is formatted through AppStringUtils.formatNum before it is shown.
        holder.tvplaynum.setText(AppStringUtils.formatNum(list.get(position).view_count, false));
        holder.tvname.setText(list.get(position).author_info.nick_name);
        if (flag==0){
            // Every row's visibility is set explicitly, so a recycled holder that was last at the
            // end gets its divider back.
            if (position == list.size()-1){
                holder.line.setVisibility(View.GONE);
            }else{
                holder.line.setVisibility(View.VISIBLE);
            }
        }
        // A "1" item with no images hides the whole cover area. The play icon and duration are
        // hidden for every "1" item, since these show only on videos.
        if (list.get(position).type.contains("1")) {
            if (list.get(position).getImg_list().size() != 0) {
                holder.rl_content.setVisibility(View.VISIBLE);
                Glide.with(context).load(list.get(position).getImg_list().get(0).img_url).into(holder.imgvideo);
            } else {
                holder.rl_content.setVisibility(View.GONE);
            }
            holder.img_play.setVisibility(View.GONE);
            holder.tvTime.setVisibility(View.GONE);
        } else if (list.get(position).type.contains("2")) {
            holder.rl_content.setVisibility(View.VISIBLE);
            Glide.with(context).load(list.get(position).video_thumbnail_img).into(holder.imgvideo);
            holder.tvTime.setText(list.get(position).video_info.video_time_duration);
            holder.img_play.setVisibility(View.VISIBLE);
            holder.tvTime.setVisibility(View.VISIBLE);
        }
        // When the badge is shown, the title gets ten leading spaces; without the badge, the title
        // is set as is, so the two branches must stay paired.
        if (list.get(position).flag_info.is_authority) {

            holder.tvflag.setVisibility(View.VISIBLE);
            holder.tvtitle.setText("          " + list.get(position).title);
        } else {
            holder.tvflag.setVisibility(View.GONE);
            holder.tvtitle.setText(list.get(position).title);

        }
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Types are compared with equals here, unlike the contains checks above; only the
                // video intent carries WHERE_FROM, set to 0.
                if (list.get(position).type.equals("1")) {
                    Intent intent = new Intent(context, PostDetailsActivity.class);
                    intent.putExtra("id", list.get(position).id);
                    context.startActivity(intent);
                } else if (list.get(position).type.equals("2")) {
                    Intent intent2 = new Intent(context, VideoPlayerActivity.class);
                    intent2.putExtra("id", list.get(position).id);
                    intent2.putExtra(VideoPlayerActivity.WHERE_FROM, 0);
                    context.startActivity(intent2);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so bind is never called for it.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the views looked up once per inflated row; img_v is looked up but not touched in bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvname;
        private TextView tvtitle;
        private TextView tvplaynum;
        private ImageView imgvideo;
        private TextView tvflag;
        private ImageView img_v,img_play;
        private RelativeLayout rl_item,rl_content;
        private TextView tvTime;
        private View line;

        public ViewHolder(View itemView) {
            super(itemView);
            this.tvname=(TextView)itemView.findViewById(R.id.tv_homevideo_name);
            this.tvtitle=(TextView)itemView.findViewById(R.id.tv_homevideo_title);
            this.tvplaynum=(TextView)itemView.findViewById(R.id.tv_homevideo_playnum);
            this.imgvideo=(ImageView)itemView.findViewById(R.id.img_video);
            this.tvflag=(TextView)itemView.findViewById(R.id.tv_flag);
            this.img_v=(ImageView)itemView.findViewById(R.id.img_v);
            this.rl_item=(RelativeLayout)itemView.findViewById(R.id.rl_item);
            this.tvTime=(TextView)itemView.findViewById(R.id.tv_homevideo_time);
            this.img_play=(ImageView)itemView.findViewById(R.id.img_play);
            this.rl_content=(RelativeLayout)itemView.findViewById(R.id.rl_content);
            this.line=(View)itemView.findViewById(R.id.line);
        }
    }
}
