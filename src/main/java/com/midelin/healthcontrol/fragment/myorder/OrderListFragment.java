/*
 * Shows one user's orders for a fixed status filter in a paged list. It loads ten-item pages from
 * the order-list endpoint and appends them when the user scrolls or taps the footer. The fragment
 * keeps two parallel lists, display models and the raw network beans, and both the adapter and the
 * item click read them by the same position. The first page loads lazily when the fragment becomes
 * visible, on pull-to-refresh, or after an OrderDetailSelectCampEvent arrives. The nested footer
 * view renders the load-more states that SwipeRecyclerView reports after each request.
 */
package com.midelin.healthcontrol.fragment.myorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.order.OrderDetailActivity;
import com.midelin.healthcontrol.activity.webactivity.FiveCarriagesWebActivity;
import com.midelin.healthcontrol.adapter.order.OrderListAdapter;
import com.midelin.healthcontrol.base.BaseFragment;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.event.OrderDetailSelectCampEvent;
import com.midelin.healthcontrol.model.order.OrderListNetModel;
import com.midelin.healthcontrol.model.order.OrderListShowModel;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rlv_order_data)
    SwipeRecyclerView rlvOrderData;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    private OrderListAdapter orderListAdapter;
    /**
     * Index passed to newInstance, which initView maps to the status filter sent with every
     * request.
     */
    private int dataType;
    private String orderStatus;
    /**
     * 显示数据
     */
    private List<OrderListShowModel> orderListShowModelList = new ArrayList<>(16);
    /**
     * 网络数据
     */
    private List<OrderListNetModel.DataBean.ListBean> orderListNetModels;

    /**
     * Stores the index under the "datatype" argument key, which initView reads back with a default
     * of 0.
     */
    public static OrderListFragment newInstance(int dataType) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("datatype", dataType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so selectedCamp receives events only
        // between these two callbacks.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.order_list_fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        dataType = getArguments().getInt("datatype", 0);
        // Case 0 requests statuses 5 and 6 together as one comma-separated value, while an index
        // outside 0 to 2 leaves orderStatus unset.
        switch (dataType) {
            case 0:
                orderStatus = "5,6";
                break;
            case 1:
                orderStatus = "6";
                break;
            case 2:
                orderStatus = "5";
                break;
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rlvOrderData.setLayoutManager(linearLayoutManager);

        // Reads both lists at the tapped position, so they must keep the same length and order.
        rlvOrderData.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("orderNo", orderListShowModelList.get(position).orderNo);
                intent.putExtra("service_id", orderListNetModels.get(position).getOut_pro_info().order_no);
                intent.putExtra(FiveCarriagesWebActivity.WHERE_FROM, 101);
                startActivity(intent);
            }
        });

        // Both lists are handed to the adapter by reference, so the later clear and add calls
        // change what it shows once notifyDataSetChanged runs.
        orderListNetModels = new ArrayList<>(16);
        orderListAdapter = new OrderListAdapter(orderListShowModelList, orderListNetModels);
        rlvOrderData.setAdapter(orderListAdapter);
        // The same view is added as the footer and registered as the load-more view, so
        // SwipeRecyclerView drives its states at the bottom of the list.
        DefineLoadMoreView loadMoreView = new DefineLoadMoreView(getContext());
        rlvOrderData.addFooterView(loadMoreView);
        rlvOrderData.setLoadMoreView(loadMoreView);
        rlvOrderData.setLoadMoreListener(mLoadMoreListener);
    }

    @Override
    protected void initData() {
        //处理懒加载
        if (getUserVisibleHint()) {
            loadData(1);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is also required, so the load waits until the view exists and is shown,
        // because loadData touches the list views.
        if (isVisibleToUser && isVisible()) {
            initData();
        }
    }

    private SwipeRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Derives the next page from the number of rows already shown, at ten per page: 10
            // rows give page 2 and 20 rows give page 3.
            int page = orderListShowModelList.size() / 10 + 1;
            loadData(page);
        }
    };

    @Override
    public void onRefresh() {
        loadData(1);
    }

    /**
     * Needs initView to have run first, because the callback uses the lists, adapter and views set
     * up there. Page 1 replaces the current contents, and any later page appends to them.
     */
    private void loadData(final int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", orderStatus);
        map.put("user_id", BizSharedPreferencesUtils.getUserInfo().user_id);
        map.put("page", page);
        HttpImpl.get().
                url(UrlConstant.ORDER_LIST)
                .request(new OkHttpBaseRequest(map))
                .load(null)
                .build()
                .enqueue(new OkRequestCallback<OrderListNetModel>() {
                    @Override
                    public void onResponse(OrderListNetModel responseContent) {

                        switch (responseContent.getError_code()) {
                            // On success, page 1 empties both lists first, so a refresh replaces
                            // the data rather than duplicating it.
                            case 0:
                                List<OrderListNetModel.DataBean.ListBean> list = responseContent.getData().getList();
                                if (page == 1) {
                                    orderListShowModelList.clear();
                                    orderListNetModels.clear();
                                }
                                // Each bean becomes a display model in list order, and then the
                                // same beans go into the raw list, which keeps the two lists
                                // aligned by position.
                                for (OrderListNetModel.DataBean.ListBean bean : list) {
                                    OrderListShowModel orderListShowModel = new OrderListShowModel(bean);
                                    orderListShowModelList.add(orderListShowModel);
                                }

                                orderListNetModels.addAll(responseContent.getData().getList());

                                boolean dataEmpty = false;
                                //只有整页返回且有数据时才可能还有更多
                                boolean hasMore = true;

                                // More can remain only when the shown count is a multiple of ten
                                // and the total is positive. For example, 20 rows with a total of
                                // 25 keep hasMore true, while 23 rows set it to false.
                                if (orderListShowModelList.size() % 10 != 0 || responseContent.getData().getTotal() <= 0) {
                                    hasMore = false;
                                }

                                rlvOrderData.loadMoreFinish(dataEmpty, hasMore);
                                // When the merged list is empty, the list is hidden and the
                                // empty-state layout is shown instead.
                                if (orderListShowModelList.size() <= 0) {
                                    llNoData.setVisibility(View.VISIBLE);
                                    rlvOrderData.setVisibility(View.INVISIBLE);
                                } else {
                                    llNoData.setVisibility(View.GONE);
                                    rlvOrderData.setVisibility(View.VISIBLE);
                                }

                                break;
                            // Code 1003 on page 1 clears both lists and shows the empty state. On
                            // a later page it only ends loading and reports that no more data
                            // remains.
                            case 1003:
                                if (page == 1) {
                                    orderListShowModelList.clear();
                                    orderListNetModels.clear();
                                    llNoData.setVisibility(View.VISIBLE);
                                    rlvOrderData.setVisibility(View.INVISIBLE);
                                } else {
                                    rlvOrderData.loadMoreFinish(false, false);
                                }

                                break;
                            // Any other code shows the server message as a toast and puts the
                            // footer into its error state with that code and message.
                            default:
                                ToastUtils.showShort(getContext(), responseContent.getError_msg());
                                rlvOrderData.loadMoreError(responseContent.getError_code(), responseContent.getError_msg());
                                break;
                        }

                        // Runs for every response code, so the adapter redraws after lists are
                        // cleared as well as after rows are added.
                        orderListAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Exception error) {
                        // A failed request shows a toast and the error footer, and leaves the
                        // lists and adapter unchanged.
                        ToastUtils.showShort(getContext(), "请检查网络连接");
                        rlvOrderData.loadMoreError(0, "请检查网络连接");
                    }
                });

    }

    /**
     * Runs on the main thread because it replaces the adapter and starts a load that updates
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectedCamp(OrderDetailSelectCampEvent event) {
        orderListShowModelList.clear();
        // A new raw list and adapter are built around the cleared display list, so old rows are
        // dropped before page 1 reloads.
        orderListNetModels = new ArrayList<>(16);
        orderListAdapter = new OrderListAdapter(orderListShowModelList, orderListNetModels);
        rlvOrderData.setAdapter(orderListAdapter);
        loadData(1);
    }

    /**
     * Footer shown below the list. SwipeRecyclerView calls its LoadMoreView methods to switch it
     * between the loading, waiting, finished and error states.
     */
    private static final class DefineLoadMoreView extends LinearLayout implements SwipeRecyclerView.LoadMoreView, View.OnClickListener {

        private ProgressBar mProgressBar;
        private TextView mTvMessage;

        private SwipeRecyclerView.LoadMoreListener mLoadMoreListener;


        public DefineLoadMoreView(Context context) {
            super(context);
            this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.setGravity(Gravity.CENTER);
            // Starts hidden until the first load-more state arrives. Its minimum height converts
            // 60 dp to pixels rounded to the nearest pixel: a density of 2.0 gives 120.5, which
            // the cast turns into 120.
            this.setVisibility(GONE);
            this.setMinimumHeight((int) (60 * getResources().getDisplayMetrics().density + 0.5));

            LayoutInflater.from(context).inflate(R.layout.foot_body_data, this);
            this.mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
            this.mTvMessage = (TextView) findViewById(R.id.tv_load_tip);

            // A tap anywhere on the footer goes to onClick, which forwards it to the saved
            // listener.
            this.setOnClickListener(this);
        }

        @Override
        public void onLoading() {
            this.setVisibility(VISIBLE);
            mProgressBar.setVisibility(VISIBLE);
            mTvMessage.setVisibility(VISIBLE);
            mTvMessage.setText("正在努力加载，请稍后");
        }

        @Override
        public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
            // When no more data remains, the footer stays visible with the progress bar hidden.
            // The empty-data text appears only when dataEmpty is true; otherwise the message is
            // blank.
            if (!hasMore) {
                this.setVisibility(VISIBLE);
                if (dataEmpty) {
                    mProgressBar.setVisibility(GONE);
                    mTvMessage.setVisibility(VISIBLE);
                    mTvMessage.setText("暂时没有数据");
                } else {
                    mProgressBar.setVisibility(GONE);
                    mTvMessage.setVisibility(VISIBLE);
                    mTvMessage.setText("");
                }
            } else {
                // INVISIBLE rather than GONE keeps the footer's space while more pages remain.
                this.setVisibility(INVISIBLE);
            }
        }

        @Override
        public void onWaitToLoadMore(SwipeRecyclerView.LoadMoreListener loadMoreListener) {
            // Keeps the listener handed in, so a tap on the footer can request the next page.
            this.mLoadMoreListener = loadMoreListener;
            this.setVisibility(VISIBLE);
            mProgressBar.setVisibility(GONE);
            mTvMessage.setVisibility(VISIBLE);
            mTvMessage.setText("点我加载更多");
        }

        @Override
        public void onLoadError(int errorCode, String errorMessage) {
            this.setVisibility(VISIBLE);
            mProgressBar.setVisibility(GONE);
            mTvMessage.setVisibility(VISIBLE);
            mTvMessage.setText(errorMessage);
        }

        @Override
        public void onClick(View v) {
            // The listener is null until onWaitToLoadMore has run, so any tap before then does
            // nothing.
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore();
            }
        }
    }
}
