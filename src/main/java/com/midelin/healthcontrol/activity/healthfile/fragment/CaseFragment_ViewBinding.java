/*
 * Assigns CaseFragment's view fields and click handlers from a source view, and clears them again
 * in unbind. The constructor looks up each required view by id, and ButterKnife's Utils throws if
 * a view is missing or has the wrong type. Three of the views send clicks to target.onViewClicked
 * through DebouncingOnClickListener, which ignores clicks that arrive in quick succession. unbind
 * nulls every field, removes those listeners and can run only once per binding.
 */
package com.midelin.healthcontrol.activity.healthfile.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.utils.MediumBoldTextView;

public class CaseFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and it also serves as the check that the binding has not already
   * been cleared.
   */
  private CaseFragment target;

  /**
   * These three fields hold the clickable views themselves, so unbind can still remove their
   * listeners after it has nulled the target's fields.
   */
  private View reloadTvView;

  private View uploadCaseFileIconView;

  private View bottomPhotoViewView;

  public CaseFragment_ViewBinding(final CaseFragment target, View source) {
    this.target = target;

    View view;
    target.noHaveCaseTv = Utils.findRequiredViewAsType(source, R.id.no_have_case_tv, "field 'noHaveCaseTv'", MediumBoldTextView.class);
    // The description string is what appears in the exception message if the view is not found.
    view = Utils.findRequiredView(source, R.id.fragment_upload_case_file_icon, "field 'uploadCaseFileIcon' and method 'onViewClicked'");
    // castView checks the view against MediumBoldTextView from the tim uikit package. reloadTv
    // below is checked against the app's own MediumBoldTextView, so each field's declared type has
    // to match its own class.
    target.uploadCaseFileIcon = Utils.castView(view, R.id.fragment_upload_case_file_icon, "field 'uploadCaseFileIcon'", MediumBoldTextView.class);
    uploadCaseFileIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyCaseFileView = Utils.findRequiredViewAsType(source, R.id.empty_case_file_view, "field 'emptyCaseFileView'", NestedScrollView.class);
    target.caseDefaultIcon = Utils.findRequiredViewAsType(source, R.id.case_default_icon, "field 'caseDefaultIcon'", ImageView.class);
    target.messageInfo = Utils.findRequiredViewAsType(source, R.id.message_info, "field 'messageInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reload_tv, "field 'reloadTv' and method 'onViewClicked'");
    target.reloadTv = Utils.castView(view, R.id.reload_tv, "field 'reloadTv'", com.midelin.healthcontrol.view.MediumBoldTextView.class);
    reloadTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.caseListRecycleView = Utils.findRequiredViewAsType(source, R.id.case_list_recycle_view, "field 'caseListRecycleView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.bottom_photo_view, "field 'bottomPhotoView' and method 'onViewClicked'");
    target.bottomPhotoView = Utils.castView(view, R.id.bottom_photo_view, "field 'bottomPhotoView'", RelativeLayout.class);
    bottomPhotoViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.distinctNetworkLayout = Utils.findRequiredViewAsType(source, R.id.distinct_network_layout, "field 'distinctNetworkLayout'", LinearLayout.class);
    target.noNetworkLayout = Utils.findRequiredViewAsType(source, R.id.no_network_layout, "field 'noNetworkLayout'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    CaseFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views after they are released.
    target.noHaveCaseTv = null;
    target.uploadCaseFileIcon = null;
    target.emptyCaseFileView = null;
    target.caseDefaultIcon = null;
    target.messageInfo = null;
    target.reloadTv = null;
    target.caseListRecycleView = null;
    target.smartRefreshLayout = null;
    target.bottomPhotoView = null;
    target.distinctNetworkLayout = null;
    target.noNetworkLayout = null;
    target.scrollView = null;

    // Removing the listeners drops each view's reference to the target held by the anonymous
    // listener.
    reloadTvView.setOnClickListener(null);
    reloadTvView = null;
    uploadCaseFileIconView.setOnClickListener(null);
    uploadCaseFileIconView = null;
    bottomPhotoViewView.setOnClickListener(null);
    bottomPhotoViewView = null;
  }
}
