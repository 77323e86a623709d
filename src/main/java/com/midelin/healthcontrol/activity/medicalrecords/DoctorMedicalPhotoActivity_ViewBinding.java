/*
 * Links the views of DoctorMedicalPhotoActivity's layout to its twelve fields and later breaks
 * those links. Construction looks up every id under the given root, which defaults to the window's
 * decor view. unbind() may run only once, after which the binding holds no reference to the
 * activity.
 */
package com.midelin.healthcontrol.activity.medicalrecords;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.view.MediumBoldTextView;

public class DoctorMedicalPhotoActivity_ViewBinding implements Unbinder {
  private DoctorMedicalPhotoActivity target;

  @UiThread
  public DoctorMedicalPhotoActivity_ViewBinding(DoctorMedicalPhotoActivity target) {
    // The decor view covers the full window, so this works only after setContentView has run, as
    // it does in the activity's onCreate before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorMedicalPhotoActivity_ViewBinding(DoctorMedicalPhotoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, quoting the field name, if an id is missing or belongs to a
    // view of another class. A layout lacking any of these ids therefore fails at bind time.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.topToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'topToolbar'", FrameLayout.class);
    target.kindText = Utils.findRequiredViewAsType(source, R.id.kind_text, "field 'kindText'", TextView.class);
    target.messageTime = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'messageTime'", TextView.class);
    // The view with id message_info must be a MediumBoldTextView, not just any TextView, or the
    // type check fails.
    target.messageInfo = Utils.findRequiredViewAsType(source, R.id.message_info, "field 'messageInfo'", MediumBoldTextView.class);
    target.messageFromText = Utils.findRequiredViewAsType(source, R.id.message_from_text, "field 'messageFromText'", TextView.class);
    target.bottom_view = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottom_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorMedicalPhotoActivity target = this.target;
    // Guards against a second unbind: the first call nulls target just below, so any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.imgClose = null;
    target.llBack = null;
    target.tvNum = null;
    target.tvDel = null;
    target.layoutTitle = null;
    target.topToolbar = null;
    target.kindText = null;
    target.messageTime = null;
    target.messageInfo = null;
    target.messageFromText = null;
    // After this every bound view field of the activity is null, so code that touches them later
    // would meet null.
    target.bottom_view = null;
  }
}
