/*
 * Keeps the app's small persisted settings and cached server data, such as session token, user
 * profile, IM sign, Bluetooth device state, city codes, WeChat login data and question ids, by
 * forwarding every read and write to the shared SharedPreferencesUtils instance. Each key is a
 * public string constant, and each pair of static getter and setter uses the same constant so that
 * a write can later be read back. Most values are plain strings, two are ints, and model objects
 * and lists are turned into JSON with Gson or handed to typed helpers on the wrapper.
 * clearCacheVariable resets a fixed subset of these keys, for example at logout, and leaves the
 * rest in place.
 */
package com.midelin.healthcontrol.biz_base_module.local_storage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midelin.healthcontrol.bloodglucosemeter.model.BlueToothDeviceConnectionStateModel;
import com.midelin.healthcontrol.main.model.InviteEnquiryModel;
import com.midelin.healthcontrol.model.AppUpgradeModel;
import com.midelin.healthcontrol.model.CityListModel;
import com.midelin.healthcontrol.model.ConsultationGroupModel;
import com.midelin.healthcontrol.model.LookChatMessageModel;
import com.midelin.healthcontrol.model.SocietyGroupToolsModel;
import com.midelin.healthcontrol.model.UserInfoModel;
import com.midelin.healthcontrol.utils.SharedPreferencesUtils;
import com.midelin.healthcontrol.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description ： sharedPreferences 工具类
 */

public class BizSharedPreferencesUtils {

    /**
     * These string values are the names actually saved on the device, not the constant names, so
     * changing a value orphans whatever existing installs stored under the old name; getter and
     * setter must keep referring to the same constant.
     */
    public static final String TOKEN = "kyb_accesstoken1";
    public static final String USER_DATA = "user_data";  // 用户信息
    public static final String UUID = "uuid";
    public static final String APP_VERSION = "appVersion";
    public static final String SYS_VERSION = "sysVersion";
    public static final String WX_OPENID = "openid";
    public static final String WX_HASH_CODE = "hash_code";
    public static final String WX_LOGIN = "wxLogin";
    public static final String USER_IDENTITY = "identity";
    public static final String USER_WEIGHT = "user_weight";
    public static final String HIDE_DEVICES = "hide_devices";
    public static final String HIDE_VERSION = "hide_version";
    public static final String IM_SIGN = "im_sign";
    public static final String IM_LOGIN = "im_login";
    public static final String CITY_CODE = "cityCode";         //城市编码
    public static final String PROVINCE_CODE = "provinceCode";//省编码
    public static final String DISTINGUISH_CODE = "distinguishCode";//区编码
    public static final String CITY_LIST = "cityList";//城市数据
    public static final String DAY_TIME = "dayTime";//用户选中日期
    public static final String HEALTH_TEAM_ID = "health_team_id"; //服务球队 id
    public static final String BATCHNUM = "batch_num";
    public static final String CREATE_BATCH_TIME = "create_batch_time";
    public static final String BLUETOOTH_DEVICE_CONNECTION_STATE= "bluetooth_device_state";
    public static final String DOWNLOAD_NUM= "down_num";
    public static final String DEVICES_NAME= "devices_name";
    public static final String BLUE_TOOTH_MAC = "blueToothDevices";
    public static final String DEVICES_CONN_SUCCESS = "connSuccess";
    /**
     * Written with putInt and read with getInt, unlike most keys here, so callers must use
     * setIsWear/getIsWear and not a string accessor on this key.
     */
    public static final String IS_WEAR = "iswear";
    public static final String FIRST_PACKAGE_TIME = "first_package_time";
    public static final String JNI_REAL_BLOOD= "jni_read_blood";
    public static final String RECODE_BLOOD_SUGER_TIME= "recode_blood_suger_time" ;
    public static final String POST_DATA= "post_data" ;
    public static final String TRAIN_CAMP_ID= "train_camp_id" ;
    public static final String MONEY = "money";
    public static final String USER_ARGEEMENT = "user_argeement";
    public static final String APP_UPGRADE_INFO = "app_upgrade_info";
    /**
     * Also an int key; its stored name is unrelated to the constant name, so search by constant,
     * not by text, when tracing its use.
     */
    public static final String IS_WIFI = "4gOrWifi";
    public static final String ADVISER_ID = "adviser_id";
    public static final String ADVISER_NAME = "adviser_name";
    public static final String ADVISER_AVATAR = "adviser_avatar";
    public static final String VIEW_ACTION_ID = "view_action_id";
    public static final String VIEW_ACTION_TYPE = "view_action_type";
    public static final String TRAMP_ID = "tramp_id";  // 留学服务球队ID
    /**
     * Shared by setCityVersionFlag and getCityVersionFlag only; the flag is kept as opaque text
     * and compared by callers.
     */
    public static final String VERSION_FLAG = "version_flag";  // 判断版本是否更新
    public static final String GROUP_MAX_MEMBER = "group_max_member";
    public static final String GROUP_MAX_RADIO = "group_max_radio";
    public static final String GROUP_ANNOUNCEMENT_READ = "group_announcement_read";
    public static final String LAST_SHOW_COMMUNITY = "last_show_community";
    public static final String SERVICE_PHONE = "SERVICE_PHONE";
    public static final String HEALTH_TARGET_ITEM_HEIGHT = "health_target_item_height";

