package com.sysalin.xosotructiepv2.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.HorizontalScrollView;

/**
 * A horizontal row of pages (the sliding menu and the app page): the pages are laid side by side
 * in the scroll view's only child, sized by a SizeCallback once the screen is laid out, and the
 * view is then scrolled to the page to show first.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

	public interface SizeCallback {
		/** Called once before the pages are sized, when the layout is known. */
		void onGlobalLayout();

		/** Fills dims with the width and height of page idx inside a view of w x h. */
		void getViewSize(int idx, int w, int h, int[] dims);
	}

	public MyHorizontalScrollView(Context context) {
		super(context);
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initViews(final View[] children, final int scrollToViewIdx, final SizeCallback sizeCallback) {
		final ViewGroup parent = (ViewGroup) getChildAt(0);
		// The pages stay hidden until they have their sizes.
		for (View child : children) {
			child.setVisibility(View.INVISIBLE);
			parent.addView(child);
		}
		getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				getViewTreeObserver().removeOnGlobalLayoutListener(this);
				sizeCallback.onGlobalLayout();
				int w = getMeasuredWidth();
				int h = getMeasuredHeight();
				int[] dims = new int[2];
				int scrollX = 0;
				for (int i = 0; i < children.length; i++) {
					sizeCallback.getViewSize(i, w, h, dims);
					ViewGroup.LayoutParams params = children[i].getLayoutParams();
					params.width = dims[0];
					params.height = dims[1];
					children[i].setLayoutParams(params);
					children[i].setVisibility(View.VISIBLE);
					if (i < scrollToViewIdx)
						scrollX += dims[0];
				}
				final int left = scrollX;
				parent.requestLayout();
				post(new Runnable() {
					@Override
					public void run() {
						scrollTo(left, 0);
					}
				});
			}
		});
	}
}
