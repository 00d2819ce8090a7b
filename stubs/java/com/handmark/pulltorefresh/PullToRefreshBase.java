/* Small replacement for the maker's pull-to-refresh library (not served): a list inside a layout that calls its refresh listener when the list is pulled past its start or end. */
package com.handmark.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    public enum Mode { DISABLED, PULL_FROM_START, PULL_FROM_END }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> listener;
    private boolean refreshing;
    private float downY;

    protected PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            boolean pulled = mode == Mode.PULL_FROM_START ? dy > 0 && atStart() : mode == Mode.PULL_FROM_END && dy < 0 && atEnd();
            // A pull longer than an eighth of the layout's height starts a refresh at once; unlike
            // the library, no header is shown and the list does not move while pulling, and this
            // method always returns false, so the list keeps every touch.
            if (pulled && Math.abs(dy) > getHeight() / 8f) refresh();
        }
        return false;
    }

    private boolean atStart() {
        return !(refreshableView instanceof AbsListView) || !refreshableView.canScrollVertically(-1);
    }

    private boolean atEnd() {
        return !(refreshableView instanceof AbsListView) || !refreshableView.canScrollVertically(1);
    }

    /** Starts one refresh; another can start once the caller has called onRefreshComplete. */
    public void refresh() {
        if (refreshing || listener == null) return;
        refreshing = true;
        listener.onRefresh(this);
    }
}
