/*
 * Sends the user to the right consultation screen for a doctor and an invite. initData stores the
 * context and ids in the shared singleton, then asks the server for this user's orders with that
 * doctor in status 1, 2 or 3. With error code 0 the first order picks the screen: status 1 or 2
 * opens InquiryDetailsActivity, and status 3 opens ChatActivity on the order's group. Any other
 * code leads to a lookup of the invite, whose status picks a toast before GraphicIntroduceActivity
 * opens. The callbacks read the shared fields when they run, so a second initData call made before
 * they answer changes the context and ids they use.
 */
package com.midelin.healthcontrol.consultation.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.activity.ChatActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.consultation.model.InviteConsultationDetailsModel;
import com.midelin.healthcontrol.consultation.ui.graphic_consultation.GraphicIntroduceActivity;
import com.midelin.healthcontrol.consultation.ui.graphic_consultation.InquiryDetailsActivity;
import com.midelin.healthcontrol.model.DrserviceOrderListModel;
import com.midelin.healthcontrol.utils.ActivityManager;
import com.midelin.healthcontrol.utils.StringUtils;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.HashMap;

public class InviteConsultationManager {
    /**
     * Must be an Activity, because the order request and the chat branch both cast it.
     */
    private Context context;
    String drId;
    String id;

    /**
     * Created once when the class loads, so every caller shares its fields.
     */
    private static InviteConsultationManager instance = new InviteConsultationManager();
    public static InviteConsultationManager getInstance() {
        return instance;
    }


    public void initData(Context context,String drId, String id){
        this.context=context;
        this.drId = drId;
        this.id = id;

        getUserConsultation();
    }

    /**
     * 查询用户与该医生进行中的问诊订单
     */

    private void getUserConsultation() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("doctor_id", drId);
        // The statuses are sent as one comma-separated value, the same three that
        // toConsultationAct handles.
        params.put("status", "1,2,3");
        params.put("user_id", BizSharedPreferencesUtils.getUserInfo().user_id);

        HttpImpl.get(UrlConstant.DRSERVICE_GET_ORDERLIST).bind((Activity) context)
                .load(null).request(new OkHttpBaseRequest(params)).enqueue(new OkRequestCallback<DrserviceOrderListModel>() {

            @Override
            public void onResponse(DrserviceOrderListModel model) {
                if (model.getError_code() == 0) {
                    // On success the first order is taken, so the list must hold at least one
                    // entry whenever the code is 0.
                    DrserviceOrderListModel.DataBean.ListBean listBean = model.getData().getList().get(0);
                    toConsultationAct(listBean);
                }else {
                    // A non-zero code is treated as having no ongoing order, and the flow falls
                    // back to the invite lookup.
                    requestConsultationInfo(id,drId);
                }

            }

            // Failures are dropped, with no toast and no navigation.
            @Override
            public void onError(Exception e) {
            }
        });

    }

    /**
     * 跳转问诊页面
     */
    private void toConsultationAct(DrserviceOrderListModel.DataBean.ListBean listBean) {
        ToastUtils.showShort(context,"您有进行中的问诊，已为您跳转");
        if (listBean.getStatus().equals("1") || listBean.getStatus().equals("2")) {
            Intent intent = new Intent(context, InquiryDetailsActivity.class);
            intent.putExtra("id", StringUtils.safeString(listBean.getId()));
            intent.putExtra("order_no", StringUtils.safeString(listBean.getOrder_no()));
            intent.putExtra("consultation_status", StringUtils.safeString(listBean.getStatus()));
            intent.putExtra("isRecord", false);
            context.startActivity(intent);
        } else if (listBean.getStatus().equals("3")) {
            // For status 3, both team_info and doctor_info must be present, since their fields go
            // into the chat intent.
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(2);//群会话
            chatInfo.setId(listBean.getTeam_info().getIm_group_id());
            chatInfo.setChatName(listBean.getTeam_info().getName());

            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra("chatInfo", chatInfo);
            intent.putExtra("teamID", listBean.getTeam_info().getId());
            intent.putExtra("isConsultationChat", true);
            intent.putExtra("doctor_name", listBean.getDoctor_info().getReal_name());
            intent.putExtra("doctor_avatar", listBean.getDoctor_info().getAvatar());
            intent.putExtra("order_id", listBean.getId());
            intent.putExtra("consultation_over_time", listBean.getDelivered_at());
            intent.putExtra("consultation_status", listBean.getStatus());
            context.startActivity(intent);
            //如果当前页面是会话界面，则销毁
            Activity activity = (Activity) context;
            if (context instanceof ChatActivity) {
                activity.finish();
            }
        }

    }

    /**
     * 获取问诊邀请信息
     */
    private void requestConsultationInfo(String id,String drId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);

        // This request binds to the activity that ActivityManager reports as current, not to the
        // stored context.
        HttpImpl.get(UrlConstant.GET_INVITE_INFO).bind(ActivityManager.getAppInstance().currentActivity())
                .load(null).request(new OkHttpBaseRequest(params)).enqueue(new OkRequestCallback<InviteConsultationDetailsModel>() {

            @Override
            public void onResponse(InviteConsultationDetailsModel model) {
                // A non-zero code or missing data ends the flow with nothing shown.
                if (model.getError_code() == 0 && model.getData() != null) {
                    //跳转问诊介绍
                    startGraphicIntroAct(model.getData().status,drId);
                }

            }

            @Override
            public void onError(Exception e) {
            }
        });


    }

    private void startGraphicIntroAct(String status,String doctorId) {
        Intent intent = new Intent(context, GraphicIntroduceActivity.class);
        intent.putExtra("isDetail", false);
        intent.putExtra("socialId", "");
        intent.putExtra("doctorId", doctorId);

        // Status must be non-null; "1", "2" and "3" each add a toast, and any other value opens
        // the page with no toast.
        if (status.equals("1")){
            ToastUtils.showShort(context,"该邀请已使用，已为您显示最新状态");
        }else if (status.equals("2")){
            ToastUtils.showShort(context,"该邀请已过期，已为您显示最新状态");
        }else if (status.equals("3")){
            ToastUtils.showShort(context,"该邀请已失效，已为您显示最新状态");
        }

        context.startActivity(intent);
    }

}
