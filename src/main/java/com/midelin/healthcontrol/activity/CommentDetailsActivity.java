/*
 * Shows one comment and its replies, fetched by the id extra, and lets the user reply to it or, if
 * it is their own, delete it. Both requestDetails and a successful sendReply feed show(), which
 * refills the replies list behind the adapter. Results go out over EventBus tagged with the
 * position extra: the updated CommentDetailsModel after a reply, and a DelCommentEvent after a
 * delete, after which the screen closes.
 */
package com.midelin.healthcontrol.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.adapter.PostDetailsCommentReplyAdapter;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.event.DelCommentEvent;
import com.midelin.healthcontrol.model.CommentDetailsModel;
import com.midelin.healthcontrol.model.CommentListModel;
import com.midelin.healthcontrol.model.CommonModel;
import com.midelin.healthcontrol.utils.GlideUtils;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.dialog.DelCommentDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 评论详情: 一条评论及其回复, 可回复、删除自己的评论 (结果以 CommentDetailsModel / DelCommentEvent 通知文章与视频页)
 */
public class CommentDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgHead;
    private TextView tvName, tvTime, tvContent, tvDelete;
    private EditText etReply;
    private RecyclerView rvReply;

    private String id;
    private int position;
    /**
     * The adapter holds this same list instance, so show() clears and refills it instead of
     * replacing it.
     */
    private final List<CommentListModel.Data.CommentList.ReplyList> replies = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_details;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        position = getIntent().getIntExtra("position", 0);
        ((TextView) findViewById(R.id.tv_title)).setText("评论详情");
        imgHead = findViewById(R.id.img_head);
        tvName = findViewById(R.id.tv_name);
        tvTime = findViewById(R.id.tv_time);
        tvContent = findViewById(R.id.tv_content);
        tvDelete = findViewById(R.id.tv_delete);
        etReply = findViewById(R.id.et_reply);
        rvReply = findViewById(R.id.rv_reply);
        rvReply.setLayoutManager(new LinearLayoutManager(this));
        rvReply.setAdapter(new PostDetailsCommentReplyAdapter(this, replies));
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        requestDetails();
    }

    private void requestDetails() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        HttpImpl.get().url(UrlConstant.COMMENT_DETAILS).request(new OkHttpBaseRequest(params)).bind(this)
                .build().enqueue(new OkRequestCallback<CommentDetailsModel>() {
            @Override
            public void onResponse(CommentDetailsModel t) {
                // A non-zero error code shows the server's error_msg instead of the details.
                if (t.error_code == 0 && t.data != null) {
                    show(t.data);
                } else {
                    ToastUtils.showShort(CommentDetailsActivity.this, t.error_msg);
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showShort(CommentDetailsActivity.this, "请检查网络连接");
            }
        });
    }

    private void show(CommentDetailsModel.Data data) {
        if (data.comment_user_info != null) {
            tvName.setText(data.comment_user_info.nick_name);
            GlideUtils.showHeadImg(this, imgHead, data.comment_user_info.avatar);
        }
        tvTime.setText(data.created_at);
        tvContent.setText(data.content);
        // Delete is shown only when the logged-in user's id equals the comment author's id.
        tvDelete.setVisibility(BizSharedPreferencesUtils.getUserInfo().user_id.equals(data.comment_user_id)
                ? View.VISIBLE : View.GONE);
        replies.clear();
        if (data.reply_list != null) {
            replies.addAll(data.reply_list);
        }
        rvReply.getAdapter().notifyDataSetChanged();
    }

    // 回复这条评论 (与文章页回复相同: type 7, g_type 6)
    private void sendReply(String content) {
        HashMap<String, Object> map = new HashMap<>();
        // commented_id is this comment's id, so the reply is attached to it.
        map.put("commented_id", id);
        map.put("content", content);
        map.put("type", "7");
        map.put("g_type", "6");
        map.put("comment_user_id", BizSharedPreferencesUtils.getUserInfo().user_id);
        HttpImpl.postParams().url(UrlConstant.SEND_COMMENT).request(new OkHttpBaseRequest(map)).bind(this)
                .build().enqueue(new OkRequestCallback<CommentDetailsModel>() {
            @Override
            public void onResponse(CommentDetailsModel t) {
                if (t.error_code == 0 && t.data != null) {
                    etReply.setText("");
                    // The reply response carries the whole comment detail, so the screen refreshes
                    // without another request.
                    show(t.data);
                    // Stamps the list position so subscribers know which row changed.
                    t.position = position;
                    EventBus.getDefault().post(t);
                }
                // Shows the server message on every response, whether it succeeded or failed.
                ToastUtils.showShort(CommentDetailsActivity.this, t.error_msg);
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showShort(CommentDetailsActivity.this, "请检查网络连接");
            }
        });
    }

    private void deleteComment() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpImpl.postParams().url(UrlConstant.DEL_COMMENT).request(new OkHttpBaseRequest(map)).bind(this)
                .build().enqueue(new OkRequestCallback<CommonModel>() {
            @Override
            public void onResponse(CommonModel t) {
                // For example, with 3 replies shown, the event reports 4 removed items. The count
                // comes from replies as last displayed on this screen.
                if (t.error_code == 0) {
                    // 评论本身加上它的回复
                    EventBus.getDefault().post(new DelCommentEvent(position, replies.size() + 1));
                    finish();
                } else {
                    ToastUtils.showShort(CommentDetailsActivity.this, t.error_msg);
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showShort(CommentDetailsActivity.this, "请检查网络连接");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_send:
                // Trimming means input that is only whitespace counts as empty and is rejected.
                String content = etReply.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort(this, "请输入回复内容");
                } else {
                    sendReply(content);
                }
                break;
            case R.id.tv_delete:
                final DelCommentDialog dialog = new DelCommentDialog(this, R.style.MyDialog, 1);
                dialog.setOnButtonClickListener(new DelCommentDialog.OnDialogButtonClickListener() {
                    @Override
                    public void okButtonClick() {
                        // The dialog is dismissed first; deletion starts only after the OK button
                        // is pressed.
                        dialog.dismiss();
                        deleteComment();
                    }
                });
                dialog.show();
                break;
        }
    }
}
