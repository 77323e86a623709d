/*
 * Binds home-screen rows for recommended content that does not come from the bound doctor, showing
 * view count, author name and title, plus either the first article image or a video thumbnail with
 * play icon and duration. onBindViewHolder picks the layout from type: a type containing "1" is
 * treated as an article, otherwise one containing "2" as a video. The click handler applies the
 * same test and opens PostDetailsActivity or VideoPlayerActivity with only the id.
 * flag_info.is_authority decides whether the flag label is shown and the title padded.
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

import java.util.List;

/*
* 底部 内容 不是当前绑定医生的内容
* */
public class HomeBottomContentAdapter extends RecyclerView.Adapter<HomeBottomContentAdapter.ViewHolder> {
    private List<HomeRecommendModel.Data.RecommendList> list;
    private Context context;

    public HomeBottomContentAdapter(List<HomeRecommendModel.Data.RecommendList> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_home_bottom_content, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, final int position) {
        holder.tvplaynum.setText(list.get(position).view_count);
        holder.tvname.setText(list.get(position).author_info.nick_name);
        //type  1为文章 2为视频
        if (list.get(position).type.contains("1")){
            // An article with no images hides rl_content, leaving a text-only row.
            if (list.get(position).img_list.size() != 0 ) {
                holder.rl_content.setVisibility(View.VISIBLE);
                Glide.with(context).load(list.get(position).img_list.get(0).img_url).into(holder.imgvideo);
            }else {
                holder.rl_content.setVisibility(View.GONE);
            }
            // Articles hide the play icon and duration, which a recycled video row may have left
            // visible.
            holder.img_play.setVisibility(View.GONE);
            holder.tvTime.setVisibility(View.GONE);

        }else if (list.get(position).type.contains("2")){
            holder.rl_content.setVisibility(View.VISIBLE);
            Glide.with(context).load(list.get(position).video_thumbnail_img).into(holder.imgvideo);
            holder.tvTime.setText(list.get(position).video_info.video_time_duration);
            holder.img_play.setVisibility(View.VISIBLE);
            holder.tvTime.setVisibility(View.VISIBLE);
        }
        if (list.get(position).flag_info.is_authority){
            holder.tvflag.setVisibility(View.VISIBLE);
            // The ten leading spaces shift the title text along to make room for tvflag, which is
            // shown only in this branch.
            holder.tvtitle.setText("          "+list.get(position).title);
        }else {
            holder.tvflag.setVisibility(View.GONE);
            holder.tvtitle.setText(list.get(position).title);
        }

        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1为文章 2为视频
                if (list.get(position).type.contains("1")){
                    //文章
                    Intent intent = new Intent(context, PostDetailsActivity.class);
                    intent.putExtra("id",list.get(position).id);
                    context.startActivity(intent);
                }else if (list.get(position).type.contains("2")){
                    //视频
                    Intent intent=new Intent(context, VideoPlayerActivity.class);
                    intent.putExtra("id",list.get(position).id);
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows.
        return list == null? 0 : list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvname,tvflag,tvplaynum,tvtitle,tvTime;
        private ImageView imgvideo,img_v,img_play;

        private RelativeLayout rl_item,rl_content;
        private View line;

        public ViewHolder(View itemView) {
            super(itemView);
            tvname =  itemView.findViewById(R.id.tv_homevideo_name);
            tvtitle = itemView.findViewById(R.id.tv_homevideo_title);
            tvplaynum = itemView.findViewById(R.id.tv_homevideo_playnum);
            imgvideo = itemView.findViewById(R.id.img_video);
            tvflag =  itemView.findViewById(R.id.tv_flag);
            img_v = itemView.findViewById(R.id.img_v);
            rl_item = itemView.findViewById(R.id.rl_item);
            tvTime = itemView.findViewById(R.id.tv_homevideo_time);
            img_play = itemView.findViewById(R.id.img_play);
            rl_content = itemView.findViewById(R.id.rl_content);
            line = itemView.findViewById(R.id.line);
        }

    }
}
