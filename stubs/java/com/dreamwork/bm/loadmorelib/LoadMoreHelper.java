// Stand-in for loadmorelib (com.dreamwork.bm.loadmorelib): watches a RecyclerView whose adapter is a LoadMoreAdapter
// and calls the OnLoadMoreListener once when the list is scrolled down to its footer while more is to come.
package com.dreamwork.bm.loadmorelib;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreHelper {
    private final RecyclerView recyclerView;
    private OnLoadMoreListener listener;
    private boolean loading;
    private boolean hasMore;
    private boolean attached;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            RecyclerView.Adapter<?> adapter = rv.getAdapter();
            if (dy <= 0 || loading || !hasMore || listener == null || !(adapter instanceof LoadMoreAdapter)) {
                return;
            }
            LoadMoreAdapter<?> loadMore = (LoadMoreAdapter<?>) adapter;
            View footer = loadMore.footer;
            if (footer != null && footer.getParent() == rv && rv.getChildAdapterPosition(footer) == adapter.getItemCount() - 1) {
                loading = true;
                loadMore.setLoadState(true, true);
                listener.onLoadMore(footer);
            }
        }
    };

    public LoadMoreHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        resume();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    /** The page asked for has arrived; hasMore tells whether further pages exist. */
    public void loadFinish(boolean hasMore) {
        loading = false;
        this.hasMore = hasMore;
        if (recyclerView.getAdapter() instanceof LoadMoreAdapter) {
            ((LoadMoreAdapter<?>) recyclerView.getAdapter()).setLoadState(false, hasMore);
        }
    }

    /** Starts watching the list again after destroy(). */
    public void resume() {
        if (!attached) {
            recyclerView.addOnScrollListener(scrollListener);
            attached = true;
        }
    }

    public void destroy() {
        recyclerView.removeOnScrollListener(scrollListener);
        attached = false;
    }
}
