// Stand-in for ExpandableLayout (net.cachapa.expandablelayout.ExpandableLayout), which Maven Central
// does not serve: a FrameLayout whose height is its content's height times the expansion (0..1),
// gone when fully collapsed. Only the member the app calls, written from its call.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {
    /**
     * Starts expanded and ignores XML; the library reads el_expanded, which defaults to collapsed.
     */
    private float expansion = 1f;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getExpansion() {
        return expansion;
    }

    /** 0 = collapsed (gone), 1 = fully expanded; values between show that share of the height. */
    public void setExpansion(float expansion) {
        expansion = Math.max(0f, Math.min(1f, expansion));
        if (this.expansion == expansion) {
            return;
        }
        this.expansion = expansion;
        setVisibility(expansion == 0f ? View.GONE : View.VISIBLE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        setMeasuredDimension(getMeasuredWidth(), Math.round(height * expansion));
    }
}
