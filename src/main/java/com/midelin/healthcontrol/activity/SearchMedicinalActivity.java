/*
 * Shows a pageable list of drugs that the user can search by keyword and pick from for a
 * medication scheme. The default list and the keyword search each send a GET request with a
 * 1-based page and a page size of 50, and they keep separate page counters. A LoadMoreHelper asks
 * for the next page of whichever list matches the search box. Picking a drug, or the right title
 * when it is shown, hands the data on in one of two ways: if the intent's "flag" is 2 it posts an
 * EventBus event and closes, otherwise it starts AddNewSchemeActivity (type 2) or
 * AddSchemeActivity.
 */
package com.midelin.healthcontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dreamwork.bm.loadmorelib.LoadMoreAdapter;
import com.dreamwork.bm.loadmorelib.LoadMoreHelper;
import com.dreamwork.bm.loadmorelib.OnLoadMoreListener;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.model.AddSchemeEventModel;
import com.midelin.healthcontrol.model.DrugsModel;
import com.midelin.healthcontrol.model.FinishSchemeMoudle;
import com.midelin.healthcontrol.utils.NoDoubleClickUtils;
import com.midelin.healthcontrol.utils.TimeUtil;
import com.midelin.healthcontrol.view.MediumBoldTextView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself with EventBus in initView and unregisters in onDestroy, so the
 * FinishSchemeMoudle subscriber below only runs while the screen exists.
 */
