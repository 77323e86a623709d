/*
 * Shows a doctor's visit schedule in two lists, recent days and later days. The doctor header
 * comes straight from the intent extras, while the schedule is requested with a 30-day window.
 * showList fills each RecyclerView and reports whether it had entries. Those two results decide
 * whether the later-section title and the empty message show. Tapping an entry opens a dialog with
 * its details.
 */
package com.midelin.healthcontrol.activity.doctorvisits;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.adapter.DoctorVisitTimeListAdapter;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.model.DoctorVistiInfoModel;
import com.midelin.healthcontrol.utils.GlideUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 医生出诊时间：近 30 天与 30 天后的出诊安排
 */
public class DoctorVisitTimeActivity extends BaseActivity {
    /**
     * The recent list holds last_30_days entries and the later list holds after_30_days entries
     * from the response.
     */
    private RecyclerView recentRecycler, laterRecycler;
    private TextView tvLater, tvEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_visit_time;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("出诊信息");
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        GlideUtils.showHeadImg(this, (ImageView) findViewById(R.id.img_doctor_head), getIntent().getStringExtra("doctorAvatar"));
        ((TextView) findViewById(R.id.tv_doctor_name)).setText(getIntent().getStringExtra("doctorName"));
        ((TextView) findViewById(R.id.tv_doctor_title)).setText(getIntent().getStringExtra("doctorTitle"));
        ((TextView) findViewById(R.id.tv_doctor_info)).setText(getIntent().getStringExtra("doctorInfo"));
        recentRecycler = findViewById(R.id.recent_recycler);
        laterRecycler = findViewById(R.id.later_recycler);
        recentRecycler.setLayoutManager(new LinearLayoutManager(this));
        laterRecycler.setLayoutManager(new LinearLayoutManager(this));
        tvLater = findViewById(R.id.tv_later);
        tvEmpty = findViewById(R.id.tv_empty);
        requestVisitInfo(getIntent().getStringExtra("doctorId"));
    }

    private void requestVisitInfo(String doctorId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("doctor_id", doctorId);
        // Sends a 30-day window along with the doctor id.
        params.put("days", 30);
        HttpImpl.get(UrlConstant.DOCTOR_VISTI_INFO).bind(this).load(DefLoad.use(this)).request(new OkHttpBaseRequest(params))
                .enqueue(new OkRequestCallback<DoctorVistiInfoModel>() {
                    @Override
                    public void onResponse(DoctorVistiInfoModel model) {
                        // A server error or missing data shows only the empty message and leaves
                        // both lists untouched.
                        if (model.error_code != 0 || model.data == null) {
                            tvEmpty.setVisibility(View.VISIBLE);
                            return;
                        }
                        // The adapter flag is 0 for the recent list and 1 for the later list; both
                        // lists share the response's today value.
                        boolean hasRecent = showList(recentRecycler, model.data.last_30_days, model.data.today, 0);
                        boolean hasLater = showList(laterRecycler, model.data.after_30_days, model.data.today, 1);
                        // The later-section title depends on the later list alone; the empty
                        // message shows only when both lists are empty.
                        tvLater.setVisibility(hasLater ? View.VISIBLE : View.GONE);
                        tvEmpty.setVisibility(hasRecent || hasLater ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }

    /**
     * For a null or empty list it hides the RecyclerView and returns false; otherwise it attaches
     * a new adapter and shows the view. The list is final so the click listener can read the
     * tapped entry.
     */
    private boolean showList(RecyclerView recyclerView, final List<DoctorVistiInfoModel.Data.LastDaysInfo> list, String today, int flag) {
        if (list == null || list.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            return false;
        }
        DoctorVisitTimeListAdapter adapter = new DoctorVisitTimeListAdapter(list, today, this, flag);
        adapter.setOnItemClickLitener(new DoctorVisitTimeListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, String week) {
                // The position from the adapter indexes the same list the adapter was built with.
                DoctorVistiInfoModel.Data.LastDaysInfo info = list.get(position);
                new AlertDialog.Builder(DoctorVisitTimeActivity.this)
                        .setTitle(info.cdate + " " + week + " " + info.time_slot)
                        .setMessage(info.hospital + " " + info.department + "\n" + info.consult_type
                                + (info.place == null ? "" : "\n地点：" + info.place)
                                + (info.expense_format == null ? "" : "\n费用：" + info.expense_format))
                        .setPositiveButton("知道了", null)
                        .show();
            }
        });
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(adapter);
        return true;
    }
}
