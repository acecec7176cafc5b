/*
 * Supplies the report pager with one fragment per page in the activity's current page list, with
 * the count capped by a cut-off value. getItem asks each Page to build its own fragment. The
 * adapter records the fragment the pager marks as primary, and getItemPosition uses it so a
 * refresh keeps that fragment and rebuilds all others.
 */
package com.melraro.wristbandapp.History;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.melraro.wristbandapp.History.wizard.model.Page;

public class ReportPagerAdapter extends FragmentStatePagerAdapter {
	/**
	 * Source of currentPages, read on every getCount and getItem call rather than copied here.
	 */
	final ReportActivity reportActivity;
	/**
	 * Starts at 0, so getCount returns 0 until setCutOffPage is called.
	 */
	private int cutOffPage;
	private Fragment primaryFragment;

	public ReportPagerAdapter(ReportActivity activity, FragmentManager fm) {
		super(fm);
		reportActivity = activity;
	}

	@Override
	public int getCount() {
		// e.g. a cut-off of 1 with 2 pages shows 1 page; a null page list shows none.
		return (reportActivity.currentPages == null) ? 0 : Math.min(cutOffPage,
				reportActivity.currentPages.size());
	}

	public int getCutOffPage() {
		return cutOffPage;
	}

	@Override
	public Fragment getItem(int i) {
		// Builds a new fragment on each call; i must be below getCount.
		return ((Page) reportActivity.currentPages.get(i)).createFragment();
	}

	@Override
	public int getItemPosition(Object object) {
		// Only the recorded primary fragment keeps its place; reporting every other fragment as
		// POSITION_NONE makes the pager drop and recreate them when the data set changes.
		return object == primaryFragment ? POSITION_UNCHANGED
				: POSITION_NONE;
	}

	public void setCutOffPage(int cutOffPage) {
		// A negative value means no cap: MAX_VALUE makes the min in getCount yield the page count.
		if (cutOffPage < 0) {
			cutOffPage = Integer.MAX_VALUE;
		}
		this.cutOffPage = cutOffPage;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		primaryFragment = (Fragment) object;
	}

}
