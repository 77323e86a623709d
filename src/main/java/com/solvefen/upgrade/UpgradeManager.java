/*
 * Decides whether an upgrade record should raise a dialog, and opens it on the activity given to
 * the constructor. The constructor initialises the preferences helper with that activity, and the
 * postponed-version checks read from that helper. The listener set through
 * setOnButtonCheckListener is passed to each dialog built afterwards, so it must be set before
 * checkForUpdates is called to reach that dialog.
 */
package com.solvefen.upgrade;

import android.app.Activity;

import com.solvefen.upgrade.listener.OnUpgradeBtnListener;
import com.solvefen.upgrade.model.bean.UpgradeModel;
import com.solvefen.upgrade.model.bean.UpgradeOptions;
import com.solvefen.upgrade.utils.SpUtils;
import com.solvefen.upgrade.utils.Utils;

public class UpgradeManager {

    private static final String TAG = UpgradeManager.class.getSimpleName();

    private Activity activity;

    /**
     * Stays null until setOnButtonCheckListener is called, and is passed to the dialog as it is.
     */
    OnUpgradeBtnListener onUpgradeBtnListener;

    public UpgradeManager(Activity activity) {
        this.activity = activity;
        SpUtils.getInstance().init(activity);
    }

    /**
     * A forced call skips every check. Otherwise no dialog appears when latest_version equals the
     * old version. Upgrade type "2" always shows the dialog. Any other type is held back only when
     * the stored postponed name matches this version and fewer than 3 days have passed; for
     * example, a value of 2 from getDistanceDays gives no dialog, while 3 shows it.
     */
    public void checkForUpdates(UpgradeModel.Data upgrade, UpgradeOptions upgradeOptions, boolean isAutoCheck,boolean isForce) {
        if (isForce){
            showUpdateDialog(upgrade,upgradeOptions,isAutoCheck);
        }else {
            // latest_version must not be null, because equals is called on it.
            if(!upgrade.latest_version.equals(upgradeOptions.getOldVersion())){
                if("2".equals(upgrade.getUpgrade_type())){
                    showUpdateDialog(upgrade,upgradeOptions,isAutoCheck);
                }else{
                    if(SpUtils.getInstance().getString("update_version_name")!=null&&!"".equals(SpUtils.getInstance().getString("update_version_name"))){
                        if (SpUtils.getInstance().getString("update_version_name").equals(upgrade.latest_version)){
                            //该版本曾被暂缓,判断是否再次提示
                            try {
                                // A stored time of 0 counts as no postponement time, so the dialog
                                // shows.
                                if (SpUtils.getInstance().getLong("update_version_time")!=0){
                                    long currentTime=System.currentTimeMillis();
                                    long sendTime = Utils.getDistanceDays(SpUtils.getInstance().getLong("update_version_time"), currentTime);
                                    if (sendTime>=3){
                                        showUpdateDialog(upgrade,upgradeOptions,isAutoCheck);
                                    }
                                }else {
                                    showUpdateDialog(upgrade,upgradeOptions,isAutoCheck);
                                }
                            } catch (Exception e) {
                                // If anything in the day check throws, the error is printed and no
                                // dialog is shown.
                                e.printStackTrace();
                            }
                        }else {
                            showUpdateDialog(upgrade,upgradeOptions,isAutoCheck);
                        }
                    } else{
                        showUpdateDialog(upgrade,upgradeOptions,isAutoCheck);
                    }
                }
            }
        }
    }

    /**
     * Builds a new dialog on each call, using whatever listener is set at that moment.
     */
    public void showUpdateDialog(UpgradeModel.Data upgrade, UpgradeOptions upgradeOptions, boolean isAutoCheck){
        UpgradeDialog.newInstance(activity, upgrade, upgradeOptions,isAutoCheck,onUpgradeBtnListener).show();
    }

    public void setOnButtonCheckListener(OnUpgradeBtnListener onUpgradeBtnListener) {
        this.onUpgradeBtnListener = onUpgradeBtnListener;
    }
}
