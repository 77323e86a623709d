/*
 * Shows the list of medical records. setList replaces the backing list, and addList appends to
 * whatever list is current; clearList empties it without telling the view to refresh. A record
 * whose status is "0" reads "整理中" and hides its tag flow and hospital line. Other records show
 * their category tags and, when present, the institution and department. Tapping a row opens
 * CaseDetailActivity with the record under the key "data". isItemHeader and getGroupName expose
 * the year part of each record's cdate for the year separators.
 */
package com.midelin.healthcontrol.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.medicalrecords.CaseDetailActivity;
import com.midelin.healthcontrol.model.MedicalRecordsListModel;
import com.midelin.healthcontrol.utils.NoDoubleClickUtils;
import com.midelin.healthcontrol.view.CommonFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：病历列表adapter
 */
public class CaseFileListAdapter extends RecyclerView.Adapter<CaseFileListAdapter.CaseHolder> {
    private Context mContext;
    /**
     * After setList this is the caller's own list object, so addList and clearList change that
     * list as well.
     */
    private List<MedicalRecordsListModel.DataBean.ListBean> mList = new ArrayList<>();


    public CaseFileListAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<MedicalRecordsListModel.DataBean.ListBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void addList(List<MedicalRecordsListModel.DataBean.ListBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearList() {
        if (mList != null) {
            mList.clear();
        }
    }

    @NonNull
    @Override
    public CaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_case_file_item, null, false);
        return new CaseHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull CaseHolder holder, int position) {
        MedicalRecordsListModel.DataBean.ListBean data = mList.get(position);
        // For example, status "0" shows "整理中"; any other status shows the record's type_title.
        String caseStatus = TextUtils.equals(data.getStatus(), "0") ? "整理中" : data.getType_title();
        String hospitalName = data.getMechanism() + " " + data.getDepartment();
        holder.statusTv.setText(caseStatus);
        holder.caseImageNum.setText(data.getMedical_img_count());
        holder.dateTv.setText(data.getCdate());
        if (TextUtils.equals(data.getStatus(), "0")) {
            holder.flowLayout.setVisibility(View.GONE);
            holder.hospitalTv.setVisibility(View.GONE);
        } else {
            holder.flowLayout.setVisibility(View.VISIBLE);
            holder.flowLayout.setFlowLayout(getTagList(data.getCate_medical()));
            // With an empty institution and department the joined text is a single space, which
            // trims to empty and hides the line.
            if (TextUtils.isEmpty(hospitalName.trim())){
                holder.hospitalTv.setVisibility(View.GONE);
            }else {
                holder.hospitalTv.setVisibility(View.VISIBLE);
                holder.hospitalTv.setText(hospitalName);
            }
        }
        // The block view is shown only under the last record.
        if (mList.size() - 1 == position) {
            holder.blockView.setVisibility(View.VISIBLE);
        } else {
            holder.blockView.setVisibility(View.GONE);
        }
        // A new listener is attached on each bind and captures this position's record.
        // NoDoubleClickUtils drops rapid repeat taps, so a double tap does not open two detail
        // screens.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(mContext, CaseDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", data);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList != null && mList.size() > 0 ? mList.size() : 0;
    }

    //年份分割线
    public boolean isItemHeader(int position) {
        // The first row always starts a year group.
        if (position == 0) {
            return true;
        } else {
            // The year is the part of cdate before its first '-'. A row starts a new group when
            // that part differs from the previous row's, so records must already be ordered by
            // year for each year to get a single header.
            String IntentData = mList.get(position - 1).getCdate().split("-")[0];
            String CurrentData = mList.get(position).getCdate().split("-")[0];
            return !IntentData.equals(CurrentData);
        }
    }

    //获取年份名字
    public String getGroupName(int position) {
        // Uses the same cdate split as isItemHeader, so a group's name and its boundaries always
        // agree.
        return mList.get(position).getCdate().split("-")[0];
    }

    class CaseHolder extends RecyclerView.ViewHolder {
        CommonFlowLayout flowLayout;
        RelativeLayout itemLayout;
        TextView statusTv, caseImageNum, dateTv,hospitalTv;
        View blockView;

        public CaseHolder(View itemView) {
            super(itemView);
            flowLayout = itemView.findViewById(R.id.id_flowlayout);
            itemLayout = itemView.findViewById(R.id.item_layout);
            statusTv = itemView.findViewById(R.id.case_file_status_tv);
            caseImageNum = itemView.findViewById(R.id.case_file_number_tv);
            hospitalTv= itemView.findViewById(R.id.case_hospital_tv);
            dateTv = itemView.findViewById(R.id.case_date_tv);
            blockView = itemView.findViewById(R.id.block_view);
        }
    }

    /**
     * Builds one label per category as name, a space, and image count. A null or empty list gives
     * an empty tag list.
     */
    private List<String> getTagList(List<MedicalRecordsListModel.DataBean.ListBean.CateMedicalBean> list) {
        List<String> tagList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                tagList.add(list.get(i).getCate_name() + " " + list.get(i).getImage_count());
            }
        }
        return tagList;
    }
}
