/*
 * Shows a paged list of records fetched from the MEDICAL_RECORDS_LIST endpoint, with the entries
 * on each page regrouped by the year at the start of their cdate, newest year first. initView
 * registers for EventBus, sets up the list and starts the first request. More pages load only
 * through the load-more footer. A RefreshMedicalRecordsEvent or the reload button fetches page 1
 * again. requeseMedicalRecordsList switches between the empty, network and list views from each
 * response, and sortDataList fills the adapter and decides whether another page may be loaded.
 */
package com.midelin.healthcontrol.activity.medicalrecords;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.midelin.healthcontrol.adapter.CaseFileListAdapter;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.customcamera.opencamera.CameraNewActivity;
import com.midelin.healthcontrol.event.RefreshMedicalRecordsEvent;
import com.midelin.healthcontrol.model.MedicalRecordsListModel;
import com.midelin.healthcontrol.utils.InitPermissionUtil;
import com.midelin.healthcontrol.utils.NetworkUtils;
import com.midelin.healthcontrol.utils.NoDoubleClickUtils;
import com.midelin.healthcontrol.view.StickHeaderDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CaseFileListActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.empty_case_file_view)
    RelativeLayout emptyLayout;
    @BindView(R.id.case_list_recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.distinct_network_layout)
    LinearLayout distinctNetworkLayout;
    @BindView(R.id.no_network_layout)
    RelativeLayout noNetworkLayout;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.create_case_layout)
    RelativeLayout createLayout;
    private CaseFileListAdapter adapter;

    /**
     * Current page, starting at 1. It is raised before each load-more request and lowered again if
     * that request fails.
     */
    private int page = 1;
    private int page_size = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_file_list;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so refresh events reach the activity only
        // while it exists.
        EventBus.getDefault().register(this);//订阅

        // Connectivity is checked once, before any request. Later successful responses hide the
        // network layouts again.
        showCurrentView();

        adapter = new CaseFileListAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The decoration is added before the adapter is attached, so the first layout already
        // draws it.
        recyclerView.addItemDecoration(new StickHeaderDecoration(this));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 根据网络状况，显示不同的UI
     */
    private void showCurrentView() {
        if (!NetworkUtils.isConnected(this)) {
            distinctNetworkLayout.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            createLayout.setVisibility(View.GONE);
        } else {
            distinctNetworkLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            createLayout.setVisibility(View.VISIBLE);
        }
    }

    //接收RefreshMedicalRecordsEvent事件，在主线程处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshMedicalRecordsEvent event) {
        //刷新数据
        page = 1;
        // Resetting to page 1 makes sortDataList replace the adapter contents rather than append
        // to them.
        requeseMedicalRecordsList(page, page_size);
    }

    private void initData() {
        // Pull-to-refresh is off. Only the load-more footer triggers paging, and a full reload
        // comes from the event or the reload button.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The field is incremented before the request so the callback sees the new page.
                // onError undoes this on failure.
                page++;
                requeseMedicalRecordsList(page, page_size);
            }
        });
        requeseMedicalRecordsList(page, page_size);
    }

    /**
     * 获取病例列表信息
     */
    private void requeseMedicalRecordsList(final int page, int pageSize) {
        // The page parameter shadows the field. Callback decisions use the requested page, while
        // onError adjusts the field.
        HashMap<String, Object> map	= new HashMap<>();
        map.put("page", page);
        map.put("page_size", pageSize);
        // The loading indicator is passed only for the first page. Later pages show progress
        // through the refresh footer instead.
        HttpImpl.get(UrlConstant.MEDICAL_RECORDS_LIST).bind(this).load(page == 1?DefLoad.use(this):null).
                request(new OkHttpBaseRequest(map)).enqueue(new OkRequestCallback<MedicalRecordsListModel>() {
            @Override
            public void onResponse(MedicalRecordsListModel model) {
                distinctNetworkLayout.setVisibility(View.GONE);
                noNetworkLayout.setVisibility(View.GONE);

                // Success needs both HTTP-style code 200 and error_code 0. On any other result
                // only a first-page request switches to the empty view, and a later page leaves
                // the current list on screen.
                if (200 == model.getCode() && 0 == model.getError_code()) {
                    emptyLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    createLayout.setVisibility(View.VISIBLE);
                    sortDataList(model.getData().getList(), page, model.getData().getTotal());
                } else {
                    if (page == 1) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        createLayout.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onError(Exception e) {
                // Rolling the field back makes the next load-more ask for the same page again. For
                // page 1 there is nothing to undo.
                if (page > 1) {
                    CaseFileListActivity.this.page--;
                }
                smartRefreshLayout.finishLoadMore();
            }
        });

    }

    @OnClick({R.id.ll_back, R.id.reload_tv, R.id.upload_case_file_icon, R.id.create_case_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                // The slide animation is set right after finish so the closing transition uses it.
                this.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
                break;
            case R.id.reload_tv:
                // The first page is requested directly, so the loading indicator appears and the
                // adapter contents are replaced.
                requeseMedicalRecordsList(1, page_size);
                break;
            case R.id.upload_case_file_icon:
                // Repeated taps are ignored, so several camera screens do not open at once.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    //判断权限
                    InitPermissionUtil.setOnPermissionsListener(new InitPermissionUtil.OnPermissionsListener() {
                        @Override
                        public void successPermission() {
                            Intent intent_choose = new Intent(CaseFileListActivity.this, CameraNewActivity.class);
                            intent_choose.putExtra("flag", 4);
                            intent_choose.putExtra("from_where", 4);
                            intent_choose.putExtra("noSelect", 50);
                            startActivity(intent_choose);
                        }
                    });
                    InitPermissionUtil.initPermission(this);
                }
                break;
            case R.id.create_case_layout:
                //创建病例
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent_choose = new Intent(CaseFileListActivity.this, CreateCaseFileActivity.class);
                    intent_choose.putExtra("flag", 4);
                    intent_choose.putExtra("from_where", 4);
                    intent_choose.putExtra("noSelect", 50);
                    startActivity(intent_choose);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reorders one page by the year prefix of cdate, the text before the first "-". Within a year,
     * items keep their server order. For cdates starting 2020-, 2022-, 2020-, the distinct years
     * sort to 2022 and 2020, and the result is the 2022 item followed by both 2020 items in their
     * original order. Grouping is done per page only, so a year can reappear after a later page is
     * appended.
     */
    private void sortDataList(List<MedicalRecordsListModel.DataBean.ListBean> list, int page, int total) {
        if (list != null && list.size() > 0) {
            List<MedicalRecordsListModel.DataBean.ListBean> reList = new ArrayList<>();
//            list按cdate排序，获取所有年份
            List<String> yearList = new ArrayList<>();
            if (list != null && list.size() > 0) {
                //循环遍历ArrayList集合(提取创建时间的年份列表)
                for (int i = 0; i < list.size(); i++) {
                    yearList.add(list.get(i).getCdate().split("-")[0]);
                }
            }
            // 去掉重复元素
            HashSet<String> distinctYearList = new HashSet(yearList);
// 去掉重复元素后的新集合
            yearList.clear();
            yearList.addAll(distinctYearList);
            // Reverse string order matches newest-first only while every prefix has the same
            // length, as four-digit years do.
            Collections.sort(yearList, Collections.<String>reverseOrder());
            for (int i = 0; i < yearList.size(); i++) {
                // For each year the whole page is scanned, so the work grows with years times
                // items.
                for (int j = 0; j < list.size(); j++) {
                    if (TextUtils.equals(yearList.get(i), list.get(j).getCdate().split("-")[0])) {
                        reList.add(list.get(j));
                    }
                }
            }
            if (page == 1) {
                adapter.clearList();
                adapter.setList(reList);
                // On the first page, load-more stays available only while this page holds fewer
                // items than the server total.
                if (reList.size() < total) {
                    smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            } else {
                adapter.addList(reList);
                // On later pages, the accumulated adapter count is compared with the total. For
                // example, 10 + 10 items against a total of 25 keeps load-more enabled.
                if (adapter.getItemCount() < total) {
                    smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }

            // This ends the footer animation started by onLoadMore.
            smartRefreshLayout.finishLoadMore();
        } else {
            // An empty or null list on page 1 clears the adapter and shows the empty view. On a
            // later page the list is kept, the empty view is hidden and paging is switched off.
            if (page == 1) {
                adapter.clearList();
                adapter.notifyDataSetChanged();
            }
            emptyLayout.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.setEnableLoadMore(false);
        }


    }

}
