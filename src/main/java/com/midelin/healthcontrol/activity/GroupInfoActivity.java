/*
 * Shows one chat group identified by the intent's group id. The server's team endpoint supplies
 * the introduction, an encoded id, and a name and avatar. The IM SDK supplies a name and avatar,
 * the receive option, and the member list, and all of these are requested from initView. Both
 * sources write the name and avatar through showGroup. The IM result applies only while groupName
 * is still null, so a server name is kept whichever response comes first. The switch posts
 * SetReceiveEvent, and quitting leaves the group, deletes its conversation and posts
 * CloseChatEvent.
 */
package com.midelin.healthcontrol.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.event.CloseChatEvent;
import com.midelin.healthcontrol.event.SetReceiveEvent;
import com.midelin.healthcontrol.model.TeamDetailsModel;
import com.midelin.healthcontrol.utils.Base64Object;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 群资料: 头像、名称、二维码、简介、成员、消息免打扰、退出小组
 */
public class GroupInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_righttitle)
    TextView tvRighttitle;
    @BindView(R.id.img_group)
    ImageView imgGroup;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.tv_groupname)
    TextView tvGroupname;
    @BindView(R.id.img_qrcode)
    ImageView imgQrcode;
    @BindView(R.id.tv_jianjie)
    TextView tvJianjie;
    @BindView(R.id.tv_open)
    LinearLayout tvOpen;
    @BindView(R.id.group_manager)
    RelativeLayout groupManager;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.tv_membernum)
    TextView tvMembernum;
    @BindView(R.id.img_member)
    ImageView imgMember;
    @BindView(R.id.rv_groupmember)
    RecyclerView rvGroupmember;
    @BindView(R.id.group_member)
    RelativeLayout groupMember;
    @BindView(R.id.btnSwitch)
    Switch btnSwitch;
    @BindView(R.id.ll_totop)
    LinearLayout llTotop;
    @BindView(R.id.btn_donot)
    Switch btnDonot;
    @BindView(R.id.ll_donot)
    LinearLayout llDonot;
    @BindView(R.id.rl_group_complain)
    RelativeLayout rlGroupComplain;
    @BindView(R.id.btn_logout_group)
    Button btnLogoutGroup;
    @BindView(R.id.rl_members)
    RelativeLayout rlMembers;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.img_open)
    ImageView imgOpen;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    @BindView(R.id.rl_group_member_num)
    RelativeLayout rlGroupMemberNum;
    @BindView(R.id.tv_member_num)
    TextView tvMemberNum;
    @BindView(R.id.view)
    View view;

    /**
     * groupName and faceUrl are set only by showGroup, and groupIdEn only by the server response,
     * so a QR code tap before the loads finish passes null extras.
     */
    private String groupId, groupName, faceUrl, groupIdEn;
    /**
     * Shared with MemberAdapter, which reads it by position; the member callback replaces its
     * contents wholesale.
     */
    private final List<V2TIMGroupMemberFullInfo> members = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_info;
    }

    @Override
    protected void initView() {
        groupId = getIntent().getStringExtra("group_id");
        tvTitle.setText("小组信息");
        tvMember.setText("小组成员");
        // 本页不提供的入口
        groupManager.setVisibility(View.GONE);
        llTotop.setVisibility(View.GONE);
        rlGroupComplain.setVisibility(View.GONE);
        rlAdd.setVisibility(View.GONE);
        // The introduction starts collapsed: tv_close is hidden and tv_open is shown, and the
        // click handler swaps them.
        tvClose.setVisibility(View.GONE);
        llBack.setOnClickListener(this);
        imgQrcode.setOnClickListener(this);
        tvOpen.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        btnLogoutGroup.setOnClickListener(this);
        // Five members per row.
        rvGroupmember.setLayoutManager(new GridLayoutManager(this, 5));
        // The adapter is attached before the requests start, so the member callback's getAdapter()
        // finds it.
        rvGroupmember.setAdapter(new MemberAdapter());
        requestTeamInfo();
        requestIMGroupInfo();
        // setChecked in the IM callback also fires this listener whenever the loaded receive
        // option changes the switch. Loading a group with option 2 therefore posts
        // SetReceiveEvent(true) without a user tap.
        btnDonot.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                EventBus.getDefault().post(new SetReceiveEvent(isChecked));
            }
        });
    }

    private void requestTeamInfo() {
        HashMap<String, Object> params = new HashMap<>();
        // The id is sent Base64-encoded here, while the IM calls below use it unchanged.
        params.put("group_id", Base64Object.stringToBase64(groupId));
        HttpImpl.get().url(UrlConstant.TEAM_INFO).request(new OkHttpBaseRequest(params)).bind(this)
                .build().enqueue(new OkRequestCallback<TeamDetailsModel>() {
            @Override
            public void onResponse(TeamDetailsModel t) {
                // Only error_code 0 with both data and team present updates the screen. Other
                // responses change nothing, and the network toast appears only through onError.
                if (t.error_code == 0 && t.data != null && t.data.team != null) {
                    groupIdEn = t.data.team.group_id_en;
                    tvJianjie.setText(t.data.team.introduce);
                    // A team without a name leaves any name already shown from the IM result in
                    // place.
                    if (t.data.team.name != null) {
                        showGroup(t.data.team.name, t.data.team.img_url);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showShort(GroupInfoActivity.this, "请检查网络连接");
            }
        });
    }

    private void requestIMGroupInfo() {
        V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(groupId),
                new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> results) {
                // Only the first result is used, and only when its result code is 0; onError
                // leaves the views as they were.
                if (!results.isEmpty() && results.get(0).getResultCode() == 0) {
                    V2TIMGroupInfo info = results.get(0).getGroupInfo();
                    if (groupName == null) {
                        showGroup(info.getGroupName(), info.getFaceUrl());
                    }
                    // Receive option 2 turns the do-not-disturb switch on; any other value turns
                    // it off.
                    btnDonot.setChecked(info.getRecvOpt() == 2);
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // Filter 0 and nextSeq 0 start from the first member. The next sequence in the result is
        // not followed, so the count below covers only the members in this single result.
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, 0,
                new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult result) {
                members.clear();
                members.addAll(result.getMemberInfoList());
                // Both count labels show the same number; for example, 12 members gives "12人".
                tvMembernum.setText(members.size() + "人");
                tvMemberNum.setText(members.size() + "人");
                rvGroupmember.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private void showGroup(String name, String url) {
        // Callbacks can arrive after the activity is destroyed, and Glide.with throws for a
        // destroyed activity, so the update is skipped in that case.
        if (isDestroyed()) {
            return;
        }
        groupName = name;
        faceUrl = url;
        tvGroupname.setText(name);
        Glide.with(this).load(url).into(imgGroup);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.img_qrcode:
                Intent intent = new Intent(this, QRCodeActivity.class);
                intent.putExtra("groupName", groupName);
                intent.putExtra("groupAvatar", faceUrl);
                intent.putExtra("groupId", groupId);
                intent.putExtra("group_id_en", groupIdEn);
                startActivity(intent);
                break;
            case R.id.tv_open:
                // Integer.MAX_VALUE lifts the line limit so the whole introduction shows;
                // collapsing goes back to 3 lines.
                tvJianjie.setMaxLines(Integer.MAX_VALUE);
                tvOpen.setVisibility(View.GONE);
                tvClose.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_close:
                tvJianjie.setMaxLines(3);
                tvClose.setVisibility(View.GONE);
                tvOpen.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_logout_group:
                quitGroup();
                break;
        }
    }

    private void quitGroup() {
        V2TIMManager.getInstance().quitGroup(groupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The local conversation is deleted and CloseChatEvent posted only after the SDK
                // confirms the quit. On error the user stays in the group and this screen stays
                // open.
                ConversationManagerKit.getInstance().deleteConversation(groupId, true);
                EventBus.getDefault().post(new CloseChatEvent());
                ToastUtils.showShort(GroupInfoActivity.this, "已退出小组");
                finish();
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.showShort(GroupInfoActivity.this, "退出失败");
            }
        });
    }

    class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each item is built in code: child 0 is a 40dp square ImageView and child 1 is a
            // single-line TextView. onBindViewHolder finds them by these indexes, so their order
            // must not change.
            LinearLayout item = new LinearLayout(parent.getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            // Converts dp to pixels; at density 3.0 this gives 120 px.
            int size = (int) (40 * parent.getResources().getDisplayMetrics().density);
            item.addView(new ImageView(parent.getContext()), new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(parent.getContext());
            name.setSingleLine(true);
            item.addView(name);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            V2TIMGroupMemberFullInfo m = members.get(position);
            LinearLayout item = (LinearLayout) holder.itemView;
            Glide.with(GroupInfoActivity.this).load(m.getFaceUrl()).into((ImageView) item.getChildAt(0));
            String nick = m.getNickName();
            ((TextView) item.getChildAt(1)).setText(nick == null || nick.isEmpty() ? m.getUserID() : nick);
        }

        @Override
        public int getItemCount() {
            return members.size();
        }
    }
}
