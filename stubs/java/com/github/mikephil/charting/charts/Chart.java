// Stand-in for MPAndroidChart (com.github.mikephil.charting): a chart view that keeps its data, axes, listener,
// marker and highlight; it draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * No onDraw here, so nothing is painted, not even the no-data text that MPAndroidChart shows while
 * data is null.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected XAxis mXAxis = new XAxis();
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected IMarker mMarker;
    protected OnChartValueSelectedListener mSelectionListener;
    protected Highlight[] mIndicesToHighlight;
    protected DataRenderer mRenderer;
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected ChartAnimator mAnimator = new ChartAnimator();
    protected boolean mTouchEnabled = true;
    protected boolean mDragDecelerationEnabled = true;
    protected float mDragDecelerationFrictionCoef = 0.9f;
    protected float mExtraBottomOffset;
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** As MPAndroidChart: 50dp where the layout leaves the size open (wrap_content). */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int size = Math.round(50 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(Math.max(getSuggestedMinimumWidth(), resolveSize(size, widthSpec)),
                Math.max(getSuggestedMinimumHeight(), resolveSize(size, heightSpec)));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
            calcMinMax();
        }
        invalidate();
    }

    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
    }

    /** Selects the value at x in the given data set, as a tap on it would. */
    public void highlightValue(float x, int dataSetIndex) {
        highlightValue(new Highlight(x, Float.NaN, dataSetIndex), true);
    }

    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = high == null || mData == null ? null : mData.getEntryForHighlight(high);
        if (e == null) {
            mIndicesToHighlight = null;
            if (callListener && mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            mIndicesToHighlight = new Highlight[]{high};
            // This stub refreshes the marker when a value is selected. MPAndroidChart refreshes it
            // when it draws the highlighted marker.
            if (mMarker != null) {
                mMarker.refreshContent(e, high);
            }
            if (callListener && mSelectionListener != null) {
                mSelectionListener.onValueSelected(e, high);
            }
        }
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setRenderer(DataRenderer renderer) {
        mRenderer = renderer;
    }

    public DataRenderer getRenderer() {
        return mRenderer;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    /**
     * The phases stay at 1 here, so no animation runs; animateY does the same. MPAndroidChart
     * animates the phase from 0 to 1 over durationMillis.
     */
    public void animateX(int durationMillis) {
        mAnimator.animateX(durationMillis);
    }

    public void animateY(int durationMillis) {
        mAnimator.animateY(durationMillis);
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        mDragDecelerationEnabled = enabled;
    }

    /**
     * The value is stored as given. MPAndroidChart clamps it, raising values below 0 to 0 and
     * lowering values of 1 and above to 0.999.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    /**
     * The value is stored as given. MPAndroidChart converts it from dp to pixels.
     */
    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
    }

    public String getNoDataText() {
        return mNoDataText;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }
}
