/*
 * Lists the user's patients so one can be picked for a picture-and-text consultation. Tapping a
 * row returns that row's bean to the caller as the serializable itemBean extra with RESULT_OK,
 * then closes the page. initView registers with EventBus, builds the adapter over patientList and
 * loads the list. Each response clears and refills patientList and toggles the empty hint. The add
 * button opens AddPatientInfoActivity, and a ToRefreshPatientpage event posted on the bus reloads
 * the list while this page lives; onDestroy unregisters.
 */
package com.midelin.healthcontrol.consultation.ui.graphic_consultation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.consultation.adapter.SelectPatientListAdapter;
import com.midelin.healthcontrol.consultation.model.SelectPatientListModel;
import com.midelin.healthcontrol.consultation.model.ToRefreshPatientpage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择就诊人：点选后把 itemBean 返回图文问诊编辑页
 */
public class SelectPatientActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Passed to the adapter at construction and, being final, only cleared and refilled in place,
     * so notifyDataSetChanged is what brings the rows up to date.
     */
    private final List<SelectPatientListModel.DataBean.ListBean> patientList = new ArrayList<>();
    private SelectPatientListAdapter adapter;
    private View tvEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_patient;
    }

    @Override
    protected void initView() {
        // Registered before the first load so a ToRefreshPatientpage posted while this page is
        // open reaches refreshList; onDestroy undoes it.
        EventBus.getDefault().register(this);
        ((TextView) findViewById(R.id.tv_title)).setText("选择就诊人");
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.tv_add_patient).setOnClickListener(this);
        tvEmpty = findViewById(R.id.tv_empty);
        String showPatientId = getIntent().getStringExtra("show_patientId");
        // The id from show_patientId goes to the adapter, with a missing extra turned into an
        // empty string.
        adapter = new SelectPatientListAdapter(this, patientList, showPatientId == null ? "" : showPatientId);
        adapter.setOnItemClickLitener(new SelectPatientListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                // Reads the bean at the clicked position from patientList, the same list the
                // adapter was built with.
                bundle.putSerializable("itemBean", patientList.get(position));
                data.putExtras(bundle);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Loads once on open; the only other caller is refreshList.
        getPatientList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_add_patient:
                startActivity(new Intent(this, AddPatientInfoActivity.class));
                break;
        }
    }

    private void getPatientList() {
        HashMap<String, Object> params = new HashMap<>();
        // Both values are sent as strings, and this request always asks for page 1 only.
        params.put("page", "1");
        params.put("page_size", "100");
        HttpImpl.get(UrlConstant.GET_PATIENT_LIST).bind(this).load(DefLoad.use(this))
                .request(new OkHttpBaseRequest(params))
                .enqueue(new OkRequestCallback<SelectPatientListModel>() {
                    @Override
                    public void onResponse(SelectPatientListModel model) {
                        // Clearing comes first, so an error code or a missing list still empties
                        // the rows and shows the empty hint instead of keeping the previous list.
                        patientList.clear();
                        if (model.getError_code() == 0 && model.getData() != null && model.getData().getList() != null) {
                            patientList.addAll(model.getData().getList());
                        }
                        adapter.notifyDataSetChanged();
                        // The empty hint shows exactly when no patient was loaded.
                        tvEmpty.setVisibility(patientList.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    // A failed request leaves the current rows and the empty hint as they were.
                    @Override
                    public void onError(Exception e) {
                    }
                });
    }

    //就诊人新增、修改或删除后刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(ToRefreshPatientpage event) {
        getPatientList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
