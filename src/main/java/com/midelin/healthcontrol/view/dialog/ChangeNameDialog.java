/*
 * A dialog that edits one text value, such as a nickname, name, recipient or phone number. The
 * constructor stores the settings, and onCreate inflates the layout and fills in title, hint and
 * initial text. OK trims the input and hands it to the listener, or shows the hint as a toast if
 * it is empty. Neither button dismisses the dialog in this code; the listener has to.
 */
package com.midelin.healthcontrol.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.utils.ToastUtils;

/**
 * 修改名称 dialog
 * flag 2 昵称，3 姓名，4 收件人，其它 手机号
 */
public class ChangeNameDialog extends Dialog {

    private Context context;
    private String content;
    private int flag;
    private String title;
    private String hint;
    private OnDialogButtonClickListener buttonClickListner;

    public void setOnButtonClickListener(OnDialogButtonClickListener buttonClickListner) {
        this.buttonClickListner = buttonClickListner;
    }

    public ChangeNameDialog(Context context, int themeResId, String content, int flag) {
        this(context, themeResId, content, flag, null, null);
    }

    public ChangeNameDialog(Context context, int themeResId, String content, int flag, String title, String hint) {
        super(context, themeResId);
        this.context = context;
        this.content = content;
        this.flag = flag;
        this.title = title;
        this.hint = hint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_name);
        TextView tvTitle = findViewById(R.id.tv_title);
        final EditText etContent = findViewById(R.id.et_content);
        // Defaults apply only when no title was passed. A caller-supplied title keeps its own
        // hint, which may be null.
        if (title == null) {
            if (flag == 2) {
                title = "昵称";
                hint = "请输入您的昵称";
            } else if (flag == 3) {
                title = "姓名";
                hint = "请输入您的姓名";
            } else if (flag == 4) {
                title = "收件人";
                hint = "请输入收件人姓名";
            } else {
                title = "手机号";
                hint = "请输入手机号";
                // Only the phone branch, which covers every flag other than 2, 3 and 4, switches
                // to the phone keypad.
                etContent.setInputType(InputType.TYPE_CLASS_PHONE);
            }
        }
        tvTitle.setText(title);
        etContent.setHint(hint);
        etContent.setSingleLine(true);
        if (content != null) {
            etContent.setText(content);
            // Puts the cursor after the prefilled text so typing appends.
            etContent.setSelection(etContent.getText().length());
        }
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only notifies the listener; closing the dialog is left to it.
                if (buttonClickListner != null) {
                    buttonClickListner.cancelButtonClick();
                }
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty.
                String name = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    // The hint doubles as the error message; if a caller passed a title without a
                    // hint, this toast gets null.
                    ToastUtils.showShort(context, hint);
                } else if (buttonClickListner != null) {
                    buttonClickListner.okButtonClick(name);
                }
            }
        });
    }

    public interface OnDialogButtonClickListener {
        void okButtonClick(String name);

        void cancelButtonClick();
    }
}
