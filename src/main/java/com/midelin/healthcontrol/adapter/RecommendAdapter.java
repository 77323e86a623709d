/*
 * Fills a RecyclerView list of recommended posts, choosing one of four row layouts for each item
 * from its type string and image count. getItemViewTypeSuper classifies each item,
 * onCreateViewHolderSuper inflates the matching layout into one of the four inner holders, and
 * onBindViewHolderSuper fills that holder with the author name, title, view count, images and
 * authority flag, then attaches a click listener. A click opens a post-detail or video-player
 * screen, passing the item's id, its list position, a share image and, when non-empty, the dr_id
 * given at construction. Items live in the list returned by getDataList, which removeList edits in
 * place.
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
import com.bumptech.glide.request.RequestOptions;
import com.dreamwork.bm.loadmorelib.LoadMoreAdapter;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.PostDetailsActivity;
import com.midelin.healthcontrol.activity.VideoPlayerActivity;
import com.midelin.healthcontrol.model.HomeRecommendModel;

/**
 * The row hooks here override LoadMoreAdapter's Super-suffixed methods. All item data is read
 * through its getDataList, indexed by the adapter position.
 */
public class RecommendAdapter extends LoadMoreAdapter<HomeRecommendModel.Data.RecommendList> {
    /**
     * View-type ids returned by getItemViewTypeSuper; they only need to be distinct, because
     * onCreateViewHolderSuper compares against them and sends any other value, ISHAVE_IMG
     * included, to the three-image layout.
     */
    public static final int BIG_VIDEO = 0x1;
    public static final int SMALL_VIDEO = 0x2;
    public static final int NO_IMG = 0x03;
    public static final int ISHAVE_IMG = 0x04;

    /**
     * Used both as the Glide request scope and to start the detail screens from the click
     * listeners.
     */
    private Context context;
    /**
     * Forwarded as the "dr_id" extra on a click, but only when it is not the empty string; it must
     * not be null, because each listener calls equals on it.
     */
    private String dr_id;

    public RecommendAdapter(Context context, String dr_id) {
        this.context = context;
        this.dr_id = dr_id;
    }

