/*
 * Feeds a RecyclerView with doctor community posts, choosing one of three row layouts per item and
 * opening a detail screen when a row is tapped. getItemViewTypeSuper sorts each ListBean by its
 * type string and image list. onCreateViewHolderSuper inflates the matching layout into one of the
 * three inner holders, and onBindViewHolderSuper fills that holder from the same list entry. Big
 * video rows get a height scaled from the thumbnail's aspect ratio to a column width computed once
 * in the constructor, then clamped between two pixel bounds. A tap starts PostDetailsActivity or
 * VideoPlayerActivity depending on the type, passing the post id, the list position and, when
 * given, the doctor id.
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
import com.midelin.healthcontrol.model.DoctorSocialcircleModel;
import com.midelin.healthcontrol.utils.AppStringUtils;
import com.midelin.healthcontrol.utils.DeviceUtils;
import com.midelin.healthcontrol.utils.GlideUtils;

/**
 * Description:医生社区推荐帖子
 */
public class DoctorSocialContentAdapter extends LoadMoreAdapter<DoctorSocialcircleModel.DataBean.ListBean> {
    /**
     * Height bounds in dp for big video rows; the constructor converts them to pixels once and
     * they are not read again afterwards.
     */
    private int maxDpHeight = 230;
    private int minDpHeight = 97;
    /**
     * Pixel forms of the dp bounds, used to clamp the bound height; mixPxHeight holds the lower
     * bound.
     */
    private int maxPxHeight;
    private int mixPxHeight;
    private Context context;
    private String dr_id; // 医生ID
    /**
     * View type codes returned by getItemViewTypeSuper and handled in onCreateViewHolderSuper; the
     * bind method instead branches on the holder's class.
     */
    public static final int BIG_VIDEO = 1;
    public static final int SMALL_VIDEO = 2;
    public static final int NO_IMG = 3;
    /**
     * Target width in px of one video thumbnail, the base for the aspect-ratio scaling done in
     * bind.
     */
    private int itemWidth;
    private static final String TAG = "RecommendDoctorAdapter";

    /**
     * context must be an Activity, since it is cast to one to read the screen width, and dr_id
     * must be non-null because the click handlers call equals on it. Example: a 1080 px wide
     * screen gives itemWidth = (1080 - 48) / 2 = 516.
     */
    public DoctorSocialContentAdapter(Context context, String dr_id) {
        this.context = context;
        this.dr_id = dr_id;
        itemWidth = (DeviceUtils.getScreenWidth((Activity) context) - 48) / 2;
        maxPxHeight = DeviceUtils.dip2px(context, maxDpHeight);
        mixPxHeight = DeviceUtils.dip2px(context, minDpHeight);
    }

    /**
     * Checks for "2" before "1", so a type string containing both, such as "12", becomes
     * BIG_VIDEO. SMALL_VIDEO also needs at least one image; a type of "1" with an empty image list
     * falls through to NO_IMG.
     */
    @Override
    public int getItemViewTypeSuper(int position) {
        if (getDataList().get(position).getType().contains("2")) {
            return BIG_VIDEO;
        } else if (getDataList().get(position).getType().contains("1") && getDataList().get(position).img_list.size() > 0) {
            return SMALL_VIDEO;
        } else {
            return NO_IMG;
        }
    }

