/*
 * Displays a fixed list of strings in a RecyclerView, one row per string. Each row is inflated
 * from its own layout and bound to a bold text view by position.
 */
package com.midelin.healthcontrol.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.view.MediumBoldTextView;

import java.util.ArrayList;
import java.util.List;

public class ForbiddenConditionAdapter extends RecyclerView.Adapter<ForbiddenConditionAdapter.ForbiddenConditionHolder> {
    Context mContext;
    ArrayList<String> mList;

    public ForbiddenConditionAdapter(Context context, List<String> list) {
        mContext = context;
        // Copies the given strings into the adapter's own list, so later changes to the caller's
        // list do not reach the adapter; a null list throws here.
        mList = new ArrayList<>();
        mList.addAll(list);
    }

    @Override
    public ForbiddenConditionHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ForbiddenConditionHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_forbidden_condition, null,
                false));
    }

    @Override
    public void onBindViewHolder(ForbiddenConditionHolder holder, int position) {
        // The position indexes straight into the copied list, whose size getItemCount reports.
        holder.textView.setText(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ForbiddenConditionHolder extends RecyclerView.ViewHolder {
        MediumBoldTextView textView;

        public ForbiddenConditionHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on each bind, so binding only sets the text.
            textView = itemView.findViewById(R.id.condition_text);
        }
    }
}