public class SearchMedicinalActivity extends BaseActivity implements View.OnClickListener, TextWatcher {


    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    MediumBoldTextView tvTitle;
    @BindView(R.id.tv_righttitle)
    TextView tvRighttitle;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_search_nocontent)
    TextView tvSearchNocontent;

    // 用药方案ID
    private String case_id;
    /**
     * Holds the int "type" extra as text, so an absent extra becomes "0" and only "2" selects
     * AddNewSchemeActivity.
     */
    private String type;
    //取新方案预下次就诊时间和上次就诊时间
    private String nextTime;
    private String startTime;
    /**
     * Non-zero shows the right-hand title that leads to the scheme screen without a selected drug;
     * 0 hides it.
     */
    private int isShow;

    /**
     * 1-based page of the default drug list; load-more raises it, a failed load lowers it again,
     * and clearing the search box resets it to 1.
     */
    private int offset = 1;
    /**
     * Page size sent with every request of both kinds.
     */
    private int pagesize = 50;
    private MyAdapter myAdapter;
    /**
     * Each trimmed search keyword split into one-character strings, rebuilt on every text change.
     */
    private String[] text;
    /**
     * Last trimmed keyword, reused by load-more to fetch further search pages.
     */
    private String content;
    private String s;

    /**
     * Drives the load-more footer on the RecyclerView; loadFinish tells it whether another page
     * may be requested.
     */
    private LoadMoreHelper loadMoreHelpe;
    /**
     * 1-based page of the keyword search, separate from offset; each new keyword resets it to 1.
     */
    private int page = 1;
    /**
     * Value 2 makes both picking a drug and the right title post an AddSchemeEventModel and close,
     * instead of starting a scheme activity.
     */
    private int myFlag = 0;
    private int myType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.search_medicinal_activity;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        case_id = getIntent().getStringExtra("case_id");
        type = getIntent().getIntExtra("type", 0) + "";

        isShow = getIntent().getIntExtra("isShow", 0);
        nextTime = getIntent().getStringExtra("nextTime");
        startTime = getIntent().getStringExtra("startTime");

        // Only the "isShow" extra decides whether the right title can be tapped.
        if (isShow == 0) {
            tvRighttitle.setVisibility(View.GONE);
        } else {
            tvRighttitle.setVisibility(View.VISIBLE);
        }

        llBack.setOnClickListener(this);
        tvRighttitle.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
        etSearch.addTextChangedListener(this);
        // Built before the first request, because each response callback calls
        // loadMoreHelpe.loadFinish.
        loadMoreHelpe = new LoadMoreHelper(recyclerView);

        // Loads page 1 of the default list at once, so the screen is filled before anything is
        // typed.
        requestDrugsList(offset, pagesize,false);

        loadMoreHelpe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View view) {
                // Chooses the list to extend from what the box holds now: empty goes on with the
                // default list, anything else goes on with the last search.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    offset++;
                    requestDrugsList(offset, pagesize,true);
                } else {
                    page++;
                    requestSearchDrugs(page, pagesize, content,true);
                }

            }
        });

        myFlag = getIntent().getIntExtra("flag", 0);
        myType = getIntent().getIntExtra("type", 0);
        Log.e(TAG, "type>>>>>" + type + ">>>>myflag>>>>>" + myFlag + ">>>>>>myType>>>>>" + myType);
    }

    /**
     * The offset parameter is the search page number; on page 1 the list is replaced, on later
     * pages the results are appended.
     */
    private void requestSearchDrugs(final int offset, int pageSize, String keyword,final boolean loadMore) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", offset);
        map.put("page_size", pageSize);
        map.put("keyword", keyword);

        HttpImpl.get(UrlConstant.SEARCH_DRUGS)
                .bind(this)
                .load(null)
                .request(new OkHttpBaseRequest(map))
                .enqueue(new OkRequestCallback<DrugsModel>() {
                    @Override
                    public void onResponse(DrugsModel returnData) {
                        // Only error_code 0 with data present changes the list; a response without
                        // data leaves the items as they are.
                        if (returnData.error_code == 0) {
                            if (returnData.data != null) {
                                if (offset == 1) {
                                    tvSearchNocontent.setVisibility(View.GONE);
                                    myAdapter.getDataList().clear();
                                    myAdapter.addAll(returnData.data.list);
                                } else {
                                    myAdapter.getDataList().addAll(returnData.data.list);
                                }

                                recyclerView.setVisibility(View.VISIBLE);
                                tvSearchNocontent.setVisibility(View.GONE);
                                myAdapter.notifyDataSetChanged();
                            }
                        }
                        // Code 1003 on the first search page clears the list and shows the
                        // no-results text in place of the RecyclerView.
                        if (page == 1 && returnData.error_code == 1003) {
                            tvSearchNocontent.setText("暂时搜索不到相关药物");
                            myAdapter.getDataList().clear();
                            myAdapter.notifyDataSetChanged();
                            recyclerView.setVisibility(View.GONE);
                            tvSearchNocontent.setVisibility(View.VISIBLE);
                        }
                        // Allows a further load only while the page field is below data.total; a
                        // response without data stops load-more.
                        loadMoreHelpe.loadFinish(returnData.data != null && page < returnData.data.total);

                    }

                    @Override
                    public void onError(Exception e) {
                        // Rolls the page counter back after a failed load-more, so the next
                        // attempt asks for the same page again; page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        loadMoreHelpe.loadFinish(true);
                    }
                });
    }

    /**
     * Same flow as requestSearchDrugs for the unfiltered list, with no keyword; the final offset
     * parameter keeps the page this call asked for, for use in the callback.
     */
    private void requestDrugsList(final int offset, int pageSize, final boolean loadMore) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", offset);
        map.put("page_size", pageSize);

        HttpImpl.get(UrlConstant.DRUGS_LIST)
                .bind(this)
                .load(null)
                .request(new OkHttpBaseRequest(map))
                .enqueue(new OkRequestCallback<DrugsModel>() {
                    @Override
                    public void onResponse(DrugsModel returnData) {
                        if (returnData.error_code == 0) {
                            if (returnData.data != null) {

                                if (offset == 1) {
                                    tvSearchNocontent.setVisibility(View.GONE);
                                    myAdapter.getDataList().clear();
                                    myAdapter.addAll(returnData.data.list);
                                } else {
                                    myAdapter.getDataList().addAll(returnData.data.list);
                                }
                                tvSearchNocontent.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                myAdapter.notifyDataSetChanged();
                            }
                        }
                        // Code 1003 on page 1 means the default list is empty, so the no-drugs
                        // message is shown.
                        if (offset == 1 && returnData.error_code == 1003) {
                            myAdapter.getDataList().clear();
                            myAdapter.notifyDataSetChanged();
                            recyclerView.setVisibility(View.GONE);
                            tvSearchNocontent.setVisibility(View.VISIBLE);
                            tvSearchNocontent.setText("暂无常用药物");
                        }
                        // Compares the requested page, not the field, with data.total; for example
                        // page 3 with total 3 stops further loading.
                        loadMoreHelpe.loadFinish(returnData.data != null && offset < returnData.data.total);

                    }

                    @Override
                    public void onError(Exception e) {
                        // Changes the field rather than the parameter, so the next load-more asks
                        // for the failed page again.
                        if (SearchMedicinalActivity.this.offset > 1) {
                            SearchMedicinalActivity.this.offset--;
                        }
                        loadMoreHelpe.loadFinish(true);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the lifecycle on to the load-more helper; onDestroy does the same with destroy.
        loadMoreHelpe.resume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        loadMoreHelpe.destroy();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_righttitle:
                // A second tap that NoDoubleClickUtils counts as a double click is ignored.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    break;
                }

                // With flag 2 only case_id and the value 3 are posted, then the screen closes;
                // otherwise the scheme screen is opened with my_flag 3 and both visit times, and
                // this screen closes.
                if (myFlag == 2) {
                    EventBus.getDefault().post(new AddSchemeEventModel(case_id, 3));
                    finish();
                } else {
                    Intent intent1;
                    if (type.equals("2")) {
                        intent1 = new Intent(SearchMedicinalActivity.this, AddNewSchemeActivity.class);
                    } else {
                        intent1 = new Intent(SearchMedicinalActivity.this, AddSchemeActivity.class);
                    }
                    intent1.putExtra("case_id", case_id);
                    intent1.putExtra("my_flag", 3);
                    intent1.putExtra("nextTime", nextTime);
                    intent1.putExtra("startTime", startTime);

                    startActivity(intent1);
                    finish();
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Input made only of spaces has a non-zero length but trims to nothing, so it neither
        // searches nor reloads the default list.
        if (s.length() != 0) {
            if (s.toString().trim().length() >= 1) {
                content = s.toString().trim();
                this.s = "";
                // Every change in the keyword starts again from search page 1, so the response
                // replaces the list rather than appending to it.
                page = 1;
                requestSearchDrugs(page, pagesize, content, false);
                //拆分的每个字符串的初始化
                text = new String[content.length()];
                for (int i = 0; i < content.length(); i++) {
                    this.s = content.substring(i, i + 1);
                    text[i] = this.s;
                }
            }
        } else {
            // Clearing the box empties the list at once, then reloads page 1 of the default list.
            myAdapter.getDataList().clear();
            myAdapter.notifyDataSetChanged();
            offset = 1;
            requestDrugsList(offset, pagesize, false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * Runs on the main thread when a FinishSchemeMoudle event is posted, closing this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddSchemeText(FinishSchemeMoudle model) {
        finish();
    }

    /**
     * Adapter over the drugs of the current response pages; both request methods change
     * getDataList() directly and then call notifyDataSetChanged.
     */
    class MyAdapter extends LoadMoreAdapter<DrugsModel.Data.DrugsList> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSuper(ViewGroup parent, int viewType) {
            // Inflates item_search_medicinal for each row; ViewHolder then looks up its child
            // views.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_medicinal, parent, false));
        }

        @Override
        public void onBindViewHolderSuper(final RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolderSuper(holder, position);

            // Other holder types, such as the load-more footer, get no drug data or click handler.
            if (holder instanceof ViewHolder) {
                if (TextUtils.isEmpty(getDataList().get(position).brand_name)) {
                    ((ViewHolder) holder).tvname.setText(getDataList().get(position).name);
                } else {
                    ((ViewHolder) holder).tvname.setText(getDataList().get(position).name);
                }


                //获取规格
                String norm = getDataList().get(position).norm;
                // A missing or empty norm hides the unit text; rows are recycled, so visibility is
                // set in both branches.
                if (norm == null || norm.equals("")) {
                    ((ViewHolder) holder).tvUnit.setVisibility(View.GONE);
                } else {
                    ((ViewHolder) holder).tvUnit.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).tvUnit.setText(getDataList().get(position).norm);
                }

                // A new listener is set on every bind, so a recycled row always acts on its
                // current item.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selection only goes ahead when TimeUtil.isFastClick() returns true.
                        if (TimeUtil.isFastClick()) {
                            // Reads the position at click time instead of the bound position, so
                            // it matches the list as it is when tapped.
                            int localtab = holder.getLayoutPosition();
                            Log.e(TAG, "onClick: 点击的下标" + localtab);
                            String yao_name = ((ViewHolder) holder).tvname.getText().toString();
                            String norm = getDataList().get(localtab).norm;
                            String init = getDataList().get(localtab).unit;
                            String yao_id = getDataList().get(localtab).id;
                            // The drug's diabetes_type is sent under the names dosage_from and
                            // "dosage_from".
                            String dosage_from = getDataList().get(localtab).diabetes_type;
                            Log.e(TAG, "onClick: 药品名称_yao_name:" + yao_name + "--用药方案的ID--" + case_id + "--yao ID " + yao_id + "--获取说明_norm-" + norm + "--获取单位_init--" + init + ">>>>药物类型>>>>" + dosage_from);
                            // With flag 2 the drug is posted as an event and the screen closes;
                            // otherwise the scheme screen opens and this screen stays open.
                            if (myFlag == 2) {
                                EventBus.getDefault().post(new AddSchemeEventModel(yao_name, norm, init, yao_id, case_id, dosage_from));
                                finish();
                            } else {
                                Intent intent;
                                if (type.equals("2")) {
                                    intent = new Intent(SearchMedicinalActivity.this, AddNewSchemeActivity.class);
                                } else {
                                    intent = new Intent(SearchMedicinalActivity.this, AddSchemeActivity.class);
                                }
                                intent.putExtra("yao_name", yao_name);
                                intent.putExtra("norm", norm);
                                intent.putExtra("init", init);
                                intent.putExtra("yao_id", yao_id);
                                intent.putExtra("case_id", case_id);
                                intent.putExtra("dosage_from", dosage_from);

                                intent.putExtra("nextTime", nextTime);
                                intent.putExtra("startTime", startTime);

                                startActivity(intent);
                            }

                        }
                    }
                });
            }

        }
    }

    /**
     * Holds the row's name and unit views; only tvname and tvUnit are read by the adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvname;
        private TextView tvUnit;
        private RelativeLayout rl_item;

        public ViewHolder(View view) {
            super(view);
            tvname = view.findViewById(R.id.tv_name);
            tvUnit = view.findViewById(R.id.tv_unit);
            rl_item = view.findViewById(R.id.rl_item);
        }


    }

}
