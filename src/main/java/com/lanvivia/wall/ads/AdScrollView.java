package com.lanvivia.wall.ads;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.lanvivia.wall.interfaces.PageChangeListener;

/**
 * The icon strip's scroller: when the finger lifts it snaps to the nearest icon (one page is one
 * icon with its margins) and tells the arrows which icon is now first.
 */
public final class AdScrollView extends HorizontalScrollView {
	public static int pageWidth = 0;
	public WallView wallView;
	PageChangeListener pageChangeListener;
	private boolean snapping = false;

	public AdScrollView(Context context) {
		super(context);
	}

	public void setArrowVisibilityListener(PageChangeListener listener) {
		this.pageChangeListener = listener;
	}

	/** True once a snap has started, until the next touch. */
	public void setSnapping(boolean snapping) {
		this.snapping = snapping;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		View row = getChildAt(0);
		if (row instanceof LinearLayout && ((LinearLayout) row).getChildCount() > 0) {
			View icon = ((LinearLayout) row).getChildAt(0);
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) icon.getLayoutParams();
			pageWidth = lp.width + lp.leftMargin + lp.rightMargin;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = super.onTouchEvent(ev);
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			snapping = false;
		} else if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) && !snapping
				&& pageWidth > 0) {
			post(new SnapScrollRunnable(this));
		}
		return handled;
	}
}
