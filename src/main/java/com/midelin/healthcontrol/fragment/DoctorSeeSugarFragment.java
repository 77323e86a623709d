/*
 * Shows one day's blood-sugar readings for a doctor's view: a date header, three summary cards
 * (average, highest, lowest) and a paged list of records. The date comes in through the arguments
 * bundle in onCreate, and initView formats the header from it. requestDayData fetches a page from
 * the server only if setUserVisibleHint has already marked the fragment visible when initData
 * runs. Each response toggles the summary block, the list, the default image and the empty layout,
 * and decides whether more pages can load. Load-more requests bump pageNum and fetch again. A
 * DoctorSugarDateEvent from the EventBus only scrolls back to the top and rewrites the header.
 */
package com.midelin.healthcontrol.fragment;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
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
import com.midelin.healthcontrol.adapter.DoctorSeeSugarAdapter;
import com.midelin.healthcontrol.base.BaseFragment;
import com.midelin.healthcontrol.event.DoctorSugarDateEvent;
import com.midelin.healthcontrol.model.SugarDayModel;
import com.midelin.healthcontrol.view.MediumBoldTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoctorSeeSugarFragment extends BaseFragment {
    @BindView(R.id.diary_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.diary_day_tv)
    MediumBoldTextView diaryDayTv;
    @BindView(R.id.diary_month_tv)
    TextView diaryMonthTv;
    @BindView(R.id.diary_year_tv)
    TextView diaryYearTv;
    @BindView(R.id.no_sugar_layout)
    LinearLayout noSugarLayout;
    @BindView(R.id.diary_average_sugar_value_tv)
    TextView sugarAverageValueTv;
    @BindView(R.id.diary_high_sugar_value_tv)
    TextView sugarHighValueTv;
    @BindView(R.id.diary_low_sugar_value_tv)
    TextView lowSugarValueTv;
    @BindView(R.id.diary_average_sugar_tv)
    TextView diaryAverageSugarTv;
    @BindView(R.id.diary_average_sugar_value_unit_tv)
    TextView diaryAverageSugarValueUnitTv;
    @BindView(R.id.diary_high_sugar_tv)
    TextView diaryHighSugarTv;
    @BindView(R.id.diary_high_sugar_value_unit_tv)
    TextView diaryHighSugarValueUnitTv;
    @BindView(R.id.diary_low_sugar_tv)
    TextView diaryLowSugarTv;
    @BindView(R.id.diary_low_sugar_value_unit_tv)
    TextView diaryLowSugarValueUnitTv;
    @BindView(R.id.sugar_average_layout)
    RelativeLayout sugarAverageLayout;
    @BindView(R.id.sugar_high_layout)
    RelativeLayout sugarHighLayout;
    @BindView(R.id.low_sugar_layout)
    RelativeLayout lowSugarLayout;
    /**
     * Holds the rows on screen. Page 1 replaces its contents and later pages append, so
     * getItemCount is the running total that is compared with the server's total.
     */
    private DoctorSeeSugarAdapter adapter;
    @BindView(R.id.sugar_top_layput)
    LinearLayout sugar_top_layput;
    @BindView(R.id.have_sugar_pageImage)
    ImageView haveSugarDefaultImage;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.sugar_value_all_layout)
    RelativeLayout sugarValueAllLayout;
    /**
     * One-based page index. It starts at 1 and only onLoadMore advances it, so each scroll to the
     * bottom asks for the next block of pageSize rows.
     */
    private int pageNum = 1;
    private int pageSize = 50;
    /**
     * Cached from setUserVisibleHint so that initData can skip the network call while the fragment
     * is off-screen.
     */
    private boolean isVisibleToUser = false;
    /**
     * The info dialog from onViewClicked. It is kept in a field so closeDialog can dismiss it and
     * drop the reference.
     */
    private Dialog dialog;
    /**
     * Modal spinner shown for every request. It is dismissed at the end of both onResponse and
     * onError.
     */
    private LoadingDialog loadingDialog;

    /**
     * Day string read from the arguments in onCreate. initView slices it by position (0-4 year,
     * 5-7 month, 8 onward day), so it must follow a year-dash-month-dash-day layout with a
     * four-digit year and a two-digit month.
     */
    private String date;
    private Context mContext;

    /**
     * The date goes into the arguments Bundle so that onCreate can read it back, and the framework
     * keeps arguments when it recreates a fragment. mContext is set on this instance only.
     */
    public static DoctorSeeSugarFragment newInstance(String date, Context context) {
        DoctorSeeSugarFragment fragment = new DoctorSeeSugarFragment();
        Bundle args = new Bundle();
        args.putString("date", date);
        fragment.setArguments(args);
        fragment.mContext = context;
        return fragment;
    }

    @Override
    protected void initView() {
        Log.e(TAG, "DoctorSeeSugarFragment-initView: ");
        // Made non-cancelable, so the user cannot dismiss the spinner by back or by an outside tap
        // while a page is loading.
        loadingDialog = new LoadingDialog(getActivity(), R.style.MyDialog2, 2);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        adapter = new DoctorSeeSugarAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // The list sits inside nestedScrollView, so its own nested scrolling is turned off and the
        // outer view does all the scrolling. That outer view is what isScrollTop checks.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        // Pull-to-refresh is off and only pull-up load-more is used. That listener, together with
        // the response handler, drives the paging.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the field before the request. The request passes the new value as a
                // parameter, and the callback uses that parameter to tell a first page from a
                // later one.
                pageNum++;
                requestDayData(pageNum, pageSize, date);
            }
        });
        String date1;
        // Zero-pads a single-character day. With a "yyyy-MM-d" style value the tail after index 8
        // is one character, so "7" becomes "07". A two-character tail is shown as it is.
        if (date.substring(8, date.length()).length() == 1) {
            date1 = "0" + date.substring(8, date.length());
        } else date1 = date.substring(8, date.length());
        diaryDayTv.setText(date1);//天
        // Month is taken from positions 5-7 and year from 0-4, each followed by its unit
        // character.
        diaryMonthTv.setText(date.substring(5, 7) + "月");
        diaryYearTv.setText(date.substring(0, 4) + "年");
    }

    @Override
    protected void initData() {

        // Skips the fetch when setUserVisibleHint has not yet reported the fragment as visible, so
        // a fragment that is not on screen makes no request here.
        if (isVisibleToUser) {
            requestDayData(pageNum, pageSize, date);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The date is only set when arguments exist. initView calls substring on it, so this
        // fragment must be created through newInstance.
        if (getArguments() != null) {
            date = getArguments().getString("date");
        }
        // Registers for DoctorSugarDateEvent, which changeTime receives on the main thread. The
        // matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e(TAG, "isVisibleToUser: " + isVisibleToUser);
        // Only records the flag. Nothing here starts a request; initData reads the value later.
        this.isVisibleToUser = isVisibleToUser;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTime(DoctorSugarDateEvent event) {
        // fling(0) stops any scroll in progress so that smoothScrollTo can bring the page back to
        // the top.
        nestedScrollView.fling(0);
        nestedScrollView.smoothScrollTo(0, 0);
        // Takes a fixed two-character day from positions 8-10, so the event's date must be at
        // least ten characters long. This rewrites the header only: the date field and the list
        // stay as they were.
        diaryDayTv.setText(event.getDate().substring(8, 10));//天
        diaryMonthTv.setText(event.getDate().substring(5, 7) + "月");
        diaryYearTv.setText(event.getDate().substring(0, 4) + "年");
    }

    /**
     * Builds the query from page, page_size and current_date and sends it on the
     * UrlConstant.GET_USER_SUGAR_DAY endpoint. Binding to this fragment ties the call to it.
     * Inside the callback, pageNum means this method's parameter, not the field, so each response
     * is handled for the page it asked for.
     */
    public void requestDayData(int pageNum, int pageSize, String date) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", pageNum);
        map.put("page_size", pageSize);
        map.put("current_date", date);
        // Hides the empty layout and the summary block while loading. On page 1 the list is hidden
        // too, so stale rows from an earlier day are not shown under the spinner.
        if (noSugarLayout != null) {
            noSugarLayout.setVisibility(View.GONE);
        }
        if (sugar_top_layput != null) {
            sugar_top_layput.setVisibility(View.GONE);
        }
        if (pageNum == 1 && recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
        if (loadingDialog != null)
            loadingDialog.show();
        HttpImpl.get()
                .url(UrlConstant.GET_USER_SUGAR_DAY)
                .request(new OkHttpBaseRequest(map))
                .load(null)
                .bind(this)
                .build()
                .enqueue(new OkRequestCallback<SugarDayModel>() {
                    @Override
                    public void onResponse(SugarDayModel response) {
                        // A non-zero error_code goes to the outer else. There, page 1 shows the
                        // empty layout and any later page just ends the load-more animation.
                        if (response.getError_code() == 0) {
                            if (response.getData() != null) {
                                // The first branch covers responses that carry summary statistics.
                                // The summary block is shown and filled whether or not any list
                                // rows came back.
                                if (response.getData().getUser_statics_data() != null && response.getData().getUser_statics_data().size() > 0) {
                                    if (sugar_top_layput != null) {
                                        sugar_top_layput.setVisibility(View.VISIBLE);
                                    }
                                    // The size > 0 check just above means user_statics_data.get(0)
                                    // cannot go out of bounds inside setCurrentDaySugar.
                                    setCurrentDaySugar(response.getData().getUser_statics_data());
                                    if (response.getData().getList() != null && response.getData().getList().size() > 0) {

                                        if (haveSugarDefaultImage != null) {
                                            haveSugarDefaultImage.setVisibility(View.GONE);
                                        }
                                        if (noSugarLayout != null) {
                                            noSugarLayout.setVisibility(View.GONE);
                                        }
                                        if (recyclerView != null) {
                                            recyclerView.setVisibility(View.VISIBLE);
                                        }
                                        if (smartRefreshLayout != null) {
                                            smartRefreshLayout.setVisibility(View.VISIBLE);
                                        }
                                        if (adapter != null) {
                                            if (pageNum == 1) {
                                                adapter.clearList();
                                                adapter.setList(response.getData().getList());
                                                // Load-more stays on while fewer rows have arrived
                                                // than the total. For example, with a total of 120
                                                // and pages of 50: page 1 gives 50 < 120 (on), page
                                                // 2 gives 100 < 120 (on), page 3 gives 120, which is
                                                // not below 120 (off).
                                                if (response.getData().getList().size() < response.getData().getTotal()) {
                                                    smartRefreshLayout.setEnableLoadMore(true);
                                                } else {
                                                    smartRefreshLayout.setEnableLoadMore(false);
                                                }
                                            } else {
                                                adapter.addList(response.getData().getList());
                                                // Later pages compare the adapter's accumulated
                                                // count, not the size of this page, with the total.
                                                // The same page-3 example turns load-more off at
                                                // 120.
                                                smartRefreshLayout.setEnableLoadMore(adapter.getItemCount() < response.getData().getTotal());
                                            }
                                        }
                                        if (smartRefreshLayout != null) {
                                            smartRefreshLayout.finishLoadMore();
                                        }
                                    } else {
                                        // Summary present but no rows: the default image takes the
                                        // list's place and load-more is turned off. The empty
                                        // layout stays hidden because the summary block is still
                                        // shown.
                                        if (noSugarLayout != null) {
                                            noSugarLayout.setVisibility(View.GONE);
                                        }
                                        if (recyclerView != null) {
                                            recyclerView.setVisibility(View.GONE);
                                        }
                                        if (smartRefreshLayout != null) {
                                            smartRefreshLayout.setVisibility(View.VISIBLE);
                                            smartRefreshLayout.finishLoadMore();
                                            smartRefreshLayout.setEnableLoadMore(false);
                                        }
                                        if (haveSugarDefaultImage != null) {
                                            haveSugarDefaultImage.setVisibility(View.VISIBLE);

                                        }
                                    }
                                } else {
                                    // No summary statistics but some rows: the summary block stays
                                    // hidden, and the list is filled and paged exactly as in the
                                    // branch above.
                                    if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                                        if (sugar_top_layput != null) {
                                            sugar_top_layput.setVisibility(View.GONE);
                                        }
                                        if (haveSugarDefaultImage != null) {
                                            haveSugarDefaultImage.setVisibility(View.GONE);
                                        }
                                        if (noSugarLayout != null) {
                                            noSugarLayout.setVisibility(View.GONE);
                                        }
                                        if (recyclerView != null) {
                                            recyclerView.setVisibility(View.VISIBLE);
                                        }
                                        if (smartRefreshLayout != null) {
                                            smartRefreshLayout.setVisibility(View.VISIBLE);
                                        }
                                        if (adapter != null) {
                                            if (pageNum == 1) {
                                                adapter.clearList();
                                                adapter.setList(response.getData().getList());
                                                if (response.getData().getList().size() < response.getData().getTotal()) {
                                                    smartRefreshLayout.setEnableLoadMore(true);
                                                } else {
                                                    smartRefreshLayout.setEnableLoadMore(false);
                                                }
                                            } else {
                                                adapter.addList(response.getData().getList());
                                                smartRefreshLayout.setEnableLoadMore(adapter.getItemCount() < response.getData().getTotal());
                                            }
                                        }
                                        if (smartRefreshLayout != null) {
                                            smartRefreshLayout.finishLoadMore();
                                        }
                                    } else {
                                        // Neither statistics nor rows: only the empty layout is
                                        // shown. The refresh layout is hidden as well, which
                                        // removes the load-more footer.
                                        if (haveSugarDefaultImage != null) {
                                            haveSugarDefaultImage.setVisibility(View.GONE);
                                        }
                                        if (noSugarLayout != null) {
                                            noSugarLayout.setVisibility(View.VISIBLE);
                                        }
                                        if (recyclerView != null) {
                                            recyclerView.setVisibility(View.GONE);
                                        }
                                        if (smartRefreshLayout != null) {
                                            smartRefreshLayout.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } else {
                                // A missing data object is treated like an error code. The page 1
                                // check keeps rows that are already loaded from being replaced by
                                // the empty layout when a later page comes back without data.
                                if (pageNum == 1) {
                                    if (smartRefreshLayout != null) {
                                        smartRefreshLayout.setVisibility(View.GONE);
                                    }
                                    if (noSugarLayout != null) {
                                        noSugarLayout.setVisibility(View.VISIBLE);
                                    }
                                    if (sugar_top_layput != null) {
                                        sugar_top_layput.setVisibility(View.GONE);
                                    }
                                    if (recyclerView != null) {
                                        recyclerView.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (smartRefreshLayout != null) {
                                        smartRefreshLayout.finishLoadMore();
                                    }
                                }
                            }
                        } else {
                            if (pageNum == 1) {
                                if (smartRefreshLayout != null) {
                                    smartRefreshLayout.setVisibility(View.GONE);
                                }
                                if (noSugarLayout != null) {
                                    noSugarLayout.setVisibility(View.VISIBLE);
                                }
                                if (sugar_top_layput != null) {
                                    sugar_top_layput.setVisibility(View.GONE);
                                }
                                if (recyclerView != null) {
                                    recyclerView.setVisibility(View.GONE);
                                }
                            } else {
                                if (smartRefreshLayout != null) {
                                    smartRefreshLayout.finishLoadMore();
                                }
                            }
                        }
                        // Runs after every onResponse branch, so the spinner shown in
                        // requestDayData is always dismissed.
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Exception e) {
                        // A failed request only ends the load-more animation and removes the
                        // spinner. Views hidden before the request stay hidden.
                        smartRefreshLayout.finishLoadMore();
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Reads only the first inner list. If that list is null or empty, the whole value block is
     * hidden. Each entry is matched by index_name against three fixed keys, entries with any other
     * name are ignored, and a card whose key never appears keeps its earlier visibility and text.
     */
    private void setCurrentDaySugar(List<List<SugarDayModel.DataBean.UserStaticsDataBean>> user_statics_data) {
        if (user_statics_data.get(0) != null && user_statics_data.get(0).size() > 0) {
            sugarValueAllLayout.setVisibility(View.VISIBLE);
            for (int n = 0; n < user_statics_data.get(0).size(); n++) {
                SugarDayModel.DataBean.UserStaticsDataBean dataBean = user_statics_data.get(0).get(n);
                if (TextUtils.equals("index_statics_blood_avg", dataBean.getIndex_name())) {
                    // The exact string "0.0" means no reading, so the average card is hidden
                    // instead of showing zero. A value such as "0" or "0.00" would still be
                    // displayed.
                    if (TextUtils.equals("0.0", dataBean.getIndex_value())) {
                        sugarAverageLayout.setVisibility(View.GONE);
                    } else {
                        sugarAverageLayout.setVisibility(View.VISIBLE);
                        sugarAverageValueTv.setText(dataBean.getIndex_value());
                    }
                }
                if (TextUtils.equals("index_statics_blood_most_high", dataBean.getIndex_name())) {
                    // The same "0.0" rule applies to the highest-value card.
                    if (TextUtils.equals("0.0", dataBean.getIndex_value())) {
                        sugarHighLayout.setVisibility(View.GONE);
                    } else {
                        sugarHighLayout.setVisibility(View.VISIBLE);
                        sugarHighValueTv.setText(dataBean.getIndex_value());
                    }
                }
                if (TextUtils.equals("index_statics_blood_most_low", dataBean.getIndex_name())) {
                    // The same "0.0" rule applies to the lowest-value card.
                    if (TextUtils.equals("0.0", dataBean.getIndex_value())) {
                        lowSugarLayout.setVisibility(View.GONE);
                    } else {
                        lowSugarLayout.setVisibility(View.VISIBLE);
                        lowSugarValueTv.setText(dataBean.getIndex_value());
                    }
                }
            }
        } else {
            sugarValueAllLayout.setVisibility(View.GONE);
        }

    }

    public boolean isScrollTop() {
        // Returns true only when the view has been bound and nestedScrollView cannot scroll upward
        // any further, meaning it sits at the very top.
        return recyclerView != null && !nestedScrollView.canScrollVertically(-1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from the EventBus when the view is destroyed, the other half of the register
        // in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_sugar_list;
    }

    /**
     * Hides the empty layout, the summary block and the list. The refresh layout, the default
     * image and the header are left as they are.
     */
    public void hideView() {
        if (noSugarLayout != null) {
            noSugarLayout.setVisibility(View.GONE);
        }
        if (sugar_top_layput != null) {
            sugar_top_layput.setVisibility(View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the same three views to GONE, leaving every other view unchanged.
     */
    public void showView() {
        if (noSugarLayout != null) {
            noSugarLayout.setVisibility(View.GONE);
        }
        if (sugar_top_layput != null) {
            sugar_top_layput.setVisibility(View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.diary_middle_layout)
    public void onViewClicked() {
        // A new dialog is built on each click and stored in the field. A dialog that is still
        // showing is not dismissed first, so closeDialog only reaches the latest one.
        dialog = new Dialog(getActivity(), R.style.DialogStyle);
        dialog.setContentView(R.layout.dialog_question_item);
        Window window = dialog.getWindow();
        window.setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        TextView textTitle = dialog.findViewById(R.id.title);
        // The title says the statistics count data from continuous glucose meters only.
        textTitle.setText("仅统计来自动态血糖仪的数据");
        ImageView closeIcon = dialog.findViewById(R.id.close_icon);
        TextView cancelTv = dialog.findViewById(R.id.cancel_tv);
        // Both the cancel text and the close icon route through closeDialog, so the null check and
        // the reference reset happen in one place.
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
            }
        });
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
            }
        });
        dialog.show();
    }

    /**
     * Does nothing when no dialog is held or it is already hidden. After dismissing, the field is
     * cleared so a second tap does not act on a closed dialog.
     */
    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
