/*
 * Binds a list of thumbnail URLs to image cards loaded with Glide, and opens
 * ViewMultipleGraphsActivity when a card is tapped. The thumbnail list sets the row count and what
 * each card shows. The separate photo list is handed whole to the viewer together with the tapped
 * row's index, so the two lists are expected to line up index by index. Spacing at the ends of the
 * list comes from setMargins, which adjusts the image's margins according to the row position.
 */
package com.midelin.healthcontrol.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.ViewMultipleGraphsActivity;

import java.util.ArrayList;
import java.util.List;

public class MyCardImAdapter extends RecyclerView.Adapter<MyCardImAdapter.ViewHolder> {
    private List<String> thumbnailList;
    private ArrayList<String> photoList;
    private Context mContext;
    public MyCardImAdapter(ArrayList<String> photoList, List<String> thumbnailList, Context mContext) {
        this.photoList=photoList;
        this.thumbnailList=thumbnailList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.card_showimage_item,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,final int position ) {

        // The same default drawable is used while loading, when the model is null and when loading
        // fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.iv_clockin_defult)//设置图片占位符（资源文件）
                .fallback(R.drawable.iv_clockin_defult)
                .error(R.drawable.iv_clockin_defult);

        Glide
                .with(mContext)
                .asBitmap()
                .load(thumbnailList.get(position))
                .apply(options)
                .into(holder.show_image);

        // The outer ends get wider margins. With 3 rows, row 0 gets left 50, row 1 gets left 10,
        // and row 2 gets left 10 and right 50. A single row only matches the first branch, so it
        // gets no right margin of 50.
        if (position==0){
            setMargins(holder.show_image,50,0,0,0);
        }else if (position==thumbnailList.size()-1){
            setMargins(holder.show_image,10,0,50,0);
        }else {
            setMargins(holder.show_image,10,0,0,0);

        }

        holder.show_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, ViewMultipleGraphsActivity.class);
                Bundle bundle=new Bundle();
                // The viewer receives the full photo list plus the thumbnail row index as its
                // starting position.
                bundle.putSerializable("img_list",photoList);
                bundle.putInt("position",position);
                bundle.putInt("type",2);
                bundle.putString("isDelete","0");

                intent.putExtras(bundle);

                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return thumbnailList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView show_image;

        public ViewHolder(View itemView) {
            super(itemView);
            show_image=itemView.findViewById(R.id.showImage);
        }
    }
    /**
     * Margins change only when the view's layout params support them; otherwise the call does
     * nothing. requestLayout makes the new margins take effect.
     */
    public static void setMargins(View view, int l, int t, int r, int b) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(l, t, r, b);
            view.requestLayout();
        }
    }
}
