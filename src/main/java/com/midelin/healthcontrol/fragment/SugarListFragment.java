/*
 * Shows one day's blood-sugar records: a date header, optional average, highest and lowest
 * statistic rows, and a paged list loaded fifty entries at a time. initView formats today's date
 * into the header and into currentDate, wires the list and adapter, and hooks load-more to fetch
 * the next page. initData sends the first request only if setUserVisibleHint has already recorded
 * the fragment as visible. requestDayData hides the content, shows a blocking loading dialog and
 * posts the page, page size and date. Its callback then picks which layouts to show, depending on
 * whether statistics and list entries came back, and replaces the list on page one or appends to
 * it on later pages.
 */
package com.midelin.healthcontrol.fragment;

import android.app.Dialog;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.LoadingDialog;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.adapter.DiarySugarListAdapter;
import com.midelin.healthcontrol.base.BaseFragment;
import com.midelin.healthcontrol.model.SugarDayModel;
import com.midelin.healthcontrol.view.MediumBoldTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SugarListFragment extends BaseFragment {

    @BindView(R.id.no_sugar_layout)
    LinearLayout noSugarLayout;
    @BindView(R.id.diary_day_tv)
    MediumBoldTextView diaryDayTv;
    @BindView(R.id.diary_month_tv)
    TextView diaryMonthTv;
    @BindView(R.id.diary_year_tv)
    TextView diaryYearTv;

    @BindView(R.id.diary_recycleview)
    RecyclerView recyclerView;
    private DiarySugarListAdapter adapter;
    private LoadingDialog loadingDialog;
    private int pageNum = 1;
    private int pageSize = 50;
    private String currentDate;
    @BindView(R.id.diary_average_sugar_tv)
    TextView diaryAverageSugarTv;
    @BindView(R.id.diary_average_sugar_value_tv)
    TextView sugarAverageValueTv;
    @BindView(R.id.diary_average_sugar_value_unit_tv)
    TextView diaryAverageSugarValueUnitTv;
    @BindView(R.id.diary_high_sugar_tv)
    TextView diaryHighSugarTv;
    @BindView(R.id.diary_high_sugar_value_tv)
    TextView sugarHighValueTv;
    @BindView(R.id.diary_high_sugar_value_unit_tv)
    TextView diaryHighSugarValueUnitTv;
    @BindView(R.id.diary_low_sugar_tv)
    TextView diaryLowSugarTv;
    @BindView(R.id.sugar_average_layout)
    RelativeLayout sugarAverageLayout;
    @BindView(R.id.sugar_high_layout)
    RelativeLayout sugarHighLayout;
    @BindView(R.id.low_sugar_layout)
    RelativeLayout lowSugarLayout;
    @BindView(R.id.diary_low_sugar_value_tv)
    TextView lowSugarValueTv;
    @BindView(R.id.diary_low_sugar_value_unit_tv)
    TextView diaryLowSugarValueUnitTv;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.data_rl)
    RelativeLayout dateRl;
    @BindView(R.id.sugar_value_all_layout)
    RelativeLayout sugarValueAllLayout;
    @BindView(R.id.have_sugar_pageImage)
    ImageView haveSugarDefaultImage;
    @BindView(R.id.sugar_top_layput)
    LinearLayout sugar_top_layput;

    private Dialog dialog;

    /**
     * Creates the fragment with its no-argument constructor; it takes no arguments, and the date
     * it shows comes from the clock in initView.
     */
    public static SugarListFragment newInstance() {
        SugarListFragment drugFragment = new SugarListFragment();
        return drugFragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_sugar_list;
    }

    @Override
    protected void initView() {
        Log.e(TAG, "SugarListFragment-initView: ");
        // The dialog cannot be cancelled by the back key or by an outside touch, so it stays up
        // until the request callback dismisses it in onResponse or onError.
        loadingDialog = new LoadingDialog(getActivity(), R.style.MyDialog2, 2);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // The string has the form yyyy-MM-dd, so characters 0–4 hold the year, 5–7 the month and
        // 8–10 the day; the substrings below depend on that fixed width.
        currentDate = format.format(date);
        diaryDayTv.setText(currentDate.substring(8, 10));
        diaryMonthTv.setText(currentDate.substring(5, 7) + "月");
        diaryYearTv.setText(currentDate.substring(0, 4) + "年");
        // Puts a gap, converted from 10 dp by ScreenUtil, below every item; SpacesItemDecoration
        // adds an extra top gap to the first item.
        recyclerView.addItemDecoration(new SpacesItemDecoration(ScreenUtil.getPxByDp(10)));
        adapter = new DiarySugarListAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // The list sits inside the NestedScrollView, so its own nested scrolling is off and the
        // outer view scrolls the whole page; isScrollTop asks that outer view.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        // Pull-to-refresh is disabled; this layout is used only for load-more paging.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The field pageNum is advanced before the request, so page two is asked for after
                // the first load. The field currentDate set in initView is what each later page
                // requests.
                pageNum++;
                requestDayData(pageNum, pageSize, currentDate);
            }
        });
    }

    //fragment是否显示
    private boolean isVisibleToUser = false;

    /**
     * Requests page one only when setUserVisibleHint has already set the visibility flag to true;
     * otherwise initData sends nothing.
     */
    @Override
    protected void initData() {
        //在这里，只有fragment显示了，才默认开始请求
        if (isVisibleToUser) {
            requestDayData(pageNum, pageSize, currentDate);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e(TAG, "isVisibleToUser: " + isVisibleToUser);
        // Only records the flag; a change in visibility does not start a request by itself.
        this.isVisibleToUser = isVisibleToUser;
    }

    /**
     * Scrolls the page back to the top and rewrites only the date header from time, which must use
     * the same yyyy-MM-dd layout as currentDate. A shorter string makes substring throw. It
     * neither changes currentDate nor sends a request.
     */
    public void updateUI(String time) {
        nestedScrollView.fling(0);
        nestedScrollView.smoothScrollTo(0, 0);
        diaryDayTv.setText(time.substring(8, 10));
        diaryMonthTv.setText(time.substring(5, 7) + "月");
        diaryYearTv.setText(time.substring(0, 4) + "年");
    }

    /**
     * The parameters shadow the fields of the same names, so the callback below reads the pageNum
     * passed in, not the field.
     */
    public void requestDayData(int pageNum, int pageSize, String currentDate) {
        if (null != noSugarLayout) {
            noSugarLayout.setVisibility(View.GONE);
        }
        if (sugar_top_layput != null) {
            sugar_top_layput.setVisibility(View.GONE);
        }
        // On the first page the list is hidden while loading, so the entries left from an earlier
        // load are not shown in the meantime.
        if (pageNum == 1 && null != recyclerView) {
            recyclerView.setVisibility(View.GONE);
        }
        if (null != loadingDialog) {
            loadingDialog.show();
        }
        // The query carries a 1-based page number, the page size and the day as a yyyy-MM-dd
        // string.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", pageNum);
        params.put("page_size", pageSize);
        params.put("current_date", currentDate);
        HttpImpl.get().url(UrlConstant.GET_USER_SUGAR_DAY).request(new OkHttpBaseRequest(params)).
                load(null).bind(this).build().enqueue(new OkRequestCallback<SugarDayModel>() {
            @Override
            public void onResponse(SugarDayModel result) {
                // A zero error code with data present takes the success paths; any other response
                // falls through to the handling for an empty first page.
                if (result.getError_code() == 0 && result.getData() != null) {
                    // Four success cases follow: statistics with list entries, statistics without
                    // entries, entries without statistics, and neither.
                    if (result.getData().getUser_statics_data() != null && result.getData().getUser_statics_data().size() > 0) {
                        if (sugar_top_layput != null) {
                            sugar_top_layput.setVisibility(View.VISIBLE);
                        }
                        // Only called when the statistics list is non-empty, which lets
                        // setCurrentDaySugar read element 0 without a size check.
                        setCurrentDaySugar(result.getData().getUser_statics_data());   //设置该天的血糖数据数据统计值
                        if (result.getData() != null && result.getData().getList() != null && result.getData().getList().size() > 0) {
                            if (null != haveSugarDefaultImage) {
                                haveSugarDefaultImage.setVisibility(View.GONE);
                            }
                            if (null != noSugarLayout) {
                                noSugarLayout.setVisibility(View.GONE);
                            }
                            if (null != recyclerView) {
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                            if (null != smartRefreshLayout) {
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                            }
                            if (null != dateRl) {
                                dateRl.setVisibility(View.VISIBLE);
                            }
                            if (null != adapter) {
                                // Page one replaces the adapter contents, while later pages
                                // append. Load-more stays enabled while fewer items than total are
                                // shown. For example, with total 120, page one returns 50 and
                                // stays enabled, page two makes 100 and stays enabled, and page
                                // three adds 20 to reach 120, which disables it.
                                if (pageNum == 1) {
                                    adapter.clearList();
                                    adapter.setList(result.getData().getList());
                                    if (result.getData().getList().size() < result.getData().getTotal()) {
                                        smartRefreshLayout.setEnableLoadMore(true);
                                    } else {
                                        smartRefreshLayout.setEnableLoadMore(false);
                                    }
                                } else {
                                    adapter.addList(result.getData().getList());
                                    smartRefreshLayout.setEnableLoadMore(adapter.getItemCount() < result.getData().getTotal());
                                }
                            }
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.finishLoadMore();
                            }
                        } else {
                            if (null != noSugarLayout) {
                                noSugarLayout.setVisibility(View.GONE);
                            }
                            if (null != recyclerView) {
                                recyclerView.setVisibility(View.GONE);
                            }
                            if (null != dateRl) {
                                dateRl.setVisibility(View.GONE);
                            }
                            if (null != smartRefreshLayout) {
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                                smartRefreshLayout.finishLoadMore();
                                smartRefreshLayout.setEnableLoadMore(false);
                            }
                            if (null != haveSugarDefaultImage) {
                                haveSugarDefaultImage.setVisibility(View.VISIBLE);
                            }
                        }
                    } else { //第一种情况，该天没有最高，最低，平均值的数据，但是有列表数据
                        if (result.getData().getList() != null && result.getData().getList().size() > 0) {
                            if (sugar_top_layput != null) {
                                sugar_top_layput.setVisibility(View.GONE);
                            }
                            if (null != haveSugarDefaultImage) {
                                haveSugarDefaultImage.setVisibility(View.GONE);
                            }
                            if (null != noSugarLayout) {
                                noSugarLayout.setVisibility(View.GONE);
                            }
                            if (null != recyclerView) {
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                            if (null != dateRl) {
                                dateRl.setVisibility(View.VISIBLE);
                            }
                            if (null != smartRefreshLayout) {
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                            }
                            if (null != adapter) {
                                if (pageNum == 1) {
                                    adapter.clearList();
                                    adapter.setList(result.getData().getList());
                                    if (result.getData().getList().size() < result.getData().getTotal()) {
                                        smartRefreshLayout.setEnableLoadMore(true);
                                    } else {
                                        smartRefreshLayout.setEnableLoadMore(false);
                                    }
                                } else {
                                    adapter.addList(result.getData().getList());
                                    smartRefreshLayout.setEnableLoadMore(adapter.getItemCount() < result.getData().getTotal());
                                }
                            }
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.finishLoadMore();
                            }
                        } else {
                            //没有内容默认页面
                            if (null != haveSugarDefaultImage) {
                                haveSugarDefaultImage.setVisibility(View.GONE);
                            }
                            if (null != noSugarLayout) {
                                noSugarLayout.setVisibility(View.VISIBLE);
                            }
                            if (null != recyclerView) {
                                recyclerView.setVisibility(View.GONE);
                            }
                            if (null != dateRl) {
                                dateRl.setVisibility(View.GONE);
                            }
                            if (null != smartRefreshLayout) {
                                smartRefreshLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {    //第一次请求血糖接口未获取到值，所有值全部不显示
                    // For page one the whole content is replaced by the no-data layout. For a
                    // later page, the entries already loaded stay and only the load-more spinner
                    // is stopped.
                    if (pageNum == 1) {
                        if (null != smartRefreshLayout) {
                            smartRefreshLayout.setVisibility(View.GONE);
                        }
                        if (null != noSugarLayout) {
                            noSugarLayout.setVisibility(View.VISIBLE);
                        }
                        if (sugar_top_layput != null) {
                            sugar_top_layput.setVisibility(View.GONE);
                        }
                        if (null != recyclerView) {
                            recyclerView.setVisibility(View.GONE);
                        }
                        if (null != dateRl) {
                            dateRl.setVisibility(View.GONE);
                        }
                    } else {
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                }
                // Runs after every success or failure branch of onResponse, so the non-cancellable
                // dialog shown at the start of the request is always closed here.
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onError(Exception e) {
                // Stops the load-more spinner and closes the loading dialog; the layouts keep
                // whatever visibility they had.
                smartRefreshLayout.finishLoadMore();
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Reads only the first inner list of the statistics. Each entry is matched by exact index name
     * to the average, highest or lowest row. A value of exactly "0.0" hides that row; otherwise
     * the value text is shown as-is. For example "6.5" shows 6.5, while "0" is not equal to "0.0"
     * and is still shown. Entries with other names are ignored. If a name occurs twice, the later
     * entry's value is the one left on screen.
     */
    private void setCurrentDaySugar(List<List<SugarDayModel.DataBean.UserStaticsDataBean>> userStaticsDataBeans) {
        if (userStaticsDataBeans.get(0) != null && userStaticsDataBeans.get(0).size() > 0) {
            sugarValueAllLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < userStaticsDataBeans.get(0).size(); i++) {
                SugarDayModel.DataBean.UserStaticsDataBean userStaticsDataBean = userStaticsDataBeans.get(0).get(i);
                if (TextUtils.equals("index_statics_blood_avg", userStaticsDataBean.getIndex_name())) {
                    if (TextUtils.equals("0.0", userStaticsDataBean.getIndex_value())) {
                        sugarAverageLayout.setVisibility(View.GONE);
                    } else {
                        sugarAverageLayout.setVisibility(View.VISIBLE);
                        sugarAverageValueTv.setText(userStaticsDataBean.getIndex_value());
                    }
                }
                if (TextUtils.equals("index_statics_blood_most_high", userStaticsDataBean.getIndex_name())) {
                    if (TextUtils.equals("0.0", userStaticsDataBean.getIndex_value())) {
                        sugarHighLayout.setVisibility(View.GONE);
                    } else {
                        sugarHighLayout.setVisibility(View.VISIBLE);
                        sugarHighValueTv.setText(userStaticsDataBean.getIndex_value());
                    }
                }
                if (TextUtils.equals("index_statics_blood_most_low", userStaticsDataBean.getIndex_name())) {
                    if (TextUtils.equals("0.0", userStaticsDataBean.getIndex_value())) {
                        lowSugarLayout.setVisibility(View.GONE);
                    } else {
                        lowSugarLayout.setVisibility(View.VISIBLE);
                        lowSugarValueTv.setText(userStaticsDataBean.getIndex_value());
                    }
                }
            }
        } else {
            // An empty or null first inner list hides the whole statistics block, not just single
            // rows.
            sugarValueAllLayout.setVisibility(View.GONE);
        }
    }


    /**
     * True when the list is bound and the outer scroll view cannot scroll further up (direction
     * -1), meaning the page is at its top.
     */
    public boolean isScrollTop() {
        if (recyclerView != null && !nestedScrollView.canScrollVertically(-1)) {
            return true;
        }
        return false;
    }


    /**
     * 隐藏布局
     */
    public void hideView() {
        // Hides the no-data layout, the statistics header, the list and the date row, but leaves
        // the refresh layout's visibility unchanged.
        if (null != noSugarLayout) {
            noSugarLayout.setVisibility(View.GONE);
        }
        if (sugar_top_layput != null) {
            sugar_top_layput.setVisibility(View.GONE);
        }
        if (null != recyclerView) {
            recyclerView.setVisibility(View.GONE);
        }
        if (null != dateRl) {
            dateRl.setVisibility(View.GONE);
        }
    }

    /**
     * 显示布局
     */
    public void showView() {
        if (null != noSugarLayout) {
            noSugarLayout.setVisibility(View.GONE);
        }
        if (sugar_top_layput != null) {
            sugar_top_layput.setVisibility(View.GONE);
        }
        if (null != recyclerView) {
            recyclerView.setVisibility(View.GONE);
        }
        if (null != dateRl) {
            dateRl.setVisibility(View.GONE);
        }
    }


    /**
     * Builds a new centred dialog on each tap of the average-value tip. Its text says that only
     * readings from the dynamic blood-glucose meter are counted.
     */
    @OnClick(R.id.tip_average_rl)
    public void onViewClicked() {
        dialog = new Dialog(getActivity(), R.style.DialogStyle);
        dialog.setContentView(R.layout.dialog_question_item);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);  // 此处可以设置dialog显示的位置
        TextView tvContent = dialog.findViewById(R.id.title);
        tvContent.setText("仅统计来自动态血糖仪的数据");

        ImageView delete = dialog.findViewById(R.id.close_icon);
        TextView cancel = dialog.findViewById(R.id.cancel_tv);
        // The cancel text and the close icon both go through closeDialog, so both dismiss the
        // dialog and clear the field the same way.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        dialog.show();
    }

    /**
     * Dismisses only a dialog that is still showing, then drops the reference so the next tap
     * builds a fresh one.
     */
    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Gives every item a bottom offset of space pixels, and gives the item at position 0 an extra
     * top offset converted from 20 dp by ScreenUtil.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item, including the last, gets the bottom gap, so the list also ends with one
            // gap of space pixels.
            outRect.bottom = space;
            // Add top margin only for the first item
            if (parent.getChildPosition(view) == 0)
                outRect.top = ScreenUtil.getPxByDp(20);
        }
    }

    @Override
    public void onDestroyView() {
        // Only logs after the superclass tears down the view; no request is cancelled and no
        // dialog is dismissed here.
        super.onDestroyView();
        Log.e(TAG, "onDestroyView: SugarListFragment-----销毁了");
    }
}
