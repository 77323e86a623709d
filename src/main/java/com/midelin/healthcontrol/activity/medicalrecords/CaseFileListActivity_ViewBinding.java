/*
 * Wires a CaseFileListActivity's layout views into its fields and sends clicks from four of those
 * views to its single onViewClicked handler. The constructor looks up each view by id under a
 * source view, and a required view that is absent makes the lookup fail. The clicked views are
 * kept in fields so their listeners can be detached later. unbind reverses the wiring and works
 * only once, because it clears the stored target first.
 */
package com.midelin.healthcontrol.activity.medicalrecords;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CaseFileListActivity_ViewBinding implements Unbinder {
  private CaseFileListActivity target;

  private View createLayoutView;
  private View backView;
  private View uploadView;
  private View reloadView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this runs.
   */
  public CaseFileListActivity_ViewBinding(CaseFileListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CaseFileListActivity_ViewBinding(final CaseFileListActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_case_file_view, "field 'emptyLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.case_list_recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.distinctNetworkLayout = Utils.findRequiredViewAsType(source, R.id.distinct_network_layout, "field 'distinctNetworkLayout'", LinearLayout.class);
    target.noNetworkLayout = Utils.findRequiredViewAsType(source, R.id.no_network_layout, "field 'noNetworkLayout'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // This view is both assigned to a field and given a listener, so it is found untyped first and
    // then cast.
    view = Utils.findRequiredView(source, R.id.create_case_layout, "field 'createLayout' and method 'onViewClicked'");
    target.createLayout = Utils.castView(view, R.id.create_case_layout, "field 'createLayout'", RelativeLayout.class);
    createLayoutView = view;
    // Clicks are debounced, and onViewClicked receives the clicked view, so it must tell by the
    // view's id which of the four views fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back, upload and reload views only get listeners and are not assigned to target fields.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_case_file_icon, "method 'onViewClicked'");
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reload_tv, "method 'onViewClicked'");
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CaseFileListActivity target = this.target;
    // A second call to unbind throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.emptyLayout = null;
    target.recyclerView = null;
    target.distinctNetworkLayout = null;
    target.noNetworkLayout = null;
    target.smartRefreshLayout = null;
    target.createLayout = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    createLayoutView.setOnClickListener(null);
    createLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}