    /**
     * Maps each view type code to its layout and holder; a code outside the three constants yields
     * null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolderSuper(ViewGroup parent, int viewType) {
        if (viewType == BIG_VIDEO) {
            View view = View.inflate(parent.getContext(), R.layout.item_doctor_recommend_video, null);
            BigVideoViewHolder bigVideoViewHolder = new BigVideoViewHolder(view);
            return bigVideoViewHolder;
        } else if (viewType == SMALL_VIDEO) {
            View view = View.inflate(parent.getContext(), R.layout.item_recommend_oneimg, null);
            SmallVideoViewHolder smallVideoViewHolder = new SmallVideoViewHolder(view);
            return smallVideoViewHolder;
        } else if (viewType == NO_IMG) {
            View view = View.inflate(parent.getContext(), R.layout.item_doctor_recommend_noing, null);
            NoImgViewHolder noImgViewHolder = new NoImgViewHolder(view);
            return noImgViewHolder;
        } else {
            return null;
        }
    }

    /**
     * Removes the entry and refreshes the whole list, which rebinds visible rows so their click
     * listeners capture the shifted positions; position must lie within the data list or remove
     * throws.
     */
    public void removeList(int position) {
        getDataList().remove(position);
        notifyDataSetChanged();
    }
    /**
     * All item fields are read through getDataList().get(position) at bind time, and the click
     * listeners read the list again at click time using the captured position.
     */
    @Override
    public void onBindViewHolderSuper(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolderSuper(holder, position);
        // The same drawable is shown while loading, when the model is null (fallback) and when the
        // load fails.
        RequestOptions smallOptions = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu_small)
                .fallback(R.mipmap.zhanweitu_small)
                .error(R.mipmap.zhanweitu_small);
        RequestOptions bigOptions = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu_big)
                .fallback(R.mipmap.zhanweitu_big)
                .error(R.mipmap.zhanweitu_big);
        if (holder instanceof BigVideoViewHolder) {
            String video_thumbnail_width = getDataList().get(position).getVideo_thumbnail_width();
            String video_thumbnail_height = getDataList().get(position).getVideo_thumbnail_height();
            // Scale factor from thumbnail width to itemWidth. Example: itemWidth 516 and a 1280 x
            // 720 thumbnail give p = 0.403125 and h = 290. Both strings must parse as numbers or
            // parseDouble throws. A width of "0" makes p infinite, so h becomes Integer.MAX_VALUE
            // for a positive height and 0 for a zero height, and the clamp below turns these into
            // the max and min bounds.
            double p = itemWidth * 1.0 / Double.parseDouble(video_thumbnail_width);
            int h = (int) (Double.parseDouble(video_thumbnail_height) * p);

            BigVideoViewHolder bigVideoViewHolder = (BigVideoViewHolder) holder;
            ViewGroup.LayoutParams params = bigVideoViewHolder.rl_content.getLayoutParams();
            ViewGroup.LayoutParams params2 = bigVideoViewHolder.imgvideo.getLayoutParams();
            DeviceUtils.px2dip(context, h);
            // keep the thumbnail height between the min and max heights
            if (h > maxPxHeight) {
                h = maxPxHeight;
            } else if (h < mixPxHeight) {
                h = mixPxHeight;
            } else {
                h = h;
            }
            // The container and the image get the same clamped height so they stay in step. If the
            // bounds convert to, say, 291 and 690 px, the 290 from the example above is raised to
            // 291.
            params.height = h;
            params2.height = h;

            bigVideoViewHolder.rl_content.setLayoutParams(params);
            bigVideoViewHolder.imgvideo.setLayoutParams(params2);
            bigVideoViewHolder.tvTime.setText(getDataList().get(position).getVideo_info().getVideo_time_duration());
            ((BigVideoViewHolder) holder).tvname.setText(getDataList().get(position).getAuthor_info().getNick_name());
            // asBitmap makes Glide decode the thumbnail as a static bitmap, so an animated source
            // shows a single frame.
            Glide.with(context).asBitmap().load(getDataList().get(position).getVideo_thumbnail_img()).apply(bigOptions).into(bigVideoViewHolder.imgvideo);
            ((BigVideoViewHolder) holder).tvtitle.setText(getDataList().get(position).getTitle());
            GlideUtils.showHeadImg(context, bigVideoViewHolder.img_user, getDataList().get(position).getAuthor_info().getAvatar());
            ((BigVideoViewHolder) holder).tvplaynum.setText(AppStringUtils.formatNum(getDataList().get(position).getView_count(), false));
            ((BigVideoViewHolder) holder).rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Here the type is matched with equals, unlike the contains checks in
                    // getItemViewTypeSuper, so a row typed "12" is shown as a big video but starts
                    // neither screen when tapped.
                    if (getDataList().get(position).getType().equals("1")) {
                        Intent PostDetailsIntent = new Intent(context, PostDetailsActivity.class);
                        PostDetailsIntent.putExtra("id", getDataList().get(position).getId());
                        // The doctor id extra is added only for a non-empty dr_id, so the
                        // receiving screen finds no dr_id key otherwise.
                        if (!dr_id.equals("")) {
                            PostDetailsIntent.putExtra("dr_id", dr_id);
                        }
                        PostDetailsIntent.putExtra("position", position);
                        // shareImg carries the first image URL when the post has images and is
                        // left out otherwise.
                        if (getDataList().get(position).img_list.size() != 0) {
                            PostDetailsIntent.putExtra("shareImg", getDataList().get(position).img_list.get(0).img_url);
                        }
                        context.startActivity(PostDetailsIntent);
                    } else if (getDataList().get(position).getType().equals("2")) {

                        Intent VideoPlayerIntent = new Intent(context, VideoPlayerActivity.class);
                        VideoPlayerIntent.putExtra("id", getDataList().get(position).getId());
                        if (!dr_id.equals("")) {
                            VideoPlayerIntent.putExtra("dr_id", dr_id);
                        }
                        VideoPlayerIntent.putExtra("position", position);
                        // Video posts share their thumbnail URL instead of an entry from the image
                        // list.
                        VideoPlayerIntent.putExtra("shareImg", getDataList().get(position).getVideo_thumbnail_img());
                        context.startActivity(VideoPlayerIntent);
                    }
                }
            });
        } else if (holder instanceof SmallVideoViewHolder) {
            ((SmallVideoViewHolder) holder).tvplaynum.setText(getDataList().get(position).getView_count());
            ((SmallVideoViewHolder) holder).tvname.setText(getDataList().get(position).getAuthor_info().getNick_name());
            // get(0) cannot fail here because only entries with a non-empty img_list are given
            // this holder type.
            Glide.with(context).load(getDataList().get(position).img_list.get(0).img_url).apply(smallOptions).into(((SmallVideoViewHolder) holder).imgvideo);
            GlideUtils.showHeadImg(context, ((SmallVideoViewHolder) holder).img_user, getDataList().get(position).getAuthor_info().getAvatar());
            ((SmallVideoViewHolder) holder).tvtitle.setText(getDataList().get(position).getTitle());
            ((SmallVideoViewHolder) holder).rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks "1" before "2", so a type containing both opens PostDetailsActivity
                    // from this row; the extras are the same as in the big row, only added in a
                    // different order.
                    if (getDataList().get(position).getType().contains("1")) {
                        Intent PostDetailsIntent = new Intent(context, PostDetailsActivity.class);
                        PostDetailsIntent.putExtra("id", getDataList().get(position).getId());
                        PostDetailsIntent.putExtra("position", position);
                        if (getDataList().get(position).img_list.size() != 0) {
                            PostDetailsIntent.putExtra("shareImg", getDataList().get(position).img_list.get(0).img_url);
                        }
                        if (!dr_id.equals("")) {
                            PostDetailsIntent.putExtra("dr_id", dr_id);
                        }
                        context.startActivity(PostDetailsIntent);
                    } else if (getDataList().get(position).getType().contains("2")) {

                        Intent VideoPlayerIntent = new Intent(context, VideoPlayerActivity.class);
                        VideoPlayerIntent.putExtra("id", getDataList().get(position).getId());
                        VideoPlayerIntent.putExtra("position", position);
                        VideoPlayerIntent.putExtra("shareImg", getDataList().get(position).getVideo_thumbnail_img());
                        if (!dr_id.equals("")) {
                            VideoPlayerIntent.putExtra("dr_id", dr_id);
                        }
                        context.startActivity(VideoPlayerIntent);
                    }
                }
            });
        } else if (holder instanceof NoImgViewHolder) {
            ((NoImgViewHolder) holder).tvplaynum.setText(getDataList().get(position).getView_count());
            ((NoImgViewHolder) holder).tvname.setText(getDataList().get(position).getAuthor_info().getNick_name());
            ((NoImgViewHolder) holder).tvtitle.setText(getDataList().get(position).getTitle());
            GlideUtils.showHeadImg(context, ((NoImgViewHolder) holder).img_user, getDataList().get(position).getAuthor_info().getAvatar());
            ((NoImgViewHolder) holder).rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same routing and extras as the single-image row; shareImg is added only when
                    // the post carries images, which text-only rows can still have if their type
                    // lacks "1".
                    if (getDataList().get(position).getType().contains("1")) {
                        Intent PostDetailsIntent = new Intent(context, PostDetailsActivity.class);
                        PostDetailsIntent.putExtra("id", getDataList().get(position).getId());
                        PostDetailsIntent.putExtra("position", position);
                        if (getDataList().get(position).img_list.size() != 0) {
                            PostDetailsIntent.putExtra("shareImg", getDataList().get(position).img_list.get(0).img_url);
                        }
                        if (!dr_id.equals("")) {
                            PostDetailsIntent.putExtra("dr_id", dr_id);
                        }
                        context.startActivity(PostDetailsIntent);
                    } else if (getDataList().get(position).getType().contains("2")) {

                        Intent VideoPlayerIntent = new Intent(context, VideoPlayerActivity.class);
                        VideoPlayerIntent.putExtra("id", getDataList().get(position).getId());
                        VideoPlayerIntent.putExtra("position", position);
                        VideoPlayerIntent.putExtra("shareImg", getDataList().get(position).getVideo_thumbnail_img());
                        if (!dr_id.equals("")) {
                            VideoPlayerIntent.putExtra("dr_id", dr_id);
                        }
                        context.startActivity(VideoPlayerIntent);
                    }
                }
            });
        }

    }

    /**
     * Holder for the big video layout; rl_content and imgvideo are the two views whose heights
     * onBindViewHolderSuper sets for each item.
     */
    public class BigVideoViewHolder extends RecyclerView.ViewHolder {
        private TextView tvname;
        private TextView tvtitle;
        private TextView tvplaynum;
        private TextView tvTime;

        private ImageView imgvideo;
        private ImageView img_user;
        private RelativeLayout rl_item;
        private RelativeLayout rl_content;
        private TextView tvflag;
        private CardView cardView;

        public BigVideoViewHolder(View itemView) {
            super(itemView);
            tvname = (TextView) itemView.findViewById(R.id.tv_homevideo_name);
            tvtitle = (TextView) itemView.findViewById(R.id.tv_homevideo_title);
            tvplaynum = (TextView) itemView.findViewById(R.id.tv_homevideo_playnum);
            imgvideo = (ImageView) itemView.findViewById(R.id.img_video);
            img_user = (ImageView) itemView.findViewById(R.id.img_user);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            rl_content = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_homevideo_time);
            cardView = (CardView) itemView.findViewById(R.id.cardView);

        }
    }

    /**
     * Holder for the single-image layout. Binding needs every id looked up here in the layout,
     * since a missing one leaves its field null and the later setText, load or listener call
     * throws.
     */
    public class SmallVideoViewHolder extends RecyclerView.ViewHolder {
        private TextView tvname;
        private TextView tvtitle;
        private TextView tvplaynum;
        private ImageView imgvideo;
        private ImageView img_user;
        private RelativeLayout rl_item;

        public SmallVideoViewHolder(View itemView) {
            super(itemView);
            tvname = (TextView) itemView.findViewById(R.id.tv_homevideo_name);
            tvtitle = (TextView) itemView.findViewById(R.id.tv_homevideo_title);
            tvplaynum = (TextView) itemView.findViewById(R.id.tv_homevideo_playnum);
            imgvideo = (ImageView) itemView.findViewById(R.id.img_video);
            img_user = (ImageView) itemView.findViewById(R.id.img_user);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);


        }
    }

    /**
     * Holder for the text-only layout; it has no content image view, so binding loads only the
     * author avatar.
     */
    public class NoImgViewHolder extends RecyclerView.ViewHolder {
        private TextView tvname;
        private TextView tvtitle;
        private TextView tvplaynum;
        private ImageView img_user;
        private RelativeLayout rl_item;

        public NoImgViewHolder(View itemView) {
            super(itemView);
            tvname = (TextView) itemView.findViewById(R.id.tv_homevideo_name);
            tvtitle = (TextView) itemView.findViewById(R.id.tv_homevideo_title);
            tvplaynum = (TextView) itemView.findViewById(R.id.tv_homevideo_playnum);
            img_user = (ImageView) itemView.findViewById(R.id.img_user);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        }
    }


}
