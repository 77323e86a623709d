/*
 * Shows the current user's medication records as a paged list, leaving out the first record that
 * the server returns. initView registers for refresh events, builds the list and its listeners,
 * and then asks for page 1. Pull-to-refresh and incoming refresh events reset the shared page
 * field to 1, and load-more increments it. Each response either replaces the list (page 1) or adds
 * to it, then turns load-more on or off by comparing the count shown plus the dropped record with
 * the server total. A failed later-page request steps the page field back.
 */
package com.midelin.healthcontrol.activity.medicate.activity;

import android.content.Intent;
import android.util.Log;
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
import com.midelin.healthcontrol.activity.UserMedicineListActivity;
import com.midelin.healthcontrol.activity.medicate.adapter.MedicateRecordAdapter;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.event.RefreshHistoryEvent;
import com.midelin.healthcontrol.model.MedicineListModel;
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

public class MedicateHistoryListActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.empty_layout)
    RelativeLayout emptyLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.all_layout)
    RelativeLayout allLayout;
    private MedicateRecordAdapter adapter;

    /**
     * Current page, starting at 1; it is raised before a load-more request and may be stepped back
     * in onError.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medicate_history_list;
    }


    /**
     * 收到刷新事件后重新加载第一页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshHistoryEvent event) {
        // Resetting page here means a later load-more starts again from page 2; passing false
        // makes this page-1 request show the DefLoad indicator.
        page = 1;
        requestOrderList(page, pageSize, false);
    }

    @Override
    protected void initView() {
        // Paired with unregister in onDestroy, so the bus stops delivering events to this activity
        // once it is gone.
        EventBus.getDefault().register(this);
        tvTitle.setText(getResources().getText(R.string.medicate_history_list));
        //设置RecyclerView 布局管理器为垂直列表布局
        adapter = new MedicateRecordAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Must follow adapter creation because initListener sets the adapter's click listener;
        // initData comes last because it sends the first request.
        initListener();
        initData();
    }

    private void initListener() {
        llBack.setOnClickListener(v -> finish());
        adapter.setMedicateRecordClickListener(new MedicateRecordAdapter.MedicateRecordClickListener() {
            @Override
            public void onMedicateRecordClickListener(String stringJSON) {

                Intent intent = new Intent(MedicateHistoryListActivity.this,
                        UserMedicineListActivity.class);
                intent.putExtra("StringJSON", stringJSON);
                intent.putExtra("fromHistory", true);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        smartRefreshLayout.setEnableRefresh(true);//使能刷新
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request so the callback knows which page it loaded;
                // onError steps it back if the request fails.
                page++;
                requestOrderList(page, pageSize, false);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // When offline the refresh header is closed at once and page is left as it was.
                if (NetworkUtils.isConnected(MedicateHistoryListActivity.this)) {
                    page = 1;
                    // Passing true makes load() receive null, so no DefLoad indicator is attached
                    // to this request.
                    requestOrderList(page, pageSize, true);
                } else
                    smartRefreshLayout.finishRefresh();
            }
        });
        requestOrderList(page, pageSize, false);
    }

    /**
     * The page argument shadows the field, so the callback sees the page this request asked for
     * even if the field has since moved.
     */
    private void requestOrderList(final int page, int size, boolean fromRefresh) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", BizSharedPreferencesUtils.getUserInfo().user_id);
        params.put("source", "1,2,3,4");
        params.put("page", page);
        params.put("page_size", size);
        params.put("template_version", "1,2");
        // An indicator is only used for a first page not started by pull-to-refresh, such as the
        // initial load or a refresh event.
        HttpImpl.get(UrlConstant.GET_LIST_PAGE).bind(this)
                .load(page == 1 && !fromRefresh ? DefLoad.use(this) : null)
                .request(new OkHttpBaseRequest(params)).enqueue(new OkRequestCallback<MedicineListModel>() {
            @Override
            public void onResponse(MedicineListModel resp) {
                // Only a zero error code with non-null data counts as success; anything else shows
                // the empty state.
                if (resp.getError_code() == 0 && resp.getData() != null) {
                    allLayout.setBackgroundColor(getResources().getColor(R.color.color_f3f3f3));
                    recyclerView.setVisibility(View.VISIBLE);
                    int total = Integer.parseInt(resp.getData().getTotal());
                    List<MedicineListModel.DataBean.ListBean> list = resp.getData().getList();
                    if (page == 1) {
                        // 第一条不在历史列表中显示
                        if (!list.isEmpty()) {
                            // The response list itself is modified before the adapter receives it.
                            list.remove(0);
                        }
                        adapter.clearList();
                        adapter.setList(list);
                        // The +1 counts the removed record; for example, with total 25 and 10
                        // returned, 9 are shown and 10 < 25 keeps load-more on, while total 10
                        // gives 10 < 10 and turns it off.
                        if (list.size() + 1 < total) {
                            smartRefreshLayout.setEnableLoadMore(true);
                        } else {
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    } else {
                        adapter.addList(list);
                        // For example, if getItemCount returns 19 with total 25, 20 < 25 keeps
                        // load-more on; at 24, 25 < 25 turns it off.
                        if (adapter.getItemCount() + 1 < total) {
                            smartRefreshLayout.setEnableLoadMore(true);
                        } else {
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                    // Both are closed whichever gesture started the request, so no indicator is
                    // left running.
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.finishRefresh();
                } else {
                    // The list is hidden and load-more is disabled, but the refresh layout stays
                    // visible so pull-to-refresh remains available.
                    allLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    recyclerView.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(Exception e) {
                Log.e(getClass().getName(), e.toString());
                // Only steps back if this failed request was a later page and the field still
                // holds it, so a reset to 1 made meanwhile is kept; for example, a failed page 3
                // leaves page at 2.
                if (page > 1 && MedicateHistoryListActivity.this.page == page) {
                    MedicateHistoryListActivity.this.page = page - 1;
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解绑
    }
}
