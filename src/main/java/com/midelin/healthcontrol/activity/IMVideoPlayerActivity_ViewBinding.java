/*
 * Binds IMVideoPlayerActivity's player view, close and download icons, container layout and pie
 * progress bar to its fields by resource id, and nulls them again on unbind. The one-argument
 * constructor searches the window's decor view, and each lookup fails with a message naming the
 * field if the view is missing or has the wrong type.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.utils.PieProgressBar;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class IMVideoPlayerActivity_ViewBinding implements Unbinder {
  private IMVideoPlayerActivity target;

  public IMVideoPlayerActivity_ViewBinding(IMVideoPlayerActivity target) {
    // Relies on setContentView having run, which onCreate does before it binds.
    this(target, target.getWindow().getDecorView());
  }

  public IMVideoPlayerActivity_ViewBinding(IMVideoPlayerActivity target, View source) {
    this.target = target;

    target.superVodPlayerView = Utils.findRequiredViewAsType(source, R.id.VideoPlayerView, "field 'superVodPlayerView'", SuperPlayerView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.downLoad = Utils.findRequiredViewAsType(source, R.id.downLoad, "field 'downLoad'", ImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.pierongBar = Utils.findRequiredViewAsType(source, R.id.pierongBar, "field 'pierongBar'", PieProgressBar.class);
  }

  @Override
  public void unbind() {
    IMVideoPlayerActivity target = this.target;
    // The target reference is cleared on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding its views after unbind.
    target.superVodPlayerView = null;
    target.imgClose = null;
    target.downLoad = null;
    target.relativeLayout = null;
    target.pierongBar = null;
  }
}
