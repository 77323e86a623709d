/*
 * Backs a ListView of SortModel rows in the given list's order, recycling row views through a
 * ViewHolder kept in the tag. Outside search mode a row shows its letter header when it is the
 * first row whose sortLetters start with that letter, found by chaining getSectionForPosition into
 * getPositionForSection; in search mode headers stay hidden and the first occurrence of keyword in
 * the name is coloured.
 */
package com.midelin.healthcontrol.view.pinyinsort;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.utils.GlideUtils;

import java.util.List;

/**
 * 按拼音首字母分组的成员列表: 每组第一项显示字母; isSearch 时不分组, 并高亮 keyword
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {

    private final Context context;
    private final List<SortModel> list;
    private final boolean isSearch;
    private final String keyword;

    public SortAdapter(Context context, List<SortModel> list, boolean isSearch, String keyword) {
        this.context = context;
        this.list = list;
        this.isSearch = isSearch;
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated only when there is no view to recycle; the looked-up views are cached in
            // the tag for reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_selective_reminder, parent, false);
            holder = new ViewHolder();
            holder.tvLetter = convertView.findViewById(R.id.tv_letter);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.imgHead = convertView.findViewById(R.id.img_head);
            holder.imgIdentity = convertView.findViewById(R.id.user_identity);
            holder.line = convertView.findViewById(R.id.view_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SortModel model = list.get(position);
        // Example: with sortLetters A, A, B, row 2 has section 'B', whose first row is 2, so its
        // header shows; row 1 maps back to 0 and hides it.
        boolean first = !isSearch && position == getPositionForSection(getSectionForPosition(position));
        holder.tvLetter.setVisibility(first ? View.VISIBLE : View.GONE);
        holder.tvLetter.setText(model.getSortLetters());
        holder.imgIdentity.setVisibility(View.GONE);
        holder.line.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);
        GlideUtils.showHeadImg(context, holder.imgHead, model.getUrl());
        String name = model.getName() == null ? "" : model.getName();
        SpannableString text = new SpannableString(name);
        // indexOf is case-sensitive and finds only the first match; an empty or null keyword gives
        // -1, so nothing is coloured.
        int start = TextUtils.isEmpty(keyword) ? -1 : name.indexOf(keyword);
        if (isSearch && start >= 0) {
            // Example: name "Lily" with keyword "il" gives start 1, so characters 1 and 2 are
            // coloured.
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#1E88E5")), start, start + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.tvName.setText(text);
        return convertView;
    }

    /** 首字母的 char 值 */
    @Override
    public int getSectionForPosition(int position) {
        String letters = list.get(position).getSortLetters();
        // Returns the char code, e.g. "B" gives 66; a null or empty sortLetters counts as '#'.
        return TextUtils.isEmpty(letters) ? '#' : letters.charAt(0);
    }

    /** 首字母为 section 的第一项位置, 没有时 -1 */
    @Override
    public int getPositionForSection(int section) {
        // A linear scan that compares the upper-cased first char with section, skipping rows with
        // no sortLetters.
        for (int i = 0; i < list.size(); i++) {
            String letters = list.get(i).getSortLetters();
            if (!TextUtils.isEmpty(letters) && Character.toUpperCase(letters.charAt(0)) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    static class ViewHolder {
        TextView tvLetter, tvName;
        ImageView imgHead, imgIdentity;
        View line;
    }
}
