/*
 * Reuses CheckSignAdapter for the posture card: callers pass only the list, and the title
 * "日常监测-体态" and where_from value 1 are fixed here.
 */
package com.midelin.healthcontrol.activity.healthfile.adapter;

import android.content.Context;

import com.midelin.healthcontrol.activity.healthfile.model.UserIndexModel;

import java.util.List;

/**
 * 健康档案体态卡片（身高、体重、BMI、腰围、臀围、腰臀比）
 */
public class CheckPostureAdapter extends CheckSignAdapter {

    public CheckPostureAdapter(Context context) {
        super(context);
    }

    public void setList(List<UserIndexModel.DataBean.ListBean> list) {
        setList(list, "日常监测-体态", 1);
    }
}
