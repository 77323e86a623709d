/*
 * Lists the courses of one category, whose id arrives in the arguments, in a RecyclerView that
 * loads further pages as the user scrolls. initView sets up the list, the adapter and a
 * LoadMoreHelper whose listener advances offset and fetches the next page. initData fetches the
 * first page with a size of 10. requestList sends the category, page and size, adds each
 * response's items to the adapter, and tells the helper whether more pages remain. Tapping a row
 * opens the course details activity with that course's id.
 */
package com.midelin.healthcontrol.view.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.dreamwork.bm.loadmorelib.LoadMoreAdapter;
import com.dreamwork.bm.loadmorelib.LoadMoreHelper;
import com.dreamwork.bm.loadmorelib.OnLoadMoreListener;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.CourseDetailsActivity;
import com.midelin.healthcontrol.base.BaseFragment;
import com.midelin.healthcontrol.model.CourseListModel;
import com.midelin.healthcontrol.utils.ToastUtils;

import java.util.HashMap;

public class CrouseChildFragment extends BaseFragment{

    @BindView(R.id.rv_course)
    RecyclerView rvCourse;
    Unbinder unbinder;
    private MyAdapter myAdapter;
    private LoadMoreHelper loadMoreHelpe;
    /**
     * pagesize is sent as "page_size" and is set to 10 in initData.
     */
    private int pagesize;
    /**
     * offset is the current page number, sent as "page". It starts at 1, grows on each load-more
     * and is rolled back on failure.
     */
    private int offset;
    private String id;


    @Override
    protected int initLayout() {
        return R.layout.fragment_crousechild;
    }

    @Override
    protected void initView() {
         id = getArguments().getString("id");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvCourse.setLayoutManager(manager);
        myAdapter =new MyAdapter();
         rvCourse.setAdapter(myAdapter);
        loadMoreHelpe = new LoadMoreHelper(rvCourse);
        loadMoreHelpe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                offset++;
                requestList(id,offset,pagesize);

            }
        });


    }

    @Override
    protected void initData() {
     offset = 1;
     pagesize = 10;
        requestList(id,offset,pagesize);
    }

    private void requestList(String id,int offset,int pagesize) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("cate_id",id);
        map.put("page",offset);
        map.put("page_size",pagesize);
        HttpImpl.get()
                .url(UrlConstant.CORUSE_LIST)
                .request(new OkHttpBaseRequest(map))
                .load(null)
                .build()
        .enqueue(new OkRequestCallback<CourseListModel>() {
            @Override
            public void onResponse(CourseListModel courseListModel) {
                // Items are added only for error_code 0 with non-null data. loadFinish below still
                // runs for every response.
                if (courseListModel.error_code==0){
                     if (courseListModel.data !=null){
                        if (CrouseChildFragment.this.offset ==0){
                            myAdapter.getDataList().clear();
                            myAdapter.addAll(courseListModel.data.list);
                        }else {
                            myAdapter.getDataList().addAll(courseListModel.data.list);
                        }
                        myAdapter.notifyDataSetChanged();
                     }
                }
                // More loading stays enabled only while offset is below data.total. For example,
                // offset 2 with total 2 gives false, and load-more ends.
                loadMoreHelpe.loadFinish(courseListModel.data != null
                        && CrouseChildFragment.this.offset < courseListModel.data.total);
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showShort(getActivity(),"请检查网络连接");
                // The parameter offset shadows the field, so this rolls the field back to one
                // below the page that failed. For example, a failed page 3 leaves the field at 2,
                // and the next load-more asks for page 3 again; page 1 is never lowered.
                if (offset > 1) {
                    CrouseChildFragment.this.offset = offset - 1;
                }
                // Passing true keeps load-more active after an error so the user can retry by
                // scrolling.
                loadMoreHelpe.loadFinish(true);
            }
        });
    }

    /**
     * Factory that puts the category id under "id", which initView reads without a null check on
     * the arguments.
     */
    public static CrouseChildFragment instance(String id) {
        CrouseChildFragment crouseChildFragment = new CrouseChildFragment();
        Bundle args = new Bundle();
        args.putString("id",id);
        crouseChildFragment.setArguments(args);
        return crouseChildFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife fills rvCourse from the view BaseFragment inflated; onDestroyView unbinds
        // it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    class MyAdapter extends LoadMoreAdapter<CourseListModel.Data.DataList> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSuper(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_courselist, parent,false));
        }

        @Override
        public void onBindViewHolderSuper(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolderSuper(holder, position);

            if (holder instanceof ViewHolder){
                // Glide is tied to the hosting activity, so image requests follow the activity's
                // lifecycle.
                Glide.with(getActivity()).load(getDataList().get(position).cover_image).into(((ViewHolder) holder).img_course);
                ((ViewHolder) holder).tv_title.setText(getDataList().get(position).title);

                String brief_intro = getDataList().get(position).brief_intro;
                ((ViewHolder) holder).tv_intro.setText(Html.fromHtml(brief_intro));

                ((ViewHolder) holder).rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
                        intent.putExtra("id",getDataList().get(position).id);
                        startActivity(intent);
                    }
                });

            }




        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_title;
        private TextView tv_intro;
        private TextView tv_name;
        private TextView tv_time;
        private ImageView img_course;
        private RelativeLayout rlItem;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_intro = itemView.findViewById(R.id.tv_intro);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            img_course = itemView.findViewById(R.id.img_course);
            rlItem = itemView.findViewById(R.id.rl_item);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment's resume and destroy are forwarded to LoadMoreHelper so it can track the
        // list's lifecycle.
        loadMoreHelpe.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loadMoreHelpe.destroy();
    }
}
