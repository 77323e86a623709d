// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.chat.layout.input): the chat input, built in code: a
// reply bar (answering a clock-in comment), a new-comment hint, the text field and a send button. Send hands a
// text message to the MessageHandler, or, while replying, the answer to the MessageCustomHandler.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class InputLayout extends LinearLayout {
    public LinearLayout rl_reply;
    public TextView tv_reply;
    public ImageView iv_close;
    public LinearLayout rl_new_comment;
    public TextView tv_comment_num;
    public TextView mAudioInputSwitchButton;
    public AtEdittext mTextInput;
    private final Button sendButton;
    private MessageHandler messageHandler;
    private MessageCustomHandler messageCustomHandler;
    private String[] answer = {"", "", "", "", "", "", "", ""};
    private String groupId;
    private boolean clockIn;
    private String batchId;
    private String proNum;
    private boolean consultationChat;

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    public interface MessageCustomHandler {
        void sendCustomMessage(String fromUserName, String fromUserId, String id, String time, String content,
                               String cdate, String answerType, String fromType);

        void joinGroup(int type);
    }

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int dp8 = ScreenUtil.dp2px(context, 8);

        rl_reply = new LinearLayout(context);
        rl_reply.setGravity(Gravity.CENTER_VERTICAL);
        rl_reply.setPadding(dp8, dp8, dp8, dp8);
        rl_reply.setVisibility(GONE);
        tv_reply = new TextView(context);
        rl_reply.addView(tv_reply, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        iv_close = new ImageView(context);
        iv_close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        rl_reply.addView(iv_close);
        addView(rl_reply);

        rl_new_comment = new LinearLayout(context);
        rl_new_comment.setPadding(dp8, dp8, dp8, dp8);
        rl_new_comment.setVisibility(GONE);
        tv_comment_num = new TextView(context);
        tv_comment_num.setTextColor(Color.parseColor("#FF6600"));
        rl_new_comment.addView(tv_comment_num);
        addView(rl_new_comment);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(dp8, dp8, dp8, dp8);
        mAudioInputSwitchButton = new TextView(context);
        mAudioInputSwitchButton.setText("语音");
        mAudioInputSwitchButton.setPadding(0, 0, dp8, 0);
        mAudioInputSwitchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.toastShortMessage("暂不支持语音消息");
            }
        });
        bar.addView(mAudioInputSwitchButton);
        mTextInput = new AtEdittext(context);
        mTextInput.setHint("请输入消息");
        bar.addView(mTextInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        bar.addView(sendButton);
        addView(bar);
    }

    private void send() {
        String text = mTextInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.toastShortMessage("不能发送空白消息");
            return;
        }
        if (!TextUtils.isEmpty(answer[3]) && messageCustomHandler != null) {
            // fromUserId, userName, time, id, remark, cdate, answerType, fromType as set by setAnswerData
            messageCustomHandler.sendCustomMessage(answer[1], answer[0], answer[3], answer[2], text, answer[5],
                    answer[6], answer[7]);
            return;
        }
        if (messageHandler != null) {
            messageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
            mTextInput.setText("");
        }
    }

    public void setMessageHandler(MessageHandler handler) {
        messageHandler = handler;
    }

    public MessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setMessageCustomHandler(MessageCustomHandler handler) {
        messageCustomHandler = handler;
    }

    /** The clock-in comment being answered; all empty ends reply mode. */
    public void setAnswerData(String fromUserId, String userName, String time, String id, String remark, String cdate,
                              String answerType, String fromType) {
        answer = new String[]{fromUserId, userName, time, id, remark, cdate, answerType, fromType};
    }

    public void getGroupId(String groupId, boolean clockIn) {
        this.groupId = groupId;
        this.clockIn = clockIn;
    }

    public void setBatchId(String batchId, String proNum) {
        this.batchId = batchId;
        this.proNum = proNum;
    }

    public void setIsConsultationChat(boolean consultationChat) {
        this.consultationChat = consultationChat;
    }

    public void showSoftInput() {
        mTextInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mTextInput, 0);
        }
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mTextInput.getWindowToken(), 0);
        }
        mTextInput.clearFocus();
    }
}
