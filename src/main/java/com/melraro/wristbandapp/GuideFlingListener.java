/*
 * Leaves the guide when the user flings forward on its last page. A fling counts only if its
 * horizontal travel exceeds its vertical travel and is at least one pageWidth. Only a
 * right-to-left fling then opens the main tabs and consumes the event; all other flings return
 * false.
 */
package com.melraro.wristbandapp;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GuideFlingListener extends GestureDetector.SimpleOnGestureListener {
	final GuideActivity guideActivity;
	GuideFlingListener(GuideActivity activity) {
		guideActivity = activity;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean flingResult = false;
		GuidePagerAdapter myPagerAdapter = new GuidePagerAdapter(guideActivity);
		if (guideActivity.currentPage == myPagerAdapter.getCount() - 1)
			if (    Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY()) &&
					(e1.getX() - e2.getX() <= -guideActivity.pageWidth
							|| e1.getX() - e2.getX() >= guideActivity.pageWidth))
				if (e1.getX() - e2.getX() >= guideActivity.pageWidth) {
					guideActivity.GoToMainTabActivity();
					flingResult = true;
				} 
		return flingResult;
	}

}
