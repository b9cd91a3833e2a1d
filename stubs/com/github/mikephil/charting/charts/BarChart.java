// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.charts.BarChart), which Maven Central does not serve (JitPack only):
// a small working replacement with only the members the app calls, written from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A bar chart view: bars at their x values along the width, scaled to the left axis along the
 * height, with limit lines, one highlighted bar (set by code or by a tap) and an optional marker.
 */
public class BarChart extends View {
    private BarData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private final ChartAnimator mAnimator = new ChartAnimator();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private BarChartRenderer mRenderer;
    private IMarker mMarker;
    private OnChartValueSelectedListener mSelectionListener;
    private Highlight mHighlight;
    /**
     * mPinchZoom, mScaleEnabled and mHighlightPerDrag are stored but never read: the stub has no
     * zoom, scaling, drag scrolling or highlight while dragging, all of which the library offers.
     */
    private boolean mPinchZoom;
    private boolean mScaleEnabled = true;
    private boolean mDrawValueAboveBar = true;
    private boolean mDrawBarShadow;
    private boolean mHighlightPerDrag = true;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    private final Paint mLimitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
        mLimitPaint.setStyle(Paint.Style.STROKE);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        setWillNotDraw(false);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /**
     * The description and legend are kept but never drawn here, where the library draws both
     * unless they are disabled.
     */
    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public BarChartRenderer getRenderer() {
        return mRenderer;
    }

    public void setRenderer(BarChartRenderer renderer) {
        if (renderer != null) {
            mRenderer = renderer;
        }
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public boolean isDrawValueAboveBarEnabled() {
        return mDrawValueAboveBar;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDrag = enabled;
    }

    /**
     * Here this only caps the x span spread over the width; bars past it fall outside the content
     * area, and there is no scrolling to reach them as in the library.
     */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
    }

    /** Extra space (dp) around the bars. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        setExtraLeftOffset(left);
        setExtraTopOffset(top);
        setExtraRightOffset(right);
        setExtraBottomOffset(bottom);
    }

    public void setExtraLeftOffset(float offset) {
        mExtraLeft = Utils.convertDpToPixel(offset);
    }

    public void setExtraTopOffset(float offset) {
        mExtraTop = Utils.convertDpToPixel(offset);
    }

    public void setExtraRightOffset(float offset) {
        mExtraRight = Utils.convertDpToPixel(offset);
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottom = Utils.convertDpToPixel(offset);
    }

    public BarData getData() {
        return mData;
    }

    /** Shows new data; any highlight is dropped. */
    public void setData(BarData data) {
        mData = data;
        mHighlight = null;
        if (data != null) {
            data.calcMinMax();
        }
        invalidate();
    }

    /** Highlights the bar at x in that data set (none if there is none) and tells the listener. */
    public void highlightValue(float x, int dataSetIndex) {
        Highlight high = null;
        BarEntry e = null;
        if (mData != null) {
            IBarDataSet set = mData.getDataSetByIndex(dataSetIndex);
            e = set == null ? null : set.getEntryForXValue(x);
            if (e != null) {
                high = new Highlight(x, e.getY(), dataSetIndex);
            }
        }
        mHighlight = high;
        if (mSelectionListener != null) {
            if (high != null) {
                mSelectionListener.onValueSelected(e, high);
            } else {
                mSelectionListener.onNothingSelected();
            }
        }
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mHighlight == null ? null : new Highlight[]{mHighlight};
    }

    private void calcMinMax() {
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        // The content area is the view minus its padding and the extra offsets; unlike the
        // library, no room is reserved for axis labels or the legend.
        mViewPortHandler.restrainViewPort(mExtraLeft + getPaddingLeft(), mExtraTop + getPaddingTop(),
                mExtraRight + getPaddingRight(), mExtraBottom + getPaddingBottom());
    }

    private float xMin() {
        return mData.getXMin() - 0.5f;
    }

    private float xRange() {
        float range = mData.getXMax() - mData.getXMin() + 1f;
        return Math.max(1f, Math.min(range, mVisibleXRangeMaximum));
    }

    /** Pixel position of an x value. */
    public float xToPixel(float x) {
        return mViewPortHandler.contentLeft() + (x - xMin()) / xRange() * mViewPortHandler.contentWidth();
    }

    /** Pixel position of a y value on the left axis. */
    public float yToPixel(float y) {
        float range = mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum();
        // Every value is placed against the left axis, whatever axis a data set names.
        return mViewPortHandler.contentBottom() - (y - mAxisLeft.getAxisMinimum()) / range * mViewPortHandler.contentHeight();
    }

    private float pixelToX(float px) {
        return xMin() + (px - mViewPortHandler.contentLeft()) / mViewPortHandler.contentWidth() * xRange();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            return;
        }
        // Unlike the library, no axis lines, grid lines or axis labels are drawn.
        calcMinMax();
        if (mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas);
        }
        mRenderer.drawData(canvas);
        if (mHighlight != null) {
            mRenderer.drawHighlighted(canvas, getHighlighted());
        }
        if (!mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas);
        }
        mRenderer.drawValues(canvas);
        drawMarker(canvas);
    }

    private void drawLimitLines(Canvas canvas) {
        if (!mAxisLeft.isEnabled()) {
            return;
        }
        for (LimitLine line : mAxisLeft.getLimitLines()) {
            if (!line.isEnabled()) {
                continue;
            }
            mLimitPaint.setColor(line.getLineColor());
            mLimitPaint.setStrokeWidth(line.getLineWidth());
            mLimitPaint.setPathEffect(line.getDashPathEffect());
            float y = yToPixel(line.getLimit());
            // Only the line is drawn, with no label text as the library draws.
            Path path = new Path();
            path.moveTo(mViewPortHandler.contentLeft(), y);
            path.lineTo(mViewPortHandler.contentRight(), y);
            canvas.drawPath(path, mLimitPaint);
        }
    }

    private void drawMarker(Canvas canvas) {
        if (mMarker == null || mHighlight == null) {
            return;
        }
        IBarDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        BarEntry e = set == null ? null : set.getEntryForXValue(mHighlight.getX());
        if (e == null) {
            return;
        }
        mMarker.refreshContent(e, mHighlight);
        mMarker.draw(canvas, xToPixel(e.getX()), yToPixel(Math.max(e.getY(), 0f)));
    }

    /** A tap selects the nearest bar of the last highlightable data set; tapping it again clears it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || !isEnabled()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int index = -1;
            // The stub looks only at the tap's x and only at the last data set with highlighting
            // on, where the library's highlighter weighs every highlightable set and the tap's
            // distance.
            for (int i = mData.getDataSetCount() - 1; i >= 0; i--) {
                if (mData.getDataSetByIndex(i).isHighlightEnabled()) {
                    index = i;
                    break;
                }
            }
            IBarDataSet set = index < 0 ? null : mData.getDataSetByIndex(index);
            if (set != null && set.getEntryCount() > 0) {
                float x = pixelToX(event.getX());
                BarEntry nearest = set.getEntryForIndex(0);
                for (int i = 1; i < set.getEntryCount(); i++) {
                    BarEntry e = set.getEntryForIndex(i);
                    if (Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x)) {
                        nearest = e;
                    }
                }
                if (mHighlight != null && mHighlight.getX() == nearest.getX() && mHighlight.getDataSetIndex() == index) {
                    mHighlight = null;
                    if (mSelectionListener != null) {
                        mSelectionListener.onNothingSelected();
                    }
                    invalidate();
                } else {
                    highlightValue(nearest.getX(), index);
                }
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
