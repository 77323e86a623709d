/*
 * Shows a text-entry dialog for writing a comment or a reply, anchored to the bottom of the screen
 * at full width. It reuses the change-name layout with the title hidden and the confirm button
 * relabelled "发送" (send). The caller's hint fills the input, or a default prompt when the hint is
 * null or empty, and the input takes focus with the keyboard forced open. Sending trims the text
 * and rejects an empty result with a toast; otherwise it hands the text and the constructor's type
 * to the listener. The dialog stays open after a send, so closing it is up to the listener.
 */
package com.midelin.healthcontrol.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.utils.NoDoubleClickUtils;
import com.midelin.healthcontrol.utils.ToastUtils;

/**
 * 写评论 dialog：type 1 评论，2 回复(hint 为 "回复xxx")
 */
public class CommentDialog extends Dialog {

    private Context context;
    private String hint;
    private int type;
    private EditText etContent;
    private OnDialogButtonClickListener buttonClickListner;

    public void setOnButtonClickListener(OnDialogButtonClickListener buttonClickListner) {
        this.buttonClickListner = buttonClickListner;
    }

    public CommentDialog(Context context, int themeResId, String hint, int type) {
        super(context, themeResId);
        this.context = context;
        this.hint = hint;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_name);
        findViewById(R.id.tv_title).setVisibility(View.GONE);
        etContent = findViewById(R.id.et_content);
        etContent.setHint(TextUtils.isEmpty(hint) ? "写下你的评论..." : hint);
        etContent.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        TextView tvOk = findViewById(R.id.tv_ok);
        tvOk.setText("发送");
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before dismiss() because hideSoftInputFromWindow needs
                // the input's window token, and the token is gone once the window is detached.
                hideSoftKeyboard(etContent);
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input such as "   " trims to "" and is rejected by the empty
                // check below.
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort(context, "评论内容不能为空");
                } else if (buttonClickListner != null && !NoDoubleClickUtils.isDoubleClick()) {
                    buttonClickListner.okButtonClick(content, type);
                }
            }
        });
    }

    @Override
    public void show() {
        // On the first call super.show() runs onCreate, so these window parameters are applied
        // after the content exists. They are applied again on every show.
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Does nothing when the input method service or the view is null.
     */
    public void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public interface OnDialogButtonClickListener {
        void okButtonClick(String content, int type);
    }
}
