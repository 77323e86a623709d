/*
 * Binds medical-record summaries to cards and shows a year label above the first record of each
 * year. The label is decided by comparing each record's year with the previous record's year, so
 * records are grouped correctly only when same-year records sit next to each other. setList swaps
 * the backing list, addList appends to it and clearList empties it without notifying. Tapping a
 * card opens the detail screen with that record passed as a serializable extra.
 */
package com.midelin.healthcontrol.activity.healthfile.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * 健康档案“病例”标签的病历列表，按年份分组，每年第一条上方显示年份
 */
public class CaseFileListFragmentAdapter extends RecyclerView.Adapter<CaseFileListFragmentAdapter.CaseHolder> {
    private Context mContext;
    /**
     * After setList this holds the caller's own list object, and addList and clearList then change
     * that same object.
     */
    private List<MedicalRecordsListModel.DataBean.ListBean> mList = new ArrayList<>();

    public CaseFileListFragmentAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<MedicalRecordsListModel.DataBean.ListBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to whatever list setList stored, so that list has to accept additions.
     */
    public void addList(List<MedicalRecordsListModel.DataBean.ListBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter; the caller must follow with setList, addList or a notify call
     * so the displayed count matches the list.
     */
    public void clearList() {
        if (mList != null) {
            mList.clear();
        }
    }

    @NonNull
    @Override
    public CaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CaseHolder(LayoutInflater.from(mContext).inflate(R.layout.item_case_file_list_fragment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CaseHolder holder, int position) {
        final MedicalRecordsListModel.DataBean.ListBean data = mList.get(position);
        // The year is the text before the first hyphen of cdate: a year-month-day string yields
        // its year part, and a string with no hyphen is used whole.
        String year = data.getCdate().split("-")[0];
        // The label is shown at position 0 and wherever the year differs from the row above.
        boolean header = position == 0 || !year.equals(mList.get(position - 1).getCdate().split("-")[0]);
        holder.yearTv.setVisibility(header ? View.VISIBLE : View.GONE);
        // The text is set even when the label is hidden because holders are recycled between rows.
        holder.yearTv.setText(year + "年");
        // Status "0" marks a record that is still being sorted: the status shows "整理中" and both
        // the tag row and the hospital line are hidden.
        boolean sorting = TextUtils.equals(data.getStatus(), "0");
        holder.statusTv.setText(sorting ? "整理中" : data.getType_title());
        holder.caseImageNum.setText(data.getMedical_img_count());
        holder.dateTv.setText(data.getCdate());
        // Institution and department are joined by a space and trimmed, so when both are empty the
        // result is empty and the hospital line is hidden.
        String hospitalName = (data.getMechanism() + " " + data.getDepartment()).trim();
        holder.flowLayout.setVisibility(sorting ? View.GONE : View.VISIBLE);
        holder.hospitalTv.setVisibility(sorting || hospitalName.isEmpty() ? View.GONE : View.VISIBLE);
        holder.hospitalTv.setText(hospitalName);
        // Tags are rebuilt only for rows that are not being sorted; for sorting rows the flow
        // layout is hidden, so tags left from a recycled row never show.
        if (!sorting) {
            List<String> tagList = new ArrayList<>();
            if (data.getCate_medical() != null) {
                for (MedicalRecordsListModel.DataBean.ListBean.CateMedicalBean bean : data.getCate_medical()) {
                    // Each tag reads as the category name, a space and that category's image
                    // count.
                    tagList.add(bean.getCate_name() + " " + bean.getImage_count());
                }
            }
            holder.flowLayout.setFlowLayout(tagList);
        }
        // This view is shown only on the last row of the list.
        holder.blockView.setVisibility(position == mList.size() - 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The double-click guard stops a fast second tap from opening the detail screen
                // twice.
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
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    class CaseHolder extends RecyclerView.ViewHolder {
        TextView yearTv, statusTv, caseImageNum, dateTv, hospitalTv;
        CommonFlowLayout flowLayout;
        View blockView;

        CaseHolder(View itemView) {
            super(itemView);
            yearTv = itemView.findViewById(R.id.tv_year);
            flowLayout = itemView.findViewById(R.id.id_flowlayout);
            statusTv = itemView.findViewById(R.id.case_file_status_tv);
            caseImageNum = itemView.findViewById(R.id.case_file_number_tv);
            hospitalTv = itemView.findViewById(R.id.case_hospital_tv);
            dateTv = itemView.findViewById(R.id.case_date_tv);
            blockView = itemView.findViewById(R.id.block_view);
        }
    }
}
