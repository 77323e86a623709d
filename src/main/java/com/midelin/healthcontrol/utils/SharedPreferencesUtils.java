/*
 * Process-wide wrapper around one private SharedPreferences file. Gson stores the lists and the
 * user record as JSON strings. init must run before getInstance, which otherwise throws, and
 * calling init again replaces the instance. Every write uses apply, so the new value is visible to
 * reads straight away while the disk write happens asynchronously. All typed list getters go
 * through readList, which turns a missing key into a new mutable empty list. addEnquiryStatusData
 * builds on that read-modify-write cycle.
 */
package com.midelin.healthcontrol.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midelin.healthcontrol.main.model.InviteEnquiryModel;
import com.midelin.healthcontrol.model.CityListModel;
import com.midelin.healthcontrol.model.ConsultationGroupModel;
import com.midelin.healthcontrol.model.UserInfoModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * description ： SharedPreferences 存储, 由 MyApplication 初始化
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "health_control_sp";

    private static SharedPreferencesUtils instance;

    private final SharedPreferences sp;
    private final Gson gson = new Gson();

    private SharedPreferencesUtils(Context context) {
        // The application context is used so that the singleton does not hold on to an Activity.
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        instance = new SharedPreferencesUtils(context);
    }

    public static SharedPreferencesUtils getInstance() {
        if (instance == null) {
            throw new IllegalStateException("SharedPreferencesUtils.init(context) has not been called");
        }
        return instance;
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    // 没有值时返回 ""
    public String getString(String key) {
        // A stored empty string and a missing key are indistinguishable.
        return sp.getString(key, "");
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    // 没有值时返回 0
    public int getInt(String key) {
        // A stored 0 and a missing key are indistinguishable.
        return sp.getInt(key, 0);
    }

    // 以 json 保存列表, null 时清除
    public void putArrayList(String key, List<?> list) {
        if (list == null) {
            // Removing the key, rather than writing JSON null, makes later reads return an empty
            // list.
            sp.edit().remove(key).apply();
        } else {
            putString(key, gson.toJson(list));
        }
    }

    public void setDataList(String key, List<?> list) {
        putArrayList(key, list);
    }

    private <T> List<T> readList(String key, Type type) {
        String json = getString(key);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // Gson builds the elements from the captured Type. A JSON literal null yields null, which
        // is replaced by an empty list. Malformed JSON throws JsonSyntaxException out of the
        // getters.
        List<T> list = gson.fromJson(json, type);
        return list == null ? new ArrayList<T>() : list;
    }

    // 城市列表
    public List<CityListModel.Data.Regions> getDataList(String key) {
        // The anonymous TypeToken subclass captures the full generic type, so Gson creates Regions
        // objects rather than maps.
        return readList(key, new TypeToken<List<CityListModel.Data.Regions>>() {}.getType());
    }

    public List<ConsultationGroupModel> getDoctorOrderList(String key) {
        return readList(key, new TypeToken<List<ConsultationGroupModel>>() {}.getType());
    }

    public List<InviteEnquiryModel.DataBean.ListBean> getEnquiryStatusList(String key) {
        return readList(key, new TypeToken<List<InviteEnquiryModel.DataBean.ListBean>>() {}.getType());
    }

    public void addEnquiryStatusData(String key, InviteEnquiryModel.DataBean.ListBean bean) {
        List<InviteEnquiryModel.DataBean.ListBean> list = getEnquiryStatusList(key);
        // The bean is appended to the end, and duplicates are kept; the whole list is
        // re-serialised on every add.
        list.add(bean);
        setDataList(key, list);
    }

    public void setUserInfo(String key, UserInfoModel.Data user) {
        if (user == null) {
            sp.edit().remove(key).apply();
        } else {
            putString(key, gson.toJson(user));
        }
    }

    public UserInfoModel.Data getUserInfo(String key) {
        String json = getString(key);
        // Returns null when nothing is stored under the key.
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, UserInfoModel.Data.class);
    }
}
