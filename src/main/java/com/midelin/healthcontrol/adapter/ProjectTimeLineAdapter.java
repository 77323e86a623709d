/*
 * Shows a project's progress as a list of timeline stages, each row holding the stage text and a
 * nested list of that stage's entries. Binding a row wires its inner RecyclerView to a fresh
 * ProjectChildAdapter built from the stage's itemdata, so the two adapters form a two-level list.
 */
package com.midelin.healthcontrol.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.model.ProjectTimeLineModel;

import java.util.List;

//项目进展
public class ProjectTimeLineAdapter extends RecyclerView.Adapter<ProjectTimeLineAdapter.ViewHolder> {


    /**
     * Reassigned on every bind, so it refers only to the child adapter of the most recently bound
     * row.
     */
    private ProjectChildAdapter projectChildAdapter;
    private List<ProjectTimeLineModel.TimeLine> list;
    private Context context;

    public ProjectTimeLineAdapter(List<ProjectTimeLineModel.TimeLine> list,Context context){
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=View.inflate(parent.getContext(), R.layout.item_project_timeline,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.text.setText(list.get(position).text);

        // A new layout manager and child adapter are created on each bind because a recycled
        // holder may have shown another stage; setAdapter replaces the previous adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        holder.recyclerView.setLayoutManager(layoutManager);
        projectChildAdapter = new ProjectChildAdapter(list.get(position).itemdata,context);
        holder.recyclerView.setAdapter(projectChildAdapter);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView text;
        private RecyclerView recyclerView;
        public ViewHolder(View view){
            super(view);
            text = view.findViewById(R.id.text);
            recyclerView = view.findViewById(R.id.rv_child);
        }
    }
}