    /**
     * The checks run in order and the first match wins: type "1" with exactly three images gives
     * ISHAVE_IMG, type "2" gives BIG_VIDEO whatever its images, type "1" with one or two images
     * gives SMALL_VIDEO, and anything else gives NO_IMG. Example: type "1" with 2 images fails the
     * first test (2 is not 3), fails the second, and passes the third (2 < 3 and 2 is not 0), so
     * it gets SMALL_VIDEO. type must be non-null, and for type "1" the image list must be
     * non-null.
     */
    @Override
    public int getItemViewTypeSuper(int position) {
        //头像下面是否有图片，有几张
        //三张  四
        if (getDataList().get(position).type.equals("1") && getDataList().get(position).getImg_list().size() == 3) {
            return ISHAVE_IMG;
        } else if (getDataList().get(position).type.equals("2")) {//视频,小视频
            // The first test starts with type.equals("1") joined by &&, so it short-circuits and
            // the image list of a type "2" item is never read here.
            return BIG_VIDEO;
        } else if (getDataList().get(position).type.equals("1") && getDataList().get(position).getImg_list().size() < 3
                && getDataList().get(position).getImg_list().size() != 0) {
            // Reached only by type "1" items with one or two images; the small layout shows the
            // first of them.
            return SMALL_VIDEO;
        } else {//没图片
            // Also catches type "1" items with no images or with more than three, since neither
            // the == 3 test nor the < 3 test matches them. Any type other than "1" or "2" lands
            // here too.
            return NO_IMG;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderSuper(ViewGroup parent, int viewType) {

        // View.inflate is given no root, so parent serves only as the source of the Context.
        if (viewType == BIG_VIDEO) {
            View view = View.inflate(parent.getContext(), R.layout.item_recommend_bigvideo, null);
            return new BigVideoViewHolder(view);
        } else if (viewType == SMALL_VIDEO) {
            View view = View.inflate(parent.getContext(), R.layout.item_recommend_smallvideo, null);
            return new SmallVideoViewHolder(view);
        } else if (viewType == NO_IMG) {
            View view = View.inflate(parent.getContext(), R.layout.item_recommend_noimg, null);
            return new NoImgViewHolder(view);
        } else {
            // Reached for ISHAVE_IMG and for any id not matched above.
            View view = View.inflate(parent.getContext(), R.layout.item_recommend_threeimg, null);
            return new IsHaveThreeImgViewHolder(view);
        }
    }

    /**
     * Removes in place and redraws every row. The full refresh rebinds the visible rows, so click
     * listeners that captured a position pick up the shifted index. A position outside the list
     * throws IndexOutOfBoundsException.
     */
    public void removeList(int position) {
        getDataList().remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolderSuper(RecyclerView.ViewHolder holder, final int position) {
        // The base binding runs first, before the row-specific fields below are set.
        super.onBindViewHolderSuper(holder, position);

        // Glide shows the same drawable while loading, when the model is null and when the load
        // fails. options uses the small drawable for the small and three-image rows, and options1
        // uses the big one for the big video row.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.zhanweitu_small).fallback(R.mipmap.zhanweitu_small).error(R.mipmap.zhanweitu_small);
        RequestOptions options1 = new RequestOptions().placeholder(R.mipmap.zhanweitu_big).fallback(R.mipmap.zhanweitu_big).error(R.mipmap.zhanweitu_big);
        // Dispatch is by holder class, which onCreateViewHolderSuper chose from
        // getItemViewTypeSuper, so each branch can rely on its item's shape: big video rows hold
        // type "2" items, small and three-image rows hold type "1" items.
        if (holder instanceof BigVideoViewHolder) {
            BigVideoViewHolder holder1 = (BigVideoViewHolder) holder;
            // Big video rows read video_info, author_info and flag_info, so all three must be
            // non-null for type "2" items. The thumbnail is decoded as a Bitmap with the big
            // placeholder.
            holder1.tvTime.setText(getDataList().get(position).video_info.video_time_duration);
            holder1.tvname.setText(getDataList().get(position).author_info.nick_name);
            Glide.with(context)
                    .asBitmap()
                    .load(getDataList().get(position).video_thumbnail_img)
                    .apply(options1)
                    .into(holder1.imgvideo);

            // For an authoritative item the flag view is shown and the title gets ten leading
            // spaces, so its text begins after that gap. The else branch resets both, which
            // matters because holders are recycled between items.
            if (getDataList().get(position).flag_info.is_authority == true) {//官方认证
                holder1.tvflag.setVisibility(View.VISIBLE);
                holder1.tvtitle.setText("          " + getDataList().get(position).title);
            } else {
                holder1.tvflag.setVisibility(View.GONE);
                holder1.tvtitle.setText(getDataList().get(position).title);
            }
            holder1.tvplaynum.setText(getDataList().get(position).view_count);

            // The listener captures the bind-time position and reads the item again on click, so
            // an item must still exist at that index when the click happens.
            holder1.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This row matches the type exactly. "1" opens PostDetailsActivity with the
                    // first image as share image when there is one, "2" opens VideoPlayerActivity
                    // with the video thumbnail, and any other type starts nothing.
                    if (getDataList().get(position).type.equals("1")) {//图文

                        Intent intent = new Intent(context, PostDetailsActivity.class);
                        intent.putExtra("id", getDataList().get(position).id);
                        if (!dr_id.equals("")) {
                            intent.putExtra("dr_id", dr_id);
                        }
                        // The bind-time index of the item in this adapter's list.
                        intent.putExtra("position", position);
                        // The share image is guarded against an empty list, where get(0) would
                        // throw.
                        if (getDataList().get(position).img_list.size() != 0) {
                            intent.putExtra("shareImg", getDataList().get(position).img_list.get(0).img_url);
                        }
                        context.startActivity(intent);
                    } else if (getDataList().get(position).type.equals("2")) {//视频跳转
                        Intent intent = new Intent(context, VideoPlayerActivity.class);
                        intent.putExtra("id", getDataList().get(position).id);
                        if (!dr_id.equals("")) {
                            intent.putExtra("dr_id", dr_id);
                        }
                        intent.putExtra("position", position);
                        intent.putExtra("shareImg", getDataList().get(position).video_thumbnail_img);
                        context.startActivity(intent);
                    }
                }
            });
        } else if (holder instanceof SmallVideoViewHolder) {
            // Small rows use the small placeholder and need author_info and flag_info to be
            // non-null.
            SmallVideoViewHolder holder1 = (SmallVideoViewHolder) holder;
            holder1.tvplaynum.setText(getDataList().get(position).view_count);
            holder1.tvname.setText(getDataList().get(position).author_info.nick_name);
            // contains is used here, so any type string containing "1" counts as an image post.
            // For those rows the play icon and duration are hidden and the first image is loaded.
            // getItemViewTypeSuper sends only type "1" items with one or two images to this
            // layout, so index 0 exists.
            if (getDataList().get(position).type.contains("1")) {
                holder1.img_play.setVisibility(View.GONE);
                holder1.tvTime.setVisibility(View.GONE);
                Glide.with(context)
                        .load(getDataList().get(position).img_list.get(0).img_url)
                        .apply(options)
                        .into(holder1.imgvideo);
            } else {
                // Other types show the play icon and duration, read from video_info, and load the
                // video thumbnail. Visibility is set in both branches, so a recycled holder does
                // not keep the previous item's state.
                holder1.img_play.setVisibility(View.VISIBLE);
                holder1.tvTime.setVisibility(View.VISIBLE);
                holder1.tvTime.setText(getDataList().get(position).video_info.video_time_duration);
                Glide.with(context)
                        .load(getDataList().get(position).video_thumbnail_img)
                        .apply(options)
                        .into(holder1.imgvideo);
            }

            // Same flag and padded-title handling as the big video row, reset in the else branch
            // for recycled holders.
            if (getDataList().get(position).flag_info.is_authority == true) {//官方认证
                holder1.tvflag.setVisibility(View.VISIBLE);
                holder1.tvtitle.setText("          " + getDataList().get(position).title);
            } else {
                holder1.tvflag.setVisibility(View.GONE);
                holder1.tvtitle.setText(getDataList().get(position).title);
            }

            // Same navigation as the big row, but matched with contains, and "1" is tested first.
            // For example, a type of "21" would open the post screen.
            holder1.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getDataList().get(position).type.contains("1")) {//图文
                        Intent intent = new Intent(context, PostDetailsActivity.class);
                        intent.putExtra("id", getDataList().get(position).id);
                        intent.putExtra("position", position);
                        if (getDataList().get(position).img_list.size() != 0) {
                            intent.putExtra("shareImg", getDataList().get(position).img_list.get(0).img_url);
                        }
                        if (!dr_id.equals("")) {
                            intent.putExtra("dr_id", dr_id);
                        }
                        context.startActivity(intent);
                    } else if (getDataList().get(position).type.contains("2")) {//视频跳转
                        Intent intent = new Intent(context, VideoPlayerActivity.class);
                        intent.putExtra("id", getDataList().get(position).id);
                        intent.putExtra("position", position);
                        intent.putExtra("shareImg", getDataList().get(position).video_thumbnail_img);
                        if (!dr_id.equals("")) {
                            intent.putExtra("dr_id", dr_id);
                        }
                        context.startActivity(intent);
                    }
                }
            });
        } else if (holder instanceof NoImgViewHolder) {
            // These rows bind text fields only and make no Glide call.
            NoImgViewHolder holder1 = (NoImgViewHolder) holder;
            holder1.tvplaynum.setText(getDataList().get(position).view_count);
            holder1.tvname.setText(getDataList().get(position).author_info.nick_name);
            if (getDataList().get(position).flag_info.is_authority == true) {//官方认证
                holder1.tvflag.setVisibility(View.VISIBLE);
                holder1.tvtitle.setText("          " + getDataList().get(position).title);
            } else {
                holder1.tvflag.setVisibility(View.GONE);
                holder1.tvtitle.setText(getDataList().get(position).title);
            }
            // NO_IMG also collects items of any other type, so a click on one whose type contains
            // neither "1" nor "2" starts nothing.
            holder1.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getDataList().get(position).type.contains("1")) {//图文
                        Intent intent = new Intent(context, PostDetailsActivity.class);
                        intent.putExtra("id", getDataList().get(position).id);
                        intent.putExtra("position", position);
                        if (getDataList().get(position).img_list.size() != 0) {
                            intent.putExtra("shareImg", getDataList().get(position).img_list.get(0).img_url);
                        }
                        if (!dr_id.equals("")) {
                            intent.putExtra("dr_id", dr_id);
                        }
                        context.startActivity(intent);
                    } else if (getDataList().get(position).type.contains("2")) {//视频跳转
                        Intent intent = new Intent(context, VideoPlayerActivity.class);
                        intent.putExtra("id", getDataList().get(position).id);
                        intent.putExtra("position", position);
                        intent.putExtra("shareImg", getDataList().get(position).video_thumbnail_img);
                        if (!dr_id.equals("")) {
                            intent.putExtra("dr_id", dr_id);
                        }
                        context.startActivity(intent);
                    }
                }
            });
        } else if (holder instanceof IsHaveThreeImgViewHolder) {
            // Loads img_list entries 0, 1 and 2 into the three image views, each with the small
            // placeholder. Only type "1" items with exactly three images reach this holder, so all
            // three indices exist.
            IsHaveThreeImgViewHolder holder1 = (IsHaveThreeImgViewHolder) holder;
            holder1.tvname.setText(getDataList().get(position).author_info.nick_name);
            Glide.with(context)
                    .load(getDataList().get(position).img_list.get(0).img_url)
                    .apply(options)
                    .into(holder1.imgvideo1);
            Glide.with(context)
                    .load(getDataList().get(position).img_list.get(1).img_url)
                    .apply(options)
                    .into(holder1.imgvideo2);
            Glide.with(context)
                    .load(getDataList().get(position).img_list.get(2).img_url)
                    .apply(options)
                    .into(holder1.imgvideo3);

            // Same flag and padded-title handling as the other rows.
            if (getDataList().get(position).flag_info.is_authority == true) {//官方认证
                holder1.tvflag.setVisibility(View.VISIBLE);
                holder1.tvtitle.setText("          " + getDataList().get(position).title);
            } else {
                holder1.tvflag.setVisibility(View.GONE);
                holder1.tvtitle.setText(getDataList().get(position).title);
            }
            holder1.tvplaynum.setText(getDataList().get(position).view_count);
            // Same contains-based navigation as the small and no-image rows. A type "1" item here
            // always has images, so the share image is always set.
            holder1.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getDataList().get(position).type.contains("1")) {//图文
                        Intent intent = new Intent(context, PostDetailsActivity.class);
                        intent.putExtra("id", getDataList().get(position).id);
                        intent.putExtra("position", position);
                        if (getDataList().get(position).img_list.size() != 0) {
                            intent.putExtra("shareImg", getDataList().get(position).img_list.get(0).img_url);
                        }
                        if (!dr_id.equals("")) {
                            intent.putExtra("dr_id", dr_id);
                        }
                        context.startActivity(intent);
                    } else if (getDataList().get(position).type.contains("2")) {//视频跳转
                        Intent intent = new Intent(context, VideoPlayerActivity.class);
                        intent.putExtra("id", getDataList().get(position).id);
                        intent.putExtra("position", position);
                        if (!dr_id.equals("")) {
                            intent.putExtra("dr_id", dr_id);
                        }
                        intent.putExtra("shareImg", getDataList().get(position).video_thumbnail_img);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    //三张图片
    public class IsHaveThreeImgViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holder for ISHAVE_IMG rows. The outer adapter reads these private fields directly, which
         * Java allows for inner classes.
         */
        private TextView tvname;
        private TextView tvtitle;
        private TextView tvplaynum;
        private ImageView imgvideo1;
        private ImageView imgvideo2;
        private ImageView imgvideo3;
        private TextView tvflag;
        private ImageView img_v;
        private RelativeLayout rl_item;

        /**
         * The lookups run once per inflated view, so binding needs no findViewById per item. The
         * ids match the other holders' layouts, with img_video1 to img_video3 in place of
         * img_video.
         */
        public IsHaveThreeImgViewHolder(View view) {
            super(view);
            tvname = view.findViewById(R.id.tv_homevideo_name);
            tvtitle = view.findViewById(R.id.tv_homevideo_title);
            tvplaynum = view.findViewById(R.id.tv_homevideo_playnum);
            tvflag = view.findViewById(R.id.tv_flag);
            img_v = view.findViewById(R.id.img_v);
            imgvideo1 = view.findViewById(R.id.img_video1);
            imgvideo2 = view.findViewById(R.id.img_video2);
            imgvideo3 = view.findViewById(R.id.img_video3);
            rl_item = view.findViewById(R.id.rl_item);
        }
    }

    //没图片
    public class NoImgViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holder for NO_IMG rows: text views, the flag view and the clickable rl_item, with no
         * content image.
         */
        private TextView tvname;
        private TextView tvtitle;
        private TextView tvplaynum;
        private TextView tvflag;
        private ImageView img_v;
        private RelativeLayout rl_item;

        public NoImgViewHolder(View view) {
            super(view);
            tvname = view.findViewById(R.id.tv_homevideo_name);
            tvtitle = view.findViewById(R.id.tv_homevideo_title);
            tvplaynum = view.findViewById(R.id.tv_homevideo_playnum);
            tvflag = view.findViewById(R.id.tv_flag);
            img_v = view.findViewById(R.id.img_v);
            rl_item = view.findViewById(R.id.rl_item);
        }
    }

    //小视频
    public class SmallVideoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holder for SMALL_VIDEO rows. Binding shows or hides img_play and tvTime for each item,
         * depending on whether it is an image post.
         */
        private TextView tvname;
        private TextView tvtitle;
        private TextView tvplaynum;
        private ImageView imgvideo;
        private TextView tvflag;
        private TextView tvTime;
        private ImageView img_play;
        private ImageView img_v;
        private RelativeLayout rl_item;

        /**
         * tvTime and img_play are looked up last, but every field is assigned before the holder is
         * returned for binding.
         */
        public SmallVideoViewHolder(View view) {
            super(view);
            tvname = view.findViewById(R.id.tv_homevideo_name);
            tvtitle = view.findViewById(R.id.tv_homevideo_title);
            tvplaynum = view.findViewById(R.id.tv_homevideo_playnum);
            imgvideo = view.findViewById(R.id.img_video);
            tvflag = view.findViewById(R.id.tv_flag);
            img_v = view.findViewById(R.id.img_v);
            rl_item = view.findViewById(R.id.rl_item);
            tvTime = view.findViewById(R.id.tv_homevideo_time);
            img_play = view.findViewById(R.id.img_play);
        }
    }

    //大视频
    public class BigVideoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holder for BIG_VIDEO rows. It has no play-icon field, so only the duration text,
         * thumbnail and texts change per item.
         */
        private TextView tvname;
        private TextView tvtitle;
        private TextView tvplaynum;
        private ImageView imgvideo;
        private TextView tvflag;
        private TextView tvTime;
        private ImageView img_v;
        private RelativeLayout rl_item;

        /**
         * The same ids as the small holder, minus img_play.
         */
        public BigVideoViewHolder(View view) {
            super(view);
            tvname = view.findViewById(R.id.tv_homevideo_name);
            tvtitle = view.findViewById(R.id.tv_homevideo_title);
            tvplaynum = view.findViewById(R.id.tv_homevideo_playnum);
            imgvideo = view.findViewById(R.id.img_video);
            tvflag = view.findViewById(R.id.tv_flag);
            img_v = view.findViewById(R.id.img_v);
            rl_item = view.findViewById(R.id.rl_item);
            tvTime = view.findViewById(R.id.tv_homevideo_time);

        }
    }

}
