/*
 * Shows the user agreement dialog and reports each of its four controls to one callback as an int
 * code. Confirm sends 1, "no" sends 2, the agreement text sends 3 and the policy text sends 4. The
 * dialog never dismisses itself, so the listener decides what happens next. Clicks made before a
 * listener is set are ignored.
 */
package com.midelin.healthcontrol.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midelin.healthcontrol.R;

/**
 * 用户协议dialog
 *
 */
public class UserAgreementDialog extends Dialog {

    private Button btn_ok;
    private TextView tv_no,tv_argeement,tv_policy;
    private LinearLayout layout;
    /**
     * Nullable; each click handler checks it before calling.
     */
    private OnDialogButtonClickListener buttonClickListner;

    public void setOnButtonClickListener(OnDialogButtonClickListener buttonClickListner) {
        this.buttonClickListner = buttonClickListner;
    }

    public UserAgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_agreement);
        btn_ok=findViewById(R.id.btn_ok);
        tv_no=findViewById(R.id.tv_no);
        tv_argeement=findViewById(R.id.tv_agreement);
        tv_policy=findViewById(R.id.tv_policy);
        layout=findViewById(R.id.layout);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListner != null) {
                    // Code 1 is the confirm button.
                    buttonClickListner.okButtonClick(1);
                }
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListner != null) {
                    // Code 2 is the decline text.
                    buttonClickListner.okButtonClick(2);
                }
            }
        });
        tv_argeement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListner != null) {
                    // Code 3 is the agreement text.
                    buttonClickListner.okButtonClick(3);
                }
            }
        });

        tv_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListner != null) {
                    // Code 4 is the policy text.
                    buttonClickListner.okButtonClick(4);
                }
            }
        });
    }

    /**
     * One method serves all four controls; the caller tells them apart by id 1 to 4.
     */
    public interface OnDialogButtonClickListener {
        void okButtonClick(int id);
    }
}
