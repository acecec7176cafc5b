/*
 * Click handler that moves its MonthlyViewFragment forward to the next month.
 */
package com.melraro.wristbandapp.History.wizard.ui;

import android.view.View;

class NextMonthClickListener implements View.OnClickListener {
	final MonthlyViewFragment monthFragment;

	NextMonthClickListener(MonthlyViewFragment fragment) {
		monthFragment = fragment;
	}

	@Override
	public void onClick(View view) {
		monthFragment.showNextMonth();
	}
}
