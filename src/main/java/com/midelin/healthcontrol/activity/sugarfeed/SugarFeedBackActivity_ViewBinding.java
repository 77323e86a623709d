/*
 * Assigns each view field of SugarFeedBackActivity by looking up its id in a root view and casting
 * the view to the field's type, and clears those fields again on unbind. The one-argument
 * constructor uses the activity window's decor view as that root.
 */
package com.midelin.healthcontrol.activity.sugarfeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;

public class SugarFeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound; it is set to null on unbind, which marks the bindings as
   * cleared.
   */
  private SugarFeedBackActivity target;

  public SugarFeedBackActivity_ViewBinding(SugarFeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds all fourteen fields, each id matching the field's BindView annotation in the activity;
   * for example, R.id.topBg goes to appBarLayout and R.id.title_rls to topViewRl.
   */
  public SugarFeedBackActivity_ViewBinding(SugarFeedBackActivity target, View source) {
    this.target = target;

    target.tv_record = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tv_record'", TextView.class);
    target.recordDate = Utils.findRequiredViewAsType(source, R.id.record_date, "field 'recordDate'", TextView.class);
    target.sugarTimes = Utils.findRequiredViewAsType(source, R.id.sugarTimes, "field 'sugarTimes'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.sugarTitleName = Utils.findRequiredViewAsType(source, R.id.sugarTitleName, "field 'sugarTitleName'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.recommendRcv = Utils.findRequiredViewAsType(source, R.id.recommendRcv, "field 'recommendRcv'", RecyclerView.class);
    target.sugarImage = Utils.findRequiredViewAsType(source, R.id.sugarImage, "field 'sugarImage'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.topBg, "field 'appBarLayout'", LinearLayout.class);
    target.topViewRl = Utils.findRequiredViewAsType(source, R.id.title_rls, "field 'topViewRl'", RelativeLayout.class);
    target.userText = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'userText'", TextView.class);
    target.allAdvice = Utils.findRequiredViewAsType(source, R.id.allAdvice, "field 'allAdvice'", LinearLayout.class);
    target.tv_OK = Utils.findRequiredViewAsType(source, R.id.tv_OK, "field 'tv_OK'", LinearLayout.class);
    target.adviceRcv = Utils.findRequiredViewAsType(source, R.id.adviceRcv, "field 'adviceRcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SugarFeedBackActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views.
    target.tv_record = null;
    target.recordDate = null;
    target.sugarTimes = null;
    target.scrollView = null;
    target.sugarTitleName = null;
    target.llBack = null;
    target.recommendRcv = null;
    target.sugarImage = null;
    target.appBarLayout = null;
    target.topViewRl = null;
    target.userText = null;
    target.allAdvice = null;
    target.tv_OK = null;
    target.adviceRcv = null;
  }
}
