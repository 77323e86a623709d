/*
 * Binds each community tool entry to an icon and a label in a RecyclerView row, then routes a tap
 * by the entry's tool key string. A tap may start an activity, ask the host through a callback,
 * load group custom data from the IM SDK before sport clock-in, or send two chained HTTP requests
 * that end in a health-record input dialog. The constructor supplies the teams, the consultation
 * orders keyed by social id, and the doctor info the click branches read. The host pushes the
 * Bluetooth state and the item callback in through setters. The async callbacks write groupProNum,
 * groupProSourceId, dataList and itemBean, and later steps in the same chain read them.
 */
package com.midelin.healthcontrol.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.ChatActivity;
import com.midelin.healthcontrol.activity.SportClockInActivity;
import com.midelin.healthcontrol.activity.SugarControlDiaryActivity;
import com.midelin.healthcontrol.activity.healthfile.HealthFilesUtils;
import com.midelin.healthcontrol.activity.healthfile.activity.HealthFilesActivity;
import com.midelin.healthcontrol.activity.healthfile.activity.HealthRecordDetailsActivity;
import com.midelin.healthcontrol.activity.healthfile.model.UserIndexModel;
import com.midelin.healthcontrol.activity.healthfile.view.BloodPressureInputDialog;
import com.midelin.healthcontrol.activity.healthfile.view.HealthRecordsInputCommonDialog;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.bloodglucosemeter.model.BlueToothDeviceConnectionStateModel;
import com.midelin.healthcontrol.bloodglucosemeter.ui.DynamicBloodGlucoseDataActivity;
import com.midelin.healthcontrol.bloodglucosemeter.ui.GlucoseMeterWearingCompleteActivity;
import com.midelin.healthcontrol.bloodglucosemeter.ui.WearRecodeActivity;
import com.midelin.healthcontrol.consultation.model.DoctorInfoModel;
import com.midelin.healthcontrol.consultation.ui.graphic_consultation.GraphicIntroduceActivity;
import com.midelin.healthcontrol.consultation.ui.graphic_consultation.InquiryDetailsActivity;
import com.midelin.healthcontrol.customcamera.opencamera.CameraNewActivity;
import com.midelin.healthcontrol.main.MyCommunityActivity;
import com.midelin.healthcontrol.model.DrserviceOrderListModel;
import com.midelin.healthcontrol.model.SocietyGroupToolsModel;
import com.midelin.healthcontrol.utils.DateUtils;
import com.midelin.healthcontrol.utils.InitPermissionUtil;
import com.midelin.healthcontrol.utils.NoDoubleClickUtils;
import com.midelin.healthcontrol.utils.TimeUtil;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.dialog.AppUpDataDialog;
import com.midelin.healthcontrol.view.dialog.AppVersionsHintDialog;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Icons are picked in onBindViewHolder and the click branches there choose the navigation. The
 * private helpers below hold the multi-step flows so the click listener stays a flat dispatch on
 * the tool key.
 */
public class SocietyToolsAdapter extends RecyclerView.Adapter<SocietyToolsAdapter.ViewHolder> {

    private static final String TAG = "SocietyToolsAdapter";
    /**
     * Drives both getItemCount and binding, so it must be non-null. setShowHideLayout replaces it
     * and refreshes every row.
     */
    private List<SocietyGroupToolsModel.DataBean.SocialToolsBean> socialTools;
    /**
     * Only the first team in this list is used, and only by the diet and sport clock-in branches,
     * which show a toast when the list is null or empty.
     */
    private List<SocietyGroupToolsModel.DataBean.SocialTeamsBean> socialTeams;
    private Context context;
    /**
     * Only the remember_blood branch calls this, so the host must register it through
     * setOnItemClickLitener before such a row can be tapped.
     */
    private OnItemClickLitener  mOnItemClickLitener;
    /**
     * Filled from the IM group's custom info inside the getIMSDKGroupInfo success callback, just
     * before startSportClockIn receives it as the pro_type extra.
     */
    private String groupProNum;
    /**
     * Decoded from the GroupProSourceId custom field and passed to startSportClockIn as its batch
     * id argument.
     */
    private String groupProSourceId;
    /**
     * Consultation orders keyed by social id. The click handler reads only the entry for this
     * adapter's socialId, and only its first order.
     */
    private HashMap<String,List<DrserviceOrderListModel.DataBean.ListBean>> socialOrderListMap;
    private String socialId;
    private String doctorId;
    private AppVersionsHintDialog appVersionsHintDialog;
    private DoctorInfoModel dockerInfoBean;
    /**
     * Set from outside through getBlueState and forwarded unchanged as the connection-state extra
     * when jumpToWhere opens the dynamic glucose screen.
     */
    private int blueState;
    private BloodPressureInputDialog bloodPressureInputDialog;
    private HealthRecordsInputCommonDialog healthRecordsInputCommonDialog;
    /**
     * The list from the most recent GET_USER_HEALTH_INFO response. The dialogs' history buttons
     * later pass it as the itemBean extra, and the blood-pressure history button replaces its
     * contents first.
     */
    private List<UserIndexModel.DataBean.ListBean> dataList;
    /**
     * The entry shown in the input dialog: either a merged blood-pressure bean or the second entry
     * of the returned list, as chosen in resetDataInfo.
     */
    private  UserIndexModel.DataBean.ListBean itemBean;


