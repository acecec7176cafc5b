/*
 * Page that shows a WeeklyReportFragment bound to its key and is never completed, because
 * isCompleted always returns false.
 */
package com.melraro.wristbandapp.History.wizard.model;

import android.support.v4.app.Fragment;

import com.melraro.wristbandapp.History.wizard.ui.WeeklyReportFragment;

public class InfoPage extends Page {

	public InfoPage(WizardModelListener callbacks, String title) {
		super(callbacks, title);
	}

	@Override
	public Fragment createFragment() {
		return WeeklyReportFragment.create(getKey());
	}

	@Override
	public boolean isCompleted() {
		return false;
	}
}
