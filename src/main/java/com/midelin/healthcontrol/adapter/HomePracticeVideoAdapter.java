/*
 * Fills a RecyclerView with practice-video cards. Each card shows the cover, title, intro, author
 * nickname, duration and a difficulty label from the list entry at its position. The adapter keeps
 * the caller's list by reference, so the caller changes that list and then calls notifyChanged to
 * redraw. Taps and long presses go to one OnItemClickLitener, which must be set through
 * setOnItemClickLitener before the first touch because the listeners call it without a null check.
 */
package com.midelin.healthcontrol.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.model.PracticeVideoModel;
import com.midelin.healthcontrol.utils.GlideUtils;

import java.util.List;

public class HomePracticeVideoAdapter extends RecyclerView.Adapter<HomePracticeVideoAdapter.ViewHolder> {
    public String TAG = this.getClass().getName();
    /**
     * This is the same list object passed to the constructor, and it must not be null.
     * getItemCount and every bind read it directly.
     */
    private List<PracticeVideoModel.DataBean.ListBean> VideoList;
    private Context context;
    /**
     * This stays null until setOnItemClickLitener runs, so touching a card before then throws a
     * NullPointerException.
     */
    private OnItemClickLitener mOnItemClickLitener;
    @NonNull
    @Override
    public HomePracticeVideoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_practice_video_team, parent, false);
        HomePracticeVideoAdapter.ViewHolder holder = new HomePracticeVideoAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final HomePracticeVideoAdapter.ViewHolder viewHolder, final int position) {
        Log.e(TAG,"一起练bindView");
        GlideUtils.showImg(context, viewHolder.practice_image, VideoList.get(position).getCover_image());
        viewHolder.practice_title.setText(VideoList.get(position).getTitle());
        viewHolder.practice_brief_intro.setText(VideoList.get(position).getBrief_intro());
        viewHolder.nick_name.setText(VideoList.get(position).getAuthor_info().getNick_name());
        // Shows the duration value followed by a fixed unit suffix; for example, 15 is shown as
        // "15" plus that suffix.
        viewHolder.time_duration.setText(VideoList.get(position).getDuration()+"分钟");
        // feel_tired must be non-null because equals is called on it. The strings "1" to "10" each
        // pick one of ten fixed labels. Any other value, such as "0" or "11", sets no text.
        String feel_tired=VideoList.get(position).getFeel_tired();
        if (feel_tired.equals("1")){
            viewHolder.practice_difficulty.setText("无感觉");
        }else if (feel_tired.equals("2")){
            viewHolder.practice_difficulty.setText("很弱");
        }else if (feel_tired.equals("3")){
            viewHolder.practice_difficulty.setText("温和");
        }else if (feel_tired.equals("4")){
            viewHolder.practice_difficulty.setText("稍强");
        }else if (feel_tired.equals("5")){
            viewHolder.practice_difficulty.setText("强");
        }else if (feel_tired.equals("6")){
            viewHolder.practice_difficulty.setText("中强");
        }else if (feel_tired.equals("7")){
            viewHolder.practice_difficulty.setText("很强");
        }else if (feel_tired.equals("8")){
            viewHolder.practice_difficulty.setText("非常强");
        }else if (feel_tired.equals("9")){
            viewHolder.practice_difficulty.setText("超强");
        }else if (feel_tired.equals("10")){
            viewHolder.practice_difficulty.setText("极强");
        }

        // A new listener is attached on every bind and replaces the one left from the holder's
        // previous row.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time from the holder, not from the bound position.
                // This keeps it correct after rows are inserted or removed.
                int pos = viewHolder.getLayoutPosition();
                mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = viewHolder.getLayoutPosition();
                mOnItemClickLitener.onItemLongClick(viewHolder.itemView, pos);
                // Returning false leaves the long press unconsumed, so the framework can still
                // deliver a normal click on release, and onItemClick may follow onItemLongClick.
                return false;
            }
        });
    }

    /**
     * Looks up the card's six views once per inflated layout, so binding does not repeat
     * findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView practice_title;
        private TextView practice_brief_intro;
        private TextView nick_name;
        private TextView time_duration;
        private TextView practice_difficulty;
        private ImageView practice_image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            practice_image=itemView.findViewById(R.id.practice_image);
            practice_title=itemView.findViewById(R.id.practice_title);
            practice_brief_intro=itemView.findViewById(R.id.practice_brief_intro);
            nick_name=itemView.findViewById(R.id.nick_name);
            time_duration=itemView.findViewById(R.id.time_duration);
            practice_difficulty=itemView.findViewById(R.id.practice_difficulty);
        }
    }
    public HomePracticeVideoAdapter(Context context, List<PracticeVideoModel.DataBean.ListBean> list){
        this.context=context;
        this.VideoList=list;
    }
    public void setOnItemClickLitener(HomePracticeVideoAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    /**
     * Redraws every row from the current list contents. Call it after changing the shared list,
     * since the adapter holds no copy.
     */
    public void notifyChanged() {
        notifyDataSetChanged();
    }
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
    @Override
    public int getItemCount() {
        return VideoList.size();
    }
}
