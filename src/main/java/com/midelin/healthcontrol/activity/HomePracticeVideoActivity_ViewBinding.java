/*
 * Binds the views of HomePracticeVideoActivity's layout to that activity's fields, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the root for the
 * lookups. The two-argument constructor finds each view by its resource id and casts it to the
 * field's type. unbind() nulls every bound field and can run only once, because the binding drops
 * its target reference at the same time.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.view.MyFrontTextView;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class HomePracticeVideoActivity_ViewBinding implements Unbinder {
  private HomePracticeVideoActivity target;

  public HomePracticeVideoActivity_ViewBinding(HomePracticeVideoActivity target) {
    // Searching from the decor view means any view in the activity's window can be found, so this
    // constructor can only be used after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public HomePracticeVideoActivity_ViewBinding(HomePracticeVideoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the quoted field if the id is
    // missing or the view has another type, so a layout change surfaces here instead of as a later
    // null.
    target.numQianka = Utils.findRequiredViewAsType(source, R.id.num_qianka, "field 'numQianka'", MyFrontTextView.class);
    target.numTime = Utils.findRequiredViewAsType(source, R.id.num_time, "field 'numTime'", TextView.class);
    target.numFile = Utils.findRequiredViewAsType(source, R.id.num_file, "field 'numFile'", TextView.class);
    target.fileImage = Utils.findRequiredViewAsType(source, R.id.file_image, "field 'fileImage'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.videoTitle2 = Utils.findRequiredViewAsType(source, R.id.video_title2, "field 'videoTitle2'", TextView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
    target.fileTv = Utils.findRequiredViewAsType(source, R.id.file_tv, "field 'fileTv'", TextView.class);
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar_layout, "field 'titleBarLayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.superVodPlayerView = Utils.findRequiredViewAsType(source, R.id.VideoPlayerView, "field 'superVodPlayerView'", SuperPlayerView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    target.llNowifi = Utils.findRequiredViewAsType(source, R.id.ll_nowifi, "field 'llNowifi'", RelativeLayout.class);
    target.noWIFITv = Utils.findRequiredViewAsType(source, R.id.no_WIFI_tv, "field 'noWIFITv'", TextView.class);
    target.fell_layout = Utils.findRequiredViewAsType(source, R.id.fell_layout, "field 'fell_layout'", RelativeLayout.class);
    target.web_layout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'web_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomePracticeVideoActivity target = this.target;
    // A second unbind call reaches this line with target already null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping its views alive after unbind.
    target.numQianka = null;
    target.numTime = null;
    target.numFile = null;
    target.fileImage = null;
    target.llBack = null;
    target.videoTitle2 = null;
    target.videoTitle = null;
    target.fileTv = null;
    target.titleBarLayout = null;
    target.tvTitle = null;
    target.superVodPlayerView = null;
    target.imgPlay = null;
    target.llNowifi = null;
    target.noWIFITv = null;
    target.fell_layout = null;
    target.web_layout = null;
  }
}
