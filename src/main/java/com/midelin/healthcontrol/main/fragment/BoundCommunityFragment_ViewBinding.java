/*
 * Binds the bound-community fragment's layout to its view fields and click handler, following the
 * ButterKnife Unbinder pattern. The constructor looks up every required view under the given root
 * and stores it on the fragment. It then puts a debouncing click listener on seven views, each
 * forwarding the clicked view to the fragment's single onViewClicked. Those seven views are also
 * kept in this object's own fields so that unbind can remove their listeners after it has nulled
 * the fragment's fields. unbind may run only once and undoes everything the constructor set.
 */
package com.midelin.healthcontrol.main.fragment;

import android.view.View;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.http_api.v2okhttp.HttpCode;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.ChatActivity;
import com.midelin.healthcontrol.activity.PostDetailsActivity;
import com.midelin.healthcontrol.activity.VideoPlayerActivity;
import com.midelin.healthcontrol.activity.doctorvisits.DoctorVisitTimeActivity;
import com.midelin.healthcontrol.activity.sugarfeed.SugarFeedBackActivity;
import com.midelin.healthcontrol.adapter.DoctorSocialContentAdapter;
import com.midelin.healthcontrol.adapter.DoctorVisitInfoAdapter;
import com.midelin.healthcontrol.base.BaseFragment;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.bloodglucosemeter.model.BlueToothDeviceConnectionStateModel;
import com.midelin.healthcontrol.consultation.event.RefreshConsultationStatusEvent;
import com.midelin.healthcontrol.consultation.model.ConsultationDoctorInfoModel;
import com.midelin.healthcontrol.consultation.model.DoctorInfoModel;
import com.midelin.healthcontrol.consultation.ui.graphic_consultation.GraphicIntroduceActivity;
import com.midelin.healthcontrol.consultation.ui.graphic_consultation.InquiryDetailsActivity;
import com.midelin.healthcontrol.event.BoundGroupRefreshEvent;
import com.midelin.healthcontrol.im.ImWatcher;
import com.midelin.healthcontrol.im.KoibConversationInfo;
import com.midelin.healthcontrol.im.KoibImCallback;
import com.midelin.healthcontrol.im.KoibImManager;
import com.midelin.healthcontrol.main.activity.DoctorTeamActivity;
import com.midelin.healthcontrol.main.adapter.BoundGroupTeamAdapter;
import com.midelin.healthcontrol.main.adapter.HomeDoctorTeamAdapter;
import com.midelin.healthcontrol.main.adapter.SocietyToolsAdapter;
import com.midelin.healthcontrol.main.model.TorefreshCommunityUnReadModel;
import com.midelin.healthcontrol.main.view_model.TeamDoctorViewModel;
import com.midelin.healthcontrol.model.BaseDataModel;
import com.midelin.healthcontrol.model.BloodSugerTypeModel;
import com.midelin.healthcontrol.model.ConsultationGroupModel;
import com.midelin.healthcontrol.model.DoctorSocialcircleModel;
import com.midelin.healthcontrol.model.DoctorVistiInfoModel;
import com.midelin.healthcontrol.model.DrserviceOrderListModel;
import com.midelin.healthcontrol.model.ListDataModel;
import com.midelin.healthcontrol.model.RefreshBoundCommunityModel;
import com.midelin.healthcontrol.model.SocialTeamModel;
import com.midelin.healthcontrol.model.SocietyGroupToolsModel;
import com.midelin.healthcontrol.model.SugarFeedModel;
import com.midelin.healthcontrol.model.TeamGroupListModel;
import com.midelin.healthcontrol.model.UserBloodSugerModel;
import com.midelin.healthcontrol.model.UserJoinSocialModel;
import com.midelin.healthcontrol.pushmanager.Logger;
import com.midelin.healthcontrol.utils.ListUtils;
import com.midelin.healthcontrol.utils.NetworkUtils;
import com.midelin.healthcontrol.utils.NoDoubleClickUtils;
import com.midelin.healthcontrol.utils.StringUtils;
import com.midelin.healthcontrol.utils.TimeUtil;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.MediumBoldTextView;
import com.midelin.healthcontrol.view.MyDinTextView;
import com.midelin.healthcontrol.view.PoppinsSemiBoldTextView;
import com.midelin.healthcontrol.view.SpacesItemDecoration;
import com.midelin.healthcontrol.view.dialog.HomeRecodingBloodSugerDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the fragment only between construction and unbind; after unbind, this object keeps no link
 * to the fragment.
 */
public class BoundCommunityFragment_ViewBinding implements Unbinder {
  /**
   * A null value marks the binding as cleared; unbind checks it to reject a second call.
   */
  private BoundCommunityFragment target;

  /**
   * Kept apart from the fragment's toolsStateLayout field because unbind nulls that field before
   * it removes the listener; this reference still reaches the view at that point.
   */
  private View toolsStateLayoutView;

  private View sugarIconLayoutView;

  private View doctorTeamView;

  private View doctorItemsView;

  private View doctorTeamMoreView;

