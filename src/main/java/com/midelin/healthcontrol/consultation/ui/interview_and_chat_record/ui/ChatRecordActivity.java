/*
 * Shows a read-only, paged history of one consultation team's chat messages, with the doctor's
 * avatar and name and a status label taken from the launching intent. initView reads the intent
 * extras, wires the list and adapter, and requests page 1. Each load-more from the message layout
 * raises the page counter and requests the next page. Each response is sorted oldest-first and
 * converted to message items: page 1 replaces the held list, and later pages are inserted at its
 * front so older messages appear above. The offset field is the shared page cursor, and it is
 * rolled back when a later page fails.
 */
package com.midelin.healthcontrol.consultation.ui.interview_and_chat_record.ui;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.consultation.ui.interview_and_chat_record.message.MessageLayout;
import com.midelin.healthcontrol.consultation.ui.interview_and_chat_record.message.MessageListAdapter;
import com.midelin.healthcontrol.consultation.ui.interview_and_chat_record.model.ChatRecordModel;
import com.midelin.healthcontrol.consultation.ui.interview_and_chat_record.util.MessageInfoUtils;
import com.midelin.healthcontrol.utils.GlideUtils;
import com.tencent.qcloud.tim.uikit.MediumBoldTextView;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.ConsultationStatusLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.XLinearLayoutManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ChatRecordActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.message_layout)
    MessageLayout messageLayout;
    @BindView(R.id.title_bottom_line)
    View viewLine;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.consultation_status_layout)
    ConsultationStatusLayout consultationStatusLayout;
    @BindView(R.id.rl_consultation_title)
    RelativeLayout rlConsultationTitle;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_user_name)
    MediumBoldTextView tvUserName;

    private String teamId;
    private String topTitleStatus;
    private List<MessageInfo> messageInfoList;
    private MessageListAdapter messageListAdapter;
    /**
     * Tells the adapter whether the current list came from page 1 or from a later page prepended
     * above it; it is set in each successful response before setMessageInfo.
     */
    private boolean isFirst;
    /**
     * Current 1-based page number; it is raised before each load-more request and lowered again if
     * that request fails, so the next load-more asks for the same page.
     */
    private int offset = 1;
    /**
     * Number of rows per page, sent as page_size.
     */
    private int pagesize = 20;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_chat_record;
    }

    @Override
    protected void initView() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // teamId selects the conversation for every request, and the status string drives the
        // header label through setTopTitleText.
        teamId = getIntent().getStringExtra("consultation_team_id");
        topTitleStatus = getIntent().getStringExtra("consultation_status");
        Log.e(TAG, "topTitleStatus:" + topTitleStatus);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.white));
        // The consultation header replaces the plain title text view, which stays hidden even
        // though each response with rows writes the team name into it.
        rlConsultationTitle.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);
        messageInfoList = new ArrayList<>();
        messageListAdapter = new MessageListAdapter();
        XLinearLayoutManager xLinearLayoutManager = new XLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        messageLayout.setLayoutManager(xLinearLayoutManager);
        messageLayout.setAdapter(messageListAdapter);
        messageLayout.setAvatarRadius(90);
        // Page 1 is requested only here; later pages come only from the load-more handler below.
        getMessageRecord(offset, teamId);
        consultationStatusLayout.tvStatus.setText(setTopTitleText(topTitleStatus));
        consultationStatusLayout.ivStatus.setImageResource(R.mipmap.icon_grey_check_signpng);
        messageLayout.setLoadMoreMessageHandler(new MessageLayout.OnLoadMoreHandler() {
            @Override
            public void loadMore() {
                // The field is raised before the request so onError can undo it.
                offset ++;
                getMessageRecord(offset, teamId);
            }
        });
        setDoctorInfo();
    }

    /**
     * The avatar and name come from intent extras, not from the record response.
     */
    private void setDoctorInfo() {
        String doctor_avatar = getIntent().getStringExtra("doctor_avatar");
        GlideUtils.showHeadImg(this, ivUserHead, doctor_avatar);
        String doctor_name = getIntent().getStringExtra("doctor_name");
        tvUserName.setText(doctor_name);
    }

    /**
     * Status "0", "4" and "5" pick the close, cancel and over strings; any other value gives an
     * empty label. For example, "4" shows the consultation_cancel text.
     */
    private String setTopTitleText(String status) {
        String topTitle = "";
        switch (status) {
            case "0":
                topTitle = getResources().getString(R.string.consultation_close);
                break;
            case "4":
                topTitle = getResources().getString(R.string.consultation_cancel);
                break;
            case "5":
                topTitle = getResources().getString(R.string.consultation_over);
                break;
            default:
                break;
        }
        return topTitle;
    }

    @Override
    protected void styleBar() {
        super.styleBar();
    }

    /**
     * The query asks for newest-first order by send_time, so page 1 holds the latest 20 messages
     * and each later page reaches further back.
     */
    private void getMessageRecord(int offset, String teamId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("team_id", teamId);
        map.put("page", offset);
        map.put("page_size", pagesize);
        map.put("order_field", "send_time");
        map.put("order_sort", "desc");
        HttpImpl.get(UrlConstant.MESSAGE_RECORD)
                .bind(this)
                .load(null)
                .request(new OkHttpBaseRequest(map))
                .enqueue(new OkRequestCallback<ChatRecordModel>() {

                    @Override
                    public void onResponse(ChatRecordModel chatRecordModel) {
                        if (chatRecordModel.error_code == 0 && chatRecordModel.data != null) {
                            if (!chatRecordModel.data.list.isEmpty()) {
                                tvTitle.setText(chatRecordModel.data.list.get(0).team_info.name);
                            }
                            for (int i = 0; i < chatRecordModel.data.list.size(); i++) {
                                Log.e(TAG, "接口数据：" + chatRecordModel.data.list.get(i).created_at);
                            }
                            // This offset is the parameter captured when the request was made, not
                            // the field.
                            if (offset == 1) {
                                isFirst = true;
                                messageInfoList.clear();
                                // Page 1 swaps in a newly built list in place of the one just
                                // cleared.
                                messageInfoList = MessageInfoUtils.TIMMessages2MessageInfos(sortList(chatRecordModel.data.list), true);
                            } else {
                                isFirst = false;
                                // Later pages hold older messages, so after sorting they are
                                // inserted at index 0. For example, a page 2 of 20 items pushes
                                // the 20 shown items to indexes 20–39.
                                messageInfoList.addAll(0,MessageInfoUtils.TIMMessages2MessageInfos(sortList(chatRecordModel.data.list), true));
                            }
                            // The server's total count is passed along with the whole list and the
                            // first-page flag.
                            messageListAdapter.setMessageInfo(messageInfoList, isFirst, chatRecordModel.data.total);
                        } else if (chatRecordModel.error_code == 1003 && offset != 1) {
                            messageListAdapter.setLoading(false);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // A failed later page rolls the shared field back and ends loading; a
                        // failed first page changes nothing.
                        if (offset != 1) {
                            ChatRecordActivity.this.offset--;
                            messageListAdapter.setLoading(false);
                        }
                    }
                });
    }

    // 接口返回的数据按时间顺序排列
    private List<ChatRecordModel.Data.MessageList> sortList(List<ChatRecordModel.Data.MessageList> messageListList) {
        // Sorts in place and returns the same list, turning the server's newest-first order into
        // ascending created_at so the oldest message sits at index 0.
        Collections.sort(messageListList, new Comparator<ChatRecordModel.Data.MessageList>() {
            @Override
            public int compare(ChatRecordModel.Data.MessageList o1, ChatRecordModel.Data.MessageList o2) {
                // 传入的时间格式
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Both timestamps are parsed as "yyyy-MM-dd HH:mm:ss". For example, 10:00:05
                // against 10:00:03 returns 1, so the later message moves after the earlier one.
                try {
                    Date dt1 = format.parse(o1.created_at);
                    Date dt2 = format.parse(o2.created_at);
                    if (dt1.getTime() > dt2.getTime()) {
                        return 1;
                    } else if (dt1.getTime() < dt2.getTime()) {
                        return -1;
                    } else {
                        return 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If either timestamp fails to parse, the pair compares as equal; Collections.sort
                // is stable, so such a pair keeps its input order.
                return 0;
            }
        });
        return messageListList;
    }
}
