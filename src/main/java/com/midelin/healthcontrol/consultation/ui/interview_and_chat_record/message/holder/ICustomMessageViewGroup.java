package com.midelin.healthcontrol.consultation.ui.interview_and_chat_record.message.holder;

import android.view.View;

/**
 * A chat-record row that custom views can replace whole or fill the content of.
 */
public interface ICustomMessageViewGroup {
    void addMessageItemView(View view);

    void addMessageContentView(View view);
}
