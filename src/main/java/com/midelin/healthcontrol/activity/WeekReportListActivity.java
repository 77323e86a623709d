/*
 * Lists the camp batches the user has weekly reports for. initView attaches an empty
 * WeekReportListAdapter, then requestList fetches the list with no parameters and hands any rows
 * to that adapter.
 */
package com.midelin.healthcontrol.activity;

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
import com.midelin.healthcontrol.adapter.WeekReportListAdapter;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.model.UserCampResultModel;
import com.midelin.healthcontrol.utils.ToastUtils;

import java.util.HashMap;

/**
 * 健康周报: 参加过的训练营批次列表, 点击查看该批次周报
 */
public class WeekReportListActivity extends BaseActivity {

    private WeekReportListAdapter adapter;
    private TextView tvEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_week_report_list;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("健康周报");
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before the request so the response only needs setList, not a new
        // adapter.
        adapter = new WeekReportListAdapter(this);
        recyclerView.setAdapter(adapter);
        requestList();
    }

    private void requestList() {
        HttpImpl.get().url(UrlConstant.WEEK_LIST_INFO)
                .request(new OkHttpBaseRequest(new HashMap<String, Object>()))
                .load(DefLoad.use(this))
                .build().enqueue(new OkRequestCallback<UserCampResultModel>() {
            @Override
            public void onResponse(UserCampResultModel res) {
                // A server error, missing data, a missing list or an empty list all count as empty
                // and show tvEmpty.
                boolean empty = res.error_code != 0 || res.data == null || res.data.list == null || res.data.list.isEmpty();
                tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
                // setList is skipped when the result is empty, so the adapter keeps whatever it
                // held before.
                if (!empty) {
                    adapter.setList(res.data.list);
                }
            }

            @Override
            public void onError(Exception e) {
                // A network failure only shows a toast; the empty view is not shown.
                ToastUtils.showShort(WeekReportListActivity.this, "请检查网络连接");
            }
        });
    }
}
