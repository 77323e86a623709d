/*
 * Shows a comment input box at the bottom of the screen, prefilled with the intro text, with a
 * clear icon, a remaining-count label and confirm and cancel controls. onCreate binds the views
 * and registers the dialog itself as the text watcher. Every edit, including the initial
 * setText(intro), then updates the clear icon and the count through onTextChanged. Confirm passes
 * non-empty text to the listener given to setOnButtonClickListener, and NoDoubleClickUtils filters
 * repeated clicks. Cancel only dismisses.
 */
package com.midelin.healthcontrol.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.utils.NoDoubleClickUtils;
import com.midelin.healthcontrol.utils.ToastUtils;

/**
 * 提交评论 Dialog.
 *
 */
public class SubmitCommentDialog extends Dialog implements View.OnFocusChangeListener, TextWatcher {

    /**
     * Kept for the empty-input toast.
     */
    private Context context;
    private String intro;
    EditText etDocument;
    ImageView img_clear;
    RelativeLayout rlOk;
    TextView tvCancel;
    TextView tvCount;
    /**
     * May be null; confirm then does nothing after the empty check passes.
     */
    private OnDialogButtonClickListener buttonClickListner;

    public void setOnButtonClickListener(OnDialogButtonClickListener buttonClickListner) {
        this.buttonClickListner = buttonClickListner;
    }

    public SubmitCommentDialog(Context context, int themeResId,String intro) {
        super(context, themeResId);
        this.context = context;
        this.intro=intro;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_submit_comment);
        etDocument = findViewById(R.id.et_document);
        rlOk = findViewById(R.id.rl_ok);
        tvCancel = findViewById(R.id.tv_cancel);
        img_clear = findViewById(R.id.img_clear);
        tvCount = findViewById(R.id.tv_count);
        // Registered before setText(intro), so the prefilled text already sets the clear icon and
        // the count.
        etDocument.addTextChangedListener(this);
        etDocument.setFocusable(true);
        etDocument.setFocusableInTouchMode(true);
        etDocument.requestFocus();
        etDocument.setCursorVisible(true);
        etDocument.setText(intro);
        // Moves the cursor to the end of the prefilled text; a 5-character intro puts the
        // selection at 5.
        etDocument.setSelection(etDocument.getText().length());

        Window window=getWindow();
        // Asks for the soft keyboard to be shown whenever this window gets input focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        img_clear.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text also fires onTextChanged with length 0, which hides the icon
                // and resets the count to 30.
                etDocument.setText("");
                img_clear.setVisibility(View.GONE);
            }
        });
        rlOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty only rejects zero-length text, so whitespace-only input gets
                // through.
                if (TextUtils.isEmpty(etDocument.getText().toString())) {
                    ToastUtils.showShort(context, "输入内容不能为空");
                } else {
                    if (buttonClickListner != null) {
                        // A click that NoDoubleClickUtils reports as a double click is dropped
                        // silently.
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        } else {
                            buttonClickListner.okButtonClick(etDocument.getText().toString());
                        }
                    }
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(), so the bottom gravity and full width are applied to the window
        // once it is showing.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon is visible only while there is text.
        if (s.length()>0){
            img_clear.setVisibility(View.VISIBLE);
        }else {
            img_clear.setVisibility(View.GONE);
        }
        // Shows 30 minus the current length; 12 characters display "18" and 35 characters display
        // "-5".
        tvCount.setText(""+(30-s.length()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * okButtonClick receives the entered text.
     */
    public interface OnDialogButtonClickListener {
        void okButtonClick(String content);

        void cancelButtonClick();
    }
}
