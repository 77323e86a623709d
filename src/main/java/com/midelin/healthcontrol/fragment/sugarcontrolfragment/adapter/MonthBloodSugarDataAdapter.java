/*
 * A RecyclerView adapter whose item count is always zero, so no rows are laid out;
 * onCreateViewHolder returns null and onBindViewHolder does nothing.
 */
package com.midelin.healthcontrol.fragment.sugarcontrolfragment.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MonthBloodSugarDataAdapter extends RecyclerView.Adapter<MonthBloodSugarDataAdapter.ViewHolder> {
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // With zero items, RecyclerView never asks this adapter to create or bind a holder.
        return 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
