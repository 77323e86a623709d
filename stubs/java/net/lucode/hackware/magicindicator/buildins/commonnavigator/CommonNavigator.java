// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a row of titles built from the adapter, with the
// adapter's indicator drawn over it; follows the pager's position.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends HorizontalScrollView {
    private CommonNavigatorAdapter adapter;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private final List<PositionData> positions = new ArrayList<>();
    private boolean adjustMode;
    private float scrollPivotX = 0.5f;
    private int current;

    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        if (getParent() != null) {
            onAttachToMagicIndicator();
        }
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    /** Builds the title views and the indicator from the adapter. */
    public void onAttachToMagicIndicator() {
        removeAllViews();
        setFillViewport(adjustMode);
        FrameLayout content = new FrameLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        content.addView(titleContainer, new FrameLayout.LayoutParams(
                adjustMode ? FrameLayout.LayoutParams.MATCH_PARENT : FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                LinearLayout.LayoutParams lp = adjustMode
                        ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1)
                        : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                titleContainer.addView((View) title, lp);
            }
        }
        indicator = adapter == null ? null : adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            content.addView((View) indicator, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        current = Math.max(0, Math.min(current, count - 1));
        onPageSelected(current);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (titleContainer == null) {
            return;
        }
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            PositionData p = new PositionData();
            p.mLeft = v.getLeft();
            p.mTop = v.getTop();
            p.mRight = v.getRight();
            p.mBottom = v.getBottom();
            p.mContentLeft = p.mLeft;
            p.mContentRight = p.mRight;
            // Content edges here come from the TextView's measured text, centred in the title;
            // MagicIndicator asks titles that implement IMeasurablePagerTitleView for them and
            // otherwise uses the title's own edges.
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                int textWidth = (int) tv.getPaint().measureText(String.valueOf(tv.getText()));
                p.mContentLeft = p.mLeft + (v.getWidth() - textWidth) / 2;
                p.mContentRight = p.mContentLeft + textWidth;
            }
            positions.add(p);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
            indicator.onPageScrolled(current, 0, 0);
        }
        scrollToTitle(current);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        dispatchTitles(position, positionOffset, false);
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        current = position;
        dispatchTitles(position, 0, true);
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        scrollToTitle(position);
    }

    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    /** Tells every title how selected it is while the pager sits between position and position + 1. */
    private void dispatchTitles(int position, float offset, boolean selected) {
        if (titleContainer == null) {
            return;
        }
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            float amount = i == position ? 1 - offset : i == position + 1 ? offset : 0;
            if (amount > 0) {
                title.onEnter(i, count, amount, true);
            } else {
                title.onLeave(i, count, 1, true);
            }
            if (selected) {
                if (i == position) {
                    title.onSelected(i, count);
                } else {
                    title.onDeselected(i, count);
                }
            }
        }
    }

    private void scrollToTitle(int index) {
        if (!adjustMode && index >= 0 && index < positions.size()) {
            PositionData p = positions.get(index);
            smoothScrollTo((int) ((p.mLeft + p.mRight) / 2 - getWidth() * scrollPivotX), 0);
        }
    }
}
