/*
 * Shows a bottom sheet that explains the 1–10 fatigue scale. The sheet is built entirely in code
 * from a title, an intro line, one row per FEEL_DESCRIBE entry and a close action, and opens fully
 * expanded.
 */
package com.midelin.healthcontrol.view.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 底部弹窗: 课程疲劳感等级(1-10)说明
 */
public class CourseFeelDialogFragment extends BottomSheetDialogFragment {
    /**
     * Index i describes level i + 1, so the ten entries cover levels 1 to 10.
     */
    private static final String[] FEEL_DESCRIBE = {"无感觉", "很弱", "温和", "稍强", "强", "中强", "很强", "非常强", "超强", "极强"};

    public static CourseFeelDialogFragment newInstance() {
        return new CourseFeelDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // BottomSheetDialogFragment creates a BottomSheetDialog here, which makes the cast and the
        // getBehavior() call below valid.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // This converts 16 dp to pixels; at density 2.0 it gives 32 px, so the intro gets 16 px of
        // vertical padding and each level row gets 8 px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(getContext());
        title.setText("疲劳感");
        title.setTextSize(17);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        TextView intro = new TextView(getContext());
        intro.setText("疲劳感表示完成本课程后身体的主观疲劳程度，分为1-10级，数值越大越累。");
        intro.setTextColor(Color.parseColor("#999999"));
        intro.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(intro);
        for (int i = 0; i < FEEL_DESCRIBE.length; i++) {
            TextView item = new TextView(getContext());
            // For i = 0 this reads "1级    无感觉", and for i = 9 it reads "10级    极强".
            item.setText((i + 1) + "级    " + FEEL_DESCRIBE[i]);
            item.setTextColor(Color.parseColor("#333333"));
            item.setPadding(0, pad / 4, 0, pad / 4);
            root.addView(item);
        }
        TextView close = new TextView(getContext());
        close.setText("我知道了");
        close.setTextColor(Color.parseColor("#02B5AC"));
        close.setGravity(Gravity.CENTER);
        close.setPadding(0, pad, 0, 0);
        // Closes through the fragment's dismiss() so the fragment manager tracks the dismissal
        // along with the dialog.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(close);
        dialog.setContentView(root);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED); // all ten levels and the close button shown
        return dialog;
    }
}
