/*
 * Connects DevicesBindStatusActivity's annotated fields to views in its layout and routes clicks
 * on the back row and the authorize button to closeThis and toAuthorize. The constructor looks up
 * each id under the source view and fails if one is absent. unbind later clears the same fields
 * and listeners, and may run only once.
 */
package com.midelin.healthcontrol.activity.mydevices;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;

public class DevicesBindStatusActivity_ViewBinding implements Unbinder {
  private DevicesBindStatusActivity target;

  /**
   * Kept so unbind can remove the click listeners attached below.
   */
  private View llBackView;
  private View btnAuthorizeView;

  public DevicesBindStatusActivity_ViewBinding(DevicesBindStatusActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public DevicesBindStatusActivity_ViewBinding(final DevicesBindStatusActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'closeThis'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener ignores clicks that arrive in rapid succession, so one tap finishes
    // the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeThis();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRighttitle = Utils.findRequiredViewAsType(source, R.id.tv_righttitle, "field 'tvRighttitle'", TextView.class);
    target.ivDevicesLogo = Utils.findRequiredViewAsType(source, R.id.iv_devices_logo, "field 'ivDevicesLogo'", ImageView.class);
    target.tvDataSynchro = Utils.findRequiredViewAsType(source, R.id.tv_data_synchro, "field 'tvDataSynchro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_authorize, "field 'btnAuthorize' and method 'toAuthorize'");
    target.btnAuthorize = Utils.castView(view, R.id.btn_authorize, "field 'btnAuthorize'", Button.class);
    btnAuthorizeView = view;
    // Same debouncing, so a quick double tap starts one token request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAuthorize();
      }
    });
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
  }

  @Override
  public void unbind() {
    DevicesBindStatusActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvRighttitle = null;
    target.ivDevicesLogo = null;
    target.tvDataSynchro = null;
    target.btnAuthorize = null;
    target.tvIntro = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    btnAuthorizeView.setOnClickListener(null);
    btnAuthorizeView = null;
  }
}
