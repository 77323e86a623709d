/*
 * Lists the single exercises of a grouped course, showing each one's image, title, repetitions per
 * set and rest time. Taps are not sent to a listener. Instead, a ClassPlayEvent carrying the
 * item's action image, intro, title and id is posted on the default EventBus, and whichever
 * component subscribes to that event reacts to it.
 */
package com.midelin.healthcontrol.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.event.ClassPlayEvent;
import com.midelin.healthcontrol.model.NewCourseDetailsModel;
import com.midelin.healthcontrol.utils.GlideUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于课程分组之后的，每节课程的item展示布局
 */
public class ClassHourChildAdapter extends RecyclerView.Adapter<ClassHourChildAdapter.ViewHolder> {

    private Context context;
    /**
     * Image, title and intro are all read through series_info, so each entry needs a non-null
     * series_info.
     */
    private List<NewCourseDetailsModel.Data.CourseSeriesInfo.SeriesList> list;

    public ClassHourChildAdapter(Context context, List<NewCourseDetailsModel.Data.CourseSeriesInfo.SeriesList> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(parent.getContext(), R.layout.item_course_class_child, null);
        return new ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        //图像
        GlideUtils.showImg(context,holder.imageView, list.get(position).series_info.cover_image);
        //名字
        holder.tv_name.setText(list.get(position).series_info.title);
        // The numbers are concatenated as they are: train_count 12 gives "12次/组", and
        // interval_time 30 gives "休息30s".
        holder.tv_count.setText(list.get(position).train_count+"次/组");
        holder.tv_time.setText("休息"+list.get(position).interval_time+"s");



        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new event is built on each click from the item at the bound position. The id
                // is taken from the item itself, not from series_info.
                ClassPlayEvent classPlayEvent = new ClassPlayEvent();
                classPlayEvent.action_img = list.get(position).series_info.action_image;
                classPlayEvent.intro = list.get(position).series_info.intro;
                classPlayEvent.title = list.get(position).series_info.title;
                classPlayEvent.id = list.get(position).id;


                // Posting returns at once, and this adapter does nothing further with the tap; any
                // reaction depends on a subscriber for ClassPlayEvent.
                EventBus.getDefault().post(classPlayEvent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Gives list.size() for a non-empty list and 0 for an empty one. The list must be
        // non-null, as passed to the constructor.
        return list.size()>0?list.size():0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private RelativeLayout rl_item;
        private TextView tv_name;
        private TextView tv_count;
        private TextView tv_time;


        public ViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.img_video);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_name = itemView.findViewById(R.id.tv_name);
            rl_item = itemView.findViewById(R.id.rl_item);
        }
    }
}
