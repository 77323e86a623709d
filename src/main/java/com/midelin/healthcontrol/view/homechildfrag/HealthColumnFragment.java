/*
 * A two-column staggered feed of one doctor's content, which runs in one of two modes chosen by
 * whether social_id is empty. With a social_id it pages through social-circle posts. Without one
 * it first fetches an id range, picks a random start id inside it, and pages recommended content
 * after that id. Pull-to-refresh and load-more share the fields offset, isRefresh and randomNum,
 * and the server callbacks read these fields back. maxId and minId must arrive before a refresh
 * can draw a new random start, and EventBus removal events delete items from whichever adapter is
 * active.
 */
package com.midelin.healthcontrol.view.homechildfrag;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.adapter.DoctorSocialContentAdapter;
import com.midelin.healthcontrol.adapter.RecommendDoctorAdapter;
import com.midelin.healthcontrol.base.BaseFragment;
import com.midelin.healthcontrol.event.RemoveContentEvent;
import com.midelin.healthcontrol.model.DoctorSocialcircleModel;
import com.midelin.healthcontrol.model.GetMaxIdModel;
import com.midelin.healthcontrol.model.HomeRecommendModel;
import com.midelin.healthcontrol.utils.NetworkUtils;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐界面Fragment
 */

public class HealthColumnFragment extends BaseFragment {

    /**
     * Bounds of the content id range as returned by the max-id request; maxId stays null until
     * that request succeeds, which tells refresh to fetch it again.
     */
    private String maxId, minId;
    /**
     * Start id sent as after_id; load-more reuses it so every page of one session continues from
     * the same start.
     */
    private int randomNum;
    private RecommendDoctorAdapter recommendAdapter;
    private DoctorSocialContentAdapter doctorSocialContentAdapter;

    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;

    @BindView(R.id.tv_refresh)
    TextView tvRefresh;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    Unbinder unbinder;

    /**
     * offset is the 1-based page of the last request; pagesize is rows per page; isRefresh is 1
     * only while a pull-to-refresh of recommended content is in flight, and load-more sets it back
     * to 0.
     */
    private int offset = 1, pagesize = 10, isRefresh = 0;
    /**
     * Ids kept from the first recommended page and from a refreshed page; the refresh response
     * compares the two.
     */
    private List<String> firstList = new ArrayList<>();
    private List<String> refreshList = new ArrayList<>();
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment, normally the main thread.
     */
    private Handler handler = new Handler();
    private String dr_id, social_id;


    public HealthColumnFragment() {
    }

    /**
     * Arguments are kept in fields rather than a Bundle, so onSaveInstanceState and onCreateView
     * carry them across recreation.
     */
    public HealthColumnFragment(String dr_id, String social_id) {
        this.dr_id = dr_id;
        this.social_id = social_id;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_recommend;
    }


