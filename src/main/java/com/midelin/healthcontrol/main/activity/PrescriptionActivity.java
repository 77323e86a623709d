/*
 * Shows one prescription's medicine list in a pull-to-refresh RecyclerView. initView reads the
 * prescription id from the launching intent, sets up the adapter and back button, and initData
 * then registers the refresh handler and sends the first request. requestList sends the id, the
 * stored user id and paging values to the medicine-list endpoint. Its callback either fills the
 * adapter and decides whether more pages may load, or switches to the empty view. The page field
 * is shared between the refresh handler and the request.
 */
package com.midelin.healthcontrol.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.main.adapter.PrescriptionAdapter;
import com.midelin.healthcontrol.main.model.MedicinePrescriptionModel;
import com.midelin.healthcontrol.utils.NetworkUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

public class PrescriptionActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.empty_layout)
    RelativeLayout emptyLayout;
    @BindView(R.id.all_layout)
    RelativeLayout allLayout;
    private PrescriptionAdapter adapter;
    /**
     * Current page, starting at 1. It is reset to 1 on every pull-to-refresh.
     */
    private int page = 1;
    /**
     * Rows asked for per call. With 100 per page, a list of 250 rows needs three pages.
     */
    private int pageSize = 100;
    /**
     * Sent as the "resource" parameter. It is null if the intent carried no "prescriptId" extra.
     */
    private String prescriptionId;

    @Override
    protected void initView() {
        tvTitle.setText(getResources().getText(R.string.prescription_record));
        prescriptionId = getIntent().getStringExtra("prescriptId");
        adapter = new PrescriptionAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Listeners are set before initData, so the back button works while the first request is
        // in flight.
        initListener();
        initData();
    }

    private void initListener() {
        llBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }


    private void initData() {

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // When offline, the refresh is ended at once, so the header does not keep spinning
                // with no request to finish it.
                if (NetworkUtils.isConnected(PrescriptionActivity.this)) {
                    // Going back to the first page makes the response replace the list rather than
                    // add to it.
                    page = 1;
                    // Passing false attaches no DefLoad loader on refresh. The first load passes
                    // true.
                    requestList(page, pageSize, false);
                } else {
                    smartRefreshLayout.finishRefresh();
                }

            }
        });

        requestList(page, pageSize, true);

    }


    /**
     * The parameters page and pageSize shadow the fields. The callback reads the parameter page,
     * which is fixed at call time, not the field.
     */
    private void requestList(int page, int pageSize, boolean load) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("resource", prescriptionId);
        map.put("user", BizSharedPreferencesUtils.getUserInfo().user_id);
        map.put("page", page);
        map.put("page_size", pageSize);

        // load(...) gets a DefLoad loader only when load is true, and null otherwise.
        HttpImpl.get(UrlConstant.PRESCRIPTION_MEDICINE_LIST)
                .bind(this)
                .load(load ? DefLoad.use(this) : null)
                .request(new OkHttpBaseRequest(map))
                .enqueue(new OkRequestCallback<MedicinePrescriptionModel>() {
                    @Override
                    public void onResponse(MedicinePrescriptionModel medicinePrescriptionModel) {

                        // Success needs both error code 0 and a non-null data object. Anything
                        // else goes to the empty view.
                        if (medicinePrescriptionModel.getError_code() == 0 && medicinePrescriptionModel.getData() != null) {
                            allLayout.setBackgroundColor(getResources().getColor(R.color.color_f3f3f3));
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                            List<MedicinePrescriptionModel.DataBean.ListBean> data = medicinePrescriptionModel.getData().getList();
                            // Page 1 replaces the adapter's contents, and later pages add to them.
                            if (page == 1) {
                                adapter.clearList();
                                adapter.setList(data);
                                // Load-more stays on only while fewer rows are shown than the
                                // server total. A total of 250 with 100 rows turns it on, and a
                                // total of 80 with 80 rows turns it off.
                                if (data.size() < Integer.valueOf(medicinePrescriptionModel.getData().getTotal())) {
                                    smartRefreshLayout.setEnableLoadMore(true);
                                } else {
                                    smartRefreshLayout.setEnableLoadMore(false);
                                }
                            } else {
                                adapter.addList(data);
                                // This compares the adapter's full count, not just this page. For
                                // example, 200 shown of 250 keeps load-more on, and 250 of 250
                                // turns it off.
                                if (adapter.getItemCount() < Integer.valueOf(medicinePrescriptionModel.getData().getTotal())) {
                                    smartRefreshLayout.setEnableLoadMore(true);
                                } else {
                                    smartRefreshLayout.setEnableLoadMore(false);
                                }
                            }
                            smartRefreshLayout.finishLoadMore();


                        } else {
                            // On an error code or null data, the background turns white, the list
                            // is hidden, the empty view is shown and load-more is turned off.
                            allLayout.setBackgroundColor(getResources().getColor(R.color.white));
                            recyclerView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                        // This runs after both branches, so any pull-to-refresh in progress ends.
                        smartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Exception e) {
                        // On failure, the empty view is shown only if nothing is listed, so rows
                        // from an earlier load stay visible.
                        if (adapter.getItemCount() == 0) {
                            allLayout.setBackgroundColor(getResources().getColor(R.color.white));
                            recyclerView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        // The layout must contain every view id bound by the @BindView fields.
        return R.layout.activity_prescription;
    }
}
