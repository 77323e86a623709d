package com.midelin.healthcontrol.mine.activity;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.im.ImWatcher;
import com.midelin.healthcontrol.im.KoibConversationInfo;
import com.midelin.healthcontrol.im.KoibImManager;
import com.midelin.healthcontrol.mine.adapter.MessageAdapter;

import java.util.List;

/**
 * 消息
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener, ImWatcher {

    Unbinder unbinder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_bottom_line)
    View viewLine;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rv_conversation)
    RecyclerView rvConversation;
    @BindView(R.id.ll_nogroup)
    LinearLayout llNoGroup;
    private MessageAdapter messageAdapter;
    private List<KoibConversationInfo> conversationInfolist;
    private long unReadNum;

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this);
        llBack.setOnClickListener(this);
        tvTitle.setText("消息");
        viewLine.setVisibility(View.GONE);
        messageAdapter = new MessageAdapter(this);
        rvConversation.setAdapter(messageAdapter);

        initData();
    }

    //设置显示布局
    private void setEmptyLayout(List<KoibConversationInfo> koibConversationInfoList) {
        if (koibConversationInfoList == null || koibConversationInfoList.size() == 0) {
            llNoGroup.setVisibility(View.VISIBLE);
            rvConversation.setVisibility(View.GONE);
        } else {
            llNoGroup.setVisibility(View.GONE);
            rvConversation.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 初始化数据
     */
    private void initData() {
        KoibImManager.getInstance().addConversationWatcher(this);
        conversationInfolist = KoibImManager.getInstance().getMyConversations();
        unReadNum = KoibImManager.getInstance().getMyConversationsTotalUnread() - KoibImManager.getInstance().getMyConversationNotNotifyCount();
        setEmptyLayout(conversationInfolist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvConversation.setLayoutManager(linearLayoutManager);
        messageAdapter.setMessageList(conversationInfolist);
        tvTitle.setText("消息" + (unReadNum > 0 ? " (" + unReadNum + ")" : ""));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(Object data) {
        conversationInfolist = KoibImManager.getInstance().getMyConversations();
        Log.e(TAG, "onRefresh:conversationInfolist-----" + conversationInfolist.size());
        setEmptyLayout(conversationInfolist);
        if (conversationInfolist != null && conversationInfolist.size() != 0) {
            messageAdapter.setMessageList(conversationInfolist);
        }
        unReadNum = KoibImManager.getInstance().getMyConversationsTotalUnread() - KoibImManager.getInstance().getMyConversationNotNotifyCount();
        tvTitle.setText("消息" + (unReadNum > 0 ? " (" + unReadNum + ")" : ""));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        Log.e(TAG, "onDestroy: ");
        KoibImManager.getInstance().removeConversationWatcher(this);
    }
}
