// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.components.Legend), which Maven Central does not serve (JitPack only):
// a small working replacement with only the members the app calls, written from the app's calls.
package com.github.mikephil.charting.components;

/** The chart draws no legend; only its switch is kept. */
public class Legend extends ComponentBase {
}
