/*
 * Lists the user's devices and opens the bind screen for one of them. initView fetches the list
 * from GET_DEVICES_LIST, and on a good reply the shared list is refilled and a new MyAdapter is
 * attached. The adapter shows each entry as bound or not by its status and starts
 * DevicesBindStatusActivity with the entry's status, type and id. The activity listens on EventBus
 * between onCreate and onDestroy, so a RefreshMyDevicesEvent posted after a bind refetches the
 * list.
 */
package com.midelin.healthcontrol.activity.mydevices;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.event.RefreshMyDevicesEvent;
import com.midelin.healthcontrol.model.MyDeviecsModel;
import com.midelin.healthcontrol.utils.GlideUtils;
import com.midelin.healthcontrol.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDevicesActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_righttitle)
    TextView tvRighttitle;
    @BindView(R.id.rv_devices)
    RecyclerView rvDevices;
    /**
     * Backing data for MyAdapter, created in initView and refilled in place on each successful
     * fetch; the adapter reads it by position at bind and click time.
     */
    private List<MyDeviecsModel.Data.DevicesList> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_devices;
    }

    @Override
    protected void initView() {
        tvTitle.setText("智能设备");
        list =  new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvDevices.setLayoutManager(linearLayoutManager);
        getDevices();
    }

    @Override
    protected void styleBar() {
        super.styleBar();
        // Sets the status bar color on the bar object inherited from BaseActivity.
        immersionBar.statusBarColor(R.color.color_f9)
                .init();
    }

    private void getDevices() {
        // GET with an empty parameter map; the reply arrives asynchronously in the callback.
        HttpImpl.get().url(UrlConstant.GET_DEVICES_LIST)
                .request(new OkHttpBaseRequest(new HashMap<String, Object>()))
                .build()
                .enqueue(new OkRequestCallback<MyDeviecsModel>() {
                    @Override
                    public void onResponse(MyDeviecsModel MyDeviecsModel) {
                        // Only code 200 together with error_code 0 counts as success; anything
                        // else toasts error_msg and keeps the rows already shown.
                        if (MyDeviecsModel.code != 200 || MyDeviecsModel.error_code != 0){
                            //请求失败
                            ToastUtils.showShort(MyDevicesActivity.this, MyDeviecsModel.error_msg);
                        }else {
                            // Clearing before addAll replaces the old entries, so a refresh never
                            // duplicates rows; a new adapter is then set instead of notifying the
                            // old one.
                            list.clear();
                            list.addAll(MyDeviecsModel.data.list);
                            rvDevices.setAdapter(new MyAdapter());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtils.showShort(MyDevicesActivity.this, "请检查网络连接");
                    }

                });
    }

    @OnClick(R.id.ll_back)
    public void closeThis() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so refreshData can only run while the
        // activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread; the handler only starts another fetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshMyDevicesEvent event){
        getDevices();
    }

    class MyAdapter extends RecyclerView.Adapter<MyDevicesActivity.ViewHolder> {


        @Override
        public MyDevicesActivity.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), R.layout.item_my_devices, null);
            return new MyDevicesActivity.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyDevicesActivity.ViewHolder holder, int position) {
            GlideUtils.showImg(MyDevicesActivity.this,holder.iv_devices, list.get(position).device_img);
            holder.tv_devices_name.setText(list.get(position).device_name);
            holder.tv_devices_edition.setText(list.get(position).device_model);
            // status is parsed as an integer, so a non-numeric value throws NumberFormatException.
            // A value of 1 hides btn_bind and shows ll_bound; any other number shows the bind
            // button.
            if (Integer.parseInt(list.get(position).status) == 1) {
                //已绑定
                holder.btn_bind.setVisibility(View.GONE);
                holder.ll_bound.setVisibility(View.VISIBLE);
            } else {
                //未绑定
                holder.btn_bind.setVisibility(View.VISIBLE);
                holder.ll_bound.setVisibility(View.GONE);
            }

            // The row and the bind button launch the same screen with the same three extras; the
            // status string goes in as IS_BIND, where "1" also selects the connected layout.
            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MyDevicesActivity.this, DevicesBindStatusActivity.class);
                    intent.putExtra(DevicesBindStatusActivity.IS_BIND, list.get(position).status);
                    intent.putExtra(DevicesBindStatusActivity.DEVICES_TYPE, list.get(position).device_type);
                    intent.putExtra(DevicesBindStatusActivity.DEVICES_ID, list.get(position).device_id);
                    MyDevicesActivity.this.startActivity(intent);
                }
            });

            holder.btn_bind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MyDevicesActivity.this, DevicesBindStatusActivity.class);
                    intent.putExtra(DevicesBindStatusActivity.IS_BIND, list.get(position).status);
                    intent.putExtra(DevicesBindStatusActivity.DEVICES_TYPE, list.get(position).device_type);
                    intent.putExtra(DevicesBindStatusActivity.DEVICES_ID, list.get(position).device_id);
                    MyDevicesActivity.this.startActivity(intent);
                }
            });

        }


        @Override
        public int getItemCount() {
            return list.size();
        }

    }

    /**
     * Holds the item_my_devices views, looked up once when the holder is created, so each bind
     * only sets their content.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_devices_edition;
        private TextView tv_devices_name;
        private ImageView iv_devices;
        private Button btn_bind;
        private LinearLayout ll_bound;
        private RelativeLayout rl_item;

        public ViewHolder(View view) {
            super(view);
            tv_devices_edition = (TextView) view.findViewById(R.id.tv_devices_edition);
            tv_devices_name = (TextView) view.findViewById(R.id.tv_devices_name);
            btn_bind = (Button) view.findViewById(R.id.btn_bind);
            iv_devices = (ImageView) view.findViewById(R.id.iv_devices);
            btn_bind = (Button) view.findViewById(R.id.btn_bind);
            ll_bound = (LinearLayout) view.findViewById(R.id.ll_bound);
            rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
        }

    }
}
