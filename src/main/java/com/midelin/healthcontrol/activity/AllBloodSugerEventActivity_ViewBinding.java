/*
 * Wires an AllBloodSugerEventActivity to the views in its layout and releases them again. The
 * constructor looks up each required view by id under a root view, stores it in the activity's
 * fields, and attaches a click listener to the back row that calls back(). unbind() undoes this
 * once: it nulls the fields and detaches that listener.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AllBloodSugerEventActivity_ViewBinding implements Unbinder {
  private AllBloodSugerEventActivity target;

  /**
   * Kept separately so unbind() can still remove the click listener after the activity's llBack
   * field has been cleared.
   */
  private View llBackView;

  public AllBloodSugerEventActivity_ViewBinding(AllBloodSugerEventActivity target) {
    // The window's decor view is used as the search root, so each id resolves against the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AllBloodSugerEventActivity_ViewBinding(final AllBloodSugerEventActivity target,
      View source) {
    this.target = target;

    View view;
    // The back row is both a field and a click target, so it is looked up once as a plain View and
    // then cast, instead of being fetched twice.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'back'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRighttitle = Utils.findRequiredViewAsType(source, R.id.tv_righttitle, "field 'tvRighttitle'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AllBloodSugerEventActivity target = this.target;
    // A second call throws, because the first call already set target to null and nothing is left
    // to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvRighttitle = null;
    target.magicIndicator = null;
    target.viewpager = null;

    // The listener holds the final target captured by the anonymous class, so removing it drops
    // the view's reference to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
