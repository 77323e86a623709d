/*
 * Wires the views of a PersonalDocumentActivity layout into the activity's fields, and clears them
 * again later. The constructor looks up each id under one root view and casts the view to the
 * field's type. unbind sets every one of those fields back to null and works only once per
 * binding.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;

public class PersonalDocumentActivity_ViewBinding implements Unbinder {
  private PersonalDocumentActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the lookups can only succeed once the
   * activity's layout has been inflated into the window.
   */
  public PersonalDocumentActivity_ViewBinding(PersonalDocumentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalDocumentActivity_ViewBinding(PersonalDocumentActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the quoted field; llBack is bound to the iv_back ImageView.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'llBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.rlSex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.rlCity = Utils.findRequiredViewAsType(source, R.id.rl_city, "field 'rlCity'", RelativeLayout.class);
    target.tvBrithday = Utils.findRequiredViewAsType(source, R.id.tv_brithday, "field 'tvBrithday'", TextView.class);
    target.rlBrithday = Utils.findRequiredViewAsType(source, R.id.rl_brithday, "field 'rlBrithday'", RelativeLayout.class);
    target.tvSynopsis = Utils.findRequiredViewAsType(source, R.id.tv_synopsis, "field 'tvSynopsis'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    target.rlSynopsis = Utils.findRequiredViewAsType(source, R.id.rl_synopsis, "field 'rlSynopsis'", RelativeLayout.class);
    // These two are kept as plain View, so no cast is checked for them.
    target.lineBirthday = Utils.findRequiredView(source, R.id.line_birthday, "field 'lineBirthday'");
    target.blockLineView = Utils.findRequiredView(source, R.id.view_line, "field 'blockLineView'");
  }

  @Override
  public void unbind() {
    PersonalDocumentActivity target = this.target;
    // Clearing target before the fields makes a second unbind call fail here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity object no longer holds any of the bound views.
    target.llBack = null;
    target.tvTitle = null;
    target.imgHead = null;
    target.rlHead = null;
    target.tvName = null;
    target.rlName = null;
    target.tvSex = null;
    target.rlSex = null;
    target.tvCity = null;
    target.rlCity = null;
    target.tvBrithday = null;
    target.rlBrithday = null;
    target.tvSynopsis = null;
    target.tvNickName = null;
    target.rlSynopsis = null;
    target.lineBirthday = null;
    target.blockLineView = null;
  }
}
