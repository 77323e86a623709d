/*
 * A ViewPager that can allow swiping in all directions, only one direction, or none. The touch and
 * intercept handlers both pass an event to the pager only when isSwipeAllowed approves it. That
 * method records the touch-down X and compares each later move against it.
 */
package com.midelin.healthcontrol.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可限制滑动方向的 ViewPager.
 * LEFT 只能滑向左边的页面 (手指向右滑), RIGHT 只能滑向右边的页面, NONE 不能滑动.
 */
public class NoScrollViewPager extends ViewPager {

    public enum SwipeDirection {
        ALL, LEFT, RIGHT, NONE
    }

    private SwipeDirection direction = SwipeDirection.ALL;
    /**
     * X from the last ACTION_DOWN. Both handlers write it, and it is only read while direction is
     * LEFT or RIGHT.
     */
    private float initialX;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowedSwipeDirection(SwipeDirection direction) {
        this.direction = direction;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A blocked event returns false and never reaches the pager, so the pager does not scroll.
        return isSwipeAllowed(event) && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isSwipeAllowed(event) && super.onInterceptTouchEvent(event);
    }

    private boolean isSwipeAllowed(MotionEvent event) {
        if (direction == SwipeDirection.ALL) {
            return true;
        }
        if (direction == SwipeDirection.NONE) {
            return false;
        }
        // A DOWN always passes so the pager can start tracking; direction is decided on later
        // moves.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            initialX = event.getX();
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // For example, with RIGHT, a down at 200 and a move to 230 give +30, so the move is
            // blocked. A move to 170 gives -30 and passes.
            float diffX = event.getX() - initialX;
            // 手指向右滑 = 去左边的页面; 手指向左滑 = 去右边的页面
            if (diffX > 0 && direction == SwipeDirection.RIGHT) {
                return false;
            }
            if (diffX < 0 && direction == SwipeDirection.LEFT) {
                return false;
            }
        }
        // UP, CANCEL and other actions pass through so the pager can settle or end the gesture.
        return true;
    }
}
