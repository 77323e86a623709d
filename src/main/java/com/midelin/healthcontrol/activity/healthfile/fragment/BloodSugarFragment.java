/*
 * Shows a paged list of blood sugar records. Each page of 20 is fetched from the event-behaviors
 * endpoint, converted into the shared index list-item model, and appended to a list that the
 * adapter reads directly. Paging state lives in the page field: the swipe list's load-more
 * listener increments it, a main-page update event resets it to 1, and a failed later page rolls
 * it back. The fragment registers on the event bus in onCreate and unregisters in onDestroy. A
 * nested footer view shows loading, waiting, finished and error states and forwards taps to the
 * load-more listener.
 */
package com.midelin.healthcontrol.activity.healthfile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.healthfile.adapter.HealthFilesDetailCenterAdapter;
import com.midelin.healthcontrol.activity.healthfile.event.UpdateHealthMainPageEvent;
import com.midelin.healthcontrol.activity.healthfile.model.UserIndexModel;
import com.midelin.healthcontrol.base.BaseFragment;
import com.midelin.healthcontrol.model.UserEventBehaviorsNormalModel;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 历史数据详情
 */

public class BloodSugarFragment extends BaseFragment {
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.rlv_history_data)
    SwipeRecyclerView rlvHistoryData;
    @BindView(R.id.tv_text)
    TextView text;

    private HealthFilesDetailCenterAdapter dataAdapter;
    private String indexName;
    private String tips;
    /**
     * 1-based number of the last requested page. The load-more listener increments it before the
     * request is sent, and onError undoes that for pages after the first.
     */
    private int page = 1;
    /**
     * The adapter holds this same list instance, so it is only cleared or appended to, never
     * reassigned, and changes appear after notifyDataSetChanged.
     */
    private List<UserIndexModel.DataBean.ListBean> historyDataList = new ArrayList<>();


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePage(UpdateHealthMainPageEvent updateHealthMainPageEvent) {

        // Requesting page 1 makes the response clear the existing rows instead of appending to
        // them.
        page = 1;
        requestSugarInfo(page);

    }

    @Override
    protected void initView() {
        // Expects the arguments bundle that instance() sets.
        indexName = getArguments().getString("indexName");
        tips = getArguments().getString("fieldName");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rlvHistoryData.setLayoutManager(layoutManager);
        dataAdapter = new HealthFilesDetailCenterAdapter(getActivity(), historyDataList, tips, 2);
        // The listener is copied into the adapter here, so setOnClickItemInterface must be called
        // before initView runs to take effect.
        dataAdapter.setOnClickItemInterface(onClickItemInterface);
        rlvHistoryData.setAdapter(dataAdapter);

        // The same view is added as footer and registered as load-more view, so the swipe list
        // drives its state methods.
        DefineLoadMoreView defineLoadMoreView = new DefineLoadMoreView(getActivity());
        rlvHistoryData.addFooterView(defineLoadMoreView);
        rlvHistoryData.setLoadMoreView(defineLoadMoreView);
        rlvHistoryData.setLoadMoreListener(mLoadMoreListener);
        //空页面坐标设置
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llNoData.getLayoutParams();
        // Centers the empty view in the height left after 239dp, the navigation bar and the status
        // bar, then moves it down 25dp. For example, with a 1920px screen at density 3 (239dp =
        // 717px), a 120px navigation bar and a 72px status bar: (1920 - 909) / 2 = 505 by integer
        // division, plus 75 = 580px.
        layoutParams.topMargin = (ScreenUtil.getScreenHeight(getActivity()) - (ScreenUtil.dp2px(getActivity(), 180 + 59) + ScreenUtil.getNavigationBarHeight() + ScreenUtil.getStatusBarHeight())) / 2 + ScreenUtil.dp2px(getActivity(), 25);

        llNoData.setLayoutParams(layoutParams);
    }

    private SwipeRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Pre-increment: the field already holds the new page when the request starts.
            requestSugarInfo(++page);
        }
    };

    @Override
    protected void initData() {
        // The first load always starts from page 1, no matter what the field holds.
        requestSugarInfo(1);
    }

    /**
     * 血糖事件
     *
     * @param page
     */
    private void requestSugarInfo(int page) {
        //请求数据
        HashMap<String, Object> params = new HashMap<>();
        params.put("project", "1");
        params.put("page", page);
        // The page size of 20 must match the 20 in the hasMore check below.
        params.put("page_size", 20);
        // The callback reads the page parameter, which shadows the field, so each response is
        // handled with the page it was requested for.
        HttpImpl.get().url(UrlConstant.GET_EVENT_BEHAVIORS_NORMAL).request(new OkHttpBaseRequest(params)).build().enqueue(new OkRequestCallback<UserEventBehaviorsNormalModel>() {
            @Override
            public void onResponse(UserEventBehaviorsNormalModel model) {
                //请求成功
                int code = model.error_code;
                if (code == 0) {
                    List<UserEventBehaviorsNormalModel.Data.DataList> list = model.data.list;
                    // Only the first page replaces the list. Later pages append.
                    if (page == 1) {
                        historyDataList.clear();
                    }
                    for (int i = 0; i < list.size(); i++) {
                        // Each server record becomes a list item with a fixed index name and unit.
                        // Its field name is the time-type label followed by 血糖 (blood sugar).
                        UserIndexModel.DataBean.ListBean listBean = new UserIndexModel.DataBean.ListBean();
                        listBean.setSugarFlag(true);
                        listBean.setIndex_name("index_fasting_blood");
                        listBean.setIndex_value(model.data.list.get(i).format_value);
                        listBean.setOccurred_time(model.data.list.get(i).start_time);
                        listBean.setField_name(model.data.list.get(i).time_type_lang + "血糖");
                        listBean.setIndex_unit("mmol/L");
                        historyDataList.add(listBean);
                    }
                    boolean hasMore = false;
                    // Assumes more data whenever the total row count is a multiple of 20. For
                    // example, 40 rows after two full pages gives true, and 35 rows after a short
                    // second page gives false.
                    if (historyDataList.size() % 20 == 0 && model.data.total > 0) {
                        hasMore = true;
                    }
                    // dataEmpty is passed as false here, so this path never shows the footer's
                    // no-data text.
                    rlvHistoryData.loadMoreFinish(false, hasMore);

                    llNoData.setVisibility(View.GONE);
                    rlvHistoryData.setVisibility(View.VISIBLE);
                } else if (code == 1003 && page == 1) {
                    llNoData.setVisibility(View.VISIBLE);
                    rlvHistoryData.setVisibility(View.GONE);
                }
                // Runs for every response, including those with non-zero codes.
                dataAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Exception e) {
                //请求失败,e是错误信息
                if (page > 1) {
                    // Undoes the listener's pre-increment so the next attempt asks for the same
                    // page again.
                    BloodSugarFragment.this.page = page - 1;
                }
                // The footer shows 加载失败 (load failed). Tapping it calls the listener only if
                // onWaitToLoadMore has stored one.
                rlvHistoryData.loadMoreError(0, "加载失败");
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_health_record_details;
    }

    public BloodSugarFragment() {
    }

    /**
     * Stores the two values under the keys that initView reads back.
     */
    public static BloodSugarFragment instance(String index_name, String field_name) {
        BloodSugarFragment fragment = new BloodSugarFragment();
        Bundle bundle = new Bundle();
        bundle.putString("indexName", index_name);
        bundle.putString("fieldName", field_name);
        fragment.setArguments(bundle);
        return fragment;
    }

    private HealthFilesDetailCenterAdapter.OnClickItemInterface onClickItemInterface;

    public void setOnClickItemInterface(HealthFilesDetailCenterAdapter.OnClickItemInterface onClickItemInterface) {
        this.onClickItemInterface = onClickItemInterface;
    }

    /**
     * Footer used as the swipe list's load-more view. Its visibility and text reflect the state
     * the list reports.
     */
    private final static class DefineLoadMoreView extends LinearLayout implements SwipeRecyclerView.LoadMoreView, View.OnClickListener {

        private ProgressBar mProgressBar;
        private TextView mTvMessage;
        private SwipeRecyclerView.LoadMoreListener mLoadMoreListener;

        public DefineLoadMoreView(Context context) {
            super(context);
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setGravity(Gravity.CENTER);
            // Stays hidden until the list calls one of the state methods.
            setVisibility(GONE);
            // 60dp converted to pixels with rounding. At density 3 this gives 180.5, truncated to
            // 180.
            setMinimumHeight((int) (60 * getResources().getDisplayMetrics().density + 0.5));
            inflate(context, R.layout.foot_body_data, this);
            mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
            mTvMessage = (TextView) findViewById(R.id.tv_load_tip);
            setOnClickListener(this);
        }

        @Override
        public void onLoading() {
            setVisibility(VISIBLE);
            mProgressBar.setVisibility(VISIBLE);
            mTvMessage.setVisibility(VISIBLE);
            mTvMessage.setText("正在努力加载，请稍后");
        }

        @Override
        public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
            // When more pages are expected the footer is INVISIBLE, keeping its space but showing
            // nothing. Otherwise it stays visible with either the no-data text or an empty
            // message.
            if (!hasMore) {
                setVisibility(VISIBLE);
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
                setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onWaitToLoadMore(SwipeRecyclerView.LoadMoreListener loadMoreListener) {
            // Keeps the listener so that a tap on the footer can start the next load.
            mLoadMoreListener = loadMoreListener;
            setVisibility(VISIBLE);
            mProgressBar.setVisibility(GONE);
            mTvMessage.setVisibility(VISIBLE);
            mTvMessage.setText("点我加载更多");
        }

        @Override
        public void onLoadError(int errorCode, String errorMessage) {
            setVisibility(VISIBLE);
            mProgressBar.setVisibility(GONE);
            mTvMessage.setVisibility(VISIBLE);
            mTvMessage.setText(errorMessage);
        }

        @Override
        public void onClick(View v) {
            // The listener is null until onWaitToLoadMore has run, so earlier taps do nothing.
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore();
            }
        }

    }
}
