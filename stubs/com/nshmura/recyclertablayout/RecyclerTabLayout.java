// Stand-in for RecyclerTabLayout (com.nshmura.recyclertablayout.RecyclerTabLayout), which Maven
// Central does not serve: a horizontal RecyclerView of tabs that follows a ViewPager (the current
// tab is scrolled into view and underlined). Only the members the app uses, written from its calls.
package com.nshmura.recyclertablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public class RecyclerTabLayout extends RecyclerView {
    private final Paint indicatorPaint = new Paint();
    private int indicatorHeight;
    private Adapter<?> tabAdapter;

    public RecyclerTabLayout(Context context) {
        this(context, null);
    }

    /**
     * Only RecyclerView reads attrs here; the library also takes its tab and indicator styling
     * from XML.
     */
    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        indicatorPaint.setColor(Color.BLACK);
        indicatorHeight = Math.round(2 * context.getResources().getDisplayMetrics().density);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
    }

    public void setIndicatorHeight(int height) {
        indicatorHeight = height;
    }

    /** Shows the adapter's tabs and keeps the current tab in step with the adapter's ViewPager. */
    public void setUpWithAdapter(Adapter<?> adapter) {
        tabAdapter = adapter;
        ViewPager viewPager = adapter.getViewPager();
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        // The indicator jumps when a page is selected; the library moves it along as the page
        // scrolls.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int old = adapter.getCurrentIndicatorPosition();
                adapter.setCurrentIndicatorPosition(position);
                adapter.notifyItemChanged(old);
                adapter.notifyItemChanged(position);
                smoothScrollToPosition(position);
                invalidate();
            }
        });
        adapter.setCurrentIndicatorPosition(viewPager.getCurrentItem());
        setAdapter(adapter);
        scrollToPosition(viewPager.getCurrentItem());
    }

    /** Selects the page at position in the ViewPager and scrolls its tab into view. */
    public void setCurrentItem(int position, boolean smoothScroll) {
        if (tabAdapter != null && tabAdapter.getViewPager() != null) {
            tabAdapter.getViewPager().setCurrentItem(position, smoothScroll);
        }
        scrollToPosition(position);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabAdapter == null || getLayoutManager() == null) {
            return;
        }
        View tab = getLayoutManager().findViewByPosition(tabAdapter.getCurrentIndicatorPosition());
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }

    /** A tab adapter tied to the ViewPager whose pages the tabs name. */
    public abstract static class Adapter<T extends ViewHolder> extends RecyclerView.Adapter<T> {
        protected ViewPager mViewPager;
        protected int mIndicatorPosition;

        public Adapter(ViewPager viewPager) {
            mViewPager = viewPager;
        }

        public ViewPager getViewPager() {
            return mViewPager;
        }

        public void setCurrentIndicatorPosition(int indicatorPosition) {
            mIndicatorPosition = indicatorPosition;
        }

        public int getCurrentIndicatorPosition() {
            return mIndicatorPosition;
        }
    }
}
