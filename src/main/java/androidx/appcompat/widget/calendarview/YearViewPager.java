package androidx.appcompat.widget.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The calendar's pager of years: one page per year, moved with setCurrentItem.
 */
public class YearViewPager extends ViewPager {

    /**
     * A plain ViewPager. The two constructors let both code and layouts create it.
     */
    public YearViewPager(Context context) {
        super(context);
    }

    public YearViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
