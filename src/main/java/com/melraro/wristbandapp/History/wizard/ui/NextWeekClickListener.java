/*
 * Click handler for the next-week button: each click advances the given WeeklyReportFragment by
 * one week through showNextWeek.
 */
package com.melraro.wristbandapp.History.wizard.ui;

import android.view.View;

class NextWeekClickListener implements View.OnClickListener {
final WeeklyReportFragment weekFragment;

NextWeekClickListener(final WeeklyReportFragment fragment){
	this.weekFragment = fragment;
}

@Override
public void onClick(final View v){
	this.weekFragment.showNextWeek();
}
}
