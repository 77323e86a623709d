/*
 * Drives the home screen for a user with no community bound. It shows a preview of the one-to-one
 * chat with the stored adviser, the blood sugar reading for the current time slot, and a
 * two-column feed of recommended content with pull-to-refresh and load-more. It also offers a QR
 * scanner and a dialog for recording a reading. initData seeds groupList with the adviser id,
 * registers for IM callbacks, fills the chat card, fetches page one and starts the time-slot
 * lookup. That lookup chains into the per-day reading request, and after a save in the dialog the
 * chain ends in a feedback request, carried across calls by getFeed and the sugarFeed fields.
 */
package com.midelin.healthcontrol.main.fragment;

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

import butterknife.BindView;
import butterknife.OnClick;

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

/**
 * Implements ImWatcher so KoibImManager can call onRefresh on IM events; the watcher is registered
 * in initIM and removed in both onDestroyView and onDestroy.
 */
public class UnboundCommunityFragment extends BaseFragment implements ImWatcher {

    @BindView(R.id.un_bound_video_recycleview) RecyclerView unBoundVideoRecycleview;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.health_consultation_icon) ImageView healthConsultationIcon;
    @BindView(R.id.health_consultation_name_chat) MediumBoldTextView healthConsultationNameChat;
    @BindView(R.id.health_consultation_content_chat) TextView healthConsultationContentChat;
    @BindView(R.id.health_consultation_time_chat) TextView healthConsultationTimeChat;
    @BindView(R.id.health_consultation_unread) TextView healthConsultationUnread;
    @BindView(R.id.sugar_data) TextView sugarDataText;
    @BindView(R.id.consult_layout) RelativeLayout consultLayout;
    @BindView(R.id.un_consult_layout) RelativeLayout unConsultLayout;
    @BindView(R.id.medical_layout) RelativeLayout medicalLayout;
    @BindView(R.id.sugar_layout) RelativeLayout sugarLayout;
    @BindView(R.id.doctor_code_layout) LinearLayout doctorCodeLayout;

    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.ll_home_content)
    View llHomeContent;

    /**
     * Request code passed to startActivityForResult for the scanner; onActivityResult only acts on
     * results carrying this code.
     */
    private int REQUEST_CODE_SCAN = 999;
    private RecommendDoctorAdapter recommendAdapter;
    /**
     * Holds just the adviser id; setConversationData passes it to the C2C conversation lookup and
     * reads only the first conversation back.
     */
    private List<String> groupList;
    /**
     * getTime sets sugarType and sugarTypeName from the slot containing the current time, and
     * sugarData is the reading for that slot; the dialog is opened with sugarData and sugarType.
     * The three sugarFeed fields hold the last values saved in the dialog until getSugarFeed sends
     * them.
     */
    private String sugarType,sugarTypeName,sugarData,sugarFeedType,sugarFeedNum,sugarFeedTime;
    private String[] endTimes,statrTimes;
    /**
     * offset is the 1-based page number of the recommended feed: page 1 replaces the adapter
     * contents and higher pages append. pagesize is the item count asked per page.
     */
    private int offset = 1, pagesize = 10;

    /**
     * Set when the dialog saves a reading so the next getBloodSugerData response also requests
     * feedback; it is cleared before that request, so the request runs once per save.
     */
    boolean getFeed = false;
    /**
     * Kept in a field so the destroy callbacks can drop the reference.
     */
    private HomeRecodingBloodSugerDialog homeRecodingBloodSugerDialog;

    @Override
    protected int initLayout() {
        return R.layout.fragment_home_un_bound;
    }

    /**
     * Factory that attaches an empty argument Bundle; getArguments is never read in this class.
     */
    public static UnboundCommunityFragment instance() {
        UnboundCommunityFragment view = new UnboundCommunityFragment();
        Bundle bundle = new Bundle();
        view.setArguments(bundle);
        return view;
    }

    @Override
    protected void initView() {
        // Two columns laid out vertically; the staggered manager packs items of different heights
        // per column.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        unBoundVideoRecycleview.setLayoutManager(mLayoutManager);
        recommendAdapter = new RecommendDoctorAdapter(getActivity(), "");
        unBoundVideoRecycleview.setAdapter(recommendAdapter);
        // Adds a spacing of 4 between grid items through the decoration.
        unBoundVideoRecycleview.addItemDecoration(new SpacesItemDecoration(4));
        Log.e(TAG,"----------->>"+BizSharedPreferencesUtils.getAdviserId());
        initListener();
    }

    @Override
    protected void initData() {
        // A fresh list is built on every initData call, so repeated calls never stack duplicate
        // adviser ids.
        groupList = new ArrayList<>();
        groupList.add(BizSharedPreferencesUtils.getAdviserId());
        initIM();
        setConversationData();
        requestContentList(offset, pagesize);
        getTime();
    }
    private void initIM(){
        KoibImManager.getInstance().addConversationWatcher(this);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public UnboundCommunityFragment() {
    }


    /**
     * consult_layout and un_consult_layout open the same chat; setConversationData decides which
     * one is visible. Every branch is gated by NoDoubleClickUtils, so a quick second tap does not
     * start a second screen.
     */
    @OnClick({R.id.consult_layout, R.id.un_consult_layout, R.id.doctor_code_layout, R.id.medical_layout, R.id.sugar_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.consult_layout:
            case R.id.un_consult_layout:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    String adviserName = BizSharedPreferencesUtils.getAdviserName();
                    String adviserId = BizSharedPreferencesUtils.getAdviserId();

                    ChatInfo chatInfo = new ChatInfo();
                    // Type 1 marks a one-to-one chat; the id and name come from the stored
                    // adviser, so the chat opens with that adviser.
                    chatInfo.setType(1);// 单聊
                    chatInfo.setId(adviserId);
                    chatInfo.setChatName(adviserName);
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("chatInfo", chatInfo);//传单聊
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

                break;
            case R.id.doctor_code_layout:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    scanImage();
                }

                break;
            case R.id.medical_layout:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    startActivity(new Intent(this.getContext(), CaseFileListActivity.class));
                    // The slide animation is applied right after startActivity so that it covers
                    // this transition.
                    this.getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
                }
                break;
            case R.id.sugar_layout:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    showRecodingDialog();
                }
                break;
        }
    }

    /**
     * Registers the paging listeners on refreshLayout. Both call requestContentList, whose
     * callback finishes the refresh and load-more animations.
     */
    public void initListener() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is bumped before the request because the callback reads offset
                // to choose between append and replace, so offset must already hold the new page.
                offset++;
                requestContentList(offset, pagesize);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (NetworkUtils.isConnected(getContext())) {
                    // Resetting to page 1 makes the callback clear the adapter instead of
                    // appending; getTime also reruns so the blood sugar line is refreshed too.
                    offset = 1;
                    requestContentList(offset, 10);
                    getTime();
                } else {
                    // With no connection no request is made, so the refresh animation has to be
                    // stopped here directly.
                    ToastUtils.showShort(getContext(), "请检查网络连接");
                    refreshlayout.finishRefresh();
                }


            }
        });

    }

    /**
     * Fetches the day's time slots, picks the one containing the current time, then asks for
     * today's readings of that type. It runs on first load, on pull-to-refresh and after the
     * dialog saves.
     */
    private void getTime() {
        HashMap<String, Object> params = new HashMap<>();
        HttpImpl.get().url(UrlConstant.BLOOD_SUGER_DATA)
                .request(new OkHttpBaseRequest(params)).build().enqueue(new OkRequestCallback<BloodSugerTypeModel>() {
            @Override
            public void onResponse(BloodSugerTypeModel bloondSugerTypeModel) {
                // Acts only when code is 200, error_code is 0 and the slot list is non-empty;
                // otherwise sugarType keeps its earlier value.
                if(bloondSugerTypeModel.code == 200 && bloondSugerTypeModel.error_code == 0 && bloondSugerTypeModel.data.list.size() != 0){
                    // 需要对服务器返回的时间段判断当前时间在哪个时间段里
                    for (int i = 0; i < bloondSugerTypeModel.data.list.size(); i++) {
                        // Slot bounds arrive as "HH:mm" strings; for "07:30" the split gives
                        // ["07","30"], which parses to hour 7 and minute 30.
                        statrTimes = bloondSugerTypeModel.data.list.get(i).start_time.split(":");
                        endTimes = bloondSugerTypeModel.data.list.get(i).end_time.split(":");
                        boolean isContainTime = TimeUtil.isCurrentInTimeScope(Integer.parseInt(statrTimes[0]),Integer.parseInt(statrTimes[1]),Integer.parseInt(endTimes[0]),Integer.parseInt(endTimes[1]));
                        // The loop does not stop at a match, so when several slots contain the
                        // current time the last one in the list wins.
                        if (isContainTime){
                            sugarType = bloondSugerTypeModel.data.list.get(i).type;
                            sugarTypeName = bloondSugerTypeModel.data.list.get(i).name;
                        }
                    }
                    Log.e(TAG,"onResponse: 当前时间段：sugarType=="+sugarType);
                    // Called even when no slot matched, in which case the type from an earlier
                    // response, or null, is passed on.
                    getBloodSugerData(sugarType,sugarTypeName);
                }
            }
            @Override
            public void onError(Exception e) {
            }
        });
    }
    /**
     * Looks up today's readings and shows the one whose type equals the chosen slot type, as name,
     * value and "mmol/L", e.g. "name 5.6mmol/L". If no entry matches or the list is empty, a
     * prompt text is shown instead.
     */
    private void getBloodSugerData(final String type, final String name) {
        HashMap<String, Object> params = new HashMap<>();
        HttpImpl.get().url(UrlConstant.USER_ONDAY_BLOOD_SUGER_DATA)
                .request(new OkHttpBaseRequest(params)).build().enqueue(new OkRequestCallback<UserBloodSugerModel>() {
            @Override
            public void onResponse(UserBloodSugerModel bloodSugerModel) {
                if(bloodSugerModel != null){
                    if(bloodSugerModel.error_code == 0){
                        boolean havaType = false;
                        if(bloodSugerModel.data.list != null && bloodSugerModel.data.list.size() != 0){
                            for (int j = 0;j < bloodSugerModel.data.list.size();j++){
                                // TextUtils.equals treats two nulls as equal and a null against a
                                // non-null as different.
                                if(!TextUtils.equals(type, bloodSugerModel.data.list.get(j).type)){
                                    continue;
                                }
                                havaType = true;
                                 sugarData = bloodSugerModel.data.list.get(j).format_num;//获取对应类型的血糖值
                                Log.e(TAG,"onResponse: 当前对应时间段的sugerdata血糖值"+sugarData);
                                sugarDataText.setText(name+" "+sugarData+"mmol/L");
                                break;
                            }
                            // havaType stays false when the loop ran through the whole list
                            // without a type match.
                            if(!havaType){
                                sugarDataText.setText("帮助医生准确诊断");
                            }
                        }else {
                            sugarDataText.setText("帮助医生准确诊断");
                        }
                    }
                }

                // Runs on every response, whatever its error_code, so a pending save from the
                // dialog still triggers feedback when the reading display was not updated.
                if(getFeed){
                    getFeed = false;
                    getSugarFeed(sugarFeedType,sugarFeedNum,sugarFeedTime);
                }



            }
            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * Opens the recording dialog preset with the current slot's reading and type. On save, the
     * entered values are stored and getTime reruns, so the display refreshes before feedback is
     * requested from getBloodSugerData.
     */
    public void showRecodingDialog(){
        homeRecodingBloodSugerDialog = new HomeRecodingBloodSugerDialog(getActivity(),
                R.style.MyDialog,"",2,sugarData,sugarType,false,"",2);
        homeRecodingBloodSugerDialog.show();
        homeRecodingBloodSugerDialog.setOnButtonClickListener(new HomeRecodingBloodSugerDialog.OnDialogButtonClickListener() {
            @Override
            public void okButtonClick(String num, String type, String time) {
                ToastUtils.showImageToast(getActivity(), "保存成功");
                sugarFeedType = type;
                sugarFeedNum = num;
                sugarFeedTime = time;
                // The flag is set before getTime so that the chained getBloodSugerData response
                // sees it and calls getSugarFeed with the three stored values.
                getFeed = true;

                getTime();

            }
            @Override
            public void delSuccess() {

            }
            @Override
            public void statistics() {

            }
        });
    }

    /**
     * 扫一扫
     */
    private void scanImage() {
        // Starts the scanner only when camera permission is already held; otherwise it asks for
        // the permission with request code 100 and opens nothing in this call.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        } else {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA},
                    100);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only scanner results with RESULT_OK and non-null data are handled; the decoded text
        // comes from the "codedContent" extra.
        if (requestCode == REQUEST_CODE_SCAN) {

            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String content = data.getStringExtra("codedContent");
                    Log.e(TAG, "扫码获取到到内容：" + content);

                    // A "gid=" code opens JoinGroupActivity with flag 2 and the group id, taken as
                    // everything after the last "=": for "…?gid=123" that is "123". This test runs
                    // first, so a code containing both keys is treated as a group code.
                    if (content.contains("gid=")) {
                        String group_id = content.substring(content.lastIndexOf("=") + 1, content.length());
                        //扫码进入群聊   跳转到 进群扫码的UI
                        Intent intent = new Intent(getContext(), JoinGroupActivity.class);
                        intent.putExtra("flag", 2);
                        intent.putExtra("content", group_id);
                        startActivity(intent);
                    } else if (content.contains("dr_id=")) {
                        //扫描医生二维码  获取医生信息
                        String dr_id = content.substring(content.lastIndexOf("dr_id=") + 6, content.length());
                        Log.e(TAG, "二维码结果：" + dr_id);
                        // The doctor code is everything after the last "dr_id=": for "…?dr_id=abc"
                        // the index plus 6, the key length, gives "abc". That code is then sent as
                        // the "en" parameter.
                        requestDoctorInfo(dr_id);
                    } else {
                        ToastUtils.showShort(getActivity(), "无效的二维码");
                    }

                }
            }
        }
    }

    /**
     * 根据医生加密en  获取医生详情信息
     *
     * @param en
     */
    private void requestDoctorInfo(String en) {
        // Resolves the scanned code to a doctor and picks a screen by doctor_version. Version "1"
        // opens MyDoctorActivity with source 4; any other value opens DoctorGroupCardActivity with
        // the doctor's user_id. Both screens receive the scanned code as "content".
        HashMap<String, Object> params = new HashMap<>();
        params.put("en", en);
        HttpImpl.get(UrlConstant.DOCTOR_INFO_EN)
                .bind(this)
                .load(DefLoad.use(getActivity()))
                .request(new OkHttpBaseRequest(params))
                .enqueue(new OkRequestCallback<MyDoctorInfoModel>() {
                    @Override
                    public void onResponse(MyDoctorInfoModel data) {
                        // A nonzero error_code opens nothing.
                        if (data.error_code == 0) {
                            Intent intent;
                            if (TextUtils.equals(data.data.doctor_version,"1")) {
                                //医生当前版本版本
                                intent = new Intent(getActivity(), MyDoctorActivity.class);
                                intent.putExtra(MyDoctorActivity.WHRER_FROM, 4);//4:扫描带有医生en的二维码 进入医生详情
                                intent.putExtra("content", en);//扫一扫 携带扫码内容，医生版本==1直接调旧主管医界面
                            } else {
                                intent = new Intent(getActivity(), DoctorGroupCardActivity.class);
                                intent.putExtra("doctor_id", data.data.user_id);
                                intent.putExtra("content", en);
                            }

                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }

    /**
     * Requests one page of recommended content. The fixed parameters sort_level, an empty author,
     * ctype "1,3" and type 2 select the feed, while page and page_size come from the caller. The
     * callback decides between replace and append by reading the field offset, not the page
     * argument.
     */
    private void requestContentList(final int page, final int limit) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("page_size", limit);
        params.put("sort_level", "10000");
        params.put("author", "");
        params.put("ctype", "1,3");
        params.put("type", 2);
        HttpImpl.get().url(UrlConstant.HOME_RECOMMEND)
                .request(new OkHttpBaseRequest(params)).load(null).build().enqueue(new OkRequestCallback<HomeRecommendModel>() {
            @Override
            public void onResponse(HomeRecommendModel data) {
                int startSize = 0;
                // A successful page shows the content area; a failed first page hides it, and any
                // failure disables load-more.
                if (data.error_code == 0 && data.data != null) {
                    viewBg.setVisibility(View.VISIBLE);
                    llHomeContent.setVisibility(View.VISIBLE);
                    // Page 1 clears and refills the adapter. Later pages append without a full
                    // refresh and announce only the inserted range: with 20 items present and 10
                    // new, positions 20 to 29 are announced.
                    if (offset == 1) {
                        recommendAdapter.getDataList().clear();
                        recommendAdapter.addAll(data.data.list);
                    } else {
                        startSize = recommendAdapter.getDataList().size();
                        recommendAdapter.addAllnotChanged(data.data.list);
                        recommendAdapter.notifyItemRangeInserted(startSize, data.data.list.size());
                    }
                    recommendAdapter.notifyItemChanged(startSize, data.data.list.size());
                    // Load-more is re-enabled after each good page, including a refresh that
                    // follows a failed page.
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    if (offset == 1) {
                        viewBg.setVisibility(View.GONE);
                        llHomeContent.setVisibility(View.GONE);
                    }
                    refreshLayout.setEnableLoadMore(false);
                }
                // Both animations are finished because the same callback serves refresh and
                // load-more.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(Exception e) {
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: 销毁");
        // Same cleanup as onDestroyView; both callbacks run when the fragment is torn down along
        // with its view.
        EventBus.getDefault().unregister(this);
        if(homeRecodingBloodSugerDialog != null){
            homeRecodingBloodSugerDialog = null;
        }
        KoibImManager.getInstance().removeConversationWatcher(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "onDestroyView: 销毁");
        EventBus.getDefault().unregister(this);
        if(homeRecodingBloodSugerDialog != null){
            homeRecodingBloodSugerDialog = null;
        }
        KoibImManager.getInstance().removeConversationWatcher(this);
    }

    @Override
    public void onRefresh(Object object) {
        Log.e(TAG, "onRefresh:Im回调 没有社群的页面"+ object);
        // The string "0" marks a failed IM login and is only logged; any other value, including
        // null, reloads the chat card.
        if(object!= null && object.equals("0")){
            Logger.d(TAG,"im login fail");
        }else{
            setConversationData();
        }
    }

    private void setConversationData() {
        // Skips the lookup while groupList is null, which is the case before initData has run.
        if(groupList != null && groupList.size() > 0){
            KoibImManager.getInstance().getC2CConversationsById(groupList, new KoibImCallback() {
                @Override
                public void onSuccess(Object data) {
                    // Only the first conversation is read, matching the single adviser id in
                    // groupList.
                    ArrayList<KoibConversationInfo> conversationInfoArrayList = (ArrayList<KoibConversationInfo>) data;
                    if (conversationInfoArrayList != null && conversationInfoArrayList.size() != 0) {
                        // The empty-chat layout shows when the conversation has no title or no
                        // last message; the chat card shows only when both are present.
                        if (TextUtils.isEmpty(conversationInfoArrayList.get(0).getTitle())){
                            consultLayout.setVisibility(View.GONE);
                            unConsultLayout.setVisibility(View.VISIBLE);
                        } else if (TextUtils.isEmpty(conversationInfoArrayList.get(0).getLastMessageContent())) {
                            consultLayout.setVisibility(View.GONE);
                            unConsultLayout.setVisibility(View.VISIBLE);
                        } else {
                            consultLayout.setVisibility(View.VISIBLE);
                            unConsultLayout.setVisibility(View.GONE);
                            // The displayed name comes from the stored adviser name, not from the
                            // conversation title.
                            healthConsultationNameChat.setText(BizSharedPreferencesUtils.getAdviserName());
                            Log.e(TAG,"健康咨询："+conversationInfoArrayList.get(0).getTitle());
                            healthConsultationContentChat.setText(conversationInfoArrayList.get(0).getLastMessageContent());
                            healthConsultationTimeChat.setText(conversationInfoArrayList.get(0).getLastFormatMessageTime());
                            GlideUtils.showHeadImg(getActivity(), healthConsultationIcon, conversationInfoArrayList.get(0).getIconUrl());
                            // The unread badge shows the count only when it is above zero and is
                            // hidden otherwise.
                            if (conversationInfoArrayList.get(0).getUnread() > 0) {
                                healthConsultationUnread.setVisibility(View.VISIBLE);
                                healthConsultationUnread.setText(conversationInfoArrayList.get(0).getUnread() + "");
                            } else {
                                healthConsultationUnread.setVisibility(View.GONE);
                            }
                        }
                    }else {
                        // An empty or null conversation list also shows the empty-chat layout.
                        consultLayout.setVisibility(View.GONE);
                        unConsultLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    Log.e(TAG, "module:" + module + "-----" + errCode + "-----" + errMsg);
                }
            });
        }
    }

    /**
     * Sends the saved reading type and value to the feedback endpoint, then opens
     * SugarFeedBackActivity with the response plus the record date, type and value. The time is
     * not sent in the request; it is only passed on as "record_date".
     */
    public void getSugarFeed(final String type,final String num,final String time){

        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("num", num);
        HttpImpl.get().url(UrlConstant.FEED_BACK)
                .request(new OkHttpBaseRequest(params)).build().enqueue(new OkRequestCallback<SugarFeedModel>() {
            @Override
            public void onResponse(SugarFeedModel sugarFeedModel) {
                // Opens the feedback screen only when code is 200 and the error code is 0.
                if(sugarFeedModel.getCode() == 200 && sugarFeedModel.getErrorCode() == 0 ){
                    Intent intent = new Intent(getActivity(), SugarFeedBackActivity.class);
                    intent.putExtra("data", sugarFeedModel);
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
}
