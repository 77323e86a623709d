/*
 * A bare page fragment whose whole view is a vertically scrolling RecyclerView created in code;
 * isScrollTop reports whether that list is at its top.
 */
package com.midelin.healthcontrol.activity.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 日历下方可循环翻页的一页内容（列表滚到顶部时日历才可展开）
 */
public class PagerFragment extends Fragment {
    private RecyclerView recyclerView;

    public static PagerFragment newInstance() {
        return new PagerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return recyclerView;
    }

    public boolean isScrollTop() {
        // Returns false before onCreateView has run; canScrollVertically(-1) being false means no
        // content lies above, so the list sits at its top.
        return recyclerView != null && !recyclerView.canScrollVertically(-1);
    }
}