    /**
     * Four separate slots: each medicinal frequency and method value has a locally saved copy and
     * a NET_WORK copy, so writing one never changes the other.
     */
    public static final String SAVE_LOCALLY_MEDICINAL_FREQUENCY = "SAVE_LOCALLY_MEDICINAL_FREQUENCY";
    public static final String SAVE_LOCALLY_MEDICINAL_FREQUENCY_NET_WORK = "SAVE_LOCALLY_MEDICINAL_FREQUENCY_NET_WORK";
    public static final String SAVE_LOCALLY_MEDICINAL_METHOD = "SAVE_LOCALLY_MEDICINAL_METHOD";
    public static final String SAVE_LOCALLY_MEDICINAL_METHOD_NET_WORK = "SAVE_LOCALLY_MEDICINAL_METHOD_NET_WORK";

    // 是否显示消息设置
    public static final String SHOW_NOTIFY_SWITCH_GROUPS = "SHOW_NOTIFY_SWITCH_GROUPS";
    /**
     * Holds a JSON string written and read verbatim; parsing is left to the caller.
     */
    public static final String DOCTOR_MSG_CONSULTATION_INTRO = "DOCTOR_MSG_CONSULTATION_INTRO";

    /**
     * Written through the wrapper's generic setDataList but read through its dedicated
     * getDoctorOrderList, so both wrapper methods must agree on the stored format.
     */
    public static final String DOCTOR_ORDERLIST = "DOCTOR_ORDERLIST";

    /**
     * Stored as given, without StringUtils.safeString, unlike many setters below.
     */
    public static void setServicePhone(String phone) {
        SharedPreferencesUtils.getInstance().putString(SERVICE_PHONE, phone);
    }

    public static String getServicePhone() {
        return SharedPreferencesUtils.getInstance().getString(SERVICE_PHONE);
    }

    /**
     * The medicinal setters store the caller's string unchanged; the frequency and method pairs
     * differ only in which key they use.
     */
    public static void setSaveLocallyMedicinalFrequency(String id) {
        SharedPreferencesUtils.getInstance().putString(SAVE_LOCALLY_MEDICINAL_FREQUENCY, id);
    }

    public static String getSaveLocallyMedicinalFrequency() {
        return SharedPreferencesUtils.getInstance().getString(SAVE_LOCALLY_MEDICINAL_FREQUENCY);
    }

    public static void setSaveLocallyMedicinalFrequencyNetWork(String id) {
        SharedPreferencesUtils.getInstance().putString(SAVE_LOCALLY_MEDICINAL_FREQUENCY_NET_WORK, id);
    }

    public static String getSaveLocallyMedicinalFrequencyNetWork() {
        return SharedPreferencesUtils.getInstance().getString(SAVE_LOCALLY_MEDICINAL_FREQUENCY_NET_WORK);
    }

    /**
     * The argument is expected to be JSON text, but it is written raw and returned raw by the
     * matching getter; no validation happens here.
     */
    public static void setSaveLocallyMedicinalMethod(String json) {
        SharedPreferencesUtils.getInstance().putString(SAVE_LOCALLY_MEDICINAL_METHOD, json);
    }

    public static String getSaveLocallyMedicinalMethod() {
        return SharedPreferencesUtils.getInstance().getString(SAVE_LOCALLY_MEDICINAL_METHOD);
    }

    public static void setSaveLocallyMedicinalMethodNetWork(String json) {
        SharedPreferencesUtils.getInstance().putString(SAVE_LOCALLY_MEDICINAL_METHOD_NET_WORK, json);
    }

    public static String getSaveLocallyMedicinalMethodNetWork() {
        return SharedPreferencesUtils.getInstance().getString(SAVE_LOCALLY_MEDICINAL_METHOD_NET_WORK);
    }

    public static void setDoctorMsgConsultationIntro(String json) {
        SharedPreferencesUtils.getInstance().putString(DOCTOR_MSG_CONSULTATION_INTRO, json);
    }

    public static String getDoctorMsgConsultationIntro() {
        return SharedPreferencesUtils.getInstance().getString(DOCTOR_MSG_CONSULTATION_INTRO);
    }

    /**
     * Passes the status through StringUtils.safeString before storing; the getter returns the
     * stored string unchanged.
     */
    public static void setNotifySwitchStatus(String status) {
        SharedPreferencesUtils.getInstance().putString(SHOW_NOTIFY_SWITCH_GROUPS, StringUtils.safeString(status));
    }

    public static String getNotifySwitchStatus() {
        return SharedPreferencesUtils.getInstance().getString(SHOW_NOTIFY_SWITCH_GROUPS);
    }

    public static String getImLoginValue() {
        return SharedPreferencesUtils.getInstance().getString(IM_LOGIN);
    }

