/*
 * Shows the user's meter wear records in a list and lets the user start a new wear or open a
 * record's details. initView sets up the list, then requests one page of records. A successful
 * response replaces list, attaches a fresh MyAdapter and shows the list styling; any other
 * response shows the empty-state layout. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy, and finishes when a CloseActEvent arrives.
 */
package com.midelin.healthcontrol.bloodglucosemeter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.ConnectionDescriptionActivity;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.event.CloseActEvent;
import com.midelin.healthcontrol.model.UserBindRecodeModel;
import com.midelin.healthcontrol.utils.DateUtils;
import com.midelin.healthcontrol.utils.TimeUtil;
import com.midelin.healthcontrol.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WearRecodeActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_devices)
    RecyclerView rvDevices;
    @BindView(R.id.tv_wear)
    TextView tvWear;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.ll_nolist)
    LinearLayout llNolist;
    @BindView(R.id.tv_righttitle)
    TextView tvRightTitle;

    /**
     * The response replaces this field, and MyAdapter reads it at bind time, so rows always come
     * from the most recently assigned list.
     */
    private List<UserBindRecodeModel.Data.BindList> list=new ArrayList<>();
    public static String IS_HIDE_WEAR = "isHideWear";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is required for CloseThis to get events; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ll_back)
    public void back() {
        finish();

    }

    /**
     * The bottom wear button and the right-hand title both lead to ConnectionDescriptionActivity.
     */
    @OnClick({R.id.tv_wear, R.id.tv_righttitle})
    public void toWear() {
        Intent intent = new Intent(this, ConnectionDescriptionActivity.class);
        startActivity(intent);
    }

    /**
     * Delivered on the main thread, so finish() is safe to call here; WearBloodGlucoseActivity
     * posts this event on back and on finishing wear.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CloseThis(CloseActEvent closeActEvent) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wear_recode;
    }

    /**
     * 获取佩戴记录列表
     */
    private void getWearRecode() {
        HashMap<String, Object> map = new HashMap<>();
        // Asks for a single page of up to 1000 records, and no further pages are requested.
        map.put("page", 1);
        map.put("page_size", 1000);


        OkHttpBaseRequest request = new OkHttpBaseRequest(map);
        HttpImpl.get().url(UrlConstant.USER_BIND_RECDOE)
                .request(request)
                .load(DefLoad.use(WearRecodeActivity.this))
                .build().enqueue(new OkRequestCallback<UserBindRecodeModel>() {
            @Override
            public void onResponse(UserBindRecodeModel data) {

                // Success needs error_code 0 and non-null data. An empty record list still takes
                // this branch, so no empty-state view is shown for it.
                if (data.error_code == 0 && data.data != null) {

                    // Empties the old list object, then points the field at the response's list.
                    list.clear();
                    list =data.data.list;
                    // A new adapter on every response makes the RecyclerView rebuild its rows from
                    // the new list.
                    rvDevices.setAdapter(new MyAdapter());
                    llNolist.setVisibility(View.GONE);
                    tvRightTitle.setVisibility(View.VISIBLE);
                    rlBg.setBackgroundResource(R.color.color_f3f3f3);
                }else {
                    // Failure and empty responses hide the right-hand wear entry and switch to a
                    // white background.
                    llNolist.setVisibility(View.VISIBLE);
                    tvRightTitle.setVisibility(View.GONE);
                    rlBg.setBackgroundResource(R.color.white);
                }
            }

            @Override
            public void onError(Exception exception) {
                // Network errors only show a toast; the views keep their current visibility.
                ToastUtils.showShort(WearRecodeActivity.this,"请检查网络连接");

            }
        });
    }


    @Override
    protected void initView() {
        tvTitle.setText("血糖仪佩戴记录");
        // The right-hand wear entry is hidden when getIsWear returns 0 and shown otherwise; a
        // successful response later shows it either way.
        if (BizSharedPreferencesUtils.getIsWear() == 0) {
            tvRightTitle.setVisibility(View.GONE);
        } else {
            tvRightTitle.setVisibility(View.VISIBLE);
        }
        tvRightTitle.setText("佩戴");
        LinearLayoutManager lm = new LinearLayoutManager(this);
        rvDevices.setLayoutManager(lm);

        // Runs last, because the response sets an adapter on rvDevices, which already has its
        // layout manager.
        getWearRecode();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    class MyAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), R.layout.item_wear_recode, null);
            ViewHolder vh = new ViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // When getIsWear returns 0, only the first row shows img_wear; otherwise no row does.
            // INVISIBLE keeps the icon's space so rows stay aligned.
            if (BizSharedPreferencesUtils.getIsWear() == 0) {
                if (position == 0) {
                    holder.img_wear.setVisibility(View.VISIBLE);
                } else {
                    holder.img_wear.setVisibility(View.INVISIBLE);
                }
            }else {
                holder.img_wear.setVisibility(View.INVISIBLE);
            }
            holder.tv_name.setText(list.get(position).device_name);
            if (list.get(position).first.record_time!=null){
                // The result of TimeUtil.dataTwo goes through Long.valueOf, so it must be a
                // decimal number string or NumberFormatException is thrown.
                holder.tv_start_time.setText("开始上传：" + DateUtils.getCurrentTime(Long.valueOf(TimeUtil.dataTwo(list.get(position).first.record_time))));
            }

            if (list.get(position).last.record_time!=null){
                holder.tv_end_time.setText("最后上传：" + DateUtils.getCurrentTime(Long.valueOf(TimeUtil.dataTwo(list.get(position).last.record_time))));
            }
            // A new listener is set on each bind and reads list.get(position) when clicked, using
            // the position captured at bind time.
            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WearRecodeActivity.this, DynamicBloodGlucoseMeterActivity.class);
                    // DynamicBloodGlucoseMeterActivity gets the record's id as batch_id, flag 1
                    // and the device name.
                    intent.putExtra("batch_id", list.get(position).id);
                    intent.putExtra("flag", 1);
                    intent.putExtra("devicesName", list.get(position).device_name);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Follows whatever list currently points to, so it changes only when a new response is
            // assigned.
            return list.size();
        }
    }

    /**
     * Looks up the row's views once per inflated item, so binding does not repeat findViewById.
     */
    class ViewHolder extends RecyclerView  .ViewHolder{
        private RelativeLayout rl_item;
        private TextView tv_end_time;
        private TextView tv_start_time;
        private TextView tv_name;
        private ImageView img_wear;

        public ViewHolder(View itemView) {
            super(itemView);
            img_wear = (ImageView) itemView.findViewById(R.id.img_wear_recoding);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_start_time = (TextView) itemView.findViewById(R.id.tv_start_time);
            tv_end_time = (TextView) itemView.findViewById(R.id.tv_end_time);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        }
    }
}
