// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.components.Description), which Maven Central does not serve (JitPack only):
// a small working replacement with only the members the app calls, written from the app's calls.
package com.github.mikephil.charting.components;

/** Text drawn in a corner of the chart. */
public class Description extends ComponentBase {
    /**
     * Empty by default, unlike MPAndroidChart's "Description Label".
     */
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
