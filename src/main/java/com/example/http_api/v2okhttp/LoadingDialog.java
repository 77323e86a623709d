/*
 * Builds a dialog whose content is made in code rather than from a layout: a centred spinner above
 * a white message on a translucent dark panel. setMsg replaces the text, and setNotCancel blocks
 * dismissal by the back key or an outside touch.
 */
package com.example.http_api.v2okhttp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small spinner with a message, shown while something loads.
 */
public class LoadingDialog extends Dialog {

    private TextView msgView;

    public LoadingDialog(Context context) {
        this(context, 0);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        // 16dp in pixels for this screen, e.g. 32px at density 2.0.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        // An alpha of 0xCC is about 80 percent opaque black.
        layout.setBackgroundColor(0xCC000000);
        layout.addView(new ProgressBar(context));
        msgView = new TextView(context);
        msgView.setTextColor(Color.WHITE);
        msgView.setText("加载中...");
        layout.addView(msgView);
        setContentView(layout);
        // Clears the default window background so only the dark panel shows; getWindow() may
        // return null, hence the check.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    // style: the caller's loading style; this dialog has one look for all
    public LoadingDialog(Context context, int themeResId, int style) {
        this(context, themeResId);
    }

    public void setMsg(String msg) {
        msgView.setText(msg);
    }

    public void setNotCancel() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
