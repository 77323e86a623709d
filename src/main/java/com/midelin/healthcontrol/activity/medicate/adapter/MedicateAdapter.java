/*
 * Displays one record's prescribed drugs as list rows. Each row gets a styled drug name from
 * getMedicineName and an instruction line chosen by templateVersion: version 1 goes through
 * getDrugTimeInfo, and any other value joins frequency name, dose and usage method. A row also
 * gets a flow of time labels for the entries of had_time_arr that are marked selected. The list
 * comes in through setList or addList, which both refresh the whole view. A tap on a row's centre
 * area reports to the MedicateClickListener given to the constructor, without saying which row was
 * tapped.
 */
package com.midelin.healthcontrol.activity.medicate.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.medicate.RadiusBackgroundSpan;
import com.midelin.healthcontrol.model.MedicineListModel;
import com.midelin.healthcontrol.view.CustomFlowLayout;
import com.midelin.healthcontrol.view.MediumBoldTextView;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.List;

public class MedicateAdapter extends RecyclerView.Adapter<MedicateAdapter.MedicateHolder> {
    private Context mContext;
    private List<MedicineListModel.DataBean.ListBean.DrugRecipeBean> list;
    /**
     * Picks the instruction format for every row; it is fixed at construction and applies to the
     * whole list.
     */
    private int templateVersion;

    public MedicateAdapter(Context mContext, int templateVersion, MedicateClickListener medicateClickListener) {
        this.mContext = mContext;
        this.templateVersion = templateVersion;
        this.medicateClickListener = medicateClickListener;
    }

