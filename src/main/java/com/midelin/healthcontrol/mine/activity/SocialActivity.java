/*
 * Shows the communities the user has joined and lets the user pick one. initView wires the back
 * button, the adapter and its listeners, then starts requestUserJoinSocial, whose response
 * switches between the list and an empty layout and puts the item count in the title. Choosing an
 * item posts a SelectMainSocialEvent on the default EventBus and closes the screen, so the choice
 * reaches other screens only through that event, not through an activity result.
 */
package com.midelin.healthcontrol.mine.activity;

import android.view.View;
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
import com.midelin.healthcontrol.event.SelectMainSocialEvent;
import com.midelin.healthcontrol.mine.adapter.SocialAdapter;
import com.midelin.healthcontrol.model.UserJoinSocialModel;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class SocialActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.empty_rl)
    RelativeLayout emptyLayout;
    @BindView(R.id.title_bottom_line)
    View viewLine;

    /**
     * Created in initView and filled by the network callback through setList, so it must exist
     * before any response arrives.
     */
    private SocialAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social;
    }

    @Override
    protected void initView() {
        llBack.setOnClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SocialAdapter(this);
        mRecyclerView.setAdapter(adapter);
        viewLine.setVisibility(View.GONE);
        // Whenever the adapter reports a data change, the screen falls back to the empty state and
        // the title loses its count.
        adapter.setOnDataChangeListener(() -> {
            tvTitle.setText("社群");
            emptyLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        });
        // The event is posted before finish so that subscribers receive the selection while this
        // screen is closing.
        adapter.setOnItemClickListener(item -> {
            EventBus.getDefault().post(new SelectMainSocialEvent(item));
            finish();
        });
        // Started last, after the adapter and listeners exist, so the callback always has an
        // adapter to fill.
        requestUserJoinSocial();
    }

    @Override
    protected void styleBar() {
        super.styleBar();
    }

    /**
     * Asks for page 1 with at most 100 joined communities in ascending order; no later page is
     * ever requested, so anything past the first 100 is not shown.
     */
    private void requestUserJoinSocial() {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("page", "1");
        paramMap.put("page_size", "100");
        paramMap.put("order_way", "asc");
        HttpImpl.get(UrlConstant.USER_JOIN_SOCIAL)
                .bind(this)
                .load(null)
                .request(new OkHttpBaseRequest(paramMap))
                .enqueue(new OkRequestCallback<UserJoinSocialModel>() {
                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onResponse(UserJoinSocialModel result) {
                        // A non-zero error code, a null list or an empty list all show the empty
                        // layout; for example, three returned items hide the empty layout, show
                        // the list and set the title to the label followed by " (3)".
                        if (result.getError_code() == 0) {
                            if (result.getData().getList() != null && result.getData().getList().size() > 0) {
                                emptyLayout.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                tvTitle.setText("社群 (" + result.getData().getList().size() + ")");
                                adapter.setList(result.getData().getList());
                            } else {
                                emptyLayout.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            tvTitle.setText("社群");
                            emptyLayout.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
