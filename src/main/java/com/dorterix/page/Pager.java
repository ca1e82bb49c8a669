package com.dorterix.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal pager that shows one added page at a time, full width. A horizontal swipe moves to
 * the next page (leftwards) or the previous one (rightwards).
 */
public class Pager extends FrameLayout {
    private final List<OnPageChangeListener> listeners = new ArrayList<OnPageChangeListener>();
    private final int touchSlop;
    private int currentPage;
    private float downX, downY;

    public Pager(Context context) {
        this(context, null);
    }

    public Pager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Adds a page after the others; only the current one is shown.
     */
    public void addPage(View page) {
        page.setVisibility(getChildCount() == currentPage ? VISIBLE : GONE);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (OnPageChangeListener listener : listeners) {
            listener.onPageCountChange(this);
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Shows the page at that index; an index out of range or the current one changes nothing.
     */
    public void setCurrentPage(int page) {
        if (page < 0 || page >= getChildCount() || page == currentPage) {
            return;
        }
        getChildAt(currentPage).setVisibility(GONE);
        getChildAt(page).setVisibility(VISIBLE);
        currentPage = page;
        for (OnPageChangeListener listener : listeners) {
            listener.onPageChange(this);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * The horizontal distance from the touch-down point when the move is a swipe, else 0.
     */
    private float swipeDistance(MotionEvent event) {
        float dx = event.getX() - downX;
        boolean swipe = Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY);
        return swipe ? dx : 0;
    }

    /**
     * Takes the gesture from the page's own views once it turns into a horizontal swipe.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && swipeDistance(event) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = swipeDistance(event);
            if (dx != 0) {
                setCurrentPage(currentPage + (dx < 0 ? 1 : -1));
            }
        }
        return true;
    }
}
