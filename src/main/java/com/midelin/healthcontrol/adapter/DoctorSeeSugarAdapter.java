/*
 * Reuses DiarySugarListAdapter unchanged, so its rows, layout and list methods match the
 * blood-sugar diary list.
 */
package com.midelin.healthcontrol.adapter;

import android.content.Context;

/**
 * 给医生看的某一天的血糖记录列表（与血糖日记的列表相同）
 */
public class DoctorSeeSugarAdapter extends DiarySugarListAdapter {

    public DoctorSeeSugarAdapter(Context context) {
        super(context);
    }
}
