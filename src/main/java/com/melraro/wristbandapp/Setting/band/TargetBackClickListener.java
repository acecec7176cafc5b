/*
 * Handles the back button of the step-target screen by popping the fragment back stack, which
 * returns to the screen shown before it.
 */
package com.melraro.wristbandapp.Setting.band;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.melraro.wristbandapp.R;

class TargetBackClickListener implements View.OnClickListener {

	final SettingBandTargetView owner;

	TargetBackClickListener(SettingBandTargetView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		FragmentTransaction ft = owner.getFragmentManager()
				.beginTransaction();
		ft.setCustomAnimations(R.animator.slide_from_left_in,
				R.animator.slide_from_left_out);
		// popBackStack is asynchronous, so the fragment is removed on a later pass of the main
		// thread.
		owner.getFragmentManager().popBackStack();
	}

}
