/*
 * Lists the entries of one timeline stage, each row showing the entry's text as its title.
 * ProjectTimeLineAdapter creates one per stage with that stage's entry list, and only the final
 * row has its view_line height changed.
 */
package com.midelin.healthcontrol.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.model.ProjectTimeLineModel;

import java.util.List;

public class ProjectChildAdapter extends RecyclerView.Adapter<ProjectChildAdapter.ViewHolder> {

    private List<ProjectTimeLineModel.TimeLine.ItemData> list;
    private Context context;

    public ProjectChildAdapter(List<ProjectTimeLineModel.TimeLine.ItemData> list, Context context){
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=View.inflate(parent.getContext(), R.layout.item_project_timeline_child,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.tv_title.setText(list.get(position).text);

        // Only the row at index size minus one is changed, e.g. with three entries that is
        // position 2. The height is in pixels, as LayoutParams sizes are, and the cast requires
        // view_line to sit inside a LinearLayout.
        if(position ==list.size()-1){
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.viewline.getLayoutParams();
            params.height = 108;
            holder.viewline.setLayoutParams(params);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Looks up the row's views once when the row is inflated, so binding only has to set values.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView img_status,img_add;
        private TextView tv_title,tv_time,tv_data,tv_unit;

        private View viewline;
        public ViewHolder(View view){
            super(view);
            img_status = view.findViewById(R.id.img_status);
            img_add = view.findViewById(R.id.img_add);
            tv_title = view.findViewById(R.id.tv_title);
            tv_time = view.findViewById(R.id.tv_time);
            tv_data = view.findViewById(R.id.tv_data);
            tv_unit = view.findViewById(R.id.tv_unit);
            viewline = view.findViewById(R.id.view_line);
        }
    }
}
