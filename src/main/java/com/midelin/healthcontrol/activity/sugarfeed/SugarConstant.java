/*
 * Maps the blood-sugar measurement-period codes "1" to "9" to localized labels and holds string
 * keys for advice kinds and blood-sugar status tips. getTypeValue lazily fills the shared list
 * from two index-aligned arrays on its first call, then scans that list. Labels are read from the
 * app's resources when the singleton is built, so MyApplication must already exist before
 * getInstance is first called.
 */
package com.midelin.healthcontrol.activity.sugarfeed;

import com.midelin.healthcontrol.MyApplication;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.model.SugarTypeModel;

import java.util.ArrayList;
import java.util.List;

public class SugarConstant {

    public static int isSociety=1;

    //增加建议判断
    public final static String DOCTOR_ADVICE = "1";//医生建议
    public final static String DIET_ADVICE = "2";//饮食建议
    public final static String SPORT_ADVICE = "3";//运动建议

    private static SugarConstant instance;

    /**
     * The lock makes concurrent first calls share one instance, and every later call takes the
     * same lock.
     */
    public static synchronized SugarConstant getInstance() {

        if(instance == null) {
            instance = new SugarConstant();
        }

        return instance;
    }

    /**
     * 获取到监测时段
     * @param type 检测类型
     * 1 空腹血糖
     * 2 早餐后
     * 3 午餐前
     * 4 午餐后
     * 5 晚餐前
     * 6 晚餐后
     * 7 睡前
     * 8 凌晨血糖
     * 9 随机血糖
     * @return 对应的监测时段文字,未匹配时返回空字符串
     */
    public String getTypeValue(String type){

        // The list is filled only while it is empty, so later calls reuse it and it is not filled
        // twice. Each code pairs with the label at the same index, so typeValueArray must be at
        // least as long as typeArray.
        if(list != null && list.size() == 0) {
            for (int i = 0; i < typeArray.length; i++) {
                SugarTypeModel sugar = new SugarTypeModel();
                sugar.setSugarType(typeArray[i]);
                sugar.setSugarValue(typeValueArray[i]);
                list.add(sugar);
            }
        }

        // For example, "3" matches the third entry and returns the sugar_before_lunch label. Null
        // or unknown codes fall through to "", and if codes repeat, the first match wins.
        for (int j = 0; j < list.size(); j++) {
            if (type != null && type.equals(list.get(j).getSugarType())) {
                return list.get(j).getSugarValue();
            }
        }

        return "";
    }

    /**
     * Public and mutable: entries added from outside before the first lookup stop the fill above
     * and are searched instead.
     */
    public List<SugarTypeModel> list = new ArrayList<>();

    public final String[] typeArray = {"1", "2", "3", "4", "5", "6", "7", "8",
            "9"};

    /**
     * These labels are field initializers, so they are resolved once per instance with the locale
     * in effect at creation, and later changes do not reach them.
     */
    public final String[] typeValueArray = {
            MyApplication.getInstance().getResources().getString(R.string.sugar_fasting),
            MyApplication.getInstance().getResources().getString(R.string.sugar_breakfast),
            MyApplication.getInstance().getResources().getString(R.string.sugar_before_lunch),
            MyApplication.getInstance().getResources().getString(R.string.sugar_after_lunch),
            MyApplication.getInstance().getResources().getString(R.string.sugar_before_dinner),
            MyApplication.getInstance().getResources().getString(R.string.sugar_after_dinner),
            MyApplication.getInstance().getResources().getString(R.string.sugar_night),
            MyApplication.getInstance().getResources().getString(R.string.sugar_early_morning),
            MyApplication.getInstance().getResources().getString(R.string.sugar_random) };

    //不同血糖状况的提示语

    //低血糖
    public final static String LOW_BLOOD_SUGAR="low_blood_sugar";
    //轻度低血糖
    public final static String MILD_LOW_BLOOD="mild_low_blood";

    //重度低血糖
    public final static String SERIOUS_LOW_BLOOD="serious_low_blood";

    //符合质量
    public final static String BLOOD_QUALIFIED="blood_qualified";

    //轻度高血糖
    public final static String MILD_HIGH_BLOOD="mild_high_blood";

    //中度高血糖
    public final static String MODERATE_HIGH_BLOOD="moderate_high_blood";

    //重度高血糖
    public final static String SERIOUS_HIGH_BLOOD="serious_high_blood";

    //选择血糖达标的范围
    public final static String BLOOD_STANDARD_TARGETS="blood_standard_targets";

    //选择低于血糖达标的范围
    public final static String LOW_TARGETS_SUGAR="low_targets_sugar";

    //选择高于血糖达标的范围
    public final static String HIGH_TARGETS_SUGAR="high_targets_sugar";

}
