/*
 * Shows one row per entry of socialTools, choosing the icon from its tool key and opening a
 * matching screen on tap. Diet and sport check-ins need a group, which is taken from the first
 * entry of socialTeams. Sport first fetches that group's IM profile to read two custom fields.
 * Both check-ins request permissions through InitPermissionUtil before starting their screen,
 * while health records and any other key open a screen directly. The lists are stored by
 * reference, not copied.
 */
package com.midelin.healthcontrol.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.SportClockInActivity;
import com.midelin.healthcontrol.activity.UserMedicineListActivity;
import com.midelin.healthcontrol.activity.healthfile.activity.HealthFilesActivity;
import com.midelin.healthcontrol.customcamera.opencamera.CameraNewActivity;
import com.midelin.healthcontrol.model.SocietyGroupToolsModel;
import com.midelin.healthcontrol.utils.InitPermissionUtil;
import com.midelin.healthcontrol.utils.NoDoubleClickUtils;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录血糖后的反馈页推荐：饮食/运动打卡(已加入的小组)、就医健康档案、填写用药方案
 */
public class SugarFeedAdapter extends RecyclerView.Adapter<SugarFeedAdapter.ViewHolder> {
    private final Context context;
    /**
     * Sets the row count and is read without a null check, so it must not be null.
     */
    private final List<SocietyGroupToolsModel.DataBean.SocialToolsBean> socialTools;
    /**
     * May be null or empty, in which case diet and sport taps do nothing.
     */
    private final List<SocietyGroupToolsModel.DataBean.SocialTeamsBean> socialTeams;

    public SugarFeedAdapter(Context context, List<SocietyGroupToolsModel.DataBean.SocialToolsBean> socialTools,
                            List<SocietyGroupToolsModel.DataBean.SocialTeamsBean> socialTeams) {
        this.context = context;
        this.socialTools = socialTools;
        this.socialTeams = socialTeams;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sugar_feed, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Read at bind time and captured by the click lambda, so the tap acts on this row's tool
        // rather than on a position read later.
        final String tool = socialTools.get(position).getTool();
        holder.tvToolName.setText(socialTools.get(position).getTool_name());
        if ("diet_record".equals(tool)) {//饮食打卡
            holder.ivTool.setImageResource(R.mipmap.tools_food);
        } else if ("sport_record".equals(tool)) {//运动打卡
            holder.ivTool.setImageResource(R.mipmap.tools_sport);
        } else if ("health_record".equals(tool)) {//就医健康档案
            holder.ivTool.setImageResource(R.mipmap.tools_medacil);
        } else {//填写用药方案
            // Any key not matched above, including null, gets this icon and opens the medicine
            // list on tap.
            holder.ivTool.setImageResource(R.mipmap.tools_health);
        }
        holder.itemView.setOnClickListener(v -> {
            // Returns early for taps that NoDoubleClickUtils reports as repeats.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            if ("diet_record".equals(tool) || "sport_record".equals(tool)) {
                if (socialTeams != null && socialTeams.size() > 0) {
                    // Only the first group in the list is used, however many there are.
                    SocietyGroupToolsModel.DataBean.SocialTeamsBean.TeamInfoBean team = socialTeams.get(0).getTeam_info();
                    if ("diet_record".equals(tool)) {
                        startFoodClockIn(team.getIm_group_id(), team.getName());
                    } else {
                        startSportClockIn(team.getIm_group_id(), team.getName());
                    }
                }
            } else if ("health_record".equals(tool)) {
                Intent intent = new Intent(context, HealthFilesActivity.class);
                intent.putExtra("where_from", 0);
                context.startActivity(intent);
            } else {
                context.startActivity(new Intent(context, UserMedicineListActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows socialTools only; the size of socialTeams plays no part.
        return socialTools.size();
    }

    /**
     * Registers the permission callback before starting the request, so the camera screen opens
     * only from successPermission; flag and from_where are passed as the fixed value 1.
     */
    private void startFoodClockIn(final String groupId, final String groupName) {
        InitPermissionUtil.setOnPermissionsListener(new InitPermissionUtil.OnPermissionsListener() {
            @Override
            public void successPermission() {
                Intent intent = new Intent(context, CameraNewActivity.class);
                intent.putExtra("toChatActivity", "1");
                intent.putExtra("groupName", groupName);
                intent.putExtra("flag", 1);//1饮食打卡
                intent.putExtra("from_where", 1);
                intent.putExtra("group_id", groupId);
                context.startActivity(intent);
            }
        });
        InitPermissionUtil.initPermission(context);
    }

    /**
     * 运动打卡需要小组的项目批次与类型(群资料 GroupProSourceId / GroupProNum)
     */
    private void startSportClockIn(final String groupId, final String groupName) {
        // getGroupsInfo takes a list, so the single id is wrapped in one.
        List<String> ids = new ArrayList<>();
        ids.add(groupId);
        V2TIMManager.getGroupManager().getGroupsInfo(ids, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> results) {
                // Returns without opening anything when the lookup comes back empty or its first
                // result belongs to a different group.
                if (results.isEmpty() || !groupId.equals(results.get(0).getGroupInfo().getGroupID())) {
                    return;
                }
                V2TIMGroupInfo groupInfo = results.get(0).getGroupInfo();
                // Custom info values are raw bytes; a missing key gives null, which becomes an
                // empty string below, so the screen still opens with an empty batch_id or
                // pro_type.
                byte[] proNumBytes = groupInfo.getCustomInfo().get("GroupProNum");
                byte[] proSourceIdBytes = groupInfo.getCustomInfo().get("GroupProSourceId");
                // new String(bytes) decodes with the platform default charset, which on Android is
                // UTF-8.
                final String proNum = proNumBytes == null ? "" : new String(proNumBytes);
                final String proSourceId = proSourceIdBytes == null ? "" : new String(proSourceIdBytes);
                InitPermissionUtil.setOnPermissionsListener(new InitPermissionUtil.OnPermissionsListener() {
                    @Override
                    public void successPermission() {
                        Intent intent = new Intent(context, SportClockInActivity.class);
                        intent.putExtra("toChatActivity", "1");
                        intent.putExtra("groupName", groupName);
                        intent.putExtra("from_to", 1);
                        intent.putExtra("group_id", groupId);
                        // GroupProSourceId is passed as batch_id and GroupProNum as pro_type.
                        intent.putExtra("batch_id", proSourceId);
                        intent.putExtra("pro_type", proNum);
                        context.startActivity(intent);
                    }
                });
                // The permission request starts only after group info arrives, from inside the IM
                // callback.
                InitPermissionUtil.initPermission(context);
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    /**
     * Caches the icon and name views of item_sugar_feed so binding does not look them up again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivTool;
        TextView tvToolName;

        ViewHolder(View view) {
            super(view);
            ivTool = view.findViewById(R.id.iv_tool);
            tvToolName = view.findViewById(R.id.tv_tool_name);
        }
    }
}
