/*
 * Shows a paged list of recommended items in a RecyclerView that supports pull-to-refresh and
 * load-more. It first fetches a minimum and maximum id, picks a random id in that range, and sends
 * it as after_id with each page request. A refresh picks a new random start, resets to page 1 and
 * replaces the list. Load-more increments offset and appends to the list. The network callbacks
 * share offset, randomNum, isRefresh and the id bounds, and an EventBus event removes single rows.
 */
package com.midelin.healthcontrol.view.homechildfrag;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.adapter.RecommendAdapter;
import com.midelin.healthcontrol.base.BaseFragment;
import com.midelin.healthcontrol.event.RemoveContentEvent;
import com.midelin.healthcontrol.model.GetMaxIdModel;
import com.midelin.healthcontrol.model.HomeRecommendModel;
import com.midelin.healthcontrol.utils.NetworkUtils;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;


    private RecommendAdapter recommendAdapter;
    /**
     * offset is the 1-based page number sent as "page"; onError rolls it back when a later page
     * fails.
     */
    private int offset = 1, pagesize = 10;
    /**
     * Held as strings from the max-id response and parsed each time a random start is drawn; maxId
     * stays null until that request succeeds.
     */
    private String maxId, minId;
    private int randomNum;
    /**
     * 1 marks a pull-to-refresh response, which triggers the "new content" banner; 0 is used for
     * the initial load and for load-more.
     */
    private int isRefresh = 0;
    private List<String> firstList = new ArrayList<>();
    private List<String> reFirstList = new ArrayList<>();
    private Handler handler = new Handler();

    @Override
    protected int initLayout() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initView() {

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvRecommend.setLayoutManager(manager);
        recommendAdapter = new RecommendAdapter(getContext(), "");
        rvRecommend.setAdapter(recommendAdapter);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advance the page before the request; if it fails, onError decrements it so the
                // same page is asked for again.
                offset++;
                isRefresh = 0;
                requestContentList(offset, pagesize, randomNum);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (NetworkUtils.isConnected(getContext())) {

                    // Without bounds no random start can be drawn, so the id range is fetched
                    // first, and that callback then loads the list using the current offset.
                    if (maxId == null) {
                        requestMaxid();
                    } else {
                        isRefresh = 1;
                        offset = 1;
                        Random random = new Random();
                        // Draws a start id in [minId, maxId]. For example, with max 100 and min
                        // 91, nextInt gives 0..99, % 10 gives 0..9, and +91 gives 91..100. nextInt
                        // needs maxId to parse to a positive number.
                        randomNum = random.nextInt(Integer.parseInt(maxId)) % (Integer.parseInt(maxId) - Integer.parseInt(minId) + 1) + Integer.parseInt(minId);
                        requestContentList(offset, 10, randomNum);
                    }
                } else {
                    ToastUtils.showShort(getContext(), "请检查网络连接");
                    // Stops the spinner right away, since no request will end it.
                    refreshLayout.finishRefresh();
                }
            }
        });

    }

    @Override
    protected void initData() {

        requestMaxid();

    }


    /**
     * 请求最大ID
     */
    private void requestMaxid() {
        HashMap<String, Object> map = new HashMap<>();
        // The parameter map is empty because the max-id endpoint takes no query values.
        HttpImpl.get().url(UrlConstant.CONTENT_MAX_ID).request(new OkHttpBaseRequest(map)).load(null)
                .build().enqueue(new OkRequestCallback<GetMaxIdModel>() {
            @Override
            public void onResponse(GetMaxIdModel response) {
                if (response.error_code == 0 && response.data != null) {
                    Random random = new Random();
                    randomNum = random.nextInt(Integer.parseInt(response.data.max_id)) % (Integer.parseInt(response.data.max_id) - Integer.parseInt(response.data.min_id) + 1) + Integer.parseInt(response.data.min_id);
                    maxId = response.data.max_id;
                    minId = response.data.min_id;
                    // The first list request uses the newly drawn start id with the field page
                    // size.
                    requestContentList(offset, pagesize, randomNum);
                }
            }

            @Override
            public void onError(Exception e) {
                // The callback can arrive after onDestroyView, when unbinding has set the bound
                // views to null.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                ToastUtils.showShort(getActivity(), "请检查网络连接");
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before any @BindView field is touched. The Unbinder is kept so
        // onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);

        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here mirrors the register call in onCreateView, so no event reaches a
        // fragment whose views are gone.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }


    //移除列表数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeContent(RemoveContentEvent event) {
        // Runs on the main thread, so the adapter can be changed directly.
        recommendAdapter.removeList(event.position);
    }


    /**
     * 请求列表数据
     */
    private void requestContentList(int page, int size, int random) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("page_size", size);
        // randomNum is sent as after_id, so the server returns content from that random start.
        map.put("after_id", random);
        HttpImpl.get().url(UrlConstant.HOME_RECOMMEND).request(new OkHttpBaseRequest(map)).load(null)
                .build().enqueue(new OkRequestCallback<HomeRecommendModel>() {
            @Override
            public void onResponse(HomeRecommendModel response) {

                if (response.error_code == 0 && response.data != null) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }

                    if (isRefresh == 1) {

                        // When a refresh returns fewer than 10 items, the start id falls back to
                        // minId, and later load-more pages use that instead.
                        if (response.data.total < 10) {
                            randomNum = Integer.parseInt(minId);
                        }

                        for (int i = 0; i < response.data.list.size(); i++) {
                            reFirstList.clear();
                            reFirstList.add(response.data.list.get(i).id);
                        }

                        for (int j = 0; j < reFirstList.size(); j++) {
                            for (int k = 0; k < firstList.size(); k++) {
                                if (reFirstList.get(j).contains(firstList.get(k))) {
                                    firstList.remove(k);
                                }
                            }
                        }

                        //延迟700毫秒显示提示
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Posted runnables can fire after the view is destroyed, when the
                                // bound TextView is null.
                                if (tvRefresh == null) {
                                    return;
                                }
                                tvRefresh.setVisibility(View.VISIBLE);
                                tvRefresh.setText("已向您推荐新内容");
                            }
                        }, 700);

                        //2秒后隐藏提示
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (tvRefresh == null) {
                                    return;
                                }
                                tvRefresh.setVisibility(View.GONE);
                            }
                        }, 2000);
                    }

                    // Page 1 replaces the adapter's data, whether it came from the first load or a
                    // refresh. Later pages are appended to the existing rows.
                    if (offset == 1) {
                        recommendAdapter.getDataList().clear();
                        recommendAdapter.addAll(response.data.list);

                        for (int i = 0; i < response.data.list.size(); i++) {
                            firstList.clear();
                            firstList.add(response.data.list.get(i).id);
                        }

                    } else {
                        recommendAdapter.getDataList().addAll(response.data.list);
                    }

                    // A single full notify covers both the replace and append paths.
                    recommendAdapter.notifyDataSetChanged();
                }

                // Runs whatever the error_code is, so both refresh and load-more indicators always
                // stop once a response arrives.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Exception e) {
                // Page 1 is never decremented, so offset cannot drop below 1. A failed page 3 sets
                // offset back to 2, and the next load-more asks for page 3 again.
                if (page > 1) {
                    offset--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                ToastUtils.showShort(getActivity(), "请检查网络连接");
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
