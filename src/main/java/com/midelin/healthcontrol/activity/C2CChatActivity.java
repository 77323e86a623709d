/*
 * Shows a horizontal strip of the group's members above a ChatLayout, which holds the one-to-one
 * conversation with whichever member is selected. initView inserts the strip into the ChatLayout
 * and loads the members of the group given as group_id. Each member other than the logged-in user
 * gets a label, and its unread count is fetched on its own. The first label is clicked
 * automatically so that a conversation opens straight away.
 */
package com.midelin.healthcontrol.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * 健康小组里与团队成员的私聊: 上方列出小组成员 (带未读数), 下方为与所选成员的单聊
 */
public class C2CChatActivity extends BaseActivity {

    private LinearLayout llMembers;
    private ChatLayout chatLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_c2c_chat;
    }

    @Override
    protected void initView() {
        chatLayout = findViewById(R.id.chat_layout);
        // 成员条放在聊天标题栏下面
        HorizontalScrollView scroll = new HorizontalScrollView(this);
        llMembers = new LinearLayout(this);
        scroll.addView(llMembers);
        // Index 1 inserts the strip as the ChatLayout's second child, ahead of the chat's
        // remaining views.
        chatLayout.addView(scroll, 1);
        chatLayout.initDefault();
        requestMembers(getIntent().getStringExtra("group_id"));
    }

    private void requestMembers(String groupId) {
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult result) {
                String me = V2TIMManager.getInstance().getLoginUser();
                // Clears existing labels so a repeated load does not duplicate members.
                llMembers.removeAllViews();
                for (V2TIMGroupMemberFullInfo member : result.getMemberInfoList()) {
                    if (!member.getUserID().equals(me)) {
                        addMember(member);
                    }
                }
                if (llMembers.getChildCount() > 0) {
                    // Opens the first remaining member. If the logged-in user is the only member,
                    // no conversation is opened.
                    llMembers.getChildAt(0).performClick();
                }
            }

            @Override
            public void onError(int code, String desc) {
                chatLayout.getTitleBar().setTitle("暂无团队成员");
            }
        });
    }

    private void addMember(V2TIMGroupMemberFullInfo member) {
        final ChatInfo chatInfo = new ChatInfo();
        // Type 1 marks a one-to-one chat; the UI kit conversation id is then "c2c_" plus the user
        // id, as used below.
        chatInfo.setType(1);
        chatInfo.setId(member.getUserID());
        chatInfo.setChatName(TextUtils.isEmpty(member.getNickName()) ? member.getUserID() : member.getNickName());
        final TextView item = new TextView(this);
        item.setPadding(24, 16, 24, 16);
        item.setText(chatInfo.getChatName());
        llMembers.addView(item);
        V2TIMManager.getConversationManager().getConversation("c2c_" + chatInfo.getId(), new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation conversation) {
                if (conversation.getUnreadCount() > 0) {
                    // Appends the unread count to the label, for example "Name(3)". A count of
                    // zero leaves the plain name.
                    item.setText(chatInfo.getChatName() + "(" + conversation.getUnreadCount() + ")");
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the selection on every label before marking this one, and drops the
                // unread suffix because the conversation is being opened.
                for (int i = 0; i < llMembers.getChildCount(); i++) {
                    llMembers.getChildAt(i).setSelected(false);
                }
                item.setSelected(true);
                item.setText(chatInfo.getChatName());
                chatLayout.setChatInfo(chatInfo);
            }
        });
    }
}
