/*
 * Shows the groups of one user as a paged RecyclerView list loaded from the personal-group
 * endpoint. It reuses the article layout and its view ids and only changes the empty-panel text.
 * Each request also sends the location saved in shared preferences. Paging works as in the article
 * list: offset is the shared page counter, load-more increments it, a failed later page decrements
 * it, and each response reports to the LoadMoreHelper whether offset is below the server total.
 * Only uid is kept across re-creation.
 */
package com.midelin.healthcontrol.view.personalpagefrag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dreamwork.bm.loadmorelib.LoadMoreHelper;
import com.dreamwork.bm.loadmorelib.OnLoadMoreListener;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.adapter.PersonalGroupAdapter;
import com.midelin.healthcontrol.base.BaseFragment;
import com.midelin.healthcontrol.model.SearchGroupModel;
import com.midelin.healthcontrol.utils.SharedPreferencesUtils;
import com.midelin.healthcontrol.utils.ToastUtils;

import java.util.HashMap;

/**
 * 个人中心 小组
 */
public class PersonalGroupFragment extends BaseFragment {

    @Override
    protected int initLayout() {
        return R.layout.fragment_personalarticel;
    }

    private String uid;
    private PersonalGroupAdapter personalGroupAdapter;
    private LoadMoreHelper loadMoreHelpe;
    /**
     * Page number of the latest request, starting at 1 and shared by the load-more listener and
     * the response callbacks.
     */
    private int offset = 1;
    private int pagesize = 10;

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvArticle.setLayoutManager(linearLayoutManager);

        personalGroupAdapter = new PersonalGroupAdapter(getContext());
        rvArticle.setAdapter(personalGroupAdapter);

        // Each time the view is built, loading restarts from page 1 before the helper is attached.
        offset = 1;
        requestGroup(uid,offset,pagesize);

        tvContent.setText("还没有小组");
        loadMoreHelpe = new LoadMoreHelper(rvArticle);
        loadMoreHelpe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                offset++;
                requestGroup(uid,offset,pagesize);
            }
        });
    }

    public PersonalGroupFragment() {
    }

    /**
     * With the default constructor uid stays null until it is restored from the saved state.
     */
    public PersonalGroupFragment(String uid) {
        this.uid = uid;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("uid", uid);
    }

    @BindView(R.id.rv_article)
    RecyclerView rvArticle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_nolist)
    LinearLayout llNolist;

    Unbinder unbinder;
    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // uid is restored only when the constructor gave none, and this happens before the base
        // class builds the view.
        if (uid == null && savedInstanceState != null) {
            uid = savedInstanceState.getString("uid");
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Queues one asynchronous page request; the callbacks use the captured page for rollback and
     * the live offset for everything else.
     */
    private void requestGroup(String uid,int page,int pagesize){
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id",uid);
        map.put("page",page);
        map.put("page_size",pagesize);
        // The value stored under "lng" is sent as the "lon" parameter.
        map.put("lon", SharedPreferencesUtils.getInstance().getString("lng"));     //当前用户地理位置
        map.put("lat", SharedPreferencesUtils.getInstance().getString("lat"));
        HttpImpl.get().url(UrlConstant.PERSONAL_GROUP).request(new OkHttpBaseRequest(map)).load(null).build().
                enqueue(new OkRequestCallback<SearchGroupModel>() {
                    @Override
                    public void onResponse(SearchGroupModel searchGroupModel) {
                        // The bindings null this view when it is destroyed, so a late response
                        // returns without touching the list.
                        if (llNolist == null) {
                            return;
                        }
                        if (searchGroupModel.error_code == 0 && searchGroupModel.data != null){
                                llNolist.setVisibility(View.GONE);
                                if (offset == 0){
                                        personalGroupAdapter.getDataList().clear();
                                        personalGroupAdapter.addAll(searchGroupModel.data.list);
                                }else{
                                        // A successful page is added to the end of the groups
                                        // already shown.
                                        personalGroupAdapter.getDataList().addAll(searchGroupModel.data.list);
                                }
                                personalGroupAdapter.notifyDataSetChanged();
                        }else{
                                // Only a failed first page shows the "no groups" panel; a failed
                                // later page keeps the loaded list.
                                if(offset == 1){
                                        llNolist.setVisibility(View.VISIBLE);
                                }
                        }
                        // Example: with total 2, page 1 passes 1<2 (true) and page 2 passes 2<2
                        // (false); a missing data block passes false.
                        loadMoreHelpe.loadFinish(searchGroupModel.data != null && offset<searchGroupModel.data.total);
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtils.showShort(getContext(), "请检查网络连接");
                        // If page 2 fails, offset drops from 2 to 1, so the next load-more
                        // requests page 2 again; a failed page 1 leaves offset at 1.
                        if (page > 1) {
                            offset--;
                        }
                        loadMoreHelpe.loadFinish(true);
                    }
                });
    }
    @Override
    public void onResume() {
        super.onResume();
        // initView must already have run, because it creates loadMoreHelpe.
        loadMoreHelpe.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loadMoreHelpe.destroy();
    }
}
