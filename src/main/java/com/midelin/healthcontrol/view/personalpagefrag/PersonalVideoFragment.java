/*
 * Shows one user's videos as a paged RecyclerView list. It uses the same personal-article endpoint
 * and adapter as the article list, but with type 2 and a "no videos" empty text. initView sets up
 * the list, requests page 1 and attaches a LoadMoreHelper whose listener increments offset and
 * requests the next page. Responses replace the list on page 1 and append on later pages, then
 * tell the helper whether offset is below the server total. uid and identity survive re-creation
 * through the saved state.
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
import com.midelin.healthcontrol.adapter.PersonalArticleAdapter;
import com.midelin.healthcontrol.base.BaseFragment;
import com.midelin.healthcontrol.model.HomeRecommendModel;
import com.midelin.healthcontrol.utils.ToastUtils;

import java.util.HashMap;

/**
 * 个人中心 视频
 */
public class PersonalVideoFragment extends BaseFragment {

    private String uid;
    private PersonalArticleAdapter personalArticleAdapter;
    private LoadMoreHelper loadMoreHelpe;
    private String identity;
    /**
     * Current page number, starting at 1; the listener raises it before a request and onError
     * lowers it when a later page fails.
     */
    private int offset = 1;
    private int pagesize = 10;
    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvArticle.setLayoutManager(linearLayoutManager);

        personalArticleAdapter = new PersonalArticleAdapter(getContext());
        rvArticle.setAdapter(personalArticleAdapter);

        // Every view build restarts from the first page.
        offset = 1;
        requestArtivle(uid,offset,pagesize,2,identity);

        loadMoreHelpe = new LoadMoreHelper(rvArticle);
        tvContent.setText("还没有视频");

        loadMoreHelpe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                offset++;
                requestArtivle(uid,offset,pagesize,2,identity);
            }
        });
    }

    @BindView(R.id.rv_article)
    RecyclerView rvArticle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_nolist)
    LinearLayout llNolist;

    public PersonalVideoFragment() {
    }

    /**
     * Both values are required by the request; the default constructor leaves them null until they
     * are restored.
     */
    public PersonalVideoFragment(String uid, String identity) {

        this.uid = uid;
        this.identity = identity;
    }

    Unbinder unbinder;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("uid", uid);
        outState.putString("identity", identity);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_personalarticel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restoring only when uid is null keeps constructor values, and it happens before the base
        // view creation.
        if (uid == null && savedInstanceState != null) {
            uid = savedInstanceState.getString("uid");
            identity = savedInstanceState.getString("identity");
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

    @Override
    protected void initData() {

    }

    /**
     * Same query as the article list except for the type argument passed by the caller, which is 2
     * here.
     */
    private void requestArtivle(String uid,int page,int pagesize,int type, String identity){

        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id",uid);
        map.put("type",type);
        map.put("page",page);
        map.put("page_size",pagesize);
        // Only identity "8" narrows the query to author = uid with ctype 3; any other value sends
        // just the base parameters.
        if (!identity.equals("")){
            if (identity.equals("8")){
                map.put("author",uid);
                map.put("ctype",3);
            }
        }
        HttpImpl.get().url(UrlConstant.PERSONAL_ARTICLE).request(new OkHttpBaseRequest(map)).load(null).build().
                enqueue(new OkRequestCallback<HomeRecommendModel>() {
                    @Override
                    public void onResponse(HomeRecommendModel homeRecommendModel) {
                        // A response that comes back while the views are unbound is ignored.
                        if (llNolist == null) {
                            return;
                        }
                        if (homeRecommendModel.error_code == 0 && homeRecommendModel.data != null){
                            llNolist.setVisibility(View.GONE);
                            // The first page replaces whatever the adapter held, so a rebuilt view
                            // does not show duplicates; later pages are appended.
                            if (offset == 1){
                                personalArticleAdapter.getDataList().clear();
                                personalArticleAdapter.addAll(homeRecommendModel.data.list);
                            }else{
                                personalArticleAdapter.getDataList().addAll(homeRecommendModel.data.list);
                            }
                            personalArticleAdapter.notifyDataSetChanged();
                        }else{
                            // The empty panel appears only when the first page fails; later
                            // failures keep the list.
                            if(offset == 1){
                                llNolist.setVisibility(View.VISIBLE);
                            }
                        }
                        // Example: with total 4, page 3 passes 3<4 (true) and page 4 passes 4<4
                        // (false); no data block passes false.
                        loadMoreHelpe.loadFinish(homeRecommendModel.data != null && offset<homeRecommendModel.data.total);
                    }
                    @Override
                    public void onError(Exception e) {
                        ToastUtils.showShort(getContext(), "请检查网络连接");
                        // The captured page decides the rollback: a failure on page 4 returns
                        // offset to 3 so the next load-more retries page 4.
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
        // This depends on initView having created the helper before the fragment resumes.
        loadMoreHelpe.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loadMoreHelpe.destroy();
    }
}
