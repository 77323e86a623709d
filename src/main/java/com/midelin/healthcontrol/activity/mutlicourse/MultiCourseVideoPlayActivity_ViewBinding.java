/*
 * Connects the activity's view fields to the views in its layout and clears them again. The
 * one-argument constructor uses the window's decor view as the root. The two-argument constructor
 * looks up each id under that root, checks the view's type and assigns the matching field. unbind
 * nulls the same fields and may run only once.
 */
package com.midelin.healthcontrol.activity.mutlicourse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class MultiCourseVideoPlayActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, which also marks the binding as
   * cleared.
   */
  private MultiCourseVideoPlayActivity target;

  @UiThread
  public MultiCourseVideoPlayActivity_ViewBinding(MultiCourseVideoPlayActivity target) {
    // Searches the whole window, so setContentView must already have run, as it does in onCreate
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiCourseVideoPlayActivity_ViewBinding(MultiCourseVideoPlayActivity target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing under the root or the
    // view has another type. The layout must therefore contain all fifteen ids with these view
    // classes.
    target.spvMultiCourse = Utils.findRequiredViewAsType(source, R.id.spv_multi_course, "field 'spvMultiCourse'", SuperPlayerView.class);
    target.rlControl = Utils.findRequiredViewAsType(source, R.id.rl_control, "field 'rlControl'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_multi_course_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_multi_course_name, "field 'tvName'", TextView.class);
    target.ivPrevious = Utils.findRequiredViewAsType(source, R.id.iv_previous, "field 'ivPrevious'", ImageView.class);
    target.flPrevious = Utils.findRequiredViewAsType(source, R.id.fl_previous, "field 'flPrevious'", FrameLayout.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.flNext = Utils.findRequiredViewAsType(source, R.id.fl_next, "field 'flNext'", FrameLayout.class);
    target.ivPause = Utils.findRequiredViewAsType(source, R.id.iv_multi_course_pause, "field 'ivPause'", ImageView.class);
    target.flPause = Utils.findRequiredViewAsType(source, R.id.fl_multi_course_pause, "field 'flPause'", FrameLayout.class);
    target.ivExit = Utils.findRequiredViewAsType(source, R.id.iv_exit, "field 'ivExit'", ImageView.class);
    target.ivContinue = Utils.findRequiredViewAsType(source, R.id.iv_continue, "field 'ivContinue'", ImageView.class);
    target.ivIntro = Utils.findRequiredViewAsType(source, R.id.iv_intro, "field 'ivIntro'", ImageView.class);
    target.rlCourseIntro = Utils.findRequiredViewAsType(source, R.id.rl_course_intro, "field 'rlCourseIntro'", RelativeLayout.class);
    target.rlPause = Utils.findRequiredViewAsType(source, R.id.rl_pause, "field 'rlPause'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiCourseVideoPlayActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the view references so the activity no longer holds them after unbinding.
    target.spvMultiCourse = null;
    target.rlControl = null;
    target.tvTime = null;
    target.tvName = null;
    target.ivPrevious = null;
    target.flPrevious = null;
    target.ivNext = null;
    target.flNext = null;
    target.ivPause = null;
    target.flPause = null;
    target.ivExit = null;
    target.ivContinue = null;
    target.ivIntro = null;
    target.rlCourseIntro = null;
    target.rlPause = null;
  }
}