  /**
   * Points at the doctor team RecyclerView itself, so the listener stored through it sits on the
   * list view, not on its rows.
   */
  private View doctorTeamRecycleView;

  private View doctorVisitInfoLayoutView;

  /**
   * source must be the inflated root containing every id below; any failed lookup throws at once,
   * so a layout missing one id cannot be bound at all. The listeners capture target, which keeps
   * the fragment reachable through the views until unbind removes them.
   */
  public BoundCommunityFragment_ViewBinding(final BoundCommunityFragment target, View source) {
    this.target = target;

    View view;
    // Finds the id under source and casts it to the given class; a missing view or wrong type
    // throws IllegalStateException naming the quoted field, e.g. 'field tvHomevideoTime' when
    // tv_homevideo_time is absent.
    target.tvHomevideoTime = Utils.findRequiredViewAsType(source, R.id.tv_homevideo_time, "field 'tvHomevideoTime'", MyDinTextView.class);
    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'imgVideo'", ImageView.class);
    target.tvHomevideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_homevideo_title, "field 'tvHomevideoTitle'", TextView.class);
    target.boundVideoRecycleview = Utils.findRequiredViewAsType(source, R.id.bound_video_recycleview, "field 'boundVideoRecycleview'", RecyclerView.class);
    target.llHomeVideoContent = Utils.findRequiredViewAsType(source, R.id.ll_home_video_content, "field 'llHomeVideoContent'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.suagr_refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.sugarNumText = Utils.findRequiredViewAsType(source, R.id.sugar_num_text, "field 'sugarNumText'", PoppinsSemiBoldTextView.class);
    target.sugarTypeText = Utils.findRequiredViewAsType(source, R.id.sugar_type_text, "field 'sugarTypeText'", TextView.class);
    target.sugarNum = Utils.findRequiredViewAsType(source, R.id.sugar_num, "field 'sugarNum'", MediumBoldTextView.class);
    // sugar_icon_layout is bound here as a field and looked up again below for its click listener;
    // both lookups return the same view.
    target.sugarIconLayout = Utils.findRequiredViewAsType(source, R.id.sugar_icon_layout, "field 'sugarIconLayout'", RelativeLayout.class);
    target.addSugarText = Utils.findRequiredViewAsType(source, R.id.add_sugar_text, "field 'addSugarText'", TextView.class);
    target.addSugarIconLayout = Utils.findRequiredViewAsType(source, R.id.add_sugar_icon_layout, "field 'addSugarIconLayout'", RelativeLayout.class);
    target.noVideoContent = Utils.findRequiredViewAsType(source, R.id.no_video_content, "field 'noVideoContent'", RelativeLayout.class);
    target.toolsRecycleView = Utils.findRequiredViewAsType(source, R.id.tools_recycle_view, "field 'toolsRecycleView'", RecyclerView.class);
    target.toolsLayout = Utils.findRequiredViewAsType(source, R.id.tools_layout, "field 'toolsLayout'", LinearLayout.class);
    target.doctorTeam = Utils.findRequiredViewAsType(source, R.id.doctor_team, "field 'doctorTeam'", LinearLayout.class);
    target.doctorTeamName = Utils.findRequiredViewAsType(source, R.id.doctor_team_name, "field 'doctorTeamName'", MediumBoldTextView.class);
    target.doctorTeamRightArrow = Utils.findRequiredViewAsType(source, R.id.doctor_team_right_arrow, "field 'doctorTeamRightArrow'", RelativeLayout.class);
    // doctorTeamRecycle is both a field and, below, one of the seven clickable views.
    target.doctorTeamRecycle = Utils.findRequiredViewAsType(source, R.id.doctor_team_recycle, "field 'doctorTeamRecycle'", RecyclerView.class);
    target.doctorCount = Utils.findRequiredViewAsType(source, R.id.doctor_count, "field 'doctorCount'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.bigVideoView = Utils.findRequiredViewAsType(source, R.id.bigVideoView, "field 'bigVideoView'", RelativeLayout.class);
    target.groupListLayout = Utils.findRequiredViewAsType(source, R.id.group_list_layout, "field 'groupListLayout'", RelativeLayout.class);
    target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", RecyclerView.class);
    // tools_state_layout is the first clickable view; it is bound as a field here and looked up
    // again for its listener.
    target.toolsStateLayout = Utils.findRequiredViewAsType(source, R.id.tools_state_layout, "field 'toolsStateLayout'", LinearLayout.class);
    target.toolsText = Utils.findRequiredViewAsType(source, R.id.tools_text, "field 'toolsText'", TextView.class);
    target.toolsImage = Utils.findRequiredViewAsType(source, R.id.tools_image, "field 'toolsImage'", ImageView.class);
    target.doctorVisitRecycle = Utils.findRequiredViewAsType(source, R.id.doctor_visit_recycle, "field 'doctorVisitRecycle'", RecyclerView.class);
    target.visitNameTv = Utils.findRequiredViewAsType(source, R.id.visit_name_tv, "field 'visitNameTv'", TextView.class);
    target.doctorVisitInfoLayout = Utils.findRequiredViewAsType(source, R.id.doctor_visit_info_layout, "field 'doctorVisitInfoLayout'", LinearLayout.class);
    target.doctorTeamMore = Utils.findRequiredViewAsType(source, R.id.doctor_team_more, "field 'doctorTeamMore'", RelativeLayout.class);
    target.doctorItems = Utils.findRequiredViewAsType(source, R.id.doctor_items, "field 'doctorItems'", RelativeLayout.class);
    target.doctorViewLayout = Utils.findRequiredViewAsType(source, R.id.doctor_view_layout, "field 'doctorViewLayout'", RelativeLayout.class);
    // The consultation tips views are fields only; no click listener is attached to them here.
    target.mConsultationTips = Utils.findRequiredViewAsType(source, R.id.consultation_tips, "field 'mConsultationTips'", LinearLayout.class);
    target.mConsultationDoctorTips = Utils.findRequiredViewAsType(source, R.id.consultation_doctor_tips, "field 'mConsultationDoctorTips'", TextView.class);
    target.mFreeDoctorTips = Utils.findRequiredViewAsType(source, R.id.free_doctor_tips, "field 'mFreeDoctorTips'", ImageView.class);
    // findRequiredView checks only that the view exists, not its type, since a listener needs just
    // a View; the quoted text names the handler in the error message.
    view = Utils.findRequiredView(source, R.id.tools_state_layout, "method 'onViewClicked'");
    toolsStateLayoutView = view;
    // Debouncing listeners share one enable flag, so after a click every such listener ignores
    // taps until the main thread runs the re-enable post; a fast double tap, even on two different
    // views, reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so one handler serves all seven views and has to tell them
        // apart from this argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sugar_icon_layout, "method 'onViewClicked'");
    sugarIconLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // doctor_team, doctor_items and doctor_team_more all route to the same handler; only the view
    // passed along differs.
    view = Utils.findRequiredView(source, R.id.doctor_team, "method 'onViewClicked'");
    doctorTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doctor_items, "method 'onViewClicked'");
    doctorItemsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doctor_team_more, "method 'onViewClicked'");
    doctorTeamMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // doctor_team_recycle was already bound as doctorTeamRecycle; this second lookup stores the
    // reference unbind needs to detach the listener.
    view = Utils.findRequiredView(source, R.id.doctor_team_recycle, "method 'onViewClicked'");
    doctorTeamRecycleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doctor_visit_info_layout, "method 'onViewClicked'");
    doctorVisitInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call once when the fragment drops its views, so the fragment does not keep the view tree alive
   * afterwards.
   */
  @Override
  public void unbind() {
    BoundCommunityFragment target = this.target;
    // A second call ends here with an exception, so repeated unbinding is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding counts as cleared; the rest of the method works through the
    // local copy.
    this.target = null;

    // Nulls every view field the constructor set; fragment code that runs after unbind sees null
    // and must check before touching a view.
    target.tvHomevideoTime = null;
    target.imgVideo = null;
    target.tvHomevideoTitle = null;
    target.boundVideoRecycleview = null;
    target.llHomeVideoContent = null;
    target.refreshLayout = null;
    target.sugarNumText = null;
    target.sugarTypeText = null;
    target.sugarNum = null;
    target.sugarIconLayout = null;
    target.addSugarText = null;
    target.addSugarIconLayout = null;
    target.noVideoContent = null;
    target.toolsRecycleView = null;
    target.toolsLayout = null;
    target.doctorTeam = null;
    target.doctorTeamName = null;
    target.doctorTeamRightArrow = null;
    target.doctorTeamRecycle = null;
    target.doctorCount = null;
    target.rlContent = null;
    target.bigVideoView = null;
    target.groupListLayout = null;
    target.groupList = null;
    target.toolsStateLayout = null;
    target.toolsText = null;
    target.toolsImage = null;
    target.doctorVisitRecycle = null;
    target.visitNameTv = null;
    target.doctorVisitInfoLayout = null;
    target.doctorTeamMore = null;
    target.doctorItems = null;
    target.doctorViewLayout = null;
    target.mConsultationTips = null;
    target.mConsultationDoctorTips = null;
    target.mFreeDoctorTips = null;

    // Listeners are removed through the references held here, since the fragment's fields are
    // already null; this breaks the chain from each view back to the fragment.
    toolsStateLayoutView.setOnClickListener(null);
    toolsStateLayoutView = null;
    sugarIconLayoutView.setOnClickListener(null);
    sugarIconLayoutView = null;
    doctorTeamView.setOnClickListener(null);
    doctorTeamView = null;
    doctorItemsView.setOnClickListener(null);
    doctorItemsView = null;
    doctorTeamMoreView.setOnClickListener(null);
    doctorTeamMoreView = null;
    doctorTeamRecycleView.setOnClickListener(null);
    doctorTeamRecycleView = null;
    doctorVisitInfoLayoutView.setOnClickListener(null);
    doctorVisitInfoLayoutView = null;
  }
}
