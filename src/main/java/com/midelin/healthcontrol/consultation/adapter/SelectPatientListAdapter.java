/*
 * Shows a list of patients as RecyclerView rows, each with a name, a gender-and-age line, an
 * avatar, and a check mark on the row whose id equals the selected id passed in. The adapter keeps
 * the caller's list and reads it on every bind and count. Tapping a row's edit icon opens
 * AddPatientInfoActivity for that patient in edit mode. Tapping the rest of the row reports the
 * row to the listener set through setOnItemClickLitener, if there is one.
 */
package com.midelin.healthcontrol.consultation.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.consultation.model.SelectPatientListModel;
import com.midelin.healthcontrol.consultation.ui.graphic_consultation.AddPatientInfoActivity;

import java.util.List;

public class SelectPatientListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SelectPatientListModel.DataBean.ListBean> patientList;

    /**
     * Id of the patient to show as selected; it must not be null because every bind calls equals
     * on it.
     */
    private String showPatientId = "";
    /**
     * Row-click callback; while it is null, row taps do nothing.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public SelectPatientListAdapter(Context context, List<SelectPatientListModel.DataBean.ListBean> patientList, String showPatientId) {
        this.context = context;
        this.patientList = patientList;
        this.showPatientId = showPatientId;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView is_select, patient_image,patient_item_fix;
        TextView patient_name, patient_info;
        RelativeLayout rlItem;

        public ViewHolder(View itemView) {
            super(itemView);
            is_select = itemView.findViewById(R.id.is_select);
            patient_name = itemView.findViewById(R.id.patient_name);
            patient_info = itemView.findViewById(R.id.patient_info);
            patient_image = itemView.findViewById(R.id.patient_image);
            patient_item_fix = itemView.findViewById(R.id.patient_item_fix);
        }
    }

    /**
     * Inflates the row layout without attaching it, since RecyclerView adds the view to the list
     * itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_patient_list, null, false);
        SelectPatientListAdapter.ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.patient_name.setText(patientList.get(position).getName());

        // Gender must be non-null; "1" gives the male text and avatar and "2" the female ones,
        // e.g. "1" with age 30 shows "男 · 30岁".
        String gender = patientList.get(position).getGender();
        if (gender.equals("1")) {
            viewHolder.patient_info.setText("男 · " + patientList.get(position).getAge() + "岁");
            viewHolder.patient_image.setImageResource(R.mipmap.header_man_icon);
        } else if (gender.equals("2")) {
            viewHolder.patient_info.setText("女 · " + patientList.get(position).getAge() + "岁");
            viewHolder.patient_image.setImageResource(R.mipmap.header_woman_icon);
        }

        // Only the row whose id equals showPatientId shows the check image; every other row hides
        // it without keeping its space.
        if (showPatientId.equals(patientList.get(position).getId())) {
            viewHolder.is_select.setVisibility(View.VISIBLE);
        } else {
            viewHolder.is_select.setVisibility(View.GONE);
        }

        viewHolder.patient_item_fix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound, and sends the patient
                // together with isEditPatient set to true.
                SelectPatientListModel.DataBean.ListBean listBean = patientList.get(position);
                Intent intent = new Intent(context, AddPatientInfoActivity.class);
                intent.putExtra("listBean",listBean);
                intent.putExtra("isEditPatient",true);
                context.startActivity(intent);
            }
        });

        //点击时如果设置了回调，则回调点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's layout position at click time rather than the position
                // captured at bind time.
                int pos = holder.getLayoutPosition();
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return patientList!=null && patientList.size()>0?patientList.size():0;
    }

    /**
     * RecyclerView的item__ListView的Item的回调接口
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Replaces any earlier listener; passing null turns row callbacks off.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
