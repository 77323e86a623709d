/*
 * Shows a row of question tabs built from QuestionTabModel names. The tab whose index equals
 * mChoosedPosition gets a darker bold label and a visible icon. A tap on a tab is passed to the
 * registered listener with the whole list and the tapped index. The selection changes only through
 * setmChoosedPosition, and rows redraw only when the adapter is notified.
 */
package com.midelin.healthcontrol.adapter.healthrecords.bodyinfo;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.model.healthrecords.bodyinfo.QuestionTabModel;

import java.util.List;

public class BodyInfoTabAdapter extends RecyclerView.Adapter<BodyInfoTabAdapter.ViewHolder> {
    private List<QuestionTabModel> list;
    private BodyInfoTabAdapter.OnItemClickLitener mOnItemClickLitener;
    /**
     * Index of the highlighted tab. It starts at 0, so the first tab is highlighted until it is
     * set to something else. A value outside 0..size-1 highlights no tab.
     */
    private int mChoosedPosition;

    public BodyInfoTabAdapter(List<QuestionTabModel> data) {
        this.list = data;
    }

    @NonNull
    @Override
    public BodyInfoTabAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = View.inflate(parent.getContext(), R.layout.item_body_info_tab, null);
        BodyInfoTabAdapter.ViewHolder viewHolder = new BodyInfoTabAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BodyInfoTabAdapter.ViewHolder holder, final int position) {
        final QuestionTabModel bodyShowModel = list.get(position);

        holder.tvName.setText(bodyShowModel.questionName);
        // Both branches set the colour, typeface and icon visibility, so a recycled holder never
        // keeps the look of a tab that was selected earlier.
        if (mChoosedPosition == position) {
            holder.tvName.setTextColor(ContextCompat.getColor(holder.tvName.getContext(), R.color.color_text_4e));
            holder.tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.ivIcon.setVisibility(View.VISIBLE);
        } else {
            holder.tvName.setTextColor(ContextCompat.getColor(holder.tvName.getContext(), R.color.color_text_66));
            holder.tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // INVISIBLE rather than GONE keeps the icon's space, so the tab layout does not shift
            // when the selection moves.
            holder.ivIcon.setVisibility(View.INVISIBLE);
        }

        // The position captured here is the one from this bind. The listener field is read on each
        // click, so a listener set after binding is still called.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(list, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(List<QuestionTabModel> data, int item);
    }

    public void setOnItemClickLitener(BodyInfoTabAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        private ImageView ivIcon;
        private TextView tvName;
        private LinearLayout llItem;

        public ViewHolder(View view) {
            super(view);

            ivIcon = (ImageView) view.findViewById(R.id.iv_tab);
            tvName = (TextView) view.findViewById(R.id.tv_tab_name);
            llItem = (LinearLayout) view.findViewById(R.id.ll_tab);

        }

    }

    public int getmChoosedPosition() {
        return mChoosedPosition;
    }

    /**
     * Only stores the index. Rows that are already bound keep their look until the adapter is
     * notified, for example with notifyDataSetChanged.
     */
    public void setmChoosedPosition(int mChoosedPosition) {
        this.mChoosedPosition = mChoosedPosition;
    }
}
