/*
 * Binds the GroupInfoActivity screen's views by resource id into the activity's fields when
 * constructed, and sets them back to null when unbind is called. Construction must follow the
 * activity setting its content view. unbind may be called only once per binding, because the
 * target reference it clears is the only record that the bindings are live.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;

public class GroupInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  private GroupInfoActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  @UiThread
  public GroupInfoActivity_ViewBinding(GroupInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupInfoActivity_ViewBinding(GroupInfoActivity target, View source) {
    this.target = target;

    // A missing id, or a view that is not of the requested class, makes the lookup throw
    // IllegalStateException with the quoted field name. Binding therefore fails at once, before
    // any of these fields is read.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRighttitle = Utils.findRequiredViewAsType(source, R.id.tv_righttitle, "field 'tvRighttitle'", TextView.class);
    target.imgGroup = Utils.findRequiredViewAsType(source, R.id.img_group, "field 'imgGroup'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.tvGroupname = Utils.findRequiredViewAsType(source, R.id.tv_groupname, "field 'tvGroupname'", TextView.class);
    target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
    target.tvJianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tvJianjie'", TextView.class);
    // Bound as LinearLayout, so the layout element with id tv_open must be a LinearLayout or a
    // subclass, whatever its name suggests.
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", LinearLayout.class);
    target.groupManager = Utils.findRequiredViewAsType(source, R.id.group_manager, "field 'groupManager'", RelativeLayout.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    // This field and tvMemberNum further down are separate fields bound to separate ids,
    // tv_membernum and tv_member_num. Swapping them would bind the other view.
    target.tvMembernum = Utils.findRequiredViewAsType(source, R.id.tv_membernum, "field 'tvMembernum'", TextView.class);
    target.imgMember = Utils.findRequiredViewAsType(source, R.id.img_member, "field 'imgMember'", ImageView.class);
    target.rvGroupmember = Utils.findRequiredViewAsType(source, R.id.rv_groupmember, "field 'rvGroupmember'", RecyclerView.class);
    target.groupMember = Utils.findRequiredViewAsType(source, R.id.group_member, "field 'groupMember'", RelativeLayout.class);
    // btnSwitch and btnDonot are both cast to Switch, so their layout elements must be Switch or a
    // subclass.
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btnSwitch, "field 'btnSwitch'", Switch.class);
    target.llTotop = Utils.findRequiredViewAsType(source, R.id.ll_totop, "field 'llTotop'", LinearLayout.class);
    target.btnDonot = Utils.findRequiredViewAsType(source, R.id.btn_donot, "field 'btnDonot'", Switch.class);
    target.llDonot = Utils.findRequiredViewAsType(source, R.id.ll_donot, "field 'llDonot'", LinearLayout.class);
    target.rlGroupComplain = Utils.findRequiredViewAsType(source, R.id.rl_group_complain, "field 'rlGroupComplain'", RelativeLayout.class);
    target.btnLogoutGroup = Utils.findRequiredViewAsType(source, R.id.btn_logout_group, "field 'btnLogoutGroup'", Button.class);
    target.rlMembers = Utils.findRequiredViewAsType(source, R.id.rl_members, "field 'rlMembers'", RelativeLayout.class);
    // line2 and view are fetched as plain View with no type check.
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.imgOpen = Utils.findRequiredViewAsType(source, R.id.img_open, "field 'imgOpen'", ImageView.class);
    target.rlAdd = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    target.rlGroupMemberNum = Utils.findRequiredViewAsType(source, R.id.rl_group_member_num, "field 'rlGroupMemberNum'", RelativeLayout.class);
    target.tvMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_member_num, "field 'tvMemberNum'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  /**
   * A subclass that overrides unbind must call this version, so the target reset and field
   * clearing still happen.
   */
  @Override
  @CallSuper
  public void unbind() {
    GroupInfoActivity target = this.target;
    // Because target is set to null below, a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every view field on the activity is null, and code that touches them must not
    // run past unbind.
    target.llBack = null;
    target.tvTitle = null;
    target.tvRighttitle = null;
    target.imgGroup = null;
    target.cardView = null;
    target.tvGroupname = null;
    target.imgQrcode = null;
    target.tvJianjie = null;
    target.tvOpen = null;
    target.groupManager = null;
    target.tvMember = null;
    target.tvMembernum = null;
    target.imgMember = null;
    target.rvGroupmember = null;
    target.groupMember = null;
    target.btnSwitch = null;
    target.llTotop = null;
    target.btnDonot = null;
    target.llDonot = null;
    target.rlGroupComplain = null;
    target.btnLogoutGroup = null;
    target.rlMembers = null;
    target.line2 = null;
    target.tvClose = null;
    target.imgOpen = null;
    target.rlAdd = null;
    target.rlGroupMemberNum = null;
    target.tvMemberNum = null;
    target.view = null;
  }
}
