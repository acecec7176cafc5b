/*
 * Click handler for the previous-week button: each click moves the given WeeklyReportFragment back
 * one week through showPreviousWeek.
 */
package com.melraro.wristbandapp.History.wizard.ui;

import android.view.View;

class PreviousWeekClickListener implements View.OnClickListener {
final WeeklyReportFragment weekFragment;

PreviousWeekClickListener(final WeeklyReportFragment fragment){
	this.weekFragment = fragment;
}

@Override
public void onClick(final View v){
	this.weekFragment.showPreviousWeek();
}
}
