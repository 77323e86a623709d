/*
 * Lists dietary questions, each row holding a nested RecyclerView of answer options laid out by
 * FlowLayoutManager. A row's DietaryAnswerAdapter is created on the first bind and stored in the
 * nested view's tag. Later binds of that recycled row point the same adapter at the new question's
 * answers, chosen-id list and type. Because the chosen list is the model's own, selections made in
 * a nested adapter remain on the model when rows scroll out and back.
 */
package com.midelin.healthcontrol.adapter.healthrecords;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.model.healthrecords.dietary.DietaryQuestionModel;
import com.library.flowlayout.FlowLayoutManager;

import java.util.List;

public class DietaryQuestionAdapter extends RecyclerView.Adapter<DietaryQuestionAdapter.ViewHolder> {

    private List<DietaryQuestionModel> list;

    public DietaryQuestionAdapter(List<DietaryQuestionModel> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_health_records_dietary_question, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DietaryQuestionModel model = list.get(position);
        holder.tvQuestionName.setText(model.qText);
        // The extra tip is hidden for type 1, which the answer adapter treats as single choice,
        // and shown for every other type.
        if (model.type == 1) {
            holder.tvTip.setVisibility(View.GONE);
        } else {
            holder.tvTip.setVisibility(View.VISIBLE);
        }

        // the answer adapter is kept in the view's tag so recycled rows reuse it
        Object adapter = holder.rlvAnswer.getTag();
        List<DietaryQuestionModel.AlternativeAnswer> answerList = model.answerList;
        // A null tag means this nested view has not been set up yet, so its layout manager and
        // adapter are attached once here.
        if (adapter == null) {
            // The model's answer and chosen lists are passed by reference, so taps in the nested
            // adapter update this model.
            DietaryAnswerAdapter adapter1 = new DietaryAnswerAdapter(answerList, model.choosedAnswerList, model.type);
            FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
            holder.rlvAnswer.setLayoutManager(flowLayoutManager);
            holder.rlvAnswer.setAdapter(adapter1);
            holder.rlvAnswer.setTag(adapter1);
        } else {
            // Reuse path: the setters do not refresh, so the explicit notifyDataSetChanged below
            // is what redraws the options for the new question.
            DietaryAnswerAdapter dietaryAnswerAdapter = (DietaryAnswerAdapter) adapter;
            dietaryAnswerAdapter.setList(answerList);
            dietaryAnswerAdapter.setChoosedAnswerList(model.choosedAnswerList);
            dietaryAnswerAdapter.setType(model.type);
            dietaryAnswerAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvQuestionName;
        private RecyclerView rlvAnswer;
        private TextView tvTip;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvQuestionName = itemView.findViewById(R.id.tv_dietary_question_name);
            tvTip = itemView.findViewById(R.id.tv_dietary_question_extra_tip);
            rlvAnswer = itemView.findViewById(R.id.rlv_dietary_question_answer);
        }
    }
}
