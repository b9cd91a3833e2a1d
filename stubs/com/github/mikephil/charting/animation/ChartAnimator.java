// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.animation.ChartAnimator), which Maven Central does not serve (JitPack only):
// a small working replacement with only the members the app calls, written from the app's calls.
package com.github.mikephil.charting.animation;

/** Animation phases; the chart is always drawn fully grown (no animation is started). */
public class ChartAnimator {
    public float getPhaseX() {
        return 1f;
    }

    public float getPhaseY() {
        return 1f;
    }
}
