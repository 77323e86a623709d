/*
 * Lists the courses of one course category chosen by name. onCreateView builds an inline adapter
 * over the courses field and starts a two-step load. First the category list is fetched, and the
 * first category whose name equals the argument supplies the id for a course request. The course
 * response then replaces the list and refreshes the empty view. When no category matches, the
 * empty view shows without a course request, and network errors only show a toast and leave the
 * list as it was. Tapping a row opens course details with that course's id.
 */
package com.midelin.healthcontrol.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.CourseDetailsActivity;
import com.midelin.healthcontrol.model.CourseCategoryModel;
import com.midelin.healthcontrol.model.CourseListModel;
import com.midelin.healthcontrol.utils.GlideUtils;
import com.midelin.healthcontrol.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 全部课程中的一个分类(按名称): 先查分类 id, 再列出该分类的课程, 点击进入课程详情
 */
public class AllCourseChildFragment extends Fragment {

    /**
     * Shared by the adapter and the course response, which replaces its contents wholesale.
     */
    private final List<CourseListModel.Data.DataList> courses = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private TextView tvEmpty;

    /**
     * The name is kept in the arguments so that it survives fragment recreation.
     */
    public static AllCourseChildFragment instance(String name) {
        AllCourseChildFragment fragment = new AllCourseChildFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_course_child, container, false);
        tvEmpty = view.findViewById(R.id.tv_empty);
        RecyclerView rvCourse = view.findViewById(R.id.rv_course);
        rvCourse.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
                // inflated row.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_courselist, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final CourseListModel.Data.DataList course = courses.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(course.title);
                ((TextView) holder.itemView.findViewById(R.id.tv_intro)).setText(Html.fromHtml(TextUtils.isEmpty(course.brief_intro) ? "" : course.brief_intro));
                GlideUtils.showImg(getContext(), (ImageView) holder.itemView.findViewById(R.id.img_course), course.cover_image);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
                        // The course is captured at each bind, so the extra carries the id of the
                        // course that row currently shows.
                        intent.putExtra("id", course.id);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return courses.size();
            }
        };
        rvCourse.setAdapter(adapter);
        // Missing arguments fall back to an empty name.
        requestCategory(getArguments() == null ? "" : getArguments().getString("name"));
        return view;
    }

    private void requestCategory(final String name) {
        // The category request sends an empty parameter map.
        HttpImpl.get().url(UrlConstant.COURSE_CATEGORY)
                .request(new OkHttpBaseRequest(new HashMap<String, Object>()))
                .load(null)
                .build().enqueue(new OkRequestCallback<CourseCategoryModel>() {
            @Override
            public void onResponse(CourseCategoryModel res) {
                if (res.error_code == 0 && res.data != null && res.data.list != null) {
                    for (CourseCategoryModel.Data.CourseCategoryList category : res.data.list) {
                        // TextUtils.equals treats two nulls as equal, and the loop stops at the
                        // first match, so duplicate names resolve to the earlier category.
                        if (TextUtils.equals(name, category.name)) {
                            requestCourses(category.id);
                            return;
                        }
                    }
                }
                // Reached for a non-zero error code, missing data or no matching name; the empty
                // view then reflects whatever courses holds.
                showEmpty();
            }

            @Override
            public void onError(Exception e) {
                // On failure the empty view is not updated.
                ToastUtils.showShort(getActivity(), "请检查网络连接");
            }
        });
    }

    private void requestCourses(String cateId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cate_id", cateId);
        // Only page 1 with at most 50 courses is requested, so a larger category shows just those.
        map.put("page", 1);
        map.put("page_size", 50);
        HttpImpl.get().url(UrlConstant.CORUSE_LIST)
                .request(new OkHttpBaseRequest(map))
                .load(null)
                .build().enqueue(new OkRequestCallback<CourseListModel>() {
            @Override
            public void onResponse(CourseListModel res) {
                // The list is cleared before the error-code check, so a failed response empties
                // the list and shows the empty view.
                courses.clear();
                if (res.error_code == 0 && res.data != null && res.data.list != null) {
                    courses.addAll(res.data.list);
                }
                adapter.notifyDataSetChanged();
                showEmpty();
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showShort(getActivity(), "请检查网络连接");
            }
        });
    }

    private void showEmpty() {
        // Guards against a call that arrives before onCreateView has set the view.
        if (tvEmpty != null) {
            tvEmpty.setVisibility(courses.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
