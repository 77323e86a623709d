/*
 * Screen that lists sport types fetched from the server and returns the one the user taps.
 * initView sets the title and back button, then initData prepares the list and layout manager and
 * starts the request. The response callback fills the shared list and only then attaches the
 * adapter. Tapping a row posts a SportTypeEvent with that item's name, strength and id on the
 * default EventBus, then closes the screen.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.event.SportTypeEvent;
import com.midelin.healthcontrol.model.SportMealSectionModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SportsTypeActivity extends BaseActivity {


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shared between the network callback, which appends to it, and the adapter, which reads from
     * it. It is null until initData runs.
     */
    private List<SportMealSectionModel.Data.MealSection> list;
    private MyAdapter myAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sports_type;
    }


    @Override
    protected void initView() {
        tvTitle.setText("选择运动项目");
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initData();

    }

    @Override
    protected void styleBar() {
        super.styleBar();
    }


    private void initData() {
        // The list must exist before requestMealSection starts, because the callback appends to it
        // with addAll.
        list = new ArrayList<>();
        myAdapter = new MyAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        requestMealSection();
    }

    private void requestMealSection() {
        HashMap<String, Object> params = new HashMap<>();
        // Asks for page 1 with a page size of 1000 in one request. Items past the first 1000 are
        // never loaded, since no further page is requested.
        params.put("page", "1");
        params.put("page_size", "1000");
        HttpImpl.get().url(UrlConstant.SPORT_LIST).request(new OkHttpBaseRequest(params)).load(null).build().enqueue(new OkRequestCallback<SportMealSectionModel>() {
            @Override
            public void onResponse(SportMealSectionModel result) {
                // A non-zero error_code leaves the list empty and no adapter attached. onError
                // likewise does nothing, so the screen simply stays blank.
                if (result.error_code == 0){
                    list.addAll(result.data.list);
                    // The adapter is attached only once data has arrived, so the RecyclerView has
                    // no adapter until the first successful response.
                    recyclerView.setAdapter(myAdapter);
                    myAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    class MyAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the layout_ attributes on the item's root are not
            // resolved against the RecyclerView.
            View view = View.inflate(SportsTypeActivity.this, R.layout.item_sports_type, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.tvSportName.setText(list.get(position).sport_name);
            holder.tvSportIntro.setText(list.get(position).sport_introduction);
            // Hides the divider under the last row only. For example, with 5 items, position 4
            // hides it. Both branches set visibility because holders are reused for other
            // positions.
            if (position == list.size() - 1) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
            // An empty introduction hides its text view. The else branch restores it for recycled
            // holders.
            if(list.get(position).sport_introduction.equals("")){
                holder.tvSportIntro.setVisibility(View.GONE);
            }else{
                holder.tvSportIntro.setVisibility(View.VISIBLE);
            }
            holder.rlitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the tapped item's name, strength and id to whatever subscribers are
                    // registered on the default bus, then closes this screen.
                    EventBus.getDefault().post(new SportTypeEvent(list.get(position).sport_name, list.get(position).sport_strength, list.get(position).id));
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 while list is null, before initData has run.
            return list == null ? 0 : list.size();
        }
    }

    /**
     * Looks up the row views once per holder so that onBindViewHolder does not search for them on
     * every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSportName;
        private TextView tvSportIntro;
        private View line;
        private RelativeLayout rlitem;

        public ViewHolder(View itemView) {
            super(itemView);
            tvSportName = itemView.findViewById(R.id.tv_sport_name);
            tvSportIntro = itemView.findViewById(R.id.tv_sport_intro);
            line = itemView.findViewById(R.id.view_line);
            rlitem = itemView.findViewById(R.id.rl_item);

        }
    }
}
