/*
 * Binds the unbound-community fragment's layout to its view fields and its click handler, in the
 * same ButterKnife Unbinder pattern. The constructor looks up each required view under the given
 * root and assigns it to the fragment. It then adds a debouncing listener to five views, each
 * forwarding the clicked view to the fragment's onViewClicked. This object keeps its own
 * references to those five views because unbind clears the fragment's fields before it detaches
 * the listeners. unbind may run only once.
 */
package com.midelin.healthcontrol.main.fragment;

import android.view.View;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.ChatActivity;
import com.midelin.healthcontrol.activity.DoctorGroupCardActivity;
import com.midelin.healthcontrol.activity.JoinGroupActivity;
import com.midelin.healthcontrol.activity.binddoctor.MyDoctorActivity;
import com.midelin.healthcontrol.activity.medicalrecords.CaseFileListActivity;
import com.midelin.healthcontrol.activity.sugarfeed.SugarFeedBackActivity;
import com.midelin.healthcontrol.adapter.RecommendDoctorAdapter;
import com.midelin.healthcontrol.base.BaseFragment;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.im.ImWatcher;
import com.midelin.healthcontrol.im.KoibConversationInfo;
import com.midelin.healthcontrol.im.KoibImCallback;
import com.midelin.healthcontrol.im.KoibImManager;
import com.midelin.healthcontrol.model.BloodSugerTypeModel;
import com.midelin.healthcontrol.model.HomeRecommendModel;
import com.midelin.healthcontrol.model.MyDoctorInfoModel;
import com.midelin.healthcontrol.model.SugarFeedModel;
import com.midelin.healthcontrol.model.UserBloodSugerModel;
import com.midelin.healthcontrol.pushmanager.Logger;
import com.midelin.healthcontrol.utils.GlideUtils;
import com.midelin.healthcontrol.utils.NetworkUtils;
import com.midelin.healthcontrol.utils.NoDoubleClickUtils;
import com.midelin.healthcontrol.utils.TimeUtil;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.MediumBoldTextView;
import com.midelin.healthcontrol.view.SpacesItemDecoration;
import com.midelin.healthcontrol.view.dialog.HomeRecodingBloodSugerDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.yzq.zxinglibrary.android.CaptureActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the fragment and the clickable views only until unbind.
 */
public class UnboundCommunityFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check in unbind relies on it to reject a second call.
   */
  private UnboundCommunityFragment target;

  /**
   * Separate from the fragment's consultLayout field so the listener can still be removed after
   * that field is nulled.
   */
  private View consultLayoutView;

  private View unConsultLayoutView;

  private View doctorCodeLayoutView;

  private View medicalLayoutView;

  private View sugarLayoutView;

  /**
   * source must contain every id below; a missing one throws IllegalStateException naming the
   * quoted field or method, so the constructor either binds everything or fails.
   */
  public UnboundCommunityFragment_ViewBinding(final UnboundCommunityFragment target, View source) {
    this.target = target;

    View view;
    // Casts the found view to the given class; a wrong type also throws, naming the quoted field.
    target.unBoundVideoRecycleview = Utils.findRequiredViewAsType(source, R.id.un_bound_video_recycleview, "field 'unBoundVideoRecycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.healthConsultationIcon = Utils.findRequiredViewAsType(source, R.id.health_consultation_icon, "field 'healthConsultationIcon'", ImageView.class);
    target.healthConsultationNameChat = Utils.findRequiredViewAsType(source, R.id.health_consultation_name_chat, "field 'healthConsultationNameChat'", MediumBoldTextView.class);
    target.healthConsultationContentChat = Utils.findRequiredViewAsType(source, R.id.health_consultation_content_chat, "field 'healthConsultationContentChat'", TextView.class);
    target.healthConsultationTimeChat = Utils.findRequiredViewAsType(source, R.id.health_consultation_time_chat, "field 'healthConsultationTimeChat'", TextView.class);
    target.healthConsultationUnread = Utils.findRequiredViewAsType(source, R.id.health_consultation_unread, "field 'healthConsultationUnread'", TextView.class);
    target.sugarDataText = Utils.findRequiredViewAsType(source, R.id.sugar_data, "field 'sugarDataText'", TextView.class);
    // consult_layout is bound as a field here and looked up again below to receive its click
    // listener; both return the same view.
    target.consultLayout = Utils.findRequiredViewAsType(source, R.id.consult_layout, "field 'consultLayout'", RelativeLayout.class);
    target.unConsultLayout = Utils.findRequiredViewAsType(source, R.id.un_consult_layout, "field 'unConsultLayout'", RelativeLayout.class);
    target.medicalLayout = Utils.findRequiredViewAsType(source, R.id.medical_layout, "field 'medicalLayout'", RelativeLayout.class);
    target.sugarLayout = Utils.findRequiredViewAsType(source, R.id.sugar_layout, "field 'sugarLayout'", RelativeLayout.class);
    target.doctorCodeLayout = Utils.findRequiredViewAsType(source, R.id.doctor_code_layout, "field 'doctorCodeLayout'", LinearLayout.class);
    // Typed as plain View, so the cast cannot fail; only a missing id throws.
    target.viewBg = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'viewBg'", View.class);
    target.llHomeContent = Utils.findRequiredViewAsType(source, R.id.ll_home_content, "field 'llHomeContent'", View.class);
    // Type is not checked here because the listener needs only a View.
    view = Utils.findRequiredView(source, R.id.consult_layout, "method 'onViewClicked'");
    consultLayoutView = view;
    // All debouncing listeners share one enable flag, so one tap disables every one of them until
    // the main thread re-enables it; a quick second tap on any of the five views is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler serves all five views and receives the clicked view to tell them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.un_consult_layout, "method 'onViewClicked'");
    unConsultLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doctor_code_layout, "method 'onViewClicked'");
    doctorCodeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.medical_layout, "method 'onViewClicked'");
    medicalLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sugar_layout, "method 'onViewClicked'");
    sugarLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run once when the fragment gives up its views, so the fragment keeps no stale view
   * references.
   */
  @Override
  public void unbind() {
    UnboundCommunityFragment target = this.target;
    // Calling unbind twice throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marked cleared before the fields are reset; the rest of the method uses the local copy.
    this.target = null;

    // Each field set by the constructor is nulled, so fragment code running later must check for
    // null.
    target.unBoundVideoRecycleview = null;
    target.refreshLayout = null;
    target.healthConsultationIcon = null;
    target.healthConsultationNameChat = null;
    target.healthConsultationContentChat = null;
    target.healthConsultationTimeChat = null;
    target.healthConsultationUnread = null;
    target.sugarDataText = null;
    target.consultLayout = null;
    target.unConsultLayout = null;
    target.medicalLayout = null;
    target.sugarLayout = null;
    target.doctorCodeLayout = null;
    target.viewBg = null;
    target.llHomeContent = null;

    // Uses this object's references because the fragment's fields are already null; removing the
    // listeners frees the views' hold on the fragment.
    consultLayoutView.setOnClickListener(null);
    consultLayoutView = null;
    unConsultLayoutView.setOnClickListener(null);
    unConsultLayoutView = null;
    doctorCodeLayoutView.setOnClickListener(null);
    doctorCodeLayoutView = null;
    medicalLayoutView.setOnClickListener(null);
    medicalLayoutView = null;
    sugarLayoutView.setOnClickListener(null);
    sugarLayoutView = null;
  }
}