    public SocietyToolsAdapter(Context context, List<SocietyGroupToolsModel.DataBean.SocialToolsBean> socialTools, List<SocietyGroupToolsModel.DataBean.SocialTeamsBean> socialTeams, HashMap<String, List<DrserviceOrderListModel.DataBean.ListBean>> socialOrderListMap, String socialId, String doctorId, DoctorInfoModel dockerInfoBean) {
        this.context = context;
        this.socialTools = socialTools;
        this.socialTeams = socialTeams;
        this.socialOrderListMap = socialOrderListMap;
        this.socialId = socialId;
        this.doctorId = doctorId;
        this.dockerInfoBean = dockerInfoBean;
    }

    /**
     * Swaps in a new tool list and redraws all rows; despite the name, showing or hiding rows
     * comes only from which entries the list contains.
     */
    public void setShowHideLayout(List<SocietyGroupToolsModel.DataBean.SocialToolsBean> socialTools) {
        this.socialTools = socialTools;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row's root layout params from the XML are not applied
        // against the RecyclerView.
        View view = View.inflate(context, R.layout.society_tool_item,
                null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder ,final int position) {

        // Label and key both come from the entry at this position; getTool must not return null,
        // because every branch calls equals on it.
        holder.societyToolText.setText(socialTools.get(position).getTool_name());
        final String tool = socialTools.get(position).getTool();

        // Known keys get a dedicated icon and any other key gets the fallback icon. The click
        // chain below uses the same keys, and an unknown key there opens the version hint dialog
        // instead.
        if (tool.equals("remember_blood")) {//记得血糖
            holder.societyToolImage.setImageResource(R.mipmap.tools_sugar);
        }else if(tool.equals("diet_record")){//饮食打卡
            holder.societyToolImage.setImageResource(R.mipmap.tools_food);
        }else if(tool.equals("sport_record")){//运动打卡
            holder.societyToolImage.setImageResource(R.mipmap.tools_sport);
        }else if(tool.equals("blood_instrument")){//血糖仪
            holder.societyToolImage.setImageResource(R.mipmap.tools_noun_sugar);
        }else if(tool.equals("blood_diary")){//血糖日记
            holder.societyToolImage.setImageResource(R.mipmap.tools_health);
        }else if(tool.equals("medical_record")){//病例
            holder.societyToolImage.setImageResource(R.mipmap.tools_uploading_medical);
        }else if(tool.equals("health_records")){//健康档案
            holder.societyToolImage.setImageResource(R.mipmap.tools_medacil);
        }else if(tool.equals("remember_blood_pressure")) {//血压
            holder.societyToolImage.setImageResource(R.mipmap.tools_blood_pressure);
        }else if(tool.equals("remember_weight")) {//体重
            holder.societyToolImage.setImageResource(R.mipmap.tools_weight);
        }else if(tool.equals("online_drservice")){//图文问诊
            holder.societyToolImage.setImageResource(R.mipmap.on_line_inquiry);
        }else {
            holder.societyToolImage.setImageResource(R.mipmap.tools_old_versions);
        }

        // The listener captures tool and position at bind time, so a click acts on the entry that
        // was bound to this holder when it was last bound.
        holder.toolItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Most branches are wrapped in NoDoubleClickUtils.isDoubleClick so a rapid second
                // tap is ignored; the online_drservice branch and the fallback dialog branch have
                // no such guard.
                if (tool.equals("remember_blood")) {//记得血糖
                    if(!NoDoubleClickUtils.isDoubleClick()){
                        mOnItemClickLitener.onItemClick(position);
                    }
                }else if(tool.equals("diet_record")){//饮食打卡
                    if(!NoDoubleClickUtils.isDoubleClick()){
                        if (socialTeams!=null&&socialTeams.size()>0) {
                            // The IM group id of the first team is the target group; the team name
                            // becomes the clock-in screen title.
                            String team_id = socialTeams.get(0).getTeam_info().getIm_group_id();
                            startFoodClockIn(team_id, socialTeams.get(0).getTeam_info().getName());
                        }else {
                            ToastUtil.toastLongMessage("该社群下没有小组");
                        }
                    }
                }else if(tool.equals("sport_record")){//运动打卡
                    if(!NoDoubleClickUtils.isDoubleClick()){
                        if (socialTeams!=null&&socialTeams.size()>0) {
                            String team_id = socialTeams.get(0).getTeam_info().getIm_group_id();
                            // Sport clock-in first needs the group's custom fields, so it goes
                            // through the IM SDK lookup instead of starting the activity directly.
                            // The trailing 2 is the type argument of that lookup.
                            getIMSDKGroupInfo(team_id, socialTeams.get(0).getTeam_info().getName(), 2);
                        }else {
                            ToastUtil.toastLongMessage("该社群下没有小组");
                        }
                    }
                }else if(tool.equals("blood_instrument")){//血糖仪
                    if(!NoDoubleClickUtils.isDoubleClick()){
                        jumpToWhere();
                    }
                }else if(tool.equals("blood_diary")){//血糖日记
                    if(!NoDoubleClickUtils.isDoubleClick()){
                        context.startActivity(new Intent(context,
                                SugarControlDiaryActivity.class));
                    }
                }else if(tool.equals("medical_record")){//病例
                    if(!NoDoubleClickUtils.isDoubleClick()){
                        Intent intent = new Intent(context, HealthFilesActivity.class);
                        // where_from 1 makes HealthFilesActivity open in its medical-record mode,
                        // while health_records below sends 0 to the same activity.
                        intent.putExtra("where_from",1);
                        context.startActivity(intent);
                        // The slide transition is applied on the activity returned by
                        // MyCommunityActivity.getActivity, not on context, so that activity has to
                        // be available when this row is tapped.
                        MyCommunityActivity.getActivity().overridePendingTransition(R.anim.slide_in_from_right,R.anim.slide_out_from_left);
                    }
                }else if(tool.equals("health_records")){//健康档案
                    if(!NoDoubleClickUtils.isDoubleClick()){
                        Intent intent = new Intent(context, HealthFilesActivity.class);
                        intent.putExtra("where_from",0);
                        context.startActivity(intent);
                        MyCommunityActivity.getActivity().overridePendingTransition(R.anim.slide_in_from_right,R.anim.slide_out_from_left);
                    }
                }else if(tool.equals("remember_blood_pressure")) {//血压
                    if(!NoDoubleClickUtils.isDoubleClick()){
                        // Index names are sent as one comma-joined string; this pair is what
                        // HealthFilesUtils.isBloodPressure is expected to recognise later in
                        // requestItemBeanInfo.
                        recordWeightOrPressure("index_systolic_pressure" + "," + "index_diastolic_pressure");
                    }
                }else if(tool.equals("remember_weight")) {//体重
                    if(!NoDoubleClickUtils.isDoubleClick()){
                        // Six body-measure index names are joined with commas; the whole string is
                        // the index_name parameter of both requests that follow.
                        recordWeightOrPressure("index_height" + "," + "index_weight" + "," + "index_bmi"+","+ "index_the_waist"+","+ "index_hipline"+","+"index_waist_hip_ratio");
                    }
                }else if(tool.equals("online_drservice")){//图文问诊
                    // Only the latest known order for this community decides the destination. With
                    // no map entry or an empty list, the else branch opens the consultation intro
                    // page.
                    List<DrserviceOrderListModel.DataBean.ListBean> listBeans = socialOrderListMap.get(socialId);
                    if (listBeans!=null&&listBeans.size()>0) {
                        DrserviceOrderListModel.DataBean.ListBean listBean = listBeans.get(0);
                        if (listBean != null) {
                            String status = listBean.getStatus();
                            // Status 1 or 2 opens the order details by order id, and status 3
                            // opens the group chat for the order's team. Any other status goes to
                            // the intro page, like having no order.
                            if (status.equals("1") || status.equals("2")) {//状态1、2进入问诊详情，3进入聊天
                                Intent intent = new Intent(context, InquiryDetailsActivity.class);//问诊详情
                                intent.putExtra("id", listBean.getId());
                                context.startActivity(intent);
                            } else if (status.equals("3")) {
                                ChatInfo chatInfo = new ChatInfo();
                                // Type 2 marks the chat as a group chat, so the id set next is the
                                // team's IM group id, not a user id.
                                chatInfo.setType(2);
                                chatInfo.setId(listBean.getTeam_info().getIm_group_id());
                                chatInfo.setChatName(listBean.getTeam_info().getName());
                                Intent intent = new Intent(context, ChatActivity.class);
                                intent.putExtra("chatInfo", chatInfo);
                                intent.putExtra("teamID", listBean.getTeam_info().getId());
                                intent.putExtra("isConsultationChat", true);
                                //图文咨询系统小贴示所需参数
                                intent.putExtra("doctor_name", listBean.getDoctor_info().getReal_name());
                                intent.putExtra("doctor_avatar", listBean.getDoctor_info().getAvatar());
                                intent.putExtra("order_id", listBean.getId());
                                intent.putExtra("consultation_over_time", listBean.getDelivered_at());
                                intent.putExtra("consultation_status", listBean.getStatus());//图文咨询状态
                                context.startActivity(intent);
                            } else {
                                // Same intro intent as the no-order case: isDetail false, this
                                // socialId and the doctor info passed as a Serializable bundle
                                // entry.
                                Intent intent = new Intent(context, GraphicIntroduceActivity.class);
                                intent.putExtra("isDetail", false);
                                intent.putExtra("socialId", socialId);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("doctorInfo", dockerInfoBean);
                                intent.putExtras(bundle);
                                context.startActivity(intent);

                            }
                        }

                    }else {
                        Intent intent = new Intent(context, GraphicIntroduceActivity.class);
                        intent.putExtra("isDetail", false);
                        intent.putExtra("socialId", socialId);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("doctorInfo", dockerInfoBean);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }

                }else {
                    //其他工具提示版本信息
                    appVersionsHintDialog = new AppVersionsHintDialog(context,R.style.MyDialog);
                    appVersionsHintDialog.show();
                    appVersionsHintDialog.setOnButtonClickListener(new AppUpDataDialog.OnDialogButtonClickListener() {
                        @Override
                        public void okButtonClick() {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            // OK opens the guide page through an ACTION_VIEW intent, so whichever
                            // app handles web links shows it.
                            Uri content_url = Uri.parse("https://webapp.healthapp.example/#/guide");
                            intent.setData(content_url);
                            context.startActivity(intent);
                            appVersionsHintDialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    /**
     * Picks the glucose-meter screen from the saved Bluetooth device state. With no saved state,
     * or devicesStatus false, the wear-record screen opens. Otherwise the minutes since
     * connectionTime select the countdown, calibration or data screen.
     */
    private void jumpToWhere() {
        BlueToothDeviceConnectionStateModel model = new BlueToothDeviceConnectionStateModel();
        BlueToothDeviceConnectionStateModel blueToothDeviceState = BizSharedPreferencesUtils.getBlueToothDeviceState();
        if (blueToothDeviceState!=null&&blueToothDeviceState.devicesStatus) {//有保存则表示设备连接过
                // Both timestamps are reduced to whole minutes by dividing by 60 and then 1000,
                // with the value from TimeUtil.dataTwo treated as milliseconds.
                long lastTime = System.currentTimeMillis()/60/1000;
                long startTime = TimeUtil.dataTwo(blueToothDeviceState.connectionTime)/60/1000;//毫秒转为分钟
                long disTime = lastTime - startTime;
                // The threshold is 24 minutes. For example, a connection made 30 minutes ago gives
                // disTime 30, which leads to the calibration check. A connection made 10 minutes
                // ago gives 10, which opens the countdown with FLAG 2.
                if (disTime>= 24) {
                    // Past the threshold, an uncalibrated device goes back to the wearing-complete
                    // screen with FLAG 1. A calibrated one opens the live data screen with the
                    // stored blueState.
                    if (!blueToothDeviceState.isCalibration) {//校准尚未完成
                        Intent intent = new Intent(context, GlucoseMeterWearingCompleteActivity.class);
                        intent.putExtra(GlucoseMeterWearingCompleteActivity.FLAG, 1);
                        context.startActivity(intent);
                    }else {
                        Intent intent = new Intent(context, DynamicBloodGlucoseDataActivity.class);
                        intent.putExtra(DynamicBloodGlucoseDataActivity.CONNECTION_STATE, blueState);
                        context.startActivity(intent);
                    }
                }else {//血糖仪佩戴倒计时
                    Intent intent = new Intent(context, GlucoseMeterWearingCompleteActivity.class);
                    intent.putExtra(GlucoseMeterWearingCompleteActivity.FLAG, 2);
                    // The countdown screen also gets the first-package time from shared
                    // preferences to compute the remaining wait.
                    intent.putExtra(GlucoseMeterWearingCompleteActivity.COUNT_DOWN_TIME,BizSharedPreferencesUtils.getFirstPackageTime());
                    context.startActivity(intent);
                }
        } else {
            Intent intent = new Intent(context, WearRecodeActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Asks the IM SDK for one group's info and, on success, starts sport clock-in with the group's
     * custom fields. The type argument is not read, and onError does nothing, so a failed lookup
     * leaves the tap without effect.
     */
    private void getIMSDKGroupInfo(final String groupId, final String groupName , final int type) {

        List<String> ids = new ArrayList<>();
        ids.add(groupId);
        V2TIMManager.getGroupManager().getGroupsInfo(ids, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                Log.e(TAG, "onSuccess: 获取小组信息--groupId:" + groupId);
                // Only the first result is checked, and the screen starts only when its group id
                // matches the requested one; otherwise nothing opens.
                if (groupId.equals(v2TIMGroupInfoResults.get(0).getGroupInfo().getGroupID())){
                    byte[] proNum = v2TIMGroupInfoResults.get(0).getGroupInfo().getCustomInfo().get("GroupProNum");
                    byte[] proSourceId = v2TIMGroupInfoResults.get(0).getGroupInfo().getCustomInfo().get("GroupProSourceId");
                    // A missing custom field becomes an empty string. Present bytes are decoded
                    // with the platform default charset through new String.
                    groupProNum = proNum == null ? "" : new String(proNum);
                    groupProSourceId = proSourceId == null ? "" : new String(proSourceId);
                    // Argument order matters: the source id goes into the batch id parameter and
                    // the pro number into the pro type parameter of startSportClockIn.
                    startSportClockIn( groupId, groupName, groupProSourceId, groupProNum);
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * Registers a permission-granted listener that opens the camera screen in diet clock-in mode
     * (flag 1) for the given group, then asks for permissions.
     */
    protected void startFoodClockIn(final String  group_id, final String groupName) {
        InitPermissionUtil.setOnPermissionsListener(new InitPermissionUtil.OnPermissionsListener() {
            @Override
            public void successPermission() {//获取权限成功
                Log.e("InputLayout", "饮食打卡:"+group_id);
                Intent intent = new Intent(context, CameraNewActivity.class);
                intent.putExtra("toChatActivity", "1");
                intent.putExtra("groupName", groupName);//饮食打卡或者运动打卡的标题
                intent.putExtra("flag", 1);//1饮食打卡
                intent.putExtra("from_where", 1);
                intent.putExtra("group_id", group_id);//群组id
                context.startActivity(intent);
            }
        });
        // The listener is set before initPermission is called, so it is already registered when
        // InitPermissionUtil reports the grant.
        InitPermissionUtil.initPermission(context);
    }
    /**
     * Same permission pattern as diet clock-in, but it opens SportClockInActivity with the group
     * id plus the batch id and pro type read from the IM group's custom info.
     */
    protected void startSportClockIn( final String  group_id,final String groupName,String mBatch_id, String mPro_type) {
        InitPermissionUtil.setOnPermissionsListener(new InitPermissionUtil.OnPermissionsListener() {
            @Override
            public void successPermission() {//获取权限成功
                Log.e("InputLayout", "运动打卡:"+group_id);
                Log.e("InputLayout", "运动打卡:"+group_id);
                Intent intent = new Intent(context, SportClockInActivity.class);
                intent.putExtra("toChatActivity", "1");
                intent.putExtra("groupName", groupName);//饮食打卡或者运动打卡的标题
                intent.putExtra("from_to", 1);
                intent.putExtra("group_id", group_id);//群组id
                intent.putExtra("batch_id", mBatch_id);
                intent.putExtra("pro_type", mPro_type);
                context.startActivity(intent);
            }
        });
        InitPermissionUtil.initPermission(context);
    }

    /**
     * Entry point shared by the blood-pressure and weight tools; indexNames is the comma-joined
     * index list chosen in the click handler.
     */
    private void recordWeightOrPressure(String indexNames) {
        requestListData(indexNames);
    }

    /**
     * Posts a first-page, 20-item index log query. A successful response only triggers
     * requestItemBeanInfo with the same names, and its body is not read. onError does nothing, so
     * a failure ends the flow without a dialog.
     */
    private void requestListData(final String finalIndexName) {
        final HashMap<String, Object> map1 = new HashMap<>();
        map1.put("index_name",finalIndexName);
        map1.put("page",1);
        map1.put("page_size","20");
        HttpImpl.postParams().url(UrlConstant.GET_INDEX_LOG_PAGE).
                request(new OkHttpBaseRequest(map1))
                .load(null).build().enqueue(new OkRequestCallback<UserIndexModel>() {
            @Override
            public void onResponse(UserIndexModel entry) {
                requestItemBeanInfo(finalIndexName);
            }

            @Override
            public void onError(Exception e) {
            }
        });

    }


    private void requestItemBeanInfo(String indexName) {
        String pressureIndexName = "";
        // Only blood-pressure names are rewritten, to the systolic,diastolic pair. For example,
        // the weight string fails isBloodPressure, so pressureIndexName stays empty.
        pressureIndexName = HealthFilesUtils.isBloodPressure(indexName)?"index_systolic_pressure,index_diastolic_pressure":"";
        // A name classified as blood pressure becomes the fixed pair. One classified as blood
        // sugar becomes the empty pressureIndexName. Any other name, such as the six-part weight
        // string, is sent unchanged.
        indexName = HealthFilesUtils.isBloodPressure(indexName) || HealthFilesUtils.isSugarBlood(indexName)?pressureIndexName:indexName;
        HashMap<String, Object> map = new HashMap<>();
        map.put("index_name",indexName);

        HttpImpl.postParams().url(UrlConstant.GET_USER_HEALTH_INFO).request(new OkHttpBaseRequest(map)).build().enqueue(new OkRequestCallback<UserIndexModel>() {
            @Override
            public void onResponse(UserIndexModel entry) {
                // Only error_code 0 continues. The list is stored in dataList for the history
                // buttons and handed to resetDataInfo to build the dialog entry.
                if (entry.getError_code() == 0) {
                    dataList = entry.getData().getList();
                    resetDataInfo(entry.getData().getList());
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });

    }
    /**
     * Reads list entries 0 and 1, so the response must hold at least two entries. Blood pressure
     * merges the first two entries into one bean through HealthFilesUtils.getBloodPressure; any
     * other index uses the second entry as is.
     */
    private void resetDataInfo( List<UserIndexModel.DataBean.ListBean> list) {
        if (HealthFilesUtils.isBloodPressure(list.get(0).getIndex_name())) {//血压
            itemBean = HealthFilesUtils.getBloodPressure(list.get(0),list.get(1));
        }else {
            itemBean = list.get(1);
        }
        // The occurred time is reset to now, so the dialog starts from the current time instead of
        // the record's stored time.
        itemBean.setOccurred_time(DateUtils.stampToDate(""+System.currentTimeMillis()));
         inputUserIndex(itemBean);
    }


    /**
     * Shows the blood-pressure dialog when the bean is flagged as blood pressure, or the common
     * dialog when it is neither sugar nor pressure; a bean flagged as sugar shows no dialog. Both
     * OK buttons close the dialog and show the save toast.
     */
    private void  inputUserIndex(UserIndexModel.DataBean.ListBean itemBean) {
        if (itemBean.isBloodPressureFlag()){//血压
            Log.e(TAG, "血压："+itemBean );
            bloodPressureInputDialog = new BloodPressureInputDialog(context,R.style.MyDialog,itemBean,true);
            bloodPressureInputDialog.show();
            bloodPressureInputDialog.setOnButtonClickListener(new BloodPressureInputDialog.OnDialogButtonClickListener() {
                @Override
                public void okButtonClick() {
                    bloodPressureInputDialog.dismiss();
                    ToastUtils.showImageToast(context,"保存成功");
                }

                @Override
                public void historyButtonClick() {
                    // History from the pressure dialog replaces the fetched list with two
                    // placeholder beans (after-dinner blood sugar and systolic pressure) before
                    // opening the details screen with where_from 2.
                    dataList.clear();
                    UserIndexModel.DataBean.ListBean itemBean0 = new UserIndexModel.DataBean.ListBean();
                    itemBean0.setIndex_name("index_after_dinner_blood");
                    itemBean0.setField_name(" 晚餐后血糖");
                    UserIndexModel.DataBean.ListBean itemBean1 = new UserIndexModel.DataBean.ListBean();
                    itemBean1.setIndex_name("index_systolic_pressure");
                    itemBean1.setField_name("收缩压（高压)");
                    dataList.add(itemBean0);
                    dataList.add(itemBean1);

                    Intent intent = new Intent(context, HealthRecordDetailsActivity.class);
                    intent.putExtra("tabSelectPosition",1);//选中第二个tab
                    intent.putExtra("titleName","日常监测-体态");
                    intent.putExtra("itemBean",(Serializable) dataList);
                    intent.putExtra("where_from",2);//跳转标识
                    context.startActivity(intent);
                }
            });
        }

        // A separate check, not an else: a blood-pressure bean fails it, so at most one dialog
        // opens per call.
        if (!itemBean.isSugarFlag()&&!itemBean.isBloodPressureFlag()) {//除血压，血糖的其他
            Log.e(TAG, "其他:"+itemBean );

            healthRecordsInputCommonDialog = new HealthRecordsInputCommonDialog(context,R.style.MyDialog,itemBean,true);
            healthRecordsInputCommonDialog.show();
            healthRecordsInputCommonDialog.setOnButtonClickListener(new HealthRecordsInputCommonDialog.OnDialogButtonClickListener() {
                @Override
                public void okButtonClick() {
                    healthRecordsInputCommonDialog.dismiss();
                    ToastUtils.showImageToast(context,"保存成功");
                }

                @Override
                public void historyButtonClick() {

                    Intent intent = new Intent(context, HealthRecordDetailsActivity.class);
                    intent.putExtra("tabSelectPosition",1);//选中第二个tab
                    intent.putExtra("titleName","日常监测-体态");
                    // Unlike the pressure dialog, this history button passes the fetched list
                    // unchanged and uses where_from 1.
                    intent.putExtra("itemBean",(Serializable) dataList);
                    intent.putExtra("where_from",1);//跳转标识
                    context.startActivity(intent);

                }
            });

        }

    }


    @Override
    public int getItemCount() {
        // One row per tool entry; a null socialTools list is not handled here.
        return socialTools.size();
    }

    /**
     * Holds the icon, label and clickable container found once per inflated row, so binding does
     * not look them up again.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView societyToolImage;
        private TextView societyToolText;
        private RelativeLayout toolItemLayout;

        public ViewHolder(View view) {
            super(view);
            societyToolImage = (ImageView) view.findViewById(R.id.society_tool_image);
            societyToolText = (TextView) view.findViewById(R.id.society_tool_text);
            toolItemLayout = (RelativeLayout) view.findViewById(R.id.tool_item_layout);
        }

    }

    /**
     * Must be called before a remember_blood row is tapped, because that branch calls the listener
     * without a null check.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Lets the host handle the remember_blood tool itself; it receives only the adapter position
     * of the tapped row.
     */
    public interface OnItemClickLitener
    {
        void onItemClick(int position);
    }

    /**
     * Despite its name, this stores the connection state; jumpToWhere is the only reader, passing
     * it to the dynamic glucose screen.
     */
    public void getBlueState(int blueState) {
       this.blueState = blueState;
    }
}
