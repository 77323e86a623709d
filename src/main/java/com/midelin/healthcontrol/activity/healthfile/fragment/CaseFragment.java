/*
 * Shows the user's medical records in pages of 10, along with empty, offline and upload-entry
 * views. initData disables pull-to-refresh and makes load-more increment the page field before
 * requesting. Each successful response goes through sortDataList, which groups that page's records
 * by year, newest year first, and then replaces or appends the adapter contents and decides
 * whether load-more stays enabled. The page field is reset by a refresh event and rolled back when
 * a later page fails. Event bus registration happens in initView and is undone in onDestroy. A
 * scroll event can bring the scroll view back to the top.
 */
package com.midelin.healthcontrol.activity.healthfile.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.healthfile.adapter.CaseFileListFragmentAdapter;
import com.midelin.healthcontrol.activity.healthfile.event.ScrollToTopEvent;
import com.midelin.healthcontrol.activity.medicalrecords.CreateCaseFileActivity;
import com.midelin.healthcontrol.base.BaseFragment;
import com.midelin.healthcontrol.customcamera.opencamera.CameraNewActivity;
import com.midelin.healthcontrol.event.RefreshMedicalRecordsEvent;
import com.midelin.healthcontrol.model.MedicalRecordsListModel;
import com.midelin.healthcontrol.utils.InitPermissionUtil;
import com.midelin.healthcontrol.utils.NetworkUtils;
import com.midelin.healthcontrol.utils.NoDoubleClickUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.qcloud.tim.uikit.utils.MediumBoldTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description ：病例信息
 */

public class CaseFragment extends BaseFragment {

