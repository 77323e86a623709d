/*
 * Lists the user's prescriptions, or shows an empty view when there are none. initView sets up the
 * list with its adapter, then requestList sends a request with no parameters. The response
 * callback decides between showing the list and showing the empty layout.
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
import com.midelin.healthcontrol.adapter.MyPrescriptionListAdapter;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.model.MyPrescriptionListModel;

import java.util.HashMap;

/**
 * 我的训练营处方列表
 */
public class MyPrescriptionListActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private View emptyLayout;
    private MyPrescriptionListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_prescription_list;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的处方");
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        emptyLayout = findViewById(R.id.empty_layout);
        adapter = new MyPrescriptionListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        requestList();
    }

    private void requestList() {
        HttpImpl.get(UrlConstant.PRESCRIPTION_LIST).bind(this).load(DefLoad.use(this))
                .request(new OkHttpBaseRequest(new HashMap<>()))
                .enqueue(new OkRequestCallback<MyPrescriptionListModel>() {
                    @Override
                    public void onResponse(MyPrescriptionListModel model) {
                        // A server error, missing data, a null list and an empty list all count as
                        // empty, so each of the four shows the same empty layout.
                        boolean empty = model.error_code != 0 || model.data == null || model.data.list == null || model.data.list.isEmpty();
                        // When the result is empty the adapter keeps its previous list, and the
                        // list view is hidden instead.
                        if (!empty) {
                            adapter.setList(model.data.list);
                            adapter.notifyDataSetChanged();
                        }
                        // After each response exactly one of the list and the empty layout is
                        // visible.
                        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
                        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
                    }

                    // On a network error neither view's visibility changes, so the screen keeps
                    // whatever it showed before.
                    @Override
                    public void onError(Exception e) {
                    }
                });
    }
}
