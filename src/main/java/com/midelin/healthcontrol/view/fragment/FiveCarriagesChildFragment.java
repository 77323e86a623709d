/*
 * Shows one category page: a grid of type entries passed in through the arguments and a paged list
 * of articles loaded from the server. instance packs the category id, name and type list into a
 * Bundle that initView reads back, and initData requests page 1. Each load-more increments offset
 * and requests the next page; the response replaces the list on page 1 or appends to it otherwise.
 * Tapping a grid entry opens FiveCarriagesWebActivity with flag 1 and the entry's url, and the ask
 * image opens it with flag 2 and no url.
 */
package com.midelin.healthcontrol.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.webactivity.FiveCarriagesWebActivity;
import com.midelin.healthcontrol.adapter.PersonalArticleAdapter;
import com.midelin.healthcontrol.base.BaseFragment;
import com.midelin.healthcontrol.model.FiveCarriagesModel;
import com.midelin.healthcontrol.model.HomeRecommendModel;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.MyGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FiveCarriagesChildFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.img_ask)
    ImageView imgAsk;
    @BindView(R.id.gv_type)
    MyGridView gvType;
    @BindView(R.id.rv_post)
    RecyclerView rvPost;
    /**
     * Set in onCreateView and released in onDestroyView; after unbind the bound view fields are
     * null, so the network callbacks check smartrefreshlayout before using it.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    private List<FiveCarriagesModel.Data.AllList.TypeList> typeLists = new ArrayList<>();
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    /**
     * 1-based number of the last page requested. The response handler reads this field, not the
     * page argument, to decide between replacing and appending.
     */
    private int offset = 1;
    private int pagesize = 10;

    private PersonalArticleAdapter personalArticleAdapter;
    private String id;

    @Override
    protected void initView() {
        // Pull-to-refresh is switched off, so the layout serves only load-more paging.
        smartrefreshlayout.setEnableRefresh(false);
        imgAsk.setOnClickListener(this);
        typeLists.clear();
        // The cast assumes the "list" argument holds TypeList entries, as stored by instance; a
        // fragment created without arguments throws a NullPointerException here because
        // getArguments() returns null.
        typeLists.addAll((List<FiveCarriagesModel.Data.AllList.TypeList>) getArguments().getSerializable("list"));
        gvType.setAdapter(new TypeAdapter());
        id = getArguments().getString("id");
        // The header is shown only when the category name passed in contains 学习.
        if (getArguments().getString("name").contains("学习")) {
            llHeader.setVisibility(View.VISIBLE);
        } else {
            llHeader.setVisibility(View.GONE);
        }
        // The url is looked up by grid position in typeLists, the same list TypeAdapter draws
        // from, so the tapped cell and the opened url stay matched.
        gvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), FiveCarriagesWebActivity.class);
                intent.putExtra("url", typeLists.get(position).url);
                intent.putExtra("flag", 1);
                startActivity(intent);
            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvPost.setLayoutManager(linearLayoutManager);
        personalArticleAdapter = new PersonalArticleAdapter(getContext());
        rvPost.setAdapter(personalArticleAdapter);

        // Each load-more raises offset before requesting. For example, after the first page offset
        // goes from 1 to 2, and the request asks for page 2 with page_size 10.
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                offset++;
                requestContentList(id, offset, pagesize);
            }
        });

    }

    @Override
    protected void initData() {
        // Resets paging so that the first response replaces the adapter's data; it relies on id
        // having been read from the arguments in initView.
        offset = 1;
        pagesize = 10;
        requestContentList(id, offset, pagesize);
    }

    /**
     * Sends cate_ids, page and page_size to the HOME_RECOMMEND endpoint; the callback handles the
     * reply asynchronously.
     */
    private void requestContentList(String cateIds, int page, int pageSize) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("cate_ids", cateIds);
        paramsMap.put("page", page);
        paramsMap.put("page_size", pageSize);
        OkHttpBaseRequest request = new OkHttpBaseRequest(paramsMap);
        HttpImpl.get().url(UrlConstant.HOME_RECOMMEND)
                .request(request)
                .load(null)
                .build().enqueue(new OkRequestCallback<HomeRecommendModel>() {
            @Override
            public void onResponse(HomeRecommendModel data) {
                // The list changes only for a zero error_code with a non-null data block; any
                // other reply leaves the rows as they were and only stops the loading footer.
                if (data.error_code == 0) {
                    if (data.data != null) {
                        // On page 1 the existing rows are cleared and replaced through addAll;
                        // later pages go straight into getDataList(), and notifyDataSetChanged
                        // redraws in both cases.
                        if (offset == 1) {
                            personalArticleAdapter.getDataList().clear();
                            personalArticleAdapter.addAll(data.data.list);
                        } else {
                            personalArticleAdapter.getDataList().addAll(data.data.list);
                        }
                        personalArticleAdapter.notifyDataSetChanged();
                    }
                }
                // The null check covers a reply that arrives after onDestroyView, when unbind has
                // already nulled the field; finishLoadMore ends the footer animation started by
                // the load-more gesture.
                if (smartrefreshlayout != null) {
                    smartrefreshlayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Exception exception) {
                // A failure shows a short toast and stops the loading footer, and the list keeps
                // its current rows.
                ToastUtils.showShort(getActivity(), "请检查网络连接");
                if (smartrefreshlayout != null) {
                    smartrefreshlayout.finishLoadMore();
                }
            }
        });
    }


    class TypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return typeLists.size();
        }

        @Override
        public Object getItem(int position) {
            return typeLists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates an item_disease_profile row for the position, sets its title and loads
         * cover_img_src into the image with Glide.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_disease_profile, null);
            TextView text = view.findViewById(R.id.tv);
            ImageView imageView = view.findViewById(R.id.img);
            text.setText(typeLists.get(position).title);
            Glide.with(getActivity()).load(typeLists.get(position).cover_img_src).into(imageView);
            return view;
        }
    }

    /**
     * Stores the arguments under the keys id, name and list that initView reads. The list is cast
     * to Serializable, so the List passed in must be serializable or the cast throws
     * ClassCastException.
     */
    public static FiveCarriagesChildFragment instance(String cateId, String name, List<FiveCarriagesModel.Data.AllList.TypeList> list) {
        FiveCarriagesChildFragment fiveCarriagesChildFragment = new FiveCarriagesChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", cateId);
        bundle.putString("name", name);
        bundle.putSerializable("list", (Serializable) list);
        fiveCarriagesChildFragment.setArguments(bundle);
        return fiveCarriagesChildFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base class has created the view, so the bound fields are ready
        // before initView and initData use them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound fields, and a second call throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_ask:
                // The ask button opens the web activity with flag 2 and no url, while grid items
                // pass flag 1 and a url.
                Intent intent = new Intent(getContext(), FiveCarriagesWebActivity.class);
                intent.putExtra("flag", 2);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_fivecarriages_child;
    }
}
