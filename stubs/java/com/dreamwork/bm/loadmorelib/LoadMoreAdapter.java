// Stand-in for loadmorelib (com.dreamwork.bm.loadmorelib): a RecyclerView adapter over a data list with a footer row
// that shows whether more is loading or all is loaded. Subclasses implement the ...Super methods for their rows.
package com.dreamwork.bm.loadmorelib;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class LoadMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int TYPE_FOOTER = -10001;
    private final List<T> dataList = new ArrayList<>();
    private boolean loading;
    private boolean hasMore;
    TextView footer;

    public List<T> getDataList() {
        return dataList;
    }

    public void addAll(Collection<? extends T> items) {
        addAllnotChanged(items);
        notifyDataSetChanged();
    }

    /** Adds without telling the RecyclerView; the caller notifies. */
    public void addAllnotChanged(Collection<? extends T> items) {
        if (items != null) {
            dataList.addAll(items);
        }
    }

    public abstract RecyclerView.ViewHolder onCreateViewHolderSuper(ViewGroup parent, int viewType);

    public void onBindViewHolderSuper(RecyclerView.ViewHolder holder, int position) {
    }

    public int getItemViewTypeSuper(int position) {
        return 0;
    }

    void setLoadState(boolean loading, boolean hasMore) {
        this.loading = loading;
        this.hasMore = hasMore;
        updateFooter();
    }

    private void updateFooter() {
        if (footer != null) {
            footer.setText(loading ? "正在加载..." : hasMore ? "上拉加载更多" : dataList.isEmpty() ? "" : "没有更多了");
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == dataList.size() ? TYPE_FOOTER : getItemViewTypeSuper(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return onCreateViewHolderSuper(parent, viewType);
        }
        footer = new TextView(parent.getContext());
        footer.setGravity(Gravity.CENTER);
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == dataList.size()) {
            footer = (TextView) holder.itemView;
            updateFooter();
        } else {
            onBindViewHolderSuper(holder, position);
        }
    }
}
