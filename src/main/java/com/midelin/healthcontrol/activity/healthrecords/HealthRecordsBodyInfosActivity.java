/*
 * Shows one horizontal tab per body-index question and, under the selected tab, the user's answer
 * history in a swipe list. requestQuestions builds and sorts the tabs, then selects the tab that
 * matches the qId extra. selectTab updates qId, the tab header and the description, and
 * requestHistory reloads the list for that question. Adding (createNew through a picker dialog)
 * and deleting (swipe menu) both go through operate, which on success sets RESULT_BODY for the
 * caller and reloads the history. qId ties together the selected tab, the history request and the
 * dropping of stale replies.
 */
package com.midelin.healthcontrol.activity.healthrecords;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.adapter.healthrecords.bodyinfo.BodyDataAdapter;
import com.midelin.healthcontrol.adapter.healthrecords.bodyinfo.BodyInfoTabAdapter;
import com.midelin.healthcontrol.adapter.healthrecords.bodyinfo.CenterLayoutManager;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.model.healthrecords.HealthRecordsQuestionModel;
import com.midelin.healthcontrol.model.healthrecords.OperateResultModel;
import com.midelin.healthcontrol.model.healthrecords.bodyinfo.HistoryInfoFullModel;
import com.midelin.healthcontrol.model.healthrecords.bodyinfo.HistoryShowModel;
import com.midelin.healthcontrol.model.healthrecords.bodyinfo.QuestionTabModel;
import com.midelin.healthcontrol.utils.DialogUtils;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 身体指数：按题目分标签查看历史回答，新增一条或左滑删除
 */
public class HealthRecordsBodyInfosActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rlv_tab)
    RecyclerView rlvTab;
    @BindView(R.id.rlv_history_data)
    SwipeRecyclerView rlvHistoryData;
    @BindView(R.id.tv_create_new)
    TextView tvCreateNew;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.tv_question_describe)
    TextView tvQuestionDescribe;
    @BindView(R.id.fl_question_describe)
    FrameLayout flQuestionDescribe;

    /**
     * Every request on this screen uses this one questionnaire id.
     */
    private final String queId = HealthRecordsActivity.BODY_QUESTION_ID;
    private final List<QuestionTabModel> tabList = new ArrayList<>();
    /**
     * Shared by reference with dataAdapter, and the swipe menu reads rows from it by position.
     */
    private final List<HistoryShowModel> historyList = new ArrayList<>();
    private BodyInfoTabAdapter tabAdapter;
    private BodyDataAdapter dataAdapter;
    /**
     * Starts as the qId extra; after the first selectTab it is the selected tab's question id.
     */
    private String qId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_records_body_infos;
    }

    @Override
    protected void initView() {
        qId = getIntent().getStringExtra("qId");
        tvTitle.setText("身体指数");
        tvCreateNew.setText("新增记录");
        tvTip.setText("左滑可删除记录");
        llBack.setOnClickListener(this);
        tvCreateNew.setOnClickListener(this);

        tabAdapter = new BodyInfoTabAdapter(tabList);
        rlvTab.setLayoutManager(new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rlvTab.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickLitener((data, item) -> selectTab(item));

        // 70 dp converted to pixels: at density 3.0 the menu is 210 px wide.
        final int menuWidth = (int) (70 * getResources().getDisplayMetrics().density);
        rlvHistoryData.setLayoutManager(new LinearLayoutManager(this));
        // Every row gets the same single red delete item on its right side.
        rlvHistoryData.setSwipeMenuCreator((leftMenu, rightMenu, position) -> rightMenu.addMenuItem(new SwipeMenuItem(this)
                .setText("删除").setTextColor(Color.WHITE).setBackgroundColor(Color.RED)
                .setWidth(menuWidth).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)));
        rlvHistoryData.setOnItemMenuClickListener((menuBridge, position) -> {
            menuBridge.closeMenu();
            // The menu position indexes historyList directly because the adapter shows that list
            // in order.
            deleteHistory(historyList.get(position).id);
        });
        dataAdapter = new BodyDataAdapter(historyList);
        rlvHistoryData.setAdapter(dataAdapter);
        requestQuestions();
    }

    private void requestQuestions() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("que_id", queId);
        HttpImpl.get().url(UrlConstant.GET_QUESTION).request(new OkHttpBaseRequest(params))
                .load(null).build().enqueue(new OkRequestCallback<HealthRecordsQuestionModel>() {
            @Override
            public void onResponse(HealthRecordsQuestionModel model) {
                if (model.getError_code() != 0) {
                    ToastUtils.showShort(baseActivity, model.getError_msg());
                    return;
                }
                for (HealthRecordsQuestionModel.Data.Question question : model.getData().getList()) {
                    tabList.add(new QuestionTabModel(question));
                }
                //按分值排序，与健康档案页一致
                Collections.sort(tabList, (o1, o2) -> o2.score - o1.score);
                // If no tab matches qId, including when the extra was missing, position stays 0
                // and the first tab opens; if several tabs match, the last one wins.
                int position = 0;
                for (int i = 0; i < tabList.size(); i++) {
                    if (tabList.get(i).qId.equals(qId)) {
                        position = i;
                    }
                }
                // With no questions, no tab is selected and no history is requested.
                if (!tabList.isEmpty()) {
                    selectTab(position);
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showShort(baseActivity, "请检查网络连接");
            }
        });
    }

    private void selectTab(int position) {
        QuestionTabModel tab = tabList.get(position);
        // qId must be updated before requestHistory, which captures it and later compares the
        // reply against it.
        qId = tab.qId;
        tabAdapter.setmChoosedPosition(position);
        tabAdapter.notifyDataSetChanged();
        rlvTab.smoothScrollToPosition(position);
        tvQuestionDescribe.setText(tab.qDescribe);
        flQuestionDescribe.setVisibility(TextUtils.isEmpty(tab.qDescribe) ? View.GONE : View.VISIBLE);
        // The create button is shown only when the question has answer options to choose from.
        tvCreateNew.setVisibility(tab.answerTextList == null || tab.answerTextList.isEmpty() ? View.GONE : View.VISIBLE);
        requestHistory();
    }

    private QuestionTabModel currentTab() {
        // Relies on the tab adapter's chosen position being a valid index into tabList.
        return tabList.get(tabAdapter.getmChoosedPosition());
    }

    private void requestHistory() {
        // Captures the question id at request time so the reply can be checked against the tab
        // selected when it arrives.
        final String requestQId = qId;
        HashMap<String, Object> params = new HashMap<>();
        params.put("que_id", queId);
        params.put("q_id", requestQId);
        HttpImpl.get().url(UrlConstant.HISTORY_ANSWER).request(new OkHttpBaseRequest(params))
                .load(null).build().enqueue(new OkRequestCallback<HistoryInfoFullModel>() {
            @Override
            public void onResponse(HistoryInfoFullModel model) {
                // If the user switched from tab A to B before A's reply came back, qId is B's, so
                // A's history is dropped instead of overwriting B's list.
                if (!requestQId.equals(qId)) {
                    return;
                }
                // The list is cleared even for a nonzero error code, so a failed reply shows the
                // empty state.
                historyList.clear();
                if (model.getError_code() == 0 && model.getData() != null && model.getData().getList() != null) {
                    for (HistoryInfoFullModel.DataBean.ListBean bean : model.getData().getList()) {
                        historyList.add(new HistoryShowModel(bean));
                    }
                    // Rows are ordered by HistoryShowModel's natural order.
                    Collections.sort(historyList);
                }
                dataAdapter.notifyDataSetChanged();
                // An empty history shows the no-data view and hides the swipe-to-delete tip.
                llNoData.setVisibility(historyList.isEmpty() ? View.VISIBLE : View.GONE);
                tvTip.setVisibility(historyList.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showShort(baseActivity, "请检查网络连接");
            }
        });
    }

    /**
     * 新增一条回答，格式 {"题目id": {"答案id":"值"}}
     */
    private void createNew() {
        final QuestionTabModel tab = currentTab();
        // The picker opens at the tab's default position, and options1 is the index the user
        // picked in answerTextList.
        DialogUtils.showSingleChooseDialog(tab.questionName, tab.defaultValuePosition, tab.answerTextList, this,
                (options1, options2, options3, v) -> {
                    // With qId "q7", aId "a3" and "170" picked, the answer is {"q7":
                    // {"a3":"170"}}.
                    String answer = String.format("{\"%s\": {\"%s\":\"%s\"}}", tab.qId, tab.aId, tab.answerTextList.get(options1));
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("que_id", queId);
                    params.put("q_id", tab.qId);
                    params.put("answer", answer);
                    operate(UrlConstant.SET_ANSWER, params);
                });
    }

    /**
     * Deletes one history row by its record id; the list refresh happens in operate.
     */
    private void deleteHistory(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        operate(UrlConstant.DELETE_HISTORY_ANSWER, params);
    }

    private void operate(String url, HashMap<String, Object> params) {
        HttpImpl.postParams().url(url).request(new OkHttpBaseRequest(params))
                .build().enqueue(new OkRequestCallback<OperateResultModel>() {
            @Override
            public void onResponse(OperateResultModel model) {
                if (model.error_code == 0) {
                    //通知健康档案页刷新身体数据
                    setResult(HealthRecordsActivity.RESULT_BODY);
                    // The result is set but the screen stays open; the history reloads for
                    // whichever tab qId points to now.
                    requestHistory();
                } else {
                    ToastUtils.showShort(baseActivity, model.error_msg);
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showShort(baseActivity, "请检查网络连接");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the create button and back are registered here, so any other click finishes.
        if (v.getId() == R.id.tv_create_new) {
            createNew();
        } else {
            finish();
        }
    }
}