    /**
     * Like the other safeString setters, the value is normalized before reaching the wrapper,
     * while the paired getter does no conversion.
     */
    public static void setImLoginValue(String imLoginValue) {
        SharedPreferencesUtils.getInstance().putString(IM_LOGIN, StringUtils.safeString(imLoginValue));
    }

    public static String getImSign() {
        return SharedPreferencesUtils.getInstance().getString(IM_SIGN);
    }

    public static void setImSign(String codeValue) {
        SharedPreferencesUtils.getInstance().putString(IM_SIGN, StringUtils.safeString(codeValue));
    }

    // 设置是否是医生
    public static void setUserIdentity(String status) {
        // The identity flag is stored as text; callers compare the string returned by
        // getUserIdentity rather than a boolean.
        SharedPreferencesUtils.getInstance().putString(USER_IDENTITY, StringUtils.safeString(status));
    }
    // 获取是否是医生
    public static String getUserIdentity() {
        return SharedPreferencesUtils.getInstance().getString(USER_IDENTITY);
    }

    // 用户填写的体重
    public static void setUserWidght(String status) {
        SharedPreferencesUtils.getInstance().putString(USER_WEIGHT, StringUtils.safeString(status));
    }

    // 获取用户填写的体重
    public static String getUserWidght() {
        return SharedPreferencesUtils.getInstance().getString(USER_WEIGHT);
    }

    // 是否隐藏心率，血糖设备
    public static void setHideDevices(String status) {
        SharedPreferencesUtils.getInstance().putString(HIDE_DEVICES, StringUtils.safeString(status));
    }
    // 获取是否隐藏心率，血糖设备
    public static String getHideDevices() {
        return SharedPreferencesUtils.getInstance().getString(HIDE_DEVICES);
    }

    // 记住当前显示的版本号
    public static void setHideDevicesVersion(String version) {
        SharedPreferencesUtils.getInstance().putString(HIDE_VERSION, StringUtils.safeString(version));
    }
    // 获取当前显示的版本号
    public static String getHideDevicesVersion() {
        return SharedPreferencesUtils.getInstance().getString(HIDE_VERSION);
    }

    // 设置用户信息
    public static void setUserInfo(UserInfoModel.Data user) {
        // Delegates to the wrapper's typed setUserInfo under USER_DATA; clearCacheVariable calls
        // this with null to drop the stored profile.
        SharedPreferencesUtils.getInstance().setUserInfo(USER_DATA, user);
    }


    // 获取用户信息
    public static UserInfoModel.Data getUserInfo() {
        // Reads the stored profile through the wrapper's typed getter.
        UserInfoModel.Data userInfo = SharedPreferencesUtils.getInstance().getUserInfo(USER_DATA);
        if (userInfo != null) {
            return userInfo;
        } else {
            // When nothing comes back, a fresh Data is built so callers can read user_id,
            // nick_name and avatar without a null check; those three are set to "" and every other
            // field keeps its Java default.
            userInfo = new UserInfoModel.Data();
            userInfo.user_id = "";
            userInfo.nick_name = "";
            userInfo.avatar = "";
            return userInfo;
        }

    }

    public static void setCreateGroupMemberMax(String status) {
        // Group limits are stored as strings; numeric conversion is up to the caller.
        SharedPreferencesUtils.getInstance().putString(GROUP_MAX_MEMBER, StringUtils.safeString(status));
    }

    public static String getCreateGroupMemberMax() {
        return SharedPreferencesUtils.getInstance().getString(GROUP_MAX_MEMBER);
    }

    public static void setGroupMaxRadio(String status) {
        SharedPreferencesUtils.getInstance().putString(GROUP_MAX_RADIO, StringUtils.safeString(status));
    }

    public static String getGroupMaxRadio() {
        return SharedPreferencesUtils.getInstance().getString(GROUP_MAX_RADIO);
    }


    public static void setBatchNum(String batchNum) {
        // Batch number is one of the keys clearCacheVariable resets to "", together with the
        // token, device name and Bluetooth MAC.
        SharedPreferencesUtils.getInstance().putString(BATCHNUM, StringUtils.safeString(batchNum));
    }

    public static String getBatchNum() {
        return SharedPreferencesUtils.getInstance().getString(BATCHNUM);
    }

    public static void setCreateBatchTime(String startTime) {
        SharedPreferencesUtils.getInstance().putString(CREATE_BATCH_TIME, StringUtils.safeString(startTime));
    }

    public static String getCreateBatchTime() {
        return SharedPreferencesUtils.getInstance().getString(CREATE_BATCH_TIME);
    }

    public static void setJniRealBlood(String flag) {
        // A flag kept as text through safeString; its meaning is decided by callers.
        SharedPreferencesUtils.getInstance().putString(JNI_REAL_BLOOD, StringUtils.safeString(flag));
    }

    public static String getJniRealBlood() {
        return SharedPreferencesUtils.getInstance().getString(JNI_REAL_BLOOD);
    }


    public static void setRecodeBloodSugerTime(String flag) {
        // The time value is stored as a string, so any formatting or parsing happens outside this
        // class.
        SharedPreferencesUtils.getInstance().putString(RECODE_BLOOD_SUGER_TIME, StringUtils.safeString(flag));
    }

