package com.midelin.healthcontrol.main.fragment;

import android.app.Activity;
import android.content.Context;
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

import butterknife.BindView;
import butterknife.OnClick;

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

/**
 * Implements ImWatcher so the IM manager can call onRefresh on conversation changes, and
 * InquiryGroupIs so the chat-row adapter can hide the consultation tip and hand row clicks back to
 * this fragment.
 */
public class BoundCommunityFragment extends BaseFragment implements ImWatcher, BoundGroupTeamAdapter.InquiryGroupIs {
    @BindView(R.id.tv_homevideo_time)
    MyDinTextView tvHomevideoTime;
    @BindView(R.id.img_video)
    ImageView imgVideo;
    @BindView(R.id.tv_homevideo_title)
    TextView tvHomevideoTitle;
    @BindView(R.id.bound_video_recycleview)
    RecyclerView boundVideoRecycleview;
    @BindView(R.id.ll_home_video_content)
    LinearLayout llHomeVideoContent;
    /**
     * Drives both pull-to-refresh and load-more; every request path that can end a spinner calls
     * finishRefresh and/or finishLoadMore on it, including error callbacks.
     */
    @BindView(R.id.suagr_refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.sugar_num_text)
    PoppinsSemiBoldTextView sugarNumText;
    @BindView(R.id.sugar_type_text)
    TextView sugarTypeText;
    @BindView(R.id.sugar_num)
    MediumBoldTextView sugarNum;
    @BindView(R.id.sugar_icon_layout)
    RelativeLayout sugarIconLayout;
    @BindView(R.id.add_sugar_text)
    TextView addSugarText;
    @BindView(R.id.add_sugar_icon_layout)
    RelativeLayout addSugarIconLayout;
    @BindView(R.id.no_video_content)
    RelativeLayout noVideoContent;
    @BindView(R.id.tools_recycle_view)
    RecyclerView toolsRecycleView;
    @BindView(R.id.tools_layout)
    LinearLayout toolsLayout;
    @BindView(R.id.doctor_team)
    LinearLayout doctorTeam;
    @BindView(R.id.doctor_team_name)
    MediumBoldTextView doctorTeamName;
    @BindView(R.id.doctor_team_right_arrow)
    RelativeLayout doctorTeamRightArrow;
    @BindView(R.id.doctor_team_recycle)
    RecyclerView doctorTeamRecycle;
    @BindView(R.id.doctor_count)
    TextView doctorCount;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.bigVideoView)
    RelativeLayout bigVideoView;
    @BindView(R.id.group_list_layout)
    RelativeLayout groupListLayout;
    @BindView(R.id.group_list)
    RecyclerView groupList;
    @BindView(R.id.tools_state_layout)
    LinearLayout toolsStateLayout;
    @BindView(R.id.tools_text)
    TextView toolsText;
    @BindView(R.id.tools_image)
    ImageView toolsImage;
    @BindView(R.id.doctor_visit_recycle)
    RecyclerView doctorVisitRecycle;
    @BindView(R.id.visit_name_tv)
    TextView visitNameTv;
    @BindView(R.id.doctor_visit_info_layout)
    LinearLayout doctorVisitInfoLayout;
    @BindView(R.id.doctor_team_more)
    RelativeLayout doctorTeamMore;
    @BindView(R.id.doctor_items)
    RelativeLayout doctorItems;
    @BindView(R.id.doctor_view_layout)
    RelativeLayout doctorViewLayout;
    /**
     * Consultation entry strip; shown only when the circle's tools include an online_drservice
     * tool for this circle, and its click handler routes by the latest order's status.
     */
    @BindView(R.id.consultation_tips)
    LinearLayout mConsultationTips;
    @BindView(R.id.consultation_doctor_tips)
    TextView mConsultationDoctorTips;
    @BindView(R.id.free_doctor_tips)
    ImageView mFreeDoctorTips;
    /**
     * Position of this page among its siblings, used as the key into offsetMap; it comes from the
     * arguments written by instance().
     */
    private int index;
    private DoctorSocialContentAdapter doctorSocialContentAdapter;
    private String societyGroupId;
    private SocietyToolsAdapter societyToolsAdapter;
    private RequestOptions optionsbig;
    /**
     * Current feed page per page index, stored as a decimal string; it is "1" on the first load
     * and after a refresh, and each load-more increments it by one.
     */
    private HashMap<String, String> offsetMap;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Column count of the tool grid: 3 when the first tool is the blood-sugar tool (shown as its
     * own card instead), otherwise 4. The collapsed grid shows column * 2 tools, so 6 or 8.
     */
    private int column = 4;
    private HomeRecodingBloodSugerDialog homeRecodingBloodSugerDialog;
    /**
     * Hour and minute parts of a time slot's "HH:mm" strings, overwritten for each slot checked in
     * getTime.
     */
    private String[] statTimes;
    private String[] endTimes;
    /**
     * Type and name of the time slot containing the current time, set in getTime; they stay empty
     * until a slot matches and keep the last match when none does. sugarData holds the reading
     * shown for that slot.
     */
    private String sugarType = "";
    private String sugarData = "";
    private String sugarTypeName = "";
    /**
     * Feed page size sent with every content request.
     */
    private int pagesize = 10;
    private int allPage;
    private int flag;
    /**
     * The circle entry passed in the arguments; it supplies the circle id, the doctor's details
     * and the team list, and refreshContentData can replace it with a newer copy.
     */
    private UserJoinSocialModel.DataBean.ListBean groupListBean;
    /**
     * Only the teams the user has joined (is_joined "1"), rebuilt on each tools response; its
     * emptiness decides whether sport and diet tools are removed.
     */
    private List<SocietyGroupToolsModel.DataBean.SocialTeamsBean> socialTeamsBeanList;
    /**
     * Set after a blood-sugar recording is saved so that the next successful reading refresh also
     * requests feedback; cleared before that request is sent.
     */
    boolean getFeed = false;
    private String sugarFeedType;
    private String sugarFeedNum;
    private String sugarFeedTime;
    private int blueState;
    /**
     * IM group ids to fetch conversations for: joined teams plus the latest consultation group
     * when its status is 1, 2 or 3. The same list instance is put into teamIdListMap, so clearing
     * it at the start of each tools response also clears the map's entry.
     */
    private List<String> teamIdList;
    /**
     * True when the latest consultation order has team info, whatever its status; reset to false
     * at the start of each tools request.
     */
    boolean isGroup;
    private String doctorAvatar;
    private String doctorName;
    private String doctorId;
    private DoctorVisitInfoAdapter doctorVisitInfoAdapter;
    private String doctorInfo;
    private String doctorTitle;
    /**
     * Per-circle caches keyed by societyGroupId: IM group ids, all teams (joined or not), the
     * filtered tool list the expand toggle reads, and the latest consultation orders.
     */
    private HashMap<String, List<String>> teamIdListMap;
    private HashMap<String, List<SocietyGroupToolsModel.DataBean.SocialTeamsBean>> socialTeamsMap;
    private HashMap<String, List<SocietyGroupToolsModel.DataBean.SocialToolsBean>> socialToolsMap;
    private HashMap<String, List<DrserviceOrderListModel.DataBean.ListBean>> socialOrderListMap;
    private BoundGroupTeamAdapter boundGroupTeamAdapter;
    /**
     * Rows shown in the group list; the same list is handed to each BoundGroupTeamAdapter, and it
     * is cleared and refilled in place by showFakeImList and getKoibImManagerData.
     */
    private List<TeamGroupListModel> teamGroupListModelList;
    private HashMap<String, String> inquiryOrderGroupIdMap;
    /**
     * Last successful tools response; getDoctorVisitInfo reads its first entry's s_type to decide
     * whether to show the visit section, and while it is null that section's visibility stays as
     * it was.
     */
    private SocietyGroupToolsModel model;
    /**
     * Consultation chat groups collected from order responses; a group is appended on every order
     * response whose first order has team info, never cleared in this class, and the whole list is
     * saved to preferences each time.
     */
    private List<ConsultationGroupModel> doctorOrderGrouplist=new ArrayList<>();
    /**
     * Host activity, set by instance() and again in onAttach; every adapter, dialog and intent
     * here is built from it.
     */
    private Activity context;
    /**
     * Whether the consultation strip should show; getOrderList resets it to false and the tools
     * response recomputes it, and it is also passed to team chats as "isConsultation".
     */
    boolean isShowConsultationTips = false;
    /**
     * Reset whenever a joined team row is built from a conversation.
     */
    private String order_im_group_id = "";

    @Override
    protected int initLayout() {
        return R.layout.fragment_home_child;
    }

    @Override
    public void onAttach(Context hostContext) {
        super.onAttach(hostContext);
        // Needed because a fragment recreated by the system is built with its no-arg constructor,
        // so the field assignment in instance() does not happen and context would otherwise be
        // null.
        context = getActivity();
    }

    @Override
    protected void initView() {
        // Registration is paired with the unregister in onDestroyView; EventBus rejects a second
        // registration of the same subscriber, so the pair must stay balanced across view
        // recreation.
        EventBus.getDefault().register(this);
        // Only attaches listeners; they read offsetMap and the maps when fired, by which time the
        // lines below have created them.
        initListener();
        offsetMap = new HashMap<>();
        // Placeholder, fallback and error image for the large header video thumbnail loaded on the
        // first feed page.
        optionsbig = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu_big)
                .fallback(R.mipmap.zhanweitu_big)
                .error(R.mipmap.zhanweitu_big);
        // Two-column staggered grid for the feed items after the header item.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        boundVideoRecycleview.setLayoutManager(layoutManager);
        doctorSocialContentAdapter = new DoctorSocialContentAdapter(context, "");
        teamIdList = new ArrayList<>();
        teamIdListMap = new HashMap<>();
        socialTeamsMap = new HashMap<>();
        socialToolsMap = new HashMap<>();
        socialOrderListMap = new HashMap<>();
        inquiryOrderGroupIdMap = new HashMap<>();
        socialTeamsBeanList = new ArrayList<>();
        teamGroupListModelList = new ArrayList<>();
        boundVideoRecycleview.setAdapter(doctorSocialContentAdapter);
        boundVideoRecycleview.addItemDecoration(new SpacesItemDecoration(4));
        groupList.setLayoutManager(new LinearLayoutManager(context));
        // Seven columns, one per day of the seven-day schedule that getDoctorVisitInfo requests.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 7);
        doctorVisitRecycle.setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // getArguments returns the bundle written by instance(); a fragment created any other way
        // has no bundle, and these reads would fail.
        index = bundle.getInt("index", 0);
        allPage = bundle.getInt("allPage", 0);
        flag = bundle.getInt("flag", 0);
        groupListBean = null;
        groupListBean = (UserJoinSocialModel.DataBean.ListBean) bundle.getSerializable("groupListBean");
        // The circle id is the key into every per-circle map and the social_id sent with most
        // requests here.
        societyGroupId = groupListBean.getSocial_id();
        // offsetMap is created in initView, so initView must run before initData; an existing page
        // for this index is kept and only a missing one becomes "1".
        if (StringUtils.isEmpty(offsetMap.get("" + index))) {
            offsetMap.put("" + index, "1");
        }
        // Registers as a conversation watcher so IM changes call onRefresh; removed again in
        // onDestroyView.
        initIM();
        String avatar = groupListBean.getSocialcircle_info().getDocker_info().getAvatar();
        doctorName = groupListBean.getSocialcircle_info().getDocker_info().getReal_name();
        doctorAvatar = avatar;
        // Doctor identity line is hospital and department joined by two spaces, reused in the
        // visit adapter, the visit screen and the doctor view model.
        doctorInfo = groupListBean.getSocialcircle_info().getDocker_info().getDoctor_hospital() + "  " +
                groupListBean.getSocialcircle_info().getDocker_info().getDoctor_department();
        doctorTitle = groupListBean.getSocialcircle_info().getDocker_info().getDoctor_professional_title();
        // Starts independent requests: the team card, the order→tools→chat chain, the first feed
        // page and the doctor's consultation price. Their responses can arrive in any order.
        getDoctorTeamMembers();
        getOrderList(societyGroupId);
        // The adapter shares teamGroupListModelList, so rows added later by the chat builders are
        // pushed to it through notifyDataChanged.
        boundGroupTeamAdapter = new BoundGroupTeamAdapter(context, teamGroupListModelList, this);
        groupList.setAdapter(boundGroupTeamAdapter);
        requestContentList(Integer.parseInt(offsetMap.get("" + index)), pagesize);
        mConsultationDoctorTips.setText(groupListBean.getSocialcircle_info().getDocker_info().getNick_name());
        doctorId = groupListBean.getSocialcircle_info().getDocker_info().getUser_id();
        requestDoctorConsultationInfo();
    }

    /**
     * Factory that stores the page index, flag, page count and circle bean as arguments, which
     * initData reads back; use it rather than the constructor.
     */
    public static BoundCommunityFragment instance(Activity activity, int index, UserJoinSocialModel.DataBean.ListBean listBean, int flag, int allPage) {
        BoundCommunityFragment boundCommunityFragment = new BoundCommunityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("flag", flag);
        bundle.putInt("allPage", allPage);
        bundle.putSerializable("groupListBean", listBean);
        boundCommunityFragment.setArguments(bundle);
        // Sets the host directly for use before attachment; onAttach overwrites it with
        // getActivity().
        boundCommunityFragment.context = activity;
        return boundCommunityFragment;
    }

    private void initIM() {
        KoibImManager.getInstance().addConversationWatcher(this);
    }

    public void initListener() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Next page is the stored page plus one, e.g. "1" becomes 2 and is stored back as
                // "2" before the request, so the response handler sees page 2 and appends.
                int ofi = Integer.parseInt(offsetMap.get("" + index)) + 1;
                offsetMap.put("" + index, "" + ofi);
                // Load-more also reruns the order→tools→chat chain, so tools and chat rows are
                // refreshed on every paging step.
                getOrderList(societyGroupId);
                requestContentList(ofi, pagesize);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Offline refresh only stops the spinner and leaves the page number and content as
                // they were.
                if (NetworkUtils.isConnected(getContext())) {
                    // Resets paging to the first page and posts a refresh event with 0; this class
                    // has no subscriber for that event, so the reload is left to whichever
                    // component handles it.
                    offsetMap.put("" + index, "1");
                    EventBus.getDefault().post(new RefreshBoundCommunityModel(0,""));
                } else {
                    refreshLayout.finishRefresh();
                }
            }
        });
        initListenerConsultation();
    }

    /**
     * Same removal as onDestroyView, exposed for callers that need to detach from IM earlier.
     */
    public void removeConversationWatcher() {
        KoibImManager.getInstance().removeConversationWatcher(this);
    }

    /**
     * Loads the circle's teams and tools, rebuilds the id caches, lays out the tool grid and the
     * consultation strip, and then builds the chat rows. It runs only from getOrderList's success
     * path, so the order list for this circle is already stored when it starts.
     */
    public void getSocialTools(String social_id) {
        // Cleared before the request so a failed or empty response leaves isGroup false.
        isGroup = false;
        Log.e(TAG, "getSocialTools: 社群ID--" + social_id + "--index--" + index);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("social_id", social_id);
        HttpImpl.get().url(UrlConstant.USE_SOCIAL_CIRCLE).request(new OkHttpBaseRequest(hashMap)).load(null).build()
                .enqueue(new OkRequestCallback<SocietyGroupToolsModel>() {
                    @Override
                    public void onResponse(SocietyGroupToolsModel tools) {
                        // Runs on every response, even one with an error code, so the visit
                        // section and consultation price are refreshed each time tools load.
                        setDoctorVisitLayout();
                        // Emptied before rebuilding; because teamIdListMap holds this same
                        // instance, the old ids disappear from the map immediately.
                        teamIdList.clear();
                        if (0 == tools.getError_code()) {
                            // Only the first data entry is used; a null first entry skips all
                            // layout work but still reaches the tip, chat and spinner steps below.
                            if (tools.getData() != null && tools.getData().get(0) != null) {
                                model = tools;
                                // Caches the full response in preferences under this circle's id.
                                BizSharedPreferencesUtils.setSocietyGroupToolsModel(societyGroupId, tools);
                                socialTeamsBeanList.clear();
                                if (tools.getData().get(0).getSocial_teams() != null && tools.getData().get(0).getSocial_teams().size() > 0) {
                                    // socialTeamsMap keeps every team, joined or not; the chat
                                    // builders filter by is_joined themselves and index the team
                                    // list by the same position.
                                    socialTeamsMap.put(societyGroupId, tools.getData().get(0).getSocial_teams());
                                    for (int ii = 0; ii < tools.getData().get(0).getSocial_teams().size(); ii++) {
                                        String is_joined = tools.getData().get(0).getSocial_teams().get(ii).getIs_joined();
                                        // Only joined teams ("1") enter socialTeamsBeanList and
                                        // contribute IM ids; a null is_joined counts as not
                                        // joined.
                                        if (null != is_joined && is_joined.equals("1")) {
                                            SocietyGroupToolsModel.DataBean.SocialTeamsBean teamsBeanList = tools.getData().get(0).getSocial_teams().get(ii);
                                            if (teamsBeanList != null) {
                                                socialTeamsBeanList.add(teamsBeanList);
                                                String im_group_id = teamsBeanList.getTeam_info().getIm_group_id();
                                                // Teams without an IM group id are listed but not
                                                // fetched from IM.
                                                if (!StringUtils.isEmpty(im_group_id)) {
                                                    teamIdList.add(im_group_id);
                                                }
                                            }
                                        }
                                    }
                                }
                                // Only the first order of the stored list counts as the circle's
                                // current consultation.
                                List<DrserviceOrderListModel.DataBean.ListBean> list = socialOrderListMap.get(societyGroupId);
                                if (null != list && list.size() > 0 && list.get(0).getTeam_info() != null) {
                                    String status = list.get(0).getStatus();
                                    // Statuses 1, 2 and 3 are the same set consultationStastu
                                    // accepts; for them the consultation group id is fetched with
                                    // the team groups.
                                    if (status.equals("1") || status.equals("2") || status.equals("3")) {
                                        teamIdList.add(StringUtils.safeString(list.get(0).getTeam_info().getIm_group_id()));
                                    }
                                    isGroup = true;
                                } else isGroup = false;
                                teamIdListMap.put(societyGroupId, teamIdList);
                                List<SocietyGroupToolsModel.DataBean.SocialToolsBean> socialToolsList = tools.getData().get(0).getSocial_tools();
                                if (socialToolsList != null && socialToolsList.size() > 0) {
                                    // Mutates and returns the same list, which is then stored in
                                    // socialToolsMap; the removals further down also mutate it, so
                                    // the expand toggle later reads the fully filtered list.
                                    socialToolsList = removeSportOrFoodTool(socialToolsList);
                                    socialToolsMap.put(societyGroupId, socialToolsList);
                                    toolsLayout.setVisibility(View.VISIBLE);
                                    // The strip shows when any online_drservice tool belongs to
                                    // this circle; it stays set until the next getOrderList resets
                                    // it.
                                    for (SocietyGroupToolsModel.DataBean.SocialToolsBean socialToolsBean : socialToolsList) {
                                        if (socialToolsBean.getSocial_id().equals(social_id)) {
                                            if (socialToolsBean.getTool().equals("online_drservice")) {
                                                isShowConsultationTips = true;
                                            }
                                        }
                                    }
                                    if (socialToolsList.size() == 0) {
                                        toolsLayout.setVisibility(View.GONE);
                                    } else {
                                        toolsLayout.setVisibility(View.VISIBLE);
                                    }
                                    // A leading blood-sugar tool leaves the grid and is shown as
                                    // the separate sugar card, which shrinks the grid to 3
                                    // columns; the add-sugar layout shows only when 4 or more
                                    // tools remain after that.
                                    if (!socialToolsList.isEmpty() && socialToolsList.get(0).getTool().equals("remember_blood")) {
                                        socialToolsList.remove(0);
                                        sugarIconLayout.setVisibility(View.VISIBLE);
                                        if (socialToolsList.size() < 4) {
                                            addSugarIconLayout.setVisibility(View.GONE);
                                        } else {
                                            addSugarIconLayout.setVisibility(View.VISIBLE);
                                        }
                                        column = 3;
                                        linearLayoutManager = new GridLayoutManager(context, column);
                                    } else {
                                        sugarIconLayout.setVisibility(View.GONE);
                                        column = 4;
                                        linearLayoutManager = new GridLayoutManager(context, column);
                                    }
                                    toolsRecycleView.setLayoutManager(linearLayoutManager);
                                    // Finds the last online_drservice tool and removes it from the
                                    // grid, since consultation is reached through the strip
                                    // instead. Example: [remember_blood, A, online_drservice, B]
                                    // becomes [A, online_drservice, B] with 3 columns, position is
                                    // 1, leaving [A, B].
                                    int position = -1;
                                    for (int i = 0; i < socialToolsList.size(); i++) {
                                        if (socialToolsList.get(i).getTool().equals("online_drservice")) {
                                            position = i;
                                        }
                                    }
                                    if (position != -1) {
                                        socialToolsList.remove(position);
                                    }
                                    // Collapsed view: at most column * 2 tools, e.g. 6 of 9 tools
                                    // with 3 columns, with the expand toggle shown only when tools
                                    // were cut off.
                                    List<SocietyGroupToolsModel.DataBean.SocialToolsBean> socialToolsBeanList =
                                            BoundCommunityFragment.this.setToolsLayoutShowHide(socialToolsList, column * 2);
                                    // Refreshed from the bean before the adapter is built so tools
                                    // use the current doctor.
                                    doctorId=StringUtils.safeString(groupListBean.getSocialcircle_info().getDocker_info().getUser_id());
                                    if (socialToolsBeanList != null && socialToolsBeanList.size() > 0) {
                                        toolsRecycleView.setVisibility(View.VISIBLE);
                                        toolsLayout.setVisibility(View.VISIBLE);
                                        // The adapter receives the live order map and joined-team
                                        // list; the tools it shows are a separate list, later
                                        // replaced by the expand toggle through setShowHideLayout.
                                        societyToolsAdapter = new SocietyToolsAdapter(context, socialToolsBeanList, socialTeamsBeanList, socialOrderListMap, social_id,doctorId, groupListBean.getSocialcircle_info().getDocker_info());
                                        societyToolsAdapter.setOnItemClickLitener(new SocietyToolsAdapter.OnItemClickLitener() {
                                            @Override
                                            public void onItemClick(int position) {
                                                // Any item click reported through this listener
                                                // opens the blood-sugar recording dialog.
                                                showRecodingDialog();
                                            }
                                        });
                                    } else {
                                        toolsRecycleView.setVisibility(View.GONE);
                                    }
                                    toolsRecycleView.setAdapter(societyToolsAdapter);
                                } else {
                                    toolsLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                        if (isShowConsultationTips) {
                            mConsultationTips.setVisibility(View.VISIBLE);
                        }else {
                            mConsultationTips.setVisibility(View.GONE);
                        }
                        // With IM ready, rows come from real conversations with last message and
                        // unread count; otherwise placeholders are shown from team data alone.
                        if (KoibImManager.getInstance().isImDataReady()) {
                            getImData();
                        }else {
                            showFakeImList();
                        }
                        // Ends both spinners because this chain is reached from initial load,
                        // refresh events and load-more alike.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Exception e) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }
    /**
     * Placeholder rows for joined teams before IM data is available: no last message, zero unread,
     * inquiry state "-1" and not an inquiry. When no teams are cached for this circle the list and
     * its visibility are left untouched.
     */
    private void showFakeImList() {
        teamGroupListModelList.clear();
        List<SocietyGroupToolsModel.DataBean.SocialTeamsBean> socialTeamsBeanList = socialTeamsMap.get(societyGroupId);
        if (socialTeamsBeanList != null && socialTeamsBeanList.size() > 0) {
            for (int teamIndex = 0; teamIndex < socialTeamsBeanList.size(); teamIndex++) {
                SocietyGroupToolsModel.DataBean.SocialTeamsBean.TeamInfoBean team_info = socialTeamsBeanList.get(teamIndex).getTeam_info();
                String is_joined = StringUtils.safeString(socialTeamsBeanList.get(teamIndex).getIs_joined());
                String im_group_id = StringUtils.safeString(team_info.getIm_group_id());
                if (is_joined.equals("1")) {
                    TeamGroupListModel teamGroupListModel = new TeamGroupListModel();
                    teamGroupListModel.setIm_group_id(im_group_id);
                    teamGroupListModel.setTeam_image(StringUtils.safeString(team_info.getImg_url()));
                    teamGroupListModel.setTeam_name(StringUtils.safeString(team_info.getName()));
                    teamGroupListModel.setTeam_last_time("");
                    teamGroupListModel.setTeam_last_content("");
                    teamGroupListModel.setTeam_un_read(0L);
                    // teamIndex indexes both social_teams and the bean's team_list, so team_list
                    // must hold at least as many entries in the same order.
                    teamGroupListModel.setTeam_id(StringUtils.safeString(groupListBean.getTeam_list().get(teamIndex).getTeam_id()));
                    teamGroupListModel.setAtMessage("");
                    teamGroupListModel.setReceiveNotNotify(false);
                    teamGroupListModel.setInquiry_state("-1");
                    teamGroupListModel.setInquiry(false);
                    teamGroupListModel.setInquiry_doctor_name("");
                    teamGroupListModelList.add(teamGroupListModel);
                }
            }
            //群聊
            if (teamGroupListModelList.size() <= 0) {
                groupList.setVisibility(View.GONE);
            } else {
                groupList.setVisibility(View.VISIBLE);
                if (boundGroupTeamAdapter != null) {
                    boundGroupTeamAdapter.notifyDataChanged(teamGroupListModelList);
                }
            }
        }
    }

    /**
     * Drops sport and diet tools only when the user has joined no team; the list is walked from
     * the end so each removal does not shift entries still to be checked. The passed list is
     * modified in place and returned.
     */
    private List<SocietyGroupToolsModel.DataBean.SocialToolsBean> removeSportOrFoodTool(List<SocietyGroupToolsModel.DataBean.SocialToolsBean> bean) {
        if (socialTeamsBeanList == null || socialTeamsBeanList.size() == 0) {
            for (int i = bean.size() - 1; i > -1; i--) {
                if (TextUtils.equals(bean.get(i).getTool(), "sport_record")
                        || TextUtils.equals(bean.get(i).getTool(), "diet_record")) {
                    bean.remove(i);
                }
            }
        }
        return bean;
    }

    public void getOrderList(String societyGroupId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The user id comes from stored user info, so a logged-in user is assumed.
        hashMap.put("user_id", BizSharedPreferencesUtils.getUserInfo().user_id);
        hashMap.put("social_id", societyGroupId);
        HttpImpl.get(UrlConstant.DRSERVICE_GET_ORDERLIST).bind(BoundCommunityFragment.this).load(null).request(new OkHttpBaseRequest(hashMap)).enqueue(new OkRequestCallback<DrserviceOrderListModel>() {
            @Override
            public void onResponse(DrserviceOrderListModel testFinalMode) {
                DrserviceOrderListModel.DataBean bean = testFinalMode.getData();
                // An empty or missing order list leaves any earlier entry for this circle in
                // socialOrderListMap, so the previous latest order keeps driving the strip and
                // chat rows.
                if (null != bean && bean.getList() != null && bean.getList().size() > 0) {
                    List<DrserviceOrderListModel.DataBean.ListBean> list = bean.getList();
                    socialOrderListMap.put(societyGroupId, list);
                    if (null != list.get(0).getTeam_info()) {
                        ConsultationGroupModel groupModel=new ConsultationGroupModel(list.get(0).getTeam_info().getIm_group_id(),
                                groupListBean.getSocialcircle_info().getDocker_info().getReal_name());
                        doctorOrderGrouplist.add(groupModel);
                        BizSharedPreferencesUtils.setDoctorOrderList(doctorOrderGrouplist);
                        // Tells other components which consultation group belongs to this circle
                        // so they can refresh its unread state.
                        EventBus.getDefault().post(new TorefreshCommunityUnReadModel(list.get(0).getTeam_info().getIm_group_id(),societyGroupId));
                    }
                }
                // Reset here so getSocialTools recomputes the strip from scratch; the tools
                // request is only sent after a successful order response, so an order error leaves
                // tools and chats as they were.
                isShowConsultationTips = false;
                getSocialTools(societyGroupId);
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * Returns the tools to show when collapsed and sets the toggle: more than col tools shows the
     * toggle labelled to expand and keeps the first col; otherwise all are returned and the toggle
     * hides. Example: 9 tools with col 8 gives 8 shown plus the toggle.
     */
    public List<SocietyGroupToolsModel.DataBean.SocialToolsBean> setToolsLayoutShowHide(List<SocietyGroupToolsModel.DataBean.SocialToolsBean> socialToolsList, int col) {
        List<SocietyGroupToolsModel.DataBean.SocialToolsBean> list = new ArrayList<>();
        list.clear();
        //根据工具数量判断情况下，是否有展开或收起
        if (socialToolsList.size() > col) {
            toolsStateLayout.setVisibility(View.VISIBLE);
            toolsText.setText("展开");
            toolsImage.setImageResource(R.mipmap.tools_more);
            for (int j = 0; j < col; j++) {
                list.add(socialToolsList.get(j));
            }
        } else {
            list.addAll(socialToolsList);
            toolsStateLayout.setVisibility(View.GONE);
        }
        return list;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible to the user the blood-sugar card is refreshed through
        // the time-slot request.
        if (isVisibleToUser) {
            getTime();
        }
    }

    /**
     * Fetches the day's time slots and picks the one containing the current time, then loads
     * today's readings for it. An empty slot list stops here without touching the card.
     */
    private void getTime() {
        HashMap<String, Object> hashMap = new HashMap<>();
        HttpImpl.get().url(UrlConstant.BLOOD_SUGER_DATA).request(new OkHttpBaseRequest(hashMap)).build()
                .enqueue(new OkRequestCallback<BloodSugerTypeModel>() {
                    @Override
                    public void onResponse(BloodSugerTypeModel bloodSugerTypeModel) {
                        if (bloodSugerTypeModel.code == 200 && bloodSugerTypeModel.error_code == 0) {
                            if (bloodSugerTypeModel.data.list.size() == 0) {
                                return;
                            }
                            for (int j = 0; j < bloodSugerTypeModel.data.list.size(); j++) {
                                // Slot bounds are "HH:mm" strings split into hour and minute; a
                                // value like "06:30" yields 6 and 30 for the scope check.
                                statTimes = bloodSugerTypeModel.data.list.get(j).start_time.split(":");
                                endTimes = bloodSugerTypeModel.data.list.get(j).end_time.split(":");
                                if (TimeUtil.isCurrentInTimeScope(Integer.parseInt(statTimes[0]), Integer.parseInt(statTimes[1]), Integer.parseInt(endTimes[0]), Integer.parseInt(endTimes[1]))) {
                                    // No break, so when slots overlap the last matching slot wins;
                                    // when none match the previous type and name are reused.
                                    sugarType = bloodSugerTypeModel.data.list.get(j).type;
                                    sugarTypeName = bloodSugerTypeModel.data.list.get(j).name;
                                }
                            }

                            getBloodSugerData(sugarType, sugarTypeName);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });

    }

    /**
     * The parameters shadow the fields of the same name; the card shows the first reading whose
     * type equals the selected slot type, with unit mmol/L.
     */
    private void getBloodSugerData(String sugarType, String sugarTypeName) {
        HashMap<String, Object> hashMap = new HashMap<>();
        HttpImpl.get().url(UrlConstant.USER_ONDAY_BLOOD_SUGER_DATA).request(new OkHttpBaseRequest(hashMap)).build()
                .enqueue(new OkRequestCallback<UserBloodSugerModel>() {
                    @Override
                    public void onResponse(UserBloodSugerModel userBloodSugerModel) {

                        if (userBloodSugerModel != null && userBloodSugerModel.error_code == 0) {
                            // No readings at all hides the value and shows the add-reading prompt.
                            if (userBloodSugerModel.data.list == null || userBloodSugerModel.data.list.size() == 0) {
                                sugarNumText.setVisibility(View.GONE);
                                sugarTypeText.setVisibility(View.GONE);
                                sugarNum.setVisibility(View.GONE);
                                addSugarText.setVisibility(View.VISIBLE);
                            } else {
                                boolean state = false;
                                for (int i = 0; i < userBloodSugerModel.data.list.size(); i++) {
                                    if (sugarType.equals(userBloodSugerModel.data.list.get(i).type)) {
                                        //表明有测量
                                        state = true;
                                        sugarData = userBloodSugerModel.data.list.get(i).format_num;
                                        sugarNumText.setText(sugarData);
                                        sugarTypeText.setText(sugarTypeName);
                                        sugarNum.setText("mmol/L");
                                        break;
                                    }
                                }

                                // A reading for another slot type does not count, so the prompt
                                // also shows when only other slots were measured.
                                if (state) {
                                    //表明有测量
                                    addSugarText.setVisibility(View.GONE);
                                    sugarNumText.setVisibility(View.VISIBLE);
                                    sugarTypeText.setVisibility(View.VISIBLE);
                                    sugarNum.setVisibility(View.VISIBLE);
                                } else {
                                    //表明未测量
                                    sugarNumText.setVisibility(View.GONE);
                                    sugarTypeText.setVisibility(View.GONE);
                                    sugarNum.setVisibility(View.GONE);
                                    addSugarText.setVisibility(View.VISIBLE);
                                }
                            }

                        }
                        // Runs only on a successful HTTP callback; on error getFeed stays set and
                        // the feedback request waits for the next successful refresh.
                        if (getFeed) {
                            getFeed = false;
                            getSugarFeed(sugarFeedType, sugarFeedNum, sugarFeedTime);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }

    /**
     * Requests the first three team members; any success shows the team grid, while any other code
     * or an error falls back to the circle's doctor alone. The card is made visible in every case.
     */
    private void getDoctorTeamMembers() {
        HashMap<String, Object> params=new HashMap<>();
        params.put("social_id",societyGroupId);
        params.put("page",1);
        params.put("page_size",3);
        HttpImpl.get(UrlConstant.GET_SOCIAL_TEAM_LIST).bind(context).load(null).request(new OkHttpBaseRequest(params))
                .enqueue(new OkRequestCallback<BaseDataModel<ListDataModel<SocialTeamModel>>>() {
                    @Override
                    public void onResponse(BaseDataModel<ListDataModel<SocialTeamModel>> model) {
                        doctorTeam.setVisibility(View.VISIBLE);
                        if(model.code==HttpCode.HTTP_200_CODE && model.error_code==HttpCode.HTTP_0_CODE){
                            showSocialTeamDoctors(model.data);
                        }else {
                            showSocialDoctor();
                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        doctorTeam.setVisibility(View.VISIBLE);
                        showSocialDoctor();
                    }
                });
    }

    /**
     * Loads the doctor's schedule for seven days; on an error code the adapter is built around
     * today's date with no history so the grid still renders.
     */
    private void getDoctorVisitInfo(String doctorId, String nickName) {
        HashMap<String, Object> params=new HashMap<>();
        params.put("doctor_id",doctorId);
        params.put("days",7);

        HttpImpl.get(UrlConstant.DOCTOR_VISTI_INFO).bind(context).load(null).request(new OkHttpBaseRequest(params))
                .enqueue(new OkRequestCallback<DoctorVistiInfoModel>() {
                    @Override
                    public void onResponse(DoctorVistiInfoModel doctorVisitInfoModel) {
                        if(doctorVisitInfoModel.error_code == 0){
                            doctorVisitInfoAdapter = new DoctorVisitInfoAdapter(context,doctorVisitInfoModel.data.today, doctorVisitInfoModel.data.last_30_days,doctorId);
                        }else {
                            doctorVisitInfoAdapter = new DoctorVisitInfoAdapter(getActivity(),TimeUtil.getCurrentDate(), null,doctorId);
                        }
                        doctorVisitInfoAdapter.setDoctorInfo(doctorInfo,doctorName,doctorTitle,doctorAvatar);
                        doctorVisitRecycle.setAdapter(doctorVisitInfoAdapter);
                        // The section is shown only when the cached tools response marks the
                        // circle with s_type "1"; otherwise its visibility is left as
                        // setDoctorVisitLayout set it.
                        if(model!=null && model.getData()!=null && model.getData().get(0)!=null && model.getData().get(0).getS_type()!=null && model.getData().get(0).getS_type().equals("1")){
                            visitNameTv.setText(groupListBean.getSocialcircle_info().getDocker_info().getReal_name() + "医生的出诊信息");
                            doctorVisitInfoLayout.setVisibility(View.VISIBLE);
                            doctorViewLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    /**
     * Loads one feed page; the page number used to decide replace versus append is read from
     * offsetMap when the response arrives, not the page requested.
     */
    private void requestContentList(int ofi, int pagesize) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("social_id", societyGroupId);
        hashMap.put("page", ofi);
        hashMap.put("page_size", pagesize);
        HttpImpl.get().url(UrlConstant.GET_DOCTOR_SOCIAKCIRCKE).request(new OkHttpBaseRequest(hashMap)).load(null).build()
                .enqueue(new OkRequestCallback<DoctorSocialcircleModel>() {
                    @Override
                    public void onResponse(DoctorSocialcircleModel data) {
                        int currentPage = Integer.parseInt(offsetMap.get("" + index).toString());
                        // A response without items disables load-more; on the first page it also
                        // swaps in the empty-content view.
                        if (0 == data.getError_code() && data.getData() != null && data.getData().getList().size() > 0) {
                            llHomeVideoContent.setVisibility(View.VISIBLE);
                            noVideoContent.setVisibility(View.GONE);
                            int position = 0;
                            // First page: item 0 becomes the large header card and the rest
                            // replace the grid's data. Example: 10 items give 1 header and 9 grid
                            // cells.
                            if (currentPage == 1) {
                                List<DoctorSocialcircleModel.DataBean.ListBean> list = new ArrayList<>();
                                list.clear();
                                list.addAll(data.getData().getList());
                                tvHomevideoTime.setText(list.get(0).getVideo_info().getVideo_time_duration());
                                Glide.with(context).asBitmap().load(list.get(0).getVideo_thumbnail_img()).apply(optionsbig).into(imgVideo);
                                tvHomevideoTitle.setText(list.get(0).getTitle());
                                list.remove(0);
                                doctorSocialContentAdapter.getDataList().clear();
                                doctorSocialContentAdapter.addAll(list);
                                // The header click reads the response captured here: type "1"
                                // opens post details with its first image for sharing if any, "2"
                                // opens the video player; any other type does nothing.
                                bigVideoView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(data.getData().getList().get(0).getType().equals("1")) {
                                            Intent intent = new Intent(context, PostDetailsActivity.class);
                                            intent.putExtra("id", data.getData().getList().get(0).getId());
                                            intent.putExtra("position", 0);
                                            if(data.getData().getList().get(0).img_list.size()!=0) {
                                                intent.putExtra("shareImg", data.getData().getList().get(0).img_list.get(0).img_url);
                                            }
                                            startActivity(intent);
                                        } else if (data.getData().getList().get(0).getType().equals("2")) {
                                            Intent intent = new Intent(context, VideoPlayerActivity.class);
                                            intent.putExtra("id", data.getData().getList().get(0).getId());
                                            intent.putExtra("position", 0);
                                            intent.putExtra("shareImg", data.getData().getList().get(0).getVideo_thumbnail_img());
                                            startActivity(intent);
                                        }
                                    }
                                });
                            } else {
                                // Later pages append after the existing items. Example: 9 items in
                                // the grid and 10 new ones insert at position 9 with a range of
                                // 10.
                                position = doctorSocialContentAdapter.getDataList().size();
                                doctorSocialContentAdapter.getDataList().addAll(data.getData().getList());
                            }
                            if (currentPage == 1) {
                                doctorSocialContentAdapter.notifyItemChanged(position, data.getData().getList().size());
                            } else {
                                doctorSocialContentAdapter.notifyItemRangeInserted(position, data.getData().getList().size());
                            }
                            // Load-more stays enabled while pages return items, and is turned off
                            // by the first empty page.
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            if (currentPage == 1) {
                                //如果没视频
                                llHomeVideoContent.setVisibility(View.GONE);
                                noVideoContent.setVisibility(View.VISIBLE);
                            }
                            refreshLayout.setEnableLoadMore(false);
                        }
                        refreshLayout.finishLoadMore();

                    }

                    @Override
                    public void onError(Exception e) {
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * One handler for the sugar card, the tool expand toggle, the four doctor-team views and the
     * visit section; each view id maps to one action below.
     */
    @OnClick({R.id.tools_state_layout, R.id.sugar_icon_layout, R.id.doctor_team,R.id.doctor_items, R.id.doctor_team_more
            , R.id.doctor_team_recycle, R.id.doctor_visit_info_layout, 2131296417})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sugar_icon_layout:
                // Double-click guard so one tap cannot stack two recording dialogs.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    showRecodingDialog();
                }
                break;
            case R.id.tools_state_layout:
                List<SocietyGroupToolsModel.DataBean.SocialToolsBean> socialToolsList = socialToolsMap.get(societyGroupId);
                // The toggle's own label is the state: the expand label switches to the full list
                // and the collapse label, and the other way round.
                if (toolsText.getText().toString().equals("展开")) {
                    toolsText.setText("收起");
                    toolsImage.setImageResource(R.mipmap.tools_hide);
                    socialToolsList = getNewSocialToolsList(socialToolsList, true);
                } else {
                    toolsText.setText("展开");
                    toolsImage.setImageResource(R.mipmap.tools_more);
                    socialToolsList = getNewSocialToolsList(socialToolsList, false);
                }
                // The toggle is visible only after setToolsLayoutShowHide cut off tools, which
                // also created the adapter, so the adapter exists whenever this runs.
                societyToolsAdapter.setShowHideLayout(socialToolsList);
                break;
            case R.id.doctor_team:
            case R.id.doctor_team_more:
            case R.id.doctor_team_recycle:
            case R.id.doctor_items:
                gotoDoctorTeam();
                break;
            case R.id.doctor_visit_info_layout:
                // Passes the same doctor id and identity fields the visit adapter uses.
                Intent intent=new Intent(context, DoctorVisitTimeActivity.class);
                intent.putExtra("doctorId",doctorId);
                intent.putExtra("doctorAvatar",doctorAvatar);
                intent.putExtra("doctorName",doctorName);
                intent.putExtra("doctorInfo",doctorInfo);
                intent.putExtra("doctorTitle",doctorTitle);
                startActivity(intent);
                break;
        }
    }

    /**
     * Expanded returns a copy of all tools; collapsed returns the first column * 2. Collapsing
     * needs at least that many tools, which holds because the toggle appears only when the list is
     * longer.
     */
    public List<SocietyGroupToolsModel.DataBean.SocialToolsBean> getNewSocialToolsList(List<SocietyGroupToolsModel.DataBean.SocialToolsBean> list, boolean isShow) {
        List<SocietyGroupToolsModel.DataBean.SocialToolsBean> newlist = new ArrayList<>();
        if (isShow) {
            newlist.addAll(list);
        } else {
            for (int i = 0; i < column * 2; i++) {
                newlist.add(list.get(i));
            }
        }
        return newlist;
    }

    /**
     * 记录血糖弹窗
     */
    public void showRecodingDialog() {
        // Opens the recording dialog prefilled with the current slot's reading and type, so a new
        // value replaces the shown slot by default.
        homeRecodingBloodSugerDialog = new HomeRecodingBloodSugerDialog(context, R.style.MyDialog, "", 2, sugarData
                , sugarType, false, "", 2);
        homeRecodingBloodSugerDialog.show();
        homeRecodingBloodSugerDialog.setOnButtonClickListener(new HomeRecodingBloodSugerDialog.OnDialogButtonClickListener() {
            @Override
            public void delSuccess() {
            }

            @Override
            public void okButtonClick(String dataNum, String type, String time) {
                ToastUtils.showImageToast(getActivity(), "保存成功");
                //提交成功刷新
                getFeed = true;
                sugarFeedType = type;
                sugarFeedNum = dataNum;
                sugarFeedTime = time;
                getTime();
            }

            @Override
            public void statistics() {
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes initIM and the EventBus registration from initView, keeping both balanced when
        // the view is rebuilt.
        KoibImManager.getInstance().removeConversationWatcher(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * IM watcher callback: "0" means IM login failed and hides the chat list, "-1" asks the host
     * to refresh through an event with -1, and any other value, null included, reruns the
     * order→tools→chat chain.
     */
    @Override
    public void onRefresh(Object object) {
        if (null != object && object.equals("0")) {
            //登录失败
            Logger.d(TAG, "im login fail");
            groupList.setVisibility(View.GONE);
        } else if (null != object && object.equals("-1")) {
            EventBus.getDefault().post(new RefreshBoundCommunityModel(-1,""));
        } else {
            getOrderList(societyGroupId);
        }
    }

    /**
     * EventBus subscriber despite sharing its name with the layout method; it keeps the Bluetooth
     * connection state and forwards it to the tool adapter when one exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initLayout(BlueToothDeviceConnectionStateModel model) {
        blueState = model.connectionState;
        if (null != societyToolsAdapter) {
            societyToolsAdapter.getBlueState(blueState);
        }
    }

    /**
     * Only when the doctor is flagged as in office time are the doctor id, strip name,
     * consultation price and visit schedule refreshed; otherwise both visit views are hidden.
     */
    private void setDoctorVisitLayout() {
        if (groupListBean.getSocialcircle_info().getDocker_info().doctor_flag_info.is_officetime) {
            doctorId=groupListBean.getSocialcircle_info().getDocker_info().getUser_id();
            mConsultationDoctorTips.setText(groupListBean.getSocialcircle_info().getDocker_info().getNick_name());
            requestDoctorConsultationInfo();
            getDoctorVisitInfo(doctorId,groupListBean.getSocialcircle_info().getDocker_info().getNick_name());
        } else {
            doctorVisitInfoLayout.setVisibility(View.GONE);
            doctorViewLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshConsultationStatus(RefreshConsultationStatusEvent event) {
        // Consultation status changes rerun the chain so the strip, chat rows and ordering follow
        // the new order status.
        getOrderList(societyGroupId);
    }

    /**
     * Requests the doctor's type "1" consultation offerings ordered oldest first, and uses the
     * first one's price to decide whether the free badge shows.
     */
    private void requestDoctorConsultationInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("doctor_id", doctorId);
        params.put("order_way", "asc");
        params.put("order_field", "created_at");
        params.put("type","1");

        HttpImpl.get(UrlConstant.GET_DOCTOR_CONSULTATION_LIST).bind(this).load(null).request(new OkHttpBaseRequest(params))
                .enqueue(new OkRequestCallback<ConsultationDoctorInfoModel>() {
                    @Override
                    public void onResponse(ConsultationDoctorInfoModel consultationDoctorInfoModel) {
                        if (consultationDoctorInfoModel.getError_code()==0 && consultationDoctorInfoModel.getData()!=null){
                            // Expects at least one entry with a numeric price; a price of "0.00"
                            // or below shows the free badge, anything above hides it.
                            if (Double.parseDouble(consultationDoctorInfoModel.getData().getList().get(0).getPrice()) > 0){
                                mFreeDoctorTips.setVisibility(View.GONE);
                            }else {
                                mFreeDoctorTips.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshContentData(BoundGroupRefreshEvent event) {
        // Replaces the circle bean with the entry for this circle from the event; when no entry
        // matches, the old bean stays.
        if (null != event.getDataBean()) {
            UserJoinSocialModel.DataBean dataBean = event.getDataBean();
            for (int i = 0; i < dataBean.getList().size(); i++) {
                if (dataBean.getList().get(i).getSocial_id().equals(societyGroupId)) {
                    groupListBean = null;
                    groupListBean = dataBean.getList().get(i);
                    break;
                }
            }
        }
        // A new adapter over the same row list, then the chain and the current feed page reload;
        // the page number is not reset here, unlike pull-to-refresh.
        boundGroupTeamAdapter = new BoundGroupTeamAdapter(context, teamGroupListModelList, this);
        groupList.setAdapter(boundGroupTeamAdapter);
        getOrderList(societyGroupId);
        requestContentList(Integer.parseInt(offsetMap.get("" + index)), pagesize);
    }

    public void getImData(){
        getKoibImManagerData();
    }
    /**
     * Builds the chat rows. With cached IM ids it fetches those conversations and adds joined-team
     * rows, a consultation row and ordering; without ids it can only show a pending consultation.
     * Both paths hide the list when no rows result.
     */
    public void getKoibImManagerData() {
        if (teamIdListMap.get(societyGroupId) != null && teamIdListMap.get(societyGroupId).size() > 0) {
            KoibImManager.getInstance().getHomeConversationsById(teamIdListMap.get(societyGroupId), new KoibImCallback() {
                @Override
                public void onSuccess(Object data) {
                    ArrayList<KoibConversationInfo> lists = (ArrayList<KoibConversationInfo>) data;
                    // An empty or null conversation result leaves the previous rows and visibility
                    // unchanged.
                    if (lists != null && lists.size() > 0) {
                        teamGroupListModelList.clear();
                        List<SocietyGroupToolsModel.DataBean.SocialTeamsBean> socialTeamsBeanList = socialTeamsMap.get(societyGroupId);
                        if (socialTeamsBeanList != null && socialTeamsBeanList.size() > 0) {
                            for (int teamIndex = 0; teamIndex < socialTeamsBeanList.size(); teamIndex++) {
                                SocietyGroupToolsModel.DataBean.SocialTeamsBean.TeamInfoBean team_info = socialTeamsBeanList.get(teamIndex).getTeam_info();
                                String is_joined = socialTeamsBeanList.get(teamIndex).getIs_joined();
                                String im_group_id = team_info.getIm_group_id();
                                for (int infoIndex = 0; infoIndex < lists.size(); infoIndex++) {
                                    KoibConversationInfo info = lists.get(infoIndex);
                                    // A team row needs both an IM conversation with its group id
                                    // and the team being joined; teams without a conversation get
                                    // no row here.
                                    if (TextUtils.equals(im_group_id, info.getId()) && is_joined.equals("1")) {
                                        order_im_group_id = "";
                                        TeamGroupListModel teamGroupListModel = new TeamGroupListModel();
                                        teamGroupListModel.setIm_group_id(StringUtils.safeString(info.getId()));
                                        teamGroupListModel.setTeam_image(StringUtils.safeString(team_info.getImg_url()));
                                        teamGroupListModel.setTeam_name(StringUtils.safeString(team_info.getName()));
                                        teamGroupListModel.setTeam_last_time(StringUtils.safeString(info.getLastFormatMessageTime()));
                                        teamGroupListModel.setTeam_last_content(StringUtils.safeString(info.getLastMessageContent()));
                                        teamGroupListModel.setTeam_un_read(info.getUnread());
                                        // Same index rule as showFakeImList: team_list is read at
                                        // the team's position in social_teams.
                                        teamGroupListModel.setTeam_id(StringUtils.safeString(groupListBean.getTeam_list().get(teamIndex).getTeam_id()));
                                        teamGroupListModel.setAtMessage(info.getAtMessage());
                                        teamGroupListModel.setReceiveNotNotify(info.getReceiveNotNotify());
                                        teamGroupListModel.setInquiry_state("-1");
                                        teamGroupListModel.setInquiry(false);
                                        teamGroupListModel.setInquiry_doctor_name("");
                                        teamGroupListModel.setGroup(info.isGroup());
                                        teamGroupListModelList.add(teamGroupListModel);

                                    }
                                }
                            }
                        }
                        for (int s = 0; s < lists.size(); s++) {
                            //问诊
                            KoibConversationInfo info = lists.get(s);
                            // A conversation matching the latest order's group with status 1, 2 or
                            // 3 becomes a consultation row carrying order id, doctor, end time and
                            // status.
                            if ((socialOrderListMap.get(societyGroupId) != null && socialOrderListMap.get(societyGroupId).size() > 0)) {
                                DrserviceOrderListModel.DataBean.ListBean orderBean = socialOrderListMap.get(societyGroupId).get(0);
                                String im_group_id = orderBean.getTeam_info().getIm_group_id();
                                String status = orderBean.getStatus();
                                if (TextUtils.equals(im_group_id, info.getId()) && consultationStastu(status)) {
                                    TeamGroupListModel teamGroupListModel = new TeamGroupListModel();
                                    teamGroupListModel.setIm_group_id(StringUtils.safeString(info.getId()));
                                    teamGroupListModel.setTeam_image(StringUtils.safeString(orderBean.getTeam_info().getImg_url()));
                                    teamGroupListModel.setTeam_name(StringUtils.safeString(orderBean.getTeam_info().getName()));
                                    teamGroupListModel.setTeam_last_time(StringUtils.safeString(info.getLastFormatMessageTime()));
                                    teamGroupListModel.setTeam_last_content(StringUtils.safeString(info.getLastMessageContent()));
                                    teamGroupListModel.setTeam_un_read(info.getUnread());
                                    teamGroupListModel.setTeam_id(StringUtils.safeString(orderBean.getTeam_info().getId()));
                                    teamGroupListModel.setAtMessage(info.getAtMessage());
                                    teamGroupListModel.setReceiveNotNotify(info.getReceiveNotNotify());
                                    teamGroupListModel.setGroup(info.isGroup());
                                    teamGroupListModel.setInquiry_state(orderBean.getStatus());
                                    teamGroupListModel.setInquiry(true);
                                    teamGroupListModel.setOrder_id(orderBean.getId());
                                    teamGroupListModel.setInquiry_doctor_name(StringUtils.safeString(orderBean.getDoctor_info().getReal_name()));
                                    teamGroupListModel.setInquiry_doctor_avatra(StringUtils.safeString(orderBean.getDoctor_info().getAvatar()));
                                    teamGroupListModel.setConsultation_over_time(StringUtils.safeString(orderBean.getDelivered_at()));
                                    teamGroupListModel.setInquiry_created_at(orderBean.getCreated_at());
                                    teamGroupListModelList.add(teamGroupListModel);
                                }
                            }
                        }
                        //问诊排序
                        for (int i = 0; i < teamGroupListModelList.size(); i++) {
                            if (teamGroupListModelList.get(i).isInquiry()) {
                                Collections.swap(teamGroupListModelList, i, 0);
                            }
                        }
                        if ((socialOrderListMap.get(societyGroupId) != null && socialOrderListMap.get(societyGroupId).size() > 0)) {
                            DrserviceOrderListModel.DataBean.ListBean orderBean = socialOrderListMap.get(societyGroupId).get(0);
                            String im_group_id = orderBean.getTeam_info().getIm_group_id();
                            String status = orderBean.getStatus();
                            // Status "1" always prepends an extra inquiry row built only from
                            // order fields, with no IM group or last message.
                            if (status.equals("1")) {
                                TeamGroupListModel teamGroupListModel = new TeamGroupListModel();
                                teamGroupListModel.setInquiry_state(orderBean.getStatus());
                                teamGroupListModel.setInquiry(true);
                                teamGroupListModel.setOrder_id(orderBean.getId());
                                teamGroupListModel.setInquiry_doctor_name(StringUtils.safeString(orderBean.getDoctor_info().getReal_name()));
                                teamGroupListModel.setInquiry_doctor_avatra(StringUtils.safeString(orderBean.getDoctor_info().getAvatar()));
                                teamGroupListModel.setConsultation_over_time(StringUtils.safeString(orderBean.getDelivered_at()));
                                teamGroupListModel.setInquiry_created_at(orderBean.getCreated_at());
                                teamGroupListModelList.add(0, teamGroupListModel);
                            }
                        }
                        //群聊
                        if (teamGroupListModelList.size() <= 0) {
                            groupList.setVisibility(View.GONE);
                        } else {
                            groupList.setVisibility(View.VISIBLE);
                            if (boundGroupTeamAdapter != null) {
                                boundGroupTeamAdapter.notifyDataChanged(teamGroupListModelList);
                            }
                        }
                    }
                }

                @Override
                public void onError(String module, int errId, String errMsg) {
                    // A failed conversation fetch hides the whole chat list, placeholders
                    // included.
                    groupList.setVisibility(View.GONE);
                }
            });
        } else {
            //问诊
            if (socialOrderListMap.get(societyGroupId) != null && socialOrderListMap.get(societyGroupId).size() > 0) {
                DrserviceOrderListModel.DataBean.ListBean orderBean = socialOrderListMap.get(societyGroupId).get(0);
                String im_group_id = orderBean.getTeam_info().getIm_group_id();
                String status = orderBean.getStatus();
                teamGroupListModelList.clear();
                // Without IM ids only a status "1" order produces a row; other statuses leave the
                // list empty and it is hidden below.
                if (status.equals("1")) {
                    groupList.setVisibility(View.VISIBLE);
                    TeamGroupListModel teamGroupListModel = new TeamGroupListModel();
                    teamGroupListModel.setInquiry_state(orderBean.getStatus());
                    teamGroupListModel.setInquiry(true);
                    teamGroupListModel.setOrder_id(orderBean.getId());
                    teamGroupListModel.setInquiry_doctor_name(StringUtils.safeString(orderBean.getDoctor_info().getReal_name()));
                    teamGroupListModel.setInquiry_created_at(orderBean.getCreated_at());
                    teamGroupListModel.setConsultation_over_time(StringUtils.safeString(orderBean.getDelivered_at()));
                    teamGroupListModel.setInquiry_doctor_avatra(StringUtils.safeString(orderBean.getDoctor_info().getAvatar()));
                    teamGroupListModelList.add(teamGroupListModel);
                }
                //群聊
                if (teamGroupListModelList.size() <= 0) {
                    groupList.setVisibility(View.GONE);
                } else {
                    groupList.setVisibility(View.VISIBLE);
                    if (boundGroupTeamAdapter != null) {
                        boundGroupTeamAdapter.notifyDataChanged(teamGroupListModelList);
                    }
                }
            } else {
                groupList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends the saved reading's type and value; on success opens the feedback screen with the
     * response, the circle id and the record time, which is passed on but not sent in the request.
     */
    public void getSugarFeed(String type, String num, String time) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", type);
        hashMap.put("num", num);
        HttpImpl.get().url(UrlConstant.FEED_BACK).request(new OkHttpBaseRequest(hashMap)).build()
                .enqueue(new OkRequestCallback<SugarFeedModel>() {
                    @Override
                    public void onResponse(SugarFeedModel bean) {
                        if (bean.getCode() == 200 && bean.getErrorCode() == 0) {

                            Intent intent = new Intent(getActivity(), SugarFeedBackActivity.class);
                            intent.putExtra("societyGroupId", societyGroupId);
                            intent.putExtra("data", bean);
                            intent.putExtra("record_date", time);
                            intent.putExtra("type", type);
                            intent.putExtra("num", num);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    /**
     * Statuses 1, 2 and 3 are the ones that make a consultation group appear in the chat list,
     * matching the check in getSocialTools.
     */
    private boolean consultationStastu(String status) {
        return status.equals("1") || status.equals("2") || status.equals("3");
    }

    /**
     * Strip click routes by the latest order: status 1 or 2 opens the consultation details, 3
     * opens the consultation chat with its order details, and any other status or no order opens
     * the consultation introduction.
     */
    public void initListenerConsultation() {
        mConsultationTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<DrserviceOrderListModel.DataBean.ListBean> list = socialOrderListMap.get(societyGroupId);
                if (list != null && list.size() > 0) {
                    DrserviceOrderListModel.DataBean.ListBean orderBean = list.get(0);
                    if (orderBean != null) {
                        String status = orderBean.getStatus();
                        if (status.equals("1") || status.equals("2")) {
                            Intent intent = new Intent(context, InquiryDetailsActivity.class);
                            intent.putExtra("id", orderBean.getId());
                            context.startActivity(intent);
                        } else if (status.equals("3")) {
                            ChatInfo chatInfo = new ChatInfo();
                            // Same chat type value as every other ChatInfo built here, with the
                            // consultation team's group id and name.
                            chatInfo.setType(2);
                            chatInfo.setId(orderBean.getTeam_info().getIm_group_id());
                            chatInfo.setChatName(orderBean.getTeam_info().getName());
                            Intent intent = new Intent(context, ChatActivity.class);
                            intent.putExtra("chatInfo", chatInfo);
                            intent.putExtra("teamID", orderBean.getTeam_info().getId());
                            intent.putExtra("isConsultationChat", true);
                            intent.putExtra("doctor_name", orderBean.getDoctor_info().getReal_name());
                            intent.putExtra("doctor_avatar", orderBean.getDoctor_info().getAvatar());
                            intent.putExtra("order_id", orderBean.getId());
                            intent.putExtra("consultation_over_time", orderBean.getDelivered_at());
                            intent.putExtra("consultation_status", status);
                            context.startActivity(intent);
                        } else {
                            intentGraphicIntroduce();
                        }
                    } else {
                        intentGraphicIntroduce();
                    }
                } else {
                    intentGraphicIntroduce();
                }
            }
        });
    }

    /**
     * Opens the consultation introduction for the circle's doctor with isDetail false and the
     * circle id.
     */
    public void intentGraphicIntroduce() {
        DoctorInfoModel doctorInfoModel = groupListBean.getSocialcircle_info().getDocker_info();
        Intent intent = new Intent(context, GraphicIntroduceActivity.class);
        intent.putExtra("isDetail", false);
        intent.putExtra("socialId", societyGroupId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("doctorInfo", doctorInfoModel);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onInquiryGroupIs() {
        // Called by the chat-row adapter; only hides the strip, and the next tools response sets
        // its visibility again.
        mConsultationTips.setVisibility(View.GONE);
    }

    @Override
    public void onGroupTeamClickListener(TeamGroupListModel model) {
        // Inquiry rows: state "2" opens the details and "3" opens the consultation chat; rows in
        // state "1" or "-1" do nothing on click.
        if (model.isInquiry()) {
            if (model.getInquiry_state().equals("2")) {
                Intent intent = new Intent(getContext(), InquiryDetailsActivity.class);
                intent.putExtra("id", model.getOrder_id());
                getContext().startActivity(intent);
            } else if (model.getInquiry_state().equals("3")) {
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(2);
                chatInfo.setId(model.getIm_group_id());
                chatInfo.setChatName(model.getTeam_name());
                Intent intent = new Intent(getContext(), ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                intent.putExtra("teamID", model.getTeam_id());
                intent.putExtra("isConsultationChat", model.isInquiry());
                intent.putExtra("doctor_name", model.getInquiry_doctor_name());
                intent.putExtra("order_id", model.getOrder_id());
                intent.putExtra("doctor_avatar", model.getInquiry_doctor_avatra());
                intent.putExtra("consultation_over_time", model.getConsultation_over_time());
                intent.putExtra("consultation_status", model.getInquiry_state());
                getContext().startActivity(intent);
            }
        } else {
            // Team rows open the group chat with the team id, whether this circle offers
            // consultation, the doctor's avatar and the full circle bean.
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(2);
            chatInfo.setId(model.getIm_group_id());
            chatInfo.setChatName(model.getTeam_name());
            Intent intent = new Intent(getContext(), ChatActivity.class);
            intent.putExtra("chatInfo", chatInfo);
            intent.putExtra("teamID", model.getTeam_id());
            intent.putExtra("isConsultation", isShowConsultationTips);
            intent.putExtra("doctorAvatar", doctorAvatar);
            intent.putExtra("socialId", societyGroupId);
            Bundle bundle = new Bundle();
            bundle.putSerializable("groupListBean", groupListBean);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        }
    }
    /**
     * Team grid: the circle's doctor first, then up to three team members from the request, in
     * four columns. The count adds one for the circle doctor, so a total of 5 shows 6.
     */
    private void showSocialTeamDoctors(ListDataModel<SocialTeamModel> model) {
        doctorTeamName.setText("专家团队");
        doctorTeamRightArrow.setVisibility(View.VISIBLE);

        List<SocialTeamModel> sociaTeamList = model.getList();
        TeamDoctorViewModel socialDoctor = getSocialDoctorViewModel();
        List<TeamDoctorViewModel> teamDoctorViewModels = new ArrayList<>();
        teamDoctorViewModels.add(socialDoctor);
        List<TeamDoctorViewModel> teamDoctors = getTeamDoctorsViewModel(sociaTeamList);
        if(!ListUtils.isEmpty(teamDoctors)){
            teamDoctorViewModels.addAll(teamDoctors);
        }
        GridLayoutManager teamLayoutManager = new GridLayoutManager(getContext(), 4);
        doctorTeamRecycle.setLayoutManager(teamLayoutManager);
        HomeDoctorTeamAdapter homeDoctorTeamAdapter = new HomeDoctorTeamAdapter(getContext(),teamDoctorViewModels,true);
        homeDoctorTeamAdapter.setItemListener(new HomeDoctorTeamAdapter.MyAdapterListener() {
            @Override
            public void itemClicked() {
                gotoDoctorTeam();
            }
        });
        doctorTeamRecycle.setAdapter(homeDoctorTeamAdapter);
        doctorTeamMore.setVisibility(View.VISIBLE);
        doctorCount.setText("共" + (model.getTotal() + 1) + "位");
    }
    /**
     * Fallback card with only the circle's doctor in a list layout, and no arrow or "more" link.
     */
    private void showSocialDoctor() {
        doctorTeamName.setText("医生");
        doctorTeamRightArrow.setVisibility(View.GONE);
        TeamDoctorViewModel socialDoctorViewModel = getSocialDoctorViewModel();
        List<TeamDoctorViewModel> teamDoctorViewModels = new ArrayList<>();
        teamDoctorViewModels.add(socialDoctorViewModel);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        doctorTeamRecycle.setLayoutManager(layoutManager);
        HomeDoctorTeamAdapter adapter = new HomeDoctorTeamAdapter(getContext(),teamDoctorViewModels,true);
        doctorTeamRecycle.setAdapter(adapter);
        doctorTeamMore.setVisibility(View.GONE);
    }

    /**
     * Built from cached doctor fields, except the title, which is read from the bean on each call
     * so a replaced bean is reflected.
     */
    private TeamDoctorViewModel getSocialDoctorViewModel(){
        TeamDoctorViewModel doctorViewModel = new TeamDoctorViewModel();
        doctorViewModel.setAvatar(doctorAvatar);
        doctorViewModel.setName(doctorName);
        doctorViewModel.setTitle(groupListBean.getSocialcircle_info().getDocker_info().getDoctor_professional_title());
        doctorViewModel.setIdentity(doctorInfo);
        return doctorViewModel;
    }
    private List<TeamDoctorViewModel> getTeamDoctorsViewModel(List<SocialTeamModel> socialTeamModels){
        return TeamDoctorViewModel.wrapSocialTeamModelToViewModel(socialTeamModels);
    }

    /**
     * Opens the full team screen with the circle doctor's view model, the circle's title and
     * cover, and the circle id.
     */
    public void gotoDoctorTeam() {
        Intent intent = new Intent(context, DoctorTeamActivity.class);
        intent.putExtra("socialDoctor",getSocialDoctorViewModel());
        intent.putExtra("socialName",StringUtils.safeString(groupListBean.getSocialcircle_info().getTitle()));
        intent.putExtra("socialCover",StringUtils.safeString(groupListBean.getSocialcircle_info().getCover_img_url()));
        intent.putExtra("societyGroupId", societyGroupId);
        startActivity(intent);
    }
}
