/*
 * Shows the avatars of the followed doctor's health team on the home screen, capped at four.
 * onBindViewHolder loads each avatar through GlideUtils.showHeadImg and, for the first item only,
 * clears rl_item's margins through setMargins. The list must not be null, since getItemCount reads
 * its size.
 */
package com.midelin.healthcontrol.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.model.HealthTeamModel;
import com.midelin.healthcontrol.utils.GlideUtils;

import java.util.List;

/*
* 首页 关注医生的资讯团队 item
* */
public class HomeHealthTeamAdapter extends RecyclerView.Adapter<HomeHealthTeamAdapter.ViewHolder> {
    private List<HealthTeamModel.Data.TeamList> list;
    private Context context;

    public HomeHealthTeamAdapter(List<HealthTeamModel.Data.TeamList> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_home_healthteam, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, final int position) {

        GlideUtils.showHeadImg(context,holder.imageView,list.get(position).avatar);

        // Only position 0 has its margins zeroed; every other position keeps the margins set in
        // the item layout.
        if (position == 0){
            setMargins(holder.rl_item,0,0,0,0);
        }
    }

    public void setMargins (View v, int l, int t, int r, int b) {
        // Does nothing unless the view's layout params are MarginLayoutParams; requestLayout makes
        // the new margins take effect.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    @Override
    public int getItemCount() {
        // A team of any size shows at most four avatars.
        if (list.size() > 4){
            return 4;
        }else {
            return  list.size();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private RelativeLayout rl_item;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_head);
            rl_item = itemView.findViewById(R.id.rl_item);
        }

    }
}
