/*
 * Draws the wizard strip as pageCount equal rectangles across the padded width, separated by
 * tabSpacing, and maps a finished tap back to a tab index for the PageStripListener. setPageCount
 * and setCurrentPage only store and invalidate, so the next onDraw picks up both. While pageCount
 * is 0 nothing is drawn and taps are ignored.
 */
package com.melraro.wristbandapp.History.wizard.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melraro.wristbandapp.R;

/**
 * A row of one tab per wizard page: pages before the current one, the current one and the pages
 * after it are drawn in three colours. A tap on a tab tells the PageStripListener its index.
 */
public class StepPagerStrip extends View {
	private int pageCount;
	private int currentPage;
	private PageStripListener onPageSelectedListener;
	private final Paint previousPaint = new Paint();
	private final Paint selectedPaint = new Paint();
	private final Paint nextPaint = new Paint();
	private final float tabSpacing;

	public StepPagerStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		previousPaint.setColor(getResources().getColor(R.color.step_pager_previous_tab_color));
		selectedPaint.setColor(getResources().getColor(R.color.step_pager_selected_tab_color));
		nextPaint.setColor(getResources().getColor(R.color.step_pager_next_tab_color));
		tabSpacing = getResources().getDimension(R.dimen.step_pager_tab_spacing);
	}

	public void setOnPageSelectedListener(PageStripListener onPageSelectedListener) {
		this.onPageSelectedListener = onPageSelectedListener;
	}

	public void setPageCount(int count) {
		pageCount = count;
		invalidate();
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
		invalidate();
	}

	/**
	 * Width left after padding and the pageCount - 1 gaps, split evenly: with width 300, no
	 * padding, spacing 10 and 3 pages, each tab is (300 - 20) / 3 = 93.3.
	 */
	private float tabWidth() {
		return (getWidth() - getPaddingLeft() - getPaddingRight() - tabSpacing * (pageCount - 1)) / pageCount;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (pageCount == 0) {
			return;
		}
		float width = tabWidth();
		for (int i = 0; i < pageCount; i++) {
			float left = getPaddingLeft() + i * (width + tabSpacing);
			Paint paint = i < currentPage ? previousPaint : (i == currentPage ? selectedPaint : nextPaint);
			canvas.drawRect(left, getPaddingTop(), left + width, getHeight() - getPaddingBottom(), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_UP && onPageSelectedListener != null && pageCount > 0) {
			// A tab and the gap after it share one slot: with the numbers above, x = 100 gives 100
			// / 103.3 = 0.97, so a tap in a gap counts for the tab on its left.
			int position = (int) ((event.getX() - getPaddingLeft()) / (tabWidth() + tabSpacing));
			// Taps in the left padding or past the last tab are clamped to the first or last
			// index.
			onPageSelectedListener.onPageStripSelected(Math.max(0, Math.min(pageCount - 1, position)));
		}
		// Returning true for ACTION_DOWN as well keeps the later ACTION_UP coming to this view.
		return true;
	}
}
