/*
 * Shows a team's doctors in a RecyclerView, with an optional header view at adapter position 0.
 * The layout for doctor rows depends on fromHome and the doctor count: from home with exactly one
 * doctor uses a linear content layout, from home with any other count uses a grid layout, and
 * otherwise a linear layout is used. Because a set headerView shifts every doctor down one slot,
 * getItemViewType, getItemCount, onBindViewHolder and the holder constructor all check headerView.
 * Taps on any doctor row reach one listener, which is not told which row was tapped.
 */
package com.midelin.healthcontrol.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.main.view_model.TeamDoctorViewModel;
import com.midelin.healthcontrol.utils.GlideUtils;
import com.midelin.healthcontrol.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: Grid and Linear
 */
public class HomeDoctorTeamAdapter extends RecyclerView.Adapter<HomeDoctorTeamAdapter.DoctorTeamHolder> {

    /**
     * getItemViewType returns TYPE_HEADER only when headerView is set and the position is 0; every
     * other position is TYPE_NORMAL.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;


    private Context mContext;
    /**
     * This is set by addHeader. While it is non-null it takes adapter position 0, so the models
     * index is the position minus one.
     */
    private View headerView;
    private boolean fromHome;

    private ArrayList<TeamDoctorViewModel> models;

    private MyAdapterListener listener;

    /**
     * The elements are copied into the adapter's own list, so later add and set calls change that
     * list and not the caller's. A null or empty argument leaves the list empty.
     */
    public HomeDoctorTeamAdapter(Context context, List<TeamDoctorViewModel> arrayLists, boolean isFromHome){
        mContext = context;
        models = new ArrayList<>();
        if (!ListUtils.isEmpty(arrayLists)){
            models.addAll(arrayLists);
        }
        fromHome = isFromHome;
    }


    @Override
    public DoctorTeamHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if(viewType == TYPE_HEADER) {
            return new DoctorTeamHolder(headerView);
        }
        // The layout is chosen from models.size() when the holder is created. For example, from
        // home, 1 doctor gives the linear content layout and 3 doctors give the grid layout.
        if (fromHome){
            if (models.size() == 1){
                view = LayoutInflater.from(mContext).inflate(R.layout.doctor_team_linear_content_layout,null,false);
                return new DoctorTeamHolder(view);
            }
            view = LayoutInflater.from(mContext).inflate(R.layout.doctor_team_grid_layout,null,false);
            return new DoctorTeamHolder(view);
        }
        view = LayoutInflater.from(mContext).inflate(R.layout.doctor_team_linear_layout,null,false);
        return new DoctorTeamHolder(view);
    }

    @Override
    public void onBindViewHolder(DoctorTeamHolder holder,  int position) {
        // The header row has no model data to bind.
        if(headerView != null && position == 0){
            return;
        }

        // With a header, adapter position 3 reads models index 2.
        int realPosition = headerView != null ? position - 1 : position;
        TeamDoctorViewModel model = models.get(realPosition);

        GlideUtils.showHeadImg(mContext,holder.doctorAvatar,model.getAvatar());
        holder.doctorName.setText(model.getName());
        holder.doctorTitle.setText(model.getTitle());
        // This view is null in the grid layout, because the holder looks it up only for the linear
        // layouts.
        if (holder.hospitalDepartment != null){
            holder.hospitalDepartment.setText(model.getIdentity());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.itemClicked();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The header counts as one extra item.
        if(headerView != null){
            return  models.size() + 1;
        }
        return models.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && headerView != null){
            return  TYPE_HEADER;
        }
        return  TYPE_NORMAL;
    }

    class DoctorTeamHolder extends RecyclerView.ViewHolder{

        ImageView doctorAvatar;

        TextView doctorName;

        TextView doctorTitle;

        TextView hospitalDepartment;

        public DoctorTeamHolder(View itemView) {
            super(itemView);

            // The header holder skips the lookups, so its fields stay null. onBindViewHolder
            // returns before it reaches them.
            if(itemView == headerView){
                return;
            }

            doctorAvatar = itemView.findViewById(R.id.doctor_avatar);
            doctorName = itemView.findViewById(R.id.doctor_name);
            doctorTitle = itemView.findViewById(R.id.doctor_title);
            // This matches the condition in onCreateViewHolder: only the linear layouts are looked
            // up for a department view.
            if (!fromHome || models.size() == 1){
                hospitalDepartment = itemView.findViewById(R.id.hospital_department);
            }
        }
    }


    public void addHeader(View view) {
        this.headerView = view;
        // This tells the RecyclerView that a row now sits at position 0.
        notifyItemInserted(0);
    }

    public void addDoctorMembers(List<TeamDoctorViewModel> arrayList) {
        // The adapter is not notified here, so the rows change only after a later notify call.
        if (!ListUtils.isEmpty(arrayList)){
            models.addAll(arrayList);
        }
    }

    public void addDoctorMember(TeamDoctorViewModel model) {
        if (model != null){
            models.add(model);
        }
    }

    public void setAllDoctorMembers(List<TeamDoctorViewModel> list) {
        // A null or empty list keeps the current doctors instead of clearing them.
        if (!ListUtils.isEmpty(list)){
            models.clear();
            models.addAll(list);
        }
    }

    public interface MyAdapterListener{
        void itemClicked();
    }

    /**
     * The listener may be set or replaced at any time. The click handler reads the field on each
     * tap.
     */
    public void setItemListener(MyAdapterListener listener) {
        this.listener = listener;
    }

}
