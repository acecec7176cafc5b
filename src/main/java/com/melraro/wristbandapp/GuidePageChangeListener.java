/*
 * Keeps GuideActivity's currentPage and its dot indicators in step with the pager.
 */
package com.melraro.wristbandapp;

import android.support.v4.view.ViewPager;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

	final GuideActivity guideActivity;
	GuidePageChangeListener(GuideActivity activity) {
		guideActivity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		guideActivity.currentPage = position;
		// Example with three dots and position 1: dot 1 gets the focused drawable and dots 0 and 2
		// the plain one. The dots array needs an entry for every page index, or the lookup throws.
		for (int index = 0; index < guideActivity.dots.length; index++) {
			guideActivity.dots[position].setBackgroundResource(R.drawable.page_indicator_focused);
			if (position != index) {
				guideActivity.dots[index].setBackgroundResource(R.drawable.page_indicator);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float onPagerScrolledPercent,
			int offsetPixels) {
		
	}

}
