/*
 * Lays out scrolling content below an AppBarLayout through the inherited ScrollingViewBehavior. It
 * also pads the content's bottom by the app bar's remaining visible scroll space, so the content's
 * last part can still be reached while the bar is expanded.
 */
package com.sysalin.xosotructiepv2.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixScrollingFooterBehavior extends AppBarLayout.ScrollingViewBehavior {
    private AppBarLayout appBarLayout;

    public FixScrollingFooterBehavior() {
        super();
    }

    public FixScrollingFooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The first dependency is cached and reused for every later padding calculation.
        if (appBarLayout == null) {
            appBarLayout = (AppBarLayout) dependency;
        }

        boolean superChanged = super.onDependentViewChanged(parent, child, dependency);

        int bottomPaddingSpace = calculateBottomPadding(appBarLayout);
        // Padding is only rewritten when it differs, which avoids re-requesting layout on every
        // dependency change.
        boolean haveDifferentBottomSpace = bottomPaddingSpace != child.getPaddingBottom();

        if (haveDifferentBottomSpace) {
            child.setPadding(
                    child.getPaddingLeft(),
                    child.getPaddingTop(),
                    child.getPaddingRight(),
                    bottomPaddingSpace
            );
            child.requestLayout();

        }

        return haveDifferentBottomSpace || superChanged;
    }

    private int calculateBottomPadding(AppBarLayout appBarLayout) {
        // Example: scroll range 200 and top -50 give 150 px; when fully collapsed the top is -200,
        // so the padding is 0.
        return appBarLayout.getTotalScrollRange() + appBarLayout.getTop();
    }

}