    @Override
    protected void initView() {
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        rvRecommend.setLayoutManager(manager);

        // Exactly one of the two adapters is created here, and the other stays null; removeContent
        // and the response handlers depend on that.
        if (!TextUtil.isEmpty(social_id)) {
            doctorSocialContentAdapter = new DoctorSocialContentAdapter(getActivity(), dr_id);
            rvRecommend.setAdapter(doctorSocialContentAdapter);
        } else {
            recommendAdapter = new RecommendDoctorAdapter(getActivity(), dr_id);
            rvRecommend.setAdapter(recommendAdapter);
        }
        rvRecommend.addItemDecoration(new SpacesItemDecoration(22));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances the page before requesting; the error handlers undo this so a failed
                // page is asked for again on the next load-more.
                offset = offset + 1;
                isRefresh = 0;
                if (TextUtil.isEmpty(social_id)) {
                    requestContentList(offset, pagesize, randomNum);
                } else {
                    getSocialContent(offset, pagesize, social_id);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Without a connection the spinner is stopped at once, because no callback will
                // arrive to finish it.
                if (!NetworkUtils.isConnected(getContext())) {
                    ToastUtils.showShort(getContext(), "请检查网络连接");
                    refreshlayout.finishRefresh();
                } else {
                    if (TextUtil.isEmpty(social_id)) {
                        // If the first max-id request failed, refresh retries it instead of
                        // drawing a start id; isRefresh stays 0, so no banner is shown for that
                        // load.
                        if (maxId == null) {
                            requestMaxid();
                        } else {
                            isRefresh = 1;
                            offset = 1;
                            Random random = new Random();
                            // Maps nextInt(max) into [min, max]: with max 50 and min 20, nextInt
                            // gives 0..49, modulo 31 gives 0..30, and adding 20 gives 20..50.
                            // nextInt needs a positive bound, so maxId must parse to at least 1.
                            randomNum = random.nextInt(Integer.parseInt(maxId))
                                    % (Integer.parseInt(maxId) - Integer.parseInt(minId) + 1)
                                    + Integer.parseInt(minId);
                            requestContentList(offset, 10, randomNum);
                        }
                    } else {
                        offset = 1;
                        getSocialContent(offset, pagesize, social_id);
                    }

                }
            }
        });

    }

    @Override
    protected void initData() {
        // The first load follows the same mode split as refresh: the recommend mode needs the id
        // range before any content request.
        if (TextUtil.isEmpty(social_id)) {
            requestMaxid();
        } else {
            getSocialContent(offset, pagesize, social_id);
        }
    }


    /**
     * The offset parameter is final so the callbacks can read it; it shadows the field, which is
     * why onError writes through HealthColumnFragment.this.
     */
    private void getSocialContent(final int offset, int pageSize, String socialId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("social_id", socialId);
        map.put("page", offset);
        map.put("page_size", pageSize);
        HttpImpl.get(UrlConstant.GET_DOCTOR_SOCIAKCIRCKE)
                .bind(getActivity())
                .load(null)
                .request(new OkHttpBaseRequest(map))
                .enqueue(new OkRequestCallback<DoctorSocialcircleModel>() {
                    @Override
                    public void onResponse(DoctorSocialcircleModel model) {
                        if (model.getError_code() == 0) {
                            int startIndex = 0;
                            // Page 1 replaces the list. A later page is appended and announced as
                            // an inserted range that starts at the old size: with 10 items shown
                            // and 10 new, the insert covers positions 10 to 19.
                            if (offset == 1) {
                                doctorSocialContentAdapter.getDataList().clear();
                                doctorSocialContentAdapter.addAll(model.getData().getList());
                            } else {
                                startIndex = doctorSocialContentAdapter.getDataList().size();
                                doctorSocialContentAdapter.addAllnotChanged(model.getData().getList());
                                doctorSocialContentAdapter.notifyItemRangeInserted(startIndex, model.getData().getList().size());
                            }
                            doctorSocialContentAdapter.notifyItemChanged(startIndex, model.getData().getList().size());
                        }

                        // The view may already be unbound when the response arrives, so the layout
                        // is checked for null first; both finish calls are made because the
                        // request may have come from either gesture.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // A failed first page leaves offset at 1, while a failed later page rolls
                        // the field back by one.
                        if (offset > 1) {
                            HealthColumnFragment.this.offset--;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        ToastUtils.showShort(getActivity(),"请检查网络连接");
                    }
                });
    }

    /**
     * 获取最大id
     */
    private void requestMaxid() {
        HashMap<String, Object> map = new HashMap<>();
        // The ctype and type values here match the ones sent by requestContentList, so the id
        // range applies to the same content set.
        map.put("ctype", 3);
        map.put("type", 2);
        map.put("author", dr_id);
        HttpImpl.get()
                .url(UrlConstant.CONTENT_MAX_ID)
                .request(new OkHttpBaseRequest(map))
                .load(null)
                .build()
                .enqueue(new OkRequestCallback<GetMaxIdModel>() {
                    @Override
                    public void onResponse(GetMaxIdModel model) {
                        // The range is stored only on success, and content is requested only after
                        // a start id exists, so on failure maxId stays null for the next refresh.
                        if (model.error_code == 0 && model.data != null) {
                            Random random = new Random();
                            randomNum = random.nextInt(Integer.parseInt(model.data.max_id))
                                    % (Integer.parseInt(model.data.max_id) - Integer.parseInt(model.data.min_id) + 1)
                                    + Integer.parseInt(model.data.min_id);
                            maxId = model.data.max_id;
                            minId = model.data.min_id;
                            // Uses the field offset, which is 1 on the first load and after a
                            // refresh.
                            requestContentList(offset, pagesize, randomNum);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Only refresh is finished, because this request is started only by the
                        // first load or by a refresh, never by load-more.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        ToastUtils.showShort(getActivity(),"请检查网络连接");
                    }
                });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the constructor arguments so a fragment rebuilt by the system through the empty
        // constructor can restore them.
        outState.putString("dr_id", dr_id);
        outState.putString("social_id", social_id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Restores the arguments only when they were not set by the constructor, which happens
        // after the system recreates the fragment.
        if (dr_id == null && savedInstanceState != null) {
            dr_id = savedInstanceState.getString("dr_id");
            social_id = savedInstanceState.getString("social_id");
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Registration here pairs with the unregister in onDestroyView, so events reach the
        // fragment only while its views are bound.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // After unbind the bound view fields are null, which the posted runnables and callbacks
        // check for.
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeContent(RemoveContentEvent event) {
        // A null recommend adapter means the fragment is in social-circle mode, so the event
        // position refers to that adapter's list.
        if (recommendAdapter == null) {
            doctorSocialContentAdapter.removeList(event.position);
            return;
        }
        recommendAdapter.removeList(event.position);
    }

    private void requestContentList(final int page, final int pageSize, final int randomNum) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("page_size", pageSize);
        map.put("author", dr_id);
        map.put("ctype", 3);
        map.put("type", 2);
        map.put("order_field", "created_at");
        // Content is listed after randomNum and ordered by created_at, so each refresh can start
        // the feed at a different point.
        map.put("after_id", randomNum);
        HttpImpl.get()
                .url(UrlConstant.HOME_RECOMMEND)
                .request(new OkHttpBaseRequest(map))
                .load(null)
                .build()
                .enqueue(new OkRequestCallback<HomeRecommendModel>() {
                    @Override
                    public void onResponse(HomeRecommendModel model) {
                        if (model.error_code == 0 && model.data != null) {

                            if (isRefresh == 1) {
                                // When the refreshed query reports fewer than 10 results in total,
                                // the stored start is reset to minId, so following load-more pages
                                // query from the low end of the range.
                                if (model.data.total < 10) {
                                    HealthColumnFragment.this.randomNum = Integer.parseInt(minId);
                                }
                                for (int i = 0; i < model.data.list.size(); i++) {
                                    refreshList.clear();
                                    refreshList.add(model.data.list.get(i).id);
                                }


                                // Removes from firstList any first-page id contained in a
                                // refreshed id.
                                for (int i = 0; i < refreshList.size(); i++) {
                                    for (int j = 0; j < firstList.size(); j++) {
                                        if (refreshList.get(i).contains(firstList.get(j))) {
                                            firstList.remove(j);
                                        }
                                    }
                                }
                                // Shows the new-content banner 700 ms after the response and hides
                                // it at 2000 ms; each runnable returns early if the views were
                                // unbound meanwhile.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (tvRefresh == null) {
                                            return;
                                        }
                                        tvRefresh.setVisibility(View.VISIBLE);
                                        tvRefresh.setText("已向您推荐新内容");

                                    }
                                }, 700);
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
                            int startIndex = 0;
                            // This reads the field offset, not page; a refresh or the first load
                            // sets it to 1, so the list is replaced, and any other page is
                            // appended.
                            if (offset == 1) {
                                recommendAdapter.getDataList().clear();
                                recommendAdapter.addAll(model.data.list);
                                for (int i = 0; i < model.data.list.size(); i++) {
                                    firstList.clear();
                                    firstList.add(model.data.list.get(i).id);
                                }
                            } else {
                                startIndex = recommendAdapter.getDataList().size();
                                recommendAdapter.addAllnotChanged(model.data.list);
                                recommendAdapter.notifyItemRangeInserted(startIndex, model.data.list.size());
                            }
                            recommendAdapter.notifyItemChanged(startIndex, model.data.list.size());
                        }


                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Undoes the load-more increment only for pages above 1, matching the
                        // social-circle error path.
                        if (page > 1) {
                            offset--;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        ToastUtils.showShort(getActivity(),"请检查网络连接");

                    }
                });
    }

    /**
     * Only delegates; the EventBus and view cleanup happen in onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
