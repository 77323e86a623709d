/*
 * Binds VideoPlayerActivity's fields to views found by id under a root view, with one required
 * lookup per field and no click listeners. unbind clears the same fields. The constructor must run
 * once after the layout exists, and unbind once after that.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.tencent.liteav.demo.play.VideoPlayerView;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null in unbind, so a repeated unbind is rejected.
   */
  private VideoPlayerActivity target;

  /**
   * Uses the decor view as the lookup root, so the activity's content view must be set before this
   * runs.
   */
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if the id is missing or the view has another type. A
   * failure stops binding there, with the earlier fields already assigned.
   */
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    // The superVodPlayerView id must resolve to a VideoPlayerView from the player library, or
    // castView fails.
    target.superVodPlayerView = Utils.findRequiredViewAsType(source, R.id.superVodPlayerView, "field 'superVodPlayerView'", VideoPlayerView.class);
    target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.tvCommentnum = Utils.findRequiredViewAsType(source, R.id.tv_comment_all_num, "field 'tvCommentnum'", TextView.class);
    // etComment is typed as RelativeLayout, so the et_comment id must point at a RelativeLayout in
    // the layout.
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", RelativeLayout.class);
    target.img_shade = Utils.findRequiredViewAsType(source, R.id.img_shade, "field 'img_shade'", ImageView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    target.llNowifi = Utils.findRequiredViewAsType(source, R.id.ll_nowifi, "field 'llNowifi'", LinearLayout.class);
    target.llNolist = Utils.findRequiredViewAsType(source, R.id.ll_nolist, "field 'llNolist'", LinearLayout.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.imgCloseRecommend = Utils.findRequiredViewAsType(source, R.id.img_close_recommend, "field 'imgCloseRecommend'", ImageView.class);
    target.ll_nolist_more = Utils.findRequiredViewAsType(source, R.id.ll_nolist_more, "field 'll_nolist_more'", LinearLayout.class);
    target.tvAllCommentTip = Utils.findRequiredViewAsType(source, R.id.tv_all_comment_tip, "field 'tvAllCommentTip'", TextView.class);
  }

  /**
   * With no listeners to detach, unbinding only nulls fields, and the activity must not touch
   * these views afterwards.
   */
  @Override
  public void unbind() {
    VideoPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgMore = null;
    target.superVodPlayerView = null;
    target.rlTitlebar = null;
    target.llComment = null;
    target.imgClose = null;
    target.rvComment = null;
    target.tvCommentnum = null;
    target.etComment = null;
    target.img_shade = null;
    target.imgPlay = null;
    target.llNowifi = null;
    target.llNolist = null;
    target.llRecommend = null;
    target.rvRecommend = null;
    target.imgCloseRecommend = null;
    target.ll_nolist_more = null;
    target.tvAllCommentTip = null;
  }
}
