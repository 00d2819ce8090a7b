/* Small replacement for the maker's pull-to-refresh library (not served): a list inside a layout that calls its refresh listener when the list is pulled past its start or end. */
package com.handmark.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        ListView list = new ListView(context);
        // The library's list holds its pull indicator as a first row, so the items start at position 1.
        list.addHeaderView(new FrameLayout(context), null, false);
        return list;
    }
}
