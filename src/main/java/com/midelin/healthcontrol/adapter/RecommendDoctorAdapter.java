/*
 * Feeds a two-column, load-more list of recommended items and picks one of three card layouts per
 * item from its type string and image list. The constructor works out one column's width and a
 * pixel clamp range, and the bind step uses them to size each video cover to the cover's own
 * aspect ratio. Every card's tap reads the item again and opens either the post detail screen or
 * the video player. The extras are the item id, its list position, a share image and, when it is
 * not empty, dr_id. All rows come from the load-more base's getDataList(), which removeList edits
 * before a full refresh.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dreamwork.bm.loadmorelib.LoadMoreAdapter;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.PostDetailsActivity;
import com.midelin.healthcontrol.activity.VideoPlayerActivity;
import com.midelin.healthcontrol.model.HomeRecommendModel;
import com.midelin.healthcontrol.utils.AppStringUtils;
import com.midelin.healthcontrol.utils.DeviceUtils;
import com.midelin.healthcontrol.utils.GlideUtils;

/**
 * Each row is one of three holders, chosen by getItemViewTypeSuper and built by
 * onCreateViewHolderSuper; the bind step branches on the holder class, not the view type.
 */
public class RecommendDoctorAdapter extends LoadMoreAdapter<HomeRecommendModel.Data.RecommendList> {
    private static final String TAG = "RecommendDoctorAdapter";
    private Context context;
    /**
     * Pixel width of one column, set once in the constructor and used as the target width when a
     * video cover is scaled.
     */
    private int itemWidth;

    /**
     * View type codes returned by getItemViewTypeSuper and matched in onCreateViewHolderSuper; the
     * comments name the content each code selects.
     */
    public final static int BIG_VIDEO = 1;//视频
    public final static int SMALL_VIDEO = 2;//带图图文
    public final static int NO_IMG = 3;//纯文字

    /**
     * Passed to both detail screens as the "dr_id" extra, but only when it is not the empty
     * string; equals is called on it in every click handler, so it must not be null.
     */
    private String dr_id;
    //视频封面最大高度
    private int maxDpHeight = 230;
    //视频封面最小高度
    private int minDpHeight = 97;

    /**
     * Pixel forms of maxDpHeight and minDpHeight, computed once; they are the upper and lower
     * bounds a video card's height is clamped to.
     */
    private int maxPxHeight;
    private int mixPxHeight;

    public RecommendDoctorAdapter(Context context, String dr_id) {
        this.context = context;
        this.dr_id = dr_id;
        // The cast means context must be an Activity. Width is the screen width minus 48 (3 * 16),
        // halved; for example, a 1080-pixel screen gives (1080 - 48) / 2 = 516.
        this.itemWidth = (DeviceUtils.getScreenWidth((Activity) context) - 3 * 16) / 2;
        maxPxHeight = DeviceUtils.dip2px(context, maxDpHeight);
        mixPxHeight = DeviceUtils.dip2px(context, minDpHeight);
    }

