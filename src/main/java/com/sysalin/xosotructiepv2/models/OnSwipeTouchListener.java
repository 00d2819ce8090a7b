/*
 * Passes every touch on a view to a GestureDetector and turns its tap, long-press and fling
 * callbacks into four hooks, which do nothing unless overridden. Tap and long press pass on the
 * touch's coordinates. A fling counts as a swipe only when it is mostly sideways, long enough and
 * fast enough.
 */
package com.sysalin.xosotructiepv2.models;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tells a horizontal swipe on a view apart from a tap and a long press. Callers override the
 * callbacks they need; the touches still reach the view itself, so a list keeps scrolling.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {
    /**
     * Both limits are in the detector's units: pixels of travel, and pixels per second of speed.
     */
    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;
    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onItemTouch(e.getX(), e.getY());
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                onItemLongTouch(e.getX(), e.getY());
            }

            @Override
            public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                // The first event of a fling can be null; then no swipe is reported.
                if (start == null) return false;
                float dx = end.getX() - start.getX();
                // Rejects a fling whose vertical travel is equal to or larger than its horizontal
                // travel, or that is too short or too slow. For example, dx 150, dy 40 and
                // velocityX 300 pass, while dx 150 with dy 150 fails.
                if (Math.abs(dx) <= Math.abs(end.getY() - start.getY()) || Math.abs(dx) < SWIPE_DISTANCE
                        || Math.abs(velocityX) < SWIPE_VELOCITY) return false;
                if (dx > 0) onSwipeRight();
                else onSwipeLeft();
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning false leaves the event unconsumed, so the hooks run alongside the view's own
        // touch handling.
        return false;
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    public void onItemTouch(float x, float y) {
    }

    public void onItemLongTouch(float x, float y) {
    }
}