    public static String getRecodeBloodSugerTime() {
        return SharedPreferencesUtils.getInstance().getString(RECODE_BLOOD_SUGER_TIME);
    }


    public static void setFirstPackageTime(String flag) {
        SharedPreferencesUtils.getInstance().putString(FIRST_PACKAGE_TIME, StringUtils.safeString(flag));
    }

    public static String getFirstPackageTime() {
        return SharedPreferencesUtils.getInstance().getString(FIRST_PACKAGE_TIME);
    }


    public static void setBlueToothMac(String mac) {
        // The MAC address is cleared to "" by clearCacheVariable.
        SharedPreferencesUtils.getInstance().putString(BLUE_TOOTH_MAC, StringUtils.safeString(mac));
    }

    public static String getBlueToothMac() {
        return SharedPreferencesUtils.getInstance().getString(BLUE_TOOTH_MAC);
    }

    public static void setDevicesConnSuccess(String mac) {
        // The parameter is named mac but the value is stored under DEVICES_CONN_SUCCESS, separate
        // from BLUE_TOOTH_MAC.
        SharedPreferencesUtils.getInstance().putString(DEVICES_CONN_SUCCESS, StringUtils.safeString(mac));
    }

    public static String getDevicesConnSuccess() {
        return SharedPreferencesUtils.getInstance().getString(DEVICES_CONN_SUCCESS);
    }


    public static void setIsWear(int status) {
        // Stored as an int; pairs with getIsWear, which reads the same key with getInt.
        SharedPreferencesUtils.getInstance().putInt(IS_WEAR, status);
    }

    public static int getIsWear() {
        return SharedPreferencesUtils.getInstance().getInt(IS_WEAR);
    }


    public static void setDevicesName(String name) {
        SharedPreferencesUtils.getInstance().putString(DEVICES_NAME, StringUtils.safeString(name));
    }

    public static String getDevicesName() {
        return SharedPreferencesUtils.getInstance().getString(DEVICES_NAME);
    }


    public static void setPostData(String postData) {
        // Post data is kept as a single string, typically serialized text, passed through
        // safeString.
        SharedPreferencesUtils.getInstance().putString(POST_DATA, StringUtils.safeString(postData));
    }

    public static String getPostData() {
        return SharedPreferencesUtils.getInstance().getString(POST_DATA);
    }


    public static void setTrainCampId(String flag) {
        SharedPreferencesUtils.getInstance().putString(TRAIN_CAMP_ID, StringUtils.safeString(flag));
    }

    public static String getTrainCampId() {
        return SharedPreferencesUtils.getInstance().getString(TRAIN_CAMP_ID);
    }



    public static void setMoney(String flag) {
        // Money is stored as text, not a number, so arithmetic requires the caller to parse it.
        SharedPreferencesUtils.getInstance().putString(MONEY, StringUtils.safeString(flag));
    }

    public static String getMoney() {
        return SharedPreferencesUtils.getInstance().getString(MONEY);
    }


    public static void setUserArgeement(String flag) {
        SharedPreferencesUtils.getInstance().putString(USER_ARGEEMENT, StringUtils.safeString(flag));
    }

    public static String getUserArgeement() {
        return SharedPreferencesUtils.getInstance().getString(USER_ARGEEMENT);
    }


    public static void setHealthTeamId(String id) {
        SharedPreferencesUtils.getInstance().putString(HEALTH_TEAM_ID, StringUtils.safeString(id));
    }

    public static String getHealthTeamId() {
        return SharedPreferencesUtils.getInstance().getString(HEALTH_TEAM_ID);
    }


    /**
     * 设置token
     */
    public static void setToken(String token) {
        // The token is written without safeString, so the value reaches the wrapper exactly as
        // passed; clearCacheVariable replaces it with "".
        SharedPreferencesUtils.getInstance().putString(TOKEN, token);
    }

    /**
     * 获取 token
     */
    public static String getToken() {
        return SharedPreferencesUtils.getInstance().getString(TOKEN);
    }


    /**
     * 设置 uuid
     */
    public static void setUuid(String uuid) {
        // The uuid, app version and system version setters also store their arguments as given.
        SharedPreferencesUtils.getInstance().putString(UUID, uuid);
    }

    /**
     * 获取 uuid
     */
    public static String getUuid() {
        return SharedPreferencesUtils.getInstance().getString(UUID);
    }

    /**
     * 设置 appVersion
     */
    public static void setAppVersion(String appVersion) {
        SharedPreferencesUtils.getInstance().putString(APP_VERSION, appVersion);
    }

    /**
     *  获取 appVersion
     */
    public static String getAppVersion() {
        return SharedPreferencesUtils.getInstance().getString(APP_VERSION);
    }

    /**
     * 设置 sysVersion
     */
    public static void setSysVersion(String sysVersion) {
        SharedPreferencesUtils.getInstance().putString(SYS_VERSION, sysVersion);
    }

