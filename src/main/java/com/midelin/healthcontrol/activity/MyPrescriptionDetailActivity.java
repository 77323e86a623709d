/*
 * Shows one health prescription: its batch name, date range, author and a list of plan entries.
 * initView sets up the views and an empty HealthPlanAdapter, then requestDetail fetches the record
 * by the "id" extra. On success the callback fills the header and hands the content list to the
 * adapter. A server error shows its message, and network errors are ignored.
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
import com.midelin.healthcontrol.adapter.HealthPlanAdapter;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.model.MyPrescriptionDetailModel;
import com.midelin.healthcontrol.utils.TimeUtil;
import com.midelin.healthcontrol.utils.ToastUtils;

import java.util.HashMap;

/**
 * 训练营健康处方详情（运动、饮食等）
 */
public class MyPrescriptionDetailActivity extends BaseActivity {
    private TextView tvName, tvTime, tvAuthor;
    private HealthPlanAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_prescription_detail;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("健康处方");
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvName = findViewById(R.id.tv_name);
        tvTime = findViewById(R.id.tv_time);
        tvAuthor = findViewById(R.id.tv_author);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with a null list; the real list arrives in the request callback.
        adapter = new HealthPlanAdapter(this, null);
        recyclerView.setAdapter(adapter);
        requestDetail(getIntent().getStringExtra("id"));
    }

    private void requestDetail(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        HttpImpl.get(UrlConstant.PRESCRIPTION_DETAIL).bind(this).load(DefLoad.use(this))
                .request(new OkHttpBaseRequest(params))
                .enqueue(new OkRequestCallback<MyPrescriptionDetailModel>() {
                    @Override
                    public void onResponse(MyPrescriptionDetailModel model) {
                        // A non-zero error code or missing data leaves the screen empty apart from
                        // the toast.
                        if (model.error_code != 0 || model.data == null) {
                            ToastUtils.showShort(MyPrescriptionDetailActivity.this, model.error_msg);
                            return;
                        }
                        tvName.setText(model.data.batch_name);
                        // The start and end times are each formatted by TimeUtil.getDayInfo and
                        // joined with a "to" marker.
                        tvTime.setText(TimeUtil.getDayInfo(model.data.batch_start_time) + " 至 " + TimeUtil.getDayInfo(model.data.batch_end_time));
                        // Without author info, the author line keeps the text it has in the
                        // layout.
                        if (model.data.author_info != null) {
                            tvAuthor.setText("开具人：" + model.data.author_info.nick_name);
                        }
                        adapter.setList(model.data.content);
                        // setList only replaces the data, so notifyDataSetChanged is needed to
                        // redraw the whole list.
                        adapter.notifyDataSetChanged();
                    }

                    // Network errors are swallowed, with no toast and no retry.
                    @Override
                    public void onError(Exception e) {
                    }
                });
    }
}
