// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.renderer.BarChartRenderer), which Maven Central does not serve (JitPack only):
// a small working replacement with only the members the app calls, written from the app's calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws a BarChart's bars, their shadows, the highlighted bar and the values on a Canvas. */
public class BarChartRenderer {
    /**
     * Each bar's rectangle comes from barBounds and is drawn straight onto the canvas, without the
     * BarBuffer and Transformer that the library's renderer uses.
     */
    protected final BarChart mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF mBarRect = new RectF();

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mRenderPaint.setStyle(Paint.Style.FILL);
        mShadowPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setStyle(Paint.Style.FILL);
        mValuePaint.setColor(Color.rgb(63, 63, 63));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(Utils.convertDpToPixel(9f));
    }

    /** The pixel rectangle of one bar, from the axis floor (or zero) to its value. */
    protected RectF barBounds(BarEntry e, float barWidth) {
        float half = barWidth / 2f;
        // Bars start at 0 clamped into the axis range: with an axis from 10 to 50, base is max(10,
        // min(0, 50)) = 10, so bars rise from 10. The library's buffer spans a plain bar from 0 to
        // y times phaseY.
        float base = Math.max(mChart.getAxisLeft().getAxisMinimum(), Math.min(0f, mChart.getAxisLeft().getAxisMaximum()));
        float top = base + (e.getY() - base) * mAnimator.getPhaseY();
        mBarRect.set(mChart.xToPixel(e.getX() - half), mChart.yToPixel(Math.max(top, base)),
                mChart.xToPixel(e.getX() + half), mChart.yToPixel(Math.min(top, base)));
        return mBarRect;
    }

    public void drawData(Canvas c) {
        BarData data = mChart.getData();
        if (data == null) {
            return;
        }
        for (IBarDataSet set : data.getDataSets()) {
            drawDataSet(c, set, data.getBarWidth());
        }
    }

    protected void drawDataSet(Canvas c, IBarDataSet set, float barWidth) {
        if (mChart.isDrawBarShadowEnabled()) {
            mShadowPaint.setColor(set.getBarShadowColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                RectF r = barBounds(set.getEntryForIndex(i), barWidth);
                c.drawRect(r.left, mViewPortHandler.contentTop(), r.right, mViewPortHandler.contentBottom(), mShadowPaint);
            }
        }
        mRenderPaint.setColor(set.getColor());
        for (int i = 0; i < set.getEntryCount(); i++) {
            c.drawRect(barBounds(set.getEntryForIndex(i), barWidth), mRenderPaint);
        }
    }

    /** Draws the selected bars again in their data set's highlight colour. */
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getData();
        if (data == null || indices == null) {
            return;
        }
        for (Highlight high : indices) {
            IBarDataSet set = data.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            BarEntry e = set.getEntryForXValue(high.getX());
            if (e == null) {
                continue;
            }
            // The bar is drawn opaque, while the library also applies the data set's highlight
            // alpha, 120 by default.
            mHighlightPaint.setColor(set.getHighLightColor());
            c.drawRect(barBounds(e, data.getBarWidth()), mHighlightPaint);
        }
    }

    /** Writes each value (through its data set's formatter) above or inside its bar. */
    public void drawValues(Canvas c) {
        BarData data = mChart.getData();
        if (data == null) {
            return;
        }
        float offset = Utils.convertDpToPixel(4.5f);
        for (IBarDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                RectF r = barBounds(e, data.getBarWidth());
                String text = set.getValueFormatter().getFormattedValue(e.getY());
                if (text == null) {
                    continue;
                }
                // Values below zero are placed from r.top too, which for them is the base line.
                // The library swaps its offsets for negative values.
                float y = mChart.isDrawValueAboveBarEnabled() ? r.top - offset : r.top + offset + mValuePaint.getTextSize();
                c.drawText(text, r.centerX(), y, mValuePaint);
            }
        }
    }
}
