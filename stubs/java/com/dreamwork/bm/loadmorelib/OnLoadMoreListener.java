// Stand-in for loadmorelib (com.dreamwork.bm.loadmorelib): called when the list is scrolled to its footer.
package com.dreamwork.bm.loadmorelib;

import android.view.View;

public interface OnLoadMoreListener {
    void onLoadMore(View loadMoreView);
}
