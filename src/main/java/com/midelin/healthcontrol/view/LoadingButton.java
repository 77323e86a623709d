/*
 * A text button with a loading state. startLoading saves the label, appends a "中..." suffix and
 * dims it. loadingComplete restores the label. The wrapped click listener drops clicks while
 * loading.
 */
package com.midelin.healthcontrol.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 带加载状态的按钮: 加载中显示 "xx中..." 并忽略点击, 完成后恢复
 */
public class LoadingButton extends AppCompatTextView {

    private CharSequence normalText;
    private boolean loading;

    public LoadingButton(Context context) {
        this(context, null);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // TextViews are not clickable by default; this lets taps reach the click listener.
        setClickable(true);
    }

    // 点击回调, 加载中不回调
    public void setBtnOnClickListener(final View.OnClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loading && listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public void startLoading(Context context) {
        // Guards against a second start, which would otherwise save the already suffixed text as
        // the normal label.
        if (loading) {
            return;
        }
        loading = true;
        normalText = getText();
        // For example, "提交" becomes "提交中...".
        setText(normalText + "中...");
        setAlpha(0.6f);
    }

    public void loadingComplete() {
        // Without a prior start there is no saved label to restore, so the call is ignored.
        if (!loading) {
            return;
        }
        loading = false;
        setText(normalText);
        setAlpha(1f);
    }
}
