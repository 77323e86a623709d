/*
 * Shows a group's introduction and lets the user enter, join or apply to join the group. With the
 * "flag" extra equal to 2, the group is looked up on the server using the "content" extra, sent as
 * en. Otherwise all details come from intent extras. Both paths end in show, which stores the id,
 * name, joined flag and join option and sets the button label. A button click opens the chat if
 * the user has already joined; otherwise it calls requestJoin, whose reply either opens the chat
 * (status 4) or marks the request as pending.
 */
package com.midelin.healthcontrol.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.model.ApplyStatusModel;
import com.midelin.healthcontrol.model.ScanQrCodeModel;
import com.midelin.healthcontrol.utils.Base64Object;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.HashMap;

/**
 * 小组介绍 + 加入/申请加入 (flag 1: 列表带来的小组信息, flag 2: 扫码/分享卡片带来的加密群 id)
 */
public class JoinGroupActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgGroup;
    private TextView tvGroupName, tvIntro, tvInfo;
    private Button btnJoin;

    /**
     * Filled only by show. groupId stays null until then, and clicks on the join button are
     * ignored while it is empty.
     */
    private String groupId, groupName, isJoined, joinOption;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_group;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("小组介绍");
        findViewById(R.id.ll_back).setOnClickListener(this);
        imgGroup = findViewById(R.id.img_group);
        tvGroupName = findViewById(R.id.tv_groupname);
        tvIntro = findViewById(R.id.tv_intro);
        tvInfo = findViewById(R.id.tv_info);
        btnJoin = findViewById(R.id.btn_join);
        btnJoin.setOnClickListener(this);

        Intent intent = getIntent();
        // Any flag other than 2, including a missing one, takes the extras path.
        if (intent.getIntExtra("flag", 1) == 2) {
            tvGroupName.setText(intent.getStringExtra("group_name"));
            // The button stays disabled until the lookup succeeds and show enables it; after a
            // failed lookup it stays disabled.
            btnJoin.setEnabled(false);
            requestGroupInfo(intent.getStringExtra("content"));
        } else {
            show(intent.getStringExtra("groupId"), intent.getStringExtra("groupName"),
                    intent.getStringExtra("groupFaceUrl"), intent.getStringExtra("intro"),
                    intent.getStringExtra("isJoined"), intent.getStringExtra("is_approval"),
                    intent.getIntExtra("count", 0), intent.getStringExtra("place_poi"));
        }
    }

    private void show(String id, String name, String faceUrl, String intro, String joined, String option,
                      int count, String place) {
        groupId = id;
        groupName = name;
        isJoined = joined;
        joinOption = option;
        tvGroupName.setText(name);
        tvIntro.setText(intro);
        // The count is followed by the joined label and, only when place is non-empty, by two
        // spaces and the place.
        tvInfo.setText(count + "人加入" + (TextUtils.isEmpty(place) ? "" : "  " + place));
        Glide.with(this).load(faceUrl).into(imgGroup);
        btnJoin.setEnabled(true);
        // The joined flag is tested with contains("1") rather than equality. When not joined, an
        // option of "1" gives the apply label and any other value gives the join label.
        btnJoin.setText(joined != null && joined.contains("1") ? "进入小组"
                : "1".equals(option) ? "申请加入" : "加入小组");
    }

    // 扫码进群: 由加密群 id 查询小组信息
    private void requestGroupInfo(String en) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("en", en);
        HttpImpl.get().url(UrlConstant.SCAN_QRCODE).request(new OkHttpBaseRequest(params)).bind(this)
                .build().enqueue(new OkRequestCallback<ScanQrCodeModel>() {
            @Override
            public void onResponse(ScanQrCodeModel t) {
                if (t.error_code == 0 && t.data != null) {
                    show(t.data.im_group_id, t.data.name, t.data.img_url, t.data.introduce, t.data.is_joined,
                            t.data.join_option, t.data.count, t.data.place_poi);
                } else {
                    ToastUtils.showShort(JoinGroupActivity.this, TextUtils.isEmpty(t.error_msg) ? "小组不存在" : t.error_msg);
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showShort(JoinGroupActivity.this, "请检查网络连接");
            }
        });
    }

    // 加入 (无需审核时直接加入, 返回 status 4) 或提交入群申请
    private void requestJoin() {
        HashMap<String, Object> params = new HashMap<>();
        // The group id is sent Base64-encoded, operator_id is the stored user's id, and status is
        // always 1.
        params.put("group_id", Base64Object.stringToBase64(groupId));
        params.put("operator_id", BizSharedPreferencesUtils.getUserInfo().user_id);
        params.put("status", 1);
        HttpImpl.postParams().url(UrlConstant.CHANGE_APPLY_STATUS).request(new OkHttpBaseRequest(params)).bind(this)
                .build().enqueue(new OkRequestCallback<ApplyStatusModel>() {
            @Override
            public void onResponse(ApplyStatusModel t) {
                if (t.error_code != 0 || t.data == null) {
                    ToastUtils.showShort(JoinGroupActivity.this, TextUtils.isEmpty(t.error_msg) ? "申请失败" : t.error_msg);
                } else if (t.data.status == 4) {
                    toChat();
                } else {
                    btnJoin.setEnabled(false);
                    btnJoin.setText("已申请");
                    ToastUtils.showShort(JoinGroupActivity.this, "申请已提交，请等待管理员审核");
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showShort(JoinGroupActivity.this, "请检查网络连接");
            }
        });
    }

    /**
     * Opens the chat by group id and name, then closes this screen so that going back skips it.
     */
    private void toChat() {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(2);
        chatInfo.setId(groupId);
        chatInfo.setChatName(groupName);
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.putExtra("health", "2");
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        } else if (v.getId() == R.id.btn_join && !TextUtils.isEmpty(groupId)) {
            // Uses the joined flag saved by show. It is not updated after an application, but the
            // button is already disabled by then.
            if (isJoined != null && isJoined.contains("1")) {
                toChat();
            } else {
                requestJoin();
            }
        }
    }
}
