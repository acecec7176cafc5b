/*
 * Pages the views held in GuideActivity.pageViews. The page count is the list size, and each page
 * view is added to or removed from the ViewPager when the pager asks. The page object is the view
 * itself, which isViewFromObject matches by identity. State saving and the update hooks do
 * nothing.
 */
package com.melraro.wristbandapp;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePagerAdapter extends PagerAdapter {

	final GuideActivity guideActivity;
	GuidePagerAdapter(GuideActivity activity) {
		guideActivity = activity;
	}
	

	@Override
	public int getCount() {
		return guideActivity.pageViews.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(guideActivity.pageViews.get(position));
		return guideActivity.pageViews.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(guideActivity.pageViews.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public int getItemPosition(Object object)
	{        
		// The base class answers POSITION_UNCHANGED, so a data change leaves existing pages in
		// place.
		return super.getItemPosition(object);
	}

}
