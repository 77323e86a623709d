/*
 * Lists prescriptions. Each row shows the diagnosis, the visit date, a patient summary, the
 * status, the medicine names and the doctor, and a tap opens PrescriptionDetailsActivity with that
 * prescription's id. setList replaces the list reference and refreshes the view. addList then
 * appends to that same list, so setList must have been called first with a list that can grow.
 * clearList empties the list in place without refreshing, so a later notify call is needed.
 */
package com.midelin.healthcontrol.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.consultation.ui.prescription.PrescriptionDetailsActivity;
import com.midelin.healthcontrol.main.model.MedicinePrescriptionModel;
import com.midelin.healthcontrol.utils.BizTextUtils;

import java.util.List;

public class PrescriptionAdapter extends RecyclerView.Adapter<PrescriptionAdapter.PrescriptionHolder> {


    private Context mContext;

    /**
     * This stays null until setList is called. getItemCount reports 0 while it is null.
     */
    private List<MedicinePrescriptionModel.DataBean.ListBean> list;


    public PrescriptionAdapter(Context context){
        super();
        mContext = context;

    }

    public void setList(List<MedicinePrescriptionModel.DataBean.ListBean> List){
        // The caller's list object itself is kept, so addList and clearList modify it directly.
        list=List;
        notifyDataSetChanged();
    }

    public void addList(List<MedicinePrescriptionModel.DataBean.ListBean> list2){
        list.addAll(list2);
        notifyDataSetChanged();
    }

    public void clearList(){
        if(list!=null){
            list.clear();
        }
    }

    @Override
    public PrescriptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_prescription_item,null,false);
        return new PrescriptionHolder(view);

    }

    @Override
    public void onBindViewHolder(PrescriptionHolder holder, int position) {
        // Diagnoses are stored joined by "*###*" and shown joined by "、". For example, "A*###*B"
        // becomes "A、B".
        holder.nameTv.setText(list.get(position).getDiagnosis().replace("*###*","、"));
        // Only the text before the first space is shown. A value with no space shows in full.
        String[] time=list.get(position).getCreated_at().split(" ");
        holder.visitTimeTv.setText(time[0]);
        // This builds "name · sex · age" followed by the year word from the string resources. The
        // sex text is mapped from the gender code by BizTextUtils.
        String theInpatient=list.get(position).getPatient_name()+" · "+BizTextUtils.getPatientSexName(mContext,list.get(position).getPatient_gender())+" · "+list.get(position).getPatient_age()+mContext.getResources().getString(R.string.person_year);
        holder.thePatientTv.setText(theInpatient);
        holder.statusTv.setText(BizTextUtils.getPrescriptionStatus(mContext,list.get(position).getStatus()));
        holder.chiefComplaintTv.setText(goodsName(list.get(position).getGoods()));
        holder.doctorTv.setText(list.get(position).getDoctor().getReal_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time. The tap reads the list entry at that
                // index.
                mContext.startActivity(new Intent(mContext, PrescriptionDetailsActivity.class).putExtra("prescriptId",list.get(position).getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0, and otherwise the list size.
        return list==null?0:list.size()>0?list.size():0;
    }


//获取商品名字
    private String goodsName(List<MedicinePrescriptionModel.DataBean.ListBean.GoodsBean> Goods){
        String name="";
        // The goods aliases are joined with "、", with no separator after the last one. For
        // example, aliases X, Y and Z give "X、Y、Z", and a null or empty list gives "".
        if(Goods!=null&&Goods.size()>0){
            StringBuilder stringBuilder=new StringBuilder();
            for (int i=0;i<Goods.size();i++){
                if(i==Goods.size()-1){
                    stringBuilder.append(Goods.get(i).getGoods_alias());
                }else{
                    stringBuilder.append(Goods.get(i).getGoods_alias());
                    stringBuilder.append("、");
                }
            }
            name=stringBuilder.toString();
        }
        return  name;
    }
    class PrescriptionHolder extends RecyclerView.ViewHolder{
            TextView nameTv;
            TextView statusTv;
            TextView visitTimeTv;
            TextView thePatientTv;
            TextView chiefComplaintTv;
            TextView doctorTv;
        public PrescriptionHolder(View itemView) {
            super(itemView);
            // Each field is looked up once per holder, so binding does not search the view tree
            // again.
            this.nameTv=itemView.findViewById(R.id.name);
            this.statusTv=itemView.findViewById(R.id.status);
            this.visitTimeTv=itemView.findViewById(R.id.visit_time_value);
            this.thePatientTv=itemView.findViewById(R.id.the_patient_value);
            this.chiefComplaintTv=itemView.findViewById(R.id.chief_complaint_value);
            this.doctorTv=itemView.findViewById(R.id.doctor_value);

        }
    }


}
