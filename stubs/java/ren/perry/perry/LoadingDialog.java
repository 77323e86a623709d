// Stand-in for ren.perry.perry.LoadingDialog: a small dialog with a spinner and a message.
package ren.perry.perry;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog extends Dialog {
    private final TextView message;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        message = new TextView(context);
        message.setText("加载中");
        layout.addView(message);
        setContentView(layout);
    }

    public void setMsg(String msg) {
        message.setText(msg);
    }

    /** Back and outside taps no longer close the dialog. */
    public void setNotCancel() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
