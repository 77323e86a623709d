/*
 * Binds a TrainingCampFragment's status icon, share icon and web view to views looked up by id in
 * a source view, and makes a click on the share icon call the fragment's share method. The
 * constructor does the binding, and unbind later clears the fields and the listener.
 */
package com.midelin.healthcontrol.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;

public class TrainingCampFragment_ViewBinding implements Unbinder {
  private TrainingCampFragment target;

  /**
   * Held separately so unbind can still detach the listener after the fragment's field has been
   * nulled.
   */
  private View iconShareView;

  public TrainingCampFragment_ViewBinding(final TrainingCampFragment target, View source) {
    this.target = target;

    target.iconStatus = Utils.findRequiredViewAsType(source, R.id.icon_status, "field 'iconStatus'", ImageView.class);
    // One lookup serves both the field and the click listener, so the error text names both.
    View view = Utils.findRequiredView(source, R.id.icon_share, "field 'iconShare' and method 'share'");
    target.iconShare = Utils.castView(view, R.id.icon_share, "field 'iconShare'", ImageView.class);
    iconShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.share();
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    TrainingCampFragment target = this.target;
    // Calling unbind a second time fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconStatus = null;
    target.iconShare = null;
    target.webview = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    iconShareView.setOnClickListener(null);
    iconShareView = null;
  }
}
