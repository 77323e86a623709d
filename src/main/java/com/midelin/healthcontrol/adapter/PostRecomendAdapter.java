/*
 * Adapter for rows inflated from the small-video recommendation item layout; each ViewHolder looks
 * up the row's two images and four text views once, when the row is created, so later binding can
 * reuse them.
 */
package com.midelin.healthcontrol.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;

public class PostRecomendAdapter extends RecyclerView.Adapter<PostRecomendAdapter.ViewHolder> {
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent as root but not attached, so the item's XML layout parameters
        // are applied while RecyclerView does the attaching itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_smallvideo,parent,false));
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }


    class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView img_video,img_v;
        private TextView tv_name,tv_looknum,tv_title,tv_flag;
        public ViewHolder(View view){
            super(view);
            img_video = view.findViewById(R.id.img_video);
            img_v = view.findViewById(R.id.img_v);
            tv_name = view.findViewById(R.id.tv_name);
            tv_looknum = view.findViewById(R.id.tv_looknum);
            tv_title = view.findViewById(R.id.tv_title);
            tv_flag = view.findViewById(R.id.tv_flag);
        }
    }
}
