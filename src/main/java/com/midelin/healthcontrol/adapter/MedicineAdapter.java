/*
 * Binds a list of medication plan entries into a RecyclerView, using one of two row layouts chosen
 * by templateVersion when holders are created. The entries live in the public field list and are
 * changed through setList, addList and updateList, each of which redraws the whole list. Each row
 * shows the drug name with its specification or unit set off by spans, a schedule or dosage line,
 * and edit and delete controls that are visible only while showUpdateFlag is true. Edit opens a
 * plan-editing activity with the row's data. Delete asks for confirmation in a dialog, removes the
 * row, records non-local IDs in removeList, updates the host UserMedicineListActivity and then
 * calls the OnDelClickListener.
 */
package com.midelin.healthcontrol.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.AddNewSchemeActivity;
import com.midelin.healthcontrol.activity.AddSchemeActivity;
import com.midelin.healthcontrol.activity.UserMedicineListActivity;
import com.midelin.healthcontrol.activity.medicate.RadiusBackgroundSpan;
import com.midelin.healthcontrol.model.MedicineListModel.DataBean.ListBean.DrugRecipeBean;
import com.midelin.healthcontrol.model.MedicineUnitModel;
import com.midelin.healthcontrol.utils.NoDoubleClickUtils;
import com.midelin.healthcontrol.utils.StringUtils;
import com.midelin.healthcontrol.view.CustomFlowLayout;
import com.midelin.healthcontrol.view.MediumBoldTextView;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用药方案
 */

