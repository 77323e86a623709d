/*
 * Looks up every view the FoodClockInActivity screen uses in a layout tree by resource id and
 * stores each one directly into the activity's fields. It then clears those same fields on unbind.
 * A constructor runs once, after the activity's content view exists, and fills all fields in a
 * single pass. unbind is the matching teardown. The only state kept here is the target reference,
 * which also records whether the bindings are still live.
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

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.view.MediumBoldTextView;

public class FoodClockInActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; that null is how a repeated unbind call
   * is detected.
   */
  private FoodClockInActivity target;

  /**
   * Searches the window's decor view, so this must run after the activity has set its content
   * view. Otherwise the required lookups below find nothing and throw.
   */
  @UiThread
  public FoodClockInActivity_ViewBinding(FoodClockInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets the caller choose the root view. The same lookups then work against any view tree that
   * contains these ids.
   */
  @UiThread
  public FoodClockInActivity_ViewBinding(FoodClockInActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent from source or the found view is not of the requested class. A layout change
    // therefore fails at bind time, not later as a null pointer. The quoted text is used only in
    // that error message.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_righttitle, "field 'tvRightTitle'", TextView.class);
    target.tvFoodIv = Utils.findRequiredViewAsType(source, R.id.tv_food_iv, "field 'tvFoodIv'", TextView.class);
    target.llCamera = Utils.findRequiredViewAsType(source, R.id.ll_camera, "field 'llCamera'", LinearLayout.class);
    target.ivFood = Utils.findRequiredViewAsType(source, R.id.iv_food, "field 'ivFood'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.commentRecycle = Utils.findRequiredViewAsType(source, R.id.comment_recycle, "field 'commentRecycle'", RecyclerView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.tvFoodMealSection = Utils.findRequiredViewAsType(source, R.id.tv_food_mealsection, "field 'tvFoodMealSection'", TextView.class);
    target.ivFoodMealSectionBt = Utils.findRequiredViewAsType(source, R.id.iv_food_mealsection_bt, "field 'ivFoodMealSectionBt'", ImageView.class);
    target.ivFoodMealSectionRight = Utils.findRequiredViewAsType(source, R.id.iv_food_mealsection_right, "field 'ivFoodMealSectionRight'", ImageView.class);
    target.rlFoodMealSection = Utils.findRequiredViewAsType(source, R.id.rl_food_mealsection, "field 'rlFoodMealSection'", RelativeLayout.class);
    target.tvFoodTime = Utils.findRequiredViewAsType(source, R.id.tv_food_time, "field 'tvFoodTime'", TextView.class);
    target.ivFoodTimeBt = Utils.findRequiredViewAsType(source, R.id.iv_food_time_bt, "field 'ivFoodTimeBt'", ImageView.class);
    target.ivFoodTimeRight = Utils.findRequiredViewAsType(source, R.id.iv_food_time_right, "field 'ivFoodTimeRight'", ImageView.class);
    target.rlFoodTime = Utils.findRequiredViewAsType(source, R.id.rl_food_time, "field 'rlFoodTime'", RelativeLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.ivFoodBt = Utils.findRequiredViewAsType(source, R.id.iv_food_bt, "field 'ivFoodBt'", ImageView.class);
    target.tvFoodMealSection1 = Utils.findRequiredViewAsType(source, R.id.tv_food_mealsection1, "field 'tvFoodMealSection1'", TextView.class);
    // A plain View lookup with no cast, so a view of any type with this id satisfies it.
    target.viewCommentLine = Utils.findRequiredView(source, R.id.view_comment_line, "field 'viewCommentLine'");
    target.tvFoodTime1 = Utils.findRequiredViewAsType(source, R.id.tv_food_time1, "field 'tvFoodTime1'", TextView.class);
    target.llRemarks = Utils.findRequiredViewAsType(source, R.id.ll_remarks, "field 'llRemarks'", LinearLayout.class);
    // The resource id and field name are spelled differently here and on the tv_creat_time line.
    // Renaming the field must not rename the id, which has to keep matching the layout.
    target.tvCommentDefault = Utils.findRequiredViewAsType(source, R.id.tv_comment_defult, "field 'tvCommentDefault'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    // The layout element with id tv_name must be a MediumBoldTextView or a subclass of it, or the
    // cast check fails.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", MediumBoldTextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_creat_time, "field 'tvCreateTime'", TextView.class);
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_userinfo, "field 'rlUserInfo'", RelativeLayout.class);
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", TextView.class);
    target.gv_images = Utils.findRequiredViewAsType(source, R.id.gv_images, "field 'gv_images'", GridView.class);
    target.recycleImageShow = Utils.findRequiredViewAsType(source, R.id.recycleImageShow, "field 'recycleImageShow'", RecyclerView.class);
  }

  /**
   * A subclass that overrides unbind must call this version, or the fields stay set and target is
   * never reset.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy before clearing the field lets the binding report itself as unbound
    // while the view fields are still being cleared.
    FoodClockInActivity target = this.target;
    // A second call throws instead of silently doing nothing, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every view field to null drops the activity's references into the view tree. Any
    // code that reads these fields after unbind gets null.
    target.llBack = null;
    target.tvTitle = null;
    target.tvRightTitle = null;
    target.tvFoodIv = null;
    target.llCamera = null;
    target.ivFood = null;
    target.tvComment = null;
    target.commentRecycle = null;
    target.llComment = null;
    target.tvFoodMealSection = null;
    target.ivFoodMealSectionBt = null;
    target.ivFoodMealSectionRight = null;
    target.rlFoodMealSection = null;
    target.tvFoodTime = null;
    target.ivFoodTimeBt = null;
    target.ivFoodTimeRight = null;
    target.rlFoodTime = null;
    target.etContent = null;
    target.btnCommit = null;
    target.ivFoodBt = null;
    target.tvFoodMealSection1 = null;
    target.viewCommentLine = null;
    target.tvFoodTime1 = null;
    target.llRemarks = null;
    target.tvCommentDefault = null;
    target.viewLine = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvCreateTime = null;
    target.rlUserInfo = null;
    target.commentEdit = null;
    target.gv_images = null;
    target.recycleImageShow = null;
  }
}
