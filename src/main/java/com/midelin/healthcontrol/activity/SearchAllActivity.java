/*
 * A search screen: the text box drives a paged keyword query, and the matching posts and videos
 * are listed with the typed characters tinted in their titles. Each non-blank edit resets the page
 * to 1, fills the keyword and the per-character highlight array, then posts a request 500 ms
 * later. Scrolling to the end raises the page and requests the next one through LoadMoreHelper.
 * The response callback replaces or extends the adapter's list depending on the shared page field.
 * Tapping a row opens a post or video screen chosen by the item's type string.
 */
package com.midelin.healthcontrol.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dreamwork.bm.loadmorelib.LoadMoreAdapter;
import com.dreamwork.bm.loadmorelib.LoadMoreHelper;
import com.dreamwork.bm.loadmorelib.OnLoadMoreListener;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.model.HomeRecommendModel;
import com.midelin.healthcontrol.model.SearchGroupModel;
import com.midelin.healthcontrol.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registered as its own click listener for the cancel and clear views and as the text watcher of
 * the search box, so all three kinds of input reach the same shared fields.
 */
public class SearchAllActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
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
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    @BindView(R.id.tv_nocontent)
    TextView tvNocontent;
    /**
     * Created in initView over the result list, and told after every response or error whether
     * another page may be requested.
     */
    private LoadMoreHelper loadMoreHelpe;

    /**
     * One-based page number shared by the text watcher, the load-more listener and the response
     * callback, which reads this field and not the page it was called with.
     */
    private int offset = 1;
    private int pagesize = 10;
    private List<SearchGroupModel.Data.GroupInfo> list = new ArrayList<>();
    private MyAdapter myAdapter;
    /**
     * Single-character pieces of the current keyword, used as literal patterns when the adapter
     * tints titles.
     */
    private String[] text;
    /**
     * Created on the activity's thread, so posted searches run there and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Last trimmed keyword; both delayed and load-more requests read it when they run, not when
     * they are scheduled.
     */
    private String content;
    /**
     * Scratch slot for one character while the keyword is split into the highlight array.
     */
    private String s;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchall;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the current content view.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Focuses the search box so the keyboard is offered as the screen opens.
        showSoftInputFromWindow(etSearch);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvGroup.setLayoutManager(mLayoutManager);
        myAdapter = new MyAdapter();
        rvGroup.setAdapter(myAdapter);
        etSearch.addTextChangedListener(this);
        tvCancel.setOnClickListener(this);
        imgClear.setOnClickListener(this);
        // Each load-more event raises the page by one and asks for that page of the current
        // keyword.
        loadMoreHelpe = new LoadMoreHelper(rvGroup);
        loadMoreHelpe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View view) {
                offset = offset + 1;
                requestContent(content, offset, pagesize);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.img_clear:
                // An empty text runs onTextChanged with length 0, which hides the list and empties
                // the adapter.
                etSearch.setText("");
                break;
        }
    }

    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // ALWAYS_VISIBLE asks the window to show the soft keyboard whenever it gains focus.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void hideSoftKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The flag value 0 passes no extra hide options.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.e(TAG, "onTextChanged: " + s.length());
        // An empty box hides the list and clear button and drops every loaded row, so a later
        // keyword starts from an empty adapter.
        if (s.length() == 0) {
            rvGroup.setVisibility(View.GONE);
            imgClear.setVisibility(View.GONE);
            myAdapter.getDataList().clear();
            myAdapter.notifyDataSetChanged();
        } else {
            rvGroup.setVisibility(View.VISIBLE);
            imgClear.setVisibility(View.VISIBLE);
            // Text made only of spaces shows the list and clear button but sends no request,
            // because the trimmed length is 0.
            if (s.toString().trim().length() >= 1) {
                content = s.toString().trim();
                offset = 1;
                this.s = "";
                // Each qualifying edit posts its own runnable; each one reads content and offset
                // when it fires, so a pending request uses the latest keyword, not the one typed
                // when it was posted.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        requestContent(content, offset, pagesize);
                    }
                }, 500);

                // split the keyword into single characters for highlighting
                text = new String[content.length()];
                // For the keyword "ab" the array becomes {"a", "b"}, so every "a" and every "b" in
                // a title is tinted, not only the pair "ab".
                for (int i = 0; i < content.length(); i++) {
                    this.s = content.substring(i, i + 1);
                    text[i] = this.s;
                }
            }
        }
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * The key is compiled as a regular expression, so its special characters keep their pattern
     * meaning; each match gets its own colour span.
     */
    public static SpannableString getHighLightKeyWord(int color,
                                                      String text, String key) {
        SpannableString spannableString = new SpannableString(text);
        Pattern pattern = Pattern.compile(key);
        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(color), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Each key is quoted, so it matches literally; with keys {"a", "b"} and text "bab", spans
     * cover indices 1, 0 and 2 in that order.
     */
    public static SpannableString getHighLightKeyWord(int color,
                                                      String text, String[] key) {
        SpannableString spannableString = new SpannableString(text);
        for (int i = 0; i < key.length; i++) {
            Pattern pattern = Pattern.compile(Pattern.quote(key[i]));
            Matcher matcher = pattern.matcher(spannableString);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                spannableString.setSpan(new ForegroundColorSpan(color), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The helper's own lifecycle calls follow the activity's resume and destroy.
        loadMoreHelpe.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadMoreHelpe.destroy();
    }

    /**
     * Holds the views of one search row, looked up once in the constructor so binding does not
     * search the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvflag, tvname, tvplaynum, tvtitle, tvTime;
        private ImageView img_v, imgvideo, img_play;
        private RelativeLayout rl_item, rl_content;

        public ViewHolder(View itemView) {
            super(itemView);
            tvname = itemView.findViewById(R.id.tv_homevideo_name);
            tvtitle = itemView.findViewById(R.id.tv_homevideo_title);
            tvplaynum = itemView.findViewById(R.id.tv_homevideo_playnum);
            imgvideo = itemView.findViewById(R.id.img_video);
            tvflag = itemView.findViewById(R.id.tv_flag);
            img_v = itemView.findViewById(R.id.img_v);
            rl_item = itemView.findViewById(R.id.rl_item);
            tvTime = itemView.findViewById(R.id.tv_homevideo_time);
            img_play = itemView.findViewById(R.id.img_play);
            rl_content = itemView.findViewById(R.id.rl_content);
        }
    }

    /**
     * Sends the keyword, page and page size as query values and handles the reply on the callback
     * below.
     */
    private void requestContent(String content, int offset, int pageSize) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("keyword", content);
        hashMap.put("page", offset);
        hashMap.put("page_size", pageSize);
        HttpImpl.get().url(UrlConstant.SEARCH_CONTENT)
                .request(new OkHttpBaseRequest(hashMap)).load(null).build().enqueue(new OkRequestCallback<HomeRecommendModel>() {
            @Override
            public void onResponse(HomeRecommendModel response) {
                if (response.error_code == 0 && response.data != null) {
                    // On page 1 the adapter's list is replaced, so an earlier keyword's rows go
                    // away; later pages are appended.
                    if (SearchAllActivity.this.offset == 1) {
                        tvNocontent.setVisibility(View.GONE);
                        myAdapter.getDataList().clear();
                        myAdapter.addAll(response.data.list);
                    } else {
                        myAdapter.getDataList().addAll(response.data.list);
                    }
                    tvNocontent.setVisibility(View.GONE);
                    myAdapter.notifyDataSetChanged();
                }
                // Code 1003 on the first page clears the data and shows the no-content view.
                if (SearchAllActivity.this.offset==1&&response.error_code==1003){
                    myAdapter.getDataList().clear();
                    tvNocontent.setVisibility(View.VISIBLE);
                }
                // More pages are allowed only while data is present and the page number is below
                // data.total; with total 3, page 2 keeps loading on and page 3 stops it.
                loadMoreHelpe.loadFinish(response.data == null || SearchAllActivity.this.offset >= response.data.total ? false : true);
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showShort(SearchAllActivity.this,"请检查网络连接");
                // Stepping back a page lets the next load-more raise it again and retry the page
                // that failed; page 1 is never lowered.
                if (SearchAllActivity.this.offset > 1) {
                    SearchAllActivity.this.offset = SearchAllActivity.this.offset - 1;
                }
                // Passing true keeps load-more enabled after a failure.
                loadMoreHelpe.loadFinish(true);
            }
        });
    }

    /**
     * Rows come from the adapter's own data list; the activity's list field is not used here.
     */
    class MyAdapter extends LoadMoreAdapter<HomeRecommendModel.Data.RecommendList> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSuper(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_smallvideo, parent, false));
        }

        @Override
        public void onBindViewHolderSuper(RecyclerView.ViewHolder holder, final int position) {
            super.onBindViewHolderSuper(holder, position);
            // Only holders of this class's ViewHolder type are filled; any other holder is left as
            // the superclass bound it.
            if (!(holder instanceof ViewHolder)) {
                return;
            }
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvplaynum.setText(myAdapter.getDataList().get(position).view_count);
            viewHolder.tvname.setText(myAdapter.getDataList().get(position).author_info.nick_name);
            // The checks are made in order, so a type such as "12" takes the post branch; a post
            // with no images hides its picture area.
            if (myAdapter.getDataList().get(position).type.contains("1")) {
                if (myAdapter.getDataList().get(position).img_list.size() != 0) {
                    viewHolder.rl_content.setVisibility(View.VISIBLE);
                    Glide.with(SearchAllActivity.this).load(myAdapter.getDataList().get(position).img_list.get(0).img_url).into(viewHolder.imgvideo);
                } else {
                    viewHolder.rl_content.setVisibility(View.GONE);
                }
                viewHolder.img_play.setVisibility(View.GONE);
                viewHolder.tvTime.setVisibility(View.GONE);
            } else if (myAdapter.getDataList().get(position).type.contains("2")) {
                viewHolder.rl_content.setVisibility(View.VISIBLE);
                viewHolder.img_play.setVisibility(View.VISIBLE);
                viewHolder.tvTime.setVisibility(View.VISIBLE);
                viewHolder.tvTime.setText(myAdapter.getDataList().get(position).video_info.video_time_duration);
                Glide.with(SearchAllActivity.this).load(myAdapter.getDataList().get(position).video_thumbnail_img).into(viewHolder.imgvideo);
            }
            if (myAdapter.getDataList().get(position).flag_info.is_authority) {
                viewHolder.tvflag.setVisibility(View.VISIBLE);
                // When the flag view is visible the title is prefixed with a run of spaces before
                // the tinted text.
                viewHolder.tvtitle.setText(new SpannableStringBuilder("          ").append(getHighLightKeyWord(Color.parseColor("#02b5ac"), myAdapter.getDataList().get(position).title, text)));
            } else {
                viewHolder.tvflag.setVisibility(View.GONE);
                viewHolder.tvtitle.setText(getHighLightKeyWord(Color.parseColor("#02b5ac"), myAdapter.getDataList().get(position).title, text));
            }

            // The position captured at bind time picks the item, and its id is sent under the "id"
            // extra.
            viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (myAdapter.getDataList().get(position).type.contains("1")) {
                        Intent intent = new Intent(SearchAllActivity.this, PostDetailsActivity.class);
                        intent.putExtra("id", myAdapter.getDataList().get(position).id);
                        startActivity(intent);
                    } else if (myAdapter.getDataList().get(position).type.contains("2")) {
                        Intent intent = new Intent(SearchAllActivity.this, VideoPlayerActivity.class);
                        intent.putExtra("id", myAdapter.getDataList().get(position).id);
                        startActivity(intent);
                    }
                    //软键盘隐藏
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    // Dropping focus keeps the search box from taking the keyboard back after the
                    // new screen is closed.
                    etSearch.clearFocus();
                }
            });

        }
    }
}
