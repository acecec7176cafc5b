/*
 * Click handler that moves its MonthlyViewFragment back to the previous month.
 */
package com.melraro.wristbandapp.History.wizard.ui;

import android.view.View;

class PreviousMonthClickListener implements View.OnClickListener {
	final MonthlyViewFragment monthFragment;

	PreviousMonthClickListener(MonthlyViewFragment fragment) {
		monthFragment = fragment;
	}

	@Override
	public void onClick(View view) {
		monthFragment.showPreviousMonth();
	}
}