    /**
     * 获取 sysVersion
     */
    public static String getSysVersion() {
        return SharedPreferencesUtils.getInstance().getString(SYS_VERSION);
    }



    /**
     * 记录群公告是否已经存在
     */
    public static void setGroupAnnouncementRead(String read) {
        // Stored as text without normalization; the getter returns whatever string was last
        // written.
        SharedPreferencesUtils.getInstance().putString(GROUP_ANNOUNCEMENT_READ, read );
    }

    /**
     * 获取群公告是否已经存在
     */
    public static String getGroupAnnouncementRead() {
        return SharedPreferencesUtils.getInstance().getString(GROUP_ANNOUNCEMENT_READ);
    }


    /**
     * 设置上次选择球队显示的社区tab
     */
    public static void setLastShowCommunity(String tabCode) {
        // Keeps the tab code last shown for the community screen so it can be restored on the next
        // visit.
        SharedPreferencesUtils.getInstance().putString(LAST_SHOW_COMMUNITY, tabCode );
    }

    /**
     * 获取上次选择球队显示的社区tab
     */
    public static String getLastShowCommunity() {
        return SharedPreferencesUtils.getInstance().getString(LAST_SHOW_COMMUNITY);
    }




    /**
     * 设置蓝牙连接的状态
     */
    public static void setBlueToothDeviceState(BlueToothDeviceConnectionStateModel blueToothDeviceConnectionStateModel){
        // A new Gson is built on every call; the whole connection-state model is turned into one
        // JSON string under a single key.
        Gson gson = new Gson();
        String json = gson.toJson(blueToothDeviceConnectionStateModel);
        SharedPreferencesUtils.getInstance().putString(BLUETOOTH_DEVICE_CONNECTION_STATE, json);
    }

    /**
     * 获取蓝牙连接的状态
     */
    public static BlueToothDeviceConnectionStateModel getBlueToothDeviceState(){
        // This freshly constructed instance is replaced by the parse result below, so it never
        // serves as a default.
        BlueToothDeviceConnectionStateModel blueToothDeviceConnectionStateModel = new BlueToothDeviceConnectionStateModel();
        String json = SharedPreferencesUtils.getInstance().getString(BLUETOOTH_DEVICE_CONNECTION_STATE);
        Gson gson = new Gson();
        // Gson returns null when the stored text is null, so callers can receive null instead of a
        // model; the TypeToken only supplies the model type.
        blueToothDeviceConnectionStateModel = gson.fromJson(json,  new TypeToken<BlueToothDeviceConnectionStateModel>() {}.getType());
        return blueToothDeviceConnectionStateModel;
    }


    /**
     * 设置 appupgrade
     */
    public static void setAppUpgrade(AppUpgradeModel appUpgradeModel){
        // Serializes the whole upgrade model to JSON; reading it back depends on the model's field
        // names staying the same.
        Gson gson = new Gson();
        String json = gson.toJson(appUpgradeModel);
        SharedPreferencesUtils.getInstance().putString(APP_UPGRADE_INFO, json);
    }

    /**
     * 获取 appupgrade
     */
    public static AppUpgradeModel  getAppUpgrade(){
        // As with the Bluetooth state, this instance is overwritten by the parse result, so a
        // missing entry is not replaced by an empty model.
        AppUpgradeModel appUpgradeModel = new AppUpgradeModel();
        String json = SharedPreferencesUtils.getInstance().getString(APP_UPGRADE_INFO);
        Gson gson = new Gson();
        appUpgradeModel = gson.fromJson(json,  new TypeToken<AppUpgradeModel>() {}.getType());
        return appUpgradeModel;
    }

    /**
     * 设置记录当前链接的网络状态
     */
    public static void setIsWifi(int isWifi) {
        // The network state is stored as an int under IS_WIFI; the meaning of each value is set by
        // callers.
        SharedPreferencesUtils.getInstance().putInt(IS_WIFI, isWifi);
    }

    /**
     * 获取记录当前链接的网络状态
     */
    public static int getIsWifi() {
        return SharedPreferencesUtils.getInstance().getInt(IS_WIFI);
    }


    /**
     * 记录当前顾问id
     */
    public static void setAdviserId(String adviserId) {
        // The adviser id, name and avatar are three independent keys; updating one does not touch
        // the others.
        SharedPreferencesUtils.getInstance().putString(ADVISER_ID, adviserId );
    }

    /**
     * 获取当前顾问id
     */
    public static String getAdviserId() {
        return SharedPreferencesUtils.getInstance().getString(ADVISER_ID);
    }


    /**
     * 记录当前顾问name
     */
    public static void setAdviserName(String name) {
        SharedPreferencesUtils.getInstance().putString(ADVISER_NAME, name );
    }

    /**
     * 获取当前顾问name
     */
    public static String getAdviserName() {
        return SharedPreferencesUtils.getInstance().getString(ADVISER_NAME);
    }


    /**
     * 记录当前顾问信息avater
     */
    public static void setAdviserAvatar(String avatar) {
        SharedPreferencesUtils.getInstance().putString(ADVISER_AVATAR, avatar );
    }

