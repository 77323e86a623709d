/*
 * Lists every video of a course as a row showing its name, its length and a background image. The
 * length is converted from a second count by AppStringUtils.secondToTime, and Glide loads the
 * image from bgUrl. Rows are inflated with the parent and attachToRoot false, so the row layout's
 * own layout parameters apply. The adapter has no click handling and keeps the list passed to its
 * constructor.
 */
package com.midelin.healthcontrol.adapter.multicourse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.model.multicourse.MultiCourseDetailModel;
import com.midelin.healthcontrol.utils.AppStringUtils;

import java.util.List;

public class CourseAllAdapter extends RecyclerView.Adapter<CourseAllAdapter.ViewHolder> {
    private List<MultiCourseDetailModel.CourseVideoInfo> list;

    public CourseAllAdapter(List<MultiCourseDetailModel.CourseVideoInfo> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public CourseAllAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_content_v, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CourseAllAdapter.ViewHolder holder, int position) {
        final MultiCourseDetailModel.CourseVideoInfo dataModel = list.get(position);
        holder.tvTitle.setText(dataModel.videoName);
        String time = AppStringUtils.secondToTime(dataModel.videoSecondNum);
        holder.tvTime.setText(time);
        // Glide loads the image asynchronously, tied to the item view's context. Calling into() on
        // a recycled image view replaces that view's earlier request, so a late image does not
        // appear in the wrong row.
        Glide.with(holder.itemView.getContext()).load(dataModel.bgUrl).into(holder.ivContent);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvTime;
        private ImageView ivContent;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_course_title);
            tvTime = (TextView) itemView.findViewById(R.id.tv_course_time);
            ivContent = (ImageView) itemView.findViewById(R.id.iv_course);
        }
    }
}
