/*
 * Shows a single-choice list of named options. Incoming items are pre-marked as selected when
 * their name equals selectMedicationContent, and savePosition tracks the selected row. A tap on a
 * different row moves the selection there, redraws the old and new rows, and passes the chosen
 * item to ItemOnClickListener. Tapping the row already selected does nothing, so a tap can never
 * clear the selection.
 */
package com.midelin.healthcontrol.activity.medicate.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.medicate.model.MedicinalNetWorkModel;

import java.util.ArrayList;
import java.util.List;

public class SelectMedicinalFrequencyAdapter extends RecyclerView.Adapter<SelectMedicinalFrequencyAdapter.SelectMedicinalFrequencyHolder> {
    private Context mContext;

    private List<MedicinalNetWorkModel.DataBean.ListBean> list;
    private ItemOnClickListener itemOnClickListener;
    /**
     * Name to pre-select; when it is empty, incoming items keep whatever selected flags they
     * already carry.
     */
    private String selectMedicationContent;

    /**
     * Adapter position of the selected row, or -1 when none is selected.
     */
    private int savePosition = -1;
    public SelectMedicinalFrequencyAdapter(Context mContext, String selectMedicationContent, ItemOnClickListener itemOnClickListener) {
        this.mContext = mContext;
        this.selectMedicationContent = selectMedicationContent;
        this.itemOnClickListener = itemOnClickListener;
        list = new ArrayList<>();

    }

    /**
     * Replaces the contents by clearing, resetting the selection to none and then adding, so the
     * indexes recorded in addList match adapter positions.
     */
    public void setList(List<MedicinalNetWorkModel.DataBean.ListBean> list) {

        clearList();
        savePosition = -1;
        addList(list);
    }

    public void addList(List<MedicinalNetWorkModel.DataBean.ListBean> list) {
        if (!TextUtils.isEmpty(selectMedicationContent)) {
            // i indexes the incoming batch, which equals the adapter position only while the
            // adapter was empty before the call, as in setList. If several names match, all are
            // marked selected and savePosition ends at the last match.
            for (int  i = 0; i < list.size(); i++) {

                if (TextUtils.equals(selectMedicationContent,list.get(i).getName())) {
                    savePosition = i;
                    list.get(i).setSelected(true);
                } else {
                    list.get(i).setSelected(false);
                }
            }

        }
        // Items are copied into the adapter's own list, so a later clearList does not empty the
        // caller's list.
        this.list.addAll(list);

        notifyDataSetChanged();

    }

    public void clearList() {
        if (list != null)
            this.list.clear();
    }

    public interface ItemOnClickListener {
        void onItemClick(MedicinalNetWorkModel.DataBean.ListBean name);
    }


    @Override
    public SelectMedicinalFrequencyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_search_medicinal_frequency, null, false);
        SelectMedicinalFrequencyHolder selectMedicinalFrequencyHolder = new SelectMedicinalFrequencyHolder(inflate);
        return selectMedicinalFrequencyHolder;
    }

    @Override
    public void onBindViewHolder(SelectMedicinalFrequencyHolder holder, final int position) {


        // Type 1 shows the history icon; any other type shows the more-select icon.
        holder.searchIcon.setImageResource(list.get(position).getType() == 1 ? R.mipmap.icon_medicinal_history : R.mipmap.icon_more_select);

        if (!TextUtils.isEmpty(list.get(position).getName())) {

            holder.tvname.setText(list.get(position).getName());
        } else {
            holder.tvname.setText("未知");
        }
        String code = list.get(position).getCode();
        // The code line is hidden when code is null or "".
        if (code != null && !code.equals("")) {
            holder.tvUnit.setVisibility(View.VISIBLE);
            holder.tvUnit.setText(code);
        } else {
            holder.tvUnit.setVisibility(View.GONE);
        }
        // The check box appears only on a selected row, and is checked there.
        holder.box_check.setVisibility(list.get(position).isSelected() ? View.VISIBLE : View.GONE);
        holder.box_check.setChecked(list.get(position).isSelected());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: with row 2 selected, tapping row 5 marks row 5 selected, toggles row 2
                // off, redraws both rows and reports row 5. Each toggle assumes the tapped row is
                // unselected and the saved row is selected, which holds while savePosition is the
                // only selected row.
                if (savePosition != position) {
                    list.get(position).setSelected(!list.get(position).isSelected());
                    if (savePosition != -1) {
                        list.get(savePosition).setSelected(!list.get(savePosition).isSelected());
                        notifyItemChanged(savePosition);
                    }
                    savePosition = position;
                    notifyItemChanged(position);
                    itemOnClickListener.onItemClick(list.get(position));
                }
            }
        });


    }

    /**
     * Non-static inner class, so its constructor can call the adapter's setCheckBoxView, which
     * needs mContext.
     */
    class SelectMedicinalFrequencyHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rl_item;
        private TextView tvname;
        private TextView tvUnit;

        private ImageView searchIcon;
        private CheckBox box_check;

        public SelectMedicinalFrequencyHolder(View itemView) {
            super(itemView);
            tvname = itemView.findViewById(R.id.tv_name);
            tvUnit = itemView.findViewById(R.id.tv_unit);
            rl_item = itemView.findViewById(R.id.rl_item);
            searchIcon = itemView.findViewById(R.id.search_icon);
            box_check = itemView.findViewById(R.id.box_check);
            setCheckBoxView(box_check);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size() > 0 ? list.size() : 0;
    }


    /**
     * setCompoundDrawables draws a drawable at the bounds it already has, so the bounds are set
     * first; 50 by 50 is in pixels, not dp.
     */
    private void setCheckBoxView(CheckBox textView) {
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.radiobtn_style_background);
        drawable.setBounds(0, 0, 50, 50);//依次为左、上、右、下边界
        textView.setCompoundDrawables(drawable, null, null, null);// 画在左边
    }
}
