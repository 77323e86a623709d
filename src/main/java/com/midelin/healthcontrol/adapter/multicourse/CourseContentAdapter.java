/*
 * Shows course videos as items with a name and a rounded background image, and reports taps to an
 * OnItemClickListener with the tapped video and its index. One RoundedCorners transform, sized
 * from the dp_4 dimension, is created on the first onCreateViewHolder call. Every Glide request in
 * onBindViewHolder shares that transform. This order works because a holder is always created
 * before it is bound.
 */
package com.midelin.healthcontrol.adapter.multicourse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.model.multicourse.MultiCourseDetailModel;

import java.util.List;

public class CourseContentAdapter extends RecyclerView.Adapter<CourseContentAdapter.ViewHolder> {
    private List<MultiCourseDetailModel.CourseVideoInfo> list;
    /**
     * Null until the first holder is created; onBindViewHolder depends on it already being set.
     */
    private RoundedCorners roundedCorners;

    private CourseContentAdapter.OnItemClickListener listener;

    public CourseContentAdapter(List<MultiCourseDetailModel.CourseVideoInfo> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public CourseContentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_content_h, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // 图片圆角
        if (roundedCorners == null) {
            // getDimension returns the size in pixels as a float, and the cast truncates it. For
            // example, 4 dp at density 2.625 is 10.5, which gives a 10 px radius.
            roundedCorners = new RoundedCorners((int) parent.getContext().getResources().getDimension(R.dimen.dp_4));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CourseContentAdapter.ViewHolder holder, int position) {
        final MultiCourseDetailModel.CourseVideoInfo dataModel = list.get(position);
        holder.tvContent.setText(dataModel.videoName);
        // bitmapTransform rounds the loaded bitmap itself, so the corners are cut even if the
        // image view has no rounded background.
        Glide.with(holder.itemView.getContext()).load(dataModel.bgUrl)
                .apply(RequestOptions.bitmapTransform(roundedCorners)).into(holder.ivContent);

        // Each bind sets a new click listener that captures this row's model and position. It
        // replaces the listener left from the holder's earlier use.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(dataModel, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent;
        private ImageView ivContent;
        private LinearLayout llItem;

        public ViewHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tv_course_content);
            ivContent = (ImageView) itemView.findViewById(R.id.iv_course_content);

            llItem = (LinearLayout) itemView.findViewById(R.id.ll_course_content_item);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MultiCourseDetailModel.CourseVideoInfo data, int position);
    }

    /**
     * Can be set at any time. Clicks check for null, so taps do nothing while no listener is set.
     */
    public void setListener(CourseContentAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