    @BindView(R.id.no_have_case_tv)
    MediumBoldTextView noHaveCaseTv;
    @BindView(R.id.fragment_upload_case_file_icon)
    MediumBoldTextView uploadCaseFileIcon;
    @BindView(R.id.empty_case_file_view)
    NestedScrollView emptyCaseFileView;
    @BindView(R.id.case_default_icon)
    ImageView caseDefaultIcon;
    @BindView(R.id.message_info)
    TextView messageInfo;
    @BindView(R.id.reload_tv)
    com.midelin.healthcontrol.view.MediumBoldTextView reloadTv;
    @BindView(R.id.case_list_recycle_view)
    RecyclerView caseListRecycleView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.bottom_photo_view)
    RelativeLayout bottomPhotoView;
    @BindView(R.id.distinct_network_layout)
    LinearLayout distinctNetworkLayout;
    @BindView(R.id.no_network_layout)
    RelativeLayout noNetworkLayout;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    private CaseFileListFragmentAdapter adapter;

    /**
     * 1-based number of the last requested page. It is incremented before a load-more request and
     * decremented if that request fails.
     */
    private int page = 1;

    private int page_size = 10;


    @Override
    protected void initView() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        // Sets the offline layouts from the connection state before any request is made.
        showCurrentView();

        adapter = new CaseFileListFragmentAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        caseListRecycleView.setLayoutManager(layoutManager);
        caseListRecycleView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Only loading more is enabled. A new first page comes from the refresh event or the retry
        // button.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request. onError decrements it again for pages after the
                // first.
                page++;
                requeseMedicalRecordsList(page, page_size);
            }
        });
        requeseMedicalRecordsList(page, page_size);
    }

    /**
     * The parameters shadow the fields, and the callback reads the page parameter, so each
     * response is handled as the page it requested.
     */
    private void requeseMedicalRecordsList(int page, int page_size) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("page_size", page_size);

        //       只有是第一次加载的时候才加载加载弹窗，之后加载不开启加载弹窗
        HttpImpl.get(UrlConstant.MEDICAL_RECORDS_LIST).bind(getActivity()).load(page == 1 ? DefLoad.use(getActivity()) : null).
                request(new OkHttpBaseRequest(params)).enqueue(new OkRequestCallback<MedicalRecordsListModel>() {
            @Override
            public void onResponse(MedicalRecordsListModel model) {
                // Any response, success or not, means the server was reached, so the offline
                // layouts are hidden.
                distinctNetworkLayout.setVisibility(View.GONE);
                noNetworkLayout.setVisibility(View.GONE);
                // Success requires both the HTTP-level code 200 and error_code 0.
                if (model.getCode() == 200 && model.getError_code() == 0) {

                    bottomPhotoView.setVisibility(View.VISIBLE);
                    emptyCaseFileView.setVisibility(View.GONE);
                    caseListRecycleView.setVisibility(View.VISIBLE);
                    //同一年份的显示一个，不同年份的分开显示
                    sortDataList(model.getData().getList(), page, model.getData().getTotal());

                } else {
                    // A failed first page switches to the empty view. A failed later page keeps
                    // the loaded list. In both cases load-more is turned off.
                    if (page == 1) {
                        emptyCaseFileView.setVisibility(View.VISIBLE);
                        caseListRecycleView.setVisibility(View.GONE);
                        bottomPhotoView.setVisibility(View.GONE);
                    }
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(Exception e) {
                // Stops the load-more indicator whether or not this was the first page.
                smartRefreshLayout.finishLoadMore();
                if (page == 1) {
                    distinctNetworkLayout.setVisibility(View.VISIBLE);
                    noNetworkLayout.setVisibility(View.VISIBLE);
                    caseListRecycleView.setVisibility(View.GONE);
                } else {
                    // Undoes the increment from the load-more listener so the next attempt
                    // requests the same page.
                    CaseFragment.this.page--;
                }
            }
        });

    }


    @Override
    protected int initLayout() {
        return R.layout.fragment_case;
    }

    @OnClick({R.id.reload_tv, R.id.fragment_upload_case_file_icon, R.id.bottom_photo_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reload_tv:
                //重试
                requeseMedicalRecordsList(1, page_size);
                break;
            case R.id.fragment_upload_case_file_icon:
                // Ignores rapid repeated taps, as judged by NoDoubleClickUtils.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The listener is set before initPermission, so once permissions are confirmed the
                // camera screen opens with the extras flag 4, from_where 4 and noSelect 50.
                InitPermissionUtil.setOnPermissionsListener(new InitPermissionUtil.OnPermissionsListener() {
                    @Override
                    public void successPermission() {
                        Log.e(TAG, "successPermission: 权限完整");
                        Intent intent = new Intent(getActivity(), CameraNewActivity.class);
                        intent.putExtra("flag", 4);
                        intent.putExtra("from_where", 4);
                        intent.putExtra("noSelect", 50);
                        startActivity(intent);
                    }
                });
                InitPermissionUtil.initPermission(getActivity());
                break;

            case R.id.bottom_photo_view:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                } else {
                    // Opens the case-file creation screen with from_where 4, guarded against
                    // double taps like the upload icon.
                    Intent caseIntent = new Intent(getActivity(), CreateCaseFileActivity.class);
                    caseIntent.putExtra("from_where",4);
                    startActivity(caseIntent);
                }
                break;
        }
    }

    //根据年份分组
    private void sortDataList(List<MedicalRecordsListModel.DataBean.ListBean> list, int pageNum, int total) {
        // Groups one page of records by year. For each year, newest first, it adds that year's
        // records in their original order, then either replaces the list (page 1) or appends to
        // it. Earlier pages are never regrouped, so the year order only holds within a single
        // page.
        if (list != null && list.size() > 0) {

            List<MedicalRecordsListModel.DataBean.ListBean> list_data = new ArrayList<>();

            List<String> yearList = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // The year is the text before the first '-' in cdate. For example,
                    // "2021-05-03" gives "2021".
                    yearList.add(list.get(i).getCdate().split("-")[0]);
                }
            }

            //利用Set中不能添加重复值的机制，将集合的数据进行去重
            HashSet<String> stringHashSet = new HashSet<>(yearList);
            // The HashSet removes duplicate years. The list is refilled from it and then sorted in
            // descending string order.
            yearList.clear();
            yearList.addAll(stringHashSet);
            //倒叙排序
            Collections.sort(yearList, Collections.<String>reverseOrder());

            // Example: cdates 2020-01, 2022-03 and 2020-07 give the years [2022, 2020], so the
            // page becomes 2022-03, 2020-01, 2020-07.
            for (int i = 0; i < yearList.size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    if (TextUtils.equals(yearList.get(i), list.get(j).getCdate().split("-")[0])) {
                        list_data.add(list.get(j));
                    }
                }
            }


            if (pageNum == 1) {
                adapter.clearList();
                adapter.setList(list_data);
                // On the first page, the count for this page is compared with the server total.
                // For example, 10 of 25 keeps load-more enabled.
                if (list_data.size() < total) {
                    smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    smartRefreshLayout.setEnableLoadMore(false);
                }

            } else {
                adapter.addList(list_data);
                // On later pages, the adapter's item count is used as the number loaded so far and
                // compared with the total.
                if (adapter.getItemCount() < total) {
                    smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }
            smartRefreshLayout.finishLoadMore();
        } else if (pageNum == 1) {
            adapter.clearList();
            emptyCaseFileView.setVisibility(View.VISIBLE);
            caseListRecycleView.setVisibility(View.GONE);
            bottomPhotoView.setVisibility(View.GONE);
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            // An empty later page keeps the list visible and only turns load-more off.
            emptyCaseFileView.setVisibility(View.GONE);
            caseListRecycleView.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Switches between the offline layouts and the list, based on the connection state when
     * called.
     */
    private void showCurrentView() {
        if (!NetworkUtils.isConnected(getActivity())) {
            distinctNetworkLayout.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.VISIBLE);
            caseListRecycleView.setVisibility(View.GONE);
        } else {
            distinctNetworkLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.GONE);
            caseListRecycleView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshMedicalRecordsEvent recordsEvent) {
        // Resets paging so the response replaces the list and the next load-more starts at page 2.
        page = 1;
        requeseMedicalRecordsList(page, page_size);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scrollToTop(ScrollToTopEvent scrollToTopEvent) {
        // Only events whose fromTo is 2 scroll this fragment.
        if (scrollToTopEvent.fromTo == 2) {
            scrollView.fullScroll(View.FOCUS_UP);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
