/*
 * Shows group search results as cards with name, introduction and image. On tap, it asks the
 * server for the current user's apply status in that group. Row data comes from the
 * LoadMoreAdapter base through getDataList, and this class fills only its own rows via the Super
 * hooks. requestApplyStatus posts the group and user ids, and its callback routes to ChatActivity
 * for a joined group or to JoinGroupActivity otherwise, reading the group's fields from the list
 * again at that moment. A failed request only shows a toast.
 */
package com.midelin.healthcontrol.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dreamwork.bm.loadmorelib.LoadMoreAdapter;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.ChatActivity;
import com.midelin.healthcontrol.activity.JoinGroupActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.model.ApplyStatusModel;
import com.midelin.healthcontrol.model.SearchGroupModel;
import com.midelin.healthcontrol.utils.Base64Object;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.HashMap;

public class PersonalGroupAdapter extends LoadMoreAdapter<SearchGroupModel.Data.GroupInfo> {
    private Context context;

    public PersonalGroupAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderSuper(ViewGroup parent, int i) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_findgroup,parent,false));
    }

    @Override
    public void onBindViewHolderSuper(RecyclerView.ViewHolder holder, final int position) {
        // The base class bind runs first. Afterwards only holders of this adapter's own type are
        // filled; other holder types are left untouched.
        super.onBindViewHolderSuper(holder, position);
        if (holder instanceof PersonalGroupAdapter.ViewHolder){
            ViewHolder viewHolder = (PersonalGroupAdapter.ViewHolder)holder;
            viewHolder.groupTitle.setText(getDataList().get(position).name);
            viewHolder.groupMsg.setText(getDataList().get(position).introduce);
            Glide.with(context).load(getDataList().get(position).img_url).into(viewHolder.img_group);
            //群圈内点点击事件跳转
            viewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap sends im_group_id and the user_id from stored user info. The name
                    // and position are kept for building the next screen.
                    requestApplyStatus(getDataList().get(position).im_group_id, BizSharedPreferencesUtils.getUserInfo().user_id,
                            getDataList().get(position).name,position);
                }
            });
        }
    }
    /**
     * Only the group id is Base64-encoded before sending; the operator id goes as is. Any
     * error_code other than 0 or 1003 leads to no action in the callback.
     */
    private void requestApplyStatus(final String grouoid, String operatorId, final String name, final int position){
        HashMap<String, Object> map = new HashMap<>();
        map.put("group_id", Base64Object.stringToBase64(grouoid));
        map.put("operator_id", operatorId);
        HttpImpl.postParams().url(UrlConstant.APPLY_STATUS).
                request(new OkHttpBaseRequest(map)).build().enqueue(new OkRequestCallback<ApplyStatusModel>() {
            //申请状态请求成功
            @Override
            public void onResponse(ApplyStatusModel response) {
                // With error_code 0 and data present, status 4 (joined) opens the chat, and every
                // other status opens the join screen.
                if (response.error_code==0&&response.data!=null){
                    //申请状态 4：已加入
                    if (response.data.status==4){
                        // The chat is described by a ChatInfo with type 2, the unencoded group id
                        // and the name captured at tap time.
                        ChatInfo chatInfo=new ChatInfo();
                        chatInfo.setType(2);
                        chatInfo.setId(grouoid);
                        chatInfo.setChatName(name);
                        Intent intent = new Intent(context, ChatActivity.class);
                        intent.putExtra("health","2");
                        intent.putExtra("chatInfo", chatInfo);
                        // Starting an activity from a context that is not an activity requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }else {
                        // Group details are read from getDataList when the reply arrives, using
                        // the position captured at tap time, so they reflect the list as it is at
                        // that moment.
                        Intent intent = new Intent(context, JoinGroupActivity.class);
                        intent.putExtra("flag", 1);
                        intent.putExtra("groupName", getDataList().get(position).name);
                        intent.putExtra("groupFaceUrl", getDataList().get(position).img_url);
                        intent.putExtra("intro", getDataList().get(position).introduce);
                        intent.putExtra("isJoined", getDataList().get(position).is_joined);
                        intent.putExtra("is_approval", getDataList().get(position).join_option);
                        intent.putExtra("groupId", getDataList().get(position).im_group_id);
                        intent.putExtra("is_diabetes", getDataList().get(position).flag_info.is_diabetes);
                        intent.putExtra("place_poi", getDataList().get(position).place_poi);
                        intent.putExtra("count",getDataList().get(position).count);
                        intent.putExtra("distance", getDataList().get(position).distance);
                        context.startActivity(intent);
                    }
                }else if (response.error_code==1003){
                    // Error code 1003 opens the same join screen with the same extras as a
                    // non-joined status.
                    Intent intent = new Intent(context, JoinGroupActivity.class);
                    intent.putExtra("flag", 1);
                    intent.putExtra("groupName", getDataList().get(position).name);
                    intent.putExtra("groupFaceUrl", getDataList().get(position).img_url);
                    intent.putExtra("intro", getDataList().get(position).introduce);
                    intent.putExtra("isJoined", getDataList().get(position).is_joined);
                    intent.putExtra("is_approval", getDataList().get(position).join_option);
                    intent.putExtra("groupId", getDataList().get(position).im_group_id);
                    intent.putExtra("is_diabetes", getDataList().get(position).flag_info.is_diabetes);
                    intent.putExtra("place_poi", getDataList().get(position).place_poi);
                    intent.putExtra("count",getDataList().get(position).count);
                    intent.putExtra("distance", getDataList().get(position).distance);
                    context.startActivity(intent);
                }
            }

            //申请状态请求失败
            @Override
            public void onError(Exception e) {
                // Any request exception only shows a short toast asking to check the network; no
                // screen opens.
                ToastUtils.showShort(context, "请检查网络连接");

            }
        });
    }
    /**
     * Views are looked up once per holder, so binding only sets text, images and the click
     * listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView img_group;
        TextView groupTitle,groupMsg,groupSpace;
        RelativeLayout rlItem;
        public ViewHolder(View itemView) {
            super(itemView);
            img_group=itemView.findViewById(R.id.group_icon);
            groupTitle=itemView.findViewById(R.id.group_title);
            groupMsg=itemView.findViewById(R.id.group_msg);
            groupSpace=itemView.findViewById(R.id.group_space);
            rlItem=itemView.findViewById(R.id.rl_item);
        }
    }
}