    @Override
    public int getItemViewTypeSuper(int position) {
        // Both tests use contains, and "2" is tested first, so a type holding both digits becomes
        // BIG_VIDEO. Type "1" needs a non-empty image list for SMALL_VIDEO; with an empty list, or
        // with any other type, the row falls to NO_IMG.
        if (getDataList().get(position).type.contains("2")) {
            return BIG_VIDEO;
        } else if (getDataList().get(position).type.contains("1") && getDataList().get(position).getImg_list().size() > 0) {
            return SMALL_VIDEO;
        } else {
            return NO_IMG;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderSuper(ViewGroup parent, int viewType) {
        // Each view type inflates its own layout with no parent, so the card is only attached when
        // RecyclerView adds it.
        if (viewType == BIG_VIDEO) {
            View view = View.inflate(parent.getContext(), R.layout.item_doctor_recommend_video, null);
            return new BigVideoViewHolder(view);
        } else if (viewType == SMALL_VIDEO) {
            View view = View.inflate(parent.getContext(), R.layout.item_recommend_oneimg, null);
            return new SmallVideoViewHolder(view);
        } else if (viewType == NO_IMG) {
            View view = View.inflate(parent.getContext(), R.layout.item_doctor_recommend_noing, null);
            return new NoImgViewHolder(view);
        }
        return null;
    }

    /**
     * A full notifyDataSetChanged is used because every click listener holds the position it was
     * bound with; rebinding all rows gives them the shifted positions.
     */
    public void removeList(int position) {
        getDataList().remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolderSuper(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolderSuper(holder, position);
        // The small placeholder set is used for the single-image cards, and options1 uses the
        // large placeholder for video covers; each shows its image while loading, on a null URL
        // and on failure.
        RequestOptions options = new RequestOptions()//要加载时显示图片 - 占位符
                .placeholder(R.mipmap.zhanweitu_small)
                //要回退显示图片 - 当加载的 url 为 null 时
                .fallback(R.mipmap.zhanweitu_small)
                //设置出错时显示的图片
                .error(R.mipmap.zhanweitu_small);//加载失败时的占位图

        RequestOptions options1 = new RequestOptions()//要加载时显示图片 - 占位符
                .placeholder(R.mipmap.zhanweitu_big)
                //要回退显示图片 - 当加载的 url 为 null 时
                .fallback(R.mipmap.zhanweitu_big)
                //设置出错时显示的图片
                .error(R.mipmap.zhanweitu_big);//加载失败时的占位图
        // The original cover size arrives as strings and is parsed as double, so a non-numeric
        // value throws NumberFormatException during bind.
        String os_width, os_height;//视频封面原始宽高
        int displayHeight;//预计算显示结果高度
        if (holder instanceof BigVideoViewHolder) {
            os_width = getDataList().get(position).video_thumbnail_width;//宽度
            os_height = getDataList().get(position).video_thumbnail_height;//高度

            //主体按原图宽高比例，填补2列列表项宽度
            double scaleJ = itemWidth * 1.0 / Double.parseDouble(os_width);
            // Height is the cover height times itemWidth / coverWidth; for example, a 1280 x 720
            // cover in a 516-pixel column gives 516 / 1280 ≈ 0.403 and 720 * 0.403 ≈ 290. A width
            // of "0" makes the scale infinite, and the int cast then yields Integer.MAX_VALUE,
            // which the clamp below cuts to maxPxHeight.
            displayHeight = (int) (Double.parseDouble(os_height) * scaleJ);//预计算原始比例结果

            BigVideoViewHolder bigHolder = (BigVideoViewHolder) holder;
            ViewGroup.LayoutParams params = bigHolder.rl_content.getLayoutParams();
            ViewGroup.LayoutParams imgParam = bigHolder.imgvideo.getLayoutParams();//同步视频图尺寸

            DeviceUtils.px2dip(context, displayHeight);
            // The clamp keeps the card between the two pixel bounds; for example, with bounds of
            // 291 and 690 pixels, a computed 290 is raised to 291 and 900 is cut to 690.
            if (displayHeight > maxPxHeight) {
                displayHeight = maxPxHeight;//高度限制
            } else if (displayHeight < mixPxHeight) {
                displayHeight = mixPxHeight;
            }
            // Container and image get the same height, so the cover fills the whole video area at
            // the clamped size.
            params.height = displayHeight;//视频模块尺寸
            imgParam.height = displayHeight;//图片元素尺寸
            bigHolder.rl_content.setLayoutParams(params);
            bigHolder.imgvideo.setLayoutParams(imgParam);

            bigHolder.tvTime.setText(getDataList().get(position).video_info.video_time_duration);
            bigHolder.tvname.setText(getDataList().get(position).author_info.nick_name);
            // asBitmap makes Glide load the thumbnail URL as a still image, using the large
            // placeholder set.
            Glide.with(context).asBitmap().load(getDataList().get(position).video_thumbnail_img).apply(options1).into(bigHolder.imgvideo);
            bigHolder.tvtitle.setText(getDataList().get(position).title);
            GlideUtils.showHeadImg(context, bigHolder.img_user, getDataList().get(position).author_info.avatar);
            bigHolder.tvplaynum.setText(AppStringUtils.formatNum(getDataList().get(position).view_count, false));
            // position is fixed at bind time; the listener looks the item up again on click, so it
            // sees whatever the list holds at that index then.
            bigHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    /**
                     * 判断该项是视频还是图文，type为1图文 为2视频
                     */
                    if (getDataList().get(position).type.equals("1")) {//跳转到图文的详情页
                        // This branch compares type with equals, while the other two holders use
                        // contains. Here a type string that only contains "1" or "2" starts
                        // neither screen.
                        Intent intent = new Intent(context, PostDetailsActivity.class);
                        intent.putExtra("id", getDataList().get(position).id);
                        if (!dr_id.equals("")) {
                            intent.putExtra("dr_id", dr_id);
                        }
                        intent.putExtra("position", position);
                        // The first image URL goes out as "shareImg" only when the image list has
                        // entries; a post with no images gets no share extra.
                        if (getDataList().get(position).img_list.size() != 0) {
                            intent.putExtra("shareImg", getDataList().get(position).img_list.get(0).img_url);//分享图路径
                        }
                        context.startActivity(intent);
                    } else if (getDataList().get(position).type.equals("2")) {//跳转到视频的详情页
                        Intent intent2 = new Intent(context, VideoPlayerActivity.class);
                        intent2.putExtra("id", getDataList().get(position).id);
                        if (!dr_id.equals("")) {
                            intent2.putExtra("dr_id", dr_id);
                        }
                        intent2.putExtra("position", position);
                        // For videos, the share image is always the thumbnail URL, with no
                        // emptiness check.
                        intent2.putExtra("shareImg", getDataList().get(position).video_thumbnail_img);//分享图路径
                        context.startActivity(intent2);
                    }
                }
            });
        } else if (holder instanceof SmallVideoViewHolder) {
            // Single-image card; no sizing is done, so the inflated layout's own dimensions apply.
            SmallVideoViewHolder smallHolder = (SmallVideoViewHolder) holder;
            smallHolder.tvplaynum.setText(getDataList().get(position).view_count);
            smallHolder.tvname.setText(getDataList().get(position).author_info.nick_name);
            // get(0) cannot fail here, because SMALL_VIDEO is only chosen when type contains "1"
            // and the image list is non-empty.
            Glide.with(context).load(getDataList().get(position).img_list.get(0).img_url).apply(options).into(smallHolder.imgvideo);
            GlideUtils.showHeadImg(context, smallHolder.img_user, getDataList().get(position).author_info.avatar);
            smallHolder.tvtitle.setText(getDataList().get(position).title);
            smallHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    /**
                     * 判断该项是视频还是图文，type为1图文 为2视频
                     */
                    if (getDataList().get(position).type.contains("1")) {//跳转到图文的详情页
                        // contains("1") is tested before contains("2"), which is the reverse of
                        // getItemViewTypeSuper; a type holding both digits opens the post detail
                        // screen from this card.
                        Intent intent = new Intent(context, PostDetailsActivity.class);
                        intent.putExtra("id", getDataList().get(position).id);
                        intent.putExtra("position", position);
                        if (getDataList().get(position).img_list.size() != 0) {
                            intent.putExtra("shareImg", getDataList().get(position).img_list.get(0).img_url);//分享图路径
                        }
                        if (!dr_id.equals("")) {
                            intent.putExtra("dr_id", dr_id);
                        }
                        context.startActivity(intent);
                    } else if (getDataList().get(position).type.contains("2")) {//跳转到视频的详情页
                        Intent intent2 = new Intent(context, VideoPlayerActivity.class);
                        intent2.putExtra("id", getDataList().get(position).id);
                        intent2.putExtra("position", position);
                        intent2.putExtra("shareImg", getDataList().get(position).video_thumbnail_img);//分享图路径
                        if (!dr_id.equals("")) {
                            intent2.putExtra("dr_id", dr_id);
                        }
                        context.startActivity(intent2);
                    }
                }
            });
        } else if (holder instanceof NoImgViewHolder) {
            // Text-only card, with author, title, view count and avatar but no cover image.
            NoImgViewHolder noImgHolder = (NoImgViewHolder) holder;
            noImgHolder.tvplaynum.setText(getDataList().get(position).view_count);
            noImgHolder.tvname.setText(getDataList().get(position).author_info.nick_name);
            noImgHolder.tvtitle.setText(getDataList().get(position).title);
            GlideUtils.showHeadImg(context, noImgHolder.img_user, getDataList().get(position).author_info.avatar);
            noImgHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    /**
                     * 判断该项是视频还是图文，type为1图文 为2视频
                     */
                    if (getDataList().get(position).type.contains("1")) {//跳转到图文的详情页
                        Intent intent = new Intent(context, PostDetailsActivity.class);
                        intent.putExtra("id", getDataList().get(position).id);
                        intent.putExtra("position", position);
                        if (getDataList().get(position).img_list.size() != 0) {
                            intent.putExtra("shareImg", getDataList().get(position).img_list.get(0).img_url);//分享图路径
                        }
                        if (!dr_id.equals("")) {
                            intent.putExtra("dr_id", dr_id);
                        }
                        context.startActivity(intent);
                    } else if (getDataList().get(position).type.contains("2")) {//跳转到视频的详情页
                        Intent intent2 = new Intent(context, VideoPlayerActivity.class);
                        intent2.putExtra("id", getDataList().get(position).id);
                        intent2.putExtra("position", position);
                        intent2.putExtra("shareImg", getDataList().get(position).video_thumbnail_img);//分享图路径
                        if (!dr_id.equals("")) {
                            intent2.putExtra("dr_id", dr_id);
                        }
                        context.startActivity(intent2);
                    }
                }
            });
        }
    }

    /**
     * Holder for BIG_VIDEO rows; rl_content and imgvideo are the two views whose heights the bind
     * step sets.
     */
    public class BigVideoViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rl_item;
        private RelativeLayout rl_content;
        private TextView tvname;
        private TextView tvtitle;
        private TextView tvplaynum;
        private ImageView imgvideo;
        private ImageView img_user;
        private TextView tvTime;
        private TextView tvflag;
        private CardView cardView;

        public BigVideoViewHolder(View itemView) {
            super(itemView);
            this.tvname = (TextView) itemView.findViewById(R.id.tv_homevideo_name);
            this.tvtitle = (TextView) itemView.findViewById(R.id.tv_homevideo_title);
            this.tvplaynum = (TextView) itemView.findViewById(R.id.tv_homevideo_playnum);
            this.imgvideo = (ImageView) itemView.findViewById(R.id.img_video);
            this.img_user = (ImageView) itemView.findViewById(R.id.img_user);
            this.rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            this.rl_content = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            this.tvTime = (TextView) itemView.findViewById(R.id.tv_homevideo_time);
            this.cardView = (CardView) itemView.findViewById(R.id.cardView);
        }
    }

    /**
     * Holder for SMALL_VIDEO rows: a single cover image plus the author, title and count fields.
     */
    public class SmallVideoViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rl_item;
        private TextView tvname;
        private TextView tvtitle;
        private TextView tvplaynum;
        private ImageView imgvideo;
        private ImageView img_user;

        public SmallVideoViewHolder(View itemView) {
            super(itemView);
            this.tvname = (TextView) itemView.findViewById(R.id.tv_homevideo_name);
            this.tvtitle = (TextView) itemView.findViewById(R.id.tv_homevideo_title);
            this.tvplaynum = (TextView) itemView.findViewById(R.id.tv_homevideo_playnum);
            this.imgvideo = (ImageView) itemView.findViewById(R.id.img_video);
            this.img_user = (ImageView) itemView.findViewById(R.id.img_user);
            this.rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        }
    }

    /**
     * Holder for NO_IMG rows; it has no image view apart from the author avatar.
     */
    public class NoImgViewHolder extends RecyclerView.ViewHolder {

        private TextView tvname;
        private TextView tvtitle;
        private TextView tvplaynum;
        private ImageView img_user;
        private RelativeLayout rl_item;

        public NoImgViewHolder(View itemView) {
            super(itemView);
            this.tvname = (TextView) itemView.findViewById(R.id.tv_homevideo_name);
            this.tvtitle = (TextView) itemView.findViewById(R.id.tv_homevideo_title);
            this.tvplaynum = (TextView) itemView.findViewById(R.id.tv_homevideo_playnum);
            this.img_user = (ImageView) itemView.findViewById(R.id.img_user);
            this.rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        }
    }
}
