/*
 * Shows the user's lab-test indicators in a vertical list. The list field is handed to the adapter
 * once and then refilled in place, so the adapter picks up new rows after notifyDataSetChanged
 * without being replaced. The only request is one POST started from initView, with the indicator
 * names read from shared preferences.
 */
package com.midelin.healthcontrol.activity.healthfile.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.healthfile.adapter.LaboratoryTestsAdapter;
import com.midelin.healthcontrol.activity.healthfile.model.UserIndexModel;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 化验检查：全部化验指标的最新值，点击查看历史
 */
public class LaboratoryTestsActivity extends BaseActivity {

    /**
     * Shared by reference with the adapter, so it is cleared and refilled rather than reassigned;
     * a new list object would leave the adapter showing the old one.
     */
    private final List<UserIndexModel.DataBean.ListBean> list = new ArrayList<>();
    private LaboratoryTestsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_laboratory_tests;
    }

    @Override
    protected void initView() {
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.rlv_laboratory);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LaboratoryTestsAdapter(list, this);
        recyclerView.setAdapter(adapter);
        requestChemicalInfo();
    }

    private void requestChemicalInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("index_name", BizSharedPreferencesUtils.getLaboratoryExamination());
        HttpImpl.postParams().url(UrlConstant.GET_USER_HEALTH_INFO).request(new OkHttpBaseRequest(params)).build().enqueue(new OkRequestCallback<UserIndexModel>() {
            @Override
            public void onResponse(UserIndexModel response) {
                // Rows are replaced only for a zero error code with non-null data and a non-null
                // list. Any other reply, and any network error, leaves the list unchanged, which
                // is empty on first load, and shows no message.
                if (response.getError_code() == 0 && response.getData() != null && response.getData().getList() != null) {
                    list.clear();
                    list.addAll(response.getData().getList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }
}
