/*
 * Shows up to six recommended articles or videos from the currently bound doctor on the home
 * screen, as cards whose width is fixed and whose height follows the thumbnail. The constructor
 * computes the card width and the allowed pixel height range once. onBindViewHolder derives each
 * card's height from the thumbnail's width and height strings, clamps it to that range, loads the
 * thumbnail and avatar, and sets a click handler. The click opens PostDetailsActivity for type "1"
 * or VideoPlayerActivity for type "2", sending the id, the position and, when it is non-empty,
 * dr_id.
 */
package com.midelin.healthcontrol.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.PostDetailsActivity;
import com.midelin.healthcontrol.activity.VideoPlayerActivity;
import com.midelin.healthcontrol.model.HomeRecommendModel;
import com.midelin.healthcontrol.utils.AppStringUtils;
import com.midelin.healthcontrol.utils.DeviceUtils;
import com.midelin.healthcontrol.utils.GlideUtils;

import java.util.List;

/*
* 首页 当前绑定医生的 内容 item
* */
public class HomeBindDoctorContentAdapter extends RecyclerView.Adapter<HomeBindDoctorContentAdapter.ViewHolder> {
    private List<HomeRecommendModel.Data.RecommendList> list;
    private Context context;
    /**
     * Must not be null, because clicks call equals on it; an empty string means no "dr_id" extra
     * is sent.
     */
    private String dr_id;
    /**
     * itemWidth is one card's width in pixels; maxPxHeight and mixPxHeight are the pixel bounds
     * converted from maxDpHeight and minDpHeight.
     */
    private int itemWidth,maxPxHeight,mixPxHeight;
    private int maxDpHeight = 230;
    private int minDpHeight = 97;
    private static final String TAG = "HomeDoctorContentAdapte";

    /**
     * itemWidth is half of the screen width left after subtracting 48. context is cast to Activity
     * for DeviceUtils.getScreenWidth, so any other Context type throws ClassCastException here.
     */
    public HomeBindDoctorContentAdapter(List<HomeRecommendModel.Data.RecommendList> list, Context context, String dr_id) {
        this.list = list;
        this.context = context;
        this.dr_id = dr_id;
        //内容 item 的宽度
        itemWidth = (DeviceUtils.getScreenWidth((Activity) context) - 48) / 2;
        //视频内容现实的 高度范围
        maxPxHeight = DeviceUtils.dip2px(context,maxDpHeight);
        mixPxHeight = DeviceUtils.dip2px(context,minDpHeight);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_doctor_recommend_video, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, final int position) {
        // The same placeholder image is used while loading, when the URL is null (fallback), and
        // when the load fails.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu_big)//占位符
                .fallback(R.mipmap.zhanweitu_big)
                .error(R.mipmap.zhanweitu_big);//异常占位符
        String video_thumbnail_width = list.get(position).video_thumbnail_width;
        String video_thumbnail_height = list.get(position).video_thumbnail_height;
        // v scales the thumbnail to the card width. Both strings must parse as numbers, or
        // parseDouble throws NumberFormatException, or NullPointerException for null.
        double v = itemWidth * 1.0 / Double.parseDouble(video_thumbnail_width);
        // Example: itemWidth 516 and a 720×1280 thumbnail give v ≈ 0.7167 and videoHeight =
        // (int)(1280 × 0.7167) = 917.
        int videoHeight = (int) (Double.parseDouble(video_thumbnail_height) * v);
        ViewGroup.LayoutParams viewlayoutParams = holder.rl_content.getLayoutParams();
        ViewGroup.LayoutParams imglayoutParams = holder.imgvideo.getLayoutParams();
        DeviceUtils.px2dip(context,videoHeight);
        /*
        * 超出最大、最小高度的按最大、最小处理
        * */
        if (videoHeight >= maxPxHeight){
            videoHeight = maxPxHeight;
        }else if ( videoHeight <= mixPxHeight){
            videoHeight = mixPxHeight;
        }
        // The container and the image get the same height so the image fills the card. This is set
        // on every bind because recycled holders arrive with the previous item's height.
        viewlayoutParams.height = videoHeight;
        imglayoutParams.height = videoHeight;
        holder.rl_content.setLayoutParams(viewlayoutParams);
        holder.imgvideo.setLayoutParams(imglayoutParams);
        holder.tvTime.setText(list.get(position).video_info.video_time_duration);
        holder.tvname.setText(list.get(position).author_info.nick_name);
        // asBitmap loads a still image into imgvideo, with the placeholder, fallback and error
        // images from requestOptions.
        Glide.with(context).asBitmap().load(list.get(position).video_thumbnail_img).apply(requestOptions).into(holder.imgvideo);
        holder.tvtitle.setText(list.get(position).title);

        GlideUtils.showHeadImg(context,holder.img_user,list.get(position).author_info.avatar);
        //播放量
        holder.tvplaynum.setText(AppStringUtils.formatNum(list.get(position).view_count, false));

        // position is captured when the item is bound, and the click reads the list at that index.
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1为文章 2为视频 有医生介绍,状态医生ID.
                if (list.get(position).type.equals("1")){
                    Intent intent = new Intent(context, PostDetailsActivity.class);
                    intent.putExtra("id",list.get(position).id);
                    if (!dr_id.equals("")){
                        intent.putExtra("dr_id",dr_id);
                    }
                    intent.putExtra("position",position);
                    // shareImg is sent only when img_list has at least one entry, and then it is
                    // the first entry's img_url.
                    if (list.get(position).img_list.size() != 0){
                        intent.putExtra("shareImg",list.get(position).img_list.get(0).img_url);
                    }
                    context.startActivity(intent);
                } else if (list.get(position).type.equals("2")){
                    Intent intent=new Intent(context, VideoPlayerActivity.class);
                    intent.putExtra("id",list.get(position).id);
                    if (!dr_id.equals("")){
                        intent.putExtra("dr_id",dr_id);
                    }
                    intent.putExtra(VideoPlayerActivity.WHERE_FROM,0);
                    intent.putExtra("position",position);
                    intent.putExtra("shareImg",list.get(position).video_thumbnail_img);
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Never reports more than six items, however long the list is; the list must not be null.
        if (list.size() > 6){
            return 6;
        }else {
            return  list.size();
        }
    }

    public void notifyData() {
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvname,tvflag,tvplaynum,tvtitle,tvTime;
        private ImageView imgvideo,img_user;

        private RelativeLayout rl_item,rl_content;

        public ViewHolder(View itemView) {
            super(itemView);
            tvname = itemView.findViewById(R.id.tv_homevideo_name);
            tvtitle = itemView.findViewById(R.id.tv_homevideo_title);
            tvplaynum = itemView.findViewById(R.id.tv_homevideo_playnum);
            imgvideo = itemView.findViewById(R.id.img_video);
            img_user = itemView.findViewById(R.id.img_user);
            rl_item = itemView.findViewById(R.id.rl_item);
            tvTime = itemView.findViewById(R.id.tv_homevideo_time);
            rl_content = itemView.findViewById(R.id.rl_content);
        }

    }
}
