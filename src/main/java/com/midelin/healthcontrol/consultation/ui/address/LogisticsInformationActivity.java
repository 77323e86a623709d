/*
 * Shows the shipment tracking for a product order: a tracking number with a copy button, and a
 * list of tracking events. initView reads two intent extras, a serialized logistics-info object
 * and a delivery time string. It turns each detail entry into a LogisticsModel for the list
 * adapter. When there are no detail entries, it shows a single entry built from the delivery time
 * instead. ButterKnife fills the annotated view fields in onCreate, and one click handler covers
 * the back and copy buttons.
 */
package com.midelin.healthcontrol.consultation.ui.address;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.consultation.adapter.LogisticsInformationListAdapter;
import com.midelin.healthcontrol.consultation.model.LogisticsModel;
import com.midelin.healthcontrol.consultation.model.ProductOrderDetailModel;
import com.midelin.healthcontrol.utils.AppStringUtils;
import com.midelin.healthcontrol.utils.StringUtils;
import com.midelin.healthcontrol.view.MediumBoldTextView;

import java.util.ArrayList;
import java.util.List;

public class LogisticsInformationActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.tv_title)
    MediumBoldTextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.odd_numbers_text)
    TextView odd_numbers_text;
    @BindView(R.id.copy_odd_numbers_tv)
    TextView copyOddNumbersTv;
    @BindView(R.id.odd_numbers)
    TextView oddNumbers;
    @BindView(R.id.logistics_recycleview)
    RecyclerView logisticsRecycleview;

    /**
     * Created in initView over the same list that is filled there.
     */
    private LogisticsInformationListAdapter listAdapter;
    /**
     * Holds the rows in the same order as the detail entries they come from.
     */
    private List<LogisticsModel> logisticsModelList;
    /**
     * Used only as the time of the single fallback row.
     */
    private String deliverGoodsTime;
    private ProductOrderDetailModel.DataBean.LogisticsInfoBean logistics_info;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_information;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after the superclass onCreate, so the layout returned by getLayoutId must
        // already be set on the window.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleLayout.setBackgroundResource(R.color.white);
        tvTitle.setText(R.string.logistics_information);
        deliverGoodsTime = StringUtils.safeString(getIntent().getStringExtra("deliverGoodsTime"));
        logistics_info = (ProductOrderDetailModel.DataBean.LogisticsInfoBean) getIntent().getSerializableExtra("logistics_info");
        // The tracking number is shown in both branches below.
        oddNumbers.setText(logistics_info.getNumber());
        logisticsModelList = new ArrayList<LogisticsModel>();
        // Null and empty detail lists both take the fallback branch. For example, three detail
        // entries give three rows and a fixed tracking-number label. No entries give the carrier
        // name as the label and one shipped-notice row.
        if (logistics_info.getDetail() != null && logistics_info.getDetail().size() > 0) {
            odd_numbers_text.setText("快递单号");
            List<ProductOrderDetailModel.DataBean.LogisticsInfoBean.DetailBean> detail = logistics_info.getDetail();
            for (int i = 0; i < detail.size(); i++) {
                LogisticsModel logisticsModel = new LogisticsModel();
                // The event's context text is shown in the address slot of the row model.
                logisticsModel.setAddress(detail.get(i).getContext());
                logisticsModel.setTime(detail.get(i).getTime());
                logisticsModelList.add(logisticsModel);
            }
        } else {
            odd_numbers_text.setText(logistics_info.getCom_name());
            LogisticsModel logisticsModel = new LogisticsModel();
            logisticsModel.setAddress("您的订单已发货");
            // This row's time is the delivery time from the intent, not a time from the logistics
            // data.
            logisticsModel.setTime(deliverGoodsTime);
            logisticsModelList.add(logisticsModel);
        }


        // A LinearLayoutManager with no extra arguments lays the rows out in a vertical,
        // top-to-bottom list.
        logisticsRecycleview.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new LogisticsInformationListAdapter(LogisticsInformationActivity.this, logisticsModelList);
        logisticsRecycleview.setAdapter(listAdapter);
    }

    @OnClick({R.id.ll_back, R.id.copy_odd_numbers_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.copy_odd_numbers_tv:
                // Copies what the number view currently shows, trimmed, so " 12345 " becomes
                // "12345".
                AppStringUtils.copyContentToClipboard(oddNumbers.getText().toString().trim(), LogisticsInformationActivity.this);
                break;
            default:
                break;
        }
    }
}
