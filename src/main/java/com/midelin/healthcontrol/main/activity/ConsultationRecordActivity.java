/*
 * Lists the user's online consultation orders from DRSERVICE_GET_ORDERLIST, ten per page, keeping
 * only entries whose drs_info_format type is "1". initView sets up the adapter and back button,
 * then initData installs the load-more and refresh listeners and makes the first request.
 * Pull-to-refresh (when the network is up) and a RefreshConsultationStatusEvent both restart at
 * page 1, and a ClosePayBeforePageEvent closes the screen. Each response goes through
 * requestOrderList's callback, which filters the page, fills or appends to the adapter and toggles
 * load-more against the server total.
 */
package com.midelin.healthcontrol.main.activity;

import android.text.TextUtils;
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
import com.midelin.healthcontrol.consultation.event.ClosePayBeforePageEvent;
import com.midelin.healthcontrol.consultation.event.RefreshConsultationStatusEvent;
import com.midelin.healthcontrol.main.adapter.ConsultationRecordAdapter;
import com.midelin.healthcontrol.model.DrserviceOrderListModel;
import com.midelin.healthcontrol.utils.NetworkUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 在线咨询记录
 */
public class ConsultationRecordActivity extends BaseActivity implements View.OnClickListener {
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
    private ConsultationRecordAdapter adapter;
    /**
     * Shared by the listeners and the request callbacks: load-more increments it before
     * requesting, refresh resets it to 1, and a failed request steps it back.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consultation_record;
    }

    @Override
    protected void initView() {
        // Registration pairs with the unregister in onDestroy; both subscriber methods stay active
        // until then.
        EventBus.getDefault().register(this);
        tvTitle.setText(getResources().getText(R.string.consultation_record));
        adapter = new ConsultationRecordAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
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
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                requestOrderList(page, pageSize, false);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Without a connection no request is made, so the refresh indicator is finished at
                // once instead of waiting for a callback.
                if (NetworkUtils.isConnected(ConsultationRecordActivity.this)) {
                    page = 1;
                    requestOrderList(page, pageSize, true);
                } else {
                    smartRefreshLayout.finishRefresh();
                }
            }

        });
        requestOrderList(page, pageSize, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshConsultationStatus(RefreshConsultationStatusEvent event) {
        page = 1;
        requestOrderList(page, pageSize, true);
    }

    /**
     * Lets another screen close this one by posting a ClosePayBeforePageEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePage(ClosePayBeforePageEvent event) {
        finish();
    }

    private void requestOrderList(int page, int pageSize, boolean isRefresh) {
        HashMap hashMap = new HashMap();
        // The user id is read from the stored user info, so that record must exist before this
        // screen requests.
        hashMap.put("user_id", BizSharedPreferencesUtils.getUserInfo().user_id);
        hashMap.put("page", page);
        hashMap.put("page_size", pageSize);
        // Attaches the DefLoad loader only for the initial page-1 request made with isRefresh
        // false; refresh and load-more pass null.
        HttpImpl.get(UrlConstant.DRSERVICE_GET_ORDERLIST).bind(this).load(page == 1 && !isRefresh ? DefLoad.use(this) : null).request(new OkHttpBaseRequest(hashMap)).enqueue(new OkRequestCallback<DrserviceOrderListModel>() {
            @Override
            public void onResponse(DrserviceOrderListModel drserviceOrderListModel) {
                // A non-zero error code or missing data shows the empty layout on a white
                // background, finishes both indicators and disables load-more.
                if (drserviceOrderListModel.getError_code() != 0 || drserviceOrderListModel.getData() == null) {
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

                    List<DrserviceOrderListModel.DataBean.ListBean> list = drserviceOrderListModel.getData().getList();
                    // Filtering happens before the size check, so page 1 compares the filtered
                    // count with the server total: 10 items of which 7 have type "1", against a
                    // total of 25, gives 7 < 25, and load-more stays enabled.
                    list = removeOtherTypeData(list);
                    // page is the captured parameter, not the field; page 1 replaces the adapter
                    // contents and later pages are appended.
                    if (page == 1) {
                        adapter.clearList();
                        adapter.setList(list);
                        int total = drserviceOrderListModel.getData().getTotal();
                        if (list.size() < total) {
                            smartRefreshLayout.setEnableLoadMore(true);
                        } else {
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    } else {
                        adapter.addList(list);
                        if (adapter.getItemCount() < drserviceOrderListModel.getData().getTotal()) {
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
                // Reads the parameter and writes the field: a failed request for page 4 sets the
                // field to 3, so the next load-more asks for page 4 again.
                if (page > 1) {
                    ConsultationRecordActivity.this.page = page - 1;
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 只保留 type 为 "1" 的数据，移除其他类型
     */
    private List<DrserviceOrderListModel.DataBean.ListBean> removeOtherTypeData(List<DrserviceOrderListModel.DataBean.ListBean> list) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (!TextUtils.equals("1", list.get(i).getDrs_info_format().getType())) {
                list.remove(list.get(i));
            }
        }
        return list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView and drops EventBus's reference to the activity.
        EventBus.getDefault().unregister(this);
    }
}
