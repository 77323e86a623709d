/*
 * Shows a short icon-and-text notice that closes itself after two seconds. The constructor is
 * private, so this dialog is only built and shown through Builder.show().
 */
package com.midelin.healthcontrol.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midelin.healthcontrol.R;

/**
 * 图标 + 文字的短暂提示 dialog，2 秒后自动消失
 */
public class HintDialog extends Dialog {

    private HintDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public static class Builder {
        private Context context;
        private int iconId;
        private CharSequence message;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIcon(int iconId) {
            this.iconId = iconId;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Each call creates and shows a new dialog from the builder's current values, so calling
         * it twice shows two notices.
         */
        public HintDialog show() {
            final HintDialog dialog = new HintDialog(context);
            dialog.setContentView(R.layout.dialog_hint);
            // An icon id of 0, the default when setIcon is not called, leaves the icon view at its
            // layout visibility.
            if (iconId != 0) {
                ImageView ivIcon = dialog.findViewById(R.id.iv_icon);
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.setImageResource(iconId);
            }
            ((TextView) dialog.findViewById(R.id.tv_message)).setText(message);
            dialog.show();
            // new Handler() binds to the calling thread's Looper, so show() must run on a thread
            // that has one, normally the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips the dismissal when the dialog was already closed within the two
                    // seconds.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }, 2000);
            return dialog;
        }
    }
}
