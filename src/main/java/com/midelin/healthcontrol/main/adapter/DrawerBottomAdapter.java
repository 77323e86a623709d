/*
 * Fills the lower part of the home drawer menu with icon and label rows and routes each tap to a
 * screen by row position. The constructor picks a four-row or five-row menu from the hide-devices
 * preference, and isHideDevices is checked again on each click to map positions to screens. The
 * first row depends on scanner state pushed in through setData and setConnectionState: wearing
 * status, calibration, wear start time and connection state decide which glucose screen
 * jumpToWhere opens.
 */
package com.midelin.healthcontrol.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.SettingActivity;
import com.midelin.healthcontrol.activity.UseGuideActivity;
import com.midelin.healthcontrol.activity.mydevices.MyDevicesActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.bloodglucosemeter.ui.DynamicBloodGlucoseDataActivity;
import com.midelin.healthcontrol.bloodglucosemeter.ui.GlucoseMeterWearingCompleteActivity;
import com.midelin.healthcontrol.bloodglucosemeter.ui.WearRecodeActivity;
import com.midelin.healthcontrol.mine.activity.SocialActivity;
import com.midelin.healthcontrol.utils.CommonUtils;
import com.midelin.healthcontrol.utils.NoDoubleClickUtils;
import com.midelin.healthcontrol.utils.TimeUtil;

/**
 * Description: 主页侧滑菜单底部适配器
 */
public class DrawerBottomAdapter extends RecyclerView.Adapter<DrawerBottomAdapter.BottomHolder> {


    //菜单栏文字数组
    private String[] itemName = {};
    //菜单栏图标数组
    private Integer[] itemIcon = {};
    //上下文
    private Context mContext;
    /**
     * 扫描仪 是否在佩戴中
     */
    private boolean devicesStatus;
    /**
     * 扫描仪 是否校准
     */
    private boolean isCalibration;
    /**
     * 扫描仪 佩戴开始时间
     */
    private String countDown;
    /**
     * 扫描仪 连接传输状态
     */
    private int connectionState;

    /**
     * In hidden mode the four rows lead to jumpToWhere, UseGuideActivity, SocialActivity and
     * SettingActivity; otherwise a fifth row adds MyDevicesActivity at position 1. The name array
     * from resources needs at least as many entries as there are icons, since getItemCount uses
     * the icon count.
     */
    public DrawerBottomAdapter(Context context) {
        this.mContext = context;
        //根据隐藏设备模式指定底部菜单展示的内容
        if (isHideDevices()) {
            itemName = mContext.getResources().getStringArray(R.array.drawer_hide_devices_bottom_name);
            itemIcon = new Integer[]{R.mipmap.xuetangjilu, R.mipmap.zhinanzhen, R.mipmap.shequnguanli, R.mipmap.shezhi,};
        } else {
            itemName = mContext.getResources().getStringArray(R.array.drawer_bottom_name);
            itemIcon = new Integer[]{R.mipmap.xuetangjilu, R.mipmap.zhinengshebei, R.mipmap.zhinanzhen, R.mipmap.shequnguanli, R.mipmap.shezhi};
        }
    }

