// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.listener.OnChartValueSelectedListener), which Maven Central does not serve (JitPack only):
// a small working replacement with only the members the app calls, written from the app's calls.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
