// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.chat.layout.input): the message field; typing "@" asks
// the listener to choose whom to mention.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class AtEdittext extends EditText {
    private OnJumpListener onJumpListener;

    public interface OnJumpListener {
        void goToChooseContact(int type);
    }

    public AtEdittext(Context context) {
        this(context, null);
    }

    public AtEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && s.charAt(start) == '@' && onJumpListener != null) {
                    onJumpListener.goToChooseContact(1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnJumpListener(OnJumpListener listener) {
        onJumpListener = listener;
    }
}