    /**
     * Keeps the caller's list object itself, so later addList and clearList calls act on that same
     * list.
     */
    public void setList(List<MedicineListModel.DataBean.ListBean.DrugRecipeBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list, so setList must have supplied a non-null list before this is
     * called.
     */
    public void addList(List<MedicineListModel.DataBean.ListBean.DrugRecipeBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place without notifying the view, so the rows change on screen only
     * after a later refresh such as setList or addList. Does nothing when no list has been set.
     */
    public void clearList() {
        if (list != null) {
            list.clear();
        }
    }

    private MedicateClickListener medicateClickListener;

    @Override
    public MedicateHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.adapter_medicate_item, viewGroup, false);
        return new MedicateHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MedicateHolder holder, int i) {

        MedicineListModel.DataBean.ListBean.DrugRecipeBean dataBean = list.get(i);
        holder.medicateName.setText(getMedicineName(dataBean));
        // Version 1 shows only the frequency text, e.g. frequency type "1" gives "每天". Other
        // versions compose the line, e.g. frequency name F, dosage value 2, unit U and method M
        // give "F，每次2U，M".
        if (templateVersion == 1) {
            String frequency_type = dataBean.getFrequency_type();
            holder.medicateInstructions.setText(getDrugTimeInfo(frequency_type, dataBean));
        } else {
            String dose = dataBean.getDosage_value() + dataBean.getDrug_unit();
            String medicateName = dataBean.getFrequency_name();
            String method_name = dataBean.getUsage_method_name();
            holder.medicateInstructions.setText(medicateName + "，每次" + dose + "，" + method_name);
        }

        List<MedicineListModel.DataBean.ListBean.DrugRecipeBean.HadTimeArrBean> had_time_arr = list.get(i).getHad_time_arr();
        String drug_unit = list.get(i).getDrug_unit();
        // A recycled holder still carries labels from the row it showed before, so the flow is
        // emptied and rebuilt on each bind; with no time entries it is hidden instead.
        if (had_time_arr != null && had_time_arr.size() > 0) {
            holder.medicateFlowLayout.setVisibility(View.VISIBLE);
            holder.medicateFlowLayout.removeAllViews();
            for (int k = 0; k < had_time_arr.size(); k++) {
                // Only selected time entries get a label; if none are selected the flow stays
                // visible but empty.
                if (had_time_arr.get(k).isSelected()) {
                    View viewLabel = LayoutInflater.from(mContext).inflate(R.layout.layout_item_flowlayout, null);
                    viewLabel.setBackgroundResource(R.drawable.bg_histroy_medicate_item);
                    MediumBoldTextView mTextView = viewLabel.findViewById(R.id.tv_name);//根据xml中的id获取到控件
                    TextView mTextView2 = viewLabel.findViewById(R.id.tv_unit);//根据xml中的id获取到控件

                    mTextView.setText(had_time_arr.get(k).getTime());
                    // The unit text is the piece count followed by this row's drug unit, e.g.
                    // piece 1 and unit U give "1U".
                    mTextView2.setText(had_time_arr.get(k).getPiece() + drug_unit);
                    holder.medicateFlowLayout.addView(viewLabel);//创建出来的控件，添加到流式布局中
                }
            }
        } else {
            holder.medicateFlowLayout.setVisibility(View.GONE);
        }
        // The listener takes no arguments, so the handler cannot tell which drug was tapped; it
        // must be non-null by the time a tap arrives.
        holder.centerRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                medicateClickListener.onMedicateClickListener();
            }
        });

    }

    /**
     * Builds the drug name, a space, and a tag padded with a space on each side. The tag is the
     * specification when it is not "" and the drug unit otherwise. Everything after the name is
     * drawn at 12dp, and the padded tag alone gets a rounded grey background. Example: name "ABCD"
     * (4 chars) and specification "5mg" give tag " 5mg " (5 chars) and text "ABCD  5mg " (10
     * chars). The size span then covers 4..10 and the background 5..10, so the separating space is
     * small but not highlighted.
     */
    private SpannableStringBuilder getMedicineName(MedicineListModel.DataBean.ListBean.DrugRecipeBean bean) {
        String drug_specificationSpace, drug_unitSpace;
        // Length of the padded tag, used to place the background span at the end of the text.
        int styleLength;
        String drug_name = bean.getDrug_name();
        String drug_specification = bean.getDrug_specification();

        drug_specificationSpace = " " + bean.getDrug_specification() + " ";
        drug_unitSpace = " " + bean.getDrug_unit() + " ";


        StringBuffer sb = new StringBuffer();

        String peopleName;

        if (!TextUtils.equals("", drug_specification)) {
            styleLength = drug_specificationSpace.length();
            peopleName = sb.append(drug_name).append(" ").append(drug_specificationSpace).toString();
        } else {
            styleLength = drug_unitSpace.length();
            peopleName = sb.append(drug_name).append(" ").append(drug_unitSpace).toString();
        }
        AbsoluteSizeSpan styleTag = new AbsoluteSizeSpan(ScreenUtil.getPxByDp(12));

        SpannableStringBuilder nameSpan = new SpannableStringBuilder(peopleName);
        // SPAN_EXCLUSIVE_INCLUSIVE lets text appended later at the end fall inside both spans.
        nameSpan.setSpan(styleTag, nameSpan.length() > 1 ? drug_name.length() : 0,
                nameSpan.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        nameSpan.setSpan(new RadiusBackgroundSpan(Color.parseColor("#EDEDED"), mContext.getResources().getColor(R.color.color_text_66), 2),
                nameSpan.length() > 1 ? nameSpan.length() - styleLength : 0,
                nameSpan.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return nameSpan;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size() > 0 ? list.size() : 0;
    }

    /**
     * Callback for a tap on any row; it carries no row data.
     */
    public interface MedicateClickListener {
        void onMedicateClickListener();
    }

    /**
     * Holds the row views, looked up once per inflated layout so binding does not search the view
     * tree again.
     */
    static class MedicateHolder extends RecyclerView.ViewHolder {

        TextView medicateName, medicateUnit, medicateInstructions;
        LinearLayout centerRl;
        CustomFlowLayout medicateFlowLayout;

        public MedicateHolder(View itemView) {
            super(itemView);
            centerRl = itemView.findViewById(R.id.center_rl);
            medicateName = itemView.findViewById(R.id.medicate_name);
            medicateUnit = itemView.findViewById(R.id.medicate_unit);
            medicateInstructions = itemView.findViewById(R.id.medicate_instructions);
            medicateFlowLayout = itemView.findViewById(R.id.medicate_flow_layout);
        }
    }


    /**
     * 用药频率
     */
    private String getDrugTimeInfo(String frequency_type, MedicineListModel.DataBean.ListBean.DrugRecipeBean dataBean) {
        //用药频率
        String drugFrequency = "";


        StringBuffer sb = new StringBuffer();

        // Frequency type "1" means daily. Type "2" lists weekdays taken from frequency_value. Any
        // other type, including null, returns "".
        if (TextUtils.equals("1", frequency_type)) {
            drugFrequency = "每天";
        }

        if (TextUtils.equals("2", frequency_type)) {
            // frequency_value must be non-null here. It is a comma-separated list of day numbers,
            // and each number from 1 to 7 becomes its character after a leading "周", e.g. "1,3,5"
            // gives "周一、三、五". An element outside 1 to 7 adds nothing. For days 1 to 6, the
            // separator depends only on whether the element is the last one in the array.
            String[] weekArr = dataBean.getFrequency_value().split(",");
            if (weekArr.length > 0) {
                sb.append("周");

                for (int m = 0; m < weekArr.length; m++) {
                    if (TextUtils.equals("1", weekArr[m])) {
                        sb.append("一");
                        if (weekArr.length - 1 > m) {
                            sb.append("、");
                        }
                    }
                    if (TextUtils.equals("2", weekArr[m])) {
                        sb.append("二");
                        if (weekArr.length - 1 > m) {
                            sb.append("、");
                        }
                    }
                    if (TextUtils.equals("3", weekArr[m])) {
                        sb.append("三");
                        if (weekArr.length - 1 > m) {
                            sb.append("、");
                        }
                    }
                    if (TextUtils.equals("4", weekArr[m])) {
                        sb.append("四");
                        if (weekArr.length - 1 > m) {
                            sb.append("、");
                        }
                    }
                    if (TextUtils.equals("5", weekArr[m])) {
                        sb.append("五");
                        if (weekArr.length - 1 > m) {
                            sb.append("、");
                        }
                    }
                    if (TextUtils.equals("6", weekArr[m])) {
                        sb.append("六");
                        if (weekArr.length - 1 > m) {
                            sb.append("、");
                        }
                    }
                    // 7 is rendered as "日" and, unlike the other days, is never followed by a
                    // separator.
                    if (TextUtils.equals("7", weekArr[m])) {
                        sb.append("日");
                    }
                }
                drugFrequency = sb.toString();
            }
        }
        return drugFrequency;
    }

}
