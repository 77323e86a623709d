/*
 * Butterknife binding for the sport clock-in screen. The constructors look up each view of that
 * screen by resource id and store it in the matching field of the activity. unbind then clears
 * those same fields. A binding is created once, and unbind may run only once on it, because a
 * second call throws. The constructor and unbind must list the same fields so that every reference
 * set is also cleared.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.view.CursorEditText;
import com.midelin.healthcontrol.view.MediumBoldTextView;

/**
 * A non-null target means the bindings are live. unbind sets it to null, and that null is what
 * makes a second unbind fail.
 */
public class SportClockInActivity_ViewBinding implements Unbinder {
  private SportClockInActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set; otherwise the required lookups below throw.
   */
  public SportClockInActivity_ViewBinding(SportClockInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view can be the root, as long as every id below can be found somewhere under it.
   */
  public SportClockInActivity_ViewBinding(SportClockInActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted field name only appears in that error message.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRighttitle = Utils.findRequiredViewAsType(source, R.id.tv_righttitle, "field 'tvRighttitle'", TextView.class);
    // Bound with findRequiredView and no cast, so any View type is accepted for this id.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvSportIv = Utils.findRequiredViewAsType(source, R.id.tv_sport_iv, "field 'tvSportIv'", TextView.class);
    target.ivSportBt = Utils.findRequiredViewAsType(source, R.id.iv_sport_bt, "field 'ivSportBt'", ImageView.class);
    target.llCamera = Utils.findRequiredViewAsType(source, R.id.ll_camera, "field 'llCamera'", LinearLayout.class);
    target.ivSport = Utils.findRequiredViewAsType(source, R.id.iv_sport, "field 'ivSport'", ImageView.class);
    target.viewCommentLine = Utils.findRequiredView(source, R.id.view_comment_line, "field 'viewCommentLine'");
    target.tvCommentDefult = Utils.findRequiredViewAsType(source, R.id.tv_comment_defult, "field 'tvCommentDefult'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.tvSportType1 = Utils.findRequiredViewAsType(source, R.id.tv_sport_type1, "field 'tvSportType1'", TextView.class);
    target.ivSportTypeBt = Utils.findRequiredViewAsType(source, R.id.iv_sport_type_bt, "field 'ivSportTypeBt'", ImageView.class);
    target.tvSportMealsection = Utils.findRequiredViewAsType(source, R.id.tv_sport_mealsection, "field 'tvSportMealsection'", TextView.class);
    target.ivFoodMealsectionRight = Utils.findRequiredViewAsType(source, R.id.iv_food_mealsection_right, "field 'ivFoodMealsectionRight'", ImageView.class);
    // Cast to LinearLayout despite the field's name, so the layout element with this id must be a
    // LinearLayout or a subclass of it.
    target.rlSportType = Utils.findRequiredViewAsType(source, R.id.rl_sport_type, "field 'rlSportType'", LinearLayout.class);
    target.tvSportTime1 = Utils.findRequiredViewAsType(source, R.id.tv_sport_time1, "field 'tvSportTime1'", TextView.class);
    target.ivSportTimeBt = Utils.findRequiredViewAsType(source, R.id.iv_sport_time_bt, "field 'ivSportTimeBt'", ImageView.class);
    // This field expects the custom CursorEditText; any other view class under this id makes the
    // lookup throw.
    target.tvSportTime = Utils.findRequiredViewAsType(source, R.id.tv_sport_time, "field 'tvSportTime'", CursorEditText.class);
    target.rlSportTime = Utils.findRequiredViewAsType(source, R.id.rl_sport_time, "field 'rlSportTime'", LinearLayout.class);
    target.tvFoodTime1 = Utils.findRequiredViewAsType(source, R.id.tv_food_time1, "field 'tvFoodTime1'", TextView.class);
    target.ivSportStartTimeBt = Utils.findRequiredViewAsType(source, R.id.iv_sport_start_time_bt, "field 'ivSportStartTimeBt'", ImageView.class);
    target.tvFoodTime = Utils.findRequiredViewAsType(source, R.id.tv_food_time, "field 'tvFoodTime'", TextView.class);
    target.ivSportTimeRight = Utils.findRequiredViewAsType(source, R.id.iv_sport_time_right, "field 'ivSportTimeRight'", ImageView.class);
    // Field names with underscores, here and for gv_images, are used exactly as the activity
    // declares them.
    target.rl_sport_start_time = Utils.findRequiredViewAsType(source, R.id.rl_sport_start_time, "field 'rl_sport_start_time'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.llRemarks = Utils.findRequiredViewAsType(source, R.id.ll_remarks, "field 'llRemarks'", LinearLayout.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", MediumBoldTextView.class);
    target.tvCreatTime = Utils.findRequiredViewAsType(source, R.id.tv_creat_time, "field 'tvCreatTime'", TextView.class);
    target.rlUserinfo = Utils.findRequiredViewAsType(source, R.id.rl_userinfo, "field 'rlUserinfo'", RelativeLayout.class);
    target.tvMm = Utils.findRequiredViewAsType(source, R.id.tv_mm, "field 'tvMm'", TextView.class);
    // Two RecyclerViews are bound, this one and recycleImageShow. Each is looked up by its own id,
    // so they are separate views.
    target.commentRecycle = Utils.findRequiredViewAsType(source, R.id.comment_recycle, "field 'commentRecycle'", RecyclerView.class);
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", TextView.class);
    target.gv_images = Utils.findRequiredViewAsType(source, R.id.gv_images, "field 'gv_images'", GridView.class);
    target.recycleImageShow = Utils.findRequiredViewAsType(source, R.id.recycleImageShow, "field 'recycleImageShow'", RecyclerView.class);
    target.tvSportKcal = Utils.findRequiredViewAsType(source, R.id.tv_sport_kcal, "field 'tvSportKcal'", TextView.class);
    target.rlSportPhoto = Utils.findRequiredViewAsType(source, R.id.rl_sport_photo, "field 'rlSportPhoto'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is set to null.
    SportClockInActivity target = this.target;
    // Guards against a double unbind: the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field the constructor assigned is set back to null, one for one, so the activity keeps
    // no view references after unbinding.
    target.llBack = null;
    target.tvTitle = null;
    target.tvRighttitle = null;
    target.viewLine = null;
    target.tvSportIv = null;
    target.ivSportBt = null;
    target.llCamera = null;
    target.ivSport = null;
    target.viewCommentLine = null;
    target.tvCommentDefult = null;
    target.tvComment = null;
    target.llComment = null;
    target.tvSportType1 = null;
    target.ivSportTypeBt = null;
    target.tvSportMealsection = null;
    target.ivFoodMealsectionRight = null;
    target.rlSportType = null;
    target.tvSportTime1 = null;
    target.ivSportTimeBt = null;
    target.tvSportTime = null;
    target.rlSportTime = null;
    target.tvFoodTime1 = null;
    target.ivSportStartTimeBt = null;
    target.tvFoodTime = null;
    target.ivSportTimeRight = null;
    target.rl_sport_start_time = null;
    target.etContent = null;
    target.llRemarks = null;
    target.btnCommit = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvCreatTime = null;
    target.rlUserinfo = null;
    target.tvMm = null;
    target.commentRecycle = null;
    target.commentEdit = null;
    target.gv_images = null;
    target.recycleImageShow = null;
    target.tvSportKcal = null;
    target.rlSportPhoto = null;
    target.scrollView = null;
  }
}
