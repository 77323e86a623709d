/*
 * Binds the views of CreateCaseFileActivity's layout to that activity's fields and later clears
 * them. The one-argument constructor searches the window's decor view, and the two-argument one
 * fills each field from a given root. unbind() nulls the same twelve fields exactly once, which
 * drops this object's link to the activity.
 */
package com.midelin.healthcontrol.activity.medicalrecords;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.view.MediumBoldTextView;

public class CreateCaseFileActivity_ViewBinding implements Unbinder {
  private CreateCaseFileActivity target;

  @UiThread
  public CreateCaseFileActivity_ViewBinding(CreateCaseFileActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateCaseFileActivity_ViewBinding(CreateCaseFileActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class.
    // The quoted field name is used only in that error message.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRighttitle = Utils.findRequiredViewAsType(source, R.id.tv_righttitle, "field 'tvRighttitle'", TextView.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    // No class is given here, so the field receives the view as a plain View.
    target.view = Utils.findRequiredView(source, R.id.title_bottom_line, "field 'view'");
    // imgBack is filled from the img_close id, not from an id named after the field.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgBack'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.photoRv = Utils.findRequiredViewAsType(source, R.id.photo_rv, "field 'photoRv'", RecyclerView.class);
    target.imgTopClose = Utils.findRequiredViewAsType(source, R.id.img_top_close, "field 'imgTopClose'", ImageView.class);
    target.llTopBack = Utils.findRequiredViewAsType(source, R.id.ll_top_back, "field 'llTopBack'", LinearLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", MediumBoldTextView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateCaseFileActivity target = this.target;
    // A second call to unbind() fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvRighttitle = null;
    target.tvUpload = null;
    target.view = null;
    target.imgBack = null;
    target.scrollView = null;
    target.photoRv = null;
    target.imgTopClose = null;
    target.llTopBack = null;
    target.tvTopTitle = null;
    target.topTitle = null;
  }
}
