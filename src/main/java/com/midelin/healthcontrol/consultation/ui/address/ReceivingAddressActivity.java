/*
 * Shows the user's saved receiving addresses in a paged list and returns the tapped one to the
 * launching screen. initView registers for EventBus, wires the adapter to the shared list, caches
 * the city list and loads page one. Each load-more advances the page counter and appends results
 * to that same list. A SaveAddressEvent resets to page one, which replaces the list. The add
 * button opens EditShippingAddressActivity, and registration is undone in onDestroy.
 */
package com.midelin.healthcontrol.consultation.ui.address;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.consultation.adapter.ReceivingAddressAdapter;
import com.midelin.healthcontrol.consultation.model.AddressModel;
import com.midelin.healthcontrol.event.SaveAddressEvent;
import com.midelin.healthcontrol.model.CityListModel;
import com.midelin.healthcontrol.utils.StringUtils;
import com.midelin.healthcontrol.view.MediumBoldTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReceivingAddressActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_bottom_line)
    View titieBottomLine;
    @BindView(R.id.tv_add_address)
    MediumBoldTextView tvAddAddress;
    @BindView(R.id.tv_no_address)
    MediumBoldTextView tvNoAddress;
    @BindView(R.id.address_rv)
    RecyclerView addressRv;
    private ReceivingAddressAdapter receivingAddressAdapter;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Page number sent as "page", starting at 1, not a row offset; page 1 also shows the loading
     * dialog and replaces the list instead of appending.
     */
    private int offset = 1;

    private int          pagesize = 10;
    /**
     * The same instance handed to the adapter; this class only changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<AddressModel.Data.AddressList> list;
    private String addressID;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receiving_address;
    }

    /**
     * Set true only when the first page answers with error code 1003, then forwarded to the edit
     * screen as the "isHasData" extra.
     */
    private boolean isHasData =false;

    @Override
    protected void initView() {
        // Must come before any SaveAddressEvent can arrive, or refreshData is not called;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        tvTitle.setText(getString(R.string.address));
        titieBottomLine.setVisibility(View.GONE);
        // Pull-to-refresh is off, so the list reloads from page one only through refreshData.
        smartRefreshLayout.setEnableRefresh(false);

        list = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        addressRv.setLayoutManager(layoutManager);
        // May be null when the caller sends no "addressID" extra; it is passed straight to the
        // adapter.
        addressID = getIntent().getStringExtra("addressID");
        receivingAddressAdapter = new ReceivingAddressAdapter(this, list,addressID);
        addressRv.setAdapter(receivingAddressAdapter);

        initListtener();
        requestCityList();
        getAddressList(offset);


        receivingAddressAdapter.setOnItemClickLitener(new ReceivingAddressAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

                // Parts are joined with no separators, each made safe by StringUtils.safeString
                // first, so province "A", city "B", district "C", detail "D" gives "ABCD".
                String address = StringUtils.safeString(list.get(position).province_name)
                        + StringUtils.safeString(list.get(position).city_name)
                        + StringUtils.safeString(list.get(position).district_name)
                        + StringUtils.safeString(list.get(position).detail_address);
                String name = StringUtils.safeString(list.get(position).name);
                String phone = StringUtils.safeString(list.get(position).phone_num);


                // Reuses the launching intent, so its original extras such as "addressID" are
                // returned along with the new ones.
                Intent intent = getIntent();
                intent.putExtra("name",name);
                intent.putExtra("phone",phone);
                intent.putExtra("address",address);
                intent.putExtra("address_id",list.get(position).id);
                // The caller receives result code 1001, not RESULT_OK, and must check for that
                // value.
                setResult(1001, intent);
                ReceivingAddressActivity.this.finish();


            }
        });



    }

    private void initListtener() {
        llBack.setOnClickListener(this);
        tvAddAddress.setOnClickListener(this);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The field is advanced before the request, and the new value becomes the
                // getAddressList parameter that shadows it.
                offset = offset + 1;
                getAddressList(offset);
            }
        });
    }

    /**
     * The callback reads the parameter, not the field, so each response is handled against the
     * page it asked for.
     */
    private void getAddressList(int offset) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", offset);
        map.put("page_size", pagesize);
        // The blocking loader is used only for page one; later pages rely on the refresh footer.
        HttpImpl.get(UrlConstant.USER_ADDRESS).bind(this)
                .load(offset == 1 ? DefLoad.use(this) : null)
                .request(new OkHttpBaseRequest(map))
                .enqueue(new OkRequestCallback<AddressModel>() {
                    @Override
                    public void onResponse(AddressModel response) {
                        // Stops the load-more footer for any response, successful or not.
                        smartRefreshLayout.finishLoadMore();
                        if (response.error_code == 0) {
                            if (response.data != null){
                                addressRv.setVisibility(View.VISIBLE);
                                if (offset == 1) {
                                    // Clearing first keeps a refresh after saving from duplicating
                                    // rows already shown.
                                    list.clear();
                                    list.addAll(response.data.list);
                                    tvNoAddress.setVisibility(View.GONE);
                                } else {
                                    list.addAll(response.data.list);

                                }
                                receivingAddressAdapter.notifyDataSetChanged();
                            }

                        }

                        // 1003 on the first page: the user has no saved address
                        if (offset == 1 && response.error_code == 1003) {
                            isHasData = true;
                            addressRv.setVisibility(View.GONE);
                            tvNoAddress.setVisibility(View.VISIBLE);
                        }

                        // Once the list holds the server total, further paging stops; with total
                        // 23 and page size 10, pages 1, 2 and 3 give 10, 20, 23 and then disable
                        // load-more.
                        if (response.data != null && list.size() == response.data.total) {
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        // Only stops the footer; offset keeps its advanced value.
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so it can touch views; it reloads from page one after an address is
     * saved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(SaveAddressEvent event) {
        offset = 1;
        getAddressList(offset);
    }


    private void requestCityList() {
        HashMap<String, Object> map = new HashMap<>();
        // Sends the stored version flag and, on code 0, saves the returned flag; regions are
        // stored only when non-null, so a reply without regions keeps the cached list. Errors are
        // ignored.
        map.put("version_flag", BizSharedPreferencesUtils.getCityVersionFlag());
        HttpImpl.get()
                .url(UrlConstant.GET_CITY_LIST)
                .request(new OkHttpBaseRequest(map))
                .build()
                .enqueue(new OkRequestCallback<CityListModel>() {
                    @Override
                    public void onResponse(CityListModel response) {
                        if (response.error_code == 0) {
                            BizSharedPreferencesUtils.setCityVersionFlag(response.data.version_flag);
                            if (response.data.regions != null) {
                                BizSharedPreferencesUtils.setCityList(response.data.regions);
                            }

                        }
                    }

                    @Override
                    public void onError(Exception error) {

                    }
                });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_add_address:
                Intent intent = new Intent(ReceivingAddressActivity.this, EditShippingAddressActivity.class);
                // Opened with startActivity, not for a result, so this list updates only through
                // refreshData when a SaveAddressEvent is posted.
                intent.putExtra("isEdit", 0);
                intent.putExtra("isHasData",isHasData);
                startActivity(intent);
                break;
        }
    }

}