    @Override
    public BottomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent to attach to.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_drawer_bottom_item, null, false);
        return new BottomHolder(view);
    }

    @Override
    public void onBindViewHolder(BottomHolder holder, int position) {
        holder.name.setText(itemName[position]);
        holder.icon.setImageResource(itemIcon[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {

                    // Position 0 always goes through jumpToWhere; positions 1 to 3 shift by one
                    // screen depending on isHideDevices, and position 4 exists only in the
                    // five-row menu.
                    if (position == 0) {
                        jumpToWhere();
                    } else if (position == 1) {
                        if (isHideDevices()) {
                            mContext.startActivity(new Intent(mContext, UseGuideActivity.class));
                        } else {
                            mContext.startActivity(new Intent(mContext, MyDevicesActivity.class));
                        }
                    } else if (position == 2) {
                        if (isHideDevices()) {
                            mContext.startActivity(new Intent(mContext, SocialActivity.class));
                        } else {
                            mContext.startActivity(new Intent(mContext, UseGuideActivity.class));
                        }
                    } else if (position == 3) {
                        if (isHideDevices()) {
                            mContext.startActivity(new Intent(mContext, SettingActivity.class));
                        } else {
                            mContext.startActivity(new Intent(mContext, SocialActivity.class));
                        }
                    } else if (position == 4) {
                        mContext.startActivity(new Intent(mContext, SettingActivity.class));
                    }
                }

            }
        });
    }

    /**
     * 是否隐藏设备相关。
     *
     * @return true:隐藏 false:显示
     */
    private boolean isHideDevices() {
        boolean isHide = false;
        // Hides only when the stored flag is "1" and the stored version equals the first five
        // characters of the app version name. substring needs a version name of at least five
        // characters.
        if (BizSharedPreferencesUtils.getHideDevices().equals("1")
                && BizSharedPreferencesUtils.getHideDevicesVersion()
                .equals(CommonUtils.getAppVersionName(mContext).substring(0, 5))) {
            isHide = true;
        }
        return isHide;
    }

    private void jumpToWhere() {

        //devicesStatus:是否为扫描仪状态
        //isCalibration:是否校准
        //countDown:佩戴时间
        if (devicesStatus) {
            //判断当前时间和佩戴时间的差
            long currentTime = System.currentTimeMillis() / 60 / 1000;
            // Both times are reduced to whole minutes by dividing milliseconds by 60 and then by
            // 1000, and the value TimeUtil.dataTwo gives for countDown is scaled the same way, so
            // the check below compares minutes.
            long countDownTime = TimeUtil.dataTwo(countDown) / 60 / 1000;
            // At 24 minutes or more since the wear start, an uncalibrated scanner goes to
            // GlucoseMeterWearingCompleteActivity with FLAG 1, and a calibrated one goes to
            // DynamicBloodGlucoseDataActivity with the current connection state. Under 24 minutes,
            // the completion screen opens with FLAG 2 and the stored first package time. For
            // example, a start at minute 1000 and now at minute 1030 gives 30, so the first branch
            // runs.
            if ((currentTime - countDownTime) >= 24) {
                if (!isCalibration) {
                    Intent intent = new Intent(mContext, GlucoseMeterWearingCompleteActivity.class);
                    intent.putExtra(GlucoseMeterWearingCompleteActivity.FLAG, 1);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, DynamicBloodGlucoseDataActivity.class);
                    intent.putExtra(DynamicBloodGlucoseDataActivity.CONNECTION_STATE, connectionState);
                    mContext.startActivity(intent);
                }
            } else {
                Intent intent = new Intent(mContext, GlucoseMeterWearingCompleteActivity.class);
                intent.putExtra(GlucoseMeterWearingCompleteActivity.FLAG, 2);
                intent.putExtra(GlucoseMeterWearingCompleteActivity.COUNT_DOWN_TIME,
                        BizSharedPreferencesUtils.getFirstPackageTime());
                mContext.startActivity(intent);
            }
        } else {
            // When no scanner is being worn, the first row leads to WearRecodeActivity.
            Intent intent = new Intent(mContext, WearRecodeActivity.class);
            mContext.startActivity(intent);
        }

    }


    /**
     * Stores the scanner state read by jumpToWhere. Until this is called, devicesStatus stays
     * false, so position 0 goes to WearRecodeActivity and countDown is never read.
     */
    public void setData(String countDownTime, boolean isCalibration, boolean devicesStatus, int connectionState) {
        this.countDown = countDownTime;
        this.isCalibration = isCalibration;
        this.devicesStatus = devicesStatus;
        this.connectionState = connectionState;
        notifyDataSetChanged();
    }

    /**
     * Updates only the connection state handed to DynamicBloodGlucoseDataActivity and leaves the
     * other scanner fields as setData left them.
     */
    public void setConnectionState(int connectionState) {
        this.connectionState = connectionState;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The row count follows the icon array: four or five, depending on the mode the
        // constructor chose.
        return itemIcon.length;
    }

    /**
     * Holds one menu row's icon and label views, looked up once per inflated row.
     */
    class BottomHolder extends RecyclerView.ViewHolder {
        //图标
        ImageView icon;
        //名称
        TextView name;

        public BottomHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            name = (TextView) itemView.findViewById(R.id.name);
        }
    }
}