    /**
     * 获取当前顾问信息avater
     */
    public static String getAdviserAvatar() {
        return SharedPreferencesUtils.getInstance().getString(ADVISER_AVATAR);
    }


    /**
     * 记录当前点击的动作ID
     */
    public static void setViewActionId(String viewActionId) {
        // The view action id and type are two separate keys, written independently.
        SharedPreferencesUtils.getInstance().putString(VIEW_ACTION_ID, viewActionId );
    }

    /**
     * 获取当前点击的动作ID
     */
    public static String getViewActionId() {
        return SharedPreferencesUtils.getInstance().getString(VIEW_ACTION_ID);
    }


    /**
     * 记录当前点击的折扣类型
     */
    public static void setViewActionType(String viewActionType) {
        SharedPreferencesUtils.getInstance().putString(VIEW_ACTION_TYPE, viewActionType );
    }

    /**
     * 获取当前点击的折扣类型
     */
    public static String getViewActionType() {
        return SharedPreferencesUtils.getInstance().getString(VIEW_ACTION_TYPE);
    }


    /**
     * 设置健康主页选中日期
     */
    public static void setSelectDays(String days) {
        // The selected day is kept as a string exactly as given and returned by getSelectdays.
        SharedPreferencesUtils.getInstance().putString(DAY_TIME, days );
    }

    /**
     * 获取健康主页选中说日期
     */
    public static String getSelectdays() {
        return SharedPreferencesUtils.getInstance().getString(DAY_TIME);
    }

    /**
     * 记录微信登录类型
     */
    public static void setWxLogin(String type) {
        // WeChat login type, openid and hash code are stored raw, without safeString.
        SharedPreferencesUtils.getInstance().putString(WX_LOGIN, type );
    }

    /**
     * 获取微信登录类型
     */
    public static String getWxLogin() {
        return SharedPreferencesUtils.getInstance().getString(WX_LOGIN);
    }



    /**
     * 设置微信openID
     */
    public static void setWxOpenid(String openid) {
        SharedPreferencesUtils.getInstance().putString(WX_OPENID, openid );
    }

    /**
     * 获取微信openID
     */
    public static String getWxOpenid() {
        return SharedPreferencesUtils.getInstance().getString(WX_OPENID);
    }


    /**
     * 记录微信hashcode
     */
    public static void setWxHashCode(String code) {
        SharedPreferencesUtils.getInstance().putString(WX_HASH_CODE, code );
    }

    /**
     * 获取微信hashcode
     */
    public static String getWxHashCode() {
        return SharedPreferencesUtils.getInstance().getString(WX_HASH_CODE);
    }


    /**
     * 记录留学 服务球队Id
     */
    public static void setTrampId(String code) {
        // Stores the id under TRAMP_ID, separate from HEALTH_TEAM_ID.
        SharedPreferencesUtils.getInstance().putString(TRAMP_ID, code );
    }

    /**
     * 获取留学服务球队ID
     */
    public static String getTrampId() {
        return SharedPreferencesUtils.getInstance().getString(TRAMP_ID);
    }


    /*
     * 设置判断城市版本是否更新的标识
     * */
    public static void setCityVersionFlag(String flag){
        // The city version flag lets callers compare the stored value with a new one before
        // replacing the cached city list.
        SharedPreferencesUtils.getInstance().putString(VERSION_FLAG,flag);
    }


    /*
     * 设置用户是否点击了apk升级
     * */
    public static void setApkDownLoadPressNum(String num){
        // The press count is stored as a string, so counting needs parsing and re-storing by the
        // caller.
        SharedPreferencesUtils.getInstance().putString(DOWNLOAD_NUM,num);
    }

    /*
     *  获取用户是否点击了apk升级
     * */
    public static String getApkDownLoadPressNum(){
        return SharedPreferencesUtils.getInstance().getString(DOWNLOAD_NUM);
    }





    /*
     * 获取判断城市版本是否更新的标识
     * */
    public static String getCityVersionFlag(){
        return SharedPreferencesUtils.getInstance().getString(VERSION_FLAG);

    }



    /*
     * 设置省编码
     * */
    public static void setProvinceCode(String code){
        // Province, city and district codes each use their own key, and no method here keeps them
        // consistent with one another.
        SharedPreferencesUtils.getInstance().putString(PROVINCE_CODE,code);
    }

    /*
     * 获取省编码
     * */
    public static  String getProvinceCode(){
        return SharedPreferencesUtils.getInstance().getString(PROVINCE_CODE);

    }

    /*
     * 设置城市编码
     * */
    public static void setCityCode(String code){
        SharedPreferencesUtils.getInstance().putString(CITY_CODE,code);
    }

    /*
     * 获取城市编码
     * */
    public static  String getCityCode(){
        return SharedPreferencesUtils.getInstance().getString(CITY_CODE);

    }

    /*
     * 设置区编码
     * */
    public static void setDistinguishCode(String code){
        SharedPreferencesUtils.getInstance().putString(DISTINGUISH_CODE,code);
    }

