package com.calravel.softstaolibrary.library.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that the finger cannot swipe: pages change only through setCurrentItem, and
 * switch at once without sliding through the pages in between.
 */
public class NonSwipeableViewPager extends ViewPager {

    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches go to the page's own views.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches that reach the pager itself are ignored too, so a drag on empty space cannot
        // move the page.
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Only this overload is forced to switch at once. A direct setCurrentItem(item, true)
        // still slides.
        super.setCurrentItem(item, false);
    }
}
