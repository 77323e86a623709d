/*
 * Shows at most six social-circle posts as cards whose image height follows each thumbnail's
 * aspect ratio. The constructor sets the card width to half the screen width after subtracting 48
 * px and converts the 97 dp and 230 dp bounds to pixels. onBindViewHolder scales the thumbnail
 * height to that width, clamps it to those bounds and applies it to both the content box and the
 * image. It then fills in the text and images. Tapping a card opens the post-details screen for
 * type "1" or the video player for type "2".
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.PostDetailsActivity;
import com.midelin.healthcontrol.activity.VideoPlayerActivity;
import com.midelin.healthcontrol.model.DoctorSocialcircleModel;
import com.midelin.healthcontrol.utils.AppStringUtils;
import com.midelin.healthcontrol.utils.DeviceUtils;
import com.midelin.healthcontrol.utils.GlideUtils;

import java.util.List;

public class HomeScoialContentAdapter extends RecyclerView.Adapter<HomeScoialContentAdapter.ViewHolder> {
    private List<DoctorSocialcircleModel.DataBean.ListBean> list;
    private Context context;
    private static final String TAG = "HomeDoctorContentAdapte";
    /**
     * These are the height bounds in dp. The constructor converts them once, so changing them
     * afterwards does not update maxPxHeight or mixPxHeight.
     */
    private int maxDpHeight = 230;
    private int minDpHeight = 97;
    private int maxPxHeight;
    private int mixPxHeight;
    /**
     * Card width in pixels, which is also the target width for thumbnail scaling.
     */
    private int itemWidth;
    /**
     * Passed to the opened screen only when non-empty. It must be non-null because equals is
     * called on it.
     */
    private String dr_id;
    public HomeScoialContentAdapter(List<DoctorSocialcircleModel.DataBean.ListBean> list, Context context,String dr_id) {
        this.list = list;
        this.context = context;
        this.dr_id = dr_id;
        // context must be an Activity because it is cast to read the screen width. For example, a
        // 1080 px wide screen gives (1080 - 48) / 2 = 516 px.
        itemWidth = (DeviceUtils.getScreenWidth((Activity) context) - 48) / 2;
        maxPxHeight = DeviceUtils.dip2px(context, maxDpHeight);
        mixPxHeight = DeviceUtils.dip2px(context, minDpHeight);
    }

    @Override
    public HomeScoialContentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the item's root layout params are not resolved against the
        // RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.item_doctor_recommend_video, null);
        HomeScoialContentAdapter.ViewHolder viewHolder = new HomeScoialContentAdapter.ViewHolder(view);
        return viewHolder;
    }


    public void notifyData(){

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The same placeholder image covers three cases: while loading, a null URL and a failed
        // load.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu_big)//图片加载出来前，显示的图片
                .fallback(R.mipmap.zhanweitu_big) //url为空的时候,显示的图片
                .error(R.mipmap.zhanweitu_big);//图片加载失败后，显示的图片
        String video_thumbnail_width = list.get(position).getVideo_thumbnail_width();
        String video_thumbnail_height = list.get(position).getVideo_thumbnail_height();
        // Width and height arrive as strings and must parse as numbers. Example with itemWidth 516
        // and a 1280 by 720 thumbnail: scale = 516 / 1280 = 0.403125, and height = 720 * 0.403125
        // = 290.25, which is truncated to 290 px.
        double scale = 1.0 * itemWidth / Double.parseDouble(video_thumbnail_width);//计算拉伸和压缩系数
        double carculateHeight = Double.parseDouble(video_thumbnail_height) * scale;
        int realHeight = (int) carculateHeight;
        ViewGroup.LayoutParams lp = holder.rl_content.getLayoutParams();
        ViewGroup.LayoutParams params = holder.imgvideo.getLayoutParams();
        DeviceUtils.px2dip(context, realHeight);
        // Keeps the height between the two converted bounds. Continuing the example, if 97 dp
        // converts to 291 px, the 290 px height is raised to 291.
        if (realHeight > maxPxHeight) {
            realHeight = maxPxHeight;
        } else if (realHeight < mixPxHeight) {
            realHeight = mixPxHeight;
        }
        // The container and the image get the same height, so the card box matches the image.
        lp.height = realHeight;
        params.height = realHeight;
        holder.rl_content.setLayoutParams(lp);
        holder.imgvideo.setLayoutParams(params);

        holder.tvTime.setText(list.get(position).getVideo_info().getVideo_time_duration());
        holder.tvname.setText(list.get(position).getAuthor_info().getNick_name());
        Glide.with(context).asBitmap().load(list.get(position).getVideo_thumbnail_img()).apply(options).into(holder.imgvideo);
        holder.tvtitle.setText(list.get(position).getTitle());
        GlideUtils.showHeadImg(context, holder.img_user, list.get(position).getAuthor_info().getAvatar());
        holder.tvplaynum.setText(AppStringUtils.formatNum(list.get(position).getView_count(),false));
        //item点击
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time, not the holder's current position.
                // Types other than "1" and "2" do nothing on tap.
                if (list.get(position).getType().equals("1")) {
                    Intent intent = new Intent(context, PostDetailsActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    if (!dr_id.equals("")) {

                        intent.putExtra("dr_id", dr_id);
                    }
                    intent.putExtra("position", position);
                    // The first image URL is sent as shareImg only when img_list is non-empty.
                    if (list.get(position).img_list.size() != 0) {

                        intent.putExtra("shareImg", list.get(position).img_list.get(0).img_url);
                    }
                    context.startActivity(intent);
                } else if (list.get(position).getType().equals("2")) {
                    Intent intent = new Intent(context, VideoPlayerActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    if (!dr_id.equals("")) {

                        intent.putExtra("dr_id", dr_id);
                    }
                    intent.putExtra(VideoPlayerActivity.WHERE_FROM, 0);
                    intent.putExtra("position", position);
                    // For videos, the thumbnail URL is sent as shareImg instead.
                    intent.putExtra("shareImg", list.get(position).getVideo_thumbnail_img());
                    context.startActivity(intent);
                }

            }
        });
    }


    @Override
    public int getItemCount() {
        // Caps the display at six cards, however many entries the list holds.
        if (list.size() > 6) {
            return 6;
        } else {
            return list.size();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvname;
        private TextView tvtitle;
        private TextView tvplaynum;
        private ImageView imgvideo;
        private ImageView img_user;
        private TextView tvflag;
        private RelativeLayout rl_item;
        private TextView tvTime;
        private RelativeLayout rl_content;


        public ViewHolder(View view) {
            super(view);
            tvname = (TextView) view.findViewById(R.id.tv_homevideo_name);
            tvtitle = (TextView) view.findViewById(R.id.tv_homevideo_title);
            tvplaynum = (TextView) view.findViewById(R.id.tv_homevideo_playnum);
            imgvideo = (ImageView) view.findViewById(R.id.img_video);
            img_user = (ImageView) view.findViewById(R.id.img_user);
            rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
            tvTime = (TextView) view.findViewById(R.id.tv_homevideo_time);
            rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
        }
    }
}
