/*
 * Shows one pager page per month of the range, each page a seven-column grid of day numbers, with
 * days found in the scheme map drawn white on orange. Pages index months by an absolute count,
 * year * 12 + month - 1 with 1-based months, so position 0 is the range's first month. Changing
 * the schemes or the range calls notifyDataSetChanged. Because every page reports POSITION_NONE,
 * all pages are then rebuilt. c and e are added hidden; only b has the adapter.
 */
package androidx.appcompat.widget.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;


/**
 * The calendar library's view: a pager of months between the range's ends (b), with
 * the days that have a scheme marked; c (weeks) and e (years) stay hidden. Months count from 1.
 */
public class CalendarView extends FrameLayout {
    public final MonthViewPager b;
    public final MonthViewPager c;
    public final YearViewPager e;
    private Map<String, h0.Calendar> schemes = new HashMap<>();
    /**
     * The default range, January 1971 to December 2055, gives 1020 pages.
     */
    private int minYear = 1971, minMonth = 1, maxYear = 2055, maxMonth = 12;
    private Typeface weekTypeface;
    private OnMonthChangeListener monthChangeListener;

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        b = new MonthViewPager(context);
        c = new MonthViewPager(context);
        e = new YearViewPager(context);
        c.setVisibility(GONE);
        e.setVisibility(GONE);
        addView(b, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(c);
        addView(e);
        b.setAdapter(new MonthAdapter());
        b.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (monthChangeListener != null) {
                    // Position 13 from January 1971 gives 23665, which is year 1972 and month 2;
                    // the listener always gets a 1-based month.
                    int months = minYear * 12 + minMonth - 1 + position;
                    monthChangeListener.onMonthChange(months / 12, months % 12 + 1);
                }
            }
        });
    }

    public void setSchemeDate(Map<String, h0.Calendar> schemeDates) {
        // The map is kept as passed, not copied.
        schemes = schemeDates;
        b.getAdapter().notifyDataSetChanged();
    }

    /** clearSchemeDate */
    public void d() {
        schemes = new HashMap<>();
        b.getAdapter().notifyDataSetChanged();
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        this.minYear = minYear;
        this.minMonth = minMonth;
        this.maxYear = maxYear;
        this.maxMonth = maxMonth;
        b.getAdapter().notifyDataSetChanged();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setWeekTypeface(Typeface typeface) {
        weekTypeface = typeface;
    }

    /** scrollToCurrent: shows the current month, or the range's nearest end. */
    public void c() {
        Calendar today = Calendar.getInstance();
        // Today's absolute month minus the first page's, clamped to the pages and shown without
        // animation; with the default range, March 2024 is position 638.
        int position = today.get(Calendar.YEAR) * 12 + today.get(Calendar.MONTH) - (minYear * 12 + minMonth - 1);
        b.setCurrentItem(Math.max(0, Math.min(position, b.getAdapter().getCount() - 1)), false);
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // There is at least one page, even when the end comes before the start.
            return Math.max(1, maxYear * 12 + maxMonth - (minYear * 12 + minMonth) + 1);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int months = minYear * 12 + minMonth - 1 + position;
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            // Calendar months are 0-based, so months % 12 goes in directly; clear() drops the time
            // of day so only the date is set.
            calendar.set(months / 12, months % 12, 1);
            GridLayout grid = new GridLayout(container.getContext());
            grid.setColumnCount(7);
            // Leading blanks put day 1 under its weekday column: a month starting on Wednesday
            // gets 3 blanks with Sunday first, or 2 with Monday first.
            int blanks = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7;
            for (int i = 0; i < blanks; i++) {
                grid.addView(new TextView(container.getContext()));
            }
            // One day object serves every cell, with only its day changing; its string form is the
            // lookup key, so a scheme entry matches only when its key equals that string.
            h0.Calendar day = new h0.Calendar();
            day.year = months / 12;
            day.month = months % 12 + 1;
            for (int d = 1; d <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
                day.day = d;
                TextView text = new TextView(container.getContext());
                text.setText(String.valueOf(d));
                text.setGravity(Gravity.CENTER);
                text.setTypeface(weekTypeface);
                if (schemes.containsKey(day.toString())) {
                    text.setTextColor(Color.WHITE);
                    text.setBackgroundColor(Color.rgb(0xFF, 0x6D, 0x2E));
                }
                // A weight of 1 for both row and column spreads the day cells evenly over the
                // grid.
                GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
                grid.addView(text, params);
            }
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page view itself is the object handed back by instantiateItem, as
            // isViewFromObject expects.
            container.removeView((View) object);
        }
    }
}
