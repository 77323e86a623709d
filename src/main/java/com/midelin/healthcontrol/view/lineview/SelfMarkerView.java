/*
 * A chart marker that shows the x label and y value of the touched entry, taken from the given
 * ValueBean list, and keeps itself inside the chart. refreshContent fills the two text views
 * before each draw. getOffset centres the marker vertically on the point and shifts it left by
 * half of circle. getOffsetForDrawingAtPoint adjusts that offset at the chart edges and switches
 * marker_left for marker_right when the marker flips to the left of the point.
 */
package com.midelin.healthcontrol.view.lineview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.midelin.healthcontrol.R;

import java.util.List;

public class SelfMarkerView extends MarkerView {

    private TextView markertv;
    private TextView marker_tv_date;
    private float circle = 15f;
    /**
     * Reused for every placement, so each call overwrites the point that the previous call
     * returned.
     */
    private MPPointF mOffset2 = new MPPointF();
    private List<ValueBean> data;
    private View marker_left;
    private View marker_right;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     */
    public SelfMarkerView(Context context, List<ValueBean> data) {
        super(context, R.layout.layout_marker);
        this.data = data;
        marker_tv_date = (TextView) findViewById(R.id.marker_tv_date);
        markertv = (TextView) findViewById(R.id.markertv);
        marker_left = (View) findViewById(R.id.marker_left);
        marker_right = (View) findViewById(R.id.marker_right);
    }


    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The entry x is wrapped by the list size to pick a bean; x 7 with 5 beans reads bean 2.
        marker_tv_date.setText("" + data.get((int) (e.getX() % data.size())).xVal);
        markertv.setText("" + data.get((int) (e.getX() % data.size())).yVal);
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = getOffset();
        mOffset2.x = offset.x;
        mOffset2.y = offset.y;

        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();

        if (marker_left != null) {
            marker_left.setVisibility(View.VISIBLE);
        }
        if (marker_right != null) {
            marker_right.setVisibility(View.INVISIBLE);
        }

        // A marker that would start above the chart is pinned to the top, and one that would run
        // past the bottom is moved up to end at the chart height.
        if (posY + mOffset2.y < 0) {
            mOffset2.y = -posY;
            System.out.println("AtPoint=y1");
        } else if (chart != null && posY + height + mOffset2.y > chart.getHeight()) {
            mOffset2.y = chart.getHeight() - posY - height;

            System.out.println("AtPoint=y2");
        }

        if (posX + mOffset2.x < 0) {
            mOffset2.x = -posX;

            System.out.println("AtPoint=x1");
        } else if (chart != null && posX + width + mOffset2.x > chart.getWidth()) {
            // Near the right edge the marker flips to the left of the point; r equals chartWidth
            // minus posX, so the offset reduces to minus width plus half of circle. For example,
            // width 200 px and circle 45 px give -177.5, so the right end sits 22.5 px past the
            // point.
            marker_left.setVisibility(View.INVISIBLE);
            marker_right.setVisibility(View.VISIBLE);
            float r = chart.getWidth() - posX;
            mOffset2.x = chart.getWidth() - posX - width - r + Utils.convertDpToPixel(circle) / 2;
        }

        return mOffset2;
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-Utils.convertDpToPixel(circle) / 2, -getHeight() / 2);
    }

    private OnListener onListener;

    /**
     * 外部调用方法
     *
     * @param onListener
     */
    public void setOnTouchClickListener(OnListener onListener) {
        this.onListener = onListener;
    }

    /**
     * 选中点击回调接口
     */
    public interface OnListener {
        void onTouch(String str);
    }
}
