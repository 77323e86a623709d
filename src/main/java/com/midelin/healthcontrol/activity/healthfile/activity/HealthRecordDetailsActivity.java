/*
 * Shows the recorded history of one health index at a time, with tabs built from the list passed
 * in the intent. A blood-sugar tab shows BloodSugarFragment. Any other tab loads pages of 20
 * records from the index log endpoint, merging systolic and diastolic rows into blood-pressure
 * records. Records for blood pressure and the EDITABLE indexes can be added or edited in dialogs.
 * A save reloads page 1 and posts UpdateHealthMainPageEvent. Responses for a tab that is no longer
 * selected are dropped.
 */
package com.midelin.healthcontrol.activity.healthfile.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.healthfile.HealthFilesUtils;
import com.midelin.healthcontrol.activity.healthfile.adapter.HealthFilesDetailCenterAdapter;
import com.midelin.healthcontrol.activity.healthfile.adapter.HealthFilesTabAdapter;
import com.midelin.healthcontrol.activity.healthfile.event.UpdateHealthMainPageEvent;
import com.midelin.healthcontrol.activity.healthfile.fragment.BloodSugarFragment;
import com.midelin.healthcontrol.activity.healthfile.model.UserIndexModel;
import com.midelin.healthcontrol.activity.healthfile.view.BloodPressureInputDialog;
import com.midelin.healthcontrol.activity.healthfile.view.HealthRecordsInputCommonDialog;
import com.midelin.healthcontrol.base.BaseActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 一组健康指标的历史记录：上方标签切换指标，血糖看血糖事件，其余指标可添加、编辑
 * where_from 1 体态，2 体征，3 化验检查
 */
