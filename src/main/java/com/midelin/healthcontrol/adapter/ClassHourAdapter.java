/*
 * Shows a course's lessons in a RecyclerView and highlights the one whose isplay flag is set. Each
 * bound row loads its cover with Glide and shows its title and duration. When a listener is
 * registered, a tap moves the isplay flag to the tapped row, redraws the whole list and then
 * passes the list and position to the listener. The list reference comes from the caller and is
 * kept as is, so the flag changes made here can be seen by the caller.
 */
package com.midelin.healthcontrol.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.model.ClassHourModel;

import java.util.List;

/**
 * 更多课程：列表adapter
 */
public class ClassHourAdapter extends RecyclerView.Adapter<ClassHourAdapter.ViewHolder> {

    /**
     * Lesson models whose isplay flags are rewritten in place by isPlay.
     */
    private List<ClassHourModel.Data.ClassHourList> list;
    private Context context;
    /**
     * The row count reported to RecyclerView, kept apart from list; it must not exceed
     * list.size(), or binding a row past the end throws IndexOutOfBoundsException.
     */
    private int listSize;


    //点击事件
    private OnItemClickLitener mOnItemClickLitener;


    public ClassHourAdapter(List<ClassHourModel.Data.ClassHourList> list, Context context,int listSize) {
        this.list = list;
        this.context = context;
        this.listSize = listSize;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(parent.getContext(), R.layout.item_classhour, null);
        return new ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        //播放中的条目高亮显示
        if (!list.get(position).isplay) {
            // Rows that are not playing get a grey duration, a dark title and a hidden playing
            // icon. Both branches set all three views, so a recycled holder never keeps the
            // highlight from a previous row.
            holder.tvTime.setTextColor(Color.parseColor("#969ba5"));
            holder.tvClassName.setTextColor(Color.parseColor("#333333"));
            holder.imgPlaying.setVisibility(View.GONE);
        } else {
            holder.tvTime.setTextColor(Color.parseColor("#02B5AC"));
            holder.tvClassName.setTextColor(Color.parseColor("#02B5AC"));
            holder.imgPlaying.setVisibility(View.VISIBLE);
        }


        //设置项目

        Glide.with(context).load(list.get(position).cover_image).into(holder.imgClass);

        holder.tvClassName.setText(list.get(position).title);

        holder.tvTime.setText(list.get(position).video_duration);

        // The position is captured at bind time. With no listener set, a click does nothing at
        // all, and the highlight does not change either.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // The highlight is updated before the listener is called, so the listener sees
                    // a list in which only the tapped item is marked as playing.
                    isPlay(position);
                    mOnItemClickLitener.onItemClick(list, position);
                }
            }
        });

    }

    /**
     * Clears isplay on every item and then sets it on position, so exactly one item stays flagged;
     * for example, tapping row 2 while row 0 was playing leaves only row 2 true.
     * notifyDataSetChanged then rebinds every row so the colours are redrawn.
     */
    private void isPlay(int position) {

        for (int i = 0; i < list.size(); i++) {
            list.get(i).isplay = false;
        }

        list.get(position).isplay = true;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Uses the size given to the constructor, so this can show fewer rows than the list holds.
        return listSize;

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgClass;
        private ImageView imgPlaying;
        private TextView tvClassName;
        private TextView tvTime;
        private RelativeLayout rlItem;


        public ViewHolder(View itemView) {
            super(itemView);
            imgClass = itemView.findViewById(R.id.img_class);
            imgPlaying = itemView.findViewById(R.id.img_playing);
            tvClassName = itemView.findViewById(R.id.tv_classname);
            tvTime = itemView.findViewById(R.id.tv_time);
            rlItem = itemView.findViewById(R.id.rl_item);

        }
    }

    /**
     * Receives the whole backing list plus the tapped index, after isplay has already been
     * updated.
     */
    public interface OnItemClickLitener {
        void onItemClick(List<ClassHourModel.Data.ClassHourList> list, final int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
