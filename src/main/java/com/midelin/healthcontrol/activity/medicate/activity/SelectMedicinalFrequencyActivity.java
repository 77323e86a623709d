/*
 * Lets the user pick a medication method (type 11) or a medication frequency (type 22) from a
 * recent-selection history and a server list, then hands the pick back to the caller. On start it
 * reads the cached server list and the history, shows the history in the upper list (or the cached
 * server list when there is no history), and fetches the server list into the lower list without
 * the codes already in history. Typing in the search box hides the lower sections and filters the
 * combined history and server entries by name or code; clearing the box reloads everything.
 * Tapping an item in either list moves it to the front of a history of at most ten entries and
 * finishes with result code 66. The type value chooses the endpoint and the stored strings used
 * throughout, and any other value finishes the screen.
 */
package com.midelin.healthcontrol.activity.medicate.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.medicate.adapter.SelectMedicinalFrequencyAdapter;
import com.midelin.healthcontrol.activity.medicate.model.MedicinalNetWorkModel;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.view.MediumBoldTextView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectMedicinalFrequencyActivity extends BaseActivity implements View.OnClickListener, TextWatcher  {

    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    MediumBoldTextView tvTitle;
    @BindView(R.id.tv_righttitle)
    TextView tvRighttitle;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView_net)
    RecyclerView recyclerViewNet;
    @BindView(R.id.tv_search_nocontent)
    TextView tvSearchNocontent;
    @BindView(R.id.recent_text)
    LinearLayout recentText;
    @BindView(R.id.tv_more_select)
    TextView tvMoreSelect;

    /**
     * 11 for method, 22 for frequency, or -1 when the caller passed no "typeKey"; every storage
     * and request helper branches on it.
     */
    private int type;
    /**
     * Passed unchanged to both adapters when they are built.
     */
    private String selectMedicationContent;
    private String content;
    private String s;
    private String[] text;
    /**
     * History entries parsed from the stored history JSON; the search puts these first.
     */
    private List<MedicinalNetWorkModel.DataBean.ListBean> localData;
    /**
     * Server entries, first taken from the cached JSON and then replaced by each successful
     * response, which by then excludes codes already in history.
     */
    private List<MedicinalNetWorkModel.DataBean.ListBean> netWorkData;
    /**
     * The first adapter feeds the upper list (history, or search results); the second feeds the
     * lower list (fresh server results).
     */
    private SelectMedicinalFrequencyAdapter selectMedicinalFrequencyAdapter, selectMedicinalFrequencyNetAdapter;
    /**
     * Shows the loading indicator only for the request made on open; it turns false the first time
     * the search box is cleared, so later reloads run without it.
     */
    private boolean isFirst = true;

    @Override
    protected void initView() {
        //禁止RecyclerView嵌套滑动
        recyclerView.setNestedScrollingEnabled(false);
        recyclerViewNet.setNestedScrollingEnabled(false);
        type = getIntent().getIntExtra("typeKey", -1);
        selectMedicationContent = getIntent().getStringExtra("selectMedicationContentKey");

        tvRighttitle.setVisibility(View.GONE);

        // Any other type calls finish() here, but setup below still runs; the storage helpers then
        // return null and finish again.
        if (type == 11) {
            tvTitle.setText("选择用药方法");
            etSearch.setHint("搜索用药方法");
        } else if (type == 22) {
            etSearch.setHint("搜索用药频率");
            tvTitle.setText("选择用药频率");
        } else {
            finish();
        }

        initListener();
        initData();
    }

    private void initListener() {
        llBack.setOnClickListener(this);
        tvRighttitle.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        LinearLayoutManager linearLayoutManagerNet = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerViewNet.setLayoutManager(linearLayoutManagerNet);

        initAdapter();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        //本地
        selectMedicinalFrequencyAdapter = new SelectMedicinalFrequencyAdapter(this, selectMedicationContent, new SelectMedicinalFrequencyAdapter.ItemOnClickListener() {
            @Override
            public void onItemClick(MedicinalNetWorkModel.DataBean.ListBean listBean) {
                addHistoryData(listBean);
            }
        });
        //网络
        selectMedicinalFrequencyNetAdapter = new SelectMedicinalFrequencyAdapter(this, selectMedicationContent, new SelectMedicinalFrequencyAdapter.ItemOnClickListener() {
            @Override
            public void onItemClick(MedicinalNetWorkModel.DataBean.ListBean listBean) {
                addHistoryData(listBean);
            }
        });
    }

    private void initData() {
        netWorkData = new ArrayList<>();
        localData = new ArrayList<>();
        // The adapters must exist before this, so initListener has to run before initData.
        recyclerView.setAdapter(selectMedicinalFrequencyAdapter);
        recyclerViewNet.setAdapter(selectMedicinalFrequencyNetAdapter);

        //实时监听搜索框
        etSearch.addTextChangedListener(this);
        // Registered before the first load, so later text edits trigger searches and reloads.
        requestLocalMedicinalData();
    }

    /**
     * 请求本地数据
     */
    private void requestLocalMedicinalData() {
        // Cleared because this method also runs after every clearing of the search box, and
        // parsing appends to the list.
        localData.clear();
        // Fills netWorkData from the cache and starts the server request before history is read,
        // so the fallback below can show the cached server list.
        requestMedicinalData();

        String data = getLocalMedicinalData();
        // With no history yet, the upper list shows the cached server entries instead, passed as
        // the same list object that requestMedicinalData just filled.
        if (TextUtils.isEmpty(data)) {
            selectMedicinalFrequencyAdapter.setList(netWorkData);
        } else {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonArray array = parser.parse(data).getAsJsonArray();
            for (JsonElement bean : array) {
                MedicinalNetWorkModel.DataBean.ListBean listBean = gson.fromJson(bean, MedicinalNetWorkModel.DataBean.ListBean.class);
                localData.add(listBean);
            }
            selectMedicinalFrequencyAdapter.setList(localData);
        }
    }

    /**
     * 读取本地缓存的服务器数据，并请求服务器数据
     */
    private void requestMedicinalData() {
        // Cleared so a reload does not append the cache onto older entries.
        netWorkData.clear();
        String data = getMedicinalData();
        // Results arrive through the callback in requestMedicinalNetWorkData, which replaces
        // netWorkData and the lower list.
        requestMedicinalNetWorkData();

        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        // An empty cache means no earlier successful response, so the recent-entries header is
        // hidden.
        if (!TextUtils.isEmpty(data)) {
            JsonArray array = parser.parse(data).getAsJsonArray();
            for (JsonElement bean : array) {
                MedicinalNetWorkModel.DataBean.ListBean listBean = gson.fromJson(bean, MedicinalNetWorkModel.DataBean.ListBean.class);
                netWorkData.add(listBean);
            }
        } else {
            recentText.setVisibility(View.GONE);
        }
    }

    /**
     * 请求服务器获取,每次请求先读取存储在本地的数据，然后用网络请求的数据进行去除，防止重复数据
     */
    private void requestMedicinalNetWorkData() {
        String domain;
        HashMap<String, Object> hashMap = new HashMap<>();
        if (type == 11) {
            domain = UrlConstant.GET_USAGES;
        } else if (type == 22) {
            domain = UrlConstant.GET_FREQUENCY;
        } else {
            finish();
            return;
        }

        // No parameters are sent; the empty map only fills the request body. A null loader skips
        // the loading indicator.
        HttpImpl.get(domain).bind(this).load(isFirst ? DefLoad.use(this) : null)
                .request(new OkHttpBaseRequest(hashMap))
                .enqueue(new OkRequestCallback<MedicinalNetWorkModel>() {
                    @Override
                    public void onResponse(MedicinalNetWorkModel modelNet) {
                        // Success needs error code 0 and a non-null list; 1003 is reported as no
                        // data, and any other code as a network error.
                        if (modelNet.getError_code() == 0 && modelNet.getData().getList() != null) {
                            //循环对比数据，剔除重复数据
                            List<MedicinalNetWorkModel.DataBean.ListBean> totalList = new ArrayList<>();
                            // History is read again here instead of using localData, since it may
                            // have changed after the request was sent.
                            String data = getLocalMedicinalData();
                            Gson gson = new Gson();
                            JsonParser parser = new JsonParser();
                            if (!TextUtils.isEmpty(data)) {
                                JsonArray array = parser.parse(data).getAsJsonArray();
                                for (JsonElement bean : array) {
                                    MedicinalNetWorkModel.DataBean.ListBean listBean = gson.fromJson(bean, MedicinalNetWorkModel.DataBean.ListBean.class);
                                    totalList.add(listBean);
                                }

                                // Each server entry whose code matches a history entry's code is
                                // removed in place, so the lower list does not repeat history. For
                                // example, history [Q1] and server [Q1, Q2] leave [Q2].
                                for (int i = 0; i < totalList.size(); i++) {
                                    for (int j = 0; j < modelNet.getData().getList().size(); j++) {
                                        if (totalList.get(i).getCode().equals(modelNet.getData().getList().get(j).getCode())) {
                                            modelNet.getData().getList().remove(j);
                                        }
                                    }
                                }
                            } else {
                                recentText.setVisibility(View.GONE);
                            }
                            selectMedicinalFrequencyNetAdapter.setList(modelNet.getData().getList());

                            // The filtered list is what gets cached, so the next open reads a
                            // cache without the codes that were in history at this time.
                            setMedicinalData(gson.toJson(modelNet.getData().getList()));
                            //刷新本地数据
                            netWorkData.clear();
                            // Keeps netWorkData equal to the shown lower list, so searches use the
                            // latest server entries.
                            netWorkData.addAll(modelNet.getData().getList());
                        } else if (modelNet.getError_code() == 1003) {
                            ToastUtil.toastShortMessage("无数据");
                        } else {
                            ToastUtil.toastShortMessage("网络异常,请重试");
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // A failed request only logs; the lists keep the cached data.
                        Log.e("TAG", e.toString());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_medicinal_frequency;
    }

    @Override
    public void onClick(View v) {
        // Only the back area closes the screen; the right-hand title is hidden and has no branch
        // here.
        if (R.id.ll_back == v.getId()) {
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // An empty box restores the normal view: the lower sections come back and both lists
        // reload from storage, with a new server request.
        if (charSequence.length() == 0) {
            // From now on reloads run without the loading indicator.
            isFirst = false;
            recentText.setVisibility(View.VISIBLE);
            tvMoreSelect.setVisibility(View.VISIBLE);
            recyclerViewNet.setVisibility(View.VISIBLE);
            selectMedicinalFrequencyAdapter.clearList();
            selectMedicinalFrequencyAdapter.notifyDataSetChanged();

            requestLocalMedicinalData();
        } else {
            // While text is present only the upper list stays visible, and it shows search
            // results.
            recentText.setVisibility(View.GONE);
            tvMoreSelect.setVisibility(View.GONE);
            recyclerViewNet.setVisibility(View.GONE);

            // Whitespace-only text trims to nothing, so the sections are hidden but the upper list
            // keeps its previous contents.
            if (charSequence.toString().trim().length() >= 1) {
                content = charSequence.toString().trim();
                s = "";
                blurrySearchData(content);
                text = new String[content.length()];

                //遍历字符串
                for (int i = 0; i < content.length(); i++) {
                    s = content.substring(i, i + 1);
                    text[i] = s;
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    /**
     * 判断字符串是不是汉字，不是汉字返回false
     */
    public static boolean isChinese(String str) {
        // Returns true only when every character is in the range U+4E00 up to, but not including,
        // U+9FA5. For example, "每日" passes, while "bid" and "每d" fail. An empty string returns
        // true.
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (('\u4e00' > c) || (c >= '\u9fa5')) {
                return false;
            }
        }

        return true;
    }

    /**
     * 模糊搜索
     *
     * @param s 搜索key
     */
    private void blurrySearchData(String s) {
        // An all-Chinese key is matched against names; any other key, including mixed text, is
        // matched against codes.
        boolean isChinese = isChinese(s);
        List<MedicinalNetWorkModel.DataBean.ListBean> result = new ArrayList<>(), resultNet = new ArrayList<>(), resultLocal = new ArrayList<>(), resultTotal = new ArrayList<>();

        //isChinese为true 表示选用名字搜索 否则选用编号
        if (netWorkData != null) {
            resultNet.addAll(netWorkData);
        }
        if (localData != null) {
            resultLocal.addAll(localData);
        }

        //服务器获取的数据 剔除与本地数据重复的数据
        for (int i = 0; i < resultNet.size(); i++) {
            // A server entry is kept only if no history entry has the same sort value. Here
            // duplicates are matched by sort, while the response handler matches them by code.
            boolean isEquals = true;
            for (int j = 0; j < resultLocal.size(); j++) {
                if (resultNet.get(i).getSort() == resultLocal.get(j).getSort()) {
                    isEquals = false;
                }
            }
            if (isEquals) {
                resultTotal.add(resultNet.get(i));
            }
        }
        // History goes in front, so matches from history are listed before server matches. For
        // example, history [A(sort 1)] and server [A(sort 1), B(sort 2)] give [A, B].
        resultTotal.addAll(0, resultLocal);

        for (int i = 0; i < resultTotal.size(); i++) {
            MedicinalNetWorkModel.DataBean.ListBean listBean = resultTotal.get(i);
            // The match is a case-sensitive substring test with String.contains.
            if (isChinese) {
                //用名称
                if (listBean.getName().contains(s)) {
                    result.add(resultTotal.get(i));
                }
            } else {
                if (listBean.getCode().contains(s)) {
                    result.add(resultTotal.get(i));
                }
            }
        }

        // Results replace the upper list's contents; an empty result leaves it empty.
        selectMedicinalFrequencyAdapter.setList(result);
    }

    /**
     * 数据回传，同时存储到本地
     *
     * @param listBean 数据实体
     */
    private void addHistoryData(MedicinalNetWorkModel.DataBean.ListBean listBean) {
        Gson gson = new Gson();
        String local = getLocalMedicinalData();
        // The first pick is stored alone, without the time and type stamps set in the other
        // branch.
        if (TextUtils.isEmpty(local)) {
            List<MedicinalNetWorkModel.DataBean.ListBean> data = new ArrayList<>();
            data.add(listBean);
            setLocalMedicinalData(gson.toJson(data));
        } else {
            JsonParser parser = new JsonParser();
            JsonArray array = parser.parse(local).getAsJsonArray();
            List<MedicinalNetWorkModel.DataBean.ListBean> data = new ArrayList<>();
            for (JsonElement bean : array) {
                MedicinalNetWorkModel.DataBean.ListBean bean1 = gson.fromJson(bean, MedicinalNetWorkModel.DataBean.ListBean.class);
                // Drops any earlier copy of the picked entry, matched by sort, so it appears only
                // once after being moved to the front.
                if (listBean.getSort() != bean1.getSort()) {
                    data.add(bean1);
                }
            }
            listBean.setTime(System.currentTimeMillis());
            listBean.setType(1);
            // Caps history at ten entries. With ten stored and a new pick, the last is dropped and
            // the pick is prepended, giving ten again. If the pick was already stored, the filter
            // leaves nine, and prepending gives ten.
            if (data.size() == 10) {
                data.remove(data.size() - 1);
            }
            data.add(0, listBean);
            setLocalMedicinalData(gson.toJson(data));
        }

        // History is saved before returning, so the next open of this screen lists this pick
        // first.
        returnData(listBean.getCode(), listBean.getName());
    }

    /**
     * 向上一界面返回数据
     *
     * @param code 编号
     * @param name 名称
     */
    private void returnData(String code, String name) {
        // Reuses the intent that started this screen, so any extras the caller sent go back along
        // with the type, code and name.
        Intent intent = getIntent();
        intent.putExtra("typeKey", type);
        intent.putExtra("medicationIdKey", code);
        intent.putExtra("medicationContentKey", name);
        // The caller must check for result code 66, not RESULT_OK.
        setResult(66, intent);
        finish();
    }

    /**
     * 获取本地缓存的服务器数据
     */
    private String getMedicinalData() {
        // Reads the cached server list for the current type; any other type finishes the screen
        // and returns null.
        if (type == 11) {
            return BizSharedPreferencesUtils.getSaveLocallyMedicinalMethodNetWork();
        } else if (type == 22) {
            return BizSharedPreferencesUtils.getSaveLocallyMedicinalFrequencyNetWork();
        } else {
            finish();
            return null;
        }
    }

    /**
     * 缓存服务器数据
     *
     * @param s 数据JSON
     */
    private void setMedicinalData(String s) {
        // Stores the server list for the current type; it is written only by the
        // successful-response path.
        if (type == 11) {
            BizSharedPreferencesUtils.setSaveLocallyMedicinalMethodNetWork(s);
        } else if (type == 22) {
            BizSharedPreferencesUtils.setSaveLocallyMedicinalFrequencyNetWork(s);
        } else {
            finish();
        }
    }

    /**
     * 获取本地数据
     */
    private String getLocalMedicinalData() {
        // Reads the stored selection history for the current type; any other type finishes the
        // screen and returns null.
        if (type == 11) {
            return BizSharedPreferencesUtils.getSaveLocallyMedicinalMethod();
        } else if (type == 22) {
            return BizSharedPreferencesUtils.getSaveLocallyMedicinalFrequency();
        } else {
            finish();
            return null;
        }
    }

    /**
     * 设置本地数据
     *
     * @param s 数据JSON
     */
    private void setLocalMedicinalData(String s) {
        // Stores the selection history JSON for the current type; it is written only by
        // addHistoryData.
        if (type == 11) {
            BizSharedPreferencesUtils.setSaveLocallyMedicinalMethod(s);
        } else if (type == 22) {
            BizSharedPreferencesUtils.setSaveLocallyMedicinalFrequency(s);
        } else {
            finish();
        }
    }
}
