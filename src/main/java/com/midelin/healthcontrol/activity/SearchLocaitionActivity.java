/*
 * Searches place names as the user types and returns the tapped result to the map picker. Each
 * non-empty text change sends an asynchronous input-tips request for the trimmed text.
 * onGetInputtips shows a successful non-empty answer in a fresh SearchLocationAdapter, or shows
 * the no-content text when the answer is empty. Tapping a tip posts a FindLocationEvent with its
 * coordinates, name, address and code, which GroupLocaitonActivity.getLocation consumes, then
 * hides the keyboard and closes.
 */
package com.midelin.healthcontrol.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.adapter.SearchLocationAdapter;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.event.FindLocationEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import ren.perry.perry.LoadingDialog;

/**
 * 搜索地址
 */
public class SearchLocaitionActivity extends BaseActivity implements View.OnClickListener, TextWatcher, Inputtips.InputtipsListener {
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rv_result)
    RecyclerView rvResult;
    @BindView(R.id.tv_nocontent)
    TextView tvNocontent;
    private LoadingDialog loadingDialog;
    private SearchLocationAdapter mAdapter;
    /**
     * Backs the adapter and is refilled from each non-empty answer.
     */
    private List<Tip> tiplist = new ArrayList<Tip>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchlocation;
    }

    @Override
    protected void initView() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMsg("搜索中");
        loadingDialog.setNotCancel();
        // Focuses the field and asks for the keyboard as soon as the screen opens.
        showSoftInputFromWindow(etSearch);
        tvCancel.setOnClickListener(this);
        imgClear.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SearchLocaitionActivity.this);
        rvResult.setLayoutManager(linearLayoutManager);
        etSearch.addTextChangedListener(this);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text only hides the clear icon; no request is sent and the last results stay
        // listed.
        if (s.length() != 0) {
            tiplist.clear();
            imgClear.setVisibility(View.VISIBLE);
            String trim = s.toString().trim();

            // Every keystroke starts a new request with the trimmed text as keyword, passing an
            // empty city.
            InputtipsQuery inputquery = new InputtipsQuery(trim, "");
            inputquery.setCityLimit(true);
            Inputtips inputTips = new Inputtips(SearchLocaitionActivity.this, inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();


        } else {
            imgClear.setVisibility(View.GONE);
        }


    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        // Only code 1000 is handled; any other code leaves the screen unchanged.
        if (i == 1000) {
            for (int j = 0; j < list.size(); j++) {

            }

            if (list.size() != 0) {
                tvNocontent.setVisibility(View.GONE);
                tiplist.clear();
                tiplist.addAll(list);
                // A new adapter and click listener are created for every answer instead of
                // updating the previous adapter.
                mAdapter = new SearchLocationAdapter(tiplist, SearchLocaitionActivity.this);
                rvResult.setAdapter(mAdapter);
                mAdapter.setOnItemClickLitener(new SearchLocationAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(double lat, double lng, String adName, String adcontent, String adCode) {
                        // The place goes back to GroupLocaitonActivity through EventBus, and the
                        // keyboard is hidden before finish so it does not stay open over that
                        // screen.
                        EventBus.getDefault().post(new FindLocationEvent(lat, lng, adName, adcontent, adCode));
                        hideSoftKeyboard(etSearch);

                        finish();

                    }
                });
                mAdapter.notifyDataSetChanged();

            } else {
                loadingDialog.dismiss();
                // An empty answer shows the no-content text.
                tvNocontent.setVisibility(View.VISIBLE);
            }

        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.img_clear:
                // Clearing the text fires onTextChanged with length 0, which hides the clear icon.
                etSearch.setText("");
                break;
        }
    }

    /**
     * 调用打开输入法并将焦点定位在editText上
     */
    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // ALWAYS_VISIBLE makes the keyboard appear whenever this window gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    //关闭键盘事件
    public void hideSoftKeyboard(EditText editText) {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The field's window token tells the input method which window's keyboard to hide.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog = null;
        }
    }

}
