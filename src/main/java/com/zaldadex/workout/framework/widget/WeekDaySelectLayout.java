package com.zaldadex.workout.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * A row of week days to tick for a reminder (index 0 is Sunday). Holds only the members that
 * WeekDayClickListener, AdapterInitializer and RecyclerViewInitializer use.
 */
public class WeekDaySelectLayout extends FrameLayout {
    /**
     * The list stays the same object; callers fill and change it in place.
     */
    public final ArrayList<DayItem> dayItems = new ArrayList<>();
    public SelectionListener selectionListener;

    public WeekDaySelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArrayList<DayItem> getDayList() {
        return dayItems;
    }

    /** The ticked state of each day, in the order of dayItems. */
    public boolean[] getReminder() {
        // The array is as long as dayItems, so an empty list gives an empty array.
        boolean[] repeat = new boolean[dayItems.size()];
        for (int i = 0; i < repeat.length; i++) {
            repeat[i] = dayItems.get(i).selected;
        }
        return repeat;
    }

    public static class DayItem {
        public boolean selected;
    }

    public interface SelectionListener {
        /**
         * The array holds the ticked state of each day, in dayItems order.
         */
        void onSelectionChanged(boolean[] repeat);
    }
}