public class MedicineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate layouts, load resources and start activities. The delete flow casts it to
     * UserMedicineListActivity, so deleting a row needs that activity as the context.
     */
    private Context mContext;
    private OnDelClickListener delClickListener;
    /**
     * Holds the confirmation dialog that is currently open. Each delete click replaces it, and
     * dismissDeleteDialog sets it back to null.
     */
    private Dialog deleteDialog;
    /**
     * Backing data for every row. It is public, so callers that change it directly must call a
     * notify method themselves.
     */
    public List<DrugRecipeBean> list = new ArrayList<>();
    private boolean showUpdateFlag = true; //true为显示， false为不显示
    /**
     * Collects the IDs of rows deleted from the list whose bean is not local. Rows that exist only
     * locally are dropped without being recorded.
     */
    public List<String> removeList = new ArrayList<>();//已删除的非本地方案ID

    public MedicineAdapter(Context context) {
        mContext = context;
    }

    /**
     * Shows or hides the edit and delete area on every row, then redraws all rows so the holders
     * already on screen pick up the new value.
     */
    public void updateFlag(boolean flag) {
        showUpdateFlag = flag;
        notifyDataSetChanged();
    }

    public void setOnDelClickListener(OnDelClickListener delClickListener) {
        this.delClickListener = delClickListener;
    }

    public interface OnDelClickListener {
        void delClickListener();
    }

    /**
     * Replaces the entry at position, which must be within 0 to size minus 1 or List.set throws.
     * The whole list is then redrawn.
     */
    public void updateList(DrugRecipeBean data, int position) {
        list.set(position, data);
        notifyDataSetChanged();
    }

    public void addList(DrugRecipeBean data) {
        list.add(data);
        notifyDataSetChanged();
    }

    public void addList(List<DrugRecipeBean> listBeen) {
        list.addAll(listBeen);
        Log.e("SJL", "list.size:" + list.size());
        notifyDataSetChanged();
    }

    /**
     * Clears the list and then fills it through addList, which already calls notifyDataSetChanged,
     * so the data is refreshed twice.
     */
    public void setList(List<DrugRecipeBean> listBeen) {
        list.clear();
        addList(listBeen);
        notifyDataSetChanged();
    }

    /**
     * 设置模板版本
     */
    public int templateVersion = 2;

    /**
     * Does not notify the adapter, so it only affects holders created afterwards. Set it before
     * the list is first shown.
     */
    public void setTemplateVersion(int templateVersion) {
        this.templateVersion = templateVersion;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        if (2 == templateVersion) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_medicine_list_item, parent, false);
            viewHolder = new MedicineNewHolder(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_medicine_item, parent, false);
            viewHolder = new MedicineHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // 按模板版本绑定不同的ViewHolder
        if (holder instanceof MedicineHolder) {
            bindOldViewHolder(position, (MedicineHolder) holder);
        } else {
            bindNewViewHolder(position, (MedicineNewHolder) holder);
        }
    }

    /**
     * Clears the field after closing the dialog, so the next delete click builds a new dialog
     * instead of reusing a dismissed one.
     */
    private void dismissDeleteDialog() {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.cancel();
            deleteDialog.dismiss();
            deleteDialog = null;
        }
    }

    /**
     * Type "1" gives "每天". Type "2" turns the comma-separated frequency_value into weekday
     * characters after "周", with "1" to "6" giving 一 to 六 and "7" giving 日. For example, "1,3,5"
     * gives "周一、三、五". Any other type returns an empty string.
     */
    private String getDrugTimeInfo(String type, DrugRecipeBean bean) {
        StringBuffer sb = new StringBuffer();
        String drugTimeInfo = "";
        if (TextUtils.equals("1", type)) {
            drugTimeInfo = "每天";
        }
        if (TextUtils.equals("2", type)) {
            String fre_vals[] = bean.getFrequency_value().split(",");
            if (fre_vals.length > 0) {
                sb.append("周");
                for (int j = 0; j < fre_vals.length; j++) {
                    if (TextUtils.equals("1", fre_vals[j])) {
                        sb.append("一");
                        // A separator is added only when another value follows. Because the "7"
                        // branch never adds one, "1,7" gives "周一、日".
                        if (fre_vals.length - 1 > j) {
                            sb.append("、");
                        }
                    }
                    if (TextUtils.equals("2", fre_vals[j])) {
                        sb.append("二");
                        if (fre_vals.length - 1 > j) {
                            sb.append("、");
                        }
                    }
                    if (TextUtils.equals("3", fre_vals[j])) {
                        sb.append("三");
                        if (fre_vals.length - 1 > j) {
                            sb.append("、");
                        }
                    }
                    if (TextUtils.equals("4", fre_vals[j])) {
                        sb.append("四");
                        if (fre_vals.length - 1 > j) {
                            sb.append("、");
                        }
                    }
                    if (TextUtils.equals("5", fre_vals[j])) {
                        sb.append("五");
                        if (fre_vals.length - 1 > j) {
                            sb.append("、");
                        }
                    }
                    if (TextUtils.equals("6", fre_vals[j])) {
                        sb.append("六");
                        if (fre_vals.length - 1 > j) {
                            sb.append("、");
                        }
                    }
                    if (TextUtils.equals("7", fre_vals[j])) {
                        sb.append("日");
                    }
                }
                drugTimeInfo = sb.toString();
            }
        }
        return drugTimeInfo;
    }

    @Override
    public int getItemCount() {
        // Returns 0 when list is null instead of throwing, and the size otherwise.
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    /**
     * Fills an older-layout row with the drug name and its specification or unit, the weekly
     * schedule text, and chips for selected intake times. It also wires the edit and delete
     * actions for this position.
     */
    private void bindOldViewHolder(final int position, final MedicineHolder holder) {
        List<MedicineUnitModel> unitList = new ArrayList<>();
        String drug_name = "";
        String drug_time = "";
        final DrugRecipeBean bean = list.get(position);
        String drug_shop_name = "";
        String drugSpecification;
        String drug_unit;
        String dosageForm = "";
        if (bean != null) {
            drug_name = bean.getDrug_name();
            drugSpecification = bean.getDrug_specification();
            drug_unit = bean.getDrug_unit();
            StringBuffer sb1 = new StringBuffer();
            // Uses the specification when it is present and falls back to the unit. In both cases
            // four spaces separate it from the name. This combined string is styled later from
            // drug_name.length() onward.
            if (!TextUtils.equals("", drugSpecification)) {
                drug_shop_name = sb1.append(drug_name).append("    ").append(drugSpecification).toString();
            } else {
                drug_shop_name = sb1.append(drug_name).append("    ").append(drug_unit).toString();
            }
            Log.e("drugSpecification", "buildDrugName : " + drug_shop_name);
            drug_time = getDrugTimeInfo(bean.getFrequency_type(), bean);
            List<DrugRecipeBean.HadTimeArrBean> had_time_arr = bean.getHad_time_arr();
            if (had_time_arr != null) {
                // Only time entries marked selected become chips. Each chip's text is the piece
                // count followed by the drug unit, for example piece "2" and unit "片" give "2片".
                for (int i = 0; i < had_time_arr.size(); i++) {
                    if (had_time_arr.get(i).isSelected()) {
                        MedicineUnitModel unitModel = new MedicineUnitModel();
                        unitModel.time = had_time_arr.get(i).getTime();
                        unitModel.unit = had_time_arr.get(i).getPiece() + drug_unit;
                        unitList.add(unitModel);
                    }
                }
            }
            dosageForm = bean.getDrug_info().getDosage_form();
        }

        // Every dosage form except "注射液", including an empty one, gets the tablet icon. "注射液" gets
        // the injection icon.
        if (TextUtils.equals("", dosageForm)) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.tablet_icon);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.drugNameTv.setCompoundDrawables(drawable, null, null, null);
        } else {
            if (TextUtils.equals("注射液", dosageForm)) {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.injection_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.drugNameTv.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.tablet_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.drugNameTv.setCompoundDrawables(drawable, null, null, null);
            }
        }

        AbsoluteSizeSpan span = new AbsoluteSizeSpan(ScreenUtil.getPxByDp(12));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_text_99));
        SpannableStringBuilder ssb = new SpannableStringBuilder(drug_shop_name);
        // Shrinks to 12dp and greys everything after the name, meaning the spaces and the
        // specification or unit. For example, "ABC" with "10mg" gives "ABC    10mg", and the
        // styled range is 3 to 11.
        ssb.setSpan(span, ssb.length() > 1 ? drug_name.length() : 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(colorSpan, ssb.length() > 1 ? drug_name.length() : 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.drugNameTv.setText(ssb);
        holder.drugTimeTv.setText(drug_time);
        // Recycled rows get width MATCH_PARENT here, so the row spans the full RecyclerView width
        // whatever parent the layout was inflated for.
        holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 格式化数据
        if (unitList.size() > 0) {
            holder.flowLayout.setVisibility(View.VISIBLE);
            // Holders are recycled, so old chips are removed before new ones are added. Without
            // this, chips from an earlier bind would pile up.
            holder.flowLayout.removeAllViews();
            for (int i = 0; i < unitList.size(); i++) {
                View childView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_flowlayout, null);
                MediumBoldTextView timeTv = (MediumBoldTextView) childView.findViewById(R.id.tv_name);
                TextView unitTv = (TextView) childView.findViewById(R.id.tv_unit);
                timeTv.setText(unitList.get(i).time);
                unitTv.setText(unitList.get(i).unit);
                holder.flowLayout.addView(childView);
            }
        } else {
            holder.flowLayout.setVisibility(View.GONE);
        }
        // 设置显示隐藏操作
        if (showUpdateFlag) {
            holder.updateLayout.setVisibility(View.VISIBLE);
        } else {
            holder.updateLayout.setVisibility(View.GONE);
        }

        // The click handler sits on the whole update layout, not only the edit label, so tapping
        // anywhere in that area opens the editor.
        holder.updateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (bean == null) {
                    return;
                }
                Intent intent = new Intent(mContext, AddSchemeActivity.class);
                // "isUpdate" set to "2" opens the editor in edit mode. The position and bean are
                // passed so the editor receives this row's index and data.
                intent.putExtra("id", bean.getId()); // 方案ID
                intent.putExtra("case_id", bean.getCase_id());
                intent.putExtra("isUpdate", "2"); // 1添加，2修改用药方案
                intent.putExtra("position", position); // 列表下标
                intent.putExtra("bean", bean); // 列表项数据
                mContext.startActivity(intent);
            }
        });

        // 删除用药方案
        holder.deleteMedicineTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (bean == null) {
                    return;
                }
                // Builds a fresh confirmation dialog on each click and keeps it in deleteDialog,
                // so both buttons can close it through dismissDeleteDialog.
                deleteDialog = new Dialog(mContext, R.style.MyDialog);
                deleteDialog.setContentView(R.layout.dialog_delcomment);
                Window window = deleteDialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView textView_title = (TextView) deleteDialog.findViewById(R.id.tv_title);
                TextView textView_cancel = (TextView) deleteDialog.findViewById(R.id.tv_cancel);
                TextView textView_ok = (TextView) deleteDialog.findViewById(R.id.tv_ok);
                textView_title.setText("确定要删除这个药物？");
                textView_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDeleteDialog();
                    }
                });
                textView_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDeleteDialog();
                        // Every deleted row leaves the list. Only rows that are not local have
                        // their ID added to removeList before removal, because the ID is read from
                        // list at position.
                        if (bean.isLocal()) { // 本地未提交过
                            list.remove(position);
                            notifyDataSetChanged();
                        } else {
                            removeList.add(list.get(position).getId());
                            list.remove(position);
                            notifyDataSetChanged();
                        }
                        //列表数据超过19条，隐藏添加按钮
                        if (list.size() > 19) {
                            ((UserMedicineListActivity) mContext).hideAddMedicineTv();
                        } else {
                            if (list.size() == 0) {
                                ((UserMedicineListActivity) mContext).hideMoreView();
                            }
                            ((UserMedicineListActivity) mContext).showMedicineTv();
                        }
                        if (delClickListener != null) {
                            delClickListener.delClickListener();
                        }
                    }
                });
                deleteDialog.show();
            }
        });
    }

    /*
     * 绑定显示方案数据
     */
    private void bindNewViewHolder(final int position, MedicineNewHolder holder) {
        List<MedicineUnitModel> unitList = new ArrayList<>();
        final DrugRecipeBean bean = list.get(position);
        String drug_shop_name;
        String drugSpecification;
        String drugType = "";
        String drug_unit;
        if (bean != null) {
            drugSpecification = bean.getDrug_specification();
            drug_unit = bean.getDrug_unit();
            StringBuffer sb1 = new StringBuffer();
            if (!TextUtils.equals("", drugSpecification)) {
                drug_shop_name = sb1.append("").append("    ").append(drugSpecification).toString();
            } else {
                drug_shop_name = sb1.append("").append("    ").append(drug_unit).toString();
            }
            drugType = bean.getDrug_info().getDiabetes_type();//2、3、4显示胰岛素图标
            Log.e("SJL", "drugType>>>>>" + drugType);
        }
        if (!TextUtils.isEmpty(drugType)) {
            // Diabetes types "2", "3" and "4" get the insulin icon. Any other value, or an empty
            // one, falls through to the generic drug icon.
            if (TextUtils.equals("2", drugType) || TextUtils.equals("3", drugType) || TextUtils.equals("4", drugType)) {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.insulin_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.drugShopNameTv.setCompoundDrawables(drawable, null, null, null);

            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.drug_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.drugShopNameTv.setCompoundDrawables(drawable, null, null, null);
            }

        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.drug_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.drugShopNameTv.setCompoundDrawables(drawable, null, null, null);
        }
        holder.drugShopNameTv.setText(getMedicineName(bean));
        Log.e("SJL", "getMedicineName(bean):" + getMedicineName(bean));
        // 设置次数服药
        String drug_dosage = bean.getFrequency_name() + ", 每次" + bean.getDosage_value() + bean.getDrug_unit() + ", " + bean.getUsage_method_name();
        holder.drugUseTimeTv.setText(drug_dosage);
        // 设置显示隐藏操作
        if (showUpdateFlag) {
            holder.updateDeleteLayout.setVisibility(View.VISIBLE);
        } else {
            holder.updateDeleteLayout.setVisibility(View.GONE);
        }

        holder.updateMedicineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (bean == null) {
                    return;
                }
                Intent intent = new Intent(mContext, AddNewSchemeActivity.class);
                intent.putExtra("id", bean.getId()); // 方案ID
                intent.putExtra("case_id", bean.getCase_id());
                intent.putExtra("isUpdate", "2"); // 1添加，2修改用药方案
                intent.putExtra("position", position); // 列表下标
                intent.putExtra("bean", bean); // 列表项数据
                // Also passes the diabetes type through StringUtils.safeString, so the editor can
                // tell insulin entries from other drugs.
                intent.putExtra("drugType", StringUtils.safeString(bean.getDrug_info().getDiabetes_type())); // 药物类型
                mContext.startActivity(intent);
            }
        });

        // 删除用药方案
        holder.deleteMedicineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (bean == null) {
                    return;
                }
                // Same confirmation flow as the older row: cancel only closes the dialog, and
                // confirm removes the row and updates the host.
                deleteDialog = new Dialog(mContext, R.style.MyDialog);
                deleteDialog.setContentView(R.layout.dialog_delcomment);
                Window window = deleteDialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView textView_title = (TextView) deleteDialog.findViewById(R.id.tv_title);
                TextView textView_cancel = (TextView) deleteDialog.findViewById(R.id.tv_cancel);
                TextView textView_ok = (TextView) deleteDialog.findViewById(R.id.tv_ok);
                textView_title.setText("确定要删除这个药物？");
                textView_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDeleteDialog();
                    }
                });
                textView_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDeleteDialog();
                        if (bean.isLocal()) { // 本地未提交过
                            list.remove(position);
                            notifyDataSetChanged();
                        } else {
                            removeList.add(list.get(position).getId());
                            list.remove(position);
                            notifyDataSetChanged();
                        }
                        //列表数据超过19条，隐藏添加按钮
                        if (list.size() > 19) {
                            ((UserMedicineListActivity) mContext).hideAddMedicineTv();
                        } else {
                            if (list.size() == 0) {
                                ((UserMedicineListActivity) mContext).hideMoreView();
                            }
                            ((UserMedicineListActivity) mContext).showMedicineTv();
                        }
                        if (delClickListener != null) {
                            delClickListener.delClickListener();
                        }
                    }
                });
                deleteDialog.show();
            }
        });

    }


    /*
     * 用药方案 处理药名显示
     */
    private SpannableStringBuilder getMedicineName(DrugRecipeBean bean) {
        // Builds the text as name, a space, then the specification or unit padded with a space on
        // each side. len is the length of that padded tail. For example, "阿司匹林" with "100mg" gives
        // length 12 and len 7.
        String drugName = bean.getDrug_name(); // 药品名
        String drugSpecification = " " + bean.getDrug_specification() + " ";
        Log.e("SJL", "drugSpecification>>>>>>" + drugSpecification);
        String drugUnit = " " + bean.getDrug_unit() + " ";
        String text = "";
        int len = 0;
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.equals("", bean.getDrug_specification())) {
            len = drugSpecification.length();
            text = sb.append(drugName).append(" ").append(drugSpecification).toString();
        } else {
            len = drugUnit.length();
            text = sb.append(drugName).append(" ").append(drugUnit).toString();
        }
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(ScreenUtil.getPxByDp(12));
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // The 12dp size applies from the end of the name to the end. The rounded grey badge covers
        // only the last len characters, so in the example the size span runs from 4 to 12 and the
        // badge from 5 to 12.
        ssb.setSpan(span, ssb.length() > 1 ? drugName.length() : 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new RadiusBackgroundSpan(Color.parseColor("#EDEDED"), Color.parseColor("#666666"), 2), ssb.length() > 1 ? ssb.length() - len : 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return ssb;
    }

    /**
     * Holds the views of an older-layout row, looked up once when the holder is created so each
     * bind can reuse them.
     */
    public class MedicineHolder extends RecyclerView.ViewHolder {
        TextView drugNameTv;
        TextView drugTimeTv;
        TextView updateMedicineTv;
        TextView deleteMedicineTv;
        CustomFlowLayout flowLayout;
        LinearLayout updateLayout;

        public MedicineHolder(View itemView) {
            super(itemView);
            flowLayout = (CustomFlowLayout) itemView.findViewById(R.id.flow_layout);
            updateLayout = (LinearLayout) itemView.findViewById(R.id.update_layout);
            drugNameTv = (TextView) itemView.findViewById(R.id.drug_name_tv);
            drugTimeTv = (TextView) itemView.findViewById(R.id.drug_time_tv);
            updateMedicineTv = (TextView) itemView.findViewById(R.id.update_medicine_tv);
            deleteMedicineTv = (TextView) itemView.findViewById(R.id.delete_medicine_tv);
        }
    }

    /**
     * Holds the views of a newer-layout row, looked up once when the holder is created.
     */
    public class MedicineNewHolder extends RecyclerView.ViewHolder {
        TextView drugShopNameTv, drugUnitTv, drugUseTimeTv;
        TextView updateMedicineButton;
        TextView deleteMedicineButton;
        LinearLayout updateDeleteLayout;

        public MedicineNewHolder(View itemView) {
            super(itemView);
            updateDeleteLayout = (LinearLayout) itemView.findViewById(R.id.update_delete_layout);
            drugShopNameTv = (TextView) itemView.findViewById(R.id.drug_shop_name_tv);
            drugUnitTv = (TextView) itemView.findViewById(R.id.drug_unit_tv);
            drugUseTimeTv = (TextView) itemView.findViewById(R.id.drug_use_time_tv);
            updateMedicineButton = (TextView) itemView.findViewById(R.id.update_medicine_Button);
            deleteMedicineButton = (TextView) itemView.findViewById(R.id.delete_medicine_Button);
        }
    }
}
