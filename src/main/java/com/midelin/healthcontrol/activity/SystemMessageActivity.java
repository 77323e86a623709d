/*
 * Shows one group-join application and lets a group admin accept or reject it. initView fills the
 * applicant and group details from intent extras. For type "4" it shows a fixed rejected message
 * with no buttons; otherwise it asks the server for the application's status. The query, agree and
 * refuse actions all go through request, and its reply status passes through showStatus, which
 * decides whether the buttons stay visible and which result text is shown.
 */
package com.midelin.healthcontrol.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.model.ApplyStatusModel;
import com.midelin.healthcontrol.utils.Base64Object;
import com.midelin.healthcontrol.utils.ToastUtils;

import java.util.HashMap;

/**
 * 入群申请系统消息: type 1 管理员处理申请 (同意 / 拒绝), type 4 申请人查看被拒绝
 */
public class SystemMessageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Status the server reports for a pending application; only this value keeps the buttons
     * visible.
     */
    private static final int STATUS_APPLYING = 1;
    /**
     * Status of an accepted application; it is also the value sent when the admin agrees.
     */
    private static final int STATUS_JOINED = 4;

    private TextView tvStatus;
    private View llButtons;
    /**
     * Read from the "member_id" and "groupid" extras and sent with every request.
     */
    private String memberId, groupId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_message;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        memberId = intent.getStringExtra("member_id");
        groupId = intent.getStringExtra("groupid");
        ((TextView) findViewById(R.id.tv_title)).setText("系统消息");
        Glide.with(this).load(intent.getStringExtra("member_img_url")).into((ImageView) findViewById(R.id.img_member));
        Glide.with(this).load(intent.getStringExtra("team_img_url")).into((ImageView) findViewById(R.id.img_team));
        ((TextView) findViewById(R.id.tv_member_name)).setText(intent.getStringExtra("member_name"));
        ((TextView) findViewById(R.id.tv_member_info)).setText(join(genderName(intent.getStringExtra("gender")),
                TextUtils.isEmpty(intent.getStringExtra("age")) ? "" : intent.getStringExtra("age") + "岁",
                join(intent.getStringExtra("provinceName"), intent.getStringExtra("cityName"))));
        ((TextView) findViewById(R.id.tv_member_intro)).setText(intent.getStringExtra("intro"));
        ((TextView) findViewById(R.id.tv_apply_time)).setText(intent.getStringExtra("apply_group_time"));
        ((TextView) findViewById(R.id.tv_team_name)).setText(intent.getStringExtra("team_name"));
        ((TextView) findViewById(R.id.tv_team_intro)).setText(intent.getStringExtra("team_introduce"));
        tvStatus = findViewById(R.id.tv_status);
        llButtons = findViewById(R.id.ll_buttons);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.btn_agree).setOnClickListener(this);
        findViewById(R.id.btn_refuse).setOnClickListener(this);
        // Any type other than "4", including a missing one, is treated as the admin view and
        // triggers a status query.
        if ("4".equals(intent.getStringExtra("type"))) {
            tvStatus.setText("管理员拒绝了您的申请");
            llButtons.setVisibility(View.GONE);
        } else {
            tvStatus.setText("申请加入小组");
            // Status 0 means query only, so request leaves out the status parameter.
            request(UrlConstant.APPLY_STATUS, 0);
        }
    }

    /**
     * Joins the non-empty parts with single spaces, skipping null, empty and literal "null"
     * strings. With gender "1", an empty age, province "P" and city "null", the result is "男 P".
     */
    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (!TextUtils.isEmpty(p) && !"null".equals(p)) {
                sb.append(sb.length() > 0 ? " " : "").append(p);
            }
        }
        return sb.toString();
    }

    private static String genderName(String gender) {
        // Maps "1" to 男 and "2" to 女; anything else, including null, gives an empty part that join
        // drops.
        return "1".equals(gender) ? "男" : "2".equals(gender) ? "女" : "";
    }

    /** 查询 (status 0) / 同意 (CHANGE_APPLY_STATUS, status 4) / 拒绝 (REFUSE_APPLY) 申请, 回复为申请的当前状态 */
    private void request(String url, int status) {
        HashMap<String, Object> params = new HashMap<>();
        // The group id is Base64-encoded before sending, while the operator id is sent as it is.
        params.put("group_id", Base64Object.stringToBase64(groupId));
        params.put("operator_id", memberId);
        // Agree passes 4 and so sends status=4; query and refuse pass 0 and send no status.
        if (status != 0) {
            params.put("status", status);
        }
        HttpImpl.postParams().url(url).request(new OkHttpBaseRequest(params)).bind(this).build()
                .enqueue(new OkRequestCallback<ApplyStatusModel>() {
            @Override
            public void onResponse(ApplyStatusModel t) {
                // On success the reply's status drives the view; otherwise the server message is
                // shown if there is one, and an empty message shows nothing.
                if (t.error_code == 0 && t.data != null) {
                    showStatus(t.data.status);
                } else if (!TextUtils.isEmpty(t.error_msg)) {
                    ToastUtils.showShort(SystemMessageActivity.this, t.error_msg);
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showShort(SystemMessageActivity.this, "请检查网络连接");
            }
        });
    }

    private void showStatus(int status) {
        // Status 1 keeps the buttons and leaves the title unchanged; 4 hides them and shows 已同意;
        // any other value, such as 2, hides them and shows 已拒绝.
        llButtons.setVisibility(status == STATUS_APPLYING ? View.VISIBLE : View.GONE);
        if (status == STATUS_JOINED) {
            tvStatus.setText("已同意");
        } else if (status != STATUS_APPLYING) {
            tvStatus.setText("已拒绝");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_agree:
                request(UrlConstant.CHANGE_APPLY_STATUS, STATUS_JOINED);
                break;
            case R.id.btn_refuse:
                request(UrlConstant.REFUSE_APPLY, 0);
                break;
        }
    }
}