public class HealthRecordDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Index names that open HealthRecordsInputCommonDialog; blood pressure is recognized
     * separately by HealthFilesUtils.
     */
    private static final List<String> EDITABLE = Arrays.asList("index_height", "index_weight", "index_the_waist", "index_hipline");
    /**
     * Sent as page_size. A response with at least this many rows means another page may follow.
     */
    private static final int PAGE_SIZE = 20;

    private String titleName;
    private List<UserIndexModel.DataBean.ListBean> tabList;
    private HealthFilesTabAdapter tabAdapter;
    private SwipeRecyclerView rlvHistory;
    private View flSugar;
    private View tvNoData;
    private View tvAdd;
    private BloodSugarFragment sugarFragment;
    private final List<UserIndexModel.DataBean.ListBean> historyList = new ArrayList<>();
    private HealthFilesDetailCenterAdapter historyAdapter;
    /**
     * Last page accepted into historyList. It changes only when a response is kept, so load-more
     * asks for the page after the one shown.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_record_details;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        titleName = getIntent().getStringExtra("titleName");
        tabList = (List<UserIndexModel.DataBean.ListBean>) getIntent().getSerializableExtra("itemBean");
        // With no tabs there is nothing to show. Returning stops the rest of setup, which reads
        // tabList by position.
        if (tabList == null || tabList.isEmpty()) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(titleName);
        flSugar = findViewById(R.id.fl_sugar);
        tvNoData = findViewById(R.id.tv_no_data);
        tvAdd = findViewById(R.id.tv_add);
        rlvHistory = findViewById(R.id.rlv_history_data);
        findViewById(R.id.ll_back).setOnClickListener(this);
        tvAdd.setOnClickListener(this);

        List<String> names = new ArrayList<>();
        List<String> indexNames = new ArrayList<>();
        for (UserIndexModel.DataBean.ListBean bean : tabList) {
            names.add(bean.getField_name());
            indexNames.add(bean.getIndex_name());
        }
        tabAdapter = new HealthFilesTabAdapter(this, names, indexNames);
        RecyclerView rlvTab = findViewById(R.id.rlv_tab);
        rlvTab.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rlvTab.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener((list, position) -> selectTab(position));

        rlvHistory.setLayoutManager(new LinearLayoutManager(this));
        rlvHistory.useDefaultLoadMore();
        rlvHistory.setLoadMoreListener(() -> requestHistory(page + 1));
        historyAdapter = new HealthFilesDetailCenterAdapter(this, historyList, "", 1);
        historyAdapter.setOnClickItemInterface(bean -> showInputDialog(bean, true));
        rlvHistory.setAdapter(historyAdapter);

        int position = getIntent().getIntExtra("tabSelectPosition", 0);
        // Out-of-range positions fall back to the first tab; for example, position 5 with 3 tabs
        // selects 0.
        selectTab(position >= 0 && position < tabList.size() ? position : 0);
    }

    private UserIndexModel.DataBean.ListBean currentTab() {
        // Relies on the position stored by selectTab, so it is valid only after the first
        // selectTab call.
        return tabList.get(tabAdapter.getChoosePosition());
    }

    private boolean isSugar(UserIndexModel.DataBean.ListBean bean) {
        return bean.isSugarFlag() || HealthFilesUtils.isSugarBlood(bean.getIndex_name());
    }

    private String queryIndexName(UserIndexModel.DataBean.ListBean bean) {
        // Blood pressure is queried as both component index names joined by a comma in one
        // request.
        return HealthFilesUtils.isBloodPressure(bean.getIndex_name())
                ? HealthFilesUtils.SYSTOLIC + "," + HealthFilesUtils.DIASTOLIC : bean.getIndex_name();
    }

    private void selectTab(int position) {
        tabAdapter.setChoosePosition(position);
        tabAdapter.notifyDataSetChanged();
        UserIndexModel.DataBean.ListBean bean = tabList.get(position);
        boolean sugar = isSugar(bean);
        flSugar.setVisibility(sugar ? View.VISIBLE : View.GONE);
        rlvHistory.setVisibility(sugar ? View.GONE : View.VISIBLE);
        tvNoData.setVisibility(View.GONE);
        if (sugar) {
            tvAdd.setVisibility(View.GONE);
            // The fragment is created once, with the index and field names of the first sugar tab
            // shown. Later sugar selections only make its container visible.
            if (sugarFragment == null) {
                sugarFragment = BloodSugarFragment.instance(bean.getIndex_name(), bean.getField_name());
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_sugar, sugarFragment).commit();
            }
            return;
        }
        boolean editable = HealthFilesUtils.isBloodPressure(bean.getIndex_name()) || EDITABLE.contains(bean.getIndex_name());
        tvAdd.setVisibility(editable ? View.VISIBLE : View.GONE);
        // Clearing before the request keeps the previous tab's rows from showing while the new tab
        // loads.
        historyList.clear();
        historyAdapter.notifyDataSetChanged();
        requestHistory(1);
    }

    private void requestHistory(final int p) {
        final String indexName = queryIndexName(currentTab());
        HashMap<String, Object> params = new HashMap<>();
        params.put("index_name", indexName);
        params.put("page", p);
        params.put("page_size", PAGE_SIZE);
        HttpImpl.postParams().url(UrlConstant.GET_INDEX_LOG_PAGE).request(new OkHttpBaseRequest(params))
                .build().enqueue(new OkRequestCallback<UserIndexModel>() {
            @Override
            public void onResponse(UserIndexModel response) {
                // Drops the result if the screen is finishing or the selection has moved. For
                // example, a page of index_weight arriving after the user switched to index_height
                // no longer matches the current query name and is ignored.
                if (isFinishing() || isSugar(currentTab()) || !indexName.equals(queryIndexName(currentTab()))) {
                    return;
                }
                // Page 1 replaces the list, so a reload after an edit does not append a second
                // copy of the first page.
                page = p;
                if (p == 1) {
                    historyList.clear();
                }
                // A nonzero error code or missing data adds nothing; on page 1 the list has still
                // been cleared.
                List<UserIndexModel.DataBean.ListBean> list = response.getError_code() == 0 && response.getData() != null
                        ? response.getData().getList() : null;
                if (list != null) {
                    historyList.addAll(HealthFilesUtils.isBloodPressure(currentTab().getIndex_name()) ? pairBloodPressure(list) : list);
                }
                historyAdapter.notifyDataSetChanged();
                tvNoData.setVisibility(historyList.isEmpty() ? View.VISIBLE : View.GONE);
                // More data is judged on the raw row count. Twenty rows still count as a full page
                // even if they pair into 10 blood-pressure records, while 7 rows end loading.
                rlvHistory.loadMoreFinish(historyList.isEmpty(), list != null && list.size() >= PAGE_SIZE);
            }

            @Override
            public void onError(Exception e) {
                if (isFinishing() || isSugar(currentTab()) || !indexName.equals(queryIndexName(currentTab()))) {
                    return;
                }
                tvNoData.setVisibility(historyList.isEmpty() ? View.VISIBLE : View.GONE);
                // Reporting more data on failure keeps load-more available, so the same page can
                // be requested again; page is not advanced.
                rlvHistory.loadMoreFinish(historyList.isEmpty(), true);
            }
        });
    }

    /**
     * 同一监测时间的收缩压和舒张压合成一条血压记录
     */
    private List<UserIndexModel.DataBean.ListBean> pairBloodPressure(List<UserIndexModel.DataBean.ListBean> list) {
        List<UserIndexModel.DataBean.ListBean> result = new ArrayList<>();
        // Each systolic row is paired with the first diastolic row whose occurred time matches.
        // Unmatched systolic rows and surplus diastolic rows are left out, and the result keeps
        // the systolic order. Pairing only looks within the rows of this one response.
        for (UserIndexModel.DataBean.ListBean systolic : list) {
            if (!HealthFilesUtils.SYSTOLIC.equals(systolic.getIndex_name())) {
                continue;
            }
            for (UserIndexModel.DataBean.ListBean diastolic : list) {
                if (HealthFilesUtils.DIASTOLIC.equals(diastolic.getIndex_name())
                        && String.valueOf(systolic.getOccurred_time()).equals(diastolic.getOccurred_time())) {
                    result.add(HealthFilesUtils.getBloodPressure(systolic, diastolic));
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 新记录以当前指标为模板，监测时间留空（弹框里取当前时间）
     */
    private UserIndexModel.DataBean.ListBean newRecord() {
        UserIndexModel.DataBean.ListBean tab = currentTab();
        UserIndexModel.DataBean.ListBean bean = new UserIndexModel.DataBean.ListBean();
        bean.setIndex_name(tab.getIndex_name());
        bean.setField_name(tab.getField_name());
        bean.setIndex_unit(tab.getIndex_unit());
        bean.setIndex_value(tab.getIndex_value());
        // For blood pressure, the record carries systolic as its index and diastolic in the custom
        // fields. The custom unit falls back to the tab's unit when absent. The flag makes
        // showInputDialog pick BloodPressureInputDialog.
        if (HealthFilesUtils.isBloodPressure(tab.getIndex_name())) {
            bean.setIndex_name(HealthFilesUtils.SYSTOLIC);
            bean.setIndex_name_custom(HealthFilesUtils.DIASTOLIC);
            bean.setIndex_unit_custom(tab.getIndex_unit_custom() == null ? tab.getIndex_unit() : tab.getIndex_unit_custom());
            bean.setIndex_value_custom(tab.getIndex_value_custom());
            bean.setBloodPressureFlag(true);
        }
        return bean;
    }

    private void showInputDialog(UserIndexModel.DataBean.ListBean bean, boolean isEdit) {
        // The blood-pressure flag is checked first. Other records open the common dialog only if
        // their index is in EDITABLE; otherwise nothing is shown.
        if (bean.isBloodPressureFlag()) {
            final BloodPressureInputDialog dialog = new BloodPressureInputDialog(this, R.style.MyDialog, bean);
            // isEdit is set before show: true for rows tapped in the list, false for the add
            // button.
            dialog.isEdit = isEdit;
            dialog.setOnButtonClickListener(new BloodPressureInputDialog.OnDialogButtonClickListener() {
                @Override
                public void okButtonClick() {
                    dialog.dismiss();
                    onRecordChanged();
                }

                @Override
                public void historyButtonClick() {
                }
            });
            dialog.show();
        } else if (EDITABLE.contains(bean.getIndex_name())) {
            final HealthRecordsInputCommonDialog dialog = new HealthRecordsInputCommonDialog(this, R.style.MyDialog, bean);
            dialog.isEdit = isEdit;
            dialog.setOnButtonClickListener(new HealthRecordsInputCommonDialog.OnDialogButtonClickListener() {
                @Override
                public void okButtonClick() {
                    dialog.dismiss();
                    onRecordChanged();
                }

                @Override
                public void historyButtonClick() {
                }
            });
            dialog.show();
        }
    }

    private void onRecordChanged() {
        // Reloads from page 1 so the change shows, and passes the title this screen was opened
        // with to the main page.
        requestHistory(1);
        EventBus.getDefault().post(new UpdateHealthMainPageEvent(titleName));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        } else if (v.getId() == R.id.tv_add) {
            // tv_add is visible only on editable tabs, so newRecord is built from one of those.
            showInputDialog(newRecord(), false);
        }
    }
}
