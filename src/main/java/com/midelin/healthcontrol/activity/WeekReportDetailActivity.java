/*
 * Shows one camp batch's weekly health report. It reads batch and team extras from the launching
 * intent and requests the batch detail. It then turns the returned JSON object into one list item
 * per metric for WeekReportItemDetailAdapter. buildItems walks KEYS in order, skips metrics whose
 * JSON is missing or whose companion data is incomplete, and gives every item the same three
 * shared lists, which stay aligned by position. The group-entry row appears only for an active
 * team with a group id, and it opens a group ChatActivity.
 */
package com.midelin.healthcontrol.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.adapter.WeekReportItemDetailAdapter;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.model.WeekReportDetailModel;
import com.midelin.healthcontrol.model.WeekReportListModel;
import com.midelin.healthcontrol.utils.TimeUtil;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 训练营某批次的健康周报: 各项指标的趋势图; 小组未解散时可进入小组
 */
public class WeekReportDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The order here is the display order of the items; each key is looked up directly in the
     * response data object, and a key with no JSON object there produces no item.
     */
    private static final String[] KEYS = {"index_fasting_blood", "index_after_breakfast_blood", "index_statics_blood_diff",
            "index_statics_blood_hba1c", "index_statics_blood_tor", "index_statics_blood_tar", "index_statics_blood_tbr",
            "index_statics_blood_pentagon_area", "index_weight", "index_body_fat_ratio", "index_diastolic_pressure",
            "index_the_waist", "index_hipline", "index_waist_hip_ratio", "index_morning_pulse", "index_uric_acid"};
    private RecyclerView recyclerView;
    private TextView tvEmpty;
    private String teamName;
    private String teamGroupId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_week_report_detail;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("健康周报");
        findViewById(R.id.ll_back).setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        tvEmpty = findViewById(R.id.tv_empty);
        String batchId = getIntent().getStringExtra("batchId");
        ((TextView) findViewById(R.id.tv_batch_name)).setText(getIntent().getStringExtra("batchName"));
        String startTime = getIntent().getStringExtra("startTime");
        String endTime = getIntent().getStringExtra("endTime");
        // The date range line is set only when both ends are present; otherwise the layout's own
        // text stays.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            ((TextView) findViewById(R.id.tv_batch_time)).setText(TimeUtil.getDayInfo(startTime) + " 至 " + TimeUtil.getDayInfo(endTime));
        }
        teamName = getIntent().getStringExtra("teamName");
        teamGroupId = getIntent().getStringExtra("teamGroupId");
        TextView tvTeam = findViewById(R.id.tv_team);
        // The group entry shows only when teamStatus is exactly "1" and a group id exists, so a
        // null or other status hides it and onClick never opens a chat with an empty id.
        if ("1".equals(getIntent().getStringExtra("teamStatus")) && !TextUtils.isEmpty(teamGroupId)) {
            tvTeam.setVisibility(View.VISIBLE);
            tvTeam.setText("进入小组：" + teamName);
            tvTeam.setOnClickListener(this);
        } else {
            tvTeam.setVisibility(View.GONE);
        }
        // The request runs last, after recyclerView and tvEmpty are assigned, because the callback
        // writes to both.
        requestDetail(batchId);
    }

    private void requestDetail(String batchId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("batch_id", batchId);
        HttpImpl.get().url(UrlConstant.WEEK_DETAIL_INFO)
                .request(new OkHttpBaseRequest(map))
                .load(DefLoad.use(this))
                .build().enqueue(new OkRequestCallback<WeekReportDetailModel>() {
            @Override
            public void onResponse(WeekReportDetailModel res) {
                // A non-zero error_code or null data is treated the same as a report with no
                // metrics: an empty list, which shows tvEmpty.
                List<WeekReportListModel> items = res.error_code == 0 && res.data != null ? buildItems(res.data) : new ArrayList<WeekReportListModel>();
                tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                // A new adapter is set on every response, even for an empty list, so rows from an
                // earlier result never remain.
                recyclerView.setAdapter(new WeekReportItemDetailAdapter(WeekReportDetailActivity.this, items));
            }

            @Override
            public void onError(Exception e) {
                // On failure only a toast is shown; the list and empty view stay as they were.
                ToastUtils.showShort(WeekReportDetailActivity.this, "请检查网络连接");
            }
        });
    }

    /**
     * 每个指标一项; 适配器按下标 position 读取 oneLine/threeLine/fiveCorner 数据, 因此三组数据按项对齐并共用
     */
    private List<WeekReportListModel> buildItems(JsonObject data) {
        // The whole data object is parsed once into the three-line and five-corner detail beans,
        // and every item reuses these same two instances.
        Gson gson = new Gson();
        WeekReportListModel.ThreeLineDataBean.ThreeLineDataDetail threeDetail =
                gson.fromJson(data, WeekReportListModel.ThreeLineDataBean.ThreeLineDataDetail.class);
        WeekReportListModel.FiveCornerBean.FiveCornerDetailBean fiveDetail =
                gson.fromJson(data, WeekReportListModel.FiveCornerBean.FiveCornerDetailBean.class);
        List<WeekReportListModel> items = new ArrayList<>();
        // These three lists are shared by reference with every item, so after the loop each item
        // sees entries for all kept metrics, index-aligned with items.
        List<WeekReportListModel.OneLineDataBean> oneLines = new ArrayList<>();
        List<WeekReportListModel.ThreeLineDataBean> threeLines = new ArrayList<>();
        List<WeekReportListModel.FiveCornerBean> fiveCorners = new ArrayList<>();
        for (String key : KEYS) {
            // Keys that are absent or hold a JSON null, array or primitive are skipped and take no
            // position.
            if (!hasData(data, key)) {
                continue;
            }
            // Because && binds tighter than ||, each line is one rule: TBR needs both its one and
            // two parts, TAR likewise, diastolic pressure needs systolic data, and the pentagon
            // area needs hasPentagon to pass.
            if (key.equals("index_statics_blood_tbr") && !(hasData(data, "index_statics_blood_one_tbr") && hasData(data, "index_statics_blood_two_tbr"))
                    || key.equals("index_statics_blood_tar") && !(hasData(data, "index_statics_blood_one_tar") && hasData(data, "index_statics_blood_two_tar"))
                    || key.equals("index_diastolic_pressure") && !hasData(data, "index_systolic_pressure")
                    || key.equals("index_statics_blood_pentagon_area") && !hasPentagon(fiveDetail)) {
                continue;
            }
            // position is the index this item will take, equal to the current size of all three
            // shared lists.
            int position = items.size();
            oneLines.add(gson.fromJson(data.get(key), WeekReportListModel.OneLineDataBean.class));
            WeekReportListModel.ThreeLineDataBean three = new WeekReportListModel.ThreeLineDataBean();
            // A list of position + 1 copies makes index position valid and holding threeDetail;
            // for the third kept metric (position 2) it has three identical entries.
            three.setThreeLineDataDetails(Collections.nCopies(position + 1, threeDetail));
            threeLines.add(three);
            WeekReportListModel.FiveCornerBean five = new WeekReportListModel.FiveCornerBean();
            // Uses the same sizing as the three-line list, so index position also resolves to
            // fiveDetail.
            five.setList(Collections.nCopies(position + 1, fiveDetail));
            fiveCorners.add(five);
            WeekReportListModel item = new WeekReportListModel();
            item.type = key;
            item.setOneLineDataBeans(oneLines);
            item.setThreeLineDataBeans(threeLines);
            item.setFiveCornerBeans(fiveCorners);
            items.add(item);
        }
        return items;
    }

    private boolean hasData(JsonObject data, String key) {
        JsonElement element = data.get(key);
        return element != null && element.isJsonObject();
    }

    // 五角图对比前后两周, 每项至少两个值
    private boolean hasPentagon(WeekReportListModel.FiveCornerBean.FiveCornerDetailBean d) {
        // All six pentagon beans must be present with lists of at least two values; a single
        // failure hides the pentagon item.
        WeekReportListModel.OneLineDataBean[] beans = {d.getIndex_statics_blood_pentagon_area(), d.getIndex_statics_blood_pentagon_tor(),
                d.getIndex_statics_blood_pentagon_cv(), d.getIndex_statics_blood_pentagon_avg_glucose(),
                d.getIndex_statics_blood_pentagon_int_hyper(), d.getIndex_statics_blood_pentagon_int_hypo()};
        for (WeekReportListModel.OneLineDataBean bean : beans) {
            if (bean == null || bean.getList() == null || bean.getList().size() < 2) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only tv_team and ll_back use this listener, so any other id here is the back button.
        if (v.getId() == R.id.tv_team) {
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
            chatInfo.setId(teamGroupId);
            chatInfo.setChatName(teamName);
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("chatInfo", chatInfo);
            startActivity(intent);
        } else {
            finish();
        }
    }
}