    /*
     * 获取区编码
     * */
    public static String getDistinguishCode(){
        return SharedPreferencesUtils.getInstance().getString(DISTINGUISH_CODE);

    }

    /*
     * 设置城市列表
     * */
    public static void setCityList(List<?> list){
        // Accepts a list of any element type and hands it to the wrapper's setDataList;
        // getCityList assumes the elements are CityListModel.Data.Regions, so callers must store
        // that type.
        SharedPreferencesUtils.getInstance().setDataList(CITY_LIST,list);
    }

    /*
     * 获取城市列表
     * */
    public static List<CityListModel.Data.Regions> getCityList(){
        // The element type comes from the wrapper's generic getDataList, so a list stored with
        // another element type is not checked here.
        return  SharedPreferencesUtils.getInstance().getDataList(CITY_LIST);
    }

    /*
     * 设置课程订单列表
     * */
    public static void setDoctorOrderList(List<?> list){
        // Uses the same generic setDataList as the city list, but is read back through the
        // wrapper's own getDoctorOrderList method.
        SharedPreferencesUtils.getInstance().setDataList(DOCTOR_ORDERLIST,list);
    }

    /*
     * 获取课程订单list
     * */
    public static List<ConsultationGroupModel> getDoctorOrderList(){
        return  SharedPreferencesUtils.getInstance().getDoctorOrderList(DOCTOR_ORDERLIST);
    }

    /**
     * Declared in the middle of the class; being a static final String, it is usable by any method
     * regardless of position.
     */
    public static final String SAVE_ENQUIRY_STATUS = "SAVE_ENQUIRY_STATUS";
    /*
     *  保存询价Id 进行询价状态查询
     */
    public static void setEnquiryStatusList(List<InviteEnquiryModel.DataBean.ListBean> list) {
        // Replaces the whole stored enquiry list; clearCacheVariable passes an empty ArrayList to
        // reset it.
        SharedPreferencesUtils.getInstance().setDataList(SAVE_ENQUIRY_STATUS, list);
    }

    /*
     *  获取询价Id list
     */
    public static List<InviteEnquiryModel.DataBean.ListBean> getEnquiryStatusList() {
        // Reads the list through a dedicated wrapper method, not the generic getDataList used for
        // cities.
        return SharedPreferencesUtils.getInstance().getEnquiryStatusList(SAVE_ENQUIRY_STATUS);
    }


    public static void addEnquiryStatusList(InviteEnquiryModel.DataBean.ListBean bean) {
        // Hands a single bean to the wrapper's addEnquiryStatusData under the same key used by
        // setEnquiryStatusList and getEnquiryStatusList, so all three work on one stored entry.
        SharedPreferencesUtils.getInstance().addEnquiryStatusData(SAVE_ENQUIRY_STATUS, bean);
    }

    public static void setGroupNoticeId(String key, int locNoticeId) {
        // The key comes from the caller and shares one store with the fixed keys above, so a key
        // equal to one of those constants, such as "money", would overwrite that value with an
        // int.
        SharedPreferencesUtils.getInstance().putInt(key, locNoticeId);
    }

    public static int getGroupNoticeId(String key) {
        // Read with getInt, so the key must have been written with putInt.
        return SharedPreferencesUtils.getInstance().getInt(key);
    }

    /*
     * 保存会话的基本问题
     */
    public static final String BODY_QUESTION_ID = "SP_BODY_QUESTION_ID";

    public static void setBodyQuestionId(String bodyQuestionId){
        // Each question id is stored as a raw string under its own SP_ key; the four question
        // getters and setters do not affect one another.
        SharedPreferencesUtils.getInstance().putString(BODY_QUESTION_ID, bodyQuestionId);
    }

    public static String getBodyQuestionId(){
        return SharedPreferencesUtils.getInstance().getString(BODY_QUESTION_ID);
    }


    /*
     * 保存慢性病
     */
    public static final String MEDICAL_QUESTION_ID = "SP_MEDICAL_QUESTION_ID";

    public static void setMedicalQuestionId(String conditionQuestion){
        // The parameter name differs from the key, but the value is stored under
        // MEDICAL_QUESTION_ID.
        SharedPreferencesUtils.getInstance().putString(MEDICAL_QUESTION_ID, conditionQuestion);
    }

    public static String getMedicalQuestionId(){
        return SharedPreferencesUtils.getInstance().getString(MEDICAL_QUESTION_ID);
    }


    public static final String LIEF_STYLE_QUESTION_ID= "SP_LIEF_STYLE_QUESTION_ID";

    public static void setLiefStyleQuestionId(String conditionQuestion){
        // Lifestyle question id, stored raw under LIEF_STYLE_QUESTION_ID.
        SharedPreferencesUtils.getInstance().putString(LIEF_STYLE_QUESTION_ID, conditionQuestion);
    }

    public static String getLiefStyleQuestionId(){
        return SharedPreferencesUtils.getInstance().getString(LIEF_STYLE_QUESTION_ID);
    }

    public static final String DIETARY_QUESTION_ID= "SP_DIETARY_QUESTION_ID";

