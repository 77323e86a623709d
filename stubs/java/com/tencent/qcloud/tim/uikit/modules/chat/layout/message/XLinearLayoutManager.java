// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.chat.layout.message): a LinearLayoutManager that
// survives the list changing under a layout pass.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class XLinearLayoutManager extends LinearLayoutManager {

    public XLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // the adapter changed during layout; the next pass lays it out again
        }
    }
}
