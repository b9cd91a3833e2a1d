package androidx.appcompat.widget.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The calendar's pager of months: one page per month, moved with setCurrentItem.
 */
public class MonthViewPager extends ViewPager {

    /**
     * A plain ViewPager. The two constructors let both code and layouts create it.
     */
    public MonthViewPager(Context context) {
        super(context);
    }

    public MonthViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