    public static void setDietaryQuestionId(String conditionQuestion){
        // Dietary question id, stored raw under DIETARY_QUESTION_ID.
        SharedPreferencesUtils.getInstance().putString(DIETARY_QUESTION_ID, conditionQuestion);
    }

    public static String getDietaryQuestionId(){
        return SharedPreferencesUtils.getInstance().getString(DIETARY_QUESTION_ID);
    }

    public static void setCommentList(String key,List<?> list) {
        // Writes only when the list has at least one element; a null or empty list leaves the
        // previous value untouched, so for example a stored list of 3 items stays at 3 after
        // calling this with an empty list.
        if(list != null && list.size() != 0){
            Gson gson = new Gson();
            String json = gson.toJson(list);
            SharedPreferencesUtils.getInstance().putString(key, json);
        }

    }

    /**
     * The type argument is used directly as the key, so it must match the key given to
     * setCommentList.
     */
    public static List<LookChatMessageModel> getUnreadCommentList(String type) {
        List<LookChatMessageModel> list = new ArrayList<>();
        String json = SharedPreferencesUtils.getInstance().getString(type);
        // An empty stored string returns the empty list built above instead of parsing.
        if(TextUtils.equals("",json)){
            return list;
        }
        Gson gson = new Gson();
        // Parsed with a TypeToken for List<LookChatMessageModel>, so stored JSON whose elements
        // are another type is mapped onto that model's fields.
        list = gson.fromJson(json,  new TypeToken<List<LookChatMessageModel>>() {}.getType());

        return list;
    }


    /**
     * 清除缓存的数据
     */
    public static void clearCacheVariable() {

        // Resets six entries in this order: profile to null, token, batch number, device name and
        // MAC to "", and the enquiry list to an empty list; other keys such as IM sign and WeChat
        // data keep their values.
        setUserInfo(null);
        setToken("");
        setBatchNum("");
        setDevicesName("");
        setBlueToothMac("");
        // A new empty list is stored rather than null, so the wrapper receives a real list for the
        // enquiry key.
        setEnquiryStatusList(new ArrayList<InviteEnquiryModel.DataBean.ListBean>());
    }


    /*
     * 记录体检指标
     */
    public static final String LABORATORY_EXAMINATION = "laboratory_examination";

    public static void setLaboratoryExamination(String laboratoryExamination) {
        // The examination indicator data is stored as one safeString-normalized string.
        SharedPreferencesUtils.getInstance().putString(LABORATORY_EXAMINATION, StringUtils.safeString(laboratoryExamination));
    }

    public static String getLaboratoryExamination() {
        return SharedPreferencesUtils.getInstance().getString(LABORATORY_EXAMINATION);
    }



    /**
     * 服务端设置超过该时间的聊天记录不可以撤销
     */
    public static final String IM_REVOKE_LIMIT = "IM_REVOKE_LIMIT";

    public static void setImRevokeLimit(String examination) {
        // Keeps the revoke time limit as text; the parameter name does not match its use, but the
        // value goes to IM_REVOKE_LIMIT.
        SharedPreferencesUtils.getInstance().putString(IM_REVOKE_LIMIT, StringUtils.safeString(examination));
    }

    public static String getImRevokeLimit() {
        return SharedPreferencesUtils.getInstance().getString(IM_REVOKE_LIMIT);
    }

    public static final String QUE2_DEFAULT_ID = "QUE2_DEFAULT_ID";

    public static void setQueID(String id) {
        // The id is normalized with safeString and stored under QUE2_DEFAULT_ID.
        SharedPreferencesUtils.getInstance().putString(QUE2_DEFAULT_ID, StringUtils.safeString(id));
    }

    public static String getQueID() {
        return SharedPreferencesUtils.getInstance().getString(QUE2_DEFAULT_ID);
    }


    public static void setHealthTargetItemHeight(String height){
        // The item height is stored as a raw string, so the caller converts it to a number.
        SharedPreferencesUtils.getInstance().putString(HEALTH_TARGET_ITEM_HEIGHT, height);
    }

    public static String getHealthTargetItemHeight(){
        return SharedPreferencesUtils.getInstance().getString(HEALTH_TARGET_ITEM_HEIGHT);
    }

    public static void setSocietyGroupToolsModel(String key,SocietyGroupToolsModel societyGroupToolsModel){
        // The caller picks the key, so several tool models can be kept side by side, one per key.
        Gson gson = new Gson();
        String json = gson.toJson(societyGroupToolsModel);
        SharedPreferencesUtils.getInstance().putString(key, json);
    }

    public static SocietyGroupToolsModel getSocietyGroupToolsModel(String key){
        // This instance is replaced by the parse result, so a key with nothing stored gives
        // whatever Gson returns, possibly null.
        SocietyGroupToolsModel tempModel = new SocietyGroupToolsModel();
        String json = SharedPreferencesUtils.getInstance().getString(key);
        Gson gson = new Gson();
        tempModel = gson.fromJson(json,  new TypeToken<SocietyGroupToolsModel>() {}.getType());
        return tempModel;
    }
}
