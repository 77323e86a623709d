/*
 * Lists the drugs in a prescription, one row per PrescriptionDetailsModel.Data.Goods. Each row is
 * made by joining model fields with fixed labels: name with quantity and unit, specification, and
 * a dosage line. A remark line is shown only when the remark is not empty. The list field is
 * public and used directly; there is no copy.
 */
package com.midelin.healthcontrol.consultation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.model.PrescriptionDetailsModel;

import java.util.List;

public class PrescriptionDrugAdapter extends RecyclerView.Adapter<PrescriptionDrugAdapter.ViewHolder> {
    private Context context;
    /**
     * Must be non-null: getItemCount() calls size() on it without a check.
     */
    public List<PrescriptionDetailsModel.Data.Goods> prescriptionList;

    public PrescriptionDrugAdapter(Context context, List<PrescriptionDetailsModel.Data.Goods> prescriptionList) {
        this.context = context;
        this.prescriptionList = prescriptionList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_prescription_drug_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // Reads as alias*quantity unit; for example alias "A", quantity 2 and unit "box" give
        // "A*2box".
        viewHolder.medicineName.setText(prescriptionList.get(position).getGoodsAlias() + "*" + prescriptionList.get(position).getGoodsNum() + prescriptionList.get(position).getGoodsUnit());

        viewHolder.specification.setText("规格:  " + prescriptionList.get(position).getSpecifications());
        // Joins a label, the frequency, a per-dose label, the dose, the dose unit, a full-width
        // comma and the usage, in that order; null fields print as "null".
        viewHolder.medicineDosage.setText(context.getString(R.string.prescription_dosage_tips) + prescriptionList.get(position).getFrequency() + context.getString(R.string.prescription_every_time_tips) + prescriptionList.get(position).getDose() + prescriptionList.get(position).getDoseUnit() + "，" + prescriptionList.get(position).getUsage());

        viewHolder.medicineRemark.setText(context.getString(R.string.prescription_remark) + prescriptionList.get(position).getRemark());
        // The remark must be non-null. An empty remark hides the line, and visibility is set both
        // ways because holders are reused.
        if (prescriptionList.get(position).getRemark().equals("")) {
            viewHolder.medicineRemark.setVisibility(View.GONE);
        } else {
            viewHolder.medicineRemark.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return prescriptionList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView medicineName, medicineDosage, medicineRemark, specification;

        public ViewHolder(View itemView) {
            super(itemView);
            medicineName = (TextView) itemView.findViewById(R.id.medicineName);
            medicineDosage = (TextView) itemView.findViewById(R.id.medicineDosage);
            medicineRemark = (TextView) itemView.findViewById(R.id.medicineRemark);
            specification = (TextView) itemView.findViewById(R.id.specification);
        }
    }
}
