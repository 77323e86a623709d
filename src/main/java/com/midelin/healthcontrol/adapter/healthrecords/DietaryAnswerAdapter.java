/*
 * Renders the answer options of one dietary question and marks those whose id appears in a
 * chosen-id list. A tap edits that list in place, replacing it for type 1 or toggling the id
 * otherwise, then redraws every option. The list is held by reference, so the caller's copy shows
 * the same selection. The setters let a reused adapter point at another question; they do not
 * refresh, so the caller must call notifyDataSetChanged afterwards.
 */
package com.midelin.healthcontrol.adapter.healthrecords;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.model.healthrecords.dietary.DietaryQuestionModel;

import java.util.List;

public class DietaryAnswerAdapter extends RecyclerView.Adapter<DietaryAnswerAdapter.ViewHolder> {

    private List<DietaryQuestionModel.AlternativeAnswer> list;
    /**
     * Ids of the selected answers, shared with the caller and changed in place on tap; it must be
     * non-null because binding calls contains on it.
     */
    private List<String> choosedAnswerList;
    /**
     * Selection mode: 1 keeps at most one id selected, and any other value allows many.
     */
    private int type;

    public DietaryAnswerAdapter(List<DietaryQuestionModel.AlternativeAnswer> list, List<String> choosedAnswerList, int type) {
        this.list = list;
        this.choosedAnswerList = choosedAnswerList;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_health_records_dietary_answer, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        DietaryQuestionModel.AlternativeAnswer dataModel = list.get(position);
        holder.tvAnswerName.setText(dataModel.aText);

        // INVISIBLE rather than GONE keeps the check icon's space, so an option's size does not
        // change when it is selected.
        if (choosedAnswerList.contains(dataModel.aId)) {
            holder.ivAnswerChecked.setVisibility(View.VISIBLE);
        } else {
            holder.ivAnswerChecked.setVisibility(View.INVISIBLE);
        }


        holder.flItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id comes from the model captured at bind time, so it matches the option
                // shown in this holder.
                String id = dataModel.aId;
                // type 1: single choice; any other type toggles the answer
                if (type == 1) {
                    // Single choice: with [a2] selected, tapping a5 leaves [a5], and tapping a2
                    // again keeps [a2].
                    choosedAnswerList.clear();
                    choosedAnswerList.add(id);
                } else {
                    // Multi choice toggles by string equality: with [a2, a5] selected, tapping a2
                    // leaves [a5], and tapping a7 gives [a5, a7].
                    if (choosedAnswerList.contains(id)) {
                        choosedAnswerList.remove(id);
                    } else {
                        choosedAnswerList.add(id);
                    }
                }


                // A full refresh is needed because in single-choice mode the tap can also clear
                // the check mark on another option.
                notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * The setters only replace state; the caller triggers the redraw.
     */
    public void setList(List<DietaryQuestionModel.AlternativeAnswer> list) {
        this.list = list;
    }

    public void setChoosedAnswerList(List<String> choosedAnswerList) {
        this.choosedAnswerList = choosedAnswerList;
    }

    public void setType(int type) {
        this.type = type;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAnswerName;
        private ImageView ivAnswerChecked;
        private FrameLayout flItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAnswerName = itemView.findViewById(R.id.tv_dietary_answer_name);
            ivAnswerChecked = itemView.findViewById(R.id.iv_dietary_answer_checked);
            flItem = itemView.findViewById(R.id.fl_dietary_answer);
        }
    }
}
