// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.components.LimitLine), which Maven Central does not serve (JitPack only):
// a small working replacement with only the members the app calls, written from the app's calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.utils.Utils;

/** A horizontal line across the chart at one value of the y axis. */
public class LimitLine extends ComponentBase {
    private final float mLimit;
    private float mLineWidth = 2f;
    private int mLineColor = Color.rgb(237, 91, 91);
    private DashPathEffect mDashPathEffect;

    public LimitLine(float limit) {
        mLimit = limit;
    }

    public float getLimit() {
        return mLimit;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    /** Width in dp (0.2 to 12). */
    public void setLineWidth(float width) {
        mLineWidth = Utils.convertDpToPixel(Math.max(0.2f, Math.min(12f, width)));
    }

    public int getLineColor() {
        return mLineColor;
    }

    public void setLineColor(int color) {
        mLineColor = color;
    }

    /** Dashes of lineLength pixels with spaceLength gaps. */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void disableDashedLine() {
        mDashPathEffect = null;
    }

    public DashPathEffect getDashPathEffect() {
        return mDashPathEffect;
    }
}
