/*
 * Shows a paged list of medicine orders from the MEDICINE_ORDER_LIST endpoint, ten per request, in
 * a RecyclerView inside a SmartRefreshLayout. initView sets up the adapter and back button, then
 * initData installs the refresh and load-more listeners and makes the first request.
 * Pull-to-refresh and a RefreshConsultationStatusEvent from EventBus both reset page to 1 and
 * reload, while load-more increments page first. Every request goes through requestMedicineList,
 * whose callback either shows the empty view or fills or appends to the adapter, then decides
 * whether more pages remain.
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
import com.midelin.healthcontrol.consultation.event.RefreshConsultationStatusEvent;
import com.midelin.healthcontrol.main.adapter.BuyMedicineAdapter;
import com.midelin.healthcontrol.main.model.MedicineOrderListModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyMedicineActivity extends BaseActivity implements View.OnClickListener {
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
    private BuyMedicineAdapter adapter;
    /**
     * Next page to request, starting at 1; load-more increments it before requesting and a failed
     * request steps it back, so it tracks the last page asked for.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_medicine;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; EventBus keeps a reference to each registered
        // subscriber until it is unregistered.
        EventBus.getDefault().register(this);
        tvTitle.setText(getResources().getText(R.string.buy_medicine_record));
        adapter = new BuyMedicineAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the request callback updates views; it resets paging so
     * the list reloads from page 1 as a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshConsultationStatus(RefreshConsultationStatusEvent event) {
        page = 1;
        requestMedicineList(page, pageSize, true);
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
                page = 1;
                requestMedicineList(page, pageSize, true);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                requestMedicineList(page, pageSize, false);
            }
        });
        // The initial load uses page 1 with isRefresh false, the only combination for which
        // requestMedicineList attaches the DefLoad loader.
        requestMedicineList(page, pageSize, false);
    }

    private void requestMedicineList(int page, int pageSize, boolean isRefresh) {
        HashMap hashMap = new HashMap();
        hashMap.put("page", page);
        hashMap.put("page_size", pageSize);
        // Sends page and page_size; the DefLoad loader is attached only for the first-page request
        // made with isRefresh false, and refresh and load-more pass null.
        HttpImpl.get().load(page == 1 && !isRefresh ? DefLoad.use(this) : null).url(UrlConstant.MEDICINE_ORDER_LIST)
                .request(new OkHttpBaseRequest(hashMap)).build().enqueue(new OkRequestCallback<MedicineOrderListModel>() {
            @Override
            public void onResponse(MedicineOrderListModel medicineOrderListModel) {
                // A null body or a non-zero error code shows the empty layout on white and turns
                // load-more off; both finish calls stop whichever indicator started this request.
                if (medicineOrderListModel == null || medicineOrderListModel.getError_code() != 0) {
                    allLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    recyclerView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.setEnableLoadMore(false);

                } else {
                    allLayout.setBackgroundColor(getResources().getColor(R.color.color_f3f3f3));
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);

                    List<MedicineOrderListModel.DataBean.ListBean> list =
                            medicineOrderListModel.getData().getList();
                    // Here page is the method parameter captured by the callback, not the field.
                    // Page 1 clears and replaces the adapter contents, and load-more stays on
                    // while fewer items than total came back, e.g. 10 of 25.
                    if (page == 1) {
                        adapter.clearList();
                        adapter.setList(list);
                        int total = medicineOrderListModel.getData().getTotal();
                        if (list.size() < total) {
                            smartRefreshLayout.setEnableLoadMore(true);
                        } else {
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    } else {
                        adapter.addList(list);
                        // Later pages are appended, then the adapter's item count is compared with
                        // the server total: if getItemCount reports 25 against a total of 25 after
                        // page 3, load-more is turned off.
                        if (adapter.getItemCount() < medicineOrderListModel.getData().getTotal()) {
                            smartRefreshLayout.setEnableLoadMore(true);
                        } else {
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(Exception e) {
                // The test reads the parameter but decrements the field, so a failed load-more of
                // page 3 leaves the field at 2 and the next load-more asks for page 3 again.
                if (page > 1) {
                    BuyMedicineActivity.this.page--;
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }
}
