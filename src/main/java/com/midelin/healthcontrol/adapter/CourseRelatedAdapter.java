/*
 * Shows related courses as rows with title, an HTML introduction, play count and cover image.
 * Tapping a row opens the course details screen, passing only that course's id. The list and
 * context come from the caller and are used as given.
 */
package com.midelin.healthcontrol.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.CourseDetailsActivity;
import com.midelin.healthcontrol.model.CourseListModel;
import com.midelin.healthcontrol.utils.GlideUtils;

import java.util.List;

/**
 * 课程详情中的同类推荐课程, 点击进入该课程详情
 */
public class CourseRelatedAdapter extends RecyclerView.Adapter<CourseRelatedAdapter.ViewHolder> {
    private List<CourseListModel.Data.DataList> list;
    private Context context;

    public CourseRelatedAdapter(List<CourseListModel.Data.DataList> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the general course-list row layout, so its view ids must match the ones looked up
        // in ViewHolder.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_courselist, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CourseListModel.Data.DataList course = list.get(position);
        holder.tvTitle.setText(course.title);
        // brief_intro may carry HTML markup; a null or empty value becomes "" first, so fromHtml
        // always gets a string.
        holder.tvIntro.setText(Html.fromHtml(TextUtils.isEmpty(course.brief_intro) ? "" : course.brief_intro));
        // The play count goes into the view named tvName with a fixed suffix, so 350 shows
        // "350次播放".
        holder.tvName.setText(course.play_num + "次播放");
        GlideUtils.showImg(context, holder.imgCourse, course.cover_image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CourseDetailsActivity.class);
                // The id is the only extra, under the key "id"; the details screen gets nothing
                // else from this row.
                intent.putExtra("id", course.id);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvIntro;
        TextView tvName;
        ImageView imgCourse;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvIntro = itemView.findViewById(R.id.tv_intro);
            tvName = itemView.findViewById(R.id.tv_name);
            imgCourse = itemView.findViewById(R.id.img_course);
        }
    }
}
