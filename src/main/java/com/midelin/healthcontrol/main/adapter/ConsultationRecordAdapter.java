/*
 * Binds consultation order records into RecyclerView rows that show status, chief complaint, visit
 * time, patient summary, service type and doctor info. The caller owns the list: setList hands it
 * over, addList appends to it and clearList empties it in place. Tapping the top area of a row
 * opens InquiryDetailsActivity for that record with the record flag set.
 */
package com.midelin.healthcontrol.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.consultation.ui.graphic_consultation.InquiryDetailsActivity;
import com.midelin.healthcontrol.model.DrserviceOrderListModel;
import com.midelin.healthcontrol.utils.BizTextUtils;
import com.midelin.healthcontrol.utils.NoDoubleClickUtils;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.List;

public class ConsultationRecordAdapter extends RecyclerView.Adapter<ConsultationRecordAdapter.ConsultationRecordHolder> {
    private Context mContext;
    private List<DrserviceOrderListModel.DataBean.ListBean> list;


    /**
     * Stores only the context; the list is null until setList, and getItemCount treats that as
     * zero rows.
     */
    public ConsultationRecordAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<DrserviceOrderListModel.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list object passed to setList and redraws everything, so setList must come
     * first with a mutable list.
     */
    public void addList(List<DrserviceOrderListModel.DataBean.ListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clears in place without notifying, so the shown rows update only after the next setList or
     * addList.
     */
    public void clearList() {
        if (list != null)
            list.clear();
    }

    @Override
    public ConsultationRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemRootView = LayoutInflater.from(mContext).inflate(R.layout.adapter_consulation_item, null, false);
        ConsultationRecordHolder holder = new ConsultationRecordHolder(itemRootView);
        return holder;
    }

    /**
     * The patient text joins the name, the gender label and the age plus the person_year string
     * with " · ". For example, age 45 gives the name, then the gender label, then 45 followed by
     * the year unit.
     */
    @Override
    public void onBindViewHolder(ConsultationRecordHolder holder, final int position) {
        //问诊状态
        holder.statusTv.setText(BizTextUtils.getOrderStatusValue(mContext, list.get(position).getStatus()));
        //主诉内容
        holder.chiefComplaintValue.setText(list.get(position).getIllness_desc());
        //就诊时间
        holder.visitTimeValue.setText(list.get(position).getCreated_at());
        //患者姓名
        holder.thePatientValue.setText(list.get(position).getPatient_name() + " · "
                + BizTextUtils.getPatientSexName(mContext, list.get(position).getPatient_gender()) + " · "
                + list.get(position).getPatient_age() + mContext.getResources().getString(R.string.person_year));
        // The service type title is set only when drs_info_format is present; otherwise the title
        // view is left untouched.
        DrserviceOrderListModel.DataBean.ListBean.DrsInfoFormatBean drsInfoFormatBean = list.get(position).getDrs_info_format();
        if (drsInfoFormatBean != null) {
            holder.titleName.setText(drsInfoFormatBean.getType_desc());
        }
        DrserviceOrderListModel.DataBean.ListBean.DoctorInfoBean doctorInfoBean = list.get(position).getDoctor_info();
        // Avatar, name line and department are filled only when doctor_info is present. The avatar
        // is circle-cropped, and head_defult is used while loading, on error and for a null URL.
        if (doctorInfoBean != null) {
            Glide.with(mContext)
                    .load(doctorInfoBean.getAvatar())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())
                            .error(R.mipmap.head_defult)
                            .placeholder(R.mipmap.head_defult)
                            .fallback(R.mipmap.head_defult))
                    .into(holder.doctorIcon);
            // The name line joins real name, professional title and hospital with single spaces.
            holder.doctorName.setText(doctorInfoBean.getReal_name() + " " + doctorInfoBean.getDoctor_professional_title() + " " + doctorInfoBean.getDoctor_hospital());
            // The title width is measured with the paint of the department view, so it reflects
            // that view's text size.
            float mProfessionTitleWidth = holder.professionalTitleTv.getPaint().measureText(doctorInfoBean.getDoctor_professional_title());
            int mScreenWidth = ScreenUtil.getScreenWidth(mContext);
            // Caps the name width at the screen width minus 90dp, minus the measured title width,
            // minus 21dp. For example, a 1080 px screen where dp2px gives 270 and 63, with a title
            // measuring 120 px, allows 627 px.
            int mDoctorNameLimitWidth = mScreenWidth - ScreenUtil.dp2px(mContext, 90f) - (int) mProfessionTitleWidth - ScreenUtil.dp2px(mContext, 21f);
            holder.doctorName.setMaxWidth(mDoctorNameLimitWidth);
            holder.professionalTitleTv.setText(" " + doctorInfoBean.getDoctor_department());
        }
        // Double taps are filtered; the intent carries id, order_no, the status code as
        // consultation_status, and isRecord set to true.
        holder.topRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(mContext, InquiryDetailsActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    intent.putExtra("order_no", list.get(position).getOrder_no());
                    intent.putExtra("consultation_status", list.get(position).getStatus());
                    intent.putExtra("isRecord",true);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        if (list != null && list.size() > 0) {
            return list.size();
        }
        return 0;
    }


    class ConsultationRecordHolder extends RecyclerView.ViewHolder {
        /**
         * Shows the service type description from drs_info_format.
         */
        TextView titleName;
        View topBlockView;
        //状态
        TextView statusTv;
        //头像
        ImageView doctorIcon;
        TextView doctorName;
        //职称，科室
        TextView professionalTitleTv;
        //主诉所在布局
        RelativeLayout topRelativeLayout;
        //主诉信息值
        TextView chiefComplaintValue;
        //就诊人信息值
        TextView thePatientValue;
        //就诊时间
        TextView visitTimeValue;

        public ConsultationRecordHolder(View itemView) {
            super(itemView);
            topBlockView = itemView.findViewById(R.id.top_block_view);
            statusTv = (TextView) itemView.findViewById(R.id.status);
            doctorIcon = (ImageView) itemView.findViewById(R.id.doctor_icon);
            doctorName = (TextView) itemView.findViewById(R.id.doctor_name);
            chiefComplaintValue = (TextView) itemView.findViewById(R.id.chief_complaint_value);
            thePatientValue = (TextView) itemView.findViewById(R.id.the_patient_value);
            visitTimeValue = (TextView) itemView.findViewById(R.id.visit_time_value);
            titleName = (TextView) itemView.findViewById(R.id.title_name);
            professionalTitleTv = (TextView) itemView.findViewById(R.id.doctor_department);
            topRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.topRelativeLayout);
        }
    }
}
