/*
 * Searches groups as the user types. Each text change that leaves a non-blank keyword sends a
 * first-page request; the callback refills the list that GroupAdapter reads and shows an
 * empty-result label when nothing matched. The list is changed only in afterTextChanged and the
 * response callback, and each change is followed by notifyDataSetChanged. Tapping a row opens
 * either the join screen or the group chat, depending on the membership field.
 */
package com.midelin.healthcontrol.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.model.SearchGroupModel;
import com.midelin.healthcontrol.utils.SharedPreferencesUtils;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 按关键词搜索小组
 */
public class SearchGroupActivity extends BaseActivity implements TextWatcher {

    private EditText etSearch;
    private TextView tvNocontent;
    /**
     * Backing data for GroupAdapter; every change must be followed by notifyDataSetChanged so the
     * rows match it.
     */
    private final List<SearchGroupModel.Data.GroupInfo> list = new ArrayList<>();
    private final GroupAdapter adapter = new GroupAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_group;
    }

    @Override
    protected void initView() {
        etSearch = findViewById(R.id.et_search);
        tvNocontent = findViewById(R.id.tv_nocontent);
        RecyclerView rvGroup = findViewById(R.id.rv_group);
        rvGroup.setLayoutManager(new LinearLayoutManager(this));
        rvGroup.setAdapter(adapter);
        etSearch.addTextChangedListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Runs on every edit, so fast typing sends one request per keystroke; replies for older
     * keywords are dropped in the callback.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString().trim();
        // Whitespace-only input counts as empty. The list is cleared locally without a request,
        // and the empty label is hidden because no search was made.
        if (TextUtils.isEmpty(keyword)) {
            list.clear();
            adapter.notifyDataSetChanged();
            tvNocontent.setVisibility(View.GONE);
        } else {
            requestGroup(keyword);
        }
    }

    private void requestGroup(final String keyword) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        // Only the first 20 matches are fetched; nothing requests pages beyond page 1.
        params.put("page", 1);
        params.put("page_size", 20);
        // The stored "lng" value is sent under the key "lon".
        params.put("lon", SharedPreferencesUtils.getInstance().getString("lng"));
        params.put("lat", SharedPreferencesUtils.getInstance().getString("lat"));
        HttpImpl.get().url(UrlConstant.SEARCH_GROUP).request(new OkHttpBaseRequest(params)).bind(this)
                .build().enqueue(new OkRequestCallback<SearchGroupModel>() {
            @Override
            public void onResponse(SearchGroupModel t) {
                // Drops stale replies. If the user typed "ab" then "abc", the "ab" reply carries
                // keyword "ab", which does not equal the current "abc", so it is ignored and
                // cannot overwrite newer results. Clearing the box also makes every pending reply
                // stale.
                if (!keyword.equals(etSearch.getText().toString().trim())) {
                    return;
                }
                list.clear();
                // A non-zero error_code or missing data leaves the list empty, so the no-content
                // label shows instead of an error.
                if (t.error_code == 0 && t.data != null && t.data.list != null) {
                    list.addAll(t.data.list);
                }
                adapter.notifyDataSetChanged();
                tvNocontent.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Exception e) {
                // On failure the current list is kept as it was.
                ToastUtils.showShort(SearchGroupActivity.this, "请检查网络连接");
            }
        });
    }

    private void open(SearchGroupModel.Data.GroupInfo g) {
        Intent intent;
        // A null is_joined, or any value containing "0", counts as not joined and goes to
        // JoinGroupActivity with the group's details; a value such as "1" opens the chat instead.
        if (g.is_joined == null || g.is_joined.contains("0")) {
            intent = new Intent(this, JoinGroupActivity.class);
            intent.putExtra("flag", 1);
            intent.putExtra("groupName", g.name);
            intent.putExtra("groupFaceUrl", g.img_url);
            intent.putExtra("intro", g.introduce);
            intent.putExtra("isJoined", g.is_joined);
            intent.putExtra("is_approval", g.join_option);
            intent.putExtra("groupId", g.im_group_id);
            intent.putExtra("is_diabetes", g.flag_info != null && g.flag_info.is_diabetes);
            intent.putExtra("place_poi", g.place_poi);
            intent.putExtra("count", g.count);
            intent.putExtra("distance", g.distance);
        } else {
            ChatInfo chatInfo = new ChatInfo();
            // Type 2 with the IM group id opens the group conversation; the ChatInfo is passed to
            // ChatActivity under "chatInfo".
            chatInfo.setType(2);
            chatInfo.setId(g.im_group_id);
            chatInfo.setChatName(g.name);
            intent = new Intent(this, ChatActivity.class);
            intent.putExtra("chatInfo", chatInfo);
            intent.putExtra("health", "2");
        }
        startActivity(intent);
    }

    class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_findgroup, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // The item is captured as final so the click handler opens the group that was shown at
            // bind time.
            final SearchGroupModel.Data.GroupInfo g = list.get(position);
            holder.title.setText(g.name);
            holder.msg.setText(g.introduce);
            holder.space.setText(g.count + "人加入");
            Glide.with(SearchGroupActivity.this).load(g.img_url).into(holder.icon);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(g);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView title, msg, space;

            Holder(View view) {
                super(view);
                icon = view.findViewById(R.id.group_icon);
                title = view.findViewById(R.id.group_title);
                msg = view.findViewById(R.id.group_msg);
                space = view.findViewById(R.id.group_space);
            }
        }
    }
}
