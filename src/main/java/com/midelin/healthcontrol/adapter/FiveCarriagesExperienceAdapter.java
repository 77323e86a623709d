/*
 * Builds the rows of the five-item experience list. Each TypeList entry shows its title, subtitle
 * and cover image. Tapping the card opens either an article page or a video player for that
 * entry's resource_id. The Context from the constructor is used both to load images through
 * GlideUtils and to start those activities.
 */
package com.midelin.healthcontrol.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.PostDetailsActivity;
import com.midelin.healthcontrol.activity.VideoPlayerActivity;
import com.midelin.healthcontrol.model.FiveCarriagesModel;
import com.midelin.healthcontrol.utils.GlideUtils;

import java.util.List;

/**
 * @Function 五画体验
 */
public class FiveCarriagesExperienceAdapter extends RecyclerView.Adapter<FiveCarriagesExperienceAdapter.ViewHolder> {
    private List<FiveCarriagesModel.Data.AllList.TypeList> list;
    private Context context;

    public FiveCarriagesExperienceAdapter(List<FiveCarriagesModel.Data.AllList.TypeList> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public FiveCarriagesExperienceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = View.inflate(parent.getContext(), R.layout.item_fivecarriags_experience, null);


        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // sub_title goes into tv_point and title into tv_country, which is bound to the view with
        // id tv_name.
        holder.tv_point.setText(list.get(position).sub_title);
        holder.tv_country.setText(list.get(position).title);
        GlideUtils.showImg(context, holder.img_country, list.get(position).cover_img_src);
        // A resource_type of 1 opens PostDetailsActivity and 2 opens VideoPlayerActivity, each
        // with resource_id under the extra key "id". A type such as 3 fails both checks, so the
        // tap does nothing.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //资源类型，1图文，2.视频
                if ("1".contains(list.get(position).resource_type)) {
                    Intent it = new Intent(context, PostDetailsActivity.class);
                    it.putExtra("id", list.get(position).resource_id);
                    context.startActivity(it);
                } else if ("2".contains(list.get(position).resource_type)) {
                    Intent it = new Intent(context, VideoPlayerActivity.class);
                    it.putExtra("id", list.get(position).resource_id);
                    context.startActivity(it);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_country;
        private TextView tv_point;
        private ImageView img_country;
        private CardView cardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_country = itemView.findViewById(R.id.tv_name);
            tv_point = itemView.findViewById(R.id.tv_point);
            // Field names differ from layout ids: img_country is bound to img_photo and cardView
            // to card_view, which receives the click listener.
            img_country = itemView.findViewById(R.id.img_photo);
            cardView = itemView.findViewById(R.id.card_view);
        }
    }
}
