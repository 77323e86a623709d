/*
 * Edits the personal introduction in the shared change-name layout, titled "个人简介" (personal
 * intro), with a three-line minimum input and a "保存" (save) button. An existing intro is
 * prefilled. Cancel dismisses and then tells the listener. Save passes the trimmed text to the
 * listener without dismissing and does not check for empty text, so "" can reach okButtonClick.
 */
package com.midelin.healthcontrol.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.midelin.healthcontrol.R;

/**
 * 编辑个人简介 dialog
 */
public class PersonalDocumentDialog extends Dialog {

    private String intro;
    private OnDialogButtonClickListener buttonClickListner;

    public void setOnButtonClickListener(OnDialogButtonClickListener buttonClickListner) {
        this.buttonClickListner = buttonClickListner;
    }

    public PersonalDocumentDialog(Context context, int themeResId, String intro) {
        super(context, themeResId);
        this.intro = intro;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_name);
        ((TextView) findViewById(R.id.tv_title)).setText("个人简介");
        final EditText etContent = findViewById(R.id.et_content);
        etContent.setHint("介绍一下自己吧");
        etContent.setMinLines(3);
        // A null intro leaves the field empty so the hint shows.
        if (intro != null) {
            etContent.setText(intro);
            // Moves the cursor after the last character, for example to position 5 for a
            // five-character intro, so typing appends.
            etContent.setSelection(etContent.getText().length());
        }
        TextView tvOk = findViewById(R.id.tv_ok);
        tvOk.setText("保存");
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes first, so the cancel callback runs while the dialog is already
                // closing.
                dismiss();
                if (buttonClickListner != null) {
                    buttonClickListner.cancelButtonClick();
                }
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListner != null) {
                    buttonClickListner.okButtonClick(etContent.getText().toString().trim());
                }
            }
        });
    }

    public interface OnDialogButtonClickListener {
        void okButtonClick(String intro);

        void cancelButtonClick();
    }
}
