/*
 * A single-button dialog showing fixed blood-glucose target ranges as multi-line text.
 */
package com.midelin.healthcontrol.view.dialog;

import android.content.Context;

/**
 * 血糖控制范围说明 dialog
 */
public class BloodGlucoseControlRangeDialog extends ConfirmCancelDialog {

    public BloodGlucoseControlRangeDialog(Context context, int themeResId) {
        super(context, themeResId, "血糖控制范围", "空腹血糖：4.4-7.0mmol/L\n餐后2小时血糖：不超过10.0mmol/L\n动态血糖目标范围：3.9-10.0mmol/L", null, "我知道了");
        // The null cancel text together with clearing showCancel leaves only the acknowledge
        // button.
        showCancel = false;
    }
}
