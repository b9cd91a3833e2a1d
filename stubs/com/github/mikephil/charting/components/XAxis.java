// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.components.XAxis), which Maven Central does not serve (JitPack only):
// a small working replacement with only the members the app calls, written from the app's calls.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    private XAxisPosition mPosition = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }
}
