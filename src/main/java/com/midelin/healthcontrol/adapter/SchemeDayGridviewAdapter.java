/*
 * Shows a grid of day labels for a scheme. Each cell draws its model's day text, and the model's
 * isSelect flag picks the round background and text color.
 */
package com.midelin.healthcontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.model.SchemeDaysMoudle;
import com.midelin.healthcontrol.view.MediumBoldTextView;

import java.util.List;

/**
 * The list is held by reference; getCount calls size() on it, so it must not be null.
 */
public class SchemeDayGridviewAdapter extends BaseAdapter {
    private Context context;
    private List<SchemeDaysMoudle> datas;

    public SchemeDayGridviewAdapter(Context context, List<SchemeDaysMoudle> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated only when no recycled view is offered; the holder stored as its
        // tag saves repeating findViewById on reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.days_gridview_item, null);
            holder = new ViewHolder();
            holder.dayText = (MediumBoldTextView) convertView.findViewById(R.id.day_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both states set the background and the color, so a recycled cell never keeps the
        // previous day's highlight.
        boolean isSelect = datas.get(position).isSelect();

        holder.dayText.setText(datas.get(position).getDay_text());

        if (isSelect) {//选中
            holder.dayText.setBackgroundResource(R.mipmap.round_bg);
            holder.dayText.setTextColor(context.getResources().getColor(R.color.colorLoginBtn));
        } else {
            holder.dayText.setBackgroundResource(R.mipmap.round_bg_no);
            holder.dayText.setTextColor(context.getResources().getColor(R.color.days_line));
        }
        return convertView;
    }

    class ViewHolder {
        MediumBoldTextView dayText;
    }
}
